/*
 * Adapts a group's InviteUser invitations to rows of the shared text layout. Each row hides the
 * avatar and shows the invited account, its creation time and a status label. The list is kept as
 * passed in, and the DownRefreshListView argument is not stored.
 */
package com.lorbedor.ac.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.model.json.InviteUser;
import com.lorbedor.view.DownRefreshListView;

import java.util.List;

/**
 * Rows of a group's invitations: the address invited, when, and whether it is still open.
 */
public class InviteLogAdapter extends BaseAdapter {

	private final Context context;
	private final List<InviteUser> invitations;

	public InviteLogAdapter(Context context, List<InviteUser> invitations, DownRefreshListView list) {
		this.context = context;
		this.invitations = invitations;
	}

	@Override
	public int getCount() {
		// Unlike the member adapters, this does not check for a null list, so callers must pass a
		// list.
		return invitations.size();
	}

	@Override
	public InviteUser getItem(int position) {
		return invitations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
		// Status "4" or "2" shows the rejected label, and any other value, null included, shows
		// the open label. Calling equals on the literal keeps a null status from throwing.
		InviteUser invitation = getItem(position);
		// The avatar is hidden on every call because this layout is shared with adapters that show
		// one.
		row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
		((TextView) row.findViewById(R.id.gen1_item_title)).setText(invitation.account);
		((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(invitation.createTime);
		((TextView) row.findViewById(R.id.gen1_item_extra)).setText(
				"4".equals(invitation.status) || "2".equals(invitation.status) ? R.string.gen1_invite_rejected : R.string.gen1_invite_open);
		return row;
	}
}
