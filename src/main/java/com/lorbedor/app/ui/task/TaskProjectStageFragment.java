package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.Stage;
import com.lorbedor.app.ui.SimpleListFragment;
import com.lorbedor.app.utils.ApiDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A project's stages (/task/getFolderStage): a tap renames (/task/editStageName) or deletes
 * (/task/delMoveFolderStage) one; the last row adds one at the end (/task/addFolderStage). A
 * change is heard by the caller as RESULT_OK.
 */
public class TaskProjectStageFragment extends SimpleListFragment {

    static final String ROW_ADD = "add";

    public static TaskProjectStageFragment newInstance(Bundle extras) {
        TaskProjectStageFragment fragment = new TaskProjectStageFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private String folderId() {
        Folder folder = (Folder) getArguments().getSerializable("folder");
        return folder != null ? folder.getId() : "";
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("folderID", folderId());
        ApiDataUtil.get(ApiUrls.getUrl("/task/getFolderStage"), params, "stages", new RequestCallback<List<Stage>>() {
            @Override
            public void onSuccess(String tag, List<Stage> data) {
                List<Row> list = new ArrayList<>();
                if (data != null) {
                    for (Stage stage : data) {
                        list.add(new Row(stage.getStageName(), null, null, stage));
                    }
                }
                list.add(new Row(getString(R.string.gen2_task_add_stage), null, null, ROW_ADD));
                showRows(list);
            }

            @Override
            public void onFail(String msg) {
                showFailure(msg);
            }
        });
    }

    @Override
    protected void onRowClick(final Row row, final int position) {
        if (ROW_ADD.equals(row.item)) {
            askName(null, new NameCallback() {
                @Override
                public void onName(String name) {
                    Map<String, String> params = new HashMap<>();
                    params.put("folderID", folderId());
                    params.put("stageName", name);
                    params.put("sort", String.valueOf(position));
                    change("/task/addFolderStage", params);
                }
            });
            return;
        }
        final Stage stage = (Stage) row.item;
        new MaterialDialog.Builder(getActivity())
                .title(stage.getStageName())
                .items(getString(R.string.gen2_task_stage_rename), getString(R.string.gen2_task_stage_delete))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            askName(stage.getStageName(), new NameCallback() {
                                @Override
                                public void onName(String name) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("stageID", stage.getStageID());
                                    params.put("stageName", name);
                                    change("/task/editStageName", params);
                                }
                            });
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("folderID", folderId());
                            params.put("stageID", stage.getStageID());
                            change("/task/delMoveFolderStage", params);
                        }
                    }
                })
                .show();
    }

    interface NameCallback {
        void onName(String name);
    }

    void askName(String current, final NameCallback callback) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.gen2_task_stage_name)
                .input(null, current, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String name = input.toString().trim();
                        if (name.length() > 0) {
                            callback.onName(name);
                        }
                    }
                })
                .show();
    }

    void change(String path, Map<String, String> params) {
        showLoading();
        ApiDataUtil.post(ApiUrls.getUrl(path), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String tag, String data) {
                hideLoading();
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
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
