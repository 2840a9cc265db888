/*
 * Shows a paged, filterable list of users. Every load is a UserListTask: refresh mode resets
 * pageIndex to 1 and replaces userList, while load-more mode increments pageIndex and appends.
 * Each query combines the fixed userStatus "1", every entry in filterParams (the department picked
 * in DepartManageActivity, the search keywords) and pageIndex. The "load more" footer is added on
 * refresh and removed once a page returns fewer than 20 users. Popup filter menus are built on
 * first tap and then reused.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.User;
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
 * 用户管理里面查看整个用户列表
 */
public class UserListActivity extends BaseActivity implements RefreshListener {
	/** 用户信息 */
	protected User user;
	/** 用户列表 */
	protected List<User> userList = new ArrayList<User>();
    /**
     * Shared by all tasks and changed in the task constructor, so it moves as soon as a task is
     * created; a failed load steps it back by one.
     */
    private int pageIndex = 1;
	protected UserListAdapter mAdapter;
	protected View progressBar;
	protected TextView title;
	protected DownRefreshListView mListView;

	protected TextView filterTV1;
	protected TextView filterTV2;
	protected TextView filterTV3;
	
	protected View filter1;
	protected View filter3;
	
	protected ImageView rightButton;
	
	protected EditText searchET;
	protected View searchClose;
	
	protected View footView;
	
	BottomMenu[] filterMenus1;
	private List<String> filterMenus2;
	BottomMenu[] filterMenus3;
	
	private PopupWindow popupWindow1;
	private PopupWindow popupWindow2;
	private PopupWindow popupWindow3;

	protected static final int REQUEST_DEPARTMENT = 101;
	protected static final int REQUEST_SETINFO = 102;
	
