/*
 * Drives a RecyclerView chat list from a list of SessionMsgEntity. Each position gets a view type
 * from whether the sender matches the current user, the message type code and, for type 5, the
 * card's md string. Item views are built by inflating a shared container, filling its ViewStub
 * with a system or side layout, then adding a content layout. Binding runs in a fixed order: time,
 * unread divider and error row first, then avatar or send status, then content. Group sessions
 * with no more history get an extra last row. The mutation methods send the matching RecyclerView
 * notification and, for the addData overloads, tell the data-added listener.
 */
package com.lorbedor.presentation.ui.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.biz.MessageBiz;
import com.lorbedor.app.common.AppLike;
import com.lorbedor.app.utils.FrescoUtil;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.viewholders.ChatBaseViewHolder;
import com.lorbedor.app.viewholders.ChatLeftCardViewHolder;
import com.lorbedor.app.viewholders.ChatLeftFileViewHolder;
import com.lorbedor.app.viewholders.ChatLeftMsgViewHolder;
import com.lorbedor.app.viewholders.ChatLeftPicViewHolder;
import com.lorbedor.app.viewholders.ChatLeftViewHolder;
import com.lorbedor.app.viewholders.ChatLeftVoiceViewHolder;
import com.lorbedor.app.viewholders.ChatRightCardViewHolder;
import com.lorbedor.app.viewholders.ChatRightFileViewHolder;
import com.lorbedor.app.viewholders.ChatRightMsgViewHolder;
import com.lorbedor.app.viewholders.ChatRightPicViewHolder;
import com.lorbedor.app.viewholders.ChatRightViewHolder;
import com.lorbedor.app.viewholders.ChatRightVoiceViewHolder;
import com.lorbedor.app.viewholders.ChatSystemViewHolder;
import com.lorbedor.app.views.gifview.MyTextViewEx;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.ui.addressbook.LinkMovementClickMethod;
import com.lorbedor.presentation.ui.chat.ChatFragment;
import com.lorbedor.presentation.ui.chat.viewholder.ChatGroupCreateViewHolder;
import com.lorbedor.presentation.util.cardloader.ICardLoader;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.HoverSimpleDraweeView;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.QiNiuUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Besides the message list, the adapter holds state that every bind reads: the listeners, the
 * floating label type, the comma-separated at id list and mHasMoreData, which also changes
 * getItemCount and the view type of the last position.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Views that onBindChatItemCard and ICardLoader.displayCard fill; both card holders are passed
     * where this type is expected, so one bind method serves left and right cards.
     */
    public interface IChatCard {
        TextView getTvTitle();

        DrawableBoundsTextView getDbtvType();

        TextView getTvContent();

        ImageView getIvType();

        RelativeLayout getRlCardContainer();

        ImageView getIvAttachmentFlag();

        List<DrawableBoundsTextView> getDbtvVotes();

        LinearLayout getLlVote();

        TextView getTvUser();

        TextView getTvTime1();

        TextView getTvTime2();
    }

    /**
     * Views filled by onBindChatItemFile; both file holders are passed where this type is
     * expected, so one bind method serves both sides.
     */
    public interface IChatFile {
        ImageView getIvIcon();

        TextView getTvTitle();

        TextView getTvType();
    }

    /**
     * Views filled by onBindChatItemMsg for the text body, the optional referenced message and the
     * divider between them.
     */
    public interface IChatMsg {
        MyTextViewEx getTvMsg();

        MyTextViewEx getTvRefer();

        View getDivider();
    }

    /**
     * Views filled by onBindChatItemPic; onBindLeftItem also tests a holder against this type to
     * skip its background highlight for picture rows.
     */
    public interface IChatPic {
        View getRlMessage();

        HoverSimpleDraweeView getShapedDraweeView();

        View getVMessageCover();
    }

    /**
     * Views filled by onBindChatItemVoice: duration text, animated icon, optional unread marker
     * and a bar whose width tracks the duration.
     */
    public interface IChatVoice {
        TextView getTvVoiceLength();

        ImageView getIvVoiceIcon();

        View getVVoiceUnRead();

        View getVVoiceLength();
    }

    /**
     * onCreateViewHolder hands holder constructors the value mActionListener has at creation time,
     * while the avatar and error click handlers read the field when clicked, so set the listener
     * before the list starts creating rows.
     */
    public interface ActionListener {
        void onItemClick(int position);

        void onGroupCreateCardClick();

        void onMsgTextClick(int position);

        void onMsgTextLongClick(View v, int position, boolean isSystem);

        void onMsgPicClick(int position);

        void onMsgPicLongClick(View v, int position, boolean isSystem);

        void onMsgVoiceClick(int position);

        void onMsgVoiceLongClick(View v, int position, boolean fromMe);

        void onMsgFileClick(int position);

        void onMsgFileLongClick(View v, int position, boolean fromMe);

        void onMsgCardClick(int position);

        void onMsgCardLongClick(View v, int position, boolean fromMe);

        void onMsgAvatarClick(int position);

        void onMsgAvatarLongClick(int position);

        void onMsgErrorClick(int position);
    }

    /**
     * Called from onBindBaseItem each time a row with showUnReadDivider set is bound, so it can
     * fire again whenever that row is rebound.
     */
    public interface OnUnReadDividerVisibleListener {
        void onUnReadDividerVisible();
    }

    /**
     * Called only by the three addData overloads, after their notification; setData, moveData and
     * removeData do not call it.
     */
    public interface OnDataAddedListener {
        void onDataAdded();
    }

    /**
     * TYPE_SYSTEM is 0, the same value getItemViewType starts from, so system-type entities keep
     * it without a branch of their own.
     */
    private static final int TYPE_SYSTEM = 0;

    /**
     * Left types 1 to 5 are for other senders; right types 6 to 10 mirror them in the same order
     * for the current user.
     */
    private static final int TYPE_LEFT_MSG = 1;
    private static final int TYPE_LEFT_PIC = 2;
    private static final int TYPE_LEFT_VOICE = 3;
    private static final int TYPE_LEFT_FILE = 4;
    private static final int TYPE_LEFT_CARD = 5;

    private static final int TYPE_RIGHT_MSG = 6;
    private static final int TYPE_RIGHT_PIC = 7;
    private static final int TYPE_RIGHT_VOICE = 8;
    private static final int TYPE_RIGHT_FILE = 9;
    private static final int TYPE_RIGHT_CARD = 10;

    /**
     * Kept apart from the message types; used only for the extra last row of a group session.
     */
    private static final int TYPE_GROUP_CREATE = 20;

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Owned by the adapter and never replaced; getData returns this same instance, so changes made
     * through it reach no notification.
     */
    private final List<SessionMsgEntity> mMsgEntities = new ArrayList<>();
    private final CurUser mCurUser;
    private final ICardLoader mCardLoader;
    /**
     * Pixel sizes read once from dimension resources: the square size for photos and the smaller
     * one for emotion images.
     */
    private final int mChatImageWidth;
    private final int mChatBearImageWidth;
    private final Session mSession;
    /**
     * Card container heights in pixels, worked out once from 192 dp for vote cards and 176 dp for
     * all other cards.
     */
    private final int mCardHeightVote;
    private final int mCardHeightDefault;

    private OnUnReadDividerVisibleListener mOnUnReadDividerVisibleListener;
    private OnDataAddedListener mOnDataAddedListener;
    private ActionListener mActionListener;
    /**
     * Together with mHasMoreData and a group session type, this flag decides whether the extra
     * group-create row exists.
     */
    private final boolean mIsChatInterface;
    /**
     * Starts true, so no group-create row appears until setHasMoreData(false) is called.
     */
    private boolean mHasMoreData = true;
    /**
     * Compared with ChatFragment.ChatFloatingLabelType.ATMSG in onBindLeftItem to decide whether
     * at messages are highlighted.
     */
    private int mFloatingLabelType;
    /**
     * Comma-separated message ids split by isAtMessage; it must be non-null whenever the label
     * type is ATMSG, because split is called on it.
     */
    private String at_idlist;

    /**
     * Resolves resource and dp sizes once, so every bind reuses pixel values instead of converting
     * again.
     */
    public ChatAdapter(final Context context, Session session, String at_idlist,
                       CurUser curUser, ICardLoader cardLoader, boolean isChatInterface) {
        mContext = context;
        mSession = session;
        this.at_idlist = at_idlist;
        mInflater = LayoutInflater.from(context);
        mCurUser = curUser;
        mCardLoader = cardLoader;
        mChatImageWidth = context.getResources().getDimensionPixelSize(R.dimen.chat_image_width);
        mChatBearImageWidth = context.getResources().getDimensionPixelSize(R.dimen.chat_bear_image_width);
        mIsChatInterface = isChatInterface;
        mCardHeightDefault = DisplayUtil.dp2Px(mContext, 176);
        mCardHeightVote = DisplayUtil.dp2Px(mContext, 192);
    }

    public String getAt_idlist() {
        return at_idlist;
    }


    public void setAt_idlist(String at_idlist) {
        this.at_idlist = at_idlist;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setOnDataAddedListener(OnDataAddedListener onDataAddedListener) {
        mOnDataAddedListener = onDataAddedListener;
    }

    public void setOnUnReadDividerVisibleListener(OnUnReadDividerVisibleListener onUnReadDividerVisibleListener) {
        mOnUnReadDividerVisibleListener = onUnReadDividerVisibleListener;
    }

    /**
     * Sends no notification; for a group chat screen this changes getItemCount by one, so the
     * caller must refresh the list after it.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /**
     * Sends no notification; only rows bound after the call pick up the new highlight rule.
     */
    public void setFloatingLabelType(int type) {
        mFloatingLabelType = type;
    }

    /**
     * Appends at the end and redraws the whole list, not a range insert.
     */
    public void addData(List<SessionMsgEntity> data) {
        mMsgEntities.addAll(data);
        notifyDataSetChanged();
        if (mOnDataAddedListener != null) {
            mOnDataAddedListener.onDataAdded();
        }
    }

    /**
     * When direction is true the batch goes in front, otherwise at the end. Example: 10 entries
     * plus 3 appended gives size 13, so the range starts at 13 - 3 = 10 with count 3.
     */
    public void addData(final List<SessionMsgEntity> entity, final boolean direction) {
        if (direction) {
            mMsgEntities.addAll(0, entity);
            notifyItemRangeInserted(0, entity.size());
        } else {
            mMsgEntities.addAll(entity);
            notifyItemRangeInserted(mMsgEntities.size() - entity.size(), entity.size());
        }
        if (mOnDataAddedListener != null) {
            mOnDataAddedListener.onDataAdded();
        }
    }

    /**
     * A single entity always goes to index 0, the end where the time label check finds no
     * neighbour before it.
     */
    public void addData(SessionMsgEntity entity) {
        mMsgEntities.add(0, entity);
        notifyItemInserted(0);
        if (mOnDataAddedListener != null) {
            mOnDataAddedListener.onDataAdded();
        }
    }

    public void removeData(int removePosition) {
        mMsgEntities.remove(removePosition);
        notifyItemRemoved(removePosition);
    }

    public void setData(SessionMsgEntity entity, int setPosition) {
        mMsgEntities.set(setPosition, entity);
        notifyItemChanged(setPosition);
    }

    /**
     * The entity is removed before it is inserted, so toPosition counts in the shortened list:
     * A,B,C with move(0, 2) gives B,C then B,C,A. The whole list is redrawn.
     */
    public void moveData(int fromPosition, int toPosition) {
        SessionMsgEntity entity = mMsgEntities.remove(fromPosition);
        mMsgEntities.add(toPosition, entity);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a view type outside the listed constants; getItemViewType only produces
     * listed values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_SYSTEM:
                // System rows pass isSystem true, so the layout id 0 is never inflated.
                view = getItemView(parent, false, true, 0);
                viewHolder = new ChatSystemViewHolder(view, mActionListener);
                break;

            case TYPE_LEFT_MSG:
                view = getItemView(parent, false, R.layout.item_chat_msg_text);
                viewHolder = new ChatLeftMsgViewHolder(view, mActionListener);
                break;

            case TYPE_LEFT_PIC:
                view = getItemView(parent, false, R.layout.item_chat_msg_pic);
                viewHolder = new ChatLeftPicViewHolder(view, mActionListener);
                break;

            case TYPE_LEFT_VOICE:
                view = getItemView(parent, false, R.layout.item_chat_msg_left_voice);
                viewHolder = new ChatLeftVoiceViewHolder(view, mActionListener);
                break;

            case TYPE_LEFT_FILE:
                view = getItemView(parent, false, R.layout.item_chat_msg_file);
                viewHolder = new ChatLeftFileViewHolder(view, mActionListener);
                break;

            case TYPE_LEFT_CARD:
                view = getItemView(parent, false, R.layout.item_chat_msg_card);
                viewHolder = new ChatLeftCardViewHolder(view, mActionListener);
                break;

            case TYPE_RIGHT_MSG:
                view = getItemView(parent, true, R.layout.item_chat_msg_text);
                viewHolder = new ChatRightMsgViewHolder(view, mActionListener);
                break;

            case TYPE_RIGHT_PIC:
                view = getItemView(parent, true, R.layout.item_chat_msg_pic);
                viewHolder = new ChatRightPicViewHolder(view, mActionListener);
                break;

            case TYPE_RIGHT_VOICE:
                view = getItemView(parent, true, R.layout.item_chat_msg_right_voice);
                viewHolder = new ChatRightVoiceViewHolder(view, mActionListener);
                break;

            case TYPE_RIGHT_FILE:
                view = getItemView(parent, true, R.layout.item_chat_msg_file);
                viewHolder = new ChatRightFileViewHolder(view, mActionListener);
                break;

            case TYPE_RIGHT_CARD:
                view = getItemView(parent, true, R.layout.item_chat_msg_card);
                viewHolder = new ChatRightCardViewHolder(view, mActionListener);
                break;

            case TYPE_GROUP_CREATE:
                // The group-create holder is built from the parent alone, without the shared
                // container, and receives the session's ispost flag.
                viewHolder = new ChatGroupCreateViewHolder(parent, mActionListener, mSession.ispost);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private View getItemView(ViewGroup parent, boolean mine, @LayoutRes int layoutId) {
        return getItemView(parent, mine, false, layoutId);
    }

    @NonNull
    private View getItemView(ViewGroup parent, boolean mine, boolean isSystem, @LayoutRes int layoutId) {
        View baseView = mInflater.inflate(R.layout.item_chat_msg_container, parent, false);
        ViewStub vsContent = (ViewStub) baseView.findViewById(R.id.vs_content);
        if (isSystem) {
            vsContent.setLayoutResource(R.layout.item_chat_system);
            vsContent.inflate();
        } else {
            vsContent.setLayoutResource(mine ? R.layout.item_chat_msg_right_container : R.layout.item_chat_msg_left_container);
            vsContent.inflate();
            ViewGroup rlMessage = (ViewGroup) baseView.findViewById(R.id.rl_message);
            mInflater.inflate(layoutId, rlMessage, true);
        }
        return baseView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // The group-create row sits at index size, so getItem would be out of range for it;
        // nothing is bound there.
        if (viewType == TYPE_GROUP_CREATE) {
            return;
        }
        SessionMsgEntity entity = getItem(position);
        SessionMsgEntity nextEntity = null;
        // The last entry gets no neighbour, which makes onBindBaseItem show its time label.
        if (position + 1 < mMsgEntities.size()) {
            nextEntity = getItem(position + 1);
        }
        onBindBaseItem((ChatBaseViewHolder) holder, entity, nextEntity);
        switch (viewType) {
            case TYPE_SYSTEM:
                onBindSystemItem((ChatSystemViewHolder) holder, entity);
                break;

            case TYPE_LEFT_MSG:
                onBindLeftItem((ChatLeftViewHolder) holder, entity);
                onBindChatItemMsg((ChatLeftMsgViewHolder) holder, entity);
                break;

            case TYPE_LEFT_PIC:
                onBindLeftItem((ChatLeftViewHolder) holder, entity);
                onBindChatItemPic((ChatLeftPicViewHolder) holder, entity);
                break;

            case TYPE_LEFT_VOICE:
                onBindLeftItem((ChatLeftViewHolder) holder, entity);
                onBindChatItemVoice((ChatLeftVoiceViewHolder) holder, entity, false);
                break;

            case TYPE_LEFT_FILE:
                onBindLeftItem((ChatLeftViewHolder) holder, entity);
                onBindChatItemFile((ChatLeftFileViewHolder) holder, entity);
                break;

            case TYPE_LEFT_CARD:
                onBindLeftItem((ChatLeftViewHolder) holder, entity);
                onBindChatItemCard((ChatLeftCardViewHolder) holder, entity);
                break;

            case TYPE_RIGHT_MSG:
                onBindRightItem((ChatRightViewHolder) holder, entity);
                onBindChatItemMsg((ChatRightMsgViewHolder) holder, entity);
                break;

            case TYPE_RIGHT_PIC:
                onBindRightItem((ChatRightViewHolder) holder, entity);
                onBindChatItemPic((ChatRightPicViewHolder) holder, entity);
                break;

            case TYPE_RIGHT_VOICE:
                onBindRightItem((ChatRightViewHolder) holder, entity);
                onBindChatItemVoice((ChatRightVoiceViewHolder) holder, entity, true);
                break;

            case TYPE_RIGHT_FILE:
                onBindRightItem((ChatRightViewHolder) holder, entity);
                onBindChatItemFile((ChatRightFileViewHolder) holder, entity);
                break;

            case TYPE_RIGHT_CARD:
                onBindRightItem((ChatRightViewHolder) holder, entity);
                onBindChatItemCard((ChatRightCardViewHolder) holder, entity);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int count = mMsgEntities.size();
        if (!mHasMoreData && mIsChatInterface && mSession.type == Session.TYPE_GROUP) {
            count++;
        }
        return count;
    }

    /**
     * Does no bounds check, so it throws for the group-create position.
     */
    public SessionMsgEntity getItem(int position) {
        return mMsgEntities.get(position);
    }

    public List<SessionMsgEntity> getData() {
        return mMsgEntities;
    }

    /**
     * Replaces the contents in place, keeping the same list instance, and does not call the
     * data-added listener.
     */
    public void setData(List<SessionMsgEntity> data) {
        mMsgEntities.clear();
        mMsgEntities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (!mHasMoreData && mIsChatInterface && position == getItemCount() - 1 && mSession.type == Session.TYPE_GROUP) {
            viewType = TYPE_GROUP_CREATE;
        } else {

            SessionMsgEntity entity = getItem(position);

            if (!entity.isSysType()) {
                // Non-system entities need a non-null from, since its id is compared with the
                // current user's contactId.
                if (mCurUser.contactId.equals(entity.from.id)) {
                    switch (entity.type) {
                        case 1:
                            viewType = TYPE_RIGHT_MSG;
                            break;

                        case 2:
                            viewType = TYPE_RIGHT_PIC;
                            break;

                        case 3:
                            viewType = TYPE_RIGHT_VOICE;
                            break;

                        // Only the md values calendar, vote, post and task become cards. A null
                        // card, an empty md or any other md, such as kcfile, uses the file layout,
                        // where onBindChatItemFile picks the label.
                        case 5:
                            if (entity.msgCard == null || TextUtils.isEmpty(entity.msgCard.md)) {
                                viewType = TYPE_RIGHT_FILE;
                            } else {
                                switch (entity.msgCard.md) {
                                    case "calendar":
                                    case "vote":
                                    case "post":
                                    case "task":
                                        viewType = TYPE_RIGHT_CARD;
                                        break;

                                    default:
                                        viewType = TYPE_RIGHT_FILE;
                                }
                            }
                            break;

                        case 4:
                            viewType = TYPE_RIGHT_FILE;
                            break;

                        default:
                            // unknown message types are shown as system messages
                            viewType = TYPE_SYSTEM;
                            break;
                    }
                } else {
                    // Mirrors the branch above for messages from other senders.
                    switch (entity.type) {
                        case 1:
                            viewType = TYPE_LEFT_MSG;
                            break;

                        case 2:
                            viewType = TYPE_LEFT_PIC;
                            break;

                        case 3:
                            viewType = TYPE_LEFT_VOICE;
                            break;

                        case 5:
                            if (entity.msgCard == null || TextUtils.isEmpty(entity.msgCard.md)) {
                                viewType = TYPE_LEFT_FILE;
                            } else {
                                switch (entity.msgCard.md) {
                                    case "calendar":
                                    case "vote":
                                    case "post":
                                    case "task":
                                        viewType = TYPE_LEFT_CARD;
                                        break;

                                    default:
                                        viewType = TYPE_LEFT_FILE;
                                }
                            }
                            break;

                        case 4:
                            viewType = TYPE_LEFT_FILE;
                            break;

                        default:
                            // unknown message types are shown as system messages
                            viewType = TYPE_SYSTEM;
                            break;
                    }
                }
            }
        }
        return viewType;
    }

    /**
     * A non-null msg needs a non-null con, since toString is called on it. The body goes through
     * MDStringFormatter with events enabled, then into insertGif, and gets the link movement
     * method so spans in it can be clicked.
     */
    private void onBindChatItemMsg(IChatMsg holder, SessionMsgEntity entity) {
        if (entity.msg == null) {
            holder.getTvMsg().setText("");
        } else {
            Spannable msgFormatSpannable = new MDStringFormatter(entity.msg.con.toString())
                    .addEvent(true, mContext).format();
            holder.getTvMsg().insertGif(msgFormatSpannable);
            holder.getTvMsg().setMovementMethod(LinkMovementClickMethod.getInstance());

            // The refer line needs a refer with a user and a non-empty msg. A withdrawn refer
            // shows a fixed string; otherwise the template gets the user's fullName and the
            // formatted text.
            if (entity.refer != null && entity.refer.user != null && !TextUtils.isEmpty(entity.refer.msg)) {
                if (entity.refer.iswd) {
                    Spannable formatSpannable = new MDStringFormatter(mContext.getResources().getString(R.string.refer_was_withdrawn))
                            .format();
                    // toString and a new SpannableString drop any spans the formatter produced, so
                    // the refer line is shown as plain text.
                    holder.getTvRefer().insertGif(new SpannableString(formatSpannable.toString()));
                    holder.getTvRefer().setVisibility(View.VISIBLE);
                    holder.getDivider().setVisibility(View.VISIBLE);
                } else {
                    Spannable referFormatSpannable = new MDStringFormatter(entity.refer.msg)
                            .format();
                    holder.getTvRefer().insertGif(new SpannableString(
                            mContext.getResources().getString(R.string.refer_message_template, entity.refer.user.fullName, referFormatSpannable.toString())));
                    holder.getTvRefer().setVisibility(View.VISIBLE);
                    holder.getDivider().setVisibility(View.VISIBLE);
                }
            } else {
                holder.getTvRefer().setVisibility(View.GONE);
                holder.getDivider().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless msg and its fileEntity exist. Emotion images resolve to a bundled
     * drawable when one matches; photos load a local file or a thumbnail URL.
     */
    private void onBindChatItemPic(IChatPic holder, SessionMsgEntity entity) {
        if (entity.msg != null && entity.msg.fileEntity != null) {
            if (entity.msg.fileEntity.isEmotion) {
                // The decoded key gives a drawable name: the part between the first slash and the
                // last dot, with later slashes turned into underscores. Example: "a/b/c.gif" gives
                // beginIndex 1 and lastIndex 5, so "b/c" becomes "b_c".
                final String key = URLDecoder.decode(entity.msg.fileEntity.key);
                int beginIndex = key.indexOf("/");
                int lastIndex = key.lastIndexOf(".");

                // A key with no slash, or no dot after the first slash, leaves the view as it was.
                if ((beginIndex >= 0) && (lastIndex > beginIndex)) {
                    String bearName = key.substring(beginIndex + 1, lastIndex).replaceAll("/", "_");
                    int resId = mContext.getResources().getIdentifier(
                            bearName, "drawable", mContext.getPackageName());
                    String bearUriStr;
                    // getIdentifier returns 0 when no drawable has that name, so the remote url is
                    // used instead.
                    if (resId > 0) {
                        bearUriStr = "res://" + mContext.getPackageName() + "/" + resId;
                    } else {
                        bearUriStr = entity.msg.fileEntity.url;
                    }
                    // Emotion images hide the cover and get 8 dp of padding on the avatar side:
                    // left padding for left holders, right padding for right holders.
                    holder.getVMessageCover().setVisibility(View.GONE);
                    if (holder instanceof ChatLeftViewHolder) {
                        holder.getRlMessage().setPadding(DisplayUtil.dp2Px(mContext, 8), 0, 0, 0);
                    } else {
                        holder.getRlMessage().setPadding(0, 0, DisplayUtil.dp2Px(mContext, 8), 0);
                    }
                    holder.getShapedDraweeView().setHoverEnabled(true);

                    // The tag stores the last URI loaded into this view, so a recycled holder
                    // already showing the same image skips resizing and reloading.
                    if (!bearUriStr.equals(holder.getShapedDraweeView().getTag())) {
                        holder.getShapedDraweeView().getLayoutParams().width = mChatBearImageWidth;
                        holder.getShapedDraweeView().getLayoutParams().height = mChatBearImageWidth;
                        FrescoUtil.displayChatImage(holder.getShapedDraweeView(),
                                mChatBearImageWidth,
                                mChatBearImageWidth,
                                bearUriStr,
                                true);

                        holder.getShapedDraweeView().setTag(bearUriStr);
                    }
                }
            } else {
                String uriStr = entity.msg.fileEntity.url;
                if (!TextUtils.isEmpty(uriStr)) {
                    if (!uriStr.startsWith("http")) {
                        uriStr = "file://" + uriStr;
                    } else {
                        uriStr = QiNiuUtil.getThumbUrl(uriStr);
                    }
                    // Photos undo the emotion padding and show the cover again, since a recycled
                    // holder may last have shown an emotion.
                    holder.getVMessageCover().setVisibility(View.VISIBLE);
                    holder.getRlMessage().setPadding(0, 0, 0, 0);
                    holder.getShapedDraweeView().setHoverEnabled(true);
                    if (!uriStr.equals(holder.getShapedDraweeView().getTag())) {
                        holder.getShapedDraweeView().getLayoutParams().width = mChatImageWidth;
                        holder.getShapedDraweeView().getLayoutParams().height = mChatImageWidth;
                        FrescoUtil.displayChatImage(holder.getShapedDraweeView(),
                                mChatImageWidth,
                                mChatImageWidth,
                                uriStr,
                                false);

                        holder.getShapedDraweeView().setTag(uriStr);
                    }
                }
            }
        }
    }

    /**
     * A length of zero or less is shown as 1. Over 60 seconds the label is minutes and seconds: 75
     * gives "1':15''", and 60 gives "60''".
     */
    private void onBindChatItemVoice(IChatVoice holder, SessionMsgEntity entity, boolean isRight) {
        if (entity.msg == null || entity.msg.fileEntity == null) {
            return;
        }
        int length = entity.msg.fileEntity.len <= 0 ? 1 : entity.msg.fileEntity.len;
        final String timeStr;
        if (length > 60) {
            timeStr = (length / 60) + "':" + (length % 60) + "''";
        } else {
            timeStr = length + "''";
        }
        holder.getTvVoiceLength().setText(timeStr);

        // The bar grows 10 dp per second up to 12 seconds: 5 seconds gives 50 dp, and anything
        // longer than 12 gives 120 dp.
        if (length > 12) {
            length = 12;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getVVoiceLength().getLayoutParams();
        layoutParams.width = DisplayUtil.dp2Px(AppLike.getContext(), length * 10);
        holder.getVVoiceLength().setLayoutParams(layoutParams);

        // The cast runs before the branch, so the icon background must be an AnimationDrawable.
        // Play status 0 swaps in a fresh animation resource for the side, which leaves it stopped;
        // any other status starts the current animation if it is not already running.
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.getIvVoiceIcon().getBackground();
        if (entity.playStatus == 0) {
            holder.getIvVoiceIcon().setBackgroundDrawable(null);
            holder.getIvVoiceIcon().setBackgroundResource(isRight ? R.drawable.animation_sound_right : R.drawable.animation_sound_left);
        } else {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
        // Only holders that have an unread marker show it, and only while the file entity is
        // unread.
        if (holder.getVVoiceUnRead() != null) {
            holder.getVVoiceUnRead().setVisibility(entity.msg.fileEntity.read ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressLint("SwitchIntDef")
    private void onBindChatItemFile(IChatFile holder, SessionMsgEntity entity) {
        switch (entity.type) {
            case 4:
                if (entity.msg != null && entity.msg.fileEntity != null) {
                    holder.getTvType().setText(R.string.file);
                    holder.getTvTitle().setText(entity.msg.fileEntity.name);
                    holder.getIvIcon().setImageResource(
                            FileUtil.getFileTypeImgRes(entity.msg.fileEntity.name));
                }
                break;

            case 5:
                if (entity.msgCard != null) {
                    if (TextUtils.equals(entity.msgCard.md, "kcfile")) {
                        holder.getTvType().setText(R.string.chat_kcfile);
                        holder.getIvIcon().setImageResource(
                                FileUtil.getFileTypeImgRes(entity.msgCard.title));
                    } else if (TextUtils.equals(entity.msgCard.md, "kcfolder")) {
                        holder.getTvType().setText(R.string.chat_kcfolder);
                        holder.getIvIcon().setImageResource(R.drawable.ic_message_folder);
                    } else {
                        holder.getTvType().setText(R.string.link);
                        holder.getIvIcon().setImageResource(R.drawable.ic_message_link);
                    }
                    holder.getTvTitle().setText(entity.msgCard.title);
                }
                break;
        }
    }

    /**
     * A type string or icon resource of 0 or less means none: the label is cleared and the icon is
     * left unchanged. The container height is set before displayCard fills the remaining card
     * views.
     */
    private void onBindChatItemCard(IChatCard holder, SessionMsgEntity entity) {
        if (entity.msgCard != null) {
            int cardTypeRes = MessageBiz.getCardTypeStringRes(entity.msgCard.md);
            if (cardTypeRes > 0) {
                holder.getDbtvType().setText(cardTypeRes);
            } else {
                holder.getDbtvType().setText("");
            }
            holder.getIvType().setImageResource(MessageBiz.getCardBgRes(entity.msgCard.md));

            int cardTypeIconRes = MessageBiz.getCardIconRes(entity.msgCard.md);
            if (cardTypeIconRes > 0) {
                final Drawable drawable = ContextCompat.getDrawable(mContext, cardTypeIconRes);
                holder.getDbtvType().setCompoundDrawables(
                        drawable,
                        null,
                        null,
                        null);
            }

            if (TextUtils.equals(entity.msgCard.md, "vote")) {
                holder.getRlCardContainer().getLayoutParams().height = mCardHeightVote;
            } else {
                holder.getRlCardContainer().getLayoutParams().height = mCardHeightDefault;
            }
            mCardLoader.displayCard(holder, entity.msgCard);
        }
    }

    /**
     * A withdrawn entity needs a non-null from. The sender's own withdrawals show a fixed string;
     * anyone else's show the quoted name followed by the withdrawn text. Other system rows show
     * msg.con when msg exists.
     */
    private void onBindSystemItem(ChatSystemViewHolder holder, SessionMsgEntity entity) {
        if (entity.iswd) {
            if(mCurUser.contactId.equals(entity.from.id)){
                holder.chat_tv_xiaomi.setText(R.string.you_withdraw_a_message);
            }else{
                holder.chat_tv_xiaomi.setText("\""+ entity.from.name +"\""+
                        mContext.getResources().getString(R.string.withdraw_a_message));
            }
        } else {
            if (entity.msg != null) {
                holder.chat_tv_xiaomi.setText(entity.msg.con);
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    private void onBindLeftItem(final ChatLeftViewHolder holder, SessionMsgEntity entity) {
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mActionListener != null) {
                    mActionListener.onMsgAvatarClick(holder.getLayoutPosition());
                }
            }
        });

        holder.ivAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onMsgAvatarLongClick(holder.getLayoutPosition());
                    return true;
                }
                return false;
            }
        });

        // Session type 1 shows the session avatar and hides the name; type 2 shows each sender's
        // avatar and name. Other types change neither. The avatar field tested with equals must be
        // non-null.
        switch (mSession.type) {
            case 1:
                if (!mSession.avatar.equals(holder.ivAvatar.getTag())) {
                    ImageLoader.displayAvatar(mContext, mSession.avatar, holder.ivAvatar);
                    holder.ivAvatar.setTag(mSession.avatar);
                }

                holder.tvName.setVisibility(View.GONE);
                break;
            case 2:
                if (!entity.from.avatar.equals(holder.ivAvatar.getTag())) {
                    ImageLoader.displayAvatar(mContext, entity.from.avatar, holder.ivAvatar);
                    holder.ivAvatar.setTag(entity.from.avatar);
                }

                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(entity.from.name);
                break;
        }

        // Picture rows are skipped. Other left rows get the highlight color only when the label
        // type is ATMSG and the entity id is in the at list; otherwise they get the plain color,
        // which undoes an earlier highlight on a recycled row.
        if (!(holder instanceof IChatPic)) {
            if (mFloatingLabelType == ChatFragment.ChatFloatingLabelType.ATMSG && isAtMessage(entity.id)) {
                holder.rlMessage.setBackgroundColor(0xffdfdfe2);
            } else {
                holder.rlMessage.setBackgroundColor(0xffffffff);
            }
        }

        // Hidden on every left row; the content binder runs after this and can show its own unread
        // marker.
        holder.flVoiceUnread.setVisibility(View.GONE);
    }

    /**
     * Splits the stored list on commas and looks for an exact match. Example: "a,b" with "b"
     * returns true; "ab" returns false.
     */
    public boolean isAtMessage(String sessionId) {
        String[] sessionIds = at_idlist.split(",");
        for (int i = 0; i < sessionIds.length; i++) {
            if (TextUtils.equals(sessionId, sessionIds[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * A sendStatus of -2 shows the tappable error icon, and -1 shows the progress bar; any other
     * value hides both, which resets recycled rows.
     */
    private void onBindRightItem(final ChatRightViewHolder holder, SessionMsgEntity entity) {
        if (entity.sendStatus == -2) {
            holder.ivError.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mActionListener != null) {
                        mActionListener.onMsgErrorClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.ivError.setVisibility(View.VISIBLE);
        } else {
            holder.ivError.setVisibility(View.GONE);
        }
        if (entity.sendStatus == -1) {
            holder.pbSending.setVisibility(View.VISIBLE);
        } else {
            holder.pbSending.setVisibility(View.GONE);
        }
    }

    private void onBindBaseItem(ChatBaseViewHolder holder, SessionMsgEntity entity, SessionMsgEntity nextEntity) {
        // The time label depends on the entity at position + 1, which onBindViewHolder passes as
        // nextEntity.
        boolean showTime = false;
        if (nextEntity == null) {
            showTime = true;
        } else {
            Date messageDate = DateUtil.getDateFromAPI(entity.time);
            Date lastMessageDate = DateUtil.getDateFromAPI(nextEntity.time);
            // The two dates are compared to the whole minute. The time label appears when it
            // differs from the next entity's minute, and always on the last entity.
            if (messageDate.getTime() / 60000 != lastMessageDate.getTime() / 60000) {
                showTime = true;
            }
        }

        if (showTime) {
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setText(DateUtil.getFormattedDateStr(AppLike.getContext(), DateUtil.getDateFromAPI((entity.time))));
        } else {
            holder.mTvTime.setVisibility(View.GONE);
        }

        // The listener is told each time a flagged row is bound, not just the first time.
        if (entity.showUnReadDivider) {
            holder.mVUnReadDivider.setVisibility(View.VISIBLE);
            if (mOnUnReadDividerVisibleListener != null) {
                mOnUnReadDividerVisibleListener.onUnReadDividerVisible();
            }
        } else {
            holder.mVUnReadDivider.setVisibility(View.GONE);
        }

        // The error row needs both a sendStatus of -2 and a non-empty errorMsg; the error icon in
        // onBindRightItem needs only the status.
        if (entity.sendStatus == -2 &&
                !TextUtils.isEmpty(entity.errorMsg)) {
            holder.mLlError.setVisibility(View.VISIBLE);
            holder.mTvError.setText(entity.errorMsg);
        } else {
            holder.mLlError.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the time of the last entry, or an empty string when the list is empty.
     */
    public String getLastSinceTime() {
        return mMsgEntities.size() > 0 ? mMsgEntities.get(mMsgEntities.size() - 1).time : "";
    }

    /**
     * Returns the time of entry 0, or an empty string when the list is empty.
     */
    public String getFirstSinceTime() {
        return mMsgEntities.size() > 0 ? mMsgEntities.get(0).time : "";
    }

    /**
     * Collects non-emotion pictures with a url in list order, marks the target by equals, then
     * reverses the list and mirrors the index. Example: [A,B,C] with target B gives index 1, then
     * [C,B,A] and 3 - 1 - 1 = 1, still B. A missing target gives an index equal to the list size.
     */
    public Pair<List<MsgFileEntity>, Integer> getChatImagesAndIndex(SessionMsgEntity targetSessionMsgEntity) {
        List<MsgFileEntity> entities = new ArrayList<>();
        int selectedIndex = -1;
        for (int i = 0; i < mMsgEntities.size(); i++) {
            SessionMsgEntity sessionMsgEntity = mMsgEntities.get(i);
            if (sessionMsgEntity.type == 2) {
                MsgEntity msgEntity = sessionMsgEntity.msg;
                if (msgEntity != null && msgEntity.fileEntity != null
                        && !msgEntity.fileEntity.isEmotion) {
                    MsgFileEntity fileEntity = msgEntity.fileEntity;
                    if (!TextUtils.isEmpty(fileEntity.url)) {
                        entities.add(fileEntity);
                        if (sessionMsgEntity.equals(targetSessionMsgEntity)) {
                            selectedIndex = entities.size() - 1;
                        }
                    }
                }
            }
        }
        Collections.reverse(entities);
        return Pair.create(entities, (entities.size() - selectedIndex - 1));
    }
}
