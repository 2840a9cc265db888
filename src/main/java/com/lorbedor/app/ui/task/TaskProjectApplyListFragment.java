package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Those asking to join a project ("folder", or its id "folderId"): a tap lets them in or turns
 * them away (/task/checkFolderApply, status 1 / 2); the project as it then stands goes back as
 * "folder".
 */
public class TaskProjectApplyListFragment extends SimpleListFragment {

    private Folder folder;

    public static TaskProjectApplyListFragment newInstance(Bundle extras) {
        TaskProjectApplyListFragment fragment = new TaskProjectApplyListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private String folderId() {
        Folder given = (Folder) getArguments().getSerializable("folder");
        return given != null ? given.getId() : getArguments().getString("folderId");
    }

    @Override
    protected void load() {
        FolderRepository.getFolderDetail(folderId(), null, new SimpleApiRequestCallback(getActivity()) {
            @Override
            public void onSuccess(Call call, Object o) {
                List<Row> list = new ArrayList<>();
                if (o instanceof Folder) {
                    folder = (Folder) o;
                    if (folder.getMembers() != null) {
                        for (User user : folder.getMembers()) {
                            if (user.getType() == FolderRepository.MEMBER_TYPE_APPLICANT) {
                                list.add(new Row(user.getName(), user.department, user.getAvatar(), user));
                            }
                        }
                    }
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("folder", folder));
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
    protected void onRowClick(final Row row, int position) {
        new MaterialDialog.Builder(getActivity())
                .title(row.title)
                .items(getString(R.string.gen2_task_agree), getString(R.string.gen2_task_refuse))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        answer((User) row.item, which == 0 ? 1 : 2);
                    }
                })
                .show();
    }

    void answer(User user, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId());
        params.put("u_id", user.getId());
        params.put("status", String.valueOf(status));
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl("/task/checkFolderApply"), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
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
