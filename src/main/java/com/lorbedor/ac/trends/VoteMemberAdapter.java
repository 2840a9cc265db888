/*
 * Shows the members who chose one poll option, each row with the member's avatar and name in the
 * shared text-row layout, with the subtitle line hidden.
 */
package com.lorbedor.ac.trends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.Post;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The voters of a poll option: avatar and name.
 */
public class VoteMemberAdapter extends BaseAdapter {

	private final Context context;
	private final List<Post.PostDetail.PostDetailOption.PostDetailOptionMember> members;
	private final ListView list;

	public VoteMemberAdapter(Context context, List<Post.PostDetail.PostDetailOption.PostDetailOptionMember> members,
			ListView list) {
		this.context = context;
		this.members = members;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null member list gives no rows.
		return members == null ? 0 : members.size();
	}

	@Override
	public Post.PostDetail.PostDetailOption.PostDetailOptionMember getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row if given, else inflates the row layout that the post and reply
		// adapters also use.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		Post.PostDetail.PostDetailOption.PostDetailOptionMember member = getItem(position);
		ImageLoader.getInstance().displayImage(member.avstar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(member.name);
		// Hidden on every bind, not only at inflate, so a recycled row never keeps a subtitle; the
		// extra line is left as the layout has it.
		row.findViewById(R.id.gen1_item_subtitle).setVisibility(View.GONE);
		return row;
	}
}
