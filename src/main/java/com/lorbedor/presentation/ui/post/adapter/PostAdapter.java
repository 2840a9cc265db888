package com.lorbedor.presentation.ui.post.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.presentation.ui.post.viewholder.PostViewHolder;

import java.util.List;

/**
 * The posts of a list, one PostViewHolder each. The list is the caller's; it notifies after
 * changing it.
 */
public class PostAdapter extends RecyclerView.Adapter<PostViewHolder> {

    /**
     * Taps on a post of the list (position: its index in the list).
     */
    public interface OnPostActionListener extends PostViewHolder.OnPostViewClickListener {
    }

    private final Context mContext;
    private final List<Post> mPostList;
    private OnPostActionListener mOnPostActionListener;
    private PostViewHolder.OnOriPostClickListener mOnOriPostClickListener;

    public PostAdapter(Context context, List<Post> postList) {
        mContext = context;
        mPostList = postList;
    }

    public void setOnPostItemClickListener(OnPostActionListener listener) {
        mOnPostActionListener = listener;
    }

    public void setOnOriPostClickListener(PostViewHolder.OnOriPostClickListener listener) {
        mOnOriPostClickListener = listener;
    }

    public Post getItem(int position) {
        return mPostList.get(position);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // Listeners set after the first layout still reach every row.
        holder.setOnPostViewClickListener(mOnPostActionListener);
        holder.setOnOriPostClickListener(mOnOriPostClickListener);
        holder.bind(mPostList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }
}
