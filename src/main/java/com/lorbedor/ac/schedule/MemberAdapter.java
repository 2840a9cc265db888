/*
 * Shows a schedule's owner and members as list rows, with the owner at position 0 and the members
 * after it. getCount and getItem share that one-row offset, and getView fills a recycled or newly
 * inflated row from whatever getItem returns.
 */
package com.lorbedor.ac.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.CalendarDetailUser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a schedule's (or task's) members: the owner first, then the others, each with whether
 * they have confirmed ("1") or are only invited.
 */
public class MemberAdapter extends BaseAdapter {

	private final Context context;
	private final CalendarDetailUser owner;
	private final List<CalendarDetailUser> members;

	public MemberAdapter(Context context, CalendarDetailUser owner, List<CalendarDetailUser> members, ListView list) {
		this.context = context;
		this.owner = owner;
		this.members = members;
	}

	@Override
	public int getCount() {
		// A null owner or null member list adds no rows; an owner with three members gives a count
		// of 4.
		return (owner == null ? 0 : 1) + (members == null ? 0 : members.size());
	}

	@Override
	public CalendarDetailUser getItem(int position) {
		if (owner != null) {
			// With an owner, positions shift by one, so position 2 reads members.get(1); without
			// an owner, positions map straight onto the member list.
			return position == 0 ? owner : members.get(position - 1);
		}
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old texts, so every field below is set on each call, including
		// the empty subtitle for members.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		CalendarDetailUser member = getItem(position);
		// The owner label is chosen by reference, so only the owner object itself gets it; the
		// extra text says confirmed only for status exactly "1", and a null or any other status
		// shows as invited.
		ImageLoader.getInstance().displayImage(member.avstar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(member.name);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(member == owner ? context.getString(R.string.gen1_owner) : "");
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(
				"1".equals(member.status) ? R.string.gen1_confirmed : R.string.gen1_invited);
		return row;
	}
}
