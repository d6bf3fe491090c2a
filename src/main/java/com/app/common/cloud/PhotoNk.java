/*
 * Photo metadata attached to a note, kept as JSON inside NoteNk.language and also convertible to
 * and from JSON arrays with Gson. The parse helpers swallow errors: the list parser returns an
 * empty list, and the single parser returns null.
 */
package com.app.common.cloud;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.ServerTimestamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@Keep
public class PhotoNk implements Serializable{
    @DocumentId
    public String id;
    /**
     * offer holds the owning note's id when the photo is built by NoteNk.setPhotoInfo.
     */
    public String user,offer,url300,url50,desc;
    public String info = "";
    public long height,width,size;
    public long updated;
    @ServerTimestamp
    public Date time;
    public String privacy = "private";

    public static ArrayList<PhotoNk> convertJsonToArray(String str) {
        try {
            ArrayList<PhotoNk> arrayList = new Gson().fromJson(str, new TypeToken<ArrayList<PhotoNk>>() {
            }.getType());
            // Gson returns null for null input, which becomes an empty list here, so callers
            // always get a list.
            return arrayList == null ? new ArrayList<>() : arrayList;
        }catch (Exception e){
            return new ArrayList<>();
        }
    }
    public static PhotoNk convertJsonStringToPhoto(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<PhotoNk>() {
            }.getType());
        }catch (Exception e){
            return null;
        }
    }

    public static String convertArrayToJsonString(ArrayList<PhotoNk> photos) {
        return new Gson().toJson(photos);
    }
    public PhotoNk() {
        this.updated =0;   this.size =0; this.height =0; this.width =0;

    }
    /**
     * The time argument goes into updated; time stays null so the server timestamp can fill it.
     */
    public PhotoNk(String user, String offer, String url300, String url50, String desc, long size,long height, long width, long time) {
        super();
        this.user = user;
        this.offer = offer;
        this.url300 = url300;
        this.url50 = url50;
        this.desc = desc;
        this.height = height;
        this.width = width;
        this.updated = time;
        this.size = size;
    }

    public String toJsonString(){
        return new Gson().toJson(this);
    }
}