	/**
	 * Merged into every list query; the keys set in this class are "departmentName" and
	 * "keywords".
	 */
	Map<String, String> filterParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		initView();
		initViewData();
		setListener();
	}

	protected void initView() {
		progressBar  = findViewById(R.id.home_progress);
		title        = (TextView) findViewById(R.id.titleTV);
		rightButton  = (ImageView) findViewById(R.id.rightButtonIV);
		mListView    = (DownRefreshListView) findViewById(R.id.listview_userList);
		filter1      = findViewById(R.id.filter_layout_01_userList);
		filter3      = findViewById(R.id.filter_layout_03_userList);
		filterTV1    = (TextView) findViewById(R.id.filter_tv_01_userList);
		filterTV2    = (TextView) findViewById(R.id.filter_tv_02_userList);
		filterTV3    = (TextView)findViewById(R.id.filter_tv_03_userList);
		
		title.setText(R.string.yonghuliebie);
		rightButton.setVisibility(View.GONE);
		footView = getLayoutInflater().inflate(R.layout.listitem_button2, null);
		searchET = (EditText) findViewById(R.id.global_search_et);
		searchET.clearFocus();
		searchClose = findViewById(R.id.global_search0close_ib);
	}

	protected void initViewData() {
		filterTV1.setText(R.string.bengongsiyonghu);
		filterTV2.setText(R.string.bumen);
		filterTV3.setText(R.string.youxiangquanbu);
		
		((TextView) footView.findViewById(R.id.listview_button_TextView))
		.setText(R.string.load_more);
		
		// Menu entries in display order; index 0 in each array matches the label initViewData
		// gives its filter text.
		filterMenus1 = new BottomMenu[4];
		filterMenus1[0] = new BottomMenu(R.string.bengongsiyonghu);
		filterMenus1[1] = new BottomMenu(R.string.wailianqunzuyonghu);
		filterMenus1[2] = new BottomMenu(R.string.zandingshiyongyonghu);
		filterMenus1[3] = new BottomMenu(R.string.yiyaoqingweihuifu);
		filterMenus2 = new ArrayList<String>();
		filterMenus2.add(ResourceUtil.getString(context, R.string.bumen));
		filterMenus3 = new BottomMenu[3];
		filterMenus3[0] = new BottomMenu(R.string.youxiangquanbu);
		filterMenus3[1] = new BottomMenu(R.string.qiyeyouxiang);
		filterMenus3[2] = new BottomMenu(R.string.feiqiyeyouxiang);
		
		mAdapter = new UserListAdapter(context, userList);
		mListView.setAdapter(mAdapter);
		
		// The first page loads as soon as the views are bound.
		new UserListTask(UserListTask.MODE_REFRESH).execute();
	}

	protected void setListener() {
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		findViewById(R.id.global_search0ok_btn).setOnClickListener(this);
		searchClose.setOnClickListener(this);
		mListView.setRefreshListener(this);
		filterTV1.setOnClickListener(this);
		filterTV2.setOnClickListener(this);
		filter3.setOnClickListener(this);
		mListView.setOnItemClickListener(new UserItemClickListener(this));
		footView.setOnClickListener(new LoadMoreClickListener(this));
		searchET.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchET.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.filter_tv_01_userList:
			// The first tap builds the popup through showPopupMenu; later taps reshow the same
			// window under filter1.
			if (popupWindow1 != null) {
				popupWindow1.showAsDropDown(filter1);
			} else {
				popupWindow1 = DialogUtil.showPopupMenu(context, filter1, filterMenus1,
						new Filter1SelectListener(this),
						0);
			}
			break;
		case R.id.filter_tv_02_userList:
			// The department is chosen in a separate screen opened in filter mode, and its result
			// arrives in onActivityResult under REQUEST_DEPARTMENT.
			Intent intent = new Intent(this,DepartManageActivity.class);
			intent.putExtra("status", DepartManageActivity.STATUS_FILTER);
			startActivityForResult(intent, REQUEST_DEPARTMENT);
			break;
		case R.id.filter_layout_03_userList:
			if (popupWindow3 != null) {
				popupWindow3.showAsDropDown(filter3);
			} else {
				popupWindow3 = DialogUtil.showPopupMenu(context, filter3, filterMenus3,
						new Filter3SelectListener(this),
						0);
			}
			break;
		case R.id.global_search0ok_btn:
			search();
			break;
		case R.id.global_search0close_ib:
			// Clearing the text before search makes search drop the "keywords" filter and reload.
			searchET.setText("");
			search();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		new UserListTask(UserListTask.MODE_REFRESH).execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picked department becomes a filter and the tab label, then the list reloads from page
		// 1.
		if(requestCode == REQUEST_DEPARTMENT && resultCode == RESULT_OK){
			String name = data.getStringExtra("depart");
			filterParams.put("departmentName", name);
			filterTV2.setText(name);
			new UserListTask(UserListTask.MODE_REFRESH).execute();
		}else if(requestCode == REQUEST_DEPARTMENT && filterParams.remove("departmentName") != null){
			// A cancelled pick clears the department filter, its label and the list with it.
			filterTV2.setText(R.string.bumen);
			new UserListTask(UserListTask.MODE_REFRESH).execute();
		}
		// Returning OK from the user-info screen reloads the list from page 1.
		if(requestCode == REQUEST_SETINFO && resultCode == RESULT_OK){
			new UserListTask(UserListTask.MODE_REFRESH).execute();
		}
		// The base handler runs after this class's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	class UserListTask extends BaseAsyncTask {

		public static final int MODE_REFRESH = 0;
		public static final int MODE_LOAD_MORE = 1;

		private int mode = MODE_REFRESH;

		/**
		 * Changes the outer pageIndex at construction. For example, after page 3 has loaded, a
		 * load-more task sets it to 4; if that load fails, onUsersLoaded brings it back to 3.
		 */
		UserListTask(int mode) {
			this.mode = mode;
			if (MODE_REFRESH == mode) {
				pageIndex = 1;
			} else {
				pageIndex++;
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected AllResult loadUsers(String... keys) {
			Map<String, String> params = new HashMap<String, String>();
			// userStatus is always "1". pageIndex is written last, so it wins over any filter
			// entry with the same name.
			params.put("userStatus", "1");
			if(filterParams.size()>0){
				params.putAll(filterParams);
			}
			params.put("pageIndex", ""+pageIndex);
			String url = ResourceUtil.buildApiUrl("/mdprivate/user/getUserListByPara", params);
			// params is used both to build the URL and inside the request parameters.
			AllResult<User> result = ApiDataUtil
					.requestResult(new ApiDataUtilParams<User>(url, params, "GET_SSL",
							requestHolder, false, User.class));
			LogUtil.log(result.jsonStr);
			LogUtil.log(result.url);
			return result;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadUsers();
		}

		@Override
		protected void onPostExecute(Object data) {
			onUsersLoaded((AllResult<User>) data);
		}

		/**
		 * Runs on the UI thread after the request, through onPostExecute.
		 */
		protected void onUsersLoaded(AllResult<User> result) {
			super.onPostExecute(result);
			if (MODE_REFRESH == mode) {
				// The pull-to-refresh indicator is stopped on every refresh outcome, including
				// errors.
				mListView.onRefreshComplete();
			}
			// An error or an empty result undoes the page step. On a failed refresh pageIndex
			// drops from 1 to 0, so a following load-more asks for page 1 again.
			if (handleError(context, result)) {
				pageIndex--;
			} else if (result.object == null) {
				pageIndex--;
			} else {
				// The result's object is a User whose users field holds the page of list entries.
				user = result.object;
				if (MODE_REFRESH == mode) {
					// A refresh restores the footer if an earlier short page removed it, and
					// clears old rows before the new page is appended.
					if (mListView.getFooterViewsCount() == 0) {
						mListView.addFooterView(footView);
					}
					userList.clear();
				}
				// Fewer than 20 users marks the last page. A page of 20 keeps the footer, while a
				// page of 7 removes it; a full last page leaves the footer until the next load
				// returns fewer.
				if (user.users.size() < 20) {
					mListView.removeFooterView(footView);
				}
				userList.addAll(user.users);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Trims the input. A non-empty key sets the "keywords" filter and an empty one removes it;
	 * both reload from page 1 and hide the keyboard.
	 */
	final void search() {
		String key = searchET.getText().toString().trim();
		if (!TextUtils.isEmpty(key)) {
			filterParams.put("keywords", key);
			new UserListTask(UserListTask.MODE_REFRESH).execute();
		} else {
			filterParams.remove("keywords");
			new UserListTask(UserListTask.MODE_REFRESH).execute();
		}
		DialogUtil.hideSoftInput(searchET);
	}
}
