/*
 * Shows a grade field's value over its maximum and leaves the cell blank when no grade is set,
 * then hands off to the base refreshShow.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * A table cell of a grade field (type 28): the grade out of its maximum, e.g. "3/5".
 */
public class WorkSheetTableGradeViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;

    public WorkSheetTableGradeViewHolder(View itemView) {
        super(itemView, itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_cell_content, mRlContent, true);
        mCbCheck = itemView.findViewById(R.id.cb_cell_check);
        mIvImage = itemView.findViewById(R.id.iv_cell_image);
        mTvValue = itemView.findViewById(R.id.tv_cell_value);
        mIvAction = itemView.findViewById(R.id.iv_cell_action);
        mCbCheck.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvAction.setVisibility(View.GONE);
    }

    public void bind(WorksheetTemplateControl control, int outPosition) {
        // A null, empty or "0" value means no grade and shows nothing.
        if (TextUtils.isEmpty(control.value) || "0".equals(control.value)) {
            mTvValue.setText("");
        } else {
            // mEnumDefault 1 gives a scale of 5 and any other value gives 10; for example, value
            // "7" with mEnumDefault 2 shows "7/10". The value is shown as stored, without checking
            // it against the scale.
            mTvValue.setText(control.value + "/" + (control.mEnumDefault == 1 ? 5 : 10));
        }
        refreshShow(control, outPosition);
    }
}
