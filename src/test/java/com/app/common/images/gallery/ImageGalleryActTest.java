/*
 * Drives ImageGalleryAct under Robolectric as a user would, through intents, clicks, long-presses,
 * menu items and dialog buttons, then checks the files left on disk and the names the list adapter
 * holds. The static helpers build folders and files under the app's gallery directory, launch the
 * screen on a folder, work the latest AlertDialog, and lay out the list so a row's views can be
 * clicked. Every test uses its own subfolder name because all of them share one gallery directory.
 * Work that finishes on background threads is awaited with settle, which pumps the main looper
 * until a condition holds.
 */
package com.app.common.images.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.images.ImageFileUtils;
import com.canhub.cropper.CropImageView;
import com.h2net.WhatsCaption.R;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.AppPrefs;

/** The jobs of the files gallery, run through the screen as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifImageView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryActTest {

    /**
     * Every helper and test reaches the gallery, temp and samples directories through this
     * application context.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Resolves path against the gallery directory, so "trip/day1" yields gallery/trip/day1. mkdirs
     * makes any missing parents, and its false result for an existing folder is ignored, so a
     * second call returns the same directory unchanged.
     */
    static File folder(String path) {
        File dir = new File(ImageFileUtils.getGalleryDir(app()), path);
        dir.mkdirs();
        return dir;
    }

    /**
     * Creates or overwrites name in dir with the string's bytes in the platform charset, and
     * returns the File so tests can later check whether it still exists. Contents such as "x" do
     * not decode as images, so files written here only serve tests that look at names and
     * existence.
     */
    static File write(File dir, String name, String text) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /** Runs the main looper until the condition holds, as background reads come back. */
    static void settle(BooleanSupplier done) {
        // Each round idles the main looper first, so results posted back from background threads
        // are delivered before the condition is tested. With 300 rounds and a 10 ms sleep each, it
        // gives up with an AssertionError after roughly three seconds plus idle time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The gallery as the launcher and the recents open it: ImageGalleryAct.launch with a path. */
    static ImageGalleryAct open(File dir) {
        // Android creates the app's content providers at start; Picasso finds its context there.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.h2net.WhatsCaption.com.squareup.picasso");
        // The "path" extra names the folder to show; setup() takes the activity through create,
        // start and resume, so the list has been built when the instance is returned.
        Intent intent = new Intent(app(), ImageGalleryAct.class).putExtra("path", dir.getAbsolutePath());
        return Robolectric.buildActivity(ImageGalleryAct.class, intent).setup().get();
    }

    /**
     * Whatever ShadowDialog recorded last is cast, so a later dialog of another type fails here
     * with ClassCastException, and with no dialog yet the result is null.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets the work the button posts, such as the next dialog or a list
     * refresh, run before the test asserts on it.
     */
    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the input dialog of AppHelper.showInputDialog and confirms it. */
    static void answer(String text) {
        // The dialog's EditText is found by walking its window's decor view, so this works
        // whatever id the box has.
        findEdit(dialog().getWindow().getDecorView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none, in which case answer fails with a NullPointerException.
     */
    static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Names come straight from the adapter's files list in its order, so equality checks on this
     * list also check the sort and the filtering the screen applied.
     */
    static List<String> names(ImageGalleryAct act) {
        List<String> names = new ArrayList<>();
        for (File file : act.imageAdapter.files) names.add(file.getName());
        return names;
    }

    /** The row of the named entry, laid out as the list shows it. */
    static View row(ImageGalleryAct act, String name) {
        // Measuring and laying out the list at 1080 by 4000 pixels forces the RecyclerView to
        // create and bind holders for the rows that fit. A missing name gives index -1, and a row
        // below the 4000-pixel height has no holder; both end in a NullPointerException.
        int index = names(act).indexOf(name);
        RecyclerView list = act.imageRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Opening gallery/trip/day1 yields one breadcrumb per level from the gallery root. Back then
     * shows the parent folder, whose listing contains day1.
     */
    @Test
    public void opensTheGivenFolderWithBreadcrumbsAndBackGoesUp() {
        File day = folder("trip/day1");
        ImageGalleryAct act = open(day);

        assertEquals(day, act.currentFolder);
        List<String> crumbs = new ArrayList<>();
        for (app.caption.SelectedFile crumb : act.folderAdapter.items) crumbs.add(crumb.text);
        assertEquals(List.of("gallery", "trip", "day1"), crumbs);

        act.onBackPressed();
        assertEquals(day.getParentFile(), act.currentFolder);
        assertTrue(names(act).contains("day1"));
    }

    /**
     * The view-mode item switches the list to a three-column grid. The name-descending sort is
     * then checked on a newly opened activity, so the test passes only if the choice outlives the
     * instance that made it.
     */
    @Test
    public void menuSwitchesToTheGridAndSortsByNameDescending() throws IOException {
        File dir = folder("sort");
        write(dir, "a.jpg", "x");
        write(dir, "b.jpg", "x");
        ImageGalleryAct act = open(dir);

        // The item carries both the id and the menu's title string, as a real menu item would.
        act.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_mode).setTitle(act.getString(R.string.action_view_mode)));
        assertEquals(3, ((GridLayoutManager) act.imageRecycler.getLayoutManager()).getSpanCount());

        act.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_name_dsc).setTitle("Name DESCENDING"));
        assertEquals(List.of("b.jpg", "a.jpg"), names(open(dir)));
        // Choosing a sort must leave the caption-mode preference off.
        assertFalse(new AppPrefs(app()).isCaptionMode());
    }

    /**
     * The new-folder button opens the input dialog. Answering docs must create the directory and
     * refresh the list to show it, and only it.
     */
    @Test
    public void newFolderButtonAsksForANameAndCreatesIt() {
        File dir = folder("new");
        ImageGalleryAct act = open(dir);

        act.findViewById(R.id.tvNewFolder).performClick();
        answer("docs");

        assertTrue(new File(dir, "docs").isDirectory());
        assertEquals(List.of("docs"), names(act));
    }

    /**
     * The caption line of a row fills in from a background read of the _caption.txt file beside
     * the image, so the test waits for "hello" before tapping it. The dialog's negative button
     * then removes the caption and keeps a.jpg.
     */
    @Test
    public void deleteCaptionFileDeletesTheCaptionNotTheImage() throws IOException {
        File dir = folder("cap");
        File image = write(dir, "a.jpg", "x");
        File caption = write(dir, "a.jpg_caption.txt", "hello");
        ImageGalleryAct act = open(dir);
        TextView captionLine = row(act, "a.jpg").findViewById(R.id.tvCaptionText);
        settle(() -> captionLine.getText().toString().equals("hello"));

        captionLine.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(caption.exists());
        assertTrue(image.exists());
    }

    /**
     * Selecting any row shows the selection bar. Deleting the selection takes two confirmations:
     * the first removes b.txt and keeps the image with its caption, and the second, about the
     * caption pair, removes a.jpg and a.jpg_caption.txt together.
     */
    @Test
    public void deletingTheSelectionAsksAboutCaptionPartners() throws IOException {
        File dir = folder("sel");
        File image = write(dir, "a.jpg", "x");
        File caption = write(dir, "a.jpg_caption.txt", "hello");
        File text = write(dir, "b.txt", "x");
        ImageGalleryAct act = open(dir);
        row(act, "a.jpg").findViewById(R.id.cbSelect).performClick();
        row(act, "b.txt").findViewById(R.id.cbSelect).performClick();
        assertEquals(View.VISIBLE, act.selectionLayout.getVisibility());

        act.findViewById(R.id.tvDeleteSelected).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(text.exists());
        assertTrue(image.exists() && caption.exists());

        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(image.exists() || caption.exists());
    }

    /**
     * A plain tap on a PDF row starts PdfViewerActivity with the file's absolute path in the
     * pdf_file_url extra; getNextStartedActivity takes that intent off the shadow's queue.
     */
    @Test
    public void tappingAPdfOpensItInThePdfViewer() throws IOException {
        File dir = folder("pdf");
        File pdf = write(dir, "report.pdf", "%PDF-1.4");
        ImageGalleryAct act = open(dir);

        row(act, "report.pdf").performClick();

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), started.getStringExtra("pdf_file_url"));
    }

    /**
     * The new-PDF button launches a picker for application/pdf. The picked file's Uri is handed
     * back as its result, and the save-here bar copies it into the open folder. Only the .pdf
     * ending of the new name is checked, since the name may differ from doc.pdf.
     */
    @Test
    public void newPdfButtonImportsThePickedPdfIntoTheOpenFolder() throws IOException {
        File dir = folder("pdfin");
        File picked = write(folder("pdfsrc"), "doc.pdf", "%PDF-1.4");
        ImageGalleryAct act = open(dir);

        act.findViewById(R.id.tvNewPdf).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("application/pdf", pick.intent.getType());
        // receiveResult matches the pending request by its intent and delivers RESULT_OK with the
        // picked Uri as data.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        act.saveHereLayout.performClick();

        assertEquals(1, dir.list().length);
        assertTrue(dir.list()[0].endsWith(".pdf"));
    }

    /**
     * Two JPEGs, 2000 and 100 pixels wide, are shared with ACTION_SEND_MULTIPLE as another app
     * would send them. After opening the received folder and saving there, the wide one comes back
     * 900 wide and the narrow one keeps its 100, so images are narrowed to 900 and not widened.
     */
    @Test
    public void sharedImagesAreScaledAndSavedIntoTheFolderChosen() throws IOException {
        File source = folder("shared");
        ArrayList<Uri> streams = new ArrayList<>();
        for (int width : new int[]{2000, 100}) {
            File image = new File(source, width + ".jpg");
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(width, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            streams.add(Uri.fromFile(image));
        }
        Intent share = new Intent(app(), ImageGalleryAct.class).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        ImageGalleryAct act = Robolectric.buildActivity(ImageGalleryAct.class, share).setup().get();
        File dir = folder("received");
        act.openFolder(dir);
        act.saveHereLayout.performClick();

        List<Integer> widths = new ArrayList<>();
        for (File saved : dir.listFiles()) widths.add(BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // listFiles has no fixed order, so the widths are sorted before comparing.
        widths.sort(null);
        assertEquals(List.of(100, 900), widths);
    }

    /**
     * Long-pressing a folder's row opens its menu. The first entry followed by the confirm button
     * must remove the folder along with the file inside it and leave the listing empty.
     */
    @Test
    public void deletingAFolderFromItsMenuRemovesItWithItsFiles() throws IOException {
        File dir = folder("menudel");
        File sub = folder("menudel/sub");
        write(sub, "in.jpg", "x");
        ImageGalleryAct act = open(dir);

        row(act, "sub").findViewById(R.id.rlMain).performLongClick();
        shadowOf(dialog().getListView()).performItemClick(0);
        press(DialogInterface.BUTTON_POSITIVE);

        assertFalse(sub.exists());
        assertEquals(List.of(), names(act));
    }

    /**
     * Entry 2 of the folder menu opens the editor on the folder's folder_caption.txt, and the loop
     * runs it twice to check that a second request works too. Each settle round moves the clock
     * 500 ms so delayed posts run. getNextStartedActivity consumes the intent it returns, so the
     * second pass sees only a new start.
     */
    @Test
    public void folderMenuOpensTheFolderCaptionFileEachTime() {
        File sub = folder("fcap/sub");
        ImageGalleryAct act = open(sub.getParentFile());
        for (int i = 0; i < 2; i++) {
            row(act, "sub").findViewById(R.id.rlMain).performLongClick();
            shadowOf(dialog().getListView()).performItemClick(2);
            // A one-element array is used because the lambda may only capture effectively final
            // locals yet has to hand the intent out.
            Intent[] editor = new Intent[1];
            settle(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return (editor[0] = shadowOf(act).getNextStartedActivity()) != null;
            });
            assertEquals(new File(sub, "folder_caption.txt").getAbsolutePath(), editor[0].getStringExtra("filePath"));
        }
    }

    /**
     * A result with request code 143 and no data is enough to show the crop panel. With a 40 by 30
     * bitmap loaded, one rotate tap turns it 90 degrees, and save writes a single .jpg into the
     * open folder and hides the panel.
     */
    @Test
    public void cropPanelRotatesAndSavesAJpegIntoTheFolder() {
        File dir = folder("crop");
        ImageGalleryAct act = open(dir);
        act.onActivityResult(143, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, act.dpSettingsView.getVisibility());
        CropImageView crop = act.findViewById(R.id.ivDpSet);
        crop.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Runs whatever setImageBitmap posted before the rotate and save buttons are pressed.
        shadowOf(Looper.getMainLooper()).idle();

        act.findViewById(R.id.tvRotateDp).performClick();
        act.findViewById(R.id.tvSaveDp).performClick();

        assertEquals(90, crop.getRotatedDegrees());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals(View.GONE, act.dpSettingsView.getVisibility());
    }

    /**
     * doInBackground is called directly, so the sample files are copied on this thread before the
     * screen opens. The expected order puts folder_caption.txt first, the other files by name, and
     * the image's caption file last.
     */
    @Test
    public void sampleFilesAreCopiedOnFirstRunAndListedWithCaptionsLast() {
        new ImageFileUtils.SampleCopyTask().doInBackground(new AppPrefs(app()));

        ImageGalleryAct act = open(ImageFileUtils.getSamplesDir(app()));

        assertEquals(List.of("folder_caption.txt", "believer.jpg", "gm.jpg", "pdf_sample.pdf", "thank17.jpg",
                "believer.jpg_caption.txt"), names(act));
    }

    /**
     * A shared image is received and the chosen folder is deleted before saving. The imported copy
     * must still be in the temp directory, as the only file there.
     */
    @Test
    public void savingIntoAFolderThatIsGoneKeepsTheImportedImage() throws IOException {
        File image = new File(folder("pick"), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Uri> streams = new ArrayList<>(List.of(Uri.fromFile(image)));
        Intent share = new Intent(app(), ImageGalleryAct.class).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        ImageGalleryAct act = Robolectric.buildActivity(ImageGalleryAct.class, share).setup().get();
        File dir = folder("gone");
        act.openFolder(dir);
        // The folder is empty, so delete() succeeds and the save targets a missing directory.
        dir.delete();
        act.saveHereLayout.performClick();

        assertEquals(1, ImageFileUtils.getTempDir(app()).list().length);
    }

    /**
     * Each pass long-presses a.jpg, takes menu entry 0, confirms, and then answers the second
     * dialog. Negative on the first pass must leave the file and positive on the second deletes
     * it, and neither pass may leave its path in selectedPaths.
     */
    @Test
    public void cancellingThePermanentDeleteKeepsTheFile() throws IOException {
        File dir = folder("permdel");
        File image = write(dir, "a.jpg", "x");
        ImageGalleryAct act = open(dir);
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(image.exists());
            row(act, "a.jpg").findViewById(R.id.rlMain).performLongClick();
            shadowOf(dialog().getListView()).performItemClick(0);
            press(DialogInterface.BUTTON_POSITIVE);
            press(button);
            assertFalse(act.selectedPaths.contains(image.getAbsolutePath()));
        }
        assertFalse(image.exists());
    }

    /**
     * The adapter's list is replaced by the external storage root and one image. Selecting all
     * must add only the image's path, leaving the root out.
     */
    @Test
    public void selectAllLeavesOutTheStorageRoot() throws IOException {
        File dir = folder("all");
        File image = write(dir, "a.jpg", "x");
        ImageGalleryAct act = open(dir);
        act.imageAdapter.files = new ArrayList<>(List.of(ImageFileUtils.getExternalStorageDir(), image));

        act.imageAdapter.selectAll(true);

        assertEquals(List.of(image.getAbsolutePath()), act.selectedPaths);
    }
}
