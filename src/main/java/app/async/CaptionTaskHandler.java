package app.async;

import app.cache.CacheStore;
import app.callbacks.CompletionListener;
import app.caption.MoveFileDialogListener;
import app.chain.Collector;
import app.chain.Mapper;
import app.chain.Reducer;
import app.core.CoreServices;
import app.core.DataSource;
import app.core.Defaults;
import app.core.ResultMapper;
import app.delivery.IdentityMapper;
import app.events.EventState;
import app.zenledor.handlers.MessageDisplayHelper;
import app.files.FileAdapterListener;
import app.files.SortListener;
import app.functions.Chainer;
import app.helpers.Wrapper;
import app.loading.LoadCallback;
import app.model.DocKey;
import app.model.DocVersion;
import app.model.MutableDoc;
import app.rx.Combine;
import app.rx.Dispatch;
import app.rx.Merge;
import app.rx.Retry;
import app.saving.FileSaver;
import app.util.Checks;
import app.write.Mutation;
import app.write.WriteBatch;
import app.write.WriteGroup;
import app.write.WriteResult;
import com.app.common.images.CaptionFiles;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import reactive.Source;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class CaptionTaskHandler implements  CompletionListener, Chainer, FileSaver.ResultCallback, ImageFileUtils.ResultCallback {

    public final Object token;
    public final Object cloudNotesAct;
    public final int listenerRunnable;

    public CaptionTaskHandler(Object token, Object cloudNotesAct, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
        this.cloudNotesAct = cloudNotesAct;
    }

    @Override
    public final void onComplete(boolean success, String error) {
        switch(listenerRunnable){
            // For 4, token is a CaptionMenuClickListener and cloudNotesAct the caption file. On
            // success the editor opens on that file, a message shows and the activity finishes;
            // otherwise only the error shows.
            case 4:{
                CaptionMenuClickListener token = (CaptionMenuClickListener) this.token;
                File captionFile = (File) this.cloudNotesAct;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(token.owner.outer.ctx, captionFile.getAbsolutePath());
                    token.owner.outer.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    token.owner.outer.finish();
                }
                else
                    token.owner.outer.utils.showError(error);
                break;
            }

            // For 3, success is not checked; the callback always gets the error string third and
            // an empty string fourth.
            case 3:{
                CaptionFiles.CaptionCallback callback = (CaptionFiles.CaptionCallback) this.token;
                callback.onResult(true, false, error, "");
                break;
            }
            // For any other value, this is the same flow as 4, reached through a
            // MoveFileDialogListener.
            default: {
                MoveFileDialogListener oic = (MoveFileDialogListener) token;
                File captionFile = (File) this.cloudNotesAct;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(oic.gallery.activity.ctx, captionFile.getAbsolutePath());
                    oic.gallery.activity.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    oic.gallery.activity.finish();
                }
                else
                    oic.gallery.activity.utils.showError(error);
            }
        }
    }

    @Override
    public final Object chain(Object state) {
        CoreServices services = (CoreServices) token;
        String trigger = (String) cloudNotesAct;
        EventState eventState = (EventState) state;

        Source result;
        // The pipeline is built only when the event is not yet displayed and the trigger key is
        // ON_FOREGROUND.
        if (!eventState.isDisplayed() && trigger.equals("ON_FOREGROUND")) {
            DataSource dataSource = services.dataSource;
            CacheStore cacheStore = services.cacheStore;
            // Starts from the data source view followed by an empty Defaults value.
            Source current = dataSource.view().then(Source.of(Defaults.empty()));
            Combine combined = new Combine<>(current, new FileAdapterListener(dataSource, cacheStore));
            Merge merged = new Merge<>(combined, new MessageDisplayHelper(dataSource, cacheStore));
            Retry retried = new Retry<>(merged);
            Mapper mapped = new Mapper<>(retried, ResultMapper.INSTANCE);
            Objects.requireNonNull(Boolean.FALSE, "value is null");
            Collector collector = new Collector<>();
            Wrapper.Group group = new Wrapper.Group<>(collector);
            Reducer reduced = new Reducer<>(mapped, group);
            Dispatch dispatched = new Dispatch<>(reduced, IdentityMapper.INSTANCE);
            // The final combine pairs the dispatched result with the original event state through
            // LoadCallback, mode 2.
            result = new Combine<>(dispatched, new LoadCallback(eventState, 2));
        } else {
            // Outside the foreground trigger the event state passes through unchanged
            result = Source.of(eventState);
        }
        return result;
    }

    @Override
    public final Object get() {
        SortListener listener = (SortListener) token;
        WriteBatch data = (WriteBatch) cloudNotesAct;
        WriteGroup mutations = data.group;

        // add the mutations
        listener.log.record(mutations, data.token);

        HashSet<DocKey> keys = (HashSet<DocKey>) mutations.keys();

        for (DocKey p : keys) {
            MutableDoc doc = listener.docs.get(p);
            DocVersion docVersion = data.versions.get(p);
            // Every key in the write must have a version; a missing one fails the check.
            Checks.check(docVersion != null, "docVersions should contain every doc in the write.");
            // Documents already at or past the batch version are skipped, so replaying the same
            // batch does not apply its mutations twice.
            if (doc.version.compareTo(docVersion) < 0) {
                int count = mutations.mutations.size();
                List<WriteResult> results = data.results;
                // Results are matched to mutations by index, so both lists must be the same
                // length; for example, 3 mutations need exactly 3 results.
                Checks.check(
                        results.size() == count,
                        "Mismatch between mutations length (%d) and results length (%d)",
                        count,
                        results.size());

                for (int i = 0; i < count; i++) {
                    Mutation m = mutations.mutations.get(i);
                    // Only mutations for this document's key are applied, in batch order.
                    if (m.key.equals(doc.key)) {
                        m.apply(doc, results.get(i));
                    }
                }

                // A document left invalid after the mutations is not saved.
                if (doc.isValid()) {
                    listener.docs.save(doc, data.version);
                }
            }
        }

        listener.log.removeBatch(mutations);
        listener.log.flush();


        // Loads every key of the write, including documents that were skipped.
        return listener.result.load(mutations.keys());
    }
}
