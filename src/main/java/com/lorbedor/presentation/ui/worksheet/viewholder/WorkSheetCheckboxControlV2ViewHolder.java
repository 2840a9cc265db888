/*
 * Shows a control's name, a check box for its value and its hint as text. Only check changes made
 * by the user reach the adapter, through onCheckBoxChange with the row's current layout position.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;

/**
 * A check box field (type 36): value "1" is checked, anything else unchecked. A change made by the
 * user reports the row and the new state; binding does not.
 */
public class WorkSheetCheckboxControlV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final CheckBox mCbValue;
    private final TextView mTvValue;
    /**
     * True only while bind sets the box, so the change listener can tell a programmatic update
     * from a user tap.
     */
    private boolean mBinding;

    public WorkSheetCheckboxControlV2ViewHolder(ViewGroup parent, final WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener onCheckBoxChangeListener,
                                                WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mCbValue = mContentView.findViewById(R.id.cb_control_value);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        mCbValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls this listener too; without the guard, every bind, including the
                // rebind of a recycled row, would report a change.
                if (mBinding) {
                    return;
                }
                if (onCheckBoxChangeListener != null) {
                    onCheckBoxChangeListener.onCheckBoxChange(getLayoutPosition(), isChecked);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_checkbox_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit) {
        super.bind(control, false, hasPermissionEdit);
        mTvControlName.setText(control.mControlName);
        // The flag must be raised before setChecked and lowered right after it; for a value of "0"
        // or null the box is unchecked and no change is reported.
        mBinding = true;
        mCbValue.setChecked("1".equals(control.value));
        mBinding = false;
        // A read-only field still shows its state, but the user cannot toggle it, so no report
        // comes from it.
        mCbValue.setEnabled(hasPermissionEdit);
        mTvValue.setText(control.mHint);
    }
}
