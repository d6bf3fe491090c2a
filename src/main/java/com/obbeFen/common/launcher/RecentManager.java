/*
 * Keeps a most-recent-first list of Recent entries for files, database notes and cloud notes as
 * one Gson JSON array in AppPrefs. Each change reads and parses the array through getRecents,
 * drops entries matching a source path or a note id through removeRecentItems, may insert a new
 * entry at index 0, and writes the whole list back. Because each add first removes its match,
 * re-adding an item moves it to the front rather than listing it twice. getRecents also moves a
 * legacy delimited path string into the JSON store.
 */
package com.obbeFen.common.launcher;

import android.util.Log;

import androidx.annotation.Keep;

import app.dialog.AppPrefs;

import com.app.common.cloud.NoteNk;

import app.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import notes.ui.NoteEntry;

@Keep
public class RecentManager implements Serializable {
    /**
     * Called only when more than 33 entries were read, and writes back just the first 23, which
     * are the newest because entries go in at index 0. The list passed in is not shortened, so
     * this read still returns every entry and the next read gets 23.
     */
    private static void trimRecentsSave23Pref(final List<Recent> files, final AppPrefs prefs) {
        if (files.size() > 23) {
            prefs.setRecentsJson(convertArrayToJsonString(files.subList(0, 23)));
        }
    }

    public static Recent convertJsonStringToRecent(final String json) {
        try {
            // Any parse failure, such as malformed JSON, yields null, so callers must check the
            // result.
            return new Gson().fromJson(json, new TypeToken<Recent>() {
            }.getType());
        } catch (final Exception e) {
            return null;
        }
    }

    public static List<Recent> convertJsonToArray(final String jsonString) {
        try {
            // A JSON null literal makes Gson return null and a parse error throws; both become an
            // empty list, so callers can add to the result without a null check.
            final ArrayList<Recent> files = new Gson().fromJson(jsonString, new TypeToken<ArrayList<Recent>>() {
            }.getType());
            if (files == null) {
                return new ArrayList<Recent>();
            }
            return files;
        } catch (final Exception e) {
            return new ArrayList<Recent>();
        }
    }

    public static List<Recent> getRecents(final AppPrefs prefs) {
        List<Recent> files = new ArrayList<Recent>();
        final String jsonString = prefs.getRecentsJson();
        if (!jsonString.isEmpty()) {
            files = convertJsonToArray(jsonString);
            // Trimming is lazy: 40 stored entries drop to 23 in storage here, while up to 33
            // entries are left as they are.
            if (files.size() > 33) {
                trimRecentsSave23Pref(files, prefs);
            }
        }
        // Move the legacy list of image paths into the JSON store once
        if (files.size() == 0 && !AppPrefs.smallPrefs.getString("RecentImageFilePaths", "").isEmpty()) {
            final ArrayList<File> oldRecentsList = new ArrayList<File>();
            final String oldRecents = AppPrefs.smallPrefs.getString("RecentImageFilePaths", "");
            // The legacy value is one string of paths joined by the ----file--- delimiter; a value
            // without the delimiter adds nothing, and paths whose files no longer exist are
            // skipped.
            if (oldRecents != null && !oldRecents.isEmpty() && oldRecents.contains("----file---")) {
                final String[] paths = oldRecents.split("----file---");
                if (paths.length != 0) {
                    for (final String path : paths) {
                        if (!path.isEmpty()) {
                            final File file = new File(path);
                            if (file.exists()) {
                                oldRecentsList.add(file);
                            }
                        }
                    }
                }
            }
            for (final File oldFile : oldRecentsList) {
                files.add(Recent.fromFile(oldFile, 0L, 0L));
            }
            // Written even when no path survived, giving an empty JSON array; the legacy key is
            // then cleared, so this migration does not run again.
            prefs.setRecentsJson(convertArrayToJsonString(files));
            AppPrefs.smallPrefs.edit().putString("RecentImageFilePaths", "").apply();
        }
        return files;
    }

    public static String convertArrayToJsonString(final List<Recent> files) {
        return new Gson().toJson(files);
    }

    private static List<Recent> removeRecentItems(List<Recent> oldList, final String source, final long dbNoteId) {
        boolean found = false;
        final ArrayList<Integer> indexes = new ArrayList<Integer>();
        int i = 0;
        for (final Recent file : oldList) {
            boolean matches;
            // A non-empty source selects matching by path; a null or empty source matches by
            // dbNoteId instead, so the -1 passed by path callers is only compared when their
            // source is empty.
            if (source != null && !source.isEmpty()) {
                matches = file.source.equals(source);
            } else {
                matches = file.dbNoteId == dbNoteId;
            }
            if (matches) {
                indexes.add(i);
                found = true;
            }
            ++i;
        }
        if (found) {
            // Remove from the end so the remaining indexes stay valid
            Collections.reverse(indexes);
            for (final Integer index : indexes) {
                // The int cast selects List.remove(int index); an Integer argument would call
                // remove(Object) and look for an equal element instead of a position.
                oldList.remove((int) index);
                Log.d("getRemoveRecentItem", "position removed = " + index);
            }
        }
        return oldList;
    }

