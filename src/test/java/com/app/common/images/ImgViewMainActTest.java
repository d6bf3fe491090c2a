/*
 * Tests the full-screen image viewer, the way the gallery opens it, with a list of image paths and
 * the tapped position. It also holds the static helpers the other image tests share: writing
 * files, polling the main looper, and reading and pressing the dialog showing last. Each test
 * drives the screen through menu items, clicks or pager moves, then checks the views, the files on
 * disk, the recents list and the activities that were started. Picasso's content provider must be
 * registered before any viewer is built.
 */
package com.app.common.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.Recent;
import com.obbeFen.common.launcher.RecentManager;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImgViewMainActTest {

    /** Android creates the manifest's providers when the app starts; Picasso takes its context from its own. */
    @Before
    public void picassoProvider() {
        // Registering the provider under this authority gives Picasso the context it expects to
        // find from app start-up.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.h2net.WhatsCaption.com.squareup.picasso");
    }

    static File file(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        // An existing file with the same name is overwritten, so tests can write it again with new
        // content.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /** Runs the main looper until the condition holds, as the app's background reads come back. */
    static void settle(BooleanSupplier done) {
        // Up to 500 rounds, each running the main looper and then sleeping 10 ms, allow roughly
        // five seconds before the wait fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so results posted back to the main thread
            // are seen as soon as they land.
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so that helpers without a throws clause can
                // use this loop.
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static AlertDialog dialog() {
        // The cast assumes the latest dialog is an appcompat AlertDialog. A platform dialog would
        // fail here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog showing last; its listener runs from the main looper. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title() {
        // The title is read from appcompat's own title view inside the dialog.
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static File folder() {
        return new File(ImageFileUtils.getGalleryDir(RuntimeEnvironment.getApplication()), "trip");
    }

    /** The viewer as the gallery opens it: the folder's images and the tapped one. */
    private static ActivityController<ImgViewMainAct> viewer(int position, File... images) {
        ArrayList<String> paths = new ArrayList<>();
        for (File image : images) paths.add(image.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgViewMainAct.class)
                .putStringArrayListExtra("image_files", paths).putExtra("position", position);
        // setup() resumes the activity, and the idle that follows runs the page and caption
        // loading it posted.
        ActivityController<ImgViewMainAct> screen = Robolectric.buildActivity(ImgViewMainAct.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void swipeMovesCounterAndSubtitleAndAThumbnailTapJumps() throws IOException {
        File a = file(folder(), "a.jpg", "a"), b = file(folder(), "b.jpg", "b"), c = file(folder(), "c.jpg", "c");
        ImgViewMainAct act = viewer(0, a, b, c).get();

        // Moving the pager by hand changes the counter and subtitle only once the looper runs its
        // page callbacks.
        act.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is one-based: page index 2 of 3 shows "3" next to "/3".
        assertEquals("3", act.pageNumberText.getText().toString());
        assertEquals("/3", act.totalPageText.getText().toString());
        assertEquals("c.jpg", act.getSupportActionBar().getSubtitle().toString());

        act.showThumbnail(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is given an exact 1000 by 200 size and laid out, because a RecyclerView creates
        // no view holders before layout, and position 0 would otherwise have none to tap.
        act.thumbList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        act.thumbList.layout(0, 0, 1000, 200);
        act.thumbList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, act.viewPager.getCurrentItem());
        assertEquals("1", act.pageNumberText.getText().toString());
        assertEquals("a.jpg", act.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void deleteConfirmedRemovesTheImageFromDiskRecentsAndTheViewer() throws IOException {
        File a = file(folder(), "a.jpg", "a"), b = file(folder(), "b.jpg", "b"), c = file(folder(), "c.jpg", "c");
        ActivityController<ImgViewMainAct> screen = viewer(1, a, b, c);
        ImgViewMainAct act = screen.get();
        // b is added to recents so the test can check that deleting it also removes it there.
        RecentManager.addOrUpdateFile(act.prefs, 1, b);

        act.onOptionsItemSelected(new RoboMenuItem(act).setTitle(R.string.action_delete_image));
        // The delete action asks "Delete forever ?" first, and the file stays on disk until the
        // positive button is pressed.
        assertEquals("Delete forever ?", title());
        press(DialogInterface.BUTTON_POSITIVE);

        assertFalse(b.exists());
        for (Recent recent : RecentManager.getRecents(act.prefs)) assertFalse(recent.source.equals(b.getAbsolutePath()));
        ImgViewMainAct again = screen.get();
        assertEquals(2, again.imagePaths.size());
        assertFalse(again.imagePaths.contains(b.getAbsolutePath()));
        // After the middle image is deleted, the next one, c.jpg, takes its place.
        assertEquals("c.jpg", again.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void shareAsksHowToShareTheImageAndItsCaption() throws IOException {
        File a = file(folder(), "a.jpg", "a");
        file(folder(), "a.jpg_caption.txt", "beach day");
        ImgViewMainAct act = viewer(0, a).get();

        act.onOptionsItemSelected(new RoboMenuItem(act).setTitle(R.string.action_share_image));
        // The share dialog appears only after the caption has been read in the background, so the
        // test waits for it.
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFileCaptionShowsAndCanBeDeleted() throws IOException {
        File a = file(folder(), "a.jpg", "a");
        File captionFile = file(folder(), "a.jpg_caption.txt", "beach day");
        ImgViewMainAct act = viewer(0, a).get();
        TextView caption = act.viewPager.getChildAt(0).findViewById(R.id.tvCaptionView);
        // The caption text is loaded asynchronously into the page's caption view, so the test
        // waits for it.
        settle(() -> caption.getText().toString().equals("beach day"));

        caption.performClick();
        assertEquals("Caption: ", title());
        // The negative button of the caption dialog leads to a second dialog, whose positive
        // button deletes the caption file and closes the viewer.
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(captionFile.exists());
        assertTrue(act.isFinishing());
    }

    @Test
    public void withoutACaptionATapCreatesAFileCaptionAndOpensTheEditor() throws IOException {
        File a = file(folder(), "d.jpg", "d");
        ImgViewMainAct act = viewer(0, a).get();
        TextView caption = act.viewPager.getChildAt(0).findViewById(R.id.tvCaptionView);

        caption.performClick();
        // With no caption file, tapping offers "Create Caption:-", and confirming writes the image
        // name plus _caption.txt next to the image.
        assertEquals("Create Caption:-", title());
        press(DialogInterface.BUTTON_POSITIVE);

        File captionFile = new File(folder(), "d.jpg_caption.txt");
        assertTrue(captionFile.exists());
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(TextFileEditorForGalleryAct.class.getName(), editor.getComponent().getClassName());
        // The editor receives the new caption file's path in the filePath extra.
        assertEquals(captionFile.getAbsolutePath(), editor.getStringExtra("filePath"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void longPressOnTheImageOpensTheCropScreenForThatFile() throws IOException {
        File a = file(folder(), "a.jpg", "a");
        ImgViewMainAct act = viewer(0, a).get();

        // A long press on the photo hands the file to the crop screen in image_file and closes the
        // viewer.
        act.viewPager.getChildAt(0).findViewById(R.id.ivPhoto).performLongClick();
        Intent crop = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageChoseCropAct.class.getName(), crop.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), crop.getStringExtra("image_file"));
        assertTrue(act.isFinishing());
    }
}
