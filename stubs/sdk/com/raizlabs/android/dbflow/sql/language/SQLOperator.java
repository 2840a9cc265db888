// Stand-in for DBFlow's SQLOperator (not served by any registry): one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public interface SQLOperator {

    void appendConditionToQuery(QueryBuilder queryBuilder);

    /** How this condition joins the one after it ("AND"/"OR"); null when none is set. */
    String separator();

    SQLOperator separator(String separator);
}
