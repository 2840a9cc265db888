// Stand-in for DBFlow 2.x's UpdateModelListTransaction (not served by any registry): updates each model of
// the list through its adapter.
package com.raizlabs.android.dbflow.runtime.transaction.process;

public class UpdateModelListTransaction<T> extends ProcessModelTransaction<T> {

    public UpdateModelListTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    void process(T model) {
        adapter(model).update(model);
    }
}
