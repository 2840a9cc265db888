// Stand-in for DBFlow's AndroidDatabase (not served by any registry): DatabaseWrapper over an
// android.database.sqlite.SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class AndroidDatabase implements DatabaseWrapper {

    private final SQLiteDatabase database;

    public static AndroidDatabase from(SQLiteDatabase database) {
        return new AndroidDatabase(database);
    }

    AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new AndroidDatabaseStatement(database.compileStatement(rawQuery));
    }

    @Override
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return FlowCursor.from(database.rawQuery(query, selectionArgs));
    }

    @Override
    public FlowCursor rawQueryWithArgs(String query, final Object[] args) {
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, sqLiteQuery) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    sqLiteQuery.bindNull(i + 1);
                } else if (arg instanceof Double || arg instanceof Float) {
                    sqLiteQuery.bindDouble(i + 1, ((Number) arg).doubleValue());
                } else if (arg instanceof Number) {
                    sqLiteQuery.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof byte[]) {
                    sqLiteQuery.bindBlob(i + 1, (byte[]) arg);
                } else {
                    sqLiteQuery.bindString(i + 1, arg.toString());
                }
            }
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        };
        return FlowCursor.from(database.rawQueryWithFactory(factory, query, null, null));
    }
}
