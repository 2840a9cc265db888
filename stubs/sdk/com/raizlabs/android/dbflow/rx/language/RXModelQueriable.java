// Stand-in for DBFlow's RXModelQueriable of dbflow-rx (not served by any registry): the query runs when
// the Single is subscribed to.
package com.raizlabs.android.dbflow.rx.language;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

import java.util.List;

import rx.Single;

public class RXModelQueriable<T> {

    private final ModelQueriable<T> modelQueriable;

    RXModelQueriable(ModelQueriable<T> modelQueriable) {
        this.modelQueriable = modelQueriable;
    }

    public Single<List<T>> queryList() {
        return Single.fromCallable(modelQueriable::queryList);
    }
}
