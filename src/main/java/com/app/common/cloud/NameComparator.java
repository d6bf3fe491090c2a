package com.app.common.cloud;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // Case-sensitive String order: "Zeta" sorts before "alpha".
        return ((NoteNk) obj).name.compareTo(((NoteNk) obj2).name);
    }
}
