/*
 * Recent is a JSON-stored entry that records one of three kinds of item, and the three factories
 * each fill a different subset of fields. fromFile sets isFile and uses the absolute path as
 * source. fromDbNote keeps source empty and uses dbNoteId, and fromCloud sets isCloud and stores
 * the note's JSON. @Keep stops shrinking from renaming the fields, which the stored JSON depends
 * on.
 */
package com.obbeFen.common.launcher;

import androidx.annotation.Keep;

import com.app.common.cloud.NoteNk;

import java.io.File;
import java.io.Serializable;

import notes.ui.NoteEntry;

/**
 * One entry of the recents list, stored as JSON: a file (source = its path), a local note
 * (dbNoteId) or a cloud note (source = the note id, content = the note JSON).
 */
@Keep
public class Recent implements Serializable {
    /**
     * Strings default to empty rather than null, and the factories turn a null title, name or id
     * into "" as well.
     */
    public String source = "";
    public String name = "";
    public String content = "";
    public boolean isFile;
    public boolean isCloud;
    /**
     * -1 means the entry is not a local note; only fromDbNote sets a real id.
     */
    public long dbNoteId = -1L;
    public long createdAt;
    public long updatedAt;

    /**
     * A JSON reader needs this public no-argument constructor to create an instance.
     */
    public Recent() {
    }

    public static Recent fromFile(File file, long createdAt, long updatedAt) {
        Recent recent = new Recent();
        recent.source = file.getAbsolutePath();
        recent.name = file.getName();
        recent.isFile = true;
        recent.createdAt = createdAt;
        recent.updatedAt = updatedAt;
        return recent;
    }

    /**
     * isFile and isCloud both stay false, which is what marks the entry as a local note.
     */
    public static Recent fromDbNote(NoteEntry note, long createdAt, long updatedAt) {
        Recent recent = new Recent();
        recent.dbNoteId = note.id;
        recent.name = note.title == null ? "" : note.title;
        recent.content = note.json == null ? "" : note.json;
        recent.createdAt = createdAt;
        recent.updatedAt = updatedAt;
        return recent;
    }

    public static Recent fromCloud(NoteNk note, long createdAt, long updatedAt) {
        Recent recent = new Recent();
        recent.source = note.id == null ? "" : note.id;
        recent.name = note.name == null ? "" : note.name;
        // The whole note is kept as JSON so it can be rebuilt without a cloud read.
        recent.content = note.toJsonString();
        recent.isCloud = true;
        recent.createdAt = createdAt;
        recent.updatedAt = updatedAt;
        return recent;
    }
}
