// Stand-in for DBFlow's DatabaseWrapper (not served by any registry): the handle that migrations and
// adapters get to run SQL on the open database.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {

    void execSQL(String query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);

    /** Runs a query whose "?" slots take the given values, each bound with its own type. */
    FlowCursor rawQueryWithArgs(String query, Object[] args);
}
