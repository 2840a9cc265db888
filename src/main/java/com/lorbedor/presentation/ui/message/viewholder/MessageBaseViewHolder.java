/*
 * Abstract RecyclerView row holder for message items. The constructor inflates item_message, fills
 * the view fields through Butter Knife, and routes clicks and long clicks on the row, the content
 * text and the star to an optional ActionListener. Each event carries the holder's current layout
 * position. bind fills only the shared parts: favorite star, formatted time and a cleared
 * background. displayAvatar and relplaceHightKeyWords are helpers that subclasses and callers can
 * use. Two parallel lists pair fixed phrases with localized strings by index, so
 * relplaceHightKeyWords can swap one for the other.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.NineGridLayout;
import com.lorbedor.app.views.gifview.MyTextViewEx;
import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;

/**
 * T fixes which MessageBase subtype bind receives, so each subclass can take its own message
 * model.
 */
public abstract class MessageBaseViewHolder<T extends MessageBase> extends RecyclerView.ViewHolder {
    /**
     * mIvAvatar is public, so code outside this package can reach the avatar view directly. The
     * other views are package-private.
     */
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_star)
    ImageView mIvStar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    MyTextViewEx mTvContent;
    @BindView(R.id.ngl_images)
    NineGridLayout mNglImages;
    @BindView(R.id.ll_other_container)
    LinearLayout mLlOtherContainer;
    @BindView(R.id.tv_origin_content)
    MyTextViewEx mTvOriginContent;
    @BindView(R.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;
    @BindView(R.id.tv_origin)
    TextView mTvOrigin;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.ll_workflow_status)
    LinearLayout mLlWorkflowStatus;

    /**
     * mContext comes from the inflated row, so it is the same context the parent list uses, and
     * the image loader and date formatting use it.
     */
    protected final Context mContext;

    /**
     * mHightLightWords and mHightLightWordsLocale are read in pairs: index i in the first list is
     * replaced by index i in the second, so they must stay the same length and in the same order.
     */
    private final ArrayList<String> mHightLightWords;
    private final ArrayList<String> mHightLightWordsLocale;

    public MessageBaseViewHolder(ViewGroup parent, ActionListener actionListener) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Attaching
        // here would add it twice.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        // Fields are null until this call, so every line below that touches a view must come after
        // it.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // LinkMovementMethod makes link spans in the content text respond to taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mHightLightWords = new ArrayList<>();
        mHightLightWordsLocale = new ArrayList<>();
        mHightLightWords.add("请点击这里前往查看/确认");
        mHightLightWords.add("前往审批");
        mHightLightWords.add("立即审核");
        mHightLightWords.add("查看详情");

        // These four localized strings line up one to one with the four phrases above. Adding a
        // phrase means adding its string at the same index.
        mHightLightWordsLocale.add(ResUtil.getStringRes(R.string.click_look_confirm));
        mHightLightWordsLocale.add(ResUtil.getStringRes(R.string.message_go_approval));
        mHightLightWordsLocale.add(ResUtil.getStringRes(R.string.message_go_auditing));
        mHightLightWordsLocale.add(ResUtil.getStringRes(R.string.message_look_detail));

        // getLayoutPosition is read when the click happens, not when the holder is built, so a
        // recycled row reports the position it shows now.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (actionListener != null)
                    actionListener.onItemClick(getLayoutPosition());
            }
        });

        // A long press passes the content text as the value to copy, or an empty string when the
        // text is null.
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (actionListener != null)
                    actionListener.onItemLongClick(getLayoutPosition(), mTvContent.getText() != null ? mTvContent.getText().toString() : "");
            }
        });

        // The content text gets the same click and long-click handling as the row, so tapping the
        // text acts like tapping the row.
        RxViewUtil.clicks(mTvContent).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (actionListener != null)
                    actionListener.onItemClick(getLayoutPosition());
            }
        });

        RxViewUtil.longClicks(mTvContent).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (actionListener != null)
                    actionListener.onItemLongClick(getLayoutPosition(), mTvContent.getText() != null ? mTvContent.getText().toString() : "");
            }
        });

        // The star only reports the position; bind sets its selected state from isFavorite the
        // next time the row is bound.
        RxViewUtil.clicks(mIvStar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (actionListener != null)
                    actionListener.onStarClick(getLayoutPosition());
            }
        });
    }

    /**
     * Subclasses can call this for the common fields and fill their own views after it.
     */
    public void bind(T data) {
        mIvStar.setSelected(data.isFavorite);
        // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, then shown through DateUtil's
        // formatter for the current context.
        Date date = DateUtil.getDateFromAPI(data.createTime, "yyyy-MM-dd HH:mm:ss");
        mTvTime.setText(DateUtil.getFormattedDateStr(mContext, date));
        // The background is cleared on every bind, so a recycled row does not keep a background
        // set for an earlier item.
        mRlBg.setBackground(null);
    }

    public void displayAvatar(int resId) {
        mIvAvatar.setImageResource(resId);
    }

    /**
     * This overload forces the avatar visible and loads the url as a circle, with default_avatar
     * as the placeholder. The resId overload leaves visibility as it is.
     */
    public void displayAvatar(String url) {
        mIvAvatar.setVisibility(View.VISIBLE);
        ImageLoader.displayCircleImage(mContext, url, R.drawable.default_avatar, mIvAvatar);
    }

    /**
     * Null or empty content is returned unchanged. Otherwise each fixed phrase found is replaced
     * everywhere by its localized pair. For example, content that contains the second phrase gets
     * the string message_go_approval in its place.
     */
    public String relplaceHightKeyWords(String content) {
        if (!TextUtils.isEmpty(content)) {
            for (String hightWord : mHightLightWords) {
                // indexOf returns the first match. The four phrases are all different, so this
                // equals the loop's current index.
                int hightWordIndex = mHightLightWords.indexOf(hightWord);
                content = content.replace(hightWord, mHightLightWordsLocale.get(hightWordIndex));
            }
        }
        return content;
    }

    /**
     * ActionListener is the receiver for row, long-press and star events; the listener may be
     * null, and then events are dropped.
     */
    public interface ActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position, String copyValue);

        void onStarClick(int position);
    }
}
