/*
 * Shows one selectable status entry as a vertical LinearLayout with an icon, a remark text and a
 * selected state on the inner container. Construction inflates the layout into this view and binds
 * the child views, so every setter can be used right after the constructor. setStatusInfo chooses
 * how to show the icon from the icon string: text containing "http" is loaded as an avatar image,
 * text containing "[" is looked up as a smiley drawable, and anything else is shown as text in the
 * emoji view. The remaining methods change selection, remark, emoji text size or container height
 * one at a time.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

public class SelectPersonalStatusCustomView extends LinearLayout{


    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_emoji)
    TextView mTvEmoji;
    @BindView(R.id.ll_container)
    ConstraintLayout mRoot;

    private Context mContext;

    public SelectPersonalStatusCustomView(Context context) {
        this(context, null);
    }

    public SelectPersonalStatusCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain into this one, so init runs exactly once per instance.
     */
    public SelectPersonalStatusCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated children are added directly to this view.
        // ButterKnife.bind then finds the bound ids there.
        LayoutInflater.from(mContext).inflate(R.layout.select_personal_status_custom_view, this, true);
        ButterKnife.bind(this, this);
    }

    public void setStatusInfo(AccountStatusInfo info) {
        // Selection and remark are applied for every info. An empty icon string leaves both icon
        // views at whatever visibility an earlier call set.
        mRoot.setSelected(info.isSelected());
        mTvStatus.setText(info.getRemark());
        if(!TextUtils.isEmpty(info.getIcon())) {
            // "http" is checked before "[", so a URL that contains "[" is still loaded as an
            // image.
            if(info.getIcon().contains("http")) {
                mIvAvatar.setVisibility(VISIBLE);
                mTvEmoji.setVisibility(GONE);
                try {
                    ImageLoader.displayAvatar(mContext, info.getIcon(), mIvAvatar);
                }catch (Exception e) {
                    // A loader failure is printed and swallowed, and the avatar view stays visible
                    // with whatever it showed before.
                    e.printStackTrace();
                }
            }else if(info.getIcon().contains("[")) {
                // A result of -1 means no smiley matched the text. In that case neither the image
                // nor the emoji text ends up visible.
                int drawable = SmileyParser.getInstance().getDrawableByText(info.getIcon());
                mIvAvatar.setVisibility(VISIBLE);
                mTvEmoji.setVisibility(GONE);
                if (drawable != -1) {
                    mIvAvatar.setVisibility(VISIBLE);
                    ImageLoader.displayImage(mContext, drawable, mIvAvatar);
                }else {
                    mIvAvatar.setVisibility(GONE);
                }
            }else {
                // Any other non-empty icon text, such as a bare emoji character, is shown as text.
                mIvAvatar.setVisibility(GONE);
                mTvEmoji.setVisibility(VISIBLE);
                mTvEmoji.setText(info.getIcon());
            }
        }
    }

    public void setWidthWrap() {
        // The cast requires the container's parent to give it ConstraintLayout params. Clearing
        // the ratio and wrapping the height lets the height follow the content instead of the
        // width.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRoot.getLayoutParams();
        params.dimensionRatio = null;
        params.height = LayoutParams.WRAP_CONTENT;
        // Setting the params again requests a new layout, so the changed fields take effect.
        mRoot.setLayoutParams(params);
    }

    public void changeSelected(boolean selected) {
        mRoot.setSelected(selected);
    }

    public void updateRemark(String remark) {
        mTvStatus.setText(remark);
    }

    public void setEmojiSize(int size) {
        // TextView.setTextSize with a single number treats it as scaled pixels (sp).
        mTvEmoji.setTextSize(size);
    }
}
