/*
 * Feeds a post's replies into a LinearLayoutForListView, one row per reply with the replier's
 * avatar, name, text and time. Changes to the reply list show once notifyDataSetChanged runs,
 * which also makes the layout rebuild its rows.
 */
package com.lorbedor.ac.trends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.PostDetailReply;
import com.lorbedor.view.LinearLayoutForListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The replies under a post (postGuid): who replied, to whom ("name: @other reply"), and when.
 * It fills a LinearLayoutForListView, which it redraws when the replies change.
 */
public class TrendsReplyAdapter extends BaseAdapter {

	protected final Context context;
	protected final List<PostDetailReply> replies;
	protected final LinearLayoutForListView layout;
	protected final String postGuid;

	public TrendsReplyAdapter(Context context, List<PostDetailReply> replies, LinearLayoutForListView layout,
			String postGuid) {
		this.context = context;
		this.replies = replies;
		this.layout = layout;
		this.postGuid = postGuid;
	}

	@Override
	public int getCount() {
		// A null list gives no rows.
		return replies == null ? 0 : replies.size();
	}

	@Override
	public PostDetailReply getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (layout != null) {
			// The layout gets its own refresh call here, beside the observers the base call
			// notifies; a null layout is skipped.
			layout.refresh();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		PostDetailReply reply = getItem(position);
		ImageLoader.getInstance().displayImage(reply.getUserAvstar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(reply.getUserName());
		// Null reply text shows as empty, so a reply-to name alone still gives "@name ".
		String text = reply.text == null ? "" : reply.text;
		if (!TextUtils.isEmpty(reply.getRefRepUserName())) {
			// Replying to user42 with "thanks" shows "@user42 thanks"; with no referenced name the
			// text stands alone.
			text = "@" + reply.getRefRepUserName() + " " + text;
		}
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(text);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(reply.create_time);
		return row;
	}
}
