/*
 * Renders a workflow message in the message list on top of MessageBaseViewHolder. If the message
 * has an app with an icon URL, the header shows the app name, a rounded background tinted with the
 * app color, and the app icon loaded asynchronously; otherwise it shows the default workflow
 * avatar. The message text then goes through keyword highlighting and, when the event can't be
 * handled on mobile, has its view-history hints removed. It is formatted into a Spannable, and the
 * node name carried in eventContent is colored. bind writes the processed eventContent and msg
 * back onto the message object.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.message.MessageWorkflowMessageUtil;

public class MessageWorkflowViewHolder extends MessageBaseViewHolder<MessageWorkflow> {

    /**
     * Remembers the last bound message so the async icon callback can tell if the holder has since
     * been reused for another message.
     */
    private MessageWorkflow mBoundMessage;

    public MessageWorkflowViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
        // These containers are hidden once here and never shown again by bind.
        mNglImages.setVisibility(View.GONE);
        mLlOtherContainer.setVisibility(View.GONE);
        mLlBottomContainer.setVisibility(View.GONE);
    }

    @Override
    public void bind(MessageWorkflow message) {
        super.bind(message);
        mBoundMessage = message;
        // Each bind first resets title, icon, background and avatar to defaults, because a
        // recycled holder may still show the previous message's app header.
        mTvTitle.setText(R.string.workflow);
        mIvIcon.setImageDrawable(null);
        mIvIcon.setVisibility(View.GONE);
        mRlBg.setBackground(null);
        mIvAvatar.setVisibility(View.VISIBLE);
        if(message.mApp != null && !TextUtils.isEmpty(message.mApp.iconUrl)) {
            mTvTitle.setText(message.mApp.name);
            mRlBg.setBackground(ResUtil.getDrawableRes(R.drawable.shape_round_f5));
            mIvIcon.setVisibility(View.VISIBLE);
            mIvAvatar.setVisibility(View.GONE);
            // An unparsable icon color throws; catching it leaves the rounded background untinted
            // rather than failing the bind.
            try {
                ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor(message.mApp.getIconColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.displayImageWithGlide(mContext, message.mApp.iconUrl, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Compared by identity: if the holder was rebound before the image arrived,
                    // the bitmap belongs to an older message and is dropped.
                    if(mBoundMessage != message) {
                        return;
                    }
                    mIvIcon.setImageBitmap(bitmap);
                    try {
                        // Only icons that are not custom are tinted white; custom icons keep their
                        // own colors.
                        if(!HomeAppUtils.isCustomIcon(message.mApp.iconUrl)) {
                            ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            mIvIcon.setVisibility(View.GONE);
            mIvAvatar.setVisibility(View.VISIBLE);
            mRlBg.setBackground(null);
            displayAvatar(R.drawable.ic_message_workflow);
        }
        // The processed strings replace the originals on the message itself, so later readers of
        // eventContent and msg see the processed text, not the raw values.
        message.eventContent = relplaceHightKeyWords(message.eventContent);
        message.msg = relplaceHightKeyWords(message.msg);
        // View-history hints are kept only when the event can be handled on mobile.
        if(!MessageWorkflowMessageUtil.canHandleOnMobile(message.eventContent)) {
            message.msg = MessageWorkflowMessageUtil.stripViewHistoryHints(message.msg);
        }
        Spannable spannable = new MDStringFormatter(message.msg).addEvent(true, mContext).format();

        // Highlight the node name carried in the event content
        String[] eventContentArray = (message.eventContent == null ? "" : message.eventContent).split(",");
        // A null eventContent gets none. For example, "abc,1|Approve" splits into ["abc",
        // "1|Approve"] and then ["1", "Approve"], so "Approve" is colored. Any other piece count
        // skips the highlight.
        if(eventContentArray.length == 2 && !TextUtils.isEmpty(eventContentArray[1])) {
            String[] nodeNameArray = eventContentArray[1].split("\\|");
            if(nodeNameArray.length == 2 && !TextUtils.isEmpty(nodeNameArray[1])) {
                // indexOf finds only the first occurrence, so a node name that appears several
                // times is colored once.
                int index = spannable.toString().indexOf(nodeNameArray[1]);
                if(index != -1) {
                    // The span covers exactly the node name, from index up to index plus its
                    // length, in a fully opaque color.
                    spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), index, index + nodeNameArray[1].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        mTvContent.setText(spannable);
        // Only status 1 shows the workflow status row; any other value hides it.
        mLlWorkflowStatus.setVisibility(message.status == 1 ? View.VISIBLE : View.GONE);
    }
}
