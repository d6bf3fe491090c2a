/*
 * Tests TextFileEditorForGalleryAct against a real file in the app's files folder. launch() starts
 * it through its static launch helper, takes the intent from the application's started-activity
 * queue and builds the activity from it. The file read and the save run as AsyncTasks on a paused
 * executor, so finishWork() must run the queued background work and then the main looper before
 * results are checked.
 */
package com.obbeFen.common.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TextFileEditorForGalleryActTest {
    private final PausedExecutorService background = new PausedExecutorService();
    private File file;

    @Before
    public void setUp() throws Exception {
        // With this executor, AsyncTask work waits until runAll is called, so the test decides
        // when reading and saving happen.
        ShadowPausedAsyncTask.overrideExecutor(background);
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_caption.txt");
        Files.write(file.toPath(), "Sunset at the lake".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // Shuts down the executor made for this test once it has run.
        background.shutdown();
    }

    private ActivityController<TextFileEditorForGalleryAct> launch() {
        TextFileEditorForGalleryAct.launch(RuntimeEnvironment.getApplication(), file);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(TextFileEditorForGalleryAct.class, intent).setup();
    }

    private void finishWork() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String fileText() throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void readsTheFileAndSavesEditsOnBack() throws Exception {
        TextFileEditorForGalleryAct act = launch().get();
        // The file read is only queued at this point; it runs here, before the editor text is
        // checked.
        finishWork();
        assertEquals("Sunset at the lake", act.getEditorText());
        act.editText.setText("Sunset at the lake, June");
        act.onBackPressed();
        // Back queues the save, and the file is read only after that work has run.
        finishWork();
        assertEquals("Sunset at the lake, June", fileText());
        assertTrue(act.isFinishing());
    }
}
