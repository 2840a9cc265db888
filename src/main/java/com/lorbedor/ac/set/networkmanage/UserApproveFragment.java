/*
 * Lists users whose requests wait for approval, chosen by intArgument. onCreateView builds the
 * list over the users field and starts LoadTask. A tap hands the user and the same type to
 * UserApproveActivity, and a RESULT_OK return runs LoadTask again. When hosted by
 * UserApproveListActivity, LoadTask also stores the whole reply object on that activity.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.User;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users waiting for approval: those who asked to join (made with JOIN_APPROVE, userStatus 3)
 * or to leave (DEL_APPROVE, userStatus 4). A tap opens the request to approve or turn down; the
 * list loads again when it comes back. The reply also tells whether join requests need approval,
 * which the approval screen's settings show.
 */
public class UserApproveFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Request code for the approval screen; only returns under this code can trigger a reload.
	 */
	private static final int REQUEST_APPROVE = 1;

	/**
	 * Shared with the adapter by reference, so LoadTask refills this same list in place and then
	 * notifies the adapter.
	 */
	private final List<User> users = new ArrayList<User>();
	private UserListAdapter adapter;
	private View progress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_list);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		adapter = new UserListAdapter(context, users);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		progress = view.findViewById(R.id.home_progress);
		new LoadTask().execute(new String[0]);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Intent intent = new Intent(context, UserApproveActivity.class);
		// The position indexes users directly, which holds because this list gets no header views
		// here.
		intent.putExtra("user", users.get(position));
		intent.putExtra("type", intArgument);
		startActivityForResult(intent, REQUEST_APPROVE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_APPROVE && resultCode == Activity.RESULT_OK) {
			new LoadTask().execute(new String[0]);
		}
	}

	/** Loads the requests (/mdprivate/user/getUserListByPara). */
	class LoadTask extends BaseAsyncTask<String, Object, AllResult<User>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<User> doInBackground(String... args) {
			Map<String, String> query = new HashMap<String, String>();
			// Any intArgument other than JOIN_APPROVE asks for status "4". Only page 1 is
			// requested, so the list holds just what that page returns.
			query.put("userStatus", intArgument == UserApproveListActivity.JOIN_APPROVE ? "3" : "4");
			query.put("pageIndex", "1");
			return ApiDataUtil.requestResult(new ApiDataUtilParams<User>(
					ResourceUtil.buildApiUrl("/mdprivate/user/getUserListByPara", null), query, "GET_SSL", requestTag, false, User.class));
		}

		@Override
		protected void onPostExecute(AllResult<User> result) {
			super.onPostExecute(result);
			// On an error or a reply with no object, the rows already shown stay as they were.
			if (hasError(context, result) || result.object == null) {
				return;
			}
			if (context instanceof UserApproveListActivity) {
				((UserApproveListActivity) context).user = result.object;
			}
			// Clearing and refilling keeps the adapter's list object; a null users array leaves it
			// empty, which shows the empty view.
			users.clear();
			if (result.object.users != null) {
				users.addAll(result.object.users);
			}
			adapter.notifyDataSetChanged();
			view.findViewById(R.id.gen1_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
