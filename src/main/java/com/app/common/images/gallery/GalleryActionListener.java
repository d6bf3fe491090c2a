/*
 * Handles what the gallery screen does with a file or folder: it shows caption dialogs and option
 * menus, opens files by type, shares them, and shows or hides the selection bar. Every method
 * works through the ImageGalleryAct given to the constructor, using its context, utils, current
 * file list, selected paths and selection layout. Dialog buttons pass this instance, or the
 * activity, plus the item to listener objects, and those listeners do the follow-up work. Opening
 * sends folders back to the activity, PDFs and images to viewer activities, text files to an
 * options dialog and any other file to an outside app.
 */
package com.app.common.images.gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.h2net.WhatsCaption.R;
import com.app.common.images.ImgViewMainAct;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.launcher.RecentManager;
import com.rajat.pdfviewer.PdfViewerActivity;

import app.util.FileUtils;

import app.imagecrop.CaptionDeleteListener;
import app.imagecrop.FileOptionsListener;
import app.imagecrop.ImageActionListener;
import app.imagecrop.TextEditClickListener;

import app.caption.AddFolderCaptionListener;
import app.caption.AddParentFolderCaptionClick;
import app.caption.DeleteConfirmListener;
import app.caption.DeleteDialogListener;
import app.caption.ShareFileDialogClick;
import app.caption.AddFileCaptionClick;
import app.caption.FileActionDialogListener;
import app.caption.FileOptionsDialogClick;
import app.caption.GalleryItemData;
import app.caption.AddOwnCaptionListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Also acts as the adapter's selection listener. Its only field is the activity reference, so one
 * instance can serve every item in the gallery.
 */
public final class GalleryActionListener implements FileAdapter.SelectionListener {
    /**
     * Every method reads or changes state through this reference. None of them keeps state of its
     * own.
     */
    public final ImageGalleryAct activity;


    public GalleryActionListener(ImageGalleryAct activity) {
        this.activity = activity;
    }

    // ── Caption dialog ────────────────────────────────────────────────────────

    public final void showCaptionDialog(GalleryItemData item) {
        // Chooses one of four dialogs from two flags: whether the item is a folder and whether it
        // already has a caption. Each branch assigns the dialog, so the single show call at the
        // end always has one to show.
        File file = item.file;
        Dialog dialog;

        if (file.isDirectory()) {
            // The device memory root gets only a toast and no dialog. The check compares absolute
            // path strings.
            if (activity.deviceMemoryFolder.getAbsolutePath().equals(file.getAbsolutePath())) {
                activity.utils.showToast("Device Memory !!", 1);
                return;
            }
            if (item.hasCaption) {
                // A caption inherited from the folder gets a header in front of it. For example,
                // the text "Hello" becomes "\n📁 Folder Caption:\nHello". A caption of the item's
                // own is shown as it is.
                String msg = item.folderCaption
                        ? "\n📁 Folder Caption:\n" + item.captionText
                        : item.captionText;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
                builder.setTitle("📁 Folder Caption");
                builder.setMessage(msg);
                builder.setPositiveButton("Edit Content", new CaptionDeleteListener(this, item, 1));
                builder.setNegativeButton("Delete Caption File", new DeleteConfirmListener(this, item));
                builder.setNeutralButton("Cancel", null);
                dialog = builder.create();
            } else {
                String msg = "\nAdd a caption for all files in this folder.\n-------\nThis caption will copy when any file sharing from inside this (except those files have separate Caption file..)";
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
                builder.setTitle("📁 Folder Caption");
                builder.setMessage(msg);
                builder.setPositiveButton("Add Folder Caption", new AddFolderCaptionListener(this, item));
                builder.setNegativeButton("Cancel", null);
                dialog = builder.create();
            }
        } else {
            if (item.hasCaption) {
                String msg = item.folderCaption
                        ? "\n📁 Folder Caption:\n" + item.captionText
                        : item.captionText;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
                // A file that shows its folder's caption keeps the folder title. Otherwise the
                // title names the file, for example "File Caption: photo.jpg".
                String title = item.folderCaption ? "📁 Folder Caption"
                        : "File Caption: " + file.getName();
                builder.setTitle(title);
                builder.setMessage(msg);
                builder.setPositiveButton("Edit Content", new TextEditClickListener(this, item, 1));
                builder.setNegativeButton("Delete Caption File", new DeleteDialogListener(this, item));
                builder.setNeutralButton("Cancel", null);

                // A file that shows only its folder's caption gets a choice to give it a caption of
                // its own in place of Delete Caption File, as the viewer's caption dialog does.
                if (item.folderCaption) {
                    builder.setNegativeButton("Add File Caption", new AddOwnCaptionListener(this, file));
                }
                dialog = builder.create();
            } else {
                String msg = "\n🖼 File Caption: - You can create caption for this file only. And it will be copied while sharing the image.\n\n📁 Folder Caption: - \nYou can create caption for the containing folder. Then it will be applied to the all files inside this file containing folder. After that any of the files sharing from the folder, the folder caption will be copied together. So Chose";
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
                builder.setTitle("Create Caption:-");
                builder.setMessage(msg);
                // Both create options receive the file itself. The folder option is not given the
                // parent folder, so its listener works from the file.
                builder.setPositiveButton("+ For this File Only", new AddFileCaptionClick(this, file));
                builder.setNegativeButton("+ 📁 Folder Caption", new AddParentFolderCaptionClick(this, file));
                builder.setNeutralButton("Cancel", null);
                dialog = builder.create();
            }
        }
        dialog.show();
    }

