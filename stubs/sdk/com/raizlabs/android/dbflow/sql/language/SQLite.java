// Stand-in for DBFlow's SQLite (not served by any registry): entry points of the query builder.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    /** DELETE FROM the table; add a where(...) to delete only some rows. */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE FROM ", false, table);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(" + Select.columns(properties) + ")", true);
    }
}
