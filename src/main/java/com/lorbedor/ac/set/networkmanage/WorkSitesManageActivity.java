/*
 * Manages work sites and the members of a site, with both lists held as fragments in one container
 * and switched by showFragment's hide and show. When started with status STATUS_FILTER, as
 * UserSetActivity does, it acts as a picker: the right button is hidden, the title changes and the
 * list fragment gets that status as its mode. The search box writes a keywords parameter into the
 * list fragment and reloads it. The back key takes the same path as the left button, and
 * AddWorkSiteTask posts a new site and refreshes the list.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSitesManageActivity extends BaseActivity {
	
	protected ImageView rightButton;
	protected TextView title;
	
	protected ImageView leftButton;
	
	/**
	 * Which fragment is shown; starts at TYPE_WORKSITE and changes only in showFragment.
	 */
	protected int type = 0;
	protected DepartmentListFragment workSitesFragment;
	protected MemberFragment memberFragment;
	protected FragmentManager manager;
	
	protected View progressBar;
	
	protected static final int TYPE_WORKSITE = 0;
	protected static final int TYPE_MEMBER = 1;
	
	protected static final int REQUEST_WORKSITE = 101;
	protected static final int REQUEST_MEMBER = 102;
	
	/**
	 * Defaults to STATUS_NORMAL when the intent has no status extra.
	 */
	protected int status = STATUS_NORMAL;
	protected static final int STATUS_FILTER = 300; 
	protected static final int STATUS_NORMAL = 301;
	
	protected EditText searchET;
	protected View searchClose;
	
	/**
	 * AddWorkSiteTask dismisses this on success, so it must be assigned before that task runs.
	 */
	protected Dialog inputDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_frg_body);
		
		status = getIntent().getIntExtra("status", STATUS_NORMAL);
		
		manager = getSupportFragmentManager();
		initView();
		initViewData();
		setListener();
	}
	
	protected void initView() {
		rightButton = (ImageView) findViewById(R.id.rightButtonIV);
		title = (TextView) findViewById(R.id.titleTV);
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		
		progressBar = findViewById(R.id.home_progress);
		
		searchET = (EditText) findViewById(R.id.global_search_et);
		searchET.clearFocus();
		searchClose = findViewById(R.id.global_search0close_ib);
		
		// Both fragments are added in one transaction, the list last, and neither is hidden here;
		// showFragment is what hides one of them.
		FragmentTransaction transaction = manager.beginTransaction();
		workSitesFragment = DepartmentListFragment.newInstanceWithName(DepartmentListFragment.class, null, 0);
		memberFragment = MemberFragment.newInstanceWithName(MemberFragment.class, null, 2);
		transaction.add(R.id.body_activity, memberFragment);
		transaction.add(R.id.body_activity, workSitesFragment);
		transaction.commit();
		
		if (status == STATUS_FILTER) {
			rightButton.setVisibility(View.GONE);
		}
	}
	
	protected void initViewData() {
		if (status == STATUS_FILTER) {
			title.setText(R.string.xuanzegongzuodidian);
			// Only filter mode overrides the list fragment's mode; normal mode keeps the
			// fragment's own value.
			workSitesFragment.mode = status;
		} else {
			title.setText(R.string.gongzuodidianguanli);
		}
	}
	
	protected void setListener() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		searchClose.setOnClickListener(this);
		findViewById(R.id.global_search0ok_btn).setOnClickListener(this);
		
		searchET.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's send action searches; other actions return false so default
				// handling goes on.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					search();
					return true;
				}
				
				return false;
			}
		});
		
		searchET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable e) {
				if (TextUtils.isEmpty(e.toString())) {
					searchClose.setVisibility(View.GONE);
				} else {
					searchClose.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButtonIV:
			// From the list the screen closes; from a member list the member fragment is reset and
			// the work-site list is shown and reloaded.
			if (type == TYPE_WORKSITE) {
				finish();
			} else {
				memberFragment.reset();
				showFragment(TYPE_WORKSITE);
			}
			
			break;
		case R.id.global_search0close_ib:
			searchET.setText("");
			// falls through: clearing the box reloads the unfiltered list
		case R.id.global_search0ok_btn:
			search();
			break;
		case R.id.rightButtonIV:
			// The right button opens the add-site menu on the list, and on a member list opens the
			// address book with type 0 to pick a member.
			switch (type) {
			case TYPE_WORKSITE:
				showMenu();
				break;
			case TYPE_MEMBER:
				Intent intent = new Intent(this, AddressBookActivity.class);
				intent.putExtra("type", 0);
				startActivityForResult(intent, REQUEST_MEMBER);
				break;
			}
			
			break;
		
		}
	}
	
	final void search() {
		// The keyword is trimmed, so " site " searches "site", while blank or all-space input
		// removes the keywords parameter and the reload is unfiltered. In both cases the keyboard
		// is hidden afterwards.
		String keyword = searchET.getText().toString().trim();
		
		if (!TextUtils.isEmpty(keyword)) {
			workSitesFragment.params.put("keywords", keyword);
			workSitesFragment.reload();
		} else {
			workSitesFragment.params.remove("keywords");
			workSitesFragment.reload();
		}
		
		DialogUtil.hideKeyboard(searchET);
	}

	protected void showFragment(int type) {
		this.type = type;
		FragmentTransaction transaction = manager.beginTransaction();
		switch (type) {
		case TYPE_WORKSITE:
			transaction.hide(memberFragment).show(workSitesFragment).commit();
			title.setText(R.string.gongzuodidianguanli);
			rightButton.setImageResource(R.drawable.btn_area_n);
			workSitesFragment.reload();
			break;
		case TYPE_MEMBER:
			transaction.hide(workSitesFragment).show(memberFragment).commit();
			// Requires memberFragment.currentMember to be set beforehand, since its name becomes
			// the title.
			title.setText(memberFragment.currentMember.name);
			rightButton.setImageResource(R.drawable.btn_add_bg);
			break;
		}
	}

	private void showMenu() {
		List<BottomMenu> menus = new ArrayList<BottomMenu>();
		menus.add(new BottomMenu(R.string.tianjiagongzuodidian));
		menus.add(new BottomMenu(R.string.shezhi));
		
		// The same list is handed, with this activity, to WorkSitesMenuClickListener.
		DialogUtil.showBottomMenu(context, menus, true, new WorkSitesMenuClickListener(this, menus));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		case REQUEST_WORKSITE:
			if (resultCode == RESULT_OK) {
				// Copies the returned "set" extra into the list fragment's workSiteInfo.enabled.
				workSitesFragment.workSiteInfo.enabled = data.getStringExtra("set");
			}
			break;
		case REQUEST_MEMBER:
			if (resultCode == RESULT_OK) {
				if (data.hasExtra("user")) {
					Common_User user = (Common_User) data.getSerializableExtra("user");
					// Adds the chosen user to the member list, passing "1" as given.
					memberFragment.addMember("1", user.getId());
				}
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Routes system back through the left button, so a member list returns to the site list
		// instead of closing the screen.
		leftButton.performClick();
	}
	
	
	class AddWorkSiteTask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			return submitNewWorkSite((String[]) params);
		}
		
		protected Map<String, String> submitNewWorkSite(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			
			// params[0] must exist; an empty name sends no value key.
			if (!TextUtils.isEmpty(params[0])) {
				map.put("value", params[0]);
			}
			
			String url = ResourceUtil.buildApiUrl("/mdprivate/group/addWorkSiteNew", map);
			// POST request, with the map given both to the URL builder and as parameters.
			ApiDataUtilParams params0 = new ApiDataUtilParams(url, map, "POST_SSL", mode);
			return ApiDataUtil.requestMap(params0);
		}

		@Override
		protected void onPostExecute(Object result) {
			Map<String, String> data = (Map<String, String>) result;
			super.onPostExecute(result);
			if (!hasError(WorkSitesManageActivity.this.context, data)) {
				// On count "1" the list reloads and the input dialog closes; otherwise the dialog
				// stays open after the failure toast.
				if (data != null && data.containsKey("count") && "1".equals(data.get("count"))) {
					DialogUtil.showToast(WorkSitesManageActivity.this.context, R.string.save_success);
					workSitesFragment.reload();
					inputDialog.dismiss();
				} else {
					DialogUtil.showToast(WorkSitesManageActivity.this.context, R.string.save_failed);
				}
			}
		}
		
	}
}
