/*
 * RecyclerView adapter over a list the caller owns and changes, then notifies. Each bind fills a
 * PostHolder from one Post and wires taps on the row and on the avatar to the OnPostListener,
 * which receives the live adapter position and the post at it. setSelectedPosition redraws all
 * rows so only the matching one shows as selected.
 */
package com.lorbedor.app.ui.post;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.utils.MDStringFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The feed's posts (gen2_item_trends_post): the author's picture and name, the time, the text
 * (mentions, schedules and addresses marked), how many pictures and files it carries, and its
 * likes, replies and forwards. The selected post (the one opened last) is marked; -1 marks none.
 */
class TrendsPostAdapter extends RecyclerView.Adapter<TrendsPostAdapter.PostHolder> {

    /**
     * A post, or its author, was tapped.
     */
    interface OnPostListener {
        void onPostClick(int position, Post post);

        void onUserClick(int position, Post post);
    }

    private final TrendsActivity activity;
    /**
     * Held by reference from the caller, not copied; the adapter itself never changes it.
     */
    private final List<Post> posts;
    /**
     * May stay null; taps are then ignored.
     */
    private OnPostListener listener;
    private int selectedPosition = -1;

    TrendsPostAdapter(TrendsActivity activity, List<Post> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    void setOnPostListener(OnPostListener listener) {
        this.listener = listener;
    }

    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is redrawn because the row selected before must lose its selected state
        // too.
        notifyDataSetChanged();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(activity).inflate(R.layout.gen2_item_trends_post, parent, false));
    }

    @Override
    public void onBindViewHolder(final PostHolder holder, int position) {
        Post post = posts.get(position);
        // Selection is matched by index, not by post, so it stays on the same index if the list
        // changes.
        holder.itemView.setSelected(position == selectedPosition);
        if (post.user != null) {
            holder.name.setText(post.user.getName());
            if (post.user.getAvatar() != null) {
                ImageLoader.getInstance().displayImage(post.user.getAvatar(), holder.avatar);
            } else {
                // A recycled view may still have a load running for an earlier post; cancelling it
                // keeps that picture from appearing after the avatar is cleared.
                ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
                holder.avatar.setImageDrawable(null);
            }
        } else {
            holder.name.setText("");
            // Name and picture are cleared so a recycled row shows nothing from an earlier post.
            holder.avatar.setImageDrawable(null);
        }
        holder.time.setText(post.create_time);
        // Null text shows as empty.
        holder.text.setText(post.text != null ? new MDStringFormatter(post.text).addEvent(true, activity).format() : "");
        int pics = post.picSize();
        int docs = post.docSize();
        // The attachment line hides when both counts are 0; 2 pictures and 1 file show it, with
        // both numbers filled into gen2_post_attachments.
        holder.extra.setVisibility(pics + docs > 0 ? View.VISIBLE : View.GONE);
        holder.extra.setText(activity.getString(R.string.gen2_post_attachments, pics, docs));
        holder.counts.setText(activity.getString(R.string.gen2_post_counts, count(post.like_count),
                count(post.reply_count), count(post.reshared_count)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time through getAdapterPosition, not taken from the
                // bound position, since the row may have moved; -1 while a layout change is
                // pending drops the tap.
                int index = holder.getAdapterPosition();
                if (listener != null && index >= 0) {
                    listener.onPostClick(index, posts.get(index));
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (listener != null && index >= 0) {
                    listener.onUserClick(index, posts.get(index));
                }
            }
        });
    }

    /**
     * Counts arrive as strings; null shows as "0".
     */
    private static String count(String value) {
        return value != null ? value : "0";
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView time;
        final TextView text;
        final TextView extra;
        final TextView counts;

        /**
         * The views are looked up once per holder, so binding does no findViewById.
         */
        PostHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_post_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_post_name);
            time = (TextView) itemView.findViewById(R.id.tv_post_time);
            text = (TextView) itemView.findViewById(R.id.tv_post_text);
            extra = (TextView) itemView.findViewById(R.id.tv_post_extra);
            counts = (TextView) itemView.findViewById(R.id.tv_post_counts);
        }
    }
}
