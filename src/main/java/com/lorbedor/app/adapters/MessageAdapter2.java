/*
 * Shows one chat session's messages in a RecyclerView, one gen2_item_chat_message row each. Each
 * row is laid out by whether the sender is the current user or the message is a system one, and
 * its body is chosen by message type. Voice rows play through the MediaPlayer passed in. The field
 * playing holds the message being played, and togglePlay and reset keep it, that message's play
 * status and the player in step. Taps, long presses, resend taps and avatar taps read the holder's
 * position when they fire and go to two optional listeners.
 */
package com.lorbedor.app.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.FileEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.SessionMessage;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

/**
 * The messages of one gen-2 chat (gen2_item_chat_message): the time, the sender's avatar on the
 * left (others) or right (the current user), the name, and the body by type: text with emoji, a
 * picture, a voice message (tapped: played on the shared player, tapped again: stopped), a file's
 * name or a card's title. A message that failed to send shows so. The list is the caller's and is
 * shown as it stands.
 */
public class MessageAdapter2 extends RecyclerView.Adapter<MessageAdapter2.MessageHolder> {

    /**
     * What is done with one row: a long press on its body, a tap on a failed message (send it
     * again) and a tap on the avatar.
     */
    public interface OnItemListener {
        void onMessageLongClick(View view, SessionMessageEntity message, int position);

        void onResend(SessionMessageEntity message, int position);

        void onAvatarClick(SessionMessageEntity message, int position);
    }

    /**
     * A tap on a row.
     */
    public interface OnItemClickListener {
        void onItemClick(SessionMessageEntity message, int position);
    }

    private final Activity activity;
    /**
     * Kept only so getRecyclerView can return it.
     */
    private final RecyclerView recyclerView;
    private final List<SessionMessageEntity> messages;
    /**
     * Shared with the caller. togglePlay resets it and sets a new source, so it plays one message
     * at a time.
     */
    private final MediaPlayer player;
    /**
     * May be null; in that case the sender's name is never shown.
     */
    private final Session session;
    private OnItemListener onItemListener;
    private OnItemClickListener itemClickListener;
    /** The voice message being played, or null. */
    SessionMessageEntity playing;

    public MessageAdapter2(Activity activity, RecyclerView recyclerView, List<SessionMessageEntity> messages,
                           MediaPlayer player, Session session) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.messages = messages;
        this.player = player;
        this.session = session;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SessionMessageEntity getItem(int position) {
        return messages.get(position);
    }

