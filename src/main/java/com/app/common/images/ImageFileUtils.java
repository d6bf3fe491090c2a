/*
 * Static helpers that name and create working files and folders under the app's private files
 * directory, write text, copy streams and seed a samples gallery. Most getters call mkdirs on
 * their folder at each call and then return a fixed name inside it. The caller therefore gets a
 * path whose parent exists but whose file may not. Because each getter returns one fixed name,
 * using the same getter again overwrites the earlier file. SampleCopyTask copies bundled raw
 * resources into the samples folder in the background and registers the three images with
 * RecentManager.
 */
package com.app.common.images;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import app.dialog.AppPrefs;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public final class ImageFileUtils {

    /**
     * The extension is appended exactly as given, so it must include its own dot: (dir, "a",
     * ".txt") gives dir/a.txt.
     */
    public static File childFile(File parent, String name, String ext) {
        return new File(parent, name + ext);
    }


    /**
     * Never overwrites. An existing name reports failure with a message, and content is written
     * only to a new file, using the platform default charset. The callback runs synchronously on
     * the caller's thread.
     */
    public static void writeTextFile(File dir, String name, String content, ResultCallback callback) {
        File outFile = new File(dir, name);
        if (outFile.exists()) {
            callback.onResult(false, "The file name already exists in this folder..");
        } else {
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                fos.write(content.getBytes());
                fos.close();
                callback.onResult(true, "done");
            } catch (IOException e) {
                callback.onResult(false, "Something Went Wrong\n\n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Deletes only the direct children of the temp folder; File.delete fails on a non-empty
     * subfolder, so such a subfolder stays. A null from listFiles (an I/O error) is treated like
     * an empty folder.
     */
    public static void clearTempImages(Context ctx) {
        try {
            File[] files = getTempDir(ctx).listFiles();
            if (files == null || files.length == 0) return;
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static File getCloudTempFile(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/dp/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return new File(imagesDir, "CloudTemp.jpg");
    }

    /**
     * If EXTERNAL_STORAGE is unset, getenv returns null and the File constructor throws
     * NullPointerException.
     */
    public static File getExternalStorageDir() {
        String path = System.getenv("EXTERNAL_STORAGE");
        return new File(path);
    }

    public static File getEditImageFile(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/dp/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return new File(imagesDir, "editImage.jpg");
    }

    public static File getTemporaryImageFile(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/dp/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return new File(imagesDir, "temporary.jpg");
    }

    public static File getTempDir(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/temp/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return imagesDir;
    }

    public static File getTemporaryGifFile(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/dp/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return new File(imagesDir, "temporary.gif");
    }

    public static File getGalleryDir(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/gallery/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return imagesDir;
    }

    public static File getGalleryNotesDir(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/gallery/notes/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return imagesDir;
    }

    /**
     * For content URIs, the extension comes from the resolver's MIME type, so image/png gives png;
     * an unknown or missing type gives null. Other URIs take the extension from the path, and the
     * result is empty when the path has none.
     */
    public static String getFileExtension(Context context, Uri uri) {
        if (Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
    }

    public static File getTemporaryPdfFile(Context ctx) {
        File imagesDir = new File(ctx.getFilesDir(), "images/dp/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        return new File(imagesDir, "temporary.pdf");
    }

    /**
     * Copies with a 1 KB buffer until read returns -1. Neither stream is flushed or closed here;
     * the caller owns both.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
    }

    /**
     * Uses only the first AppPrefs argument, for its context and for the recent-list entries. Each
     * resource is copied in its own try, so an IOException skips only that item. Only the .jpg
     * images are added to RecentManager. The caption texts and the PDF are copied without being
     * registered, and the task returns null because it has no result to deliver.
     */
    public static final class SampleCopyTask extends AsyncTask<AppPrefs, Integer, File> {
        @Override
        public final File doInBackground(AppPrefs... prefs) {
            Context ctx = prefs[0].context;
            File dir = getSamplesDir(ctx);

            //copy sample images from raw
            InputStream input = ctx.getResources().openRawResource(R.raw.believer);
            File outFile = new File(dir, "believer.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                copyStream(input, fos);
                fos.close();
                input.close();
                RecentManager.addOrUpdateFile(prefs[0], 0, outFile);
            } catch (IOException ignored) {
            }

            //copy sample caption from raw

            input = ctx.getResources().openRawResource(R.raw.believer_caption);
            // The name is the image name plus _caption.txt, the same suffix ShareUtils checks when
            // it recognises caption files.
            outFile = new File(dir, "believer.jpg_caption.txt");
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                copyStream(input, fos);
                fos.close();
                input.close();
            } catch (IOException ignored) {
            }

            input = ctx.getResources().openRawResource(R.raw.thank17);
            outFile = new File(dir, "thank17.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                copyStream(input, fos);
                fos.close();
                input.close();
                RecentManager.addOrUpdateFile(prefs[0], 0, outFile);
            } catch (IOException ignored) {
            }

            input = ctx.getResources().openRawResource(R.raw.gm);
            outFile = new File(dir, "gm.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                copyStream(input, fos);
                fos.close();
                input.close();
                RecentManager.addOrUpdateFile(prefs[0], 0, outFile);
            } catch (IOException ignored) {
            }

            input = ctx.getResources().openRawResource(R.raw.folder_caption);
            outFile = new File(dir, "folder_caption.txt");
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                copyStream(input, fos);
                fos.close();
                input.close();
            } catch (IOException ignored) {
            }

            input = ctx.getResources().openRawResource(R.raw.pdf_sample);
            outFile = new File(dir, "pdf_sample.pdf");
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                copyStream(input, fos);
                fos.close();
                input.close();
            } catch (IOException ignored) {
            }

            return null;
        }
    }

    /**
     * Returns images/gallery/Samples under the files directory, creating each level from images
     * downward when it is missing.
     */
    public static File getSamplesDir(Context context) {
        File dir = new File(context.getFilesDir(), "images/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(context.getFilesDir(), "images/gallery/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(context.getFilesDir(), "images/gallery/Samples/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * success gives the outcome. In writeTextFile, msg is "done" on success, or otherwise a reason
     * meant for the user.
     */
    public interface ResultCallback {
        void onResult(boolean success, String msg);

    }

}
