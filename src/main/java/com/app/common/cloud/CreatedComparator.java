/*
 * Orders notes by their time field, oldest first; a null time on either note throws.
 */
package com.app.common.cloud;

import java.util.Comparator;

public final class CreatedComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return ((NoteNk) first).time.compareTo(((NoteNk) second).time);
    }
}
