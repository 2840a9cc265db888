/*
 * Finishes task creation for TaskCreateActivity once the request returns. The progress dialog is
 * hidden first in every case. A Task result is toasted and optionally posted to the feed for the
 * ticked groups. The task centre is then told to refresh, and the task is returned as the result
 * before the screen closes. Any other result, or a failure, only hides the dialog and defers to
 * the base callback.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.common.App;
import com.lorbedor.app.manager.PostTextUtil;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Task;
import com.dalteza.assist.Toastor;
import com.squareup.okhttp.Call;

/**
 * The task was created: shared to the feed when asked, handed back ("task"), the task centre told,
 * and the screen closes.
 */
class CreateTaskCallback extends SimpleApiRequestCallback {

    final TaskCreateActivity activity;

    CreateTaskCallback(TaskCreateActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call call, Object o) {
        activity.hideProgressDialog();
        super.onSuccess(call, o);
        // A result that isn't a Task ends here, leaving the screen open.
        if (!(o instanceof Task)) {
            return;
        }
        Task task = (Task) o;
        Toastor.showSingletonToast(App.getContext(), R.string.create_success);
        if (activity.isShareToTrend) {
            StringBuilder groupIds = new StringBuilder();
            for (Group group : activity.groupList) {
                if (group.isTick) {
                    // Joins ticked group ids with commas: ticked ids 3 and 7 give "3,7", and none
                    // ticked gives an empty string.
                    if (groupIds.length() > 0) {
                        groupIds.append(",");
                    }
                    groupIds.append(group.getId());
                }
            }
            // The last argument is "0" when sharing to everyone, otherwise "1".
            PostTextUtil.postToTrend(activity, activity.getString(R.string.gen2_created_task) + " " + task.getTitle(),
                    groupIds.toString(), activity.isShareToAll ? "0" : "1");
        }
        activity.sendBroadcast(new Intent(TaskActivity.BROADCAST_REFRESH_TASK_CENTER));
        // The created task goes back under the "task" extra for the screen that started this one.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("task", task));
        activity.finish();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideProgressDialog();
        super.onFailure(call, e);
    }
}
