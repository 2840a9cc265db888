/*
 * Loads one task by the id in the "t_id" argument and draws it as rows of the list fragment.
 * load() fetches the task into the task field and show() turns it into rows. Taps on the two
 * tagged rows lead to the member editor or to the finish/unfinish request. Each change marks the
 * hosting activity's result and starts loading again, so the rows always come from a fresh fetch.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A task (/task/getTaskDetail, "t_id"): title, person in charge, deadline, project, members and
 * description. Its members row edits the members; the last row finishes the task or opens it
 * again (/task/finish, /task/unfinish), which the caller hears as RESULT_OK.
 */
public class TaskDetailFragment extends SimpleListFragment {

    /**
     * Row tags kept in Row.item, so a click can be told apart by tag rather than by position,
     * which changes when the description row is absent.
     */
    static final String ROW_MEMBERS = "members";
    static final String ROW_FINISH = "finish";

    /**
     * Null until the detail request succeeds; clicks are ignored while it is null.
     */
    private Task task;

    public static TaskDetailFragment newInstance(Bundle extras) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private String taskId() {
        // Returns null when there are no arguments or no "t_id" in them; that null is then sent as
        // the parameter.
        return getArguments() != null ? getArguments().getString("t_id") : null;
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("t_id", taskId());
        ApiDataUtil.get(ApiUrls.getUrl("/task/getTaskDetail"), params, new RequestCallback<Task>() {
            @Override
            public void onSuccess(String tag, Task data) {
                // Stored before show(), which reads only this field.
                task = data;
                show();
            }

            @Override
            public void onFail(String msg) {
                showFailure(msg);
            }
        });
    }

    /**
     * Rows are built in a fixed order: title, person in charge, deadline, project, member count,
     * an optional description and the finish toggle.
     */
    void show() {
        List<Row> list = new ArrayList<>();
        // With no task loaded the list stays empty, but showRows is still called so the screen
        // leaves its loading state.
        if (task != null) {
            list.add(new Row(task.getTitle(), null, null, null));
            // A task with no person in charge shows the label with no name and no avatar.
            list.add(new Row(getString(R.string.gen2_task_charge),
                    task.getCharge_user() != null ? task.getCharge_user().getName() : null,
                    task.getCharge_user() != null ? task.getCharge_user().getAvatar() : null, null));
            list.add(new Row(getString(R.string.gen2_task_deadline), task.getExpire_date(), null, null));
            list.add(new Row(getString(R.string.gen2_task_project), task.getFolderName(), null, null));
            // The member count is shown as text; a null member list shows "0".
            list.add(new Row(getString(R.string.gen2_task_members),
                    String.valueOf(task.getMembers() != null ? task.getMembers().size() : 0), null, ROW_MEMBERS));
            // The description row appears only when there is text, and that text is rendered as
            // HTML.
            if (!TextUtils.isEmpty(task.getDes())) {
                list.add(new Row(getString(R.string.gen2_task_description), Html.fromHtml(task.getDes()), null, null));
            }
            // An empty finished date means the task is open, so the row offers to finish it;
            // otherwise it offers to reopen it.
            list.add(new Row(getString(TextUtils.isEmpty(task.getFinished_date())
                    ? R.string.gen2_task_finish : R.string.gen2_task_unfinish), null, null, ROW_FINISH));
        }
        showRows(list);
    }

    @Override
    protected void onRowClick(Row row, int position) {
        // Clicks before the task has loaded are ignored.
        if (task == null) {
            return;
        }
        if (ROW_MEMBERS.equals(row.item)) {
            // The edit result returns through onActivityResult below.
            DetailActivity.actionStartTaskMembersForResult(this, task, task.getMembers());
        } else if (ROW_FINISH.equals(row.item)) {
            Map<String, String> params = new HashMap<>();
            params.put("t_id", task.getId());
            showLoading();
            // The endpoint is chosen by the same finished-date test that labelled the row, so the
            // request always matches what the row said.
            ApiDataUtil.post(ApiUrls.getUrl(TextUtils.isEmpty(task.getFinished_date()) ? "/task/finish" : "/task/unfinish"),
                    params, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String tag, String data) {
                            hideLoading();
                            if (getActivity() != null) {
                                // Setting RESULT_OK is skipped when the fragment is already
                                // detached, and startLoad() still runs afterwards.
                                getActivity().setResult(Activity.RESULT_OK);
                            }
                            // The row label and the finished state are refreshed by fetching the
                            // task again, not by editing the local copy.
                            startLoad();
                        }

                        @Override
                        public void onFail(String msg) {
                            hideLoading();
                            showFailure(msg);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit from the member editor marks the result and reloads; a cancelled
        // edit changes nothing.
        if (requestCode == DetailActivity.REQUEST_TASK_EDIT_MEMBERS && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            startLoad();
        }
    }
}
