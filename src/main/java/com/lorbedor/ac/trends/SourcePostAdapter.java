package com.lorbedor.ac.trends;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.Post;
import com.lorbedor.view.LinearLayoutForListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of posts: the author's avatar and name, the text (with the search words marked) and the
 * time. It serves list views and LinearLayoutForListView (given as layout, which it redraws when
 * the posts change).
 */
public class SourcePostAdapter extends BaseAdapter {

	protected final Context context;
	protected final List<Post> posts;
	/** The view that shows the rows: a LinearLayoutForListView is redrawn by the adapter. */
	protected final View layout;
	private String keywords;

	public SourcePostAdapter(Context context, List<Post> posts, View layout) {
		this.context = context;
		this.posts = posts;
		this.layout = layout;
	}

	/** Marks these words in the posts' text (null: none). */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return posts == null ? 0 : posts.size();
	}

	@Override
	public Post getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (layout instanceof LinearLayoutForListView) {
			((LinearLayoutForListView) layout).refresh();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		Post post = getItem(position);
		ImageLoader.getInstance().displayImage(post.getUserAvstar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(post.getUserName());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(mark(post.text));
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(post.create_time);
		return row;
	}

	/** The text with each place of the search words coloured. */
	protected CharSequence mark(String text) {
		if (text == null || TextUtils.isEmpty(keywords)) {
			return text;
		}
		SpannableString marked = new SpannableString(text);
		String lower = text.toLowerCase();
		String word = keywords.toLowerCase();
		for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
			marked.setSpan(new ForegroundColorSpan(Color.RED), at, at + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return marked;
	}

	/** Lets go of the rows' pictures when the screen closes. */
	public void release() {
		if (layout instanceof LinearLayoutForListView) {
			((LinearLayoutForListView) layout).removeAllViews();
		}
	}
}
