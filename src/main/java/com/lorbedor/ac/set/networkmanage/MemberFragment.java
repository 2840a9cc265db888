/*
 * Shows the members of one department or work site; intArgument chooses which, and the id comes
 * from departmentInfo or currentMember. The owning screen sets one of those fields, then calls
 * reset to clear the old rows and load to fetch the new ones. LoadTask sends setValue and type,
 * then replaces the users list that GroupMemberAdapter reads. addMember posts a new member through
 * AddTask and calls load again on success.
 */
package com.lorbedor.ac.set.networkmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.ac.user.UserProfileNavigator;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.Department;
import com.lorbedor.model.json.WorkSite;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of one department (made with 1; departmentInfo) or work site (made with 2;
 * currentMember), loaded from /mdprivate/group/getDeartmentWorkSiteMembers. A tap opens a
 * member's profile; a colleague can be added to the work site.
 */
public class MemberFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * The chosen value is also sent as the type field of both requests.
	 */
	public static final int TYPE_DEPARTMENT = 1;
	public static final int TYPE_WORKSITE = 2;

	/** The department shown (department screen). */
	public Department departmentInfo;
	/** The work site shown (work-site screen). */
	public WorkSite currentMember;

	/**
	 * Shared with the adapter by reference: the list is filled in place and never replaced, so the
	 * adapter always sees the current rows.
	 */
	private final List<Common_User> users = new ArrayList<Common_User>();
	private GroupMemberAdapter adapter;
	private View progress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_list);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		// The adapter is built on the same users list that LoadTask fills.
		adapter = new GroupMemberAdapter(context, users, null, false);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		progress = view.findViewById(R.id.home_progress);
		// Nothing loads here: the screen calls load after it sets the department or work site.
		return view;
	}

	/** Empties the list (the department or site it showed is left). */
	public void reset() {
		users.clear();
		// The adapter is null until onCreateView runs, and reset can be called before that.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** Loads the members of the department or work site set. */
	public void load() {
		// Example: on a work-site fragment whose currentMember.id is "7", the id is "7"; if the
		// matching field is unset, the id is null.
		String id = intArgument == TYPE_WORKSITE
				? (currentMember == null ? null : currentMember.id)
				: (departmentInfo == null ? null : departmentInfo.departmentID);
		// Without an id nothing loads, and the rows already shown stay.
		if (id != null) {
			new LoadTask().execute(new String[]{id});
		}
	}

	/** Adds the user to the work site shown (memberType: the kind of member, "1" a user), then reloads. */
	public void addMember(String memberType, String userId) {
		if (currentMember == null && departmentInfo == null) {
			return;
		}
		// The order matters: AddTask reads memberType as params[0] and the user id as params[1].
		new AddTask().execute(new String[]{memberType, userId});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Common_User user = users.get(position);
		// The profile opens by the member's id and name.
		UserProfileNavigator.openProfile(context, user.getId(), user.getName());
	}

	/**
	 * This picks the same id as load but has no null checks, so the field for this fragment's type
	 * must already be set.
	 */
	private String setValue() {
		return intArgument == TYPE_WORKSITE ? currentMember.id : departmentInfo.departmentID;
	}

	/** Loads the members. */
	class LoadTask extends BaseAsyncTask<String, Object, AllResult<Common_User>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// progress is null before onCreateView, so a load started earlier runs without the
			// spinner.
			if (!isCancelled() && progress != null) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<Common_User> doInBackground(String... params) {
			Map<String, String> query = new HashMap<String, String>();
			// params[0] is the id that load passed in.
			query.put("setValue", params[0]);
			query.put("type", String.valueOf(intArgument));
			return ApiRequest.requestAllResult(ResourceUtil.buildUrl("/mdprivate/group/getDeartmentWorkSiteMembers", query),
					new MemberListParser(this));
		}

		@Override
		protected void onPostExecute(AllResult<Common_User> result) {
			super.onPostExecute(result);
			// On an error or a missing list, the current rows stay.
			if (hasError(context, result) || result.list == null) {
				return;
			}
			users.clear();
			users.addAll(result.list);
			adapter.notifyDataSetChanged();
			// The view can be gone by the time the reply arrives, so the empty marker is set only
			// when it exists.
			if (view != null) {
				view.findViewById(R.id.gen1_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}
	}

	/** Adds a member (/mdprivate/group/addDeartmentWorkSiteMember). */
	class AddTask extends BaseAsyncTask<String, Object, Map<String, String>> {

		@Override
		protected Map<String, String> doInBackground(String... params) {
			Map<String, String> form = new HashMap<String, String>();
			form.put("setValue", setValue());
			form.put("type", String.valueOf(intArgument));
			form.put("memberType", params[0]);
			form.put("u_id", params[1]);
			return ApiRequest.postRequest(ResourceUtil.buildUrl("/mdprivate/group/addDeartmentWorkSiteMember", null), form);
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
			if (hasError(context, result)) {
				return;
			}
			// Only count "1" counts as success and triggers a reload; any other value shows the
			// failure toast and leaves the list unchanged.
			if ("1".equals(result.get("count"))) {
				DialogUtil.showToast(context, R.string.shezhichenggong);
				load();
			} else {
				DialogUtil.showToast(context, R.string.shezhishibai);
			}
		}
	}
}
