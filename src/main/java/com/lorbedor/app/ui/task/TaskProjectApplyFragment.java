package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.os.Bundle;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asking to join a project ("folder"): the project, and the row that sends the request
 * (/task/applyFolder); the caller then hears RESULT_OK.
 */
public class TaskProjectApplyFragment extends SimpleListFragment {

    static final String ROW_APPLY = "apply";

    public static TaskProjectApplyFragment newInstance(Bundle extras) {
        TaskProjectApplyFragment fragment = new TaskProjectApplyFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private Folder folder() {
        return getArguments() != null ? (Folder) getArguments().getSerializable("folder") : null;
    }

    @Override
    protected void load() {
        Folder folder = folder();
        List<Row> list = new ArrayList<>();
        if (folder != null) {
            list.add(new Row(folder.getName(), folder.getCharge_user() != null ? folder.getCharge_user().getName() : null,
                    null, null));
        }
        list.add(new Row(getString(R.string.gen2_task_apply), null, null, ROW_APPLY));
        showRows(list);
    }

    @Override
    protected void onRowClick(Row row, int position) {
        Folder folder = folder();
        if (!ROW_APPLY.equals(row.item) || folder == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folder.getId());
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl("/task/applyFolder"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                Toastor.showSingletonToast(App.getContext(), R.string.gen2_task_applied);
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
