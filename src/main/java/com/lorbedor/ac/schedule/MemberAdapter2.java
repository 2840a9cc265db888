/*
 * Shows outside members as text-only rows with their e-mail address. When the invited flag is set,
 * each row is marked as invited; otherwise the mark is left empty.
 */
package com.lorbedor.ac.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.CalendarDetailEmail;

import java.util.List;

/**
 * Rows of the outside members (e-mail addresses) of a schedule or group; once the schedule exists
 * (invited) they show as invited.
 */
public class MemberAdapter2 extends BaseAdapter {

	private final Context context;
	private final List<CalendarDetailEmail> members;
	/**
	 * Fixed at construction, so every row shows the same mark.
	 */
	private final boolean invited;

	public MemberAdapter2(Context context, List<CalendarDetailEmail> members, boolean invited) {
		this.context = context;
		this.members = members;
		this.invited = invited;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view rather than rows.
		return members == null ? 0 : members.size();
	}

	@Override
	public CalendarDetailEmail getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		// The avatar is hidden on every call, because these rows have no picture and a recycled
		// row might still show one.
		row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(getItem(position).getEmail());
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText("");
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(invited ? context.getString(R.string.gen1_invited) : "");
		return row;
	}
}
