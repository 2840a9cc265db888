// Stand-in for DBFlow's ModelQueriable (not served by any registry): a query that loads model objects.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface ModelQueriable<T> {

    List<T> queryList();

    T querySingle();
}
