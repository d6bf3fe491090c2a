/*
 * The static helpers queue a ReadTask or WriteTask on AsyncTask's serial executor, so all reads
 * and writes through this class run one at a time in submission order. Each task does its file
 * work in doInBackground and sets its success field only when the whole operation finished.
 * onPostExecute then passes success and the returned string to the callback on the UI thread. On
 * failure the string is a fixed prefix followed by the exception's localized message.
 */
package app.storage;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes whole text files off the UI thread. The callback runs on the UI thread with
 * success and, for a read, the file's text (or the error message when it fails).
 */
public final class FileSaver {

    public interface ResultCallback {
        void onResult(boolean success, String text);
    }

    public static void readText(File file, ResultCallback callback) {
        new ReadTask(file, callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void writeText(File file, String text, ResultCallback callback) {
        new WriteTask(file, text, callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static final class ReadTask extends AsyncTask<Void, Void, String> {
        public final File file;
        public final ResultCallback callback;
        /**
         * Set on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground has returned.
         */
        public boolean success;

        public ReadTask(File file, ResultCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public final String doInBackground(Void... params) {
            try (FileInputStream in = new FileInputStream(file)) {
                // The buffer is sized from file.length() at the start. A file that grows meanwhile
                // is read only up to that size.
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    // read returns -1 at end of stream; breaking out keeps a file that shrank from
                    // looping forever.
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                success = true;
                // Only the first read bytes are decoded, so a shrunk file gives no trailing zero
                // characters.
                return new String(data, 0, read, StandardCharsets.UTF_8);
            } catch (IOException e) {
                // success stays false on this path, so the callback receives false with this
                // message.
                return "Something Went Wrong\n\n" + e.getLocalizedMessage();
            }
        }

        @Override
        public final void onPostExecute(String text) {
            // A null callback is allowed; the task then does only its file work.
            if (callback != null) {
                callback.onResult(success, text);
            }
        }
    }

    public static final class WriteTask extends AsyncTask<Void, Void, String> {
        public final File file;
        public final String text;
        public final ResultCallback callback;
        public boolean success;

        public WriteTask(File file, String text, ResultCallback callback) {
            this.file = file;
            this.text = text;
            this.callback = callback;
        }

        @Override
        public final String doInBackground(Void... params) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // FileOutputStream truncates an existing file first, so the file ends up holding
                // exactly text encoded as UTF-8.
                out.write(text.getBytes(StandardCharsets.UTF_8));
                success = true;
                // On success the callback's string is the file's absolute path, not its contents.
                return file.getAbsolutePath();
            } catch (IOException e) {
                return "Something Went Wrong\n\n" + e.getLocalizedMessage();
            }
        }

        @Override
        public final void onPostExecute(String result) {
            if (callback != null) {
                callback.onResult(success, result);
            }
        }
    }
}
