/*
 * Handles a tap on a task row's star by asking the server to flip that task's favourite flag. Only
 * after the server confirms is the task object updated and the list redrawn, so a refused or
 * failed request leaves the star as it was.
 */
package com.lorbedor.app.ui.task;

import android.view.View;

import com.lorbedor.app.adapters.TaskListAdapter;
import com.lorbedor.app.api.ApiResult;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.models.Task;
import com.squareup.okhttp.Call;

/**
 * The star of a task: stars or unstars it; the row follows once the server agrees.
 */
class ItemChildClickListener implements TaskListAdapter.OnItemChildClickListener {

    private final TaskListFragment fragment;

    ItemChildClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(View view, int position, final Task task) {
        // A task without an id cannot be addressed on the server, so the tap is ignored.
        if (task.getId() == null) {
            return;
        }
        // The target value is the opposite of the current one: a favourite value of 1 sends 0, any
        // other value sends 1.
        final int star = task.getIsFavorite() == 1 ? 0 : 1;
        FolderRepository.updateTaskStar(task.getId(), star, new SimpleApiRequestCallback(fragment.getActivity()) {
            @Override
            public void onSuccess(Call call, Object o) {
                // The base callback runs first, then the row changes only if the result code is 1
                // and the fragment is still attached.
                super.onSuccess(call, o);
                if (o instanceof ApiResult && ((ApiResult) o).mCode == 1 && fragment.isAdded()) {
                    task.setIsFavorite(star);
                    // The same Task object held by the adapter is changed, so notifying the
                    // adapter is enough to redraw its star.
                    fragment.taskAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
