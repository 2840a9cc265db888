// Stand-in for DBFlow's SQLiteType (not served by any registry): the column types a migration adds.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT
}
