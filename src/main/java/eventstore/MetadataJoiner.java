package eventstore;

import android.database.sqlite.SQLiteDatabase;

import collectors.MapCollector;
import com.app.common.images.ImageFileUtils;
import com.app.common.images.ImgViewMainAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import core.DismissIdListener;
import core.ListenerManager;
import core.MessageDisplayCallbacks;
import core.MetricsLogger;
import display.DisplayCallbacks;
import functions.Action;
import messages.DisplayedMessage;
import runnables.TaskRunnable;
import transport.LoggedEvent;
import transport.TransportTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The fields hold different types per role: store and target for apply, listener and file for the
 * caption choice, callbacks and dismiss type for run.
 */
public final class MetadataJoiner implements EventStore.DatabaseFunction, Action, ImageFileUtils.ResultCallback {
    public final Object owner;
    public final Object context;


    public MetadataJoiner(Object owner, Object events) {
        this.owner = owner;
        this.context = events;
    }

    @Override
    public final Object apply(Object object) {
        EventStore store = (EventStore) this.owner;
        TransportTarget context = (TransportTarget) this.context;
        SQLiteDatabase database = (SQLiteDatabase) object;
        Objects.requireNonNull(store);

        List<StoredEvent> events = new ArrayList<>();
        Long contextId = store.findContextId(database, context);
        // Without a context id the list stays empty, and the metadata query then matches nothing.
        if (contextId != null) {
            // At most getBatchSize() events are loaded. The projection order here is the column
            // order EventLoader reads by index.
            EventStore.withCursor(database.query(
                    "events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                    "context_id = ?",
                    new String[]{contextId.toString()},
                    null,
                    null,
                    null,
                    String.valueOf(store.config.getBatchSize())), new EventLoader(store, events, context));
        }

        Map<Long, Set<EventStore.MetadataEntry>> eventIdToMetadata = new HashMap<>();
        // Ids are longs, so they are appended unquoted. For example, ids 3, 7 and 9 give "event_id
        // IN (3,7,9)".
        StringBuilder queryBuilder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            queryBuilder.append(events.get(i).getId());
            if (i < events.size() - 1) {
                queryBuilder.append(',');
            }
        }
        queryBuilder.append(')');
        EventStore.withCursor(database.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                queryBuilder.toString(),
                null,
                null,
                null,
                null), new MapCollector(eventIdToMetadata, 1));

        ListIterator<StoredEvent> iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = iterator.next();
            // Events without metadata are left exactly as loaded.
            if (!eventIdToMetadata.containsKey(event.getId())) {
                continue;
            }
            LoggedEvent.Builder builder = event.getEvent().toBuilder();
            Iterator<EventStore.MetadataEntry> metadataIterator = eventIdToMetadata.get(event.getId()).iterator();
            while (metadataIterator.hasNext()) {
                EventStore.MetadataEntry entry = metadataIterator.next();
                builder.addMetadata(entry.name, entry.value);
            }
            // ListIterator.set replaces the event in place, so list order and size are unchanged.
            iterator.set(new StoredEventValue(event.getId(), event.getTarget(), builder.build()));
        }

        return events;
    }


    @Override
    public final void onEditCaptionChoice(boolean choice, String string) {

        final Object object_file = this.context;
        final Object object = this.owner;
        // Choosing to edit opens the editor and finishes the current activity. Otherwise the
        // caption text is only shown.
        if (choice) {
            TextFileEditorForGalleryAct.launchWithPath(((ImgViewMainAct.MenuHolder.OptionHolder.EditChoiceListener) object).optionHolder.menuHolder.activity.ctx, ((File) object_file).getAbsolutePath());
            ((ImgViewMainAct.MenuHolder.OptionHolder.EditChoiceListener) object).optionHolder.menuHolder.activity.utils.toast("Edit Caption File", 1);
            ((ImgViewMainAct.MenuHolder.OptionHolder.EditChoiceListener) object).optionHolder.menuHolder.activity.finish();
        } else {
            ((ImgViewMainAct.MenuHolder.OptionHolder.EditChoiceListener) object).optionHolder.menuHolder.activity.utils.showText(string);
        }
    }

    @Override
    public void run() {
        MessageDisplayCallbacks callbacks = (MessageDisplayCallbacks) this.owner;
        DisplayCallbacks.DismissType dismissType = (DisplayCallbacks.DismissType) this.context;
        MetricsLogger logger = callbacks.metricsLogger;
        DisplayedMessage message = callbacks.message;
        // test messages are not reported
        if (!message.metadata.testMessage) {
            logger.installations.getId().h(new DismissIdListener(logger, message, dismissType));
            logger.logEvent(message, "fiam_dismiss", false);
        }
        // Dismiss listeners are notified even for test messages, each on the shared executor.
        for (ListenerManager.DismissListener listener : (Collection<ListenerManager.DismissListener>) logger.listeners.dismissListeners.values()) {
            ThreadPoolExecutor executor = ListenerManager.EXECUTOR;
            executor.execute(new TaskRunnable(listener, message, 4));
        }
    }
}
