/*
 * Shows the network's users in a sorted list with a letter index, and reports the choice back to
 * the hosting activity as its result. onCreateView reads the arguments, wires up the list, the
 * side bar and an optional header row, then starts LoadUsersTask. That task's onPostExecute fills
 * and sorts the shared users list that UserAdapter draws from. checkedIds holds the shared tick
 * state: onItemClick toggles it, getView draws the tick from it, and the done button turns it back
 * into users.
 */
package com.lorbedor.ac.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.ac.user.UserProfileNavigator;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The network's address book, by name with a letter index at the side. What a tap does depends on
 * the type it was made with (intArgument): {@link #TYPE_PICK_ONE} hands the user back ("user"),
 * {@link #TYPE_BROWSE} opens the user's profile, {@link #TYPE_PICK_MANY} ticks users to mention
 * and "done" hands them back ("users"; with the "hasAtAll" argument a first row mentions all the
 * task's members, "add" 3). Users already mentioned ("alreadyAtUser", their ids) start ticked.
 */
public class AddressBookFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * These are the values intArgument is compared against to choose the tap behaviour.
	 */
	public static final int TYPE_PICK_ONE = 0;
	public static final int TYPE_BROWSE = 1;
	public static final int TYPE_PICK_MANY = 2;

	/**
	 * Filled and sorted by LoadUsersTask, then read by UserAdapter and the done button; it is
	 * empty until a load succeeds.
	 */
	private final List<Common_User> users = new ArrayList<Common_User>();
	/**
	 * Ids of ticked users, seeded from "alreadyAtUser" so that earlier picks start ticked.
	 */
	private final List<String> checkedIds = new ArrayList<String>();
	private boolean hasAtAll;
	private UserAdapter adapter;
	private ListView listView;
	private View progress;

	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_addressbook);
		Bundle args = getArguments();
		hasAtAll = args != null && args.getBoolean("hasAtAll", false);
		// The instanceof test also covers a missing or differently typed argument; the cast to a
		// list of strings is unchecked, hence the suppression.
		if (args != null && args.getSerializable("alreadyAtUser") instanceof List) {
			checkedIds.addAll((List<String>) args.getSerializable("alreadyAtUser"));
		}
		((TextView) view.findViewById(R.id.middleTitle)).setText(R.string.gen1_address_book);
		view.findViewById(R.id.leftButton).setOnClickListener(this);
		TextView done = (TextView) view.findViewById(R.id.rightButton);
		// Only pick-many mode has a done button; the other modes finish or navigate on a single
		// tap.
		done.setVisibility(intArgument == TYPE_PICK_MANY ? View.VISIBLE : View.GONE);
		done.setText(R.string.wancheng);
		done.setOnClickListener(this);
		progress = view.findViewById(R.id.home_progress);
		listView = (ListView) view.findViewById(R.id.gen1_list);
		adapter = new UserAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// the side bar takes the adapter as it is now, before a header wraps it
		SideBar sideBar = (SideBar) view.findViewById(R.id.gen1_sidebar);
		sideBar.setListView(listView);
		sideBar.setTextView((TextView) view.findViewById(R.id.gen1_letter));
		// The header is added only in pick-many mode with hasAtAll, so in every other mode list
		// positions equal adapter positions.
		if (intArgument == TYPE_PICK_MANY && hasAtAll) {
			TextView atAll = (TextView) View.inflate(context, R.layout.gen1_item_name, null);
			atAll.setText(R.string.gen1_at_all_task_members);
			listView.addHeaderView(atAll);
		}
		new LoadUsersTask().execute(new String[0]);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			context.finish();
		} else if (v.getId() == R.id.rightButton) {
			// Walking users rather than checkedIds keeps the sorted order and drops any ticked id
			// that has no loaded user.
			ArrayList<Common_User> picked = new ArrayList<Common_User>();
			for (Common_User user : users) {
				if (checkedIds.contains(user.getId())) {
					picked.add(user);
				}
			}
			Intent result = new Intent();
			result.putExtra("users", picked);
			context.setResult(Activity.RESULT_OK, result);
			context.finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		// Asking the list for the item absorbs the header offset: with the header present,
		// position 0 is the header and position 1 is users.get(0).
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Common_User)) {
			// the "all members" row
			Intent result = new Intent();
			result.putExtra("add", 3);
			context.setResult(Activity.RESULT_OK, result);
			context.finish();
			return;
		}
		Common_User user = (Common_User) item;
		if (intArgument == TYPE_PICK_ONE) {
			Intent result = new Intent();
			result.putExtra("user", user);
			context.setResult(Activity.RESULT_OK, result);
			context.finish();
		} else if (intArgument == TYPE_PICK_MANY) {
			// remove returns false when the id was not ticked, so this one call both unticks and
			// detects the add case.
			if (!checkedIds.remove(user.getId())) {
				checkedIds.add(user.getId());
			}
			// Redraws the rows so that getView shows the changed tick.
			adapter.notifyDataSetChanged();
		} else {
			UserProfileNavigator.openProfile(context, user.getId(), user.getName());
		}
	}

	/** The first letter the user is filed under ("#" for anything but a letter). */
	static String letterOf(Common_User user) {
		// Examples: "anna" gives "A"; a name starting with a digit or a non-ASCII letter such as
		// "É" falls outside A–Z and gives "#"; null or "" gives "#".
		String name = user.getName();
		if (name == null || name.length() == 0) {
			return "#";
		}
		char first = Character.toUpperCase(name.charAt(0));
		return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
	}

	/** Loads the network's users (/user/all) and sorts them by letter and name. */
	class LoadUsersTask extends BaseAsyncTask<String, Object, AllResult<Common_User>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// Hands the progress view to the base task before showing it.
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<Common_User> doInBackground(String... params) {
			Map<String, String> query = new HashMap<String, String>();
			// A page size of 10000 asks for all users in one request; no further pages are
			// fetched.
			query.put("pagesize", "10000");
			return ApiRequest.request(ResourceUtil.buildUrl("/user/all", query), new JsonListParser<Common_User>() {
				@Override
				public List<Common_User> parseItems(String json) throws Exception {
					return listUnder(json, "users", Common_User.class);
				}
			});
		}

		@Override
		protected void onPostExecute(AllResult<Common_User> result) {
			super.onPostExecute(result);
			// On an error or a missing list, the rows already shown stay as they were.
			if (hasError(context, result) || result.list == null) {
				return;
			}
			users.clear();
			users.addAll(result.list);
			Collections.sort(users, new Comparator<Common_User>() {
				@Override
				public int compare(Common_User a, Common_User b) {
					// "#" is swapped for "{", which comes after "Z" in character order, so
					// unlettered names sort last: Bob, alice, 3D becomes alice, Bob, 3D.
					int byLetter = ("#".equals(letterOf(a)) ? "{" : letterOf(a)).compareTo("#".equals(letterOf(b)) ? "{" : letterOf(b));
					if (byLetter != 0) {
						return byLetter;
					}
					// Within one letter, names are compared lower-cased, and a null name counts as
					// empty so it sorts first.
					String nameA = a.getName() == null ? "" : a.getName().toLowerCase(Locale.getDefault());
					String nameB = b.getName() == null ? "" : b.getName().toLowerCase(Locale.getDefault());
					return nameA.compareTo(nameB);
				}
			});
			adapter.notifyDataSetChanged();
			// The empty view shows only when the load succeeded with no users.
			view.findViewById(R.id.gen1_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	/** Rows of users, indexed by letter for the side bar. */
	class UserAdapter extends BaseAdapter implements SectionIndexer {

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Common_User getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when there is one and inflates a new one otherwise.
			View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
			Common_User user = getItem(position);
			ImageLoader.getInstance().displayImage(user.getAvstar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
			((TextView) row.findViewById(R.id.gen1_item_title)).setText(user.getName());
			((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(user.getDepartment());
			TextView extra = (TextView) row.findViewById(R.id.gen1_item_extra);
			// The tick mark is drawn only in pick-many mode; other modes always get blank text.
			extra.setText(intArgument == TYPE_PICK_MANY && checkedIds.contains(user.getId()) ? "\u2713" : "");
			return row;
		}

		@Override
		public Object[] getSections() {
			// Letters come in order of first appearance, which after the sort is alphabetical with
			// "#" last, for example A, B, #.
			List<String> letters = new ArrayList<String>();
			for (Common_User user : users) {
				if (!letters.contains(letterOf(user))) {
					letters.add(letterOf(user));
				}
			}
			return letters.toArray();
		}

		/** The first row of the letter (section given as the letter's character). */
		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < users.size(); i++) {
				// section is compared as a character code, so 'B' (66) finds the first user filed
				// under B.
				if (letterOf(users.get(i)).charAt(0) == section) {
					// Adds the header count so the position matches the list, which counts the
					// header row.
					return i + listView.getHeaderViewsCount();
				}
			}
			// -1 when no user is filed under that letter.
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the row's letter as a character code, the same form getPositionForSection
			// reads, not an index into getSections.
			return letterOf(users.get(position)).charAt(0);
		}
	}
}
