// Stand-in for DBFlow's From (not served by any registry): "SELECT ... FROM table" or
// "DELETE FROM table", to which a WHERE part is added.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class From<T> extends BaseModelQueriable<T> {

    private final String prefix;
    private final boolean countQuery;

    From(String prefix, boolean countQuery, Class<T> table) {
        super(table);
        this.prefix = prefix;
        this.countQuery = countQuery;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(prefix).append(FlowManager.getTableName(getTable()));
    }

    @Override
    boolean isCountQuery() {
        return countQuery;
    }
}
