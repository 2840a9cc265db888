// Stand-in for DBFlow's BaseModelQueriable (not served by any registry): runs a built query on the
// model's database and loads rows through the model's adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> implements ModelQueriable<T> {

    private final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    abstract void appendQuery(QueryBuilder queryBuilder);

    /** True for "SELECT COUNT(*) ...", whose single value is the count. */
    abstract boolean isCountQuery();

    QueryBuilder build() {
        QueryBuilder queryBuilder = new QueryBuilder();
        appendQuery(queryBuilder);
        return queryBuilder;
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = build();
        return wrapper.rawQueryWithArgs(queryBuilder.getQuery(), queryBuilder.getArgs());
    }

    @Override
    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        InstanceAdapter<T> adapter = FlowManager.getInstanceAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(wrapper);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public T querySingle() {
        return querySingle(database());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        InstanceAdapter<T> adapter = FlowManager.getInstanceAdapter(table);
        FlowCursor cursor = query(wrapper);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = build();
        String query = isCountQuery() ? queryBuilder.getQuery()
                : "SELECT COUNT(*) FROM (" + queryBuilder.getQuery() + ")";
        DatabaseStatement statement = bind(wrapper, query, queryBuilder.getArgs());
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /** Runs a DELETE or UPDATE. */
    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        QueryBuilder queryBuilder = build();
        DatabaseStatement statement = bind(wrapper, queryBuilder.getQuery(), queryBuilder.getArgs());
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static DatabaseStatement bind(DatabaseWrapper wrapper, String query, Object[] args) {
        DatabaseStatement statement = wrapper.compileStatement(query);
        for (int i = 0; i < args.length; i++) {
            statement.bindValue(i + 1, args[i]);
        }
        return statement;
    }

    /**
     * The text here holds "?" for every value, where DBFlow's getQuery() would show the literal
     * values.
     */
    @Override
    public String toString() {
        return build().getQuery();
    }
}
