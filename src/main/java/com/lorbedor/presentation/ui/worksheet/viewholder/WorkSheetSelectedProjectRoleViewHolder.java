/*
 * Shows one selected project role as a tinted chip, reusing the department chip layout. bind shows
 * the role's mOrganizeName, tints the background with a fixed color and sets the row height to
 * 24dp for relation rows or 32dp otherwise.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

public class WorkSheetSelectedProjectRoleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    public WorkSheetSelectedProjectRoleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_selected_department, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(ProjectRole projectRole, boolean isRelation) {
        // With a null role the text is not set, so a recycled view keeps the text from its
        // previous bind.
        if (projectRole != null) {
            mTvValue.setText(projectRole.mOrganizeName);
        }
        ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor("#e9e9e9"));
        ViewGroup.LayoutParams params = mRlBg.getLayoutParams();
        if(isRelation) {
            params.height = DisplayUtil.dp2Px(24f);
        }else{
            params.height = DisplayUtil.dp2Px(32f);
        }
        mRlBg.setLayoutParams(params);

    }

    /**
     * Only the strike-through bit of the paint flags is set or cleared, and anti-aliasing is
     * switched on either way.
     */
    public void setStrikeThrough(TextView view, boolean isStrikethrough) {
        view.getPaint().setAntiAlias(true);
        if (isStrikethrough) {
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }
}
