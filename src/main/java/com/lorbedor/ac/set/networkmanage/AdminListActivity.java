/*
 * Shows a paged, filterable list of admins for one of three role types and lets a contact picked
 * from the address book be given a role through background server calls. Each filter tab sets
 * roleType and starts a refresh LoadAdminsTask. The list, the load-more footer and the keyword
 * search share pageIndex, roleType and filterParams, and the task reads all three when it builds
 * its request. Picking a user stores uID and opens a bottom menu of role choices. The add, delete
 * and role-status tasks treat a count of "1" as success and then re-click a filter tab to reload
 * the list.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.Admin;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;
import com.lorbedor.view.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * <i>管理员列表界面</i>
 * </p>
 */
public class AdminListActivity extends BaseActivity implements RefreshListener {
	/**
	 * Chooses which admin list the server returns and which role the add and delete calls send: 1,
	 * 2 and 3 match filter1, filter2 and filter3 in onClick.
	 */
	int roleType = 1;
	private ImageView rightButton;
	private TextView title;
	private RadioButton filter1, filter2;
	private RadioButton filter3;
	private EditText searchET;
	View searchClose;
	private View footView;
	private View progressBar;

	/**
	 * Backing list shared with mAdapter: a refresh clears it and each successful page is appended,
	 * so the adapter keeps the same instance throughout.
	 */
	private List<Admin> adminList = new ArrayList<Admin>();
	/**
	 * Holds the last parsed response, whose users list is what gets appended.
	 */
	private Admin admin;
	AdminListAdapter mAdapter;
	/**
	 * Page number for the next list request. LoadAdminsTask changes it in its constructor, before
	 * the request runs, and handleAdmins steps it back when a request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Id of the contact last picked in the address book, sent later by AddAdminTask as u_id.
	 */
	private String uID;
	/**
	 * Extra query parameters merged into every list request; search adds or removes the keywords
	 * entry.
	 */
	private Map<String, String> filterParams = new HashMap<String, String>();

