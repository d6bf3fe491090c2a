/*
 * Orders tags by their time string in lexical order; a null time throws.
 */
package com.app.common.cloud;

import java.util.Comparator;

public final class TagCreatedComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return ((Tag) first).time.compareTo(((Tag) second).time);
    }
}
