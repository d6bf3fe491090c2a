package eventstore;

import android.database.Cursor;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import callbacks.BlobReader;
import com.app.common.images.CaptionFiles;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;
import com.h2net.WhatsCaption.R;
import app.dialog.DeviceHelper;
import app.imagecrop.RenameOptionsListener;
import model.PayloadEncoding;
import transport.AutoLoggedEvent;
import transport.LoggedEvent;
import transport.Payload;
import transport.TransportTarget;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * This one class serves two callbacks, so the three Object fields are cast to different types
 * depending on which method runs.
 */
public final class EventLoader implements EventStore.DatabaseFunction, CaptionFiles.CaptionCallback {
    public final Object owner;
    public final Object events;
    public final Object context;

    public EventLoader(Object owner, Object events, Object context) {
        this.owner = owner;
        this.events = events;
        this.context = context;
    }

    @Override
    public final void onResult(boolean folderOk, boolean fileOk, String folderMessage, String fileMessage) {
        final FazlBaseAct object = (FazlBaseAct) this.owner;
        final DeviceHelper object2 = (DeviceHelper) this.events;
        final File object3 = (File) this.context;
        final String[] items = new String[5];
        final String empty = "";

        // With neither caption present, no dialog is shown. The file is shared with an empty
        // caption and still recorded as recent.
        if (!folderOk && !fileOk) {
            object.utils.toast("No Caption Found !!", 1);
            ShareUtils.shareFile(object2, object3, "");
            RecentManager.addOrUpdateFile(object.prefs, object.utils.getRecentList(), object3);
            return;
        }
        // At least one caption exists
        if (folderOk) items[0] = "File Caption Text Only";
        else items[0] = "Folder Caption Text Only";

        items[1] = "File Only";
        items[2] = "Copy Caption + Share File";
        items[3] = "File + Caption (WA) \ud83c\udd95";
        // The array always holds five entries, so each option keeps its position whichever
        // captions exist. The last entry is empty unless both captions exist.
        items[4] = folderOk && fileOk ? "Copy Folder Caption + Share File" : empty;

        final AlertDialog.Builder builder = new AlertDialog.Builder(object);
        AlertController.AlertParams params = builder.a;
        params.e = "Share Options:-";
        params.c = R.drawable.bg_share;

        builder.setItems(items, new RenameOptionsListener(object, folderOk, folderMessage, fileMessage, object2, object3, fileOk));
        builder.e("Cancel", null);

        AlertDialog dialog = builder.a();
        dialog.show();
    }

    @Override
    public final Object apply(Object object) {
        EventStore store = (EventStore) this.owner;
        List events = (List) this.events;
        TransportTarget transportContext = (TransportTarget) this.context;
        Cursor cursor = (Cursor) object;
        Objects.requireNonNull(store);
        // Column indices 0 to 7 follow the projection in MetadataJoiner: _id, transport_name,
        // timestamp_ms, uptime_ms, payload_encoding, payload, code, inline.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;

            LoggedEvent.Builder builder = LoggedEvent.builder();
            builder.setTransportName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));

            if (inline) {
                // A null payload_encoding falls back to DEFAULT_ENCODING.
                PayloadEncoding encoding = (cursor.getString(4) == null) ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(cursor.getString(4));
                Payload payload = new Payload(encoding, cursor.getBlob(5));
                ((AutoLoggedEvent.Builder) builder).payload = payload;
            } else {
                // Non-inline payloads live in event_payloads as several rows per event, read in
                // sequence_num order.
                byte[] bytes = (byte[]) EventStore.withCursor(store.getDatabase().query(
                        "event_payloads",
                        new String[]{"bytes"},
                        "event_id = ?",
                        new String[]{String.valueOf(eventId)},
                        null,
                        null,
                        "sequence_num"), BlobReader.INSTANCE);
                PayloadEncoding encoding = (cursor.getString(4) == null) ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(cursor.getString(4));
                Payload payload = new Payload(encoding, bytes);
                ((AutoLoggedEvent.Builder) builder).payload = payload;
            }

            // Cursor.getInt returns 0 for NULL, so the isNull check keeps a missing code unset
            // instead of reading it as 0.
            if (!cursor.isNull(6)) {
                Integer code = cursor.getInt(6);
                ((AutoLoggedEvent.Builder) builder).code = code;
            }

            events.add(new StoredEventValue(eventId, transportContext, builder.build()));
        }

        // Results go into the caller's list, so the return value is always null.
        return null;
    }
}