	private DownRefreshListView mListView;
	private static final int REQUEST_ADMIN = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_admin_list);
		initView();
		initViewData();
		setListener();

		// Triggers the first load: the click checks the first tab and runs onClick, which sets
		// roleType to 1 and starts a refresh.
		this.filter1.performClick();

	}

	protected void initView() {
		progressBar = findViewById(R.id.home_progress);
		title = (TextView) findViewById(R.id.titleTV);
		rightButton = (ImageView) findViewById(R.id.rightButtonIV);
		mListView = (DownRefreshListView) findViewById(R.id.listview_adminList);

		filter1 = (RadioButton) findViewById(R.id.filter_btn_01_adminList);
		filter2 = (RadioButton) findViewById(R.id.filter_btn_02_adminList);
		filter3 = (RadioButton) findViewById(R.id.filter_btn_03_adminList);

		rightButton.setImageResource(R.drawable.btn_add_bg_n);
		// Inflated detached; handleAdmins attaches it to the list only after a refresh succeeds.
		footView = getLayoutInflater().inflate(R.layout.listitem_button2, null);
		searchET = (EditText) findViewById(R.id.global_search_et);
		searchET.clearFocus();
		searchClose = findViewById(R.id.global_search0close_ib);
	}

	protected void initViewData() {
		title.setText(R.string.zhidingguanliyuan);

		filter1.setText(R.string.wangluoguanliyuan);
		filter2.setText(R.string.wangluoguangboyuan);
		filter3.setText(R.string.guanliyuanqingqiu);
		TextView textView = (TextView) footView
				.findViewById(R.id.listview_button_TextView);
		textView.setText(R.string.load_more);
		mAdapter = new AdminListAdapter(context, adminList);
		mListView.setAdapter(mAdapter);
	}

	protected void setListener() {
		mListView.setRefreshListener(this);

		filter1.setOnClickListener(this);
		filter2.setOnClickListener(this);
		filter3.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		searchClose.setOnClickListener(this);
		findViewById(R.id.global_search0ok_btn).setOnClickListener(this);

		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		mListView
				.setOnItemClickListener(new AdminItemClickListener(this));

		footView.setOnClickListener(new LoadMoreClickListener(this));

		searchET.setOnEditorActionListener(new SearchEditorListener(this));

		searchET.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_btn_01_adminList:
			roleType = 1;
			new LoadAdminsTask(LoadAdminsTask.TYPE_REFRESH).execute(new String[0]);
			break;
		case R.id.filter_btn_02_adminList:
			roleType = 2;
			new LoadAdminsTask(LoadAdminsTask.TYPE_REFRESH).execute(new String[0]);
			break;
		case R.id.filter_btn_03_adminList:
			roleType = 3;
			new LoadAdminsTask(LoadAdminsTask.TYPE_REFRESH).execute(new String[0]);
			break;
		// Clearing the text and falling through into the search case makes search read an empty
		// string, so it drops the keywords filter and reloads.
		case R.id.global_search0close_ib:
			searchET.setText("");
		case R.id.global_search0ok_btn:
			search();
			break;
		// Opens the address book to pick a user; the pick comes back in onActivityResult under
		// REQUEST_ADMIN.
		case R.id.rightButtonIV:
			Intent intent = new Intent(AdminListActivity.this,
					AddressBookActivity.class);
			intent.putExtra("type", 0);
			startActivityForResult(intent, REQUEST_ADMIN);
			break;
		case R.id.leftButtonIV:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		new LoadAdminsTask(LoadAdminsTask.TYPE_REFRESH).execute(new String[0]);
	}

	@SuppressWarnings("unchecked")
	class LoadAdminsTask extends BaseAsyncTask {
		public static final int TYPE_REFRESH = 0;
		public static final int TYPE_LOAD_MORE = 1;
		private int type = TYPE_REFRESH;

		/**
		 * Building the task moves pageIndex at once: a refresh restarts at page 1 and a load-more
		 * steps to the next page. The background request reads the field later.
		 */
		LoadAdminsTask(int type) {
			this.type = type;
			if (this.type == TYPE_REFRESH) {
				pageIndex = 1;
			} else {
				pageIndex++;
			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return requestAdmins((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleAdmins((AllResult<Admin>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected AllResult<Admin> requestAdmins(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			// Example: roleType 2, page 3 and a search for "li" give roleType=2, pageIndex=3 and
			// keywords=li, which buildUrl adds to the path.
			params.put("roleType", roleType + "");
			params.put("pageIndex", pageIndex + "");
			if (filterParams.size() > 0) {
				params.putAll(filterParams);
			}
			String urlStr = new StringBuffer().append(
					ResourceUtil.buildUrl("/mdprivate/user/getProjectAdmin",
							params)).toString();
			AllResult<Admin> result = ApiDataUtil
					.requestList(new ApiDataUtilParams<Admin>(urlStr, null,
							"GET_SSL", requestTag, false,
							Admin.class));
			LogUtil.log(result.jsonStr);
			LogUtil.log(result.url);
			return result;
		}

		protected void handleAdmins(AllResult<Admin> result) {
			// Lets the base task run its own post-execute handling before the list changes.
			super.onPostExecute(result);
			if (this.type == TYPE_REFRESH) {
				// Ends the pull-to-refresh state for every refresh, whether it came from a pull, a
				// tab or a search.
				mListView.onRefreshComplete();
			}
			if (checkError(context, result)) {
				// Undoes the page step taken in the constructor, so the next load-more asks for
				// the same page again.
				pageIndex--;
			} else {
				if (result.object == null) {
					pageIndex--;// 获取数据出错，页码回滚
				} else {
					admin = result.object;
					// A refresh replaces the list and re-attaches the footer if an earlier short
					// page removed it; the footer count check stops it being added twice.
					if (this.type == TYPE_REFRESH) {
						if (mListView.getFooterViewsCount() == 0) {
							mListView.addFooterView(footView);
						}
						adminList.clear();
					}

					// A page shorter than 20 is treated as the last one and the load-more footer
					// is removed: 20 users keep it, 7 remove it.
					if (admin.users.size() < 20) {
						mListView.removeFooterView(footView);
					}
					adminList.addAll(admin.users);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Both branches start a refresh from page 1 and differ only in whether the keywords filter is
	 * kept; the keyboard is hidden afterwards.
	 */
	final void search() {
		String s = searchET.getText().toString().trim();
		if (!TextUtils.isEmpty(s)) {
			filterParams.put("keywords", s);
			new LoadAdminsTask(LoadAdminsTask.TYPE_REFRESH).execute(new String[0]);
		} else {
			filterParams.remove("keywords");
			new LoadAdminsTask(LoadAdminsTask.TYPE_REFRESH).execute(new String[0]);
		}
		DialogUtil.hideKeyboard(searchET);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on a confirmed pick that carries a user extra; every other result goes
		// straight to the base class.
		if (requestCode == REQUEST_ADMIN
				&& resultCode == Activity.RESULT_OK && data.hasExtra("user")) {
			Common_User u = (Common_User) data.getSerializableExtra(
					"user");
			uID = u.getId();
			// The first entry is styled apart (blue, size 18, false flag) and the other two name
			// the first two role types; what a tap does is left to BottomMenuClickListener.
			List<BottomMenu> list = new ArrayList<BottomMenu>();
			list.add(new BottomMenu(R.string.qingzhidingguanliyuanleixing,
					R.color.bg_btn_blue, 18, false));
			list.add(new BottomMenu(R.string.wangluoguanliyuan,
					R.color.second_text_color, 16, true));
			list.add(new BottomMenu(R.string.wangluoguangboyuan,
					R.color.second_text_color, 16, true));
			DialogUtil.showBottomMenu(context, list, true,
					new BottomMenuClickListener(this, list));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("unchecked")
	class AddAdminTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected Map<String, String> doRequest(String... args) {
			Map<String, String> hashParams = new HashMap<String, String>();
			// roleType is read when the request is built, so the request sends whatever value the
			// field holds at that moment.
			hashParams.put("u_id", uID);
			hashParams.put("roleType", roleType + "");
			String url = ResourceUtil.buildSignedUrl("/company/add_admin",
					hashParams);
			return ApiDataUtil.request(new ApiDataUtilParams(url, null,
					"GET_SSL", requestTag));
		}

		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				// Success needs no error from checkError and a count of exactly "1"; any other
				// count shows the failure toast.
				if (result != null && result.containsKey("count")
						&& "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.shezhichenggong);
					// Re-clicking the tab for the current role reloads that list from page 1; a
					// roleType outside 1 to 3 reloads nothing.
					switch (roleType) {
					case 1:
						filter1.performClick();
						break;
					case 2:
						filter2.performClick();
						break;
					case 3:
						filter3.performClick();
						break;
					}
				} else {
					DialogUtil.showToast(context, R.string.shezhishibai);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	class DeleteAdminTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected Map<String, String> doRequest(String... args) {
			Map<String, String> hashParams = new HashMap<String, String>();
			// The user id comes from the first execute argument, not from uID.
			hashParams.put("u_id", args[0]);
			hashParams.put("roleType", roleType + "");
			String url = ResourceUtil.buildSignedUrl("/company/delete_admin",
					hashParams);
			return ApiDataUtil.request(new ApiDataUtilParams(url, null,
					"GET_SSL", requestTag));
		}

		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")
						&& "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.shezhichenggong);
					switch (roleType) {
					case 1:
						filter1.performClick();
						break;
					case 2:
						filter2.performClick();
						break;
					case 3:
						filter3.performClick();
						break;
					}
				} else {
					DialogUtil.showToast(context, R.string.shezhishibai);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	class EditRoleStatusTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected Map<String, String> doRequest(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			// Expects two execute arguments: the user ids first, then the status value.
			params.put("u_ids", args[0]);
			params.put("status", args[1]);
			String url = ResourceUtil.buildSignedUrl(
					"/mdprivate/user/editProjectRoleStatus", params);
			return ApiDataUtil.request(new ApiDataUtilParams(url, null,
					"GET_SSL", requestTag));

		}

		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")
						&& "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.shezhichenggong);
					// Reloads the third tab on success, whatever roleType holds.
					filter3.performClick();
				} else {
					DialogUtil.showToast(context, R.string.shezhishibai);
				}
			}
		}
	}
}
