// Stand-in for DBFlow's DatabaseDefinition (not served by any registry): one SQLite database file, its
// tables and migrations. It creates the tables of a new file and upgrades an older one.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private final Map<Class<?>, QueryModelAdapter> queryModelAdapters = new LinkedHashMap<>();
    /** Migrations by the version they bring the file to, lowest first; in registration order within one. */
    private final TreeMap<Integer, List<Migration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> queryModelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(queryModelAdapter.getModelClass(), this);
        queryModelAdapters.put(queryModelAdapter.getModelClass(), queryModelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean backupEnabled();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    @SuppressWarnings("unchecked")
    <T> InstanceAdapter<T> getInstanceAdapterForTable(Class<T> table) {
        InstanceAdapter<T> adapter = modelAdapters.get(table);
        return adapter != null ? adapter : queryModelAdapters.get(table);
    }

    /** Opens the file on first use: creates the tables of a new file, migrates an older one. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseFileName(), null,
                    getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(AndroidDatabase.from(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper database = AndroidDatabase.from(db);
                    // Tables new since the old version are made first; columns that old tables
                    // lack come from the migrations.
                    createTables(database);
                    for (List<Migration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                        for (Migration migration : list) {
                            migration.onPreMigrate();
                            migration.migrate(database);
                            migration.onPostMigrate();
                        }
                    }
                }
            };
            wrapper = AndroidDatabase.from(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            database.execSQL(adapter.getCreationQuery());
        }
    }

    /** Closes the file; the next use opens it again. */
    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        wrapper = null;
    }
}
