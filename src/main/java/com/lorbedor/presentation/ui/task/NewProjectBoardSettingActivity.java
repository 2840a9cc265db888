/*
 * Lets a user view and edit a project's stages: it loads them through the injected presenter,
 * shows them in a RecyclerView whose adapter and drag callback share the single `data` list, and
 * sends each rename, delete, add and reorder to the presenter. The presenter's answers come back
 * through the IProjectBoardSettingView methods, which patch `data` and redraw. A drag is tracked
 * in mStartPosition and mEndPosition from its first move until onModifyStage or onModifyError
 * resets them. Editing needs mPermissionToEditBoard, set in initData, which gates long-press drag,
 * the item menu and the add action.
 */
package com.lorbedor.presentation.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.ProjectBoardSettingAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectBoardSettingView;
import com.lorbedor.presentation.ui.task.view.util.TaskDialogs;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 项目阶段管理
 * Project Board Activity
 */
public class NewProjectBoardSettingActivity extends BaseActivityV2 implements IProjectBoardSettingView {

    RecyclerView mRecyclerView;

    /**
     * projectId, mProjectDetail and mStageConfig are package-private so
     * NewProjectBoardSettingActivityBundler.Parser.into can write them from the launch extras.
     */
    String projectId;

    ProjectDetail mProjectDetail;

