/*
 * Stores notes in a single SQLite table through SQLiteOpenHelper and offers insert, sorted
 * listing, update and lookup by creation time. The column order fixed in onCreate is what the
 * positional cursor reads rely on, so the schema and those reads must change together. insertNote
 * reports through InsertCallback while the other methods return directly, and the activity
 * callbacks look notes up by the created value written at insert time.
 */
package com.obbeFen.common.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.dialog.AppHelper;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import notes.ui.NoteEntry;

import java.util.ArrayList;

public final class NotesDbHelper extends SQLiteOpenHelper {
    private static final String NOTES_DATABASE_NAME = "notesdb";
    /**
     * Raising this number triggers onUpgrade, which wipes the notes table.
     */
    private static final int NOTES_DATABASE_VERSION = 2;
    private static final String TABLE_NOTES = "notestable";
    private static final String _ID = "id";
    private static final String NOTE_NAME = "name";
    private static final String NOTE_CREATED = "created";
    private static final String NOTE_CAT = "cat";
    private static final String NOTE_USED = "used";
    private static final String NOTE_JSON = "json";
    private static final String NOTE_PRIORITY = "priority";
    private static final String NOTE_LAST_USED = "last_used";
    private static final String NOTE_UPDATED = "updated";

    /**
     * Also used to resolve the sort-option strings in getNotesSorted.
     */
    public Context context;

    public final AppHelper appUtils;


    public NotesDbHelper(Context context) {
        super(context, NOTES_DATABASE_NAME, null, NOTES_DATABASE_VERSION);
        this.context = context;
        this.appUtils = new AppHelper(context);
    }


