// Stand-in for com.google.firebase.Timestamp (Firebase is not served here): a point in time kept as a Date.
package com.google.firebase;

import java.util.Date;

public final class Timestamp {
    private final Date date;

    public Timestamp(Date date) {
        this.date = new Date(date.getTime());
    }

    public Date toDate() {
        return new Date(date.getTime());
    }
}
