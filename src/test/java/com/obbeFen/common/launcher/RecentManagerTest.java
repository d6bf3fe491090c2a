/*
 * Tests that RecentManager keeps one recent entry per file. Saving the same path twice with no old
 * file lists it once, and renaming from that path to a new file updates the existing entry instead
 * of adding a second one.
 */
package com.obbeFen.common.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class RecentManagerTest {
    @Test
    public void savedImageIsListedOnceAndARenameMovesIt() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppPrefs prefs = new AppPrefs(ctx);
        File saved = new File(ctx.getFilesDir(), "edited.jpg");
        Files.writeString(saved.toPath(), "jpg");
        // The gallery saves an image with no old file, twice over the same path.
        RecentManager.renameFile(prefs, saved, null, 1L);
        RecentManager.renameFile(prefs, saved, null, 2L);
        List<Recent> recents = RecentManager.getRecents(prefs);
        assertEquals(1, recents.size());
        assertEquals(saved.getAbsolutePath(), recents.get(0).source);

        File renamed = new File(ctx.getFilesDir(), "trip.jpg");
        // The old file passed here is the saved one, so its entry is the one renamed.
        RecentManager.renameFile(prefs, renamed, saved, 3L);
        recents = RecentManager.getRecents(prefs);
        assertEquals(1, recents.size());
        // name holds the bare file name, while source held the absolute path.
        assertEquals("trip.jpg", recents.get(0).name);
    }
}
