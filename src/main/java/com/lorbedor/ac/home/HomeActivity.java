/*
 * Hosts four tabs in a RadioGroup and swaps one fragment at a time into gen1_container. The tab
 * index comes from the "tabIndex" extra, both on create and on each new intent, and an
 * out-of-range index becomes the trends tab. Checking the matching radio button drives
 * onCheckedChanged, which shows the fragment. Fragments are built on first show and cached in an
 * array, so returning to a tab reuses the same instance. MenuFragment serves the messages and me
 * tabs as short lists of screens to open.
 */
package com.lorbedor.ac.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookFragment;
import com.lorbedor.ac.msg.MDNewsActivity;
import com.lorbedor.ac.msg.SystemMsgActivity;
import com.lorbedor.ac.msg.TaskMessageActivity;
import com.lorbedor.ac.set.SetMainActivity;
import com.lorbedor.ac.trends.BaseTrendsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home of the first-generation screens, after sign-in: four tabs — posts, messages (task
 * messages, system messages, news), contacts and "me" (details, posts, settings). "tabIndex"
 * picks the tab it opens on (0 by default); opened again on top, it switches to the tab asked
 * for.
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Tab indices, which are also positions in TAB_IDS and fragments, so the three must stay in
	 * the same order.
	 */
	static final int TAB_TRENDS = 0;
	static final int TAB_MESSAGES = 1;
	static final int TAB_CONTACTS = 2;
	static final int TAB_ME = 3;

	/**
	 * Radio button ids in tab order: the entry at index i is the button for tab i.
	 */
	private static final int[] TAB_IDS = { R.id.gen1_tab_trends, R.id.gen1_tab_messages, R.id.gen1_tab_contacts,
			R.id.gen1_tab_me };

	private RadioGroup tabs;
	/**
	 * One cached fragment per tab, null until that tab is first shown.
	 */
	private final Fragment[] fragments = new Fragment[TAB_IDS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_activity_home);
		tabs = (RadioGroup) findViewById(R.id.gen1_home_tabs);
		tabs.setOnCheckedChangeListener(this);
		// Runs after the listener is set, so checking a button here already shows its fragment.
		selectTab(getIntent().getIntExtra("tabIndex", TAB_TRENDS));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent, so later reads see its
		// tabIndex.
		setIntent(intent);
		selectTab(intent.getIntExtra("tabIndex", TAB_TRENDS));
	}

	private void selectTab(int index) {
		// An index such as 7 or -1 falls back to the trends tab instead of overrunning TAB_IDS.
		if (index < 0 || index >= TAB_IDS.length) {
			index = TAB_TRENDS;
		}
		// RadioGroup.check on the button that is already checked fires no change callback, so that
		// case shows the fragment directly. Otherwise check fires onCheckedChanged, which shows
		// it.
		if (tabs.getCheckedRadioButtonId() == TAB_IDS[index]) {
			show(index);
		} else {
			tabs.check(TAB_IDS[index]);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button id back to its tab index. An id not in TAB_IDS, such as -1 after
		// clearCheck, does nothing.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				show(i);
				return;
			}
		}
	}

	private void show(int index) {
		// The fragment is created only once, and the same object is put back each time its tab
		// returns.
		if (fragments[index] == null) {
			fragments[index] = create(index);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.gen1_container, fragments[index]).commit();
	}

	private Fragment create(int index) {
		// Index 0, and any index not listed, gets a plain trends fragment.
		switch (index) {
		case TAB_MESSAGES:
			return MenuFragment.newInstance(MenuFragment.MESSAGES);
		case TAB_CONTACTS:
			return AddressBookFragment.newInstanceWithName(AddressBookFragment.class, null, AddressBookFragment.TYPE_BROWSE);
		case TAB_ME:
			return MenuFragment.newInstance(MenuFragment.ME);
		default:
			return new BaseTrendsFragment();
		}
	}

	/**
	 * A tab that is a short list of places to go: the message lists, or what is one's own.
	 */
	public static class MenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

		/**
		 * Kinds passed as the fragment's int argument; any value other than MESSAGES builds the me
		 * list.
		 */
		static final int MESSAGES = 1;
		static final int ME = 2;

		/**
		 * String resource ids of the entries in display order. onItemClick maps a tapped position
		 * back through this list to choose the screen.
		 */
		private final List<Integer> entries = new ArrayList<Integer>();

		static MenuFragment newInstance(int kind) {
			return newInstanceWithName(MenuFragment.class, null, kind);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			setContentViewMy(inflater, R.layout.gen1_fragment_list);
			// Cleared first because onCreateView runs again whenever the view is rebuilt, which
			// would otherwise double the entries.
			entries.clear();
			if (intArgument == MESSAGES) {
				entries.add(R.string.gen1_task_messages);
				entries.add(R.string.xitongxiaoxi);
				entries.add(R.string.gen1_news);
			} else {
				entries.add(R.string.gen1_my_info);
				entries.add(R.string.gen1_my_posts);
				entries.add(R.string.gen1_settings);
			}
			// names is built in the same order as entries, so list position i and entries index i
			// are the same item.
			List<String> names = new ArrayList<String>();
			for (int entry : entries) {
				names.add(getString(entry));
			}
			ListView list = (ListView) view.findViewById(R.id.gen1_list);
			list.setAdapter(new ArrayAdapter<String>(context, R.layout.gen1_item_name, names));
			list.setOnItemClickListener(this);
			return view;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
			// For example, position 1 in the messages list is xitongxiaoxi and opens
			// SystemMsgActivity.
			int entry = entries.get(position);
			Intent intent;
			// Resource ids are compared rather than positions, so reordering entries needs no
			// change here. The final else covers settings.
			if (entry == R.string.gen1_task_messages) {
				intent = new Intent(context, TaskMessageActivity.class);
				intent.putExtra("tabPosition", 0);
			} else if (entry == R.string.xitongxiaoxi) {
				intent = new Intent(context, SystemMsgActivity.class);
			} else if (entry == R.string.gen1_news) {
				intent = new Intent(context, MDNewsActivity.class);
			} else if (entry == R.string.gen1_my_info) {
				intent = new Intent(context, MainActivity.class);
				// MainActivity picks what to show from its "type" extra.
				intent.putExtra("type", MainActivity.TYPE_MY_INFO);
			} else if (entry == R.string.gen1_my_posts) {
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("type", MainActivity.TYPE_MY_POSTS);
			} else {
				intent = new Intent(context, SetMainActivity.class);
			}
			startActivity(intent);
		}
	}
}
