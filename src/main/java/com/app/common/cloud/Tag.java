/*
 * Firestore and Gson model of a tag, with JSON list conversion and in-place sorting by name or by
 * time. Unlike NoteNk, time is a String, so created order is plain string order rather than date
 * order.
 */
package com.app.common.cloud;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.google.firebase.firestore.DocumentId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@Keep
public class Tag implements Serializable {
    @DocumentId
    public String id;
    public String name,content,user,privacy;
    /**
     * TagCreatedComparator compares time as text, and both constructors leave it empty, so tags
     * whose time is never filled all sort as equal.
     */
    public String cat,time;
    public long updated,likes;

    /**
     * Returns an empty list on null input or on any parse error, never null.
     */
    public static ArrayList<Tag> convertJsonToArray(String str) {
        try {
            ArrayList<Tag> arrayList = new Gson().fromJson(str, new TypeToken<ArrayList<Tag>>() {
            }.getType());
            return arrayList == null ? new ArrayList<>() : arrayList;
        }catch (Exception e){
            return new ArrayList<>();
        }
    }
    public static String convertArrayToJsonString(ArrayList<Tag> tags) {
        return new Gson().toJson(tags);
    }
    public Tag() {
        cat ="";
        this.privacy ="";
        this.time ="";
        this.updated =0;
        this.likes =0;

    }
    /**
     * cat is set to the id, and the time argument goes into updated, not time.
     */
    public Tag(String id, String name, String content, String user,  long time, long likes) {
        super();
        this.privacy ="";
        this.time ="";
        this.id = id;
        this.cat = id;
        this.name = name;
        this.content = content;
        this.user = user;
        this.updated = time;
        this.likes = likes;

    }
    /**
     * Sorts the passed list in place and returns it.
     */
    public ArrayList<Tag> sortedByName(ArrayList<Tag> arrayList, boolean descending) {
        Comparator nameComparator = new TagNameComparator();
        // Before API 24 the sort stays ascending whatever descending is.
        if (!descending || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Collections.sort(arrayList, nameComparator);
        } else {
            Collections.sort(arrayList, nameComparator.reversed());
        }
        return arrayList;
    }
    /**
     * Keyed on the time string, so the order is lexical: "10" sorts before "9".
     */
    public ArrayList<Tag> sortedByCreated(ArrayList<Tag> arrayList, boolean descending) {
        Comparator createdComparator = new TagCreatedComparator();
        if (!descending || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Collections.sort(arrayList, createdComparator);
        } else {
            Collections.sort(arrayList, createdComparator.reversed());
        }
        return arrayList;
    }

}
