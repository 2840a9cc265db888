/*
 * Shows a numeric rating field either as a StarBar or as a CustomControlProgressBar, chosen on
 * each bind from the field's mEnumDefault. Both widgets report changes through valueChanged, which
 * passes the new float value and this row's layout position to the grade listener. A tap on the
 * content view goes to the item click listener. After any bind exactly one of the two widgets is
 * visible, and only that one receives the edit flag.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.view.customView.CustomControlProgressBar;
import com.lorbedor.presentation.ui.task.view.customView.StarBar;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

/**
 * A rating field of a record: stars (enum default 1) or level boxes (the others), up to the
 * field's maximum. A change while editable goes to the grade listener with the new value.
 */
public class TaskControlStarV2ViewHolder extends BaseWorkSheetControlViewHolder {

    private final StarBar mStarBar;
    private final CustomControlProgressBar mProgressBar;
    private final WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener mOnGradeControlValueChangeListener;

    public TaskControlStarV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                       WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                       WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener onGradeControlValueChangeListener) {
        super(parent, onNormalOtherClickListener);
        // Stored in a field because valueChanged, a separate method, reads it for both widgets.
        mOnGradeControlValueChangeListener = onGradeControlValueChangeListener;
        mStarBar = (StarBar) mContentView.findViewById(R.id.star_bar_control);
        mProgressBar = (CustomControlProgressBar) mContentView.findViewById(R.id.progress_bar_control);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                valueChanged(mark);
            }
        });
        mProgressBar.setOnProgressChangeListener(new CustomControlProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(float currentValue) {
                valueChanged(currentValue);
            }
        });
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });
    }

    /**
     * The common exit for both widgets; a null listener drops the change.
     */
    private void valueChanged(float value) {
        if (mOnGradeControlValueChangeListener != null) {
            mOnGradeControlValueChangeListener.onValueChage(getLayoutPosition(), value);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_control_star_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean isAllEdit) {
        super.bind(control, false, isAllEdit);
        // Called before mEnumDefault and mMaxProgress are read below.
        control.parseSeekBarSetting();
        // Defaults to 0 for an empty, null or non-numeric value; unlike the slider field the
        // fraction is kept, so "3.5" stays 3.5.
        float value = 0;
        try {
            value = TextUtils.isEmpty(control.value) ? 0 : Float.parseFloat(control.value);
        } catch (NumberFormatException ignored) {
        }
        // Both visibilities are set in each branch because a recycled holder may last have shown
        // the other widget.
        if (control.mEnumDefault == 1) {
            mStarBar.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            // A maximum of 0 or less falls back to five stars; mMaxProgress 10 gives ten stars, 0
            // gives five.
            mStarBar.setStarCount(control.mMaxProgress > 0 ? control.mMaxProgress : 5);
            mStarBar.setStarMark(value);
            mStarBar.setCanEdit(isAllEdit);
        } else {
            mStarBar.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            // This bar receives the whole control rather than the value parsed above, which only
            // the star branch uses.
            mProgressBar.setControl(control);
            mProgressBar.setCanEdit(isAllEdit);
        }
    }
}
