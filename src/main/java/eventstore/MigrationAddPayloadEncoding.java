/*
 * Adds a payload_encoding TEXT column to the events table, and existing rows get NULL in it.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class MigrationAddPayloadEncoding implements SchemaHelper.Migration {
    public static final MigrationAddPayloadEncoding INSTANCE = new MigrationAddPayloadEncoding();

    @Override
    public void migrate(final SQLiteDatabase database) {
        String tag = SchemaHelper.SCHEMA_SQL;
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
