// Stand-in for DBFlow's Index (not served by any registry): the CREATE INDEX statement of an index.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow's Index, this stub has no enable or disable method; it only renders the CREATE
 * INDEX text.
 */
public class Index<T> {

    private final String indexName;
    private final boolean unique;
    private final Class<T> table;
    private final IProperty[] columns;

    public Index(String indexName, boolean unique, Class<T> table, IProperty... columns) {
        this.indexName = indexName;
        this.unique = unique;
        this.table = table;
        this.columns = columns;
    }

    public String getQuery() {
        return "CREATE " + (unique ? "UNIQUE " : "") + "INDEX IF NOT EXISTS "
                + QueryBuilder.quoteIfNeeded(indexName) + " ON " + FlowManager.getTableName(table)
                + "(" + Select.columns(columns) + ")";
    }
}
