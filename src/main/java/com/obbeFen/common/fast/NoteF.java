/*
 * An extended note record mapped by Firestore and Gson. It has Gson helpers that write notes, note
 * lists and string lists as JSON and read them back, a converter from Note, and the same kind of
 * placeholder notes as Note. The list readers never return null, since null or bad input gives an
 * empty list, while the single-note reader returns null on bad input. Only the constructors that
 * take arguments create tags and langs; the no-argument constructor leaves them null.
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
public class NoteF implements Serializable {
    @DocumentId
    public String id;
    public String name="",content="",user ="user";
    public String cat = "";
    public String privacy = "private";
    public String des = "";
    public String source = "";
    public long updated = 0,likes = 0,used=0;
    public boolean liked = false,approved = false,confirmed = false,deleted = false,isLarge = false;
    public ArrayList<String> tags,langs;
    /**
     * A nested note of the same type; when it is set, Gson writes it inside this note's JSON.
     */
    public NoteF rateNote ;
    @ServerTimestamp
    public Date time;

    public NoteF() {
    }

    /**
     * Copies only the seven shared fields. The Note's likes and time are not carried over, and the
     * new note gets empty tags and langs.
     */
    public NoteF note2NoteF(Note note){
       return new NoteF(note.id,note.name,note.content,note.user,note.cat,note.privacy,note.updated);
    }
    public String convertArrayToJsonString(ArrayList<NoteF> arrayList) {
        return new Gson().toJson(arrayList);
    }
    public String convertNoteFToJsonString(NoteF note) {
        return new Gson().toJson(note);
    }
    public String convertStrArrayToJsonString(ArrayList<String> arrayList) {
        return new Gson().toJson(arrayList);
    }
    /**
     * Unlike the list readers, malformed JSON gives null here, and Gson also returns null for null
     * or empty input, so callers must check the result.
     */
    public NoteF convertJsonStringToNoteF(String noteJString) {
        try {
            NoteF note;
            note  = new Gson().fromJson(noteJString, new NoteFType().getType());
            return note;
        } catch (Exception e) {
            return null;
        }
    }
    public ArrayList<NoteF> convertJsonToArray(String jsonString) {
        try {
            ArrayList<NoteF> arrayList = null;
            arrayList = new Gson().fromJson(jsonString, new NoteFListType().getType());
            if(arrayList ==null)arrayList =new ArrayList<>();
            return arrayList;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }
    /**
     * Null entries are dropped after parsing, so ["a",null,"b"] gives ["a","b"].
     */
    public ArrayList<String> convertJsonToStrArray(String jsonString) {
        try {
            ArrayList<String> arrayList = null;
            arrayList = new Gson().fromJson(jsonString, new StringListType()
                    .getType());
            if(arrayList ==null)arrayList =new ArrayList<>();

            ArrayList<String> nonNullItems = new ArrayList<>();
            for(String s : arrayList){
                if(s!=null)
                    nonNullItems.add(s);

            }
            return nonNullItems;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }
    /**
     * Parses a JSON array of notes and keeps only each note's content, in order, skipping null
     * array entries. The list created on the first line is replaced by the parse result.
     */
    public ArrayList<String> convertNoteFJsonToStrArray(String jsonString) {
        try {
            ArrayList<NoteF> arrayList = new ArrayList<>();
            arrayList = new Gson().fromJson(jsonString, new NoteFContentListType()
                    .getType());
            if(arrayList ==null)arrayList =new ArrayList<>();

            ArrayList<String> contents = new ArrayList<>();
            for(NoteF note : arrayList){
                if(note!=null)
                    contents.add(note.content);

            }
            return contents;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }
    public NoteF(String name,String content,String user,String privacy,long updated){
        this.name=name;
        this.content=content;
        this.user=user;
        this.privacy=privacy;
        this.updated=updated;
        tags = new ArrayList<>();
        langs = new ArrayList<>();
    }

    public NoteF(String id,String name,String content,String user,String cat,String privacy,long updated){
        this.id=id;
        this.name=name;
        this.content=content;
        this.user=user;
        this.cat=cat;
        this.privacy=privacy;
        this.updated=updated;
        tags = new ArrayList<>();
        langs = new ArrayList<>();
    }
    /**
     * Writes every non-null field, including a nested rateNote, because Gson by default leaves out
     * null fields.
     */
    public String toJsonString(){
        return new Gson().toJson(this);
    }

    public NoteF emptyNotes(){

        return new NoteF("Empty","You don't have any Notes","Not found, Please Try again Later","user","error","public",100);
    }
    public NoteF emptyFavNotes(){

        return new NoteF("Empty","You don't have any Notes","Please Add Something to favourite and try again","user","error","public",100);
    }
    /**
     * Unlike Note.noInternetNote, the content here holds only the reconnect hint.
     */
    public NoteF noInternetNote(){

        return new NoteF("no_internet", "NO Connection Found", "Please Connect to internet and Press Refresh","user","error","public",100);
    }

    /**
     * cat keeps "" and privacy keeps "private" from the field defaults.
     */
    public NoteF(String name, String user, long updated){
        this.name=name;
        this.user=user;
        this.updated=updated;
        this.content="";
        tags = new ArrayList<>();
        langs = new ArrayList<>();
    }

    public NoteF loadingNote(){

        return new NoteF("Loading","Loading Your Notes","Please wait a moment","user","error","public",100);
    }

}
