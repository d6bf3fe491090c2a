/*
 * One object serves two result interfaces that share the onResult(boolean, String) signature, so a
 * single method handles both. The kind given at construction decides how target is cast and what
 * the string means. For kind 3 the string is file text to share; for any other kind it is a
 * message from a cloud note operation.
 */
package app.zenledor.handlers;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteListAdapter;
import com.app.common.cloud.NoteTagListener;
import com.app.common.images.gallery.ImageGalleryAct;

import app.storage.FileSaver;

/**
 * Kind 3 receives a text file's content for the gallery and shares it. Any other kind receives the
 * result of a cloud note delete for the notes list.
 */
public final class CallbackAdapter implements CloudNoteActions.ResultCallback, FileSaver.ResultCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(boolean success, String message) {
        switch (kind) {
            case 3: {
                // target must be an ImageGalleryAct for kind 3 and a NoteListAdapter for any other
                // kind, or the cast throws ClassCastException.
                ImageGalleryAct gallery = (ImageGalleryAct) target;
                if (success) {
                    // On success the message holds the file's text, which is passed on for
                    // sharing.
                    gallery.utils.shareText(message, "");
                } else {
                    // On failure the same string is shown as a toast instead.
                    gallery.utils.showToast(message, 2);
                }
                return;
            }
            default: {
                NoteListAdapter adapter = (NoteListAdapter) target;
                // A delete reloads the list; a failure only shows the reason.
                if (success) {
                    adapter.utils.showToast(message, 1);
                    ((NoteTagListener) adapter.listener).reload();
                } else {
                    adapter.utils.showError(message);
                }
            }
        }
    }
}
