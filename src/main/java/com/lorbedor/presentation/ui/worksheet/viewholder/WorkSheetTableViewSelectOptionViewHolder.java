/*
 * Renders an option field as one read-only text cell inside the shared table-cell layout. The
 * constructor inflates the cell parts into the base holder's mRlContent and hides all of them
 * except the value text. bind fills that text, settles its colour and then hands the row over to
 * the base refreshShow.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * A table cell of an option field (types 9, 10, 11): the chosen options' names. With showColor
 * the text takes the colour of the first chosen option.
 */
public class WorkSheetTableViewSelectOptionViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;
    private final boolean mShowColor;

    public WorkSheetTableViewSelectOptionViewHolder(View itemView, boolean showColor) {
        super(itemView, itemView.getContext());
        // Attaching to mRlContent (third argument true) puts the cell parts inside the base
        // holder's content area, so the findViewById calls below find them through itemView.
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_cell_content, mRlContent, true);
        mCbCheck = itemView.findViewById(R.id.cb_cell_check);
        mIvImage = itemView.findViewById(R.id.iv_cell_image);
        mTvValue = itemView.findViewById(R.id.tv_cell_value);
        mIvAction = itemView.findViewById(R.id.iv_cell_action);
        mCbCheck.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvAction.setVisibility(View.GONE);
        mShowColor = showColor;
    }

    public void bind(WorksheetTemplateControl control, int outPosition) {
        mTvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, itemView.getContext()));
        // The colour is reset on every bind because holders are recycled. Without this, a cell
        // that once showed a coloured option would keep that colour for a row whose option has
        // none.
        mTvValue.setTextColor(itemView.getResources().getColor(R.color.text_main));
        if (mShowColor && control.mOptions != null) {
            java.util.List selected = control.getOptionSelectIndexBinary();
            if (selected != null && !selected.isEmpty()) {
                // Only the first chosen entry decides the colour. It is turned into text so it can
                // be matched against an option's key or its index: an entry 2 matches an option
                // whose key is "2" or whose index is 2.
                String firstKey = String.valueOf(selected.get(0));
                for (com.lorbedor.data.model.net.task.TaskProjectOption option : control.mOptions) {
                    if (firstKey.equals(option.key) || firstKey.equals(String.valueOf(option.index))) {
                        if (!TextUtils.isEmpty(option.getColor())) {
                            // Color.BLACK is passed to parseColorSafely as the fallback colour.
                            mTvValue.setTextColor(WorkSheetControlUtils.parseColorSafely(WorkSheetControlUtils.getOptionColor(option.getColor()), Color.BLACK));
                        }
                        // The search stops at the first matching option even when that option has
                        // no colour, so the text keeps the text_main colour set above.
                        break;
                    }
                }
            }
        }
        // Runs once the text and colour are in place, passing the control and the outer row
        // position to the base holder.
        refreshShow(control, outPosition);
    }
}
