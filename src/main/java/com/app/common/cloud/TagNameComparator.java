/*
 * Orders tags by name in case-sensitive string order; a null name throws.
 */
package com.app.common.cloud;

import java.util.Comparator;

public final class TagNameComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return ((Tag) first).name.compareTo(((Tag) second).name);
    }
}
