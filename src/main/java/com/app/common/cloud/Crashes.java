package com.app.common.cloud;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

import l9.t_2;

@Keep
public class Crashes implements Serializable {
    @l9.h_2
    public String id;
    public String name;
    public String report;
    public String user;
    @t_2
    public Date time;

    /**
     * Leaves every field null.
     */
    public Crashes() {
    }

    public Crashes(String name, String report, String user) {
        this.name = name;
        this.report = report;
        this.user = user;
    }
}
