/*
 * Tests the folder gallery's file rules: how entries are ordered and sorted, how caption files are
 * named and created, and how renaming moves a caption along with its file. It also covers deleting
 * a selection that mixes a folder and a lone caption, and opening device storage only once the
 * storage permission is granted. The ImageGalleryActTest helpers build folders and files, open the
 * gallery on one and answer or press the dialogs that follow. GIF views run with a shadow, because
 * the instrumented GIF library cannot draw here.
 */
package com.app.common.images.gallery;

import static com.app.common.images.gallery.ImageGalleryActTest.answer;
import static com.app.common.images.gallery.ImageGalleryActTest.folder;
import static com.app.common.images.gallery.ImageGalleryActTest.names;
import static com.app.common.images.gallery.ImageGalleryActTest.open;
import static com.app.common.images.gallery.ImageGalleryActTest.press;
import static com.app.common.images.gallery.ImageGalleryActTest.settle;
import static com.app.common.images.gallery.ImageGalleryActTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import com.app.common.images.ImageFileUtils;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.caption.SelectedFile;

/** The rules the gallery's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifImageView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryRulesTest {

    @Test
    public void foldersComeFirstThenTheFolderCaptionAndCaptionFilesLast() throws IOException {
        File dir = folder("order");
        write(dir, "b.jpg", "x");
        write(dir, "a.jpg_caption.txt", "x");
        write(dir, "a.jpg", "x");
        write(dir, "folder_caption.txt", "x");
        new File(dir, "zoo").mkdir();
        new File(dir, "apple").mkdir();

        ImageGalleryAct act = open(dir);
        // Folders come first, in name order, then the folder caption, then images by name, and
        // caption files last.
        assertEquals(List.of("apple", "zoo", "folder_caption.txt", "a.jpg", "b.jpg", "a.jpg_caption.txt"), names(act));

        // The times are chosen so that the folder caption, at 2,000,000, is newer than b.jpg, at
        // 1,000,000. The ascending result still puts it first.
        new File(dir, "a.jpg").setLastModified(3_000_000L);
        new File(dir, "b.jpg").setLastModified(1_000_000L);
        new File(dir, "folder_caption.txt").setLastModified(2_000_000L);
        act.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_modified_asc).setTitle("Modified ASCENDING"));
        // The first two entries are the folders, so subList(2, 5) covers just the files being
        // sorted.
        assertEquals(List.of("folder_caption.txt", "b.jpg", "a.jpg"), names(act).subList(2, 5));
    }

    @Test
    public void captionFilesAreNamedAfterTheFileOrTheFolder() throws IOException {
        File dir = folder("naming");
        File image = write(dir, "a.jpg", "x");
        ImageGalleryAct act = open(dir);

        act.openCaptionFile(image);
        // For a folder, the caption file is folder_caption.txt inside that folder, not a name
        // built from the folder's name.
        act.openCaptionFile(dir);
        settle(() -> new File(dir, "a.jpg_caption.txt").exists() && new File(dir, "folder_caption.txt").exists());
        // Advancing the looper's clock by one second lets delayed posts run, such as starting the
        // editor.
        shadowOf(act.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(TextFileEditorForGalleryAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.openCaptionFile(new File(dir, "a.jpg_caption.txt"));
        // Opening a caption file does not create a caption for the caption.
        assertFalse(new File(dir, "a.jpg_caption.txt_caption.txt").exists());
    }

    @Test
    public void renameKeepsTheExtensionAndTakesTheCaptionAlong() throws IOException {
        File dir = folder("rename");
        write(dir, "a.jpg", "x");
        write(dir, "a.jpg_caption.txt", "hello");
        write(dir, "notes", "x");
        ImageGalleryAct act = open(dir);

        // Renaming the caption file to "trip" renames its image to trip.jpg and moves the caption
        // to trip.jpg_caption.txt. The extension of the image is kept.
        ImageGalleryAct.showRenameDialog(act, new File(dir, "a.jpg_caption.txt"));
        answer("trip");
        ImageGalleryAct.showRenameDialog(act, new File(dir, "notes"));
        // A file with no extension is renamed to exactly the new name.
        answer("memo");

        assertTrue(new File(dir, "trip.jpg").exists());
        assertTrue(new File(dir, "trip.jpg_caption.txt").exists());
        assertFalse(new File(dir, "a.jpg_caption.txt").exists());
        assertTrue(new File(dir, "memo").exists());
    }

    @Test
    public void deletingASelectedFolderRemovesItWholeAndALoneCaptionAsks() throws IOException {
        File dir = folder("del");
        File sub = folder("del/sub");
        write(sub, "in.jpg", "x");
        write(dir, "a.jpg", "x");
        File caption = write(dir, "a.jpg_caption.txt", "x");
        ImageGalleryAct act = open(dir);
        // The selection is set directly: a folder with an image inside, and a caption file whose
        // image is not selected.
        act.selectedPaths = new ArrayList<>(List.of(sub.getAbsolutePath(), caption.getAbsolutePath()));

        ImageGalleryAct.deleteSelectedFiles(act, false);

        // The folder is removed whole, with its contents, without any question.
        assertFalse(sub.exists());
        assertTrue(caption.exists());
        // The lone caption is removed only after the positive button of its confirmation is
        // pressed, and its image is never touched.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(caption.exists());
        assertTrue(new File(dir, "a.jpg").exists());
    }

    @Test
    public void deviceMemoryOpensOnlyWithStoragePermissionAndShowsItsCrumbs() {
        File device = ImageFileUtils.getExternalStorageDir();
        File download = new File(device, "Download/x");
        download.mkdirs();
        ImageGalleryAct act = open(folder("start"));

        // Without the storage permission, opening a folder on device storage is refused and the
        // current folder stays where it was.
        act.openFolder(download);
        assertEquals(folder("start"), act.currentFolder);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.openFolder(download);
        List<String> crumbs = new ArrayList<>();
        for (SelectedFile crumb : act.folderAdapter.items) crumbs.add(crumb.text);
        // The crumbs start with the gallery root's label, followed by the storage root's name and
        // each folder down to the one opened.
        assertEquals(List.of("gallery", device.getName(), "Download", "x"), crumbs);
    }
}
