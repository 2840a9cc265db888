/*
 * Lists the network's groups and reloads them from the server when the view is created or the kind
 * filter changes. LoadTask builds the query from the shared params, sends the fragment's
 * intArgument as status, and adds groupType only when it is not negative. On success it replaces
 * the groups list, which GroupAdapter renders. A tap passes the group at that position to
 * GroupUserListActivity.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The network's groups for group management: the open ones (made with 1) or the closed ones
 * (0), of a kind ({@link #filterGroups}: -1 all, 1 official, 0 ordinary) and matching params
 * ("keywords"). A tap opens the group's members.
 */
public class GroupListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Extra query fields set by the hosting screen; each load copies them, so the task never
	 * changes the caller's map.
	 */
	public final Map<String, String> params = new HashMap<String, String>();

	private final List<Group> groups = new ArrayList<Group>();
	/**
	 * -1 means no kind filter, and groupType is then left out of the query.
	 */
	private int groupType = -1;
	private GroupAdapter adapter;
	private View progress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_list);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		adapter = new GroupAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		progress = view.findViewById(R.id.home_progress);
		// The first load runs here, once the list and adapter exist to receive the result.
		new LoadTask().execute(new String[0]);
		return view;
	}

	/** Shows the groups of the kind (-1 all, 1 official, 0 ordinary), loading them again. */
	public void filterGroups(int type) {
		groupType = type;
		// Before the view exists only the kind is stored, and the load in onCreateView uses it
		// later.
		if (view != null) {
			new LoadTask().execute(new String[0]);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Intent intent = new Intent(context, GroupUserListActivity.class);
		// Intent accepts an object extra only when Group is Serializable or Parcelable.
		intent.putExtra("group", groups.get(position));
		startActivity(intent);
	}

	/** Loads the groups (/mdprivate/group/getGroups). */
	class LoadTask extends BaseAsyncTask<String, Object, AllResult<Group>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<Group> doInBackground(String... args) {
			Map<String, String> query = new HashMap<String, String>(params);
			// intArgument chooses open or closed groups: 1 sends status=1 and 0 sends status=0.
			query.put("status", String.valueOf(intArgument));
			// Example: filterGroups(-1) sends no groupType, and filterGroups(1) sends groupType=1.
			if (groupType >= 0) {
				query.put("groupType", String.valueOf(groupType));
			}
			// The query is built into the URL, and the parser takes the Group objects from the
			// array under the "groups" key.
			return ApiRequest.request(ResourceUtil.buildUrl("/mdprivate/group/getGroups", query), new JsonListParser<Group>() {
				@Override
				public List<Group> parseItems(String json) throws Exception {
					return listUnder(json, "groups", Group.class);
				}
			});
		}

		@Override
		protected void onPostExecute(AllResult<Group> result) {
			super.onPostExecute(result);
			// On an error or a missing list, the groups already shown stay on screen.
			if (hasError(context, result) || result.list == null) {
				return;
			}
			// Clearing first makes a reload replace the rows instead of appending to them.
			groups.clear();
			groups.addAll(result.list);
			adapter.notifyDataSetChanged();
			// The empty view shows only after a successful load that returned no groups.
			view.findViewById(R.id.gen1_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	/** Rows of groups: avatar, name, description and members. */
	class GroupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Group getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every field is set again and nothing from a previous group
			// remains.
			View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
			Group group = getItem(position);
			ImageLoader.getInstance().displayImage(group.getAvatar(), (ImageView) row.findViewById(R.id.gen1_item_avatar));
			((TextView) row.findViewById(R.id.gen1_item_title)).setText(group.getName());
			((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(group.getAbout());
			((TextView) row.findViewById(R.id.gen1_item_extra)).setText(group.getUser_count());
			return row;
		}
	}
}
