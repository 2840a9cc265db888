/*
 * Draws post rows through SourcePostAdapter, then overwrites the subtitle of text-less posts with
 * the first video detail's file name.
 */
package com.lorbedor.ac.center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.ac.trends.SourcePostAdapter;
import com.lorbedor.model.json.Post;
import com.lorbedor.view.LinearLayoutForListView;

import java.util.List;

/**
 * Rows of video posts: as posts, with the video's file name when the text is empty.
 */
public class VideoPostAdapter extends SourcePostAdapter {

	public VideoPostAdapter(Context context, List<Post> posts, LinearLayoutForListView layout) {
		super(context, posts, layout);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		Post post = getItem(position);
		// Applies only when the text is null or empty and there is at least one detail; otherwise
		// the subtitle set by the parent row stays.
		if ((post.text == null || post.text.length() == 0) && post.details != null && !post.details.isEmpty()) {
			((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(post.details.get(0).video_fileName);
		}
		return row;
	}
}
