/*
 * Shows a related record's field as a read-only text row. bind formats it with mSourceControlType
 * in place of mType when that is positive, then restores the control's own type.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * A field of another record shown through a relation (type 30), read-only. It is formatted as a
 * field of its source type.
 */
public class WorkSheetRelationFieldNormalViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;

    public WorkSheetRelationFieldNormalViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        mContentView.findViewById(R.id.iv_control_action).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control) {
        super.bind(control, false, false);
        mTvControlName.setText(control.mControlName);
        int type = control.mType;
        // A source type of zero or less leaves mType unchanged, so the value is formatted with the
        // control's own type.
        if (control.mSourceControlType > 0) {
            control.mType = control.mSourceControlType;
        }
        try {
            mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, mContext));
        } finally {
            control.mType = type;
        }
    }
}
