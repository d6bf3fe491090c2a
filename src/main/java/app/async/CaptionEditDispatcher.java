package app.async;

import app.caption.CreateFolderDialogClick;
import app.core.DataSource;
import app.core.Defaults;
import app.functions.Action;
import app.observable.Observable;
import app.observable.ObservableValue;
import app.saving.FileSaver;
import app.settings.SettingsApi;
import app.tokens.TokenProvider;
import reactive.Source;

import com.app.common.images.CaptionFiles;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class CaptionEditDispatcher implements Observable.Observer, Action ,FileSaver.ResultCallback, ImageFileUtils.ResultCallback {

    public final Object token;
    public final Object cloudNotesAct;
    public final int listenerRunnable;

    public CaptionEditDispatcher(Object token, Object cloudNotesAct, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
        this.cloudNotesAct = cloudNotesAct;
    }

    @Override
    public final void onComplete(boolean success, String error) {
        switch(listenerRunnable){
            // For 2, success is not checked; the callback gets an empty third string and the error
            // fourth, the reverse of mode 3 in CaptionTaskHandler.
            case 2:{
                CaptionFiles.CaptionCallback callback = (CaptionFiles.CaptionCallback) token;
                callback.onResult(false, true, "", error);
                break;
            }
            // For any other value, token is a CreateFolderDialogClick. On success the caption file
            // opens in the editor and the activity finishes; otherwise only the error shows.
            default: {
                CreateFolderDialogClick oic = (CreateFolderDialogClick) token;
                // cloudNotesAct = captionFile
                File captionFile = (File) cloudNotesAct;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(oic.folderListener.activity.ctx, captionFile.getAbsolutePath());
                    oic.folderListener.activity.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    oic.folderListener.activity.finish();
                }
                else
                    oic.folderListener.activity.utils.showError(error);
            }
        }
    }

    @Override
    public final void onReady(ObservableValue token) {
        // As an observer, token and cloudNotesAct hold the executor and listener, and the observed
        // value must be a TokenProvider.
        ExecutorService executor = (ExecutorService) this.token;
        SettingsApi.Listener listener = (SettingsApi.Listener) this.cloudNotesAct;
        ((TokenProvider) token.get()).requestToken(new ExecutorDispatcher(executor, listener));
    }

    @Override
    public final void run() {
        // As an action, token is the DataSource whose current source is replaced by one emitting
        // the given Defaults.
        DataSource dataSource = (DataSource) this.token;
        Defaults data = (Defaults) cloudNotesAct;
        dataSource.current = Source.of(data);
    }
}
