// Stand-in for DBFlow's QueryModelAdapter (not served by any registry): maps the rows of a query to a
// query model, which has no table of its own.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class QueryModelAdapter<T> extends InstanceAdapter<T> {

    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
    }
}
