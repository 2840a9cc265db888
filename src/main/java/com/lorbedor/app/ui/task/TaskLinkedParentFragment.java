package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses the parent task of a task ("t_id"): the user's tasks (but itself); the chosen one
 * becomes its parent (/task/edit_parent) and the caller hears RESULT_OK.
 */
public class TaskLinkedParentFragment extends SimpleListFragment {

    public static TaskLinkedParentFragment newInstance(Bundle extras) {
        TaskLinkedParentFragment fragment = new TaskLinkedParentFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private String taskId() {
        return getArguments() != null ? getArguments().getString("t_id") : null;
    }

    @Override
    protected void load() {
        FolderRepository.getTaskList(null, "", 1, -1, 0, "", "", 1, 50, 9, "",
                new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Call call, Object o) {
                        List<Row> list = new ArrayList<>();
                        if (o instanceof List) {
                            for (Task task : (List<Task>) o) {
                                if (!TextUtils.equals(task.getId(), taskId())) {
                                    list.add(new Row(task.getTitle(), task.getFolderName(), null, task));
                                }
                            }
                        }
                        showRows(list);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        showFailure(e != null ? e.getMessage() : null);
                    }
                });
    }

    @Override
    protected void onRowClick(Row row, int position) {
        Task parent = (Task) row.item;
        Map<String, String> params = new HashMap<>();
        params.put("t_id", taskId());
        params.put("t_parentID", parent.getId());
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl("/task/edit_parent"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                showFailure(msg);
            }
        });
    }
}
