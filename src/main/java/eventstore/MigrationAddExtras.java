/*
 * Adds an extras BLOB column to transport_contexts and moves the unique index from backend name
 * and priority to backend name, priority and extras.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class MigrationAddExtras implements SchemaHelper.Migration {
    public static final MigrationAddExtras INSTANCE = new MigrationAddExtras();

    @Override
    public void migrate(final SQLiteDatabase database) {
        String tag = SchemaHelper.SCHEMA_SQL;
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