    /**
     * Stops a voice message being played, before the list is replaced.
     */
    public void reset() {
        // Does nothing when no message is playing. The play status is cleared before the player is
        // stopped, so the message reads as stopped even when stop throws.
        if (playing != null) {
            playing.setPlayStatus(0);
            playing = null;
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // The player was not playing.
            }
        }
    }

    /**
     * Time of the last message in the list (where later messages continue), or null when the list
     * is empty.
     */
    public String getSinceTime() {
        if (messages.isEmpty()) {
            return null;
        }
        // The time of the list's last element, whatever order the caller keeps the list in.
        return messages.get(messages.size() - 1).getTime();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gen2_item_chat_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        final SessionMessageEntity message = messages.get(position);
        String currentUserId = App.getInstance().getCurrentUserId();
        // A message counts as mine only when its sender id equals the current user id. With no
        // current user, every message counts as someone else's.
        boolean mine = currentUserId != null && currentUserId.equals(message.getFrom());
        boolean system = message.isSysType();

        holder.time.setText(message.getTime());
        // Others' messages keep the left avatar's space (INVISIBLE) even for system messages,
        // while the right avatar is removed (GONE) unless the message is mine.
        holder.avatarLeft.setVisibility(!mine && !system ? View.VISIBLE : View.INVISIBLE);
        holder.avatarRight.setVisibility(mine && !system ? View.VISIBLE : View.GONE);
        // For a system message this picks the left avatar, which stays hidden but still gets the
        // click listener set below.
        ImageView avatar = mine ? holder.avatarRight : holder.avatarLeft;
        // Uses the message's avatar, or its logo when the avatar is null or empty.
        String logo = !TextUtils.isEmpty(message.getAvatar()) ? message.getAvatar() : message.getLogo();
        if (!system && !TextUtils.isEmpty(logo)) {
            ImageLoader.getInstance().displayImage(logo, avatar);
        }
        holder.bubble.setGravity(system ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.RIGHT : Gravity.LEFT);
        // The sender's name shows only on others' non-system messages, and only when the session's
        // type is 2.
        holder.name.setVisibility(!mine && !system && session != null && session.getType() == 2 ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getFromUserName());

        // The image is hidden first and shown only by the PIC branch, so a reused row that held a
        // picture does not show it on a text message.
        holder.image.setVisibility(View.GONE);
        // The attached file, or null when the message has no msg part; each branch below checks
        // it.
        FileEntity file = message.getMsg() != null ? message.getMsg().getFiles() : null;
        switch (message.getType()) {
            case SessionMessage.Type.PIC:
                holder.text.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                if (file != null) {
                    String uri = !TextUtils.isEmpty(file.getUrl()) ? file.getUrl()
                            : !TextUtils.isEmpty(file.getPath()) ? "file://" + file.getPath() : null;
                    if (uri != null) {
                        ImageLoader.getInstance().displayImage(uri, holder.image);
                    }
                }
                break;
            case SessionMessage.Type.VOICE:
                holder.text.setVisibility(View.VISIBLE);
                // The length is added only when it is positive: a length of 5 appends a space, 5
                // and a double quote to the voice label.
                holder.text.setText(activity.getString(R.string.chat_list_voice)
                        + (file != null && file.getLen() > 0 ? " " + file.getLen() + "\"" : ""));
                break;
            case SessionMessage.Type.FILE:
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(activity.getString(R.string.chat_list_file)
                        + (file != null && file.getName() != null ? file.getName() : ""));
                break;
            case SessionMessage.Type.CARD:
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(activity.getString(R.string.chat_list_card)
                        + (message.getCard() != null && message.getCard().getTitle() != null
                        ? message.getCard().getTitle() : ""));
                break;
            default:
                holder.text.setVisibility(View.VISIBLE);
                // Any type not handled above is treated as text, with emoji spans sized to the
                // text view's current text size in pixels, cut to an int.
                String con = message.getMsg() != null && message.getMsg().getCon() != null ? message.getMsg().getCon() : "";
                holder.text.setText(SmileyParser.getInstance().addSmileySpans(activity, con,
                        (int) holder.text.getTextSize()));
                break;
        }

        // Only a failed message shows the status text, and tapping that text is the resend path.
        if (message.getStatus() == SessionMessageEntity.Status.FAIL) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.send_failed);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind and read getAdapterPosition when they fire, so
        // they stay correct after inserts above the row. A -1 position means the row is leaving,
        // and the event is then ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                SessionMessageEntity item = messages.get(index);
                // A tap anywhere on a voice row starts or stops playback before the click listener
                // is told.
                if (item.getType() == SessionMessage.Type.VOICE) {
                    togglePlay(item);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, index);
                }
            }
        });
        holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition();
                if (onItemListener == null || index < 0) {
                    // Returning false leaves the long press unconsumed when there is no listener
                    // or no valid position.
                    return false;
                }
                onItemListener.onMessageLongClick(v, messages.get(index), index);
                return true;
            }
        });
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onItemListener != null && index >= 0) {
                    onItemListener.onResend(messages.get(index), index);
                }
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onItemListener != null && index >= 0) {
                    onItemListener.onAvatarClick(messages.get(index), index);
                }
            }
        });
    }

    /**
     * Plays the voice message on the shared player, or stops it when it is the one playing.
     */
    void togglePlay(final SessionMessageEntity message) {
        // Compared before reset(), because reset clears playing. Example: with A playing, a tap on
        // A only stops it, while a tap on B stops A and then starts B.
        boolean same = message == playing;
        reset();
        if (same) {
            return;
        }
        FileEntity file = message.getMsg() != null ? message.getMsg().getFiles() : null;
        if (file == null) {
            return;
        }
        // A local copy that still exists comes first; a missing path or a deleted file falls back
        // to the URL.
        String source = !TextUtils.isEmpty(file.getPath()) && new java.io.File(file.getPath()).exists()
                ? file.getPath() : file.getUrl();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        try {
            // reset returns the player to its idle state, which setDataSource needs before a new
            // source can be set.
            player.reset();
            player.setDataSource(source);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the entry is cleared, whichever message it is.
                    if (playing != null) {
                        playing.setPlayStatus(0);
                        playing = null;
                    }
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only if this message is still the one wanted. If playing was cleared
                    // or changed while preparing, the prepared audio is not started.
                    if (playing == message) {
                        mp.start();
                    }
                }
            });
            // State is set before prepareAsync so that the check in onPrepared sees this message.
            // The played flag stays at 1 after stopping.
            message.setPlayed(1);
            message.setPlayStatus(1);
            playing = message;
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // If setting up fails, no message counts as playing.
            playing = null;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Holds the row's views, found once by id. Every bind sets each view that varies between
     * messages.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView avatarLeft;
        final ImageView avatarRight;
        final LinearLayout bubble;
        final TextView name;
        final TextView text;
        final ImageView image;
        final TextView status;

        MessageHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.gen2_chat_time);
            avatarLeft = (ImageView) itemView.findViewById(R.id.gen2_chat_avatar_left);
            avatarRight = (ImageView) itemView.findViewById(R.id.gen2_chat_avatar_right);
            bubble = (LinearLayout) itemView.findViewById(R.id.gen2_chat_bubble);
            name = (TextView) itemView.findViewById(R.id.gen2_chat_name);
            text = (TextView) itemView.findViewById(R.id.gen2_chat_text);
            image = (ImageView) itemView.findViewById(R.id.gen2_chat_image);
            status = (TextView) itemView.findViewById(R.id.gen2_chat_status);
        }
    }
}
