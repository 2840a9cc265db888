/*
 * Adapts CalendarDetailUser colleagues to rows of the shared text layout with avatar, name and
 * e-mail, and blanks the extra label. The list is kept as passed in, so removals made elsewhere
 * show once notifyDataSetChanged is called. The ListView argument is not stored.
 */
package com.lorbedor.ac.group;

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
 * Rows of the colleagues picked to invite to a new group: avatar, name and e-mail.
 */
public class MemberAdapter extends BaseAdapter {

	private final Context context;
	private final List<CalendarDetailUser> members;

	public MemberAdapter(Context context, List<CalendarDetailUser> members, ListView list) {
		this.context = context;
		this.members = members;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return members == null ? 0 : members.size();
	}

	@Override
	public CalendarDetailUser getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when offered, so each view below is set again.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		CalendarDetailUser member = getItem(position);
		// The extra label is set to empty on every call because the shared layout may come back
		// recycled with text in it.
		ImageLoader.getInstance().displayImage(member.avstar, (ImageView) row.findViewById(R.id.gen1_item_avatar));
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(member.name);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(member.getEmail());
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText("");
		return row;
	}
}
