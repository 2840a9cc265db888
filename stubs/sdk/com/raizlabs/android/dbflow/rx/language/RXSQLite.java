// Stand-in for DBFlow's RXSQLite of dbflow-rx (not served by any registry): wraps a query so that it
// runs as an RxJava 1 Single.
package com.raizlabs.android.dbflow.rx.language;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

public class RXSQLite {

    public static <T> RXModelQueriable<T> rx(ModelQueriable<T> modelQueriable) {
        return new RXModelQueriable<>(modelQueriable);
    }
}
