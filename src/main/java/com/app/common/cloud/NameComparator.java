/*
 * Orders notes by name in case-sensitive string order; a null name throws.
 */
package com.app.common.cloud;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return ((NoteNk) first).name.compareTo(((NoteNk) second).name);
    }
}
