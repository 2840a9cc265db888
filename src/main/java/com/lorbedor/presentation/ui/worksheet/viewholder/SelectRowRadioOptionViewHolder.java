/*
 * Renders one selectable option row in a list, showing either a radio button or a checkbox
 * depending on the mode passed to bind, and tinting the row background with the option's color.
 * The constructor routes a tap anywhere on the row to the shared item-click listener, while bind
 * stores the mode that this click handler later reads. Bind must therefore run before a click for
 * the checkbox toggle to follow the current mode.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

public class SelectRowRadioOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvValue)
    TextView mTvValue;
    @BindView(R.id.rb_checked)
    RadioButton mRbChecked;
    @BindView(R.id.cb_checked)
    CheckBox mCbChecked;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;


    /**
     * Set on every bind and read by the row click handler to decide whether to flip the checkbox
     * on the spot.
     */
    private boolean mIsCheckBox;


    public SelectRowRadioOptionViewHolder(ViewGroup parent,
                                          final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_row_radio_option, parent, false));
        ButterKnife.bind(this, itemView);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != onRecyclerItemClickListener) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                    // Only checkbox mode flips its visible state here; a radio row is left for the
                    // listener to handle. No toggle happens when the listener is null.
                    if (mIsCheckBox) {
                        mCbChecked.setChecked(!mCbChecked.isChecked());
                    }
                }
            }
        });
    }

    public void bind(TaskProjectOption projectOption, boolean enableColor, boolean isCheckBox) {
        mIsCheckBox = isCheckBox;
        mTvValue.setText(projectOption.value);
        if (isCheckBox) {
            mRbChecked.setVisibility(View.GONE);
            mCbChecked.setVisibility(View.VISIBLE);
            mCbChecked.setChecked(projectOption.isSelected);
        } else {
            mRbChecked.setVisibility(View.VISIBLE);
            mCbChecked.setVisibility(View.GONE);
            mRbChecked.setChecked(projectOption.isSelected);
        }
        // With coloring on and a non-empty option color, text is main-colored on light backgrounds
        // and white on dark ones. Every other case uses the no-color background with main text.
        if (enableColor) {
            if (!TextUtils.isEmpty(projectOption.getColor())) {
                if (WorkSheetControlUtils.isLightColor(projectOption.getColor())) {
                    mTvValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
                } else {
                    mTvValue.setTextColor(ResUtil.getColorRes(R.color.white));
                }
                // The no-color background is passed to parseColorSafely alongside the option's
                // color string.
                ImageUtil.changeDrawableColor(mRlBg.getBackground(), WorkSheetControlUtils.parseColorSafely(projectOption.getColor(),
                        ResUtil.getColorRes(R.color.bg_option_no_color)));
            } else {
                mTvValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
                ImageUtil.changeDrawableColor(mRlBg.getBackground(), ResUtil.getColorRes(R.color.bg_option_no_color));
            }
        } else {
            // Every branch sets both the text color and the background, so a recycled row never
            // keeps a previous option's tint.
            mTvValue.setTextColor(ResUtil.getColorRes(R.color.text_main));
            ImageUtil.changeDrawableColor(mRlBg.getBackground(), ResUtil.getColorRes(R.color.bg_option_no_color));
        }
    }
}
