package com.app.common.cloud;

import java.util.Comparator;

public final class CreatedComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // Ascending by time, so the earliest note comes first.
        return ((NoteNk) obj).time.compareTo(((NoteNk) obj2).time);
    }
}
