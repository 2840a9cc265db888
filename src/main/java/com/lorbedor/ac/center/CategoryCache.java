package com.lorbedor.ac.center;

import android.content.Context;

import com.lorbedor.model.json.Post;
import com.lorbedor.view.LinearLayoutForListView;

import java.util.List;

/**
 * The user's uploaded videos in the video centre: rows of video posts that also tell the id of
 * the last one shown, from which the next page goes on (max_id).
 */
public class CategoryCache extends VideoPostAdapter {

	public CategoryCache(Context context, List<Post> posts, LinearLayoutForListView layout) {
		super(context, posts, layout);
	}

	/** The id of the last post shown, "" before the first page. */
	public String getMaxId() {
		return posts.isEmpty() ? "" : posts.get(posts.size() - 1).id;
	}
}