    // ── Open file ─────────────────────────────────────────────────────────

    public final void openFile(File file) {
        // The name is lower-cased once, so extension tests ignore case. For example, "Report.PDF"
        // becomes "report.pdf" and goes to the PDF viewer.
        String name = file.getName().toLowerCase();
        if (file.isDirectory()) {
            activity.openFolder(file);
            return;
        }
        boolean isTxt = file.getName().toLowerCase().endsWith(".txt");
        boolean isPdf = name.endsWith(".pdf");
        // The image test is done by FileUtils and not by one extension. Because PDF is tested
        // first, a file goes to the first matching handler.
        boolean isImage = FileUtils.isImageFile(file);
        if (file.isDirectory()) {
            activity.openFolder(file);
        } else if (isPdf) {
            openPdfFile(file);
        } else if (isImage) {
            openImageFile(file);
        } else if (isTxt) {
            openTxtFile(file);
        } else {
            openFileExternal(file);
        }
    }

    private void openTxtFile(File file) {
        // The four list rows go to FileOptionsDialogClick, which gets the activity rather than
        // this listener. The click listener receives the index of the row in this array.
        String[] options = {"Open in Viewer", "Edit text", "Rename", "Delete File Forever"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
        builder.setTitle(file.getName());
        builder.setItems(options, new FileOptionsDialogClick(activity, file));
        builder.setPositiveButton("Share As File", new ShareFileDialogClick(activity, file));
        builder.setNeutralButton("Share content", new ImageActionListener(activity, file, 1));
        builder.setNegativeButton("Okay", null);
        builder.create().show();
    }

    private void openPdfFile(File file) {
        Context context = activity.ctx;
        // The viewer reads these extras by their string keys: the absolute path as the URL, the
        // file name as the title, no directory, download turned off and not from assets.
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("pdf_file_url", file.getAbsolutePath());
        intent.putExtra("pdf_file_title", file.getName());
        intent.putExtra("pdf_file_directory", (String) null);
        intent.putExtra("enable_download", false);
        intent.putExtra("from_assests", false);
        // Sets static state on the viewer class before the launch. That state stays set for later
        // launches as well.
        PdfViewerActivity.Companion.setPDFFromPath(true);
        context.startActivity(intent);
    }

    private void openImageFile(File file) {
        // The image is recorded in the recents, with the current timestamp, before the viewer
        // opens.
        RecentManager.addOrUpdateFile(activity.prefs, activity.utils.getTimestampValue(), file);
        Context context = activity.ctx;
        Intent intent = new Intent(context, ImgViewMainAct.class);
        ArrayList<String> paths = new ArrayList<>();
        int position = 0;
        int index = 0;
        // Builds the list of paths from the activity's current listing, in order, keeping only
        // files that exist and are images. The position counts images only. For example, opening
        // b.png from [dirA, a.jpg, notes.txt, b.png] gives paths [a.jpg, b.png] and position 1,
        // because index goes up only when a path is added.
        for (File candidate : (ArrayList<File>) activity.currentFiles) {
            Log.d("img_listing", candidate.getName());
            String status;
            if (candidate.isDirectory()) {
                status = "NOT added file.isDirectory()";
            } else {
                if (candidate.exists() && FileUtils.isImageFile(candidate)) {
                    paths.add(candidate.getAbsolutePath());
                    Log.d("img_listing", "added this ");
                    if (candidate.getAbsolutePath().equals(file.getAbsolutePath())) {
                        Log.d("img_listing", "position = " + index);
                        position = index;
                    }
                    index++;
                    continue;
                }
                status = "NOT added this ";
            }
            Log.d("img_listing", status);
        }
        // Fall back to the first image when the position is out of range
        int start = position <= paths.size() - 1 ? position : 0;
        // If the listing holds no images, the list is empty, size−1 is −1, and so start is 0. The
        // viewer is still launched in that case.
        intent.putStringArrayListExtra("image_files", paths);
        intent.putExtra("position", start);
        // NEW_TASK lets the start succeed even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openFileExternal(File file) {
        Context context = activity.ctx.getApplicationContext();
        // FileProvider needs this authority to match a provider declared in the manifest. This
        // call sits outside the try below.
        Uri fileUri = FileProvider.getUriForFile(context,
                "com.h2net.WhatsCaption.provider", file);
        // The MIME type comes from the content resolver for the content URI. The ACTION_VIEW
        // intent carries that type.
        String mimeType = activity.getContentResolver().getType(fileUri);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(fileUri, mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Any failure to start, such as no app able to handle the type, is shown as an alert with
        // the exception's message. It is not thrown to the caller.
        try {
            activity.ctx.startActivity(intent);
        } catch (Exception e) {
            activity.utils.showAlert(e.getLocalizedMessage());
        }
    }

    // ── File actions menu ─────────────────────────────────────────────────

    public final void showFileMenu(File file) {
        AlertDialog.Builder builder;
        if (file.isDirectory()) {
            // The device memory root is handled the same way as in showCaptionDialog: a toast, and
            // no menu.
            if (activity.deviceMemoryFolder.getAbsolutePath().equals(file.getAbsolutePath())) {
                activity.utils.showToast("Device Memory !!", 1);
                return;
            }
            String[] options = {"Delete", "Rename", "Add/Edit Caption File for the Folder"};
            builder = new AlertDialog.Builder(activity.ctx);
            builder.setTitle(file.getName());
            // Folder rows go to FileOptionsListener with this instance. File rows go to
            // FileActionDialogListener. Each listener gets the index of the clicked row in its own
            // array.
            builder.setItems(options, new FileOptionsListener(this, file, 1));
        } else {
            String[] options = {"Delete it", "Rename", "Add/Edit Caption File"};
            builder = new AlertDialog.Builder(activity.ctx);
            builder.setTitle(file.getName());
            builder.setItems(options, new FileActionDialogListener(this, file));
        }
        builder.setNeutralButton("Cancel", null);
        builder.create().show();
    }

    public final void shareFile(File file) {
        if (file.isDirectory()) {
            // Folders only get a toast. Only plain files reach ShareUtils.
            activity.utils.showToast("Directory Couldn't Share", 1);
        } else {
            ShareUtils.shareDownloadedFile(activity, file);
        }
    }

    public final void updateCaptionVisibility(ArrayList<String> paths) {
        // The adapter's list is assigned here as it is and is not copied.
        activity.selectedPaths = paths;

        if (activity.selectedPaths.isEmpty()) {
            // The bar shows only while something is selected, and it blinks on every update with a
            // non-empty selection.
            activity.selectionLayout.setVisibility(View.GONE);
        } else {
            activity.selectionLayout.setVisibility(View.VISIBLE);
            activity.utils.animateView(activity.selectionLayout, R.anim.blink_fav_times_2);
        }
    }
}
