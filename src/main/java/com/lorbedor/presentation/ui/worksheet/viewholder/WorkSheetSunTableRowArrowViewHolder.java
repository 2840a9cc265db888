/*
 * Builds a cell from the shared cell content layout and hides everything except the action icon.
 * On bind it sizes the cell to the given width, then hands off to the base refreshShow with no
 * field.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;

/**
 * The last cell of a sub-table row inside a record: an arrow that opens the row. It is as wide as
 * a field cell of that table.
 */
public class WorkSheetSunTableRowArrowViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;

    public WorkSheetSunTableRowArrowViewHolder(View itemView) {
        super(itemView, itemView.getContext());
        // The content is inflated into the base class's mRlContent, so the base constructor must
        // have set it first.
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_cell_content, mRlContent, true);
        mCbCheck = itemView.findViewById(R.id.cb_cell_check);
        mIvImage = itemView.findViewById(R.id.iv_cell_image);
        mTvValue = itemView.findViewById(R.id.tv_cell_value);
        mIvAction = itemView.findViewById(R.id.iv_cell_action);
        mCbCheck.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvAction.setVisibility(View.GONE);
    }

    public void bind(int itemWidth, int itemCount, int outPosition) {
        mTvValue.setVisibility(View.GONE);
        mIvAction.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Without layout params the width stays as inflated.
        if (params != null) {
            params.width = itemWidth;
            itemView.setLayoutParams(params);
        }
        // There is no field behind this cell, so null is passed as the control.
        refreshShow(null, outPosition);
    }
}
