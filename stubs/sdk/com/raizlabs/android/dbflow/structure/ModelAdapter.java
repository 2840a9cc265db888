// Stand-in for DBFlow's ModelAdapter (not served by any registry): the generated `…_Table` classes
// extend it with their SQL and bindings; it saves, inserts, updates and deletes models with them.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> extends InstanceAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Saves the models this one refers to; tables with foreign keys override it. */
    public void saveForeignKeys(T model, DatabaseWrapper wrapper) {
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    /** Fills the model again from its row, found by its primary key. */
    public void load(T model) {
        DatabaseWrapper wrapper = database();
        FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).query(wrapper);
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    /** Updates the row when it exists, inserts it otherwise. */
    public boolean save(T model) {
        return save(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        FlowManager.beforeSave(model);
        saveForeignKeys(model, wrapper);
        // When the row exists, update's result is returned as it is; DBFlow's save instead goes on
        // to insert when that update changes no row.
        if (exists(model, wrapper)) {
            return update(model, wrapper);
        }
        // "=" matches no key part that is null: the row stored under the same key (null for null)
        // is replaced, not kept beside the new one.
        QueryBuilder where = new QueryBuilder();
        // DBFlow's save inserts at once when exists is false; this stub first runs a DELETE on the
        // primary-key clause and only then inserts.
        getPrimaryConditionClause(model).appendConditionToQuery(where);
        DatabaseStatement statement = wrapper.compileStatement("DELETE FROM " + QueryBuilder.quoteIfNeeded(getTableName())
                + " WHERE " + where.getQuery().replace(" = ?", " IS ?"));
        try {
            Object[] args = where.getArgs();
            for (int i = 0; i < args.length; i++) {
                statement.bindValue(i + 1, args[i]);
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
        return insert(model, wrapper) > -1;
    }

    public void saveAll(Collection<T> models) {
        DatabaseWrapper wrapper = database();
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                save(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /** Returns the new row id, or -1 when nothing was inserted. */
    public long insert(T model) {
        return insert(model, database());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        FlowManager.beforeSave(model);
        saveForeignKeys(model, wrapper);
        DatabaseStatement statement = wrapper.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        return update(model, database());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        saveForeignKeys(model, wrapper);
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model) {
        return delete(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }
}
