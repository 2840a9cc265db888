/*
 * Shows a time span field as two tappable ends, or, for any other control type, a single formatted
 * value in the start field. bind parses the stored value and decides which views are visible, and
 * the click handlers read the edit flag and control that bind leaves behind, so taps only act
 * sensibly once the holder has been bound. Every tap reports just the layout position, and the
 * listener has to resolve the control from it.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * A time span (control types 17 and 18): the value is the JSON array ["start","end"]. Each end
 * opens its own picker through OnDateTimeSoltClickListener. Any other control bound here (a member
 * control of an unknown style) shows its text in the first field and opens through a row click.
 */
public class DateTimeSoltV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvStart;
    private final TextView mTvEnd;
    private final TextView mTvDivider;
    /**
     * Set on each bind. Both click handlers check it first, so a read-only field ignores taps on
     * either end, including the row click used for non-span controls.
     */
    private boolean mHasPermissionEdit;

    public DateTimeSoltV2ViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool viewPool,
                                    final WorkSheetRecordDetailControlAdapter.OnDateTimeSoltClickListener onDateTimeSoltClickListener,
                                    final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                    WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvStart = mContentView.findViewById(R.id.tv_start_time);
        mTvEnd = mContentView.findViewById(R.id.tv_end_time);
        mTvDivider = mContentView.findViewById(R.id.tv_time_divider);
        // One view serves both layouts: for types 17 and 18 a start tap opens the span picker, and
        // for any other type it becomes the row click on itemView.
        RxViewUtil.clicks(mTvStart).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!mHasPermissionEdit) {
                    return;
                }
                if (isTimeSlot()) {
                    if (onDateTimeSoltClickListener != null) {
                        onDateTimeSoltClickListener.onStartClick(getLayoutPosition());
                    }
                } else if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
        // The end tap does not test the type. For other controls bind sets this view to GONE, and
        // a GONE view receives no taps.
        RxViewUtil.clicks(mTvEnd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mHasPermissionEdit && onDateTimeSoltClickListener != null) {
                    onDateTimeSoltClickListener.onEndClick(getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_date_time_slot_v2;
    }

    /**
     * Reads the mControl field rather than a bind argument, and answers false while there is no
     * control.
     */
    private boolean isTimeSlot() {
        return mControl != null && (mControl.mType == 17 || mControl.mType == 18);
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        // isTimeSlot below reads the mControl field, not the control argument, so the branch
        // follows whatever the base bind has stored there. The edit flag is kept here for the
        // click handlers.
        super.bind(control, false, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mTvControlName.setText(control.mControlName);
        if (isTimeSlot()) {
            mTvEnd.setVisibility(View.VISIBLE);
            mTvDivider.setVisibility(View.VISIBLE);
            String start = "";
            String end = "";
            // Example: ["09:00","18:00"] gives start 09:00 and end 18:00, and a one-item array
            // leaves end blank. A JSON null parses to a null list, and malformed text is caught
            // and logged, so both ends show empty.
            if (!TextUtils.isEmpty(control.value)) {
                try {
                    List<String> values = new Gson().fromJson(control.value, new TypeToken<List<String>>() {
                    }.getType());
                    if (values != null && values.size() > 0) {
                        start = values.get(0);
                    }
                    if (values != null && values.size() > 1) {
                        end = values.get(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTvStart.setText(start);
            mTvEnd.setText(end);
        } else {
            // Hiding the end and divider leaves one text, filled by WorkSheetControlUtils from the
            // control and context.
            mTvEnd.setVisibility(View.GONE);
            mTvDivider.setVisibility(View.GONE);
            mTvStart.setText(WorkSheetControlUtils.formatControlTitleValue(control, mContext));
        }
    }
}
