// Stand-in for DBFlow's Where (not served by any registry): the WHERE, GROUP BY, ORDER BY and LIMIT
// parts of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<T> extends BaseModelQueriable<T> {

    private final BaseModelQueriable<T> base;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<IProperty> groupBy = new ArrayList<>();
    private final List<OrderBy> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(BaseModelQueriable<T> base) {
        super(base.getTable());
        this.base = base;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        this.conditions.andAll(conditions);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        this.orderBy.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(new OrderBy(property.getQuery(), ascending));
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public Where<T> offset(int count) {
        offset = count;
        return this;
    }

    @Override
    void appendQuery(QueryBuilder queryBuilder) {
        base.appendQuery(queryBuilder);
        if (!conditions.isEmpty()) {
            queryBuilder.append(" WHERE ");
            conditions.appendConditionToQuery(queryBuilder);
        }
        if (!groupBy.isEmpty()) {
            queryBuilder.append(" GROUP BY ").append(Select.columns(groupBy.toArray(new IProperty[0])));
        }
        for (int i = 0; i < orderBy.size(); i++) {
            queryBuilder.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i).getQuery());
        }
        // DBFlow writes the limit and offset into the SQL text as plain numbers; this stub binds
        // both as "?" arguments.
        if (limit >= 0 || offset >= 0) {
            // SQLite needs a LIMIT before an OFFSET; -1 means no limit.
            queryBuilder.append(" LIMIT ").appendArg((long) limit);
        }
        if (offset >= 0) {
            queryBuilder.append(" OFFSET ").appendArg((long) offset);
        }
    }

    @Override
    boolean isCountQuery() {
        return base.isCountQuery();
    }
}
