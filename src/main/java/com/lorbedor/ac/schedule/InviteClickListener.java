package com.lorbedor.ac.schedule;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.model.json.CalendarDetailEmail;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * The address typed to invite an outside member: a schedule that exists already sends the
 * invitation at once; a new one only adds it to the list. A wrong address is refused and one
 * already there is ignored.
 */
public class InviteClickListener implements DialogUtil.AddListener {

	private final ExternalActivity activity;

	public InviteClickListener(ExternalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void add(String text) {
		String email = text == null ? "" : text.trim();
		if (!ResourceUtil.isEmail(email)) {
			DialogUtil.showToast(activity, R.string.youxiangbuzhengque);
			return;
		}
		for (CalendarDetailEmail existing : activity.externalEmails) {
			if (email.equals(existing.getEmail())) {
				return;
			}
		}
		if (!TextUtils.isEmpty(ExternalActivity.c_id)) {
			activity.new AddMemberTask().execute(new String[]{ExternalActivity.c_id, email});
		} else {
			CalendarDetailEmail member = new CalendarDetailEmail();
			member.setEmail(email);
			activity.externalEmails.add(member);
			activity.memberAdapter.notifyDataSetChanged();
		}
	}
}
