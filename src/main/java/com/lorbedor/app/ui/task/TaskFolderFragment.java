/*
 * Lists the user's files from the server as rows, marking the one whose id matches the "fFileId"
 * argument, and in edit mode adds a row for creating a file. A tap finishes the hosting activity
 * with RESULT_OK and either the chosen file object or the typed name.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.models.FFile;
import com.lorbedor.app.models.FolderFiles;
import com.lorbedor.app.ui.SimpleListFragment;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the file a project goes in: one of the user's files (the current one marked), handed
 * back as "fFile", or a new file by name (for a project being edited), handed back as
 * "fFileName".
 */
public class TaskFolderFragment extends SimpleListFragment {

    /**
     * Tag kept in Row.item for the "new file" row; every other row carries its FFile there.
     */
    static final String ROW_NEW = "new";

    public static TaskFolderFragment newInstance(Bundle extras) {
        TaskFolderFragment fragment = new TaskFolderFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The project-creation fragment passes its mode as a serializable
     * "taskProjectCreateFragmentType" argument; an enum constant survives this, so == is enough.
     * Missing arguments or any other mode count as not editing.
     */
    private boolean isEdit() {
        return getArguments() != null && getArguments().getSerializable("taskProjectCreateFragmentType")
                == TaskProjectCreateFragment.TaskProjectCreateFragmentType.Edit;
    }

    @Override
    protected void load() {
        // Each load asks the server again; nothing cached is shown first.
        FolderRepository.loadFolderFiles(new SimpleApiRequestCallback(getActivity()) {
            @Override
            public void onSuccess(Call call, Object o) {
                // A missing argument leaves current null, so no row gets the check mark unless a
                // file id is null too.
                String current = getArguments() != null ? getArguments().getString("fFileId") : null;
                List<Row> list = new ArrayList<>();
                if (o instanceof FolderFiles && ((FolderFiles) o).getfFiles() != null) {
                    for (FFile file : ((FolderFiles) o).getfFiles()) {
                        // The check mark goes in the row's second column; the FFile itself is the
                        // row's item, used on click.
                        list.add(new Row(file.getfFileName(), TextUtils.equals(file.getfFileID(), current) ? "\u2713" : null,
                                null, file));
                    }
                }
                // The "new file" row is added even when the file list is empty or did not arrive,
                // so editing can always offer it.
                if (isEdit()) {
                    list.add(new Row(getString(R.string.gen2_task_new_file), null, null, ROW_NEW));
                }
                showRows(list);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A null exception shows a failure with no message.
                showFailure(e != null ? e.getMessage() : null);
            }
        });
    }

    @Override
    protected void onRowClick(Row row, int position) {
        // The "new file" row opens a name dialog rather than returning at once, and the return
        // stops it falling through to the file cast below.
        if (ROW_NEW.equals(row.item)) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.gen2_task_new_file)
                    .input(null, null, false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // The name is trimmed before being handed back, so a name of only
                            // spaces comes back empty.
                            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("fFileName", input.toString().trim()));
                            getActivity().finish();
                        }
                    })
                    .show();
            return;
        }
        // Every row other than the "new file" one holds an FFile, so this cast covers all
        // remaining rows.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("fFile", (FFile) row.item));
        getActivity().finish();
    }
}
