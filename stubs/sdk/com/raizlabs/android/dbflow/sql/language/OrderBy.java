// Stand-in for DBFlow's OrderBy (not served by any registry): one ORDER BY term.
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {

    private final String columnName;
    private final boolean ascending;

    public OrderBy(String columnName, boolean ascending) {
        this.columnName = columnName;
        this.ascending = ascending;
    }

    String getQuery() {
        return columnName + (ascending ? " ASC" : " DESC");
    }
}
