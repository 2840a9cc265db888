// Stand-in for DBFlow 2.x's InsertModelTransaction (not served by any registry): inserts each model of the
// list through its adapter.
package com.raizlabs.android.dbflow.runtime.transaction.process;

public class InsertModelTransaction<T> extends ProcessModelTransaction<T> {

    public InsertModelTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    void process(T model) {
        adapter(model).insert(model);
    }
}
