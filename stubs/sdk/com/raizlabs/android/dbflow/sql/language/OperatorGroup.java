// Stand-in for DBFlow's OperatorGroup (not served by any registry): conditions joined by AND/OR, in
// parentheses when it is itself a condition.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();
    private final boolean useParenthesis;
    private String separator;

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    private OperatorGroup join(String joiner, SQLOperator condition) {
        if (condition != null) {
            if (!conditions.isEmpty()) {
                conditions.get(conditions.size() - 1).separator(joiner);
            }
            conditions.add(condition);
        }
        return this;
    }

    public OperatorGroup and(SQLOperator condition) {
        return join("AND", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return join("OR", condition);
    }

    public OperatorGroup andAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        if (useParenthesis) {
            queryBuilder.append("(");
        }
        for (int i = 0; i < conditions.size(); i++) {
            SQLOperator condition = conditions.get(i);
            condition.appendConditionToQuery(queryBuilder);
            if (i < conditions.size() - 1) {
                String joiner = condition.separator();
                queryBuilder.append(" ").append(joiner != null ? joiner : "AND").append(" ");
            }
        }
        if (useParenthesis) {
            queryBuilder.append(")");
        }
    }

    @Override
    public String separator() {
        return separator;
    }

    @Override
    public SQLOperator separator(String separator) {
        this.separator = separator;
        return this;
    }
}
