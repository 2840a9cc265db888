/*
 * Fills a member field's cell with text built by WorkSheetControlUtils.formatControlTitleValue. It
 * hides the check box, image and action icon, which this field type does not use.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * A table cell of a member field (type 26): the members' names.
 */
public class WorkSheetTableMemberViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;

    public WorkSheetTableMemberViewHolder(View itemView) {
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
        // The whole control and the view's context go to the shared formatter, and this holder
        // does no formatting of its own. The text is set before refreshShow, the base class's step
        // that ends this bind.
        mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, itemView.getContext()));
        refreshShow(control, outPosition);
    }
}
