package com.app.common.cloud;

import java.util.Comparator;

public final class TagNameComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // Case-sensitive, so uppercase letters sort before lowercase.
        return ((Tag) obj).name.compareTo(((Tag) obj2).name);
    }
}
