/*
 * Shows one task log entry: an icon chosen by the entry's type, the account's full name followed
 * by the formatted message, and the creation time.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.views.gifview.MyTextViewEx;
import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.presentation.biz.TaskBiz;
import com.dalteza.utils.DateUtil;

public class TaskLogViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    ImageView mIvIcon;
    @BindView(R.id.tv_message)
    MyTextViewEx mTvMessage;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public TaskLogViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_log, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(TaskLog taskLog) {
        // type is stored as a string and parsed here, so a value that is not numeric throws
        // NumberFormatException during bind.
        mIvIcon.setImageResource(TaskBiz.getActImgResByType(Integer.parseInt(taskLog.type)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A space separates the name from the message, so a name "Sam" and a message "closed" read
        // as "Sam closed".
        spannableStringBuilder.append(taskLog.account.fullName).append(" ").append(new MDStringFormatter(taskLog.message).format());
        mTvMessage.insertGif(spannableStringBuilder);
        // Without LinkMovementMethod, clickable spans in the formatted message would show but
        // would not respond to taps.
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The time is shown year first, on a 24-hour clock, to the minute.
        mTvTime.setText(DateUtil.getDateStrFromAPI(taskLog.create_time, "yyyy-MM-dd HH:mm"));
    }
}
