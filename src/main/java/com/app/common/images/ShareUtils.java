/*
 * Builds Android share intents for files, notes and captions. Files are exposed through the app's
 * FileProvider authority with read permission granted, and the intents are started with NEW_TASK
 * so that a non-activity context can launch them. A note without a usable image shares only its
 * text. Otherwise the image is downloaded through ImageDownloader and the user picks a share mode.
 * For gallery files, the caption is looked up first beside the file and then for its parent
 * folder, and is handed to an asynchronous reader callback.
 */
package com.app.common.images;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

import app.dialog.DeviceHelper;
import app.imagecrop.CloudNoteClickListener;
import eventstore.CaptionEventWriter;
import eventstore.EventLoader;
import app.zenledor.handlers.ContentLoaderTask;
import app.storage.FileSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareUtils {

    public static void shareFile(DeviceHelper helper, File image, String extraText) {
        helper.logDebug("fileShareUtil : file " + image.exists());
        Context ctx = helper.context;
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        Uri uri = FileProvider.getUriForFile(ctx.getApplicationContext(), "com.h2net.WhatsCaption.provider", image);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        if (extraText != null && !extraText.isEmpty()) {
            share.putExtra(Intent.EXTRA_TEXT, extraText);
        }
        share.setType(image.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : image.getName().toLowerCase().endsWith(".txt") ? "text/plain" : "image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            ctx.startActivity(share);
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the intent, the error is only logged, so the caller sees no
            // failure.
            helper.logDebug(ex.getLocalizedMessage());
        }
    }

    public static void shareNote(final FazlBaseAct act, final NoteNk note) {
        // A note has no image when its photo info or URL is null, the URL is empty, or the URL
        // equals NoImage. Such a note updates its cloud record and shares text only.
        if (note.getPhotoInfo() == null || note.getImageUrl() == null || note.getImageUrl().isEmpty() || note.getImageUrl().equals("NoImage")) {
            RecentManager.updateCloud(act.prefs, act.utils.getTimestampLong(), note);
            act.utils.shareText(note.content, "");
        } else {
            new ImageDownloader(act, note.getImageUrl(), new ImageDownloader.DownloadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onDownloaded(final File file) {
                    // A failed download falls back to text-only sharing, the same as the no-image
                    // path above.
                    if (file != null && file.exists()) {
                        String[] items = new String[]{
                                "Image Only",
                                "Text Only",
                                "Copy Text + Share image",
                                "🆕 Share Both (WA)"
                        };
                        AlertDialog.Builder dialog = new AlertDialog.Builder(act.utils.context);
                        dialog.setTitle("Share Options");
                        dialog.setIcon(R.drawable.bg_share);
                        // CloudNoteClickListener receives the chosen index among the four labels,
                        // together with the downloaded file and the note.
                        dialog.setItems(items, new CloudNoteClickListener(act, file, note));
                        dialog.setNegativeButton("Later", null);
                        dialog.create().show();

                    } else {
                        RecentManager.updateCloud(act.prefs, act.utils.getTimestampLong(), note);
                        act.utils.shareText(note.content, "");
                    }
                }
            });
        }
    }

    /**
     * A caption text file is shared as itself and recorded in RecentManager. For any other file,
     * CaptionFiles reads its caption into an EventLoader, and exceptions from that step are
     * ignored.
     */
    public static void shareDownloadedFile(final FazlBaseAct act, File file) {
        DeviceHelper helper = act.utils.deviceHelper;
        if (file.getName().endsWith("_caption.txt")) {
            shareFile(helper, file, "");
            RecentManager.addOrUpdateFile(act.prefs, act.utils.getTimestampValue(), file);
        } else {
            try {
                CaptionFiles.readCaption(file, new EventLoader(act, helper, file));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Lookup order is the file's own caption file, then the parent folder's caption. The file is
     * shared with no caption only when neither exists. Exceptions anywhere in the lookup are
     * ignored.
     */
    public static void shareWithCaption(DeviceHelper helper, File file) {
        if (file.getName().endsWith("_caption.txt")) {
            shareFile(helper, file, "");
        } else {
            try {
                File captionFile = CaptionFiles.captionFor(file);
                if (captionFile.exists()) {
                    FileSaver.readText(captionFile, new CaptionEventWriter(helper, file));
                } else {
                    File folder = file.getParentFile();
                    if (folder != null) {
                        captionFile = CaptionFiles.captionFor(folder);
                        if (captionFile.exists()) {
                            FileSaver.readText(captionFile, new ContentLoaderTask(helper, file, 4));
                            // Returning here stops the caption-less share below from also running.
                            return;
                        }
                    }
                    shareFile(helper, file, "");
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Directories are skipped. Regular files become provider URIs sent in one ACTION_SEND_MULTIPLE
     * with a wildcard type, so images and PDFs can go together. An empty list still fires the
     * intent, with no streams attached.
     */
    public static void shareMultiple(DeviceHelper helper, List<File> files, String caption) {
        Context ctx = helper.context;
        ArrayList<Uri> filesToSend = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) continue;
            Uri uri = FileProvider.getUriForFile(ctx.getApplicationContext(), "com.h2net.WhatsCaption.provider", file);
            filesToSend.add(uri);
        }

        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        share.putExtra(Intent.EXTRA_STREAM, filesToSend);
        share.setType("*/*");
        if (caption != null && !caption.isEmpty()) {
            share.putExtra(Intent.EXTRA_TEXT, caption);
        }
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(share);
        } catch (ActivityNotFoundException ex) {
            helper.logDebug(ex.getLocalizedMessage());
        }
    }
}
