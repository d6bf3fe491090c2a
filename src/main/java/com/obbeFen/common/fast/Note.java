/*
 * A note record that Firestore and Gson map field by field. It has helpers that turn a list of
 * notes into JSON and back, and methods that build fixed placeholder notes for the empty, offline
 * and loading states. Every placeholder carries cat "error", privacy "public" and updated 100.
 */
package com.obbeFen.common.fast;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.ServerTimestamp;

@Keep
public class Note implements Serializable {
    /**
     * Firestore fills this from the document's ID when a note is read.
     */
    @DocumentId
    public String id;
    public String name;
    public String content;
    public String user;
    public String cat = "";
    public String privacy = "private";
    public long updated = 0;
    public int likes = 0;
    /**
     * Left null on write so that Firestore fills in the server time.
     */
    @ServerTimestamp
    public Date time;

    /**
     * Firestore needs this no-argument constructor to build notes when it reads documents.
     */
    public Note() {
    }

    public String convertArrayToJsonString(ArrayList<Note> arrayList) {
        return new Gson().toJson(arrayList);
    }

    /**
     * Gson returns null for null or empty input, and that becomes an empty list here. Malformed
     * JSON also yields an empty list, so this method never returns null.
     */
    public ArrayList<Note> convertJsonToArray(String jsonString) {
        try {
            ArrayList<Note> arrayList = null;
            arrayList = new Gson().fromJson(jsonString,
                    new NoteListType().getType());
            if(arrayList ==null)arrayList =new ArrayList<>();
            return arrayList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * id stays null, and cat keeps its "" default.
     */
    public Note(String name,String content,String user,String privacy,long updated){
        this.name=name;
        this.content=content;
        this.user=user;
        this.privacy=privacy;
        this.updated=updated;
    }

    public Note(String id,String name,String content,String user,String cat,String privacy,long updated){
        this.id=id;
        this.name=name;
        this.content=content;
        this.user=user;
        this.cat=cat;
        this.privacy=privacy;
        this.updated=updated;
    }

    /**
     * This uses the seven-argument constructor, so "Empty" becomes the id and the two messages go
     * into name and content.
     */
    public Note emptyNotes(){

        return new Note("Empty","You don't have any Notes","Not found, Please Try again Later","user","error","public",100);
    }
    public Note emptyFavNotes(){

        return new Note("Empty","You don't have any Notes","Please Add Something to favourite and try again","user","error","public",100);
    }
    public Note noInternetNote(){

        return new Note("no_internet", "NO Connection Found", "Offline Mode Only Available after subscribe.\n Otherwise Please Connect to internet and Press Refresh\n\n If you already subscribed, connect and refresh for first time only.","user","error","public",100);
    }

    /**
     * cat keeps "" and privacy keeps "private" from the field defaults, and id stays null.
     */
    public Note(String name,String user,long updated){
        this.name=name;
        this.user=user;
        this.updated=updated;
        this.content="";
    }

    public Note loadingNote(){

        return new Note("Loading","Loading Your Notes","Please wait a moment","user","error","public",100);
    }

}
