/*
 * Reads the "type" extra once in onCreate, then acts on it. Most types show one fragment inside
 * gen1_activity_frame. The two invitation types hand off to another app and finish with RESULT_OK
 * or RESULT_CANCELED, and an unknown type returns to HomeActivity. The group picker keeps its
 * fragment so the title bar's right button can ask it for the checked groups. The two inner
 * fragments are trends lists that differ only in title and endpoint.
 */
package com.lorbedor.ac.home;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.group.GroupListFragment;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.ac.user.UserInfoFragment;
import com.lorbedor.ac.user.UserTrendsFragment;
import com.lorbedor.util.ResourceUtil;

/**
 * One screen that shows one thing, picked by "type": one's own details (-1) or posts (15); a
 * group to pick (16; "multiple" to pick several, handed back as "groups", one as "group"); an
 * invitation by e-mail (11) or by text message to a contact picked from the phone (111); the
 * posts that mention one (13) or that have replies to one (12), as a push opens them. Any other
 * type opens the home screen.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Values of the "type" extra, dispatched on in onCreate. -1 is kept apart from the default 0,
	 * which matches no case and goes home.
	 */
	public static final int TYPE_MY_INFO = -1;
	public static final int TYPE_EMAIL_INVITE = 11;
	public static final int TYPE_SMS_INVITE = 111;
	public static final int TYPE_REPLIES_TO_ME = 12;
	public static final int TYPE_MENTIONS_ME = 13;
	public static final int TYPE_MY_POSTS = 15;
	public static final int TYPE_PICK_GROUP = 16;

	/**
	 * Request code for the contact pick; onActivityResult ignores any other code.
	 */
	private static final int REQUEST_CONTACT = 1;

	/**
	 * Set only on the pick-group path; onClick checks it for null before using it.
	 */
	private GroupListFragment groupPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = getIntent().getIntExtra("type", 0);
		switch (type) {
		// Each case returns, so only the default branch goes on to the home screen and finishes.
		case TYPE_EMAIL_INVITE:
			inviteByEmail();
			return;
		case TYPE_SMS_INVITE:
			// Asks for a phone entry from the contacts provider; the picked row's URI comes back
			// in onActivityResult.
			startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
					REQUEST_CONTACT);
			return;
		case TYPE_MY_INFO:
			// Own details get a titled frame with a back button, while the trends fragments below
			// use show, which hides the frame's bar.
			showWithTitle(R.string.gen1_my_info, UserInfoFragment.newInstance(appli.getUserDetail()));
			return;
		case TYPE_MY_POSTS:
			show(UserTrendsFragment.newInstance(appli.getCurrentUserId(), appli.getUserName()));
			return;
		case TYPE_REPLIES_TO_ME:
			show(BaseTrendsFragment.newInstanceWithName(RepliesToMeFragment.class, null, 0));
			return;
		case TYPE_MENTIONS_ME:
			show(BaseTrendsFragment.newInstanceWithName(MentionsMeFragment.class, null, 0));
			return;
		case TYPE_PICK_GROUP:
			pickGroups(getIntent().getBooleanExtra("multiple", false));
			return;
		default:
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and closes the
			// screens above it, so no second home stacks up. This screen then finishes.
			Intent home = new Intent(this, HomeActivity.class);
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(home);
			finish();
		}
	}

	/** The fragment under a title bar with a back button. */
	private void showWithTitle(int title, Fragment fragment) {
		setContentView(R.layout.gen1_activity_frame);
		((TextView) findViewById(R.id.middleTitle)).setText(title);
		// The back click is handled by this activity's onClick.
		findViewById(R.id.leftButton).setOnClickListener(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.gen1_container, fragment).commit();
	}

	/** A fragment that has its own title bar. */
	private void show(Fragment fragment) {
		setContentView(R.layout.gen1_activity_frame);
		// The frame's own bar is hidden because these fragments draw their own.
		findViewById(R.id.gen1_title_bar).setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction().replace(R.id.gen1_container, fragment).commit();
	}

	private void pickGroups(boolean multiple) {
		// The picker's mode is passed as a one-element int array.
		groupPicker = GroupListFragment.newInstance(new int[] {
				multiple ? GroupListFragment.TYPE_PICK_MANY : GroupListFragment.TYPE_PICK });
		showWithTitle(R.string.gen1_groups, groupPicker);
		// Only multiple mode shows the confirm button, and onClick routes it to finishWithChecked.
		if (multiple) {
			TextView done = (TextView) findViewById(R.id.rightButton);
			done.setText(R.string.queding);
			done.setVisibility(View.VISIBLE);
			done.setOnClickListener(this);
		}
	}

	private void inviteByEmail() {
		// ACTION_SENDTO with a bare mailto URI limits handlers to mail apps and leaves the
		// recipient for the user to enter.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		mail.putExtra(Intent.EXTRA_SUBJECT, ResourceUtil.getString(this, R.string.gen1_invite_subject));
		mail.putExtra(Intent.EXTRA_TEXT, ResourceUtil.getString(this, R.string.sharesdkinvitecontent));
		// startActivity throws ActivityNotFoundException when no app can handle the intent, and
		// the result then reports cancelled. RESULT_OK only means a mail app was opened.
		try {
			startActivity(mail);
			setResult(RESULT_OK);
		} catch (android.content.ActivityNotFoundException e) {
			setResult(RESULT_CANCELED);
		}
		// Finishes on both outcomes, since this path shows no screen of its own.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			finish();
		} else if (v.getId() == R.id.rightButton && groupPicker != null) {
			groupPicker.finishWithChecked();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are left to the superclass alone.
		if (requestCode != REQUEST_CONTACT) {
			return;
		}
		String phone = null;
		// A cancelled pick, null data or a missing URI leaves phone null, so the result is
		// cancelled.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			// The query can return null. Only the first row's number is read, an empty cursor
			// leaves phone null, and a non-null cursor is closed either way.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					phone = cursor.getString(0);
				}
				cursor.close();
			}
		}
		if (phone != null) {
			// The picked number gets the shared invitation text, and the result reports OK once it
			// is handed to sendSms.
			ResourceUtil.sendSms(this, phone, ResourceUtil.getString(this, R.string.sharesdkinvitecontent));
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/** The posts with replies to the user. */
	public static class RepliesToMeFragment extends BaseTrendsFragment {

		@Override
		public void loadTitles() {
			// A single title and the type id "0", as in the group trends fragment.
			typeTitles = new String[] { ResourceUtil.getString(context, R.string.gen1_replies_to_me) };
			typeIds = new String[] { "0" };
			mainTitle = typeTitles[0];
		}

		@Override
		public void buildUrl() {
			// Same loading as the base fragment, pointed at the replies-to-me endpoint.
			apiUrl = ResourceUtil.buildUrl("/post/v2/replyme", null);
		}
	}

	/** The posts that mention the user. */
	public static class MentionsMeFragment extends BaseTrendsFragment {

		@Override
		public void loadTitles() {
			// A single title and the type id "0", like RepliesToMeFragment.
			typeTitles = new String[] { ResourceUtil.getString(context, R.string.gen1_mentions_me) };
			typeIds = new String[] { "0" };
			mainTitle = typeTitles[0];
		}

		@Override
		public void buildUrl() {
			// Same loading as the base fragment, pointed at the mentions endpoint.
			apiUrl = ResourceUtil.buildUrl("/post/v2/atme", null);
		}
	}
}
