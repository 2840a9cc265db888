// Stand-in for DBFlow 2.x's DeleteModelListTransaction (not served by any registry): deletes each model of
// the list through its adapter.
package com.raizlabs.android.dbflow.runtime.transaction.process;

public class DeleteModelListTransaction<T> extends ProcessModelTransaction<T> {

    public DeleteModelListTransaction(ProcessModelInfo<T> info) {
        super(info);
    }

    @Override
    void process(T model) {
        adapter(model).delete(model);
    }
}
