/*
 * Tests the crop screen from its start intents to the saved result. Activities are started with a
 * file to overwrite, with no file at all, or with a cloud note and a shared image. The shared
 * ImgViewMainActTest helpers press the source dialog's buttons, read dialog titles and wait on the
 * main looper until the cropper's background work comes back. Setup must pin the cropper's texture
 * limit and register Picasso's provider before any screen is built.
 */
package com.app.common.images;

import static com.app.common.images.ImgViewMainActTest.dialog;
import static com.app.common.images.ImgViewMainActTest.press;
import static com.app.common.images.ImgViewMainActTest.settle;
import static com.app.common.images.ImgViewMainActTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.app.common.cloud.NoteNk;
import com.app.common.cloud.PhotoNk;
import com.canhub.cropper.CropImageView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.RecentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageChoseCropActTest {

    /**
     * Robolectric has no GPU: the cropper's EGL probe for the largest texture cannot run here, so
     * its cached limit is set to the size a device reports at least (2048).
     */
    @Before
    public void noGpuHere() throws ReflectiveOperationException {
        // The field is static, so it is set on null, and every cropper in the run uses this limit
        // until it is changed again.
        Field limit = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        limit.setAccessible(true);
        limit.setInt(null, 2048);
        // A @Before method of another test class does not run here, so the Picasso provider is
        // registered by calling it directly.
        new ImgViewMainActTest().picassoProvider();
    }

    private static File jpeg(String name, int width, int height) throws IOException {
        File dir = new File(ImageFileUtils.getGalleryDir(RuntimeEnvironment.getApplication()), "crop");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is a blank ARGB bitmap written as JPEG at quality 90, so only its width
            // and height matter to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static ImageChoseCropAct start(Intent intent) {
        // setup() takes the activity through create, start and resume. Idling the main looper
        // afterwards shows what was posted in those steps, such as the source dialog.
        ImageChoseCropAct act = Robolectric.buildActivity(ImageChoseCropAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /** The crop view has the image once the cropper's background load has come back. */
    private static CropImageView loaded(ImageChoseCropAct act) {
        CropImageView crop = act.findViewById(R.id.ivDpSet);
        // getCroppedImage() stays null until the image has loaded, so polling it shows when the
        // crop view can be used.
        settle(() -> crop.getCroppedImage() != null);
        return crop;
    }

    @Test
    public void aGalleryImageIsRotatedAndSavedOverTheGivenFile() throws IOException {
        File target = jpeg("given.jpg", 40, 40);
        // The picked image is 300 by 100, landscape, so one quarter turn makes it portrait, 100 by
        // 300. The height-over-width check below depends on this.
        File picked = jpeg("picked.jpg", 300, 100);
        ImageChoseCropAct act = start(new Intent(RuntimeEnvironment.getApplication(), ImageChoseCropAct.class)
                .putExtra("image_file", target.getAbsolutePath()));

        assertEquals("Image From", title());
        // In the source dialog titled "Image From", the negative button picks from the gallery,
        // which shows up as an ACTION_PICK started for a result.
        press(DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // This feeds the picked file back as if the gallery had returned it, so the crop view
        // loads the 300 by 100 image.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        loaded(act);

        act.findViewById(R.id.tvRotateDp).performClick();
        // Rotation is applied asynchronously, so the test waits until the view reports 90 degrees
        // before it saves.
        settle(() -> act.<CropImageView>findViewById(R.id.ivDpSet).getRotatedDegrees() == 90);
        act.findViewById(R.id.tvSaveDp).performClick();

        // The given file was 40 by 40. Reading it back after saving proves it was overwritten with
        // the rotated crop.
        byte[] bytes = Files.readAllBytes(target.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertTrue(saved.getHeight() > saved.getWidth());
        // The saved file also becomes the newest entry in the recents list.
        assertEquals(target.getAbsolutePath(), RecentManager.getRecents(act.prefs).get(0).source);
        assertTrue(act.isFinishing());
    }

    @Test
    public void cancelInTheSourceChoiceClosesTheScreen() {
        ImageChoseCropAct act = start(new Intent(RuntimeEnvironment.getApplication(), ImageChoseCropAct.class));
        // The neutral button of the source dialog cancels, and cancelling closes the crop screen.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(act.isFinishing());
    }

    @Test
    public void aCloudNotePhotoIsScaledStoredAndPutOnTheNote() throws IOException {
        String me = "crop" + System.nanoTime() + "@mail.test";
        // The note is created for a real signed-in user whose uid owns it, so the screen can write
        // to it.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(me, "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        NoteNk note = new NoteNk("trip", uid, 20240101000001L);
        note.id = FirebaseFirestore.getInstance().collection("nk_notes").add(note).getResult().getId();
        File shared = jpeg("big.jpg", 900, 700);
        // With the image passed as EXTRA_STREAM, no source dialog appears and the cropper loads
        // the shared file right away.
        ImageChoseCropAct act = start(new Intent(RuntimeEnvironment.getApplication(), ImageChoseCropAct.class)
                .putExtra("note_id", note.id).putExtra("note", note).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)));

        loaded(act);
        act.findViewById(R.id.tvSaveDp).performClick();
        // Saving a note photo finishes only after the scaling and the upload are done, so the test
        // waits on isFinishing.
        settle(act::isFinishing);

        NoteNk stored = FirebaseFirestore.getInstance().collection("nk_notes").document(note.id).get().getResult()
                .toObject(NoteNk.class);
        PhotoNk photo = stored.getPhotoInfo();
        // The longer side is scaled to 550 px (the bitmap scaling may round down by one).
        assertEquals(550, photo.width, 1);
        // 900 by 700 scaled so the longer side is 550 gives 700 × 550 / 900 = 427.8, which is kept
        // as 427.
        assertEquals(427, photo.height, 1);
        // The recorded size must equal the length of the stored file that url300 points to.
        assertEquals(photo.size, new File(Uri.parse(photo.url300).getPath()).length());
        assertEquals("image saved", title());
    }
}
