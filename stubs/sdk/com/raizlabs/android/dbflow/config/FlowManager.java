// Stand-in for DBFlow's FlowManager (not served by any registry): loads the generated
// GeneratedDatabaseHolder at init and finds the database and adapter of each model class; the
// adapters run the app's save hook on each model they save.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class FlowManager {

    /** The holder the generated code provides; it registers every database of the app. */
    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder holder;
    /** What the app runs on each model before it is saved (in place of DBFlow's ModelSaver config); kept across init. */
    private static SaveHook saveHook;

    /** Fills in a model's values before any save or insert of it. */
    public interface SaveHook {
        void beforeSave(Object model);
    }

    public static void setSaveHook(SaveHook hook) {
        saveHook = hook;
    }

    public static void beforeSave(Object model) {
        if (saveHook != null) {
            saveHook.beforeSave(model);
        }
    }

    /** Starts DBFlow for this app; a second call (e.g. a new test application) starts it afresh. */
    public static synchronized void init(Context appContext) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        try {
            holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException(table + " is not registered with a database");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException(table + " has no table in its database");
        }
        return adapter;
    }

    /** The adapter of a table or of a query model. */
    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> table) {
        return getDatabaseForTable(table).getInstanceAdapterForTable(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
