// Stand-in for DBFlow's Operator (not served by any registry): a condition on one column; its value is
// bound as a "?" argument.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Unlike DBFlow, which writes each condition's value into the SQL text as an escaped literal, this
 * stub adds it to the QueryBuilder as a "?" slot with a bound argument, so the built text never
 * holds the value itself.
 */
public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final TypeConverter typeConverter;
    private String operation = "";
    private Object value;
    private boolean valueSet;
    private String separator;

    public Operator(String columnName, TypeConverter typeConverter) {
        this.columnName = columnName;
        this.typeConverter = typeConverter;
    }

    private Operator<T> assign(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.valueSet = true;
        return this;
    }

    public Operator<T> eq(T value) {
        return assign("=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return assign("!=", value);
    }

    public Operator<T> isNot(T value) {
        return notEq(value);
    }

    public Operator<T> like(String value) {
        return assign("LIKE", value);
    }

    public Operator<T> greaterThan(T value) {
        return assign(">", value);
    }

    public Operator<T> lessThan(T value) {
        return assign("<", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return assign(">=", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return assign("<=", value);
    }

    public Operator<T> isNotNull() {
        operation = "IS NOT NULL";
        valueSet = false;
        return this;
    }

    public In<T> in(Collection<T> values) {
        return new In<>(this, values, true);
    }

    /** The value as SQLite stores it: converted, booleans as 1/0, dates as milliseconds. */
    Object toDatabaseValue(Object value) {
        if (value == null) {
            return null;
        }
        if (typeConverter != null) {
            @SuppressWarnings("unchecked")
            Object converted = typeConverter.getDBValue(value);
            return converted;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Number || value instanceof byte[]) {
            return value;
        }
        return String.valueOf(value);
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(columnName).append(" ").append(operation).append(" ");
        if (valueSet) {
            queryBuilder.appendArg(toDatabaseValue(value));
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

    String columnName() {
        return columnName;
    }

    /** "column IN (?, ?, ...)" or its NOT IN form. */
    public static class In<T> implements SQLOperator {

        private final Operator<T> operator;
        private final List<Object> values = new ArrayList<>();
        private final boolean isIn;
        private String separator;

        In(Operator<T> operator, Collection<T> values, boolean isIn) {
            this.operator = operator;
            this.values.addAll(values);
            this.isIn = isIn;
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            queryBuilder.append(operator.columnName()).append(isIn ? " IN (" : " NOT IN (");
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    queryBuilder.append(",");
                }
                queryBuilder.appendArg(operator.toDatabaseValue(values.get(i)));
            }
            queryBuilder.append(")");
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
}
