/*
 * Renders one worksheet message in a recycled list row: the constructor wires reply and image
 * clicks to the ActionListener and uses attachFlag to fix which sections show, and bind fills the
 * row for each item. bind picks a layout first by deletion state, then by eventType 18 or 19, then
 * by inboxType. Discussion types show the creator, message text, pictures and files through
 * setCommon. The other types show an app header through setCommonWorkSheetIcon and color, and
 * sometimes make clickable, names taken from getEventInfo. Click callbacks read getLayoutPosition
 * when the tap happens, not when the row was bound.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.NineGridLayout;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.message.MessageAttachment;
import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.span.ClickSpan;
import com.dalteza.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MessageWorksheetViewHolder extends MessageBaseViewHolder<MessageWorksheet> {

    /**
     * Callbacks raised by this row; every call site checks the listener for null first, so a null
     * listener just turns clicks into no-ops.
     */
    public interface ActionListener extends MessageBaseViewHolder.ActionListener {
        void onImageClick(int position, ArrayList<? extends IPreviewModel> previewList, int clickIndex);
        void onFileClick(MessageAttachment entity);
        void onReplyClick(int position);
        void worksheetClick(int position);
        void worksheetClickInRow(int position);
    }

    private final ActionListener mActionListener;
    /**
     * Fixed per holder: the constructor uses it to choose which sections exist, and setFiles
     * checks it again so that only flag 2 shows the file list.
     */
    private final int mAttachFlag;

    public MessageWorksheetViewHolder(ViewGroup parent, final ActionListener listener, int attachFlag) {
        super(parent, listener);
        mActionListener = listener;
        mAttachFlag = attachFlag;

        // Reply taps report the layout position read at tap time, so a row that has moved reports
        // where it is now.
        RxViewUtil.clicks(mIvComment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mActionListener != null) {
                    mActionListener.onReplyClick(getLayoutPosition());
                }
            }
        });
        mNglImages.setOnImageItemClickListener(new NineGridLayout.OnImageItemClickListener<IPreviewModel>() {
            @Override
            public void onImageItemClick(int clickIndex, ArrayList<IPreviewModel> dataList) {
                if (mActionListener != null) {
                    mActionListener.onImageClick(clickIndex, dataList, getLayoutPosition());
                }
            }
        });

        // Flag 2 shows images, files, origin and bottom bar; flag 1 shows only origin and bottom
        // bar; 0, 4, 8 and any other value hide images, files and bottom bar and leave mTvOrigin
        // as the layout set it.
        switch (attachFlag) {
            case 0:
            case 8:
            default:
                mNglImages.setVisibility(View.GONE);
                mLlOtherContainer.setVisibility(View.GONE);
                mLlBottomContainer.setVisibility(View.GONE);
                break;
            case 2:
                mNglImages.setVisibility(View.VISIBLE);
                mLlOtherContainer.setVisibility(View.VISIBLE);
                mTvOrigin.setVisibility(View.VISIBLE);
                mLlBottomContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                mNglImages.setVisibility(View.GONE);
                mLlOtherContainer.setVisibility(View.GONE);
                mLlBottomContainer.setVisibility(View.GONE);
                break;
            case 1:
                mNglImages.setVisibility(View.GONE);
                mLlOtherContainer.setVisibility(View.GONE);
                mTvOrigin.setVisibility(View.VISIBLE);
                mLlBottomContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bind(final MessageWorksheet item) {
        super.bind(item);
        // Reset on every bind because setCommonWorkSheetIcon may have shown the icon, set a tinted
        // background and hidden the avatar for the item this recycled holder showed before.
        mIvIcon.setVisibility(View.GONE);
        mRlBg.setBackground(null);
        mIvAvatar.setVisibility(View.VISIBLE);
        if (item.is_delete) {
            mTvTitle.setText(item.create_user.fullName);
            displayAvatar(item.create_user.avatar);
            mTvContent.setTextColor(Color.parseColor("#9e9e9e"));
            mTvContent.setText(mContext.getString(R.string.discussion_is_delete));
        } else if (item.eventType == 18) {
            mTvTitle.setText(R.string.apk);
            setCommonWorkSheetIcon(item);
            // Formats the message, then getEventInfo supplies the parts; only with exactly two
            // parts is the trimmed second part looked up in the formatted text.
            Spannable spannable = new MDStringFormatter(item.msg).addEvent(true, mContext).format();
            String[] strs = item.getEventInfo();
            String eventContent = strs.length > 1 ? strs[1] : null;
            if (!TextUtils.isEmpty(eventContent)) {
                eventContent = eventContent.trim();
            }
            if (strs.length == 2 && !TextUtils.isEmpty(eventContent)) {
                // indexOf finds only the first match, so if the same text occurs earlier in the
                // message, that earlier spot gets the color and click.
                int index = spannable.toString().indexOf(eventContent);
                if (index != -1) {
                    spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), index, index + eventContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActionListener != null) {
                                mActionListener.worksheetClick(getLayoutPosition());
                            }
                        }
                    };
                    // The click area is one character wider on each side where the text allows: in
                    // 'by Ann now' with 'Ann' at index 3, the color covers [3,6) and the click
                    // [2,7); at index 0 the start stays 0, and at the text's end the end is not
                    // extended.
                    spannable.setSpan(new ClickSpan(listener), index > 0 ? index - 1 : index, index + eventContent.length() + (index + eventContent.length() < spannable.length() ? 1 : 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTvContent.setText(spannable);
        } else if (item.eventType == 19) {
            mTvTitle.setText(R.string.apk);
            setCommonWorkSheetIcon(item);
            Spannable spannable = new MDStringFormatter(item.msg).addEvent(true, mContext).format();
            String[] strs = item.getEventInfo();
            // Both parts are comma-separated lists. From the second list, the first name becomes a
            // tap target that calls worksheetClickInRow and the second name is only colored. With
            // fewer than two names the text stays plain.
            if (strs.length == 2 && !TextUtils.isEmpty(strs[1])) {
                String[] names = strs[1].split(",");
                String[] ids = strs[0].split(",");
                if (names.length >= 2) {
                    if (!TextUtils.isEmpty(names[0])) {
                        int index = spannable.toString().indexOf(names[0]);
                        if (index != -1) {
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mActionListener != null) {
                                        mActionListener.worksheetClickInRow(getLayoutPosition());
                                    }
                                }
                            };
                            // Uses the same one-character widening as the eventType 18 branch.
                            spannable.setSpan(new ClickSpan(listener), index > 0 ? index - 1 : index, index + names[0].length() + (index + names[0].length() < spannable.length() ? 1 : 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (!TextUtils.isEmpty(names[1])) {
                        int index = spannable.toString().indexOf(names[1]);
                        if (index != -1) {
                            spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), index, index + names[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                mTvContent.setText(spannable);
            }
        } else {
            // Discussion types show the poster and an origin line; the system type and any
            // unlisted type show the app header instead.
            switch (item.inboxType) {
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_FOLLOWED:
                    setCommon(item);
                    // The origin joins ext and united_name with a colon, wrapped in the 'followed'
                    // format string.
                    mTvOrigin.setText(mContext.getString(R.string.post_source_format_followed, item.ext + ":" + item.united_name));
                    break;
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_AT:
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION_REPLAY:
                case MessageBase.Type.WORKSHEET_ROW_DISCUSSION:
                    setCommon(item);
                    mTvOrigin.setText(item.ext + ":" + item.united_name);
                    break;
                case MessageBase.Type.WORKSHEET_DISCUSSION_AT:
                case MessageBase.Type.WORKSHEET_DISCUSSION_REPLAY:
                case MessageBase.Type.WORKSHEET_DISCUSSION:
                    setCommon(item);
                    // Worksheet-level discussions put the localized worksheet label before
                    // united_name inside the source format.
                    mTvOrigin.setText(mContext.getString(R.string.post_source_format, mContext.getString(R.string.work_sheet) + " " + item.united_name));
                    break;
                case MessageBase.Type.WORKSHEET_ROW_SYSTEM: {
                    mTvTitle.setText(R.string.apk);
                    setCommonWorkSheetIcon(item);
                    Spannable spannable = new MDStringFormatter(item.msg).addEvent(true, mContext).format();
                    String[] parts = item.getEventInfo();
                    // Only parts[1] is split, and parts[0] is ignored. The second user is
                    // highlighted only when there are exactly two comma-separated entries, so
                    // 'A,B' highlights B, while 'A' or 'A,B,C' highlights nothing.
                    String[] users = parts.length > 1 ? parts[1].split(",") : new String[0];

                    if (users.length == 2 && !TextUtils.isEmpty(users[1])) {
                        int index = spannable.toString().indexOf(users[1]);
                        if (index != -1) {
                            spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), index, index + users[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    mTvContent.setText(spannable);
                    break;
                }
                default: {
                    mTvTitle.setText(R.string.apk);
                    setCommonWorkSheetIcon(item);
                    Spannable spannable = new MDStringFormatter(item.msg).addEvent(true, mContext).format();
                    String[] strs = item.getEventInfo();
                    // Here the second part is highlighted as a whole, without splitting on commas.
                    if (strs.length == 2 && !TextUtils.isEmpty(strs[1])) {
                        int index = spannable.toString().indexOf(strs[1]);
                        if (index != -1) {
                            spannable.setSpan(new ForegroundColorSpan(0xFF1F8EE7), index, index + strs[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    mTvContent.setText(spannable);
                }
            }
        }
    }

    /**
     * Callers set the title to R.string.apk first; this method replaces it with the app name only
     * when an icon URL exists, so it must be called after that setText.
     */
    private void setCommonWorkSheetIcon(final MessageWorksheet messge) {
        // With no app or no icon URL, the generic drawable is shown as the avatar and the icon
        // view stays hidden.
        if (messge == null || messge.mApp == null || TextUtils.isEmpty(messge.mApp.iconUrl)) {
            mIvIcon.setVisibility(View.GONE);
            mRlBg.setBackground(null);
            displayAvatar(R.drawable.ic_message_apk);
        } else {
            mTvTitle.setText(messge.mApp.name);
            mIvIcon.setVisibility(View.VISIBLE);
            mRlBg.setBackground(ResUtil.getDrawableRes(R.drawable.shape_round_f5));
            mIvAvatar.setVisibility(View.GONE);
            try {
                // Color.parseColor throws IllegalArgumentException on a malformed color string;
                // the catch leaves the background untinted and lets the bind finish.
                ImageUtil.changeDrawableColor(mRlBg.getBackground(), Color.parseColor(messge.mApp.getIconColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Loads asynchronously; onFailed does nothing, so on failure the icon view keeps
            // whatever image it had.
            ImageLoader.displayImageWithGlide(mContext, messge.mApp.iconUrl, new ImageLoadGlideCallBack() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    mIvIcon.setImageBitmap(bitmap);
                    try {
                        // Icons that isCustomIcon rejects are tinted white; custom icons keep
                        // their own colors.
                        if (!HomeAppUtils.isCustomIcon(messge.mApp.iconUrl))
                            ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fills the discussion layout. A null creator or an empty msg leaves the title, avatar or
     * content as they were, but pictures and files are refreshed on every call.
     */
    private void setCommon(MessageWorksheet item) {
        if (item.create_user != null) {
            mTvTitle.setText(item.create_user.fullName);
            displayAvatar(item.create_user.avatar);
        }
        if (!TextUtils.isEmpty(item.msg)) {
            mTvContent.setText(new MDStringFormatter(item.msg).addEvent(true, mContext).format());
        }
        setPics(item.getPics());
        setFiles(item.getFiles());
    }

    /**
     * Sets the container VISIBLE only when files exist and attachFlag in the constructor shows
     * the attachment list.
     */
    private void setFiles(List<MessageAttachment> files) {
        if (files != null && files.size() > 0) {
            if (mAttachFlag == 2) {
                mLlOtherContainer.setVisibility(View.VISIBLE);
            }
            // Clears old children before adding, so a recycled holder does not keep rows from the
            // previous item.
            mLlOtherContainer.removeAllViews();
            for (int i = 0; i < files.size(); i++) {
                // Captured as final per row, so each click listener reports its own attachment.
                final MessageAttachment entity = files.get(i);
                String name = entity.original_file_name;
                // Inflated with the container as parent for layout params but with attachToRoot
                // false, then added explicitly below.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_post_document, mLlOtherContainer, false);
                view.setBackgroundColor(ResUtil.getColorRes(R.color.bg_gray_f5));
                final TextView tvName = view.findViewById(R.id.tv_doc_name);
                ImageView ivIcon = view.findViewById(R.id.iv_doc_icon);
                tvName.setText(name);
                ivIcon.setImageResource(FileUtil.getFileTypeImgRes(name));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActionListener != null) {
                            mActionListener.onFileClick(entity);
                        }
                    }
                });
                mLlOtherContainer.addView(view);
            }
        } else {
            // Hidden whenever there are no files, even under flag 2.
            mLlOtherContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setFiles, this ignores mAttachFlag: any non-empty picture list makes the grid
     * visible, and an empty or null list hides it.
     */
    private void setPics(List<MessageAttachment> pics) {
        if (pics != null && pics.size() > 0) {
            mNglImages.setVisibility(View.VISIBLE);
            mNglImages.setImagesData(pics);
        } else {
            mNglImages.setVisibility(View.GONE);
        }
    }
}
