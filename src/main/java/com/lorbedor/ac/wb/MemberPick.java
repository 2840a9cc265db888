package com.lorbedor.ac.wb;

import android.app.Activity;
import android.content.Intent;

import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.ac.addressbook.AddressBookFragment;
import com.lorbedor.ac.user.UserProfileNavigator;

/**
 * What a tap on the members of the chat info screen opens: the address book to pick people to
 * add (handed back as "users" to request 0), or a member's profile.
 */
final class MemberPick {

	private MemberPick() {
	}

	static void pickUsers(Activity activity) {
		Intent intent = new Intent(activity, AddressBookActivity.class);
		intent.putExtra("type", AddressBookFragment.TYPE_PICK_MANY);
		activity.startActivityForResult(intent, 0);
	}

	static void showUser(Activity activity, String userId, String name) {
		UserProfileNavigator.openProfile(activity, userId, name);
	}
}
