/*
 * Runnable behind a KbAlertPopup action. It either inserts the caption text or sends the popup's
 * pastable item to the editor as rich content through the keyboard's ContentCommitter. The content
 * path uses the androidx InputConnectionCompat helpers. Read access to the URI is handed over as a
 * commitContent flag on newer API levels and granted directly on older ones.
 */
package app.keyboard2;

import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.imagecrop.ContentCommitter;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class InsertImageTask implements Runnable {
    public final int kind;
    public final KbAlertPopup target;

    public InsertImageTask(KbAlertPopup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Flags passed to commitContent; kept on API 25 and up.
        int flags = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
        switch (kind) {
            // Kind 0 does the same as InsertCaptionTask's default branch: commit the caption, then
            // run primaryAction if set.
            case 0: {
                target.keyboard.inputConnection.commitText(target.captionText, 1);
                Runnable primaryAction = target.primaryAction;
                if (primaryAction != null) {
                    primaryAction.run();
                }
                return;
            }
            default: {
                // Any kind other than 0 takes this content path.
                ContentCommitter committer = target.keyboard.contentCommitter;
                // The same URI is used for the permission grant and as the content URI.
                Uri uri = target.pastableItem.uri;
                // When the committer cannot commit, nothing is sent and no error is reported.
                if (committer.canCommit()) {
                    // Below API 25 the read permission is granted here and no flag is passed on
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                        // A failed grant is only logged. The content is still committed
                        // afterwards.
                        try {
                            // Read access goes to the package named in the target editor's
                            // EditorInfo.
                            committer.context.grantUriPermission(committer.editorInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception e) {
                            Log.e("Constraints", new StringBuilder("grantUriPermission failed packageName=").append(committer.editorInfo.packageName).append(" contentUri=").append(uri).toString(), e);
                        }
                        // The platform honours INPUT_CONTENT_GRANT_READ_URI_PERMISSION only from
                        // API 25, which is why the grant is made by hand above.
                        flags = 0;
                    }
                    // An empty Bundle is passed as the options, so no extras go with the content.
                    Bundle bundle = new Bundle();
                    // The description always declares image/png, whatever the URI holds.
                    InputContentInfoCompat contentInfo = new InputContentInfoCompat(uri, new ClipDescription("", new String[]{"image/png"}), null);
                    // The boolean result of commitContent is not read; the run ends the same way
                    // whether the editor accepts the content or not.
                    InputConnectionCompat.commitContent(committer.inputConnection, committer.editorInfo, contentInfo, flags, bundle);
                    return;
                }
                return;
            }
        }
    }
}
