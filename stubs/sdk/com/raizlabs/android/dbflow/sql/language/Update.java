// Stand-in for DBFlow's Update (not served by any registry): "UPDATE table", to which the SET part is
// added.
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... values) {
        return new Set<>(table, values);
    }
}
