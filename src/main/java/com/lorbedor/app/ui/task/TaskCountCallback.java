package com.lorbedor.app.ui.task;

import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.squareup.okhttp.Call;

import java.util.Map;

/**
 * The number of tasks of each list, shown in the task centre's header.
 */
class TaskCountCallback extends SimpleApiRequestCallback {

    private final TaskActivity activity;

    TaskCountCallback(TaskActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Object o) {
        if (o instanceof Map && !activity.isFinishing()) {
            activity.adapter.setCounts((Map<?, ?>) o);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
