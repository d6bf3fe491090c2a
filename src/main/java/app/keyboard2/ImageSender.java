/*
 * Commits an image or video file into the current input field through a ContentCommitter, choosing
 * the MIME type from the file's extension and from the types the committer supports. It reports
 * the outcome through SendCallback: false with a message when the file is null, missing or of no
 * supported type, and true after a commit.
 */
package app.keyboard2;

import android.net.Uri;

import java.io.File;

import app.dialog.DeviceHelper;
import app.imagecrop.ContentCommitter;

import com.app.common.images.ImageFileUtils;

public final class ImageSender {
    public static void sendImageFile(File file, ContentCommitter committer, DeviceHelper device, SendCallback callback) {
        // A null file and a file that no longer exists get the same failure message.
        if (file == null) {
            callback.onResult(false, "\ud83d\ude12This image may be deleted");
        } else if (!file.exists()) {
            callback.onResult(false, "\ud83d\ude12This image may be deleted");
        } else {
            device.logDebug(file.getName());

            String type = ImageFileUtils.getFileExtension(device.context, Uri.fromFile(file));

            // Text ending in gif or 0 goes as image/gif only while gifSupported is set; otherwise
            // it falls through to the checks below.
            if (type.endsWith("gif") && committer.gifSupported || type.endsWith("0") && committer.gifSupported) {
                committer.commitImage(file.getName(), "image/gif", file);
            } else if (!type.endsWith("jpg") && !type.endsWith("jpeg") && !type.endsWith("png") || !committer.pngSupported) {
                if (type.endsWith("webp") && committer.webpSupported) {
                    committer.commitImage(file.getName(), "image/webp", file);
                } else if (type.endsWith("mp4") && committer.mpegSupported) {
                    committer.commitImage(file.getName(), "video/mpeg", file);
                } else {
                    // The field takes none of these types, so nothing is committed.
                    callback.onResult(false, "\u2716 Image Not Supports Here");
                    return;
                }
            } else {
                committer.commitImage(file.getName(), "image/png", file);
            }
            // Each commit branch reaches this line, and the unsupported branch returns before it.
            callback.onResult(true, "success");
        }
    }

    public interface SendCallback {
        void onResult(boolean success, String message);
    }
}
