package com.lorbedor.app.ui.schedule;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Group;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * The user's groups for the share dialog (none ticked at first).
 */
class GroupLoadCallback extends RequestCallback<List<Group>> {

    private final ScheduleCreateOrEditActivity activity;

    GroupLoadCallback(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<Group> data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.groupList.clear();
        for (Group group : data) {
            group.isTick = false;
            activity.groupList.add(group);
        }
        activity.groupDialogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}
