package com.lorbedor.ac.set.networkmanage;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.BottomMenu;

import java.util.List;

/**
 * The member screen's menu, in its order: remove the member, suspend their rights, edit their
 * details, force an e-mail check, hand their work over to a colleague (who is picked).
 */
public class UserSetMenuClickListener implements DialogInterface.OnClickListener {

	private final UserSetActivity activity;
	private final List<BottomMenu> menus;

	public UserSetMenuClickListener(UserSetActivity activity, List<BottomMenu> menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				open(UserSetActivity.REMOVE_USER);
				break;
			case 1:
				activity.new CloseUsersTask().execute(new String[0]);
				break;
			case 2:
				activity.new WorkSitesLoadTask().execute(new String[0]);
				break;
			case 3:
				open(UserSetActivity.TEST_EMAIL_FORCE);
				break;
			case 4:
				Intent pick = new Intent(activity, AddressBookActivity.class);
				pick.putExtra("type", 0);
				activity.startActivityForResult(pick, UserSetActivity.REQUEST_HANDOVER);
				break;
			default:
				break;
		}
	}

	/** The member's option screen in the given mode (remove, e-mail check). */
	private void open(int type) {
		Intent intent = new Intent(activity, UserOptionActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("user", activity.user);
		activity.startActivity(intent);
	}
}
