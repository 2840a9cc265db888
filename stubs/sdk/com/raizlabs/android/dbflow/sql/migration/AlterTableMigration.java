// Stand-in for DBFlow's AlterTableMigration (not served by any registry): adds the queued columns to a
// model's table with ALTER TABLE.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlterTableMigration<T> extends BaseMigration {

    private final Class<T> table;
    private final List<String[]> columns = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    /** Queues a column; {@link #migrate} adds it. */
    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columns.add(new String[]{QueryBuilder.stripQuotes(columnName), type.name()});
        return this;
    }

    @Override
    public final void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        // A table created during this same upgrade already has its current columns; those are
        // skipped, since SQLite refuses to add a column twice.
        Set<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (String[] column : columns) {
            if (!existing.contains(column[0])) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN "
                        + QueryBuilder.quote(column[0]) + " " + column[1]);
            }
        }
    }

    @Override
    public void onPostMigrate() {
        columns.clear();
    }
}
