/*
 * Shows a bottom-sheet menu of actions for one task and reports which action was tapped. The
 * constructor stores the task, user id and callback, then calls buildDialog, which inflates the
 * layout, routes every action view to onClick, sizes the sheet and calls updateView. updateView
 * sets each entry's label, icon and visibility from the task's favorite, notice and lock flags and
 * its permission level. A tap calls the matching callback method and then dismisses the dialog,
 * and dismissal puts the sheet back in the collapsed state.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;

public class TaskDetailBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Bound in buildDialog. The task name view has no click listener; the other nine views are
     * menu entries handled in onClick.
     */
    TextView mTvTaskName, mTvAddSubTask, mTvAddTag, mTvAddStar, mTvRemind, mTvTaskCopy, mTvTaskLocking, mTvDeleteTask,
            mTvAddCheckItem, mTvExitTask;
    /**
     * Only the reference is stored, so updateView shows the caller's current field values each
     * time it runs.
     */
    private Task mTask;
    /**
     * Compared with the task's charge user id and member contact ids when deciding whether exit is
     * shown, so it must be non-null for permission 1 tasks.
     */
    private final String mMyId;
    private final Context mContext;

    protected TaskDetailBottomSheetDialog(@NonNull Context context, String userId, Task task,
                                          ActionClickCallBack callBack) {
        super(context);
        this.mTask = task;
        mMyId = userId;
        this.mContext = context;
        this.mCallBack = callBack;
        // Runs last because buildDialog calls updateView, which reads mTask, mMyId and mContext.
        buildDialog();
    }

    private void buildDialog() {
        // Inflated without a parent; setContentView below places it in the sheet container.
        View dialogContentView = getLayoutInflater().inflate(R.layout.dialog_task_detail_bottom_sheet, null);
        mTvTaskName = (TextView) dialogContentView.findViewById(R.id.tv_task_name);
        mTvAddSubTask = (TextView) dialogContentView.findViewById(R.id.tv_add_sub_task);
        mTvAddTag = (TextView) dialogContentView.findViewById(R.id.tv_add_tag);
        mTvAddStar = (TextView) dialogContentView.findViewById(R.id.tv_add_star);
        mTvRemind = (TextView) dialogContentView.findViewById(R.id.tv_remind);
        mTvTaskCopy = (TextView) dialogContentView.findViewById(R.id.tv_task_copy);
        mTvTaskLocking = (TextView) dialogContentView.findViewById(R.id.tv_task_locking);
        mTvDeleteTask = (TextView) dialogContentView.findViewById(R.id.tv_delete_task);
        mTvExitTask = (TextView) dialogContentView.findViewById(R.id.tv_exit_task);
        mTvAddCheckItem = (TextView) dialogContentView.findViewById(R.id.tv_add_check_item);
        mTvAddSubTask.setOnClickListener(this);
        mTvAddTag.setOnClickListener(this);
        mTvAddStar.setOnClickListener(this);
        mTvRemind.setOnClickListener(this);
        mTvTaskCopy.setOnClickListener(this);
        mTvTaskLocking.setOnClickListener(this);
        mTvDeleteTask.setOnClickListener(this);
        mTvAddCheckItem.setOnClickListener(this);
        mTvExitTask.setOnClickListener(this);
        setContentView(dialogContentView);
        setCanceledOnTouchOutside(true);
        // Only valid after setContentView, because that call supplies the parent container that
        // carries the bottom sheet behavior.
        View parent = (View) dialogContentView.getParent();
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A spec of 0 means UNSPECIFIED with size 0, so the view reports its natural height. Using
        // that as the peek height lets the whole menu show as soon as the sheet opens.
        dialogContentView.measure(0, 0);
        behavior.setPeekHeight(dialogContentView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
        updateView();
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets a dragged or expanded sheet so the next show starts again at the peek
                // height.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    public void updateView() {
        mTvTaskName.setText(mTask.task_name);
        mTvAddStar.setText(mTask.is_favorite ? R.string.menu_task_project_favorite_remove : R.string.menu_task_project_favorite_add);
        mTvRemind.setText(mTask.is_notice ? R.string.menu_task_detail_notice_close : R.string.menu_task_detail_notice_open);

        Drawable remind = mContext.getResources().getDrawable(mTask.is_notice ? R.drawable.ic_message_notifications_off_small : R.drawable.task_detail_menu_remind);
        // setCompoundDrawables draws nothing unless bounds are set, so bounds are set to the
        // drawable's minimum width and intrinsic height.
        remind.setBounds(0, 0, remind.getMinimumWidth(), remind.getIntrinsicHeight());
        mTvRemind.setCompoundDrawables(remind, null, null, null);
        mTvTaskLocking.setText(mTask.is_lock ? R.string.task_unlock : R.string.task_lock);

        Drawable mTaskLocking = mContext.getResources().getDrawable(mTask.is_lock ? R.drawable.ic_task_openness2 : R.drawable.task_detail_menu_locking);
        mTaskLocking.setBounds(0, 0, mTaskLocking.getMinimumWidth(), mTaskLocking.getIntrinsicHeight());
        mTvTaskLocking.setCompoundDrawables(mTaskLocking, null, null, null);
        // Permission 1 always shows sub-task and check-item. Permission 2 shows them only while
        // the task is unlocked, so permission 2 with is_lock true hides both. Any other value
        // hides them.
        if (mTask.permission == 1
                || !mTask.is_lock && mTask.permission == 2) {//管理者权限和可编辑权限才显示
            mTvAddSubTask.setVisibility(View.VISIBLE);
            mTvAddCheckItem.setVisibility(View.VISIBLE);
        } else {
            mTvAddSubTask.setVisibility(View.GONE);
            mTvAddCheckItem.setVisibility(View.GONE);
        }
        if (mTask.permission == 1
                || mTask.permission == 2) {//管理者权限和可编辑权限才显示
            mTvRemind.setVisibility(View.VISIBLE);
        } else {
            mTvRemind.setVisibility(View.GONE);
        }
        // Lock is offered only at permission 1. Copy is hidden only at permission 0.
        mTvTaskLocking.setVisibility(mTask.permission != 1 ? View.GONE : View.VISIBLE);
        mTvTaskCopy.setVisibility(mTask.permission != 0 ? View.VISIBLE : View.GONE);

        // At permission 1, exit starts hidden and becomes visible if any member's contactId equals
        // mMyId. The loop does not stop early; setting VISIBLE more than once has no further
        // effect. Permission 2 always shows exit, and other values hide it.
        if (mTask.permission == 1) {
            if (mMyId.equals(mTask.charge_user_account_id)) {
                mTvExitTask.setVisibility(View.GONE);
            } else {
                mTvExitTask.setVisibility(View.GONE);
                for (TaskMember member : mTask.members) {
                    if (member.contactId.equals(mMyId))
                        mTvExitTask.setVisibility(View.VISIBLE);
                }
            }
        } else if (mTask.permission == 2) {
            mTvExitTask.setVisibility(View.VISIBLE);
        } else {
            mTvExitTask.setVisibility(View.GONE);
        }

        // Delete appears only at permission 1.
        mTvDeleteTask.setVisibility(mTask.permission == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO instrumentation before the menu handles it.
        VdsAgent.onClick(this, v);
        // Each case runs the callback before dismissing, so the callback runs while the dialog is
        // still showing.
        switch (v.getId()) {
            case R.id.tv_add_sub_task:
                mCallBack.addSubTask();
                doDismissDialog();
                break;
            case R.id.tv_delete_task:
                mCallBack.deleteTask();
                doDismissDialog();
                break;
            case R.id.tv_add_check_item:
                mCallBack.addCheckItem();
                doDismissDialog();
                break;
            case R.id.tv_add_tag:
                mCallBack.addTag();
                doDismissDialog();
                break;
            case R.id.tv_add_star:
                mCallBack.addStar();
                doDismissDialog();
                break;
            case R.id.tv_remind:
                mCallBack.remind();
                doDismissDialog();
                break;
            case R.id.tv_task_copy:
                mCallBack.copyTask();
                doDismissDialog();
                break;
            case R.id.tv_task_locking:
                mCallBack.lockTask();
                doDismissDialog();
                break;
            case R.id.tv_exit_task:
                mCallBack.exitTask();
                doDismissDialog();
                break;
        }
    }

    /**
     * Dismissing also triggers the listener set in buildDialog, which collapses the sheet.
     */
    public void doDismissDialog() {
        dismiss();
    }

    // region call back
    private ActionClickCallBack mCallBack;

    /**
     * One method per menu entry. The dialog performs no action itself and only tells the
     * implementer which entry was tapped.
     */
    public interface ActionClickCallBack {
        void addSubTask();

        void addTag();

        void addStar();

        void remind();

        void copyTask();

        void lockTask();

        void addCheckItem();

        void deleteTask();

        void exitTask();
    }
    // endregion

}