    public static void removeAllCloudData(final AppPrefs prefs) {
        final List<Recent> files = getRecents(prefs);
        boolean found = false;
        final ArrayList<Integer> indexes = new ArrayList<Integer>();
        int i = 0;
        // Positions come from a second read of the same stored JSON, so they line up with files.
        for (final Recent file : getRecents(prefs)) {
            if (file.isCloud) {
                indexes.add(i);
                found = true;
            }
            ++i;
        }
        if (found) {
            Collections.reverse(indexes);
            final Iterator<Integer> iterator = indexes.iterator();
            while (iterator.hasNext()) {
                files.remove((int)iterator.next());
            }
            prefs.setRecentsJson(convertArrayToJsonString(files));
        }
    }

    public static void removeCloud(final AppPrefs prefs, final String source) {
        final List<Recent> list = getRecents(prefs);
        final List<Recent> files = removeRecentItems(list, source, -1L);
        prefs.setRecentsJson(convertArrayToJsonString(files));
    }

    public static void removeDbNote(final AppPrefs prefs, final long noteId) {
        final List<Recent> list = getRecents(prefs);
        final List<Recent> files = removeRecentItems(list, null, noteId);
        prefs.setRecentsJson(convertArrayToJsonString(files));
    }

    public static void removeFile(final AppPrefs prefs, final String source) {
        final List<Recent> list = getRecents(prefs);
        final List<Recent> files = removeRecentItems(list, source, -1L);
        prefs.setRecentsJson(convertArrayToJsonString(files));
    }

    public static void renameFile(final AppPrefs prefs, final File newFile, final File oldFile, final long changedAt) {
        // Any exception is swallowed before prefs are written, so a failed rename leaves the
        // stored list unchanged.
        try {
            // With no old file, the new path itself is taken out, so it is listed once.
            final String oldPath = (oldFile != null ? oldFile : newFile).getAbsolutePath();
            final List<Recent> list = getRecents(prefs);
            final List<Recent> files = removeRecentItems(list, oldPath, -1L);
            // If the new file is not a supported type, the old entry is still removed and nothing
            // takes its place.
            if (FileUtils.isSupportedFile(newFile)) {

                final Recent recent = Recent.fromFile(newFile, changedAt, changedAt);
                files.add(0, recent);
            }
            prefs.setRecentsJson(convertArrayToJsonString(files));
        }
        catch (final Exception ex) {}
    }

    public static void addOrUpdateFile(final AppPrefs prefs, final long createdAt, final File file) {
        // Null, missing or unsupported files are ignored and the stored list is not touched.
        if (file != null && file.exists() && FileUtils.isSupportedFile(file)) {
            final Recent recent = Recent.fromFile(file, createdAt, createdAt);
            final String currentPath = recent.source;
            final List<Recent> list = getRecents(prefs);
            // Removing the old entry for the same path and inserting at 0 moves a reopened file to
            // the top instead of listing it twice.
            final List<Recent> files = removeRecentItems(list, currentPath, -1L);
            files.add(0, recent);
            Log.d("getRemoveRecentItem", "new inserted at = 0");
            prefs.setRecentsJson(convertArrayToJsonString(files));
        }
    }

    public static void addOrUpdateDbNote(final AppPrefs prefs, final long createdAt, final NoteEntry dbNote) {
        final Recent recent = Recent.fromDbNote(dbNote, createdAt, createdAt);
        final List<Recent> list = getRecents(prefs);
        final List<Recent> files = removeRecentItems(list, null, recent.dbNoteId);
        files.add(0, recent);
        prefs.setRecentsJson(convertArrayToJsonString(files));
    }

    public static void updateCloud(final AppPrefs prefs, final long createdAt, final NoteNk note) {
        // Cloud entries need both a note and its user.
        if (note != null && note.user != null) {
            final Recent recent = Recent.fromCloud(note, createdAt, createdAt);
            final String source = recent.source;
            final List<Recent> files = removeRecentItems(getRecents(prefs), source, -1L);
            files.add(0, recent);
            prefs.setRecentsJson(convertArrayToJsonString(files));
        }
    }
}
