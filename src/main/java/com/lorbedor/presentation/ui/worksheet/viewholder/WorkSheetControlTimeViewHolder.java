/*
 * Shows a time field's name and stored value, and forwards taps to the row click listener with the
 * current layout position. bind records the edit permission that the tap handler checks later, so
 * a tap before any bind is ignored.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A time of day field (type 46), shown as stored ("HH:mm" or "HH:mm:ss"). A tap opens the time
 * picker while the field can be edited.
 */
public class WorkSheetControlTimeViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;
    /**
     * Set in each bind and read at tap time, so a recycled row follows the permission of its
     * latest control.
     */
    private boolean mHasPermissionEdit;

    public WorkSheetControlTimeViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                          WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mHasPermissionEdit && onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        super.bind(control, false, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mTvControlName.setText(control.mControlName);
        mTvValue.setText(control.value);
        // A TextView shows its hint only while its text is empty, so a null or empty value
        // displays the control's hint.
        mTvValue.setHint(control.mHint);
        // The action icon is shown only when a tap will actually be forwarded.
        mContentView.findViewById(R.id.iv_control_action).setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
    }
}
