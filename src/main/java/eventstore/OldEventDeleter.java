/*
 * Deletes events older than a cutoff. It first counts the matching rows per transport and hands
 * that cursor to a StoreCursorTask, then returns the number of deleted rows.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import callbacks.StoreCursorTask;

import java.util.Objects;

public final class OldEventDeleter implements EventStore.DatabaseFunction {
    public final EventStore store;
    public final long cutoffMs;

    public OldEventDeleter(EventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object object) {
        EventStore store = this.store;
        long cutoffMs = this.cutoffMs;
        SQLiteDatabase database = (SQLiteDatabase) object;
        Objects.requireNonNull(store);
        // The count must run before the delete, since afterwards no rows would match.
        EventStore.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{String.valueOf(cutoffMs)}), new StoreCursorTask(store, 1));
        // The comparison is strict less-than, so an event stamped exactly at cutoffMs is kept.
        int deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoffMs)});
        return Integer.valueOf(deleted);
    }

}
