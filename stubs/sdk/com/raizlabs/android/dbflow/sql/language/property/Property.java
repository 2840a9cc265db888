// Stand-in for DBFlow's Property (not served by any registry): a model column; its methods make the
// conditions and ORDER BY terms of a query.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

public class Property<T> implements IProperty<Property<T>> {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Class<?> getTable() {
        return table;
    }

    /** A fresh condition on this column. */
    protected Operator<T> op() {
        return new Operator<>(columnName, null);
    }

    public Operator<T> eq(T value) {
        return op().eq(value);
    }

    public Operator<T> is(T value) {
        return op().is(value);
    }

    public Operator<T> notEq(T value) {
        return op().notEq(value);
    }

    public Operator<T> isNot(T value) {
        return op().isNot(value);
    }

    public Operator<T> like(String value) {
        return op().like(value);
    }

    public Operator<T> greaterThan(T value) {
        return op().greaterThan(value);
    }

    public Operator<T> lessThan(T value) {
        return op().lessThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op().greaterThanOrEq(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op().lessThanOrEq(value);
    }

    public Operator<T> isNotNull() {
        return op().isNotNull();
    }

    public Operator.In<T> in(Collection<T> values) {
        return op().in(values);
    }

    public OrderBy asc() {
        return new OrderBy(columnName, true);
    }

    public OrderBy desc() {
        return new OrderBy(columnName, false);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    /** The quoted column name, e.g. "`id`". */
    @Override
    public String toString() {
        return columnName;
    }
}
