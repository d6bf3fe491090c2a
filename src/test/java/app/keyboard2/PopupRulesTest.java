/*
 * Robolectric tests of the keyboard's popups and image sending. Each test builds a KeyboardHost,
 * optionally with the MIME type its field accepts, and reaches its KeyboardController. It then
 * drives the files gallery, the alert popup, ImageSender or the keyboard menu directly. Results
 * are checked in three places: the files written, the content the host received, and the text left
 * in the host's field. Work posted to the main looper is drained with KeyboardHost.idle() before
 * anything is checked.
 */
package app.keyboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ShadowGifImageView;
import com.google.firebase.auth.FirebaseAuth;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.kb.KeyboardHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.keyboard.KeyboardController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PopupRulesTest {
    /**
     * Application context, used only to find the gallery directory that the keyboard's file popups
     * list.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes a 4x4 ARGB bitmap as a PNG at quality 100 and returns the file. The extension in name
     * is not checked against the bytes, so a file named "cat.jpeg" still holds PNG data.
     */
    private File image(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pdfPageIsSavedAsJpegIntoAJpgFile() throws Exception {
        // The host's field accepts "image/png", and the gallery is shown so that filesPopup exists
        // to hand to the save handler.
        KeyboardController keyboard = new KeyboardHost("image/png").keyboard.controller;
        keyboard.showFilesGallery();
        // An 8x8 bitmap stands for a ready page; the file it is saved to is then read back from
        // the alert popup's imageFile.
        new BitmapSaveHandler(keyboard.filesPopup).onBitmapReady(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        File page = keyboard.alertPopup.imageFile;
        assertTrue(page.getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(page)) {
            // JPEG data always begins with the bytes FF D8, so these two reads prove the content
            // is JPEG and not just that the name ends in ".jpg".
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void imageWithACaptionOffersToInsertBoth() throws Exception {
        // A caption lives in a sibling file named as the image's full path plus "_caption.txt", so
        // bird.png gets bird.png_caption.txt holding "A bird".
        File folder = new File(ImageFileUtils.getGalleryDir(app), "birds");
        folder.mkdirs();
        File image = image(folder, "bird.png");
        java.nio.file.Files.writeString(new File(image.getAbsolutePath() + "_caption.txt").toPath(), "A bird");
        KeyboardHost host = new KeyboardHost("image/png");
        KeyboardController keyboard = host.keyboard.controller;
        keyboard.showFilesGallery();
        keyboard.filesPopup.fileListener.onFileSelected(image);
        android.view.View mid = keyboard.alertPopup.getContentView().findViewById(R.id.tvMid);
        // The middle button becomes visible only after posted work runs. The loop polls up to 200
        // times with 10 ms sleeps, about two seconds, idling the looper each time before the
        // click.
        for (int i = 0; i < 200 && mid.getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(10);
            KeyboardHost.idle();
        }
        mid.performClick();
        // One click must insert both parts: one content item received by the host and the caption
        // text in the field.
        assertEquals(1, host.received.size());
        assertEquals("A bird", host.field.getText().toString());
    }

    @Test
    public void jpegImageIsInsertedLikeAJpg() throws Exception {
        KeyboardHost host = new KeyboardHost("image/png");
        KeyboardController keyboard = host.keyboard.controller;
        // The assertion runs inside the callback, so a failed send fails the test only if the
        // callback is actually invoked.
        ImageSender.sendImageFile(image(ImageFileUtils.getGalleryDir(app), "cat.jpeg"), keyboard.contentCommitter, keyboard.deviceHelper,
                (success, message) -> assertTrue(success));
        assertEquals(1, host.received.size());
    }

    @Test
    public void imageTheFieldRefusesIsNotReportedAsInserted() throws Exception {
        // No MIME types are given, so the field refuses the image.
        KeyboardHost host = new KeyboardHost();
        KeyboardController keyboard = host.keyboard.controller;
        // Starts as true, so the final assertion fails both when the callback reports success and
        // when it never runs.
        AtomicBoolean inserted = new AtomicBoolean(true);
        ImageSender.sendImageFile(image(ImageFileUtils.getGalleryDir(app), "dog.png"), keyboard.contentCommitter, keyboard.deviceHelper,
                (success, message) -> inserted.set(success));
        KeyboardHost.idle();
        assertFalse(inserted.get());
        assertEquals(0, host.received.size());
    }

    @Test
    public void emptyCloudAccountShowsThePlaceholderNote() {
        // A unique email from nanoTime gives an account with no notes, so only the placeholder can
        // appear.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("empty" + System.nanoTime() + "@mail.test", "secret1");
        KeyboardHost host = new KeyboardHost();
        // Row 2 of the keyboard menu list opens the cloud notes popup, whose adapter is checked
        // below.
        KeyboardHost.row(host.keyboard.controller.rootLayout, R.id.rvKbMenu, 2).performClick();
        KeyboardHost.idle();
        CloudNotesPopup popup = host.keyboard.controller.cloudNotesPopup;
        // An empty account yields one placeholder entry rather than an empty list.
        assertEquals(1, popup.notesAdapter.notes.size());
        assertEquals("You don't have any Notes", popup.notesAdapter.notes.get(0).name);
        // Signs out so the next test does not start with this account.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void tappedBreadcrumbOpensThatFolder() throws Exception {
        File trips = new File(ImageFileUtils.getGalleryDir(app), "trips");
        new File(trips, "2024").mkdirs();
        KeyboardController keyboard = new KeyboardHost().keyboard.controller;
        keyboard.showFilesGallery();
        // After trips/2024 is opened, breadcrumb row 1 stands for trips; tapping its text must
        // make trips the current folder.
        keyboard.filesPopup.openFolder(new File(trips, "2024"));
        KeyboardHost.row(keyboard.filesPopup.getContentView(), R.id.rvImageGalleryFolders, 1).findViewById(R.id.tvContent).performClick();
        assertEquals(trips.getAbsolutePath(), keyboard.filesPopup.currentFolder.getAbsolutePath());
    }

    /**
     * The Config instruments the gif library package and installs ShadowGifImageView, so the
     * gallery's gif image views can hold drawables under Robolectric.
     */
    @Test
    @Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifImageView.class)
    public void archiveRowDropsTheThumbnailOfTheFileItReplaces() throws Exception {
        File songs = new File(ImageFileUtils.getGalleryDir(app), "songs");
        File zips = new File(ImageFileUtils.getGalleryDir(app), "zips");
        songs.mkdirs();
        zips.mkdirs();
        new File(songs, "a.mp3").createNewFile();
        new File(zips, "b.zip").createNewFile();
        KeyboardController keyboard = new KeyboardHost().keyboard.controller;
        keyboard.showFilesGallery();
        keyboard.filesPopup.openFolder(songs);
        // Thumbnail view of row 0 while the folder of one mp3 file is shown; it must have a
        // drawable.
        ImageView thumb = KeyboardHost.row(keyboard.filesPopup.getContentView(), R.id.rvImageGallery, 0).findViewById(R.id.givImgs);
        assertNotNull(thumb.getDrawable());
        keyboard.filesPopup.openFolder(zips);
        View root = keyboard.filesPopup.getContentView();
        // Measures the popup at exactly 720 px wide with height spec 0 (unspecified), then lays it
        // out, so the RecyclerView rebinds row 0 to the zip folder.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The same ImageView is reused for b.zip, and its old drawable must be cleared rather than
        // still show the mp3 thumbnail.
        assertEquals(thumb, KeyboardHost.row(root, R.id.rvImageGallery, 0).findViewById(R.id.givImgs));
        assertNull(thumb.getDrawable());
    }
}
