// Stand-in for DBFlow's IProperty (not served by any registry): a column that can be selected,
// grouped or ordered by.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {

    /** The column as it appears in SQL, quoted. */
    String getQuery();
}
