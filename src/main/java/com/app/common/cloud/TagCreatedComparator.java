package com.app.common.cloud;

import java.util.Comparator;

public final class TagCreatedComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // Plain String order, so "10" sorts before "9".
        return ((Tag) obj).time.compareTo(((Tag) obj2).time);
    }
}
