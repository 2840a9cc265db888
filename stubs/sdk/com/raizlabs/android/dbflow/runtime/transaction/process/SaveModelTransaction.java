// Stand-in for DBFlow 2.x's SaveModelTransaction (not served by any registry): saves each model of the
// list through its adapter.
package com.raizlabs.android.dbflow.runtime.transaction.process;

public class SaveModelTransaction<T> extends ProcessModelTransaction<T> {

    public SaveModelTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    void process(T model) {
        adapter(model).save(model);
    }
}
