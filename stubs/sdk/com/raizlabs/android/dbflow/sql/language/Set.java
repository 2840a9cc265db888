// Stand-in for DBFlow's Set (not served by any registry): "UPDATE table SET column = ?, ...", to which a
// WHERE part may be added.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Set<T> extends BaseModelQueriable<T> {

    private final SQLOperator[] values;

    Set(Class<T> table, SQLOperator[] values) {
        super(table);
        this.values = values;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("UPDATE ").append(FlowManager.getTableName(getTable())).append(" SET ");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                queryBuilder.append(", ");
            }
            values[i].appendConditionToQuery(queryBuilder);
        }
    }

    @Override
    boolean isCountQuery() {
        return false;
    }
}
