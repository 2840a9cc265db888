/*
 * Hosts two tabs of UserApproveFragment, one for join applications and one for logoff
 * applications, in a ViewPager under a sliding tab bar. The menu opens UserOptionActivity with the
 * held user's isAudit value and copies the value it returns back into that user.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.app.adapters.MainPagerAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.ExamineUser;
import com.lorbedor.app.views.SlidingTabLayout;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

public class UserApproveListActivity extends BaseActivity {
	/**
	 * Passed to each fragment as its type; the page order in initViewPager follows these values,
	 * with join first.
	 */
	public static final int JOIN_APPROVE = 0;
	public static final int DEL_APPROVE = 1;
	private ViewPager mViewPager;
	private MainPagerAdapter mAdapter;
	SlidingTabLayout mSlidingTabLayout;
	private ArrayList<Fragment> list;
	/**
	 * Public and not assigned here; the settings menu item will not open while it is null.
	 */
	public ExamineUser user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_approve_list);

		initToolBar();
		mToolbar.setTitle(R.string.approve_user);
		initView();
		initViewData();

		setListener();
	}

	public void initData() {

	}

	@Override
	public void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	protected void initViewData() {
		initViewPager();
	}

	public void setListener() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Request code 1 matches the one the settings menu item uses; if the extra is
				// missing, isAudit becomes 0.
				user.isAudit = data.getIntExtra("isAudit", 0);
			}
			break;
		default:
			break;
		}
	}

	protected void initViewPager() {
		list = new ArrayList<Fragment>();
		Fragment joinFragment = UserApproveFragment.newInstance(UserApproveFragment.class, null, JOIN_APPROVE);
		Fragment delFragment = UserApproveFragment.newInstance(UserApproveFragment.class, null, DEL_APPROVE);

		list.add(joinFragment);
		list.add(delFragment);

		// The tab titles must stay in the same order as the fragments in list, because the adapter
		// pairs the two lists.
		List<String> keys = new ArrayList<String>();
		keys.add(context.getString(R.string.apply_join));
		keys.add(context.getString(R.string.user_logout));

		mAdapter = new MainPagerAdapter(context, getSupportFragmentManager(), list, keys);
		mViewPager.setAdapter(mAdapter);

		mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setDefTabTextColor(getResources().getColor(R.color.white_alpha80));
		mSlidingTabLayout.setSelectedTabTextColor(getResources().getColor(R.color.white));

		mSlidingTabLayout.setCustomTabView(R.layout.tab_view, R.id.tab_tv_name);
		mSlidingTabLayout.setInitView(new TabViewInitListener(this));
		mSlidingTabLayout.setViewPager(mViewPager);
		mSlidingTabLayout.setCustomTabColorizer(new TabColorizerListener(this));
		mSlidingTabLayout.setBackgroundResource(R.color.blue_lorbedor);
		mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white_alpha60));
		// A colour value of 0 is fully transparent, so no dividers show between the tabs.
		mSlidingTabLayout.setDividerColors(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_user_approve, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_user_set:
			// With no user held, it shows a toast and stays on this screen instead of opening the
			// settings.
			if (user == null) {
				Toastor.showSingletonToast(App.getContext(), R.string.is_loading_or_load_failed);
				return true;
			}
			Intent intent = new Intent(this, UserOptionActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("isAudit", user.isAudit);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
		return true;
	}
}