    /**
     * Columns are created in the order id, name, created, cat, used, json, priority, last_used,
     * updated, making them positions 0 to 8 for the cursor reads below.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Here you will create the table with all the possible columns
        String CREATE_TABLE = String.format(
                "CREATE TABLE IF NOT EXISTS %s ( " +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s TEXT , " +
                        "%s INTEGER, " +
                        "%s TEXT, " +
                        "%s INTEGER, " +
                        "%s TEXT , " +
                        "%s INTEGER , " +
                        "%s INTEGER , " +
                        "%s INTEGER )",
                TABLE_NOTES,
                _ID,
                NOTE_NAME,
                NOTE_CREATED,
                NOTE_CAT,
                NOTE_USED,
                NOTE_JSON,
                NOTE_PRIORITY,
                NOTE_LAST_USED,
                NOTE_UPDATED);
        db.execSQL(CREATE_TABLE);
    }
    /*
        This method is called when upgrading the database
        Here we have to drop the tables which exists
        then call the onCreate method to create the table with new changed
    */


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop table to create a new one if database version updated
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        // Whatever the old version, an upgrade discards every stored note; these two tables are
        // dropped as well, but onCreate recreates only the notes table.
        db.execSQL("DROP TABLE IF EXISTS " + "multi_dikr_table");
        db.execSQL("DROP TABLE IF EXISTS " + "projects_table");
        // Create tables again
        onCreate(db);
    }

    /**
     * Receives the outcome of insertNote: onResult says whether a row was added, and onError
     * carries a message when no writable database is available or the insert throws.
     */
    public interface InsertCallback {
        void onResult(boolean inserted);

        void onError(String error);
    }

    // MethodsInsert
    public final void insertNote(NoteF note, InsertCallback callback) {
        // The created column takes note.updated, the value getNoteByCreated is later queried with;
        // priority starts at 10, used at 0, and last_used and updated both take the current
        // timestamp.
        ContentValues values = new ContentValues();
        values.put(NOTE_NAME, note.name);
        values.put(NOTE_CREATED, note.updated);
        values.put(NOTE_PRIORITY, 10);
        values.put(NOTE_CAT, note.cat);
        values.put(NOTE_USED, 0);
        values.put(NOTE_JSON, new NoteF().convertNoteFToJsonString(note));
        values.put(NOTE_LAST_USED, appUtils.getTimestampValue());
        values.put(NOTE_UPDATED, appUtils.getTimestampValue());

        if (getWritableDatabase() == null) {
            appUtils.showAlert("dbase==null");
            callback.onError("Data base error");
        }

        try {
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so that case
            // reaches onResult(false), while thrown exceptions go to onError.
            long id = getWritableDatabase().insert(TABLE_NOTES, null, values);
            callback.onResult(id != -1);
        } catch (Exception e) {
            callback.onError(e.getLocalizedMessage());
        }
    }

    /**
     * The sorting argument is compared against localized resource strings, so it must equal one of
     * those labels exactly; any other text falls back to newest created first.
     */
    public final ArrayList<NoteEntry> getNotesSorted(String sorting) {
        String sort;

        if (sorting.equals(context.getString(R.string.action_sort_by_added_dsc)))
            sort = NOTE_CREATED + " DESC";
        else if (sorting.equals(context.getString(R.string.action_sort_by_added)))
            sort = NOTE_CREATED;
        else if (sorting.equals(context.getString(R.string.action_sort_by_edited)))
            sort = NOTE_UPDATED;
        else if (sorting.equals(context.getString(R.string.action_sort_by_edited_dsc)))
            sort = NOTE_UPDATED + " DESC";
        else if (sorting.equals(context.getString(R.string.action_sort_by_used)))
            sort = NOTE_LAST_USED;
        else if (sorting.equals(context.getString(R.string.action_sort_by_used_dsc)))
            sort = NOTE_LAST_USED + " DESC";
        else sort = NOTE_CREATED + " DESC";

        NoteEntry dbNote;
        ArrayList<NoteEntry> notes = new ArrayList<>();
        // Null columns select every column in table order, and an empty table yields an empty
        // list.
        Cursor cursor = getReadableDatabase().query(TABLE_NOTES, null, null, null, null, null, sort);
        cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                dbNote = new NoteEntry();
                // Fields are filled by position, each from its own column. Columns 2 and 3 are read
                // and discarded.
                dbNote.id = cursor.getInt(0);
                dbNote.title = cursor.getString(1);
                cursor.getLong(2);
                cursor.getString(3);
                dbNote.used = cursor.getLong(4);
                dbNote.json = cursor.getString(5);
                dbNote.priority = cursor.getLong(6);
                dbNote.lastUsed = cursor.getLong(7);
                dbNote.updated = cursor.getLong(8);
                notes.add(dbNote);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notes;
    }

    /**
     * Name, updated and cat come from the parsed JSON rather than the entry's own fields, created
     * is left unchanged, and the row is matched by id cast to int.
     */
    public final boolean updateNote(NoteEntry dbNote) {
        ContentValues values = new ContentValues();
        NoteF note = new NoteF().convertJsonStringToNoteF(dbNote.json);

        values.put(NOTE_NAME, note.name);
        values.put(NOTE_UPDATED, note.updated);
        values.put(NOTE_CAT, note.cat);
        values.put(NOTE_JSON, dbNote.json);
        values.put(NOTE_PRIORITY, dbNote.priority);
        values.put(NOTE_USED, dbNote.used);
        values.put(NOTE_LAST_USED, dbNote.lastUsed);

        long updatedRows = getWritableDatabase()
                .update(TABLE_NOTES, values, _ID + " = " + (int) dbNote.id, null);
        appUtils.logInfo("update = " + updatedRows);
        // The writable database is closed after each update; a later getWritableDatabase call
        // reopens it.
        getWritableDatabase().close();
        // True when at least one row had that id; an unknown id returns false.
        return updatedRows > 0;
    }

    @Nullable
    public final NoteEntry getNoteByCreated(long created) {
        // Only the first matching row is read, so if two notes share a created value the one
        // returned depends on query order; null means no row matched.
        String selectQuery = "SELECT * FROM " + TABLE_NOTES + " WHERE " + NOTE_CREATED + " = " + created;
        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, null);
        NoteEntry dbNote;

        if (cursor.moveToFirst()) {
            dbNote = new NoteEntry();
            dbNote.id = cursor.getInt(0);
            dbNote.title = cursor.getString(1);
            cursor.getLong(2);
            cursor.getString(3);
            dbNote.used = cursor.getLong(4);
            dbNote.json = cursor.getString(5);
            dbNote.priority = cursor.getLong(6);
            dbNote.lastUsed = cursor.getLong(7);
            dbNote.updated = cursor.getLong(8);
        } else {
            // The cursor is closed on both the empty and the found paths before returning.
            cursor.close();
            return null;
        }
        cursor.close();
        return dbNote;
    }
}
