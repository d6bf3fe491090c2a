/*
 * Fetches an image URL into one fixed file in the app's temp images folder on a background
 * AsyncTask and reports start and result through DownloadCallback on the UI thread. The
 * constructor starts the task at once, so callers only construct the object and wait for
 * onDownloaded. Glide's disk cache is tried first and its file is copied over. If that fails, the
 * URL is streamed directly into the same file. A null result means both paths failed.
 */
package com.app.common.images;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

public final class ImageDownloader {
    public Context context;
    public DownloadCallback callback;
    /**
     * Becomes false only when the direct-stream path produced the file.
     */
    public boolean useGlide = true;

    public interface DownloadCallback {
        void onStart();

        void onDownloaded(File file);
    }

    public ImageDownloader(Context context, String url, DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
        // Every download writes to this same name, so each new download replaces the previous one.
        String name = "share.jpg";
        new DownloadTask().execute(url, name);
    }

    @SuppressLint("StaticFieldLeak")
    public final class DownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        public final File doInBackground(String... params) {
            // params[0] is the URL and params[1] the target name, in the order the constructor
            // passes them to execute.
            String filename = params[1];
            File tempDir = ImageFileUtils.getTempDir(context);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            try {
                // Any earlier output is removed first, so the file is rewritten from scratch.
                File oldFile = new File(tempDir, filename);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            } catch (Exception ignored) {
            }
            // try Glide's cache first
            try {
                RequestBuilder<File> requestBuilder = Glide.with(context)
                        .asFile()
                        .load(params[0])
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                FutureTarget<File> futureFile = requestBuilder.submit();
                // get() blocks this background thread until Glide finishes; an execution or
                // interruption failure drops through to the direct download.
                File imgFile = futureFile.get();

                Log.d("ImageDownloader", " image path: " + imgFile.getAbsolutePath());
                try {
                    InputStream in = new FileInputStream(imgFile.getAbsolutePath());
                    OutputStream out = new FileOutputStream(new File(tempDir, filename));
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    in.close();
                    out.close();
                    // An IOException during the copy also falls through to the direct download,
                    // which writes the same target file again.
                    return new File(tempDir, filename);
                } catch (IOException ignored) {
                }
            } catch (ExecutionException | InterruptedException ignored) {
            }

            InputStream input;
            OutputStream output;
            try {

                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(new File(tempDir, filename));

                byte[] data = new byte[1024];

                int count;
                // Reads until end of stream (-1). Any exception on this path, including a
                // malformed URL, makes the task return null.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                useGlide = false;
                return new File(tempDir, filename);

            } catch (Exception e) {
                return null;
            }

        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            callback.onStart();
        }

        @Override
        public final void onPostExecute(File result) {
            // Runs on the UI thread. A null result is passed to the callback unchanged, so every
            // callback has to handle null.
            File outFile = result;
            if (outFile != null) {
                outFile.getAbsolutePath();
            }
            callback.onDownloaded(outFile);
        }
    }
}
