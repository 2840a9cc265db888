// Stand-in for DBFlow's Select (not served by any registry): the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final String columns;
    private final boolean countOf;

    public Select(IProperty... properties) {
        this(columns(properties), false);
    }

    Select(String columns, boolean countOf) {
        this.columns = columns;
        this.countOf = countOf;
    }

    static String columns(IProperty... properties) {
        if (properties == null || properties.length == 0) {
            return "*";
        }
        StringBuilder list = new StringBuilder();
        for (IProperty property : properties) {
            if (list.length() > 0) {
                list.append(",");
            }
            list.append(property.getQuery());
        }
        return list.toString();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT " + columns + " FROM ", countOf, table);
    }
}
