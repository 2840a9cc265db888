// Stand-in for DBFlow's IndexProperty (not served by any registry): an index declared on a table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Index;

public class IndexProperty<T> {

    private final Class<T> table;
    private final Index<T> index;

    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... properties) {
        this.table = table;
        this.index = new Index<>(indexName, unique, table, properties);
    }

    public Index<T> getIndex() {
        return index;
    }

    /** Creates the index in the table's database unless it exists. */
    public void createIfNotExists() {
        FlowManager.getWritableDatabaseForTable(table).execSQL(index.getQuery());
    }
}