    /**
     * Chooses the permission rule in initData: 0 allows editing only for permission 5 or 8, 1 for
     * any non-zero permission, and any other value leaves editing off.
     */
    int mStageConfig;
    private ItemTouchHelper mItemTouchHelper;
    private ProjectBoardSettingAdapter mAdapter;
    private ItemTouchHelper mItemSortHelper;
    /**
     * Shared by reference with the adapter and the sort callback, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private ArrayList<ProjectBoard> data = new ArrayList<>();
    private DragToSortCallback mSortCallback;

    @Inject
    INewProjectBoardSettingPresenter mPresenter;

    /**
     * -1 means no drag is recorded; onMove stores the first source position of a drag here and the
     * latest target in mEndPosition.
     */
    private int mStartPosition = -1;
    private int mEndPosition = -1;
    /**
     * Set on the first move of a drag, so a long press released without moving sends no reorder
     * request.
     */
    private boolean mIsStartDrag;
    private boolean mPermissionToEditBoard;

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Override
    protected void setView() {
        setTitle(getString(R.string.set_stage));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectBoardSettingAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
        // Wraps the sort callback so a whole drag is reported as one reorder: onMove records
        // positions before delegating to DragToSortCallback, and the return to idle after a
        // recorded drag calls onSwipeEnd.
        mSortCallback = new DragToSortCallback(mAdapter, data) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Only the first move of a drag fixes the start, so dragging an entry from index 0
                // through 1 to 2 records start 0 and end 2.
                if (mStartPosition == -1) {
                    mStartPosition = fromPosition;
                    mIsStartDrag = true;
                }
                mEndPosition = toPosition;
                return super.onMove(recyclerView, source, target);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Idle after a recorded drag means the item was released, so the move is sent once
                // instead of once per step.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE
                        && mIsStartDrag) {
                    onSwipeEnd();
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                super.onSwiped(viewHolder, direction);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is offered only to users allowed to edit stages.
                return mPermissionToEditBoard;
            }
        };
        mItemSortHelper = new ItemTouchHelper(mSortCallback);
        mItemSortHelper.attachToRecyclerView(mRecyclerView);

        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 权限检查
                if (mPermissionToEditBoard) {
                    showItemPopMenu(position);
                }
            }
        });
    }

    /**
     * Sends the finished drag: the stage now at mEndPosition and its new 1-based order as a
     * string, so end index 2 gives "3". The start and end positions are passed along too;
     * onModifyError needs such a pair to undo the move.
     */
    private void onSwipeEnd() {
        mIsStartDrag = false;
        mPresenter.modifyProjectBoard(mStartPosition, mEndPosition, mProjectDetail.folder_id,
                data.get(mEndPosition).stage_id,
                null,
                String.valueOf(mEndPosition + 1),
                mProjectDetail.project_id);
    }

    @Override
    protected void initData() {
        if (mStageConfig == 0) {
            mPermissionToEditBoard = mProjectDetail.permission == 5
                    || mProjectDetail.permission == 8;
        } else if (mStageConfig == 1) {
            mPermissionToEditBoard = mProjectDetail.permission != 0;
        }

        mPresenter.getProjectBoardsById(mProjectDetail.folder_id, projectId);
    }


    /**
     * Offers delete and rename for the tapped stage; the position is captured when the sheet opens
     * and passed to the presenter, and the matching success method patches `data` at that index.
     */
    private void showItemPopMenu(final int position) {
        new BottomSheet.Builder(this).sheet(R.menu.menu_sheet_edit_board)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_sheet_delete:
                                mPresenter.deleteProjectBoard(mProjectDetail
                                        .folder_id, data.get(position).stage_id, position,
                                        mProjectDetail.project_id);
                                break;
                            case R.id.menu_sheet_edit:
                                showStageTitleEnterDialog(NewProjectBoardSettingActivity.this,
                                        data.get(position).stage_name, new MaterialDialog.InputCallback() {
                                            @Override
                                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                                mPresenter.modifyProjectBoardName(position, mProjectDetail
                                                        .folder_id, data.get(position).stage_id, input
                                                        .toString(), mProjectDetail.project_id);
                                                dialog.dismiss();
                                            }
                                        });
                                break;
                        }
                        return false;
                    }
                }).show();
    }

    /**
     * Opens the title input dialog prefilled with content; the wrapper forwards the text to
     * callback when one is given and then dismisses the dialog itself.
     */
    public MaterialDialog showStageTitleEnterDialog(Activity context, String content,
            final MaterialDialog.InputCallback callback) {
        return DialogUtil.showInputDialog(context, context.getString(R.string.task_project_stage_enter_title),
                context.getString(R.string.task_project_stage_enter_title), content,
                context.getString(R.string.task_project_stage_title_cant_be_null),
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String result = input.toString();
                        if (callback != null) {
                            callback.onInput(dialog, result);
                        }
                        dialog.dismiss();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_task_project_stage, menu);
        // The add action is shown only when editing is allowed.
        menu.findItem(R.id.menu_task_project_stage_add).setVisible(mPermissionToEditBoard);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_project_stage_add) {
            // With no stages loaded there is nothing to pick from, so the list is requested again
            // instead of opening the dialog.
            if (data == null || data.size() == 0) {
                mPresenter.getProjectBoardsById(mProjectDetail.folder_id, projectId);
            } else {
                showStageAddDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Lets the user pick an entry from TaskDialogs.stageNames, then enter a title. The picked
     * index is sent as position + 2, and onAddStageSuccess inserts at newPosition - 1: picking
     * index 0 sends 2, and a reported 2 inserts at index 1, right after the first stage.
     */
    private void showStageAddDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.task_select_stage_create)
                .items(TaskDialogs.stageNames(data, data.size()))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        showStageTitleEnterDialog(NewProjectBoardSettingActivity.this, "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                mPresenter.addProjectBoard(mProjectDetail.folder_id, input.toString().trim(), position + 2,
                                        mProjectDetail.project_id);
                            }
                        });
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public void setData(List<ProjectBoard> data) {
        // Refilled in place so the adapter and drag callback keep the same instance.
        this.data.clear();
        this.data.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyStageSuccess(int position) {
        data.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddStageSuccess(String content, int newPosition, String stage_id) {
        ProjectBoard board = new ProjectBoard();
        board.stage_id = stage_id;
        board.stage_name = content;
        // newPosition is 1-based, so 2 puts the new stage at index 1.
        this.data.add(newPosition - 1, board);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyStage(int from, int to) {
        // Clears the recorded drag so the next onMove starts a new one.
        mStartPosition = -1;
        mEndPosition = -1;
    }

    /**
     * Worked example: [A,B,C,D] with A dragged from 0 to 2 is [B,C,A,D]; removing index 2 and
     * inserting it at 0 gives [A,B,C,D] again.
     */
    @Override
    public void onModifyError(int from, int to) {
        // Moves the dragged entry back to where it started, resets the drag, then redraws.
        data.add(from, data.remove(to));
        mStartPosition = -1;
        mEndPosition = -1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyStageName(int position, String name) {
        // Only the name changes locally; the stage keeps its id and index.
        data.get(position).stage_name = name;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionCode = event.getAction();
        // Shows a short message on each touch release the activity itself receives.
        if (actionCode == MotionEvent.ACTION_UP) {
            showMsg("滑动结束");
        }
        return super.onTouchEvent(event);
    }
}
