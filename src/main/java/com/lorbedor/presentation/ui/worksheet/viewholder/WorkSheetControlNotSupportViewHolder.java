package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Row for a control type this client cannot edit: the title bar and a read-only hint in place of
 * the value.
 */
public class WorkSheetControlNotSupportViewHolder extends BaseWorkSheetControlViewHolder {
    private final TextView mTvValue;

    public WorkSheetControlNotSupportViewHolder(ViewGroup parent) {
        super(parent, null);
        mTvValue = mContentView.findViewById(R.id.tv_control_value);
        mContentView.findViewById(R.id.iv_control_action).setVisibility(android.view.View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_text_value_v2;
    }

    public void bind(WorksheetTemplateControl control) {
        super.bind(control, false, false);
        mTvControlName.setText(control.mControlName);
        mTvValue.setText(R.string.ws2_control_not_support);
    }
}
