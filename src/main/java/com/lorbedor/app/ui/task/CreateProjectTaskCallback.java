package com.lorbedor.app.ui.task;

import android.content.Intent;

import com.squareup.okhttp.Call;

/**
 * A task created in a project's stage: as any new task, and the project's lists are told too.
 */
class CreateProjectTaskCallback extends CreateTaskCallback {

    CreateProjectTaskCallback(TaskCreateActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Call call, Object o) {
        activity.sendBroadcast(new Intent(TaskProjectListFragment.ACTION_REFRESH_PROJECT_LIST));
        super.onSuccess(call, o);
    }
}
