/*
 * An empty-state view that inflates its own icon, title and subtitle into a root layout and fills
 * them from XML attributes when it is built. Each setter afterwards updates both its field and the
 * matching child view. setEmptyOption applies an EmptyOption bundle through those same setters.
 * The view fields are set only by ButterKnife.bind in the constructor, so nothing may touch them
 * before that call.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;

public class CommonEmptyLayout extends LinearLayout {

    /**
     * This is the top margin in pixels used when the offset attribute is missing.
     */
    private final int DEFAULT_OFFSET = 0;
    @BindView(R.id.iv_icon)
    AppCompatImageView mIvIcon;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    private int mIconDrawableId;
    private String mTitle;

    private int mIconBgDrawableId;

    /**
     * The last option passed to setEmptyOption is kept only so getEmptyOption can return it.
     */
    private EmptyOption mEmptyOption;

    private String mSubtitle;
    private int mOffset;
    private int mBackgroundColor;

    public CommonEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyLayout(Context context) {
        this(context, null);
    }

    public CommonEmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating into this layout must come before bind, which looks up the annotated ids among
        // the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_empty, this, true);

        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyLayout);
        mOffset = typedArray.getDimensionPixelSize(R.styleable.CommonEmptyLayout_offset, DEFAULT_OFFSET);
        mIconDrawableId = typedArray.getResourceId(R.styleable.CommonEmptyLayout_icon, 0);
        // Without the iconbg attribute the icon gets the bg_oval_empty drawable, and without a
        // background attribute the root uses the bg_chat color.
        mIconBgDrawableId = typedArray.getResourceId(R.styleable.CommonEmptyLayout_iconbg, R.drawable.bg_oval_empty);
        mTitle = typedArray.getString(R.styleable.CommonEmptyLayout_title);
        mSubtitle = typedArray.getString(R.styleable.CommonEmptyLayout_subtitle);
        mBackgroundColor = typedArray.getColor(R.styleable.CommonEmptyLayout_android_background,getContext().getResources().getColor(R.color.bg_chat));
        // The attribute array is recycled once all values are read, and the values stay in the
        // fields.
        typedArray.recycle();

        // Resource ids are positive, so a zero or negative id resolves to 0, which removes the
        // background.
        mIvIcon.setBackgroundResource(mIconBgDrawableId > 0 ? mIconBgDrawableId : 0);
        mIvIcon.setImageResource(mIconDrawableId);
        mTvTitle.setText(mTitle);
        mTvSubtitle.setText(mSubtitle);
        mLlRoot.setBackgroundColor(mBackgroundColor);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mIvIcon.getLayoutParams();
        // This changes the icon's live layout params before its first layout pass, so no
        // setLayoutParams call is needed here, unlike in setOffset.
        layoutParams.topMargin = mOffset;
    }

    public EmptyOption getEmptyOption() {
        return mEmptyOption;
    }

    public void setmIconBgDrawableId(int mIconBgDrawableId) {
        this.mIconBgDrawableId = mIconBgDrawableId;
        mIvIcon.setBackgroundResource(mIconBgDrawableId > 0 ? mIconBgDrawableId : 0);
    }

    /**
     * Only setEmptyOption reaches this method, since it is private.
     */
    private void setLayoutBg(int mlayoutBg) {
        this.mBackgroundColor = mlayoutBg;
        mLlRoot.setBackgroundColor(mBackgroundColor);
    }

    public int getIconDrawableId() {
        return mIconDrawableId;
    }

    public void setIconDrawableId(int resId) {
        mIconDrawableId = resId;
        mIvIcon.setImageResource(mIconDrawableId);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        mTvTitle.setText(mTitle);
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String title) {
        this.mSubtitle = title;
        mTvSubtitle.setText(mSubtitle);
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        this.mOffset = offset;

        LinearLayout.LayoutParams layoutParams = (LayoutParams) mIvIcon.getLayoutParams();
        layoutParams.topMargin = this.mOffset;
        // Reassigning the params makes the view request a new layout, so a changed margin shows
        // even after the view is on screen.
        mIvIcon.setLayoutParams(layoutParams);
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result. 16 dp at density 2.0
     * gives 32, and 10.5 dp at density 1.5 gives 15.75, which becomes 15.
     */
    public int dp2Px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Passing null stores null but leaves the views as they are.
     */
    public void setEmptyOption(EmptyOption emptyOption) {
        mEmptyOption = emptyOption;
        if (null != emptyOption) {
            // The offset is always applied, so an option that never set it moves the icon to a top
            // margin of 0. The other values are applied only when non-zero or non-empty; otherwise
            // the current ones are kept.
            setOffset(emptyOption.mOffset);
            if (emptyOption.mIconDrawableId != 0) {
                setIconDrawableId(emptyOption.mIconDrawableId);
            }
            if (emptyOption.mIconBgDrawableId != 0) {
                setmIconBgDrawableId(emptyOption.mIconBgDrawableId);
            }
            if (emptyOption.mlayoutBg != 0) {
                setLayoutBg(emptyOption.mlayoutBg);
            }
            if (!TextUtils.isEmpty(emptyOption.mTitle)) {
                setTitle(emptyOption.mTitle);
            }
            if (!TextUtils.isEmpty(emptyOption.mSubtitle)) {
                setSubtitle(emptyOption.mSubtitle);
            }
        }
    }

    /**
     * A fluent holder of empty-state settings: each method stores its value and returns this, so
     * calls can be chained before the object goes to setEmptyOption. Unset ints stay 0 and strings
     * stay null, which setEmptyOption skips except for the offset.
     */
    public static final class EmptyOption {
        private int mOffset;
        private int mIconDrawableId;
        private int mIconBgDrawableId;
        private int mlayoutBg;
        private String mTitle;
        private String mSubtitle;

        public EmptyOption mOffset(int offset) {
            this.mOffset = offset;
            return this;
        }

        public EmptyOption mIconDrawableId(int iconDrawableId) {
            this.mIconDrawableId = iconDrawableId;
            return this;
        }

        public EmptyOption mIconBgDrawableId(int iconBgDrawableId) {
            this.mIconBgDrawableId = iconBgDrawableId;
            return this;
        }

        public EmptyOption mLayoutBg(int layoutBg) {
            this.mlayoutBg = layoutBg;
            return this;
        }

        public EmptyOption mTitle(String title) {
            this.mTitle = title;
            return this;
        }
        public EmptyOption mSubtitle(String subTitle) {
            this.mSubtitle = subTitle;
            return this;
        }
    }

}
