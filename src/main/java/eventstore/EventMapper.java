/*
 * A single class stands for several small functions, chosen by kind. Kind 0 turns a cursor of
 * transport context rows into a list of TransportTarget objects, kind 1 tells whether a cursor has
 * any rows, kind 2 reads the first column as a long, and any other kind returns an
 * ImpressionEntry's id. negate inverts a Boolean result, and run only logs a debug line.
 */
package eventstore;

import android.database.Cursor;
import android.util.Base64;

import chains.Transform;
import functions.Action;
import functions.Function;
import functions.Predicate;
import logging.AppLogger;
import mapping.PriorityCodes;
import model.DeliveryPriority;
import model.PayloadEncoding;
import proto.ImpressionEntry;
import transport.AutoTransportTarget;
import transport.TransportTarget;

import java.util.ArrayList;

public final class EventMapper implements EventStore.DatabaseFunction, Transform, Function, Action, Predicate {
    /**
     * The shared instances fix kind; 3, 4 and 5 have no case of their own and all go to the
     * default branch.
     */
    public static final EventMapper LIST_READER = new EventMapper(0);
    public static final EventMapper HAS_ROWS = new EventMapper(1);
    public static final EventMapper FIRST_LONG = new EventMapper(2);
    public static final EventMapper STATE_READER = new EventMapper(3);
    public static final EventMapper DEFAULT_READER = new EventMapper(4);
    public static final EventMapper CONTEXT_READER = new EventMapper(5);

    public final int kind;

    public EventMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        Object object_as = object;
        switch (kind) {
            case 0: {
                Cursor cursor = (Cursor) object_as;
                PayloadEncoding transports = EventStore.DEFAULT_ENCODING;
                ArrayList<TransportTarget> contexts = new ArrayList<>();
                // Columns are read by position: 1 is the backend name, 2 the priority code and 3
                // the extras as Base64 text, while column 0 is not read here.
                while (cursor.moveToNext()) {
                    TransportTarget.Builder builder = TransportTarget.builder();
                    builder.setBackendName(cursor.getString(1));
                    int priorityInt = cursor.getInt(2);
                    DeliveryPriority priority = PriorityCodes.fromValue(priorityInt);
                    ((AutoTransportTarget.Builder) builder).priority = priority;
                    // A null extras column stays null instead of being decoded; flag 0 is
                    // Base64.DEFAULT.
                    String extras = cursor.getString(3);
                    ((AutoTransportTarget.Builder) builder).extras = (extras == null ? null : Base64.decode(extras, 0));
                    contexts.add(builder.build());
                }
                return contexts;
            }
            case 1: {
                Cursor cursor = (Cursor) object_as;
                return cursor.getCount() > 0;
            }
            case 2: {
                Cursor cursor = (Cursor) object_as;
                // This reads the current row without moving the cursor, so the caller must already
                // have positioned it on a row.
                return cursor.getLong(0);
            }

            default:
                ImpressionEntry state = (ImpressionEntry) object_as;
                return state.getId();
        }
    }

    @Override
    public boolean negate(final Object o) {
        // Unboxing throws NullPointerException on null, and the cast throws if o is not a Boolean.
        return !(Boolean) o;
    }

    @Override
    public void run() {
        AppLogger.debug("Wrote to cache");
    }
}
