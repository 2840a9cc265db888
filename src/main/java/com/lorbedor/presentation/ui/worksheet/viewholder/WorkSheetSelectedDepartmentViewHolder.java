/*
 * Shows one selected department as a tinted chip in a list. The constructor inflates
 * item_worksheet_selected_department and sets start-side ellipsizing on the text. bind sets the
 * department's display name, tints the background with a fixed color, sets the row height from
 * isRelation, clears any strike-through and grays out deleted departments.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

public class WorkSheetSelectedDepartmentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    public WorkSheetSelectedDepartmentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_selected_department, parent, false));
        ButterKnife.bind(this, itemView);
        // Long names are cut at the start, so the end of a long department path stays visible.
        mTvValue.setEllipsize(TextUtils.TruncateAt.START);
    }

    /**
     * isShowFullPath is passed to getDepartmentShowName to choose the full path or a short name.
     */
    public void bind(SelectDepartment item, boolean isRelation, boolean isShowFullPath) {
        mTvValue.setText(item.getDepartmentShowName(isShowFullPath));
        ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor("#e9e9e9"));
        ViewGroup.LayoutParams params = mRlBg.getLayoutParams();
        // Relation rows are 24dp high and others 32dp.
        if (isRelation) {
            params.height = DisplayUtil.dp2Px(24f);
        } else {
            params.height = DisplayUtil.dp2Px(32f);
        }
        mRlBg.setLayoutParams(params);
        // Strike-through is cleared on every bind, since a recycled view may still carry the flag.
        setStrikeThrough(mTvValue, false);
        // Deleted departments use text_gray_75 text and all others text_main.
        mTvValue.setTextColor(ResUtil.getColorRes(item.isDelete ? R.color.text_gray_75 : R.color.text_main));
    }

    public void setStrikeThrough(TextView view, boolean isStrikethrough) {
        // Anti-aliasing is switched on, and only the strike-through bit is set or cleared, so the
        // other paint flags keep their values.
        view.getPaint().setAntiAlias(true);
        if (isStrikethrough) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }
}
