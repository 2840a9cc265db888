// Stand-in for DBFlow 2.x's ProcessModelTransaction (not served by any registry): runs one step on each
// model of a list.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public abstract class ProcessModelTransaction<T> {

    private final ProcessModelInfo<T> info;

    ProcessModelTransaction(ProcessModelInfo<T> info) {
        this.info = info;
    }

    abstract void process(T model);

    @SuppressWarnings("unchecked")
    ModelAdapter<T> adapter(T model) {
        return (ModelAdapter<T>) FlowManager.getModelAdapter(model.getClass());
    }

    /** Runs the step on every model, on the calling thread. */
    public void onExecute() {
        for (T model : info.models) {
            process(model);
        }
    }
}
