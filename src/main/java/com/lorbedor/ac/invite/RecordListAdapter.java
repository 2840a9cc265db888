/*
 * Feeds a ListView either sent invitations or promotion sign-ups, using one row layout with a
 * title, a subtitle and a status text, and always hides the avatar. The constructor decides which
 * kind of record the list holds. getView chooses each row's text by checking that entry's runtime
 * type.
 */
package com.lorbedor.ac.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.CGCRecord;
import com.lorbedor.model.json.InviteUser;

import java.util.List;

/**
 * Rows of a record list: the invitations sent (address, date, open or rejected), or the companies
 * that signed up through the user's promotion (company, who, date, paid or not).
 */
public class RecordListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Typed List<?> so one adapter can serve both record kinds, with getView telling them apart
	 * entry by entry.
	 */
	private final List<?> records;

	/** The invitations of the invite record. */
	public RecordListAdapter(Context context, List<InviteUser> invitations, ListView list) {
		this.context = context;
		this.records = invitations;
	}

	/** The sign-ups of the promotion record. */
	public RecordListAdapter(Context context, List<CGCRecord> signUps) {
		this.context = context;
		this.records = signUps;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row may be reused, so every field below is set on each call; otherwise the
		// row would keep text from the entry it showed before.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		TextView title = (TextView) row.findViewById(R.id.gen1_item_title);
		TextView subtitle = (TextView) row.findViewById(R.id.gen1_item_subtitle);
		TextView extra = (TextView) row.findViewById(R.id.gen1_item_extra);
		row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
		Object record = getItem(position);
		if (record instanceof InviteUser) {
			InviteUser user = (InviteUser) record;
			title.setText(user.account);
			subtitle.setText(user.createTime);
			// Status "4" shows as rejected, and any other value shows as open, including the "0"
			// that InvitedUserParser fills in when the status is missing.
			extra.setText("4".equals(user.status) ? R.string.gen1_invite_rejected : R.string.gen1_invite_open);
		} else {
			// Any entry that is not an InviteUser is treated as a sign-up record.
			CGCRecord signUp = (CGCRecord) record;
			title.setText(signUp.CreatorCompanyName);
			// A null CreateTime is replaced with "" because string concatenation would otherwise
			// print "null" after the user name.
			subtitle.setText(signUp.CreatorUserName + "  " + (signUp.CreateTime == null ? "" : signUp.CreateTime));
			// Only status 1 shows as paid; any other value shows as not paid.
			extra.setText(signUp.Status == 1 ? R.string.gen1_paid : R.string.gen1_not_paid);
		}
		return row;
	}
}
