/*
 * Binds a Task to one list row: a colour strip, the title, a dot-separated info line, a favourite
 * star and the swipe label, with status 1 both disabling the title and choosing the unfinish
 * label. Taps on the content area reach the listener with the adapter position. The three swipe
 * views are public fields so that code outside this class can move and show them, and each bind
 * hides the two backgrounds so a recycled row starts unswiped.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.biz.TaskBiz;

/**
 * One task of a task list. Swiping the row moves mFlTaskContent and uncovers mFlStatus (finish or
 * reopen, swipe right) or mFlClassify (swipe left); see TaskItemTouchHelperCallback.
 */
public class TaskViewHolder extends RecyclerView.ViewHolder {

    public final View mFlTaskContent;
    public final View mFlStatus;
    public final View mFlClassify;
    private final View mVColor;
    private final TextView mTvTitle;
    private final TextView mTvInfo;
    private final TextView mTvStatus;
    private final ImageView mIvStar;

    public TaskViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
        mFlTaskContent = itemView.findViewById(R.id.fl_task_content);
        mFlStatus = itemView.findViewById(R.id.fl_task_status);
        mFlClassify = itemView.findViewById(R.id.fl_task_classify);
        mVColor = itemView.findViewById(R.id.v_task_color);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
        mTvInfo = (TextView) itemView.findViewById(R.id.tv_task_info);
        mTvStatus = (TextView) itemView.findViewById(R.id.tv_task_swipe_status);
        mIvStar = (ImageView) itemView.findViewById(R.id.iv_task_star);
        mFlTaskContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while the row is being removed or its
                // position is not yet known, so such taps are dropped rather than passed on as -1.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(Task task) {
        mVColor.setBackgroundColor(TaskBiz.getTaskColor(task.color));
        mTvTitle.setText(task.task_name);
        // A task with status 1 is drawn with a disabled title; every other status keeps it
        // enabled.
        mTvTitle.setEnabled(task.task_status != 1);
        // Parts are joined with " · " only between parts that are present: a charge user A and a
        // deadline D with no folder give "A · D", and a deadline alone gives just "D".
        StringBuilder info = new StringBuilder();
        if (task.charge_user != null) {
            info.append(task.charge_user.fullName);
        }
        if (task.folder != null && !TextUtils.isEmpty(task.folder.folder_name)) {
            info.append(info.length() > 0 ? " · " : "").append(task.folder.folder_name);
        }
        if (!TextUtils.isEmpty(task.dead_line)) {
            info.append(info.length() > 0 ? " · " : "").append(task.dead_line);
        }
        mTvInfo.setText(info);
        mIvStar.setVisibility(task.is_favorite ? View.VISIBLE : View.GONE);
        // The label shows the opposite action of the current state: status 1 shows the unfinish
        // text, any other status the finish text.
        mTvStatus.setText(task.task_status == 1 ? R.string.task_dialog_unfinish : R.string.task_dialog_finish);
        // Both swipe backgrounds are reset on every bind because a holder recycled mid-swipe would
        // otherwise show them over a new task.
        mFlStatus.setVisibility(View.GONE);
        mFlClassify.setVisibility(View.GONE);
    }
}
