/*
 * Firestore document model for a crash report, holding name, report text and user, with the
 * document id and a server-set time filled in by Firestore.
 */
package com.app.common.cloud;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Crashes implements Serializable {
    @DocumentId
    public String id;
    public String name;
    public String report;
    public String user;
    @ServerTimestamp
    public Date time;

    /**
     * No-argument constructor for Firestore's object mapping.
     */
    public Crashes() {
    }

    public Crashes(String name, String report, String user) {
        this.name = name;
        this.report = report;
        this.user = user;
    }
}
