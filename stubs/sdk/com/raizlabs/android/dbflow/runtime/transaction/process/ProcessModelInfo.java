// Stand-in for DBFlow 2.x's ProcessModelInfo (not served by any registry): the models a model-list
// transaction works on.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<T> {

    final List<T> models = new ArrayList<>();

    public static <T> ProcessModelInfo<T> withModels(Collection<T> models) {
        ProcessModelInfo<T> info = new ProcessModelInfo<>();
        if (models != null) {
            info.models.addAll(models);
        }
        return info;
    }
}
