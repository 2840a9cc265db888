package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * One chosen option of an option field, as a chip. With colours on, the chip takes the option's
 * colour and dark or light text to match it; otherwise a light grey chip. A tap is passed to the
 * field's row (the row opens the option picker).
 */
public class WorkSheetOptionValueViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvValue;
    private final int mOutControlPosition;

    public WorkSheetOptionValueViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                          int outControlPosition) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false));
        mTvValue = (TextView) itemView;
        mTvValue.setMinHeight(0);
        mTvValue.setPadding(DisplayUtil.dp2Px(8), DisplayUtil.dp2Px(2), DisplayUtil.dp2Px(8), DisplayUtil.dp2Px(2));
        mOutControlPosition = outControlPosition;
    }

    public void bind(SelectOptionValue value, boolean showColor, boolean isTableView, WorksheetTemplateControl control,
                     boolean isCreateRow, boolean hasPermissionEdit) {
        mTvValue.setText(value.mValue);
        GradientDrawable chip = new GradientDrawable();
        chip.setCornerRadius(DisplayUtil.dp2Px(12));
        if (showColor) {
            int color = WorkSheetControlUtils.parseColorSafely(WorkSheetControlUtils.getOptionColor(value.mColor), Color.LTGRAY);
            chip.setColor(color);
            mTvValue.setTextColor(WorkSheetControlUtils.isLightColor(value.mColor) ? Color.BLACK : Color.WHITE);
        } else {
            chip.setColor(itemView.getResources().getColor(R.color.bg_gray));
            mTvValue.setTextColor(itemView.getResources().getColor(R.color.text_main));
        }
        mTvValue.setBackground(chip);
    }
}
