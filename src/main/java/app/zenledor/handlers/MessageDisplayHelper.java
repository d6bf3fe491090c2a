package app.zenledor.handlers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.app.common.images.ImageChoseCropAct;
import com.app.common.images.CaptionFiles;
import com.obbeFen.common.launcher.FazlBaseAct;

import app.storage.FileSaver;

import java.io.File;

/**
 * Has no `type` field: each interface method always interprets `receiver` and `argument` one fixed
 * way.
 */
public final class MessageDisplayHelper implements
        FileSaver.ResultCallback, Continuation {
    public final Object receiver;
    public final Object argument;

    public MessageDisplayHelper(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) {
        FazlBaseAct activity = (ImageChoseCropAct) this.receiver;
        StorageReference imageUrlFetcher = (StorageReference) this.argument;
        // A failure of the earlier task is shown to the user, but the fetch is scheduled anyway.
        // The returned task is the download URL fetch of `imageUrlFetcher`.
        if (!task.isSuccessful()) {
            activity.utils.showError(task.getException().getLocalizedMessage());
        }
        return imageUrlFetcher.getDownloadUrl();
    }

    @Override
    public final void onResult(boolean success, String text) {
        ((CaptionFiles.FileCallback) this.receiver).onResult(success, false, text, (File) this.argument);
    }
}
