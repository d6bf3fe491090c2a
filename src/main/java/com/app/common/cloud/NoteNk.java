/*
 * Firestore and Gson model of a cloud note, with factory helpers for placeholder notes and
 * in-place sorting. Photo details are not a separate field: setPhotoInfo serialises a PhotoNk into
 * the language string, and getPhotoInfo and getImageUrl parse it back on every call. Placeholder
 * notes carry updated == 100, which the list adapter uses to skip tags and handlers, while the
 * other constructors store their time argument in updated.
 */
package com.app.common.cloud;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.ServerTimestamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@Keep
public class NoteNk implements Serializable  {
    /**
     * Filled from the Firestore document id on read; it stays null for notes built by constructors
     * that do not set it.
     */
    @DocumentId
    public String id;
    public String name,content, cat,user,language;
    /**
     * No constructor sets it, so the server timestamp fills it on write; CreatedComparator sorts
     * on it.
     */
    @ServerTimestamp
    public Date time;
    public long updated;
    /**
     * Only the three-argument constructor creates an empty list; the others leave it null until
     * Firestore or Gson fills it.
     */
    public ArrayList<String> tags;
    public boolean approved,authorised,premium,public_;

    /**
     * Any Gson parse error yields null instead of throwing.
     */
    public static NoteNk convertJsonStringToNote(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<NoteNk>() {
            }.getType());
        }catch (Exception e){
            return null;
        }
    }
    public NoteNk() {
        super();
        cat ="";
        this.language ="";
        this.approved =false;this.authorised =false;
        this.premium =false;this.public_=false;
        this.updated =0;
    }
    /**
     * id and tags stay null here; public_ takes pub and updated takes time.
     */
    public NoteNk(String name, String content, String user,boolean pub, long time) {
        super();
        cat ="";
        this.language ="";
        this.approved =false;this.authorised =false;
        this.premium =false;
        this.name = name;
        this.content = content;
        this.user = user;
        this.public_ = pub;
        this.updated = time;

    }
    /**
     * The only constructor that gives both tags and content non-null values, so a note built here
     * binds without the adapter's content write.
     */
    public NoteNk(String name, String user, long time) {
        super();
        cat ="";
        this.language ="";
        this.approved =false;this.authorised =false;
        this.premium =false;this.public_=false;
        this.name = name;
        this.user = user;
        this.updated = time;
        this.tags = new ArrayList<String>();
        this.content = "";
    }

    /**
     * Sets id and cat from its arguments; tags stay null.
     */
    public NoteNk(String id, String name, String content, String user, String category, boolean pub, long time) {
        super();
        language ="";
        this.approved =false;this.authorised =false;
        this.premium =false;
        this.id = id;
        this.name = name;
        this.content = content;
        this.user = user;
        this.cat = category;
        this.public_ = pub;
        this.updated = time;

    }

    /**
     * Each call returns a fresh placeholder whose id, name and content are the three display
     * strings and whose updated is 100; nothing from the receiving note is used.
     */
    public NoteNk loadingNote() {
        return new NoteNk("Loading", "Loading Your Notes", "Please wait a moment", "user", "cat", false, 100);
    }
    public NoteNk noInternetNote() {
        return new NoteNk("no_internet", "NO Connection Found", "Please Connect to internet","user","cat",false,100);
    }
    public NoteNk emptyNotes() {
        return new NoteNk("Empty", "You don't have any Notes", "Please create a note","user","cat",false,100);
    }
    /**
     * Parses language on each call: a note whose language holds no photo JSON gets "NoImage",
     * while one with photo JSON gets its url300, which may itself be null.
     */
    public String getImageUrl() {
        if(getPhotoInfo()!=null){
            return getPhotoInfo().url300;
        }
        return "NoImage";
    }
    /**
     * Overwrites language with a new PhotoNk built from this note's user and id, the id going into
     * the photo's offer field, so id must be set first or offer is null.
     */
    public void setPhotoInfo(String url300,String url50,String desc, long height, long width ,long size,long time){
        this.language =new PhotoNk(this.user,this.id,url300,url50,desc,size,height,width,time).toJsonString();
    }
    // the photo details are stored as JSON in the language field
    public PhotoNk getPhotoInfo() {
        return PhotoNk.convertJsonStringToPhoto(language);
    }
    /**
     * Sorts the given list in place and returns that same list, so callers holding it see the new
     * order.
     */
    public ArrayList<NoteNk> sortedByName(ArrayList<NoteNk> arrayList, boolean descending) {
        Comparator nameComparator = new NameComparator();
        // Comparator.reversed() only exists from API 24, so older devices always sort ascending
        // and ignore descending.
        if (!descending || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Collections.sort(arrayList, nameComparator);
        } else {
            Collections.sort(arrayList, nameComparator.reversed());
        }
        return arrayList;
    }
    /**
     * Same in-place sort and API rule as sortedByName, keyed on time.
     */
    public ArrayList<NoteNk> sortedByCreated(ArrayList<NoteNk> arrayList, boolean descending) {
        Comparator createdComparator = new CreatedComparator();
        if (!descending || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Collections.sort(arrayList, createdComparator);
        } else {
            Collections.sort(arrayList, createdComparator.reversed());
        }
        return arrayList;
    }
    /**
     * Serialises every field with Gson, including the photo JSON string held in language.
     */
    public String toJsonString(){
        return new Gson().toJson(this);
    }
}
