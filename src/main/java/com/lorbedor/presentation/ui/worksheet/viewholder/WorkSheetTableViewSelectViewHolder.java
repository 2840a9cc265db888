/*
 * Reuses the shared cell layout for the row-selection column. The constructor leaves only the
 * check box showing and stretches the cover view over the whole cell. bind only syncs the box with
 * the row's isSelected flag before calling refreshShow.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.SunRowData;

/**
 * The check cell in front of a table row while rows are being chosen. mViewCover takes the tap
 * (the adapter listens to it); the box shows whether the row is chosen.
 */
public class WorkSheetTableViewSelectViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;
    public View mViewCover;

    public WorkSheetTableViewSelectViewHolder(View itemView) {
        super(itemView, itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_cell_content, mRlContent, true);
        mCbCheck = itemView.findViewById(R.id.cb_cell_check);
        mIvImage = itemView.findViewById(R.id.iv_cell_image);
        mTvValue = itemView.findViewById(R.id.tv_cell_value);
        mIvAction = itemView.findViewById(R.id.iv_cell_action);
        // The check box is hidden along with the other parts here and shown again below, once the
        // cover has been sized.
        mCbCheck.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvAction.setVisibility(View.GONE);
        mViewCover = itemView.findViewById(R.id.view_cell_cover);
        // Sizing the cover to MATCH_PARENT in both directions makes the whole cell, not just part
        // of it, the area that takes the tap.
        android.view.ViewGroup.LayoutParams coverParams = mViewCover.getLayoutParams();
        coverParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        coverParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        mViewCover.setLayoutParams(coverParams);
        mCbCheck.setVisibility(View.VISIBLE);
        mTvValue.setVisibility(View.GONE);
    }

    public void bind(SunRowData sunRowData, int outPosition) {
        // A null row shows as unchecked instead of failing.
        mCbCheck.setChecked(sunRowData != null && sunRowData.isSelected);
        // No control is passed because this column belongs to no field; the base holder gets only
        // the outer position.
        refreshShow(null, outPosition);
    }
}
