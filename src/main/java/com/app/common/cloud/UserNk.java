/*
 * Firestore model of an app user, with a server-set time and plain public fields for profile data,
 * counters and flags. Both constructors set the three ads flags to false.
 */
package com.app.common.cloud;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class UserNk implements Serializable {

    @DocumentId
    public String id;
    public String name,user,mail,dn,app,version,phone,token;
    public int count,data,points;
    public long created,last;
    public boolean notf,verify,ads1,ads2,ads3;
    @ServerTimestamp
    public Date time;

    public UserNk() {
        super();
        this.ads1 =false;this.ads2 =false;this.ads3 =false;
    }
    /**
     * visits goes into count and appType into app; notf starts false, while data, points and the
     * remaining strings keep their Java defaults.
     */
    public UserNk(String id, String fullName, String user, String mail, long created, long last, int visits, String appType, boolean verified) {
        super();
        this.id = id;
        this.name = fullName;
        this.user = user;
        this.mail = mail;
        this.last = last;
        this.count = visits;
        this.app = appType;
        this.verify = verified;
        this.created = created;
        this.notf =false;
        this.ads1 =false;this.ads2 =false;this.ads3 =false;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

}
