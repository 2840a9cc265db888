/*
 * A vertical row that inflates layout_item_row_follow into itself, binds its icon, title, subtitle
 * and check mark, and then shows one option through showData. showData sets the text and, from
 * isSelected, the text colours, the check mark and the icon tint.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.util.imageloader.ImageUtil;

public class ItemRowFollowView extends LinearLayout {
    /**
     * Package-private so the binder class in this package can assign these fields.
     */
    ImageView mIvIcon;
    TextView mTvTitle;
    TextView mTvSubTitle;
    ImageView mIvSelected;

    /**
     * Each constructor chains to the three-argument one, so init runs once whichever is used.
     */
    public ItemRowFollowView(Context context) {
        this(context, null);
    }

    public ItemRowFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRowFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot true adds the layout's views under this LinearLayout, which is why bind
        // must come after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_item_row_follow, this, true);
        ButterKnife.bind(this, this);
    }

    public void showData(String title, String subTitle, int imgRes, boolean isSelected) {
        mTvTitle.setTextColor(isSelected ? ResUtil.getColorRes(R.color.blue_lorbedor) : ResUtil.getColorRes(R.color.text_main));
        mTvSubTitle.setTextColor(isSelected ? ResUtil.getColorRes(R.color.blue_lorbedor) : ResUtil.getColorRes(R.color.text_gray_75));
        mTvTitle.setText(title);

        // A null or empty subtitle hides its view, so a one-line row takes no space for it.
        if (subTitle == null || subTitle.length() == 0) {
            mTvSubTitle.setVisibility(GONE);
        } else {
            mTvSubTitle.setVisibility(VISIBLE);
            mTvSubTitle.setText(subTitle);
        }

        mIvSelected.setVisibility(isSelected ? VISIBLE : GONE);

        // Resource id 0 is not a valid resource, so it is used as the no-icon case and hides the
        // icon.
        if (imgRes != 0) {
            mIvIcon.setImageResource(imgRes);
            mIvIcon.setVisibility(VISIBLE);
        } else {
            mIvIcon.setVisibility(GONE);
        }
        // The tint is applied even when the icon is hidden, so a later visible icon keeps the
        // colour of the last call.
        ImageUtil.changeImageColor(mIvIcon, isSelected ? ResUtil.getColorRes(R.color.blue_lorbedor) : ResUtil.getColorRes(R.color.text_gray_75));
    }
}
