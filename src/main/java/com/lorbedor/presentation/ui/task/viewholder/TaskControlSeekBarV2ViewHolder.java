/*
 * Shows a numeric field value as a percent, both on a CustomSeekBar and on a text label kept in
 * step with it. During a drag only the label is redrawn; the grade listener hears once, when the
 * drag ends, with this row's layout position and the final progress. A tap on the percent label
 * goes to the item click listener. Each bind resets the slider and the label from the field value
 * and sets whether the slider accepts edits.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

/**
 * A progress field of a record: a 0-100 slider with its percent. A drop while editable goes to the
 * grade listener with the new value.
 */
public class TaskControlSeekBarV2ViewHolder extends BaseWorkSheetControlViewHolder {

    private final CustomSeekBar mSeekBar;
    private final TextView mTvValue;

    public TaskControlSeekBarV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                          WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                          final WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener onGradeControlValueChangeListener) {
        super(parent, onNormalOtherClickListener);
        mSeekBar = (CustomSeekBar) mContentView.findViewById(R.id.seek_bar_control);
        mTvValue = (TextView) mContentView.findViewById(R.id.tv_seek_bar_value);
        // onProgressChange fires during the drag and only updates the text, so the listener does
        // not receive intermediate values.
        mSeekBar.setOnProgressChangeListener(new CustomSeekBar.onProgressChangeListener() {
            @Override
            public void onProgressChange(int progress) {
                mTvValue.setText(progress + "%");
            }

            @Override
            public void onDragEnd(int progress) {
                mTvValue.setText(progress + "%");
                if (onGradeControlValueChangeListener != null) {
                    // A null listener still gets the label updated, but the new value is not
                    // reported.
                    onGradeControlValueChangeListener.onValueChage(getLayoutPosition(), progress);
                }
            }
        });
        // Only the percent label is wired for row taps; the slider's touches go to the bar itself.
        mTvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_control_seek_bar_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean isAllEdit) {
        super.bind(control, false, isAllEdit);
        // Starts at 0 so an empty, null or non-numeric value shows 0%.
        int progress = 0;
        try {
            // Parsed as a float and then cast, which truncates toward zero: "42.9" becomes 42 and
            // "-0.5" becomes 0; no clamping to 0-100 happens here.
            progress = TextUtils.isEmpty(control.value) ? 0 : (int) Float.parseFloat(control.value);
        } catch (NumberFormatException ignored) {
        }
        mSeekBar.setProgress(progress);
        // Editability comes only from the per-bind flag, so a recycled holder takes on the edit
        // state of its new row.
        mSeekBar.setCanEdit(isAllEdit);
        mTvValue.setText(progress + "%");
    }
}
