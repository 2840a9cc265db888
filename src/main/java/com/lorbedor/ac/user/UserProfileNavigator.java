package com.lorbedor.ac.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorbedor.model.json.Common_UserDetail;

/**
 * Opens a user's pages: the profile with the user's posts (by id and name), or the full details
 * of a user already loaded.
 */
public class UserProfileNavigator {

	public static void openProfile(Context context, String userId, String userName) {
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		Intent intent = new Intent(context, UserTrendsActivity.class);
		intent.putExtra("u_id", userId);
		intent.putExtra("u_name", userName);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void showUserInfo(Activity activity, Common_UserDetail user) {
		Intent intent = new Intent(activity, UserInfoActivity.class);
		intent.putExtra("user", user);
		activity.startActivity(intent);
	}
}
