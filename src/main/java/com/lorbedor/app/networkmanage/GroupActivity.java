/*
 * Shows groups on two swipeable pages, current and closed, each a GroupListFragment, with radio
 * buttons filtering the page in view and a search box in the toolbar. status tracks the visible
 * page: 1 for the current page at index 0 and 0 for the closed page at index 1. type holds the
 * chosen filter, and initListView and search both route to the fragment named by status and pass
 * type to loadData. A broadcast receiver registered in onCreate finishes the screen on a fixed
 * action and is unregistered in onDestroy.
 */
package com.lorbedor.app.networkmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.adapters.MainPagerAdapter;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.GroupTemp;
import com.lorbedor.app.ui.group.GroupCreateActivity;
import com.lorbedor.app.views.SlidingTabLayout;
import com.dalteza.log.L;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {

    protected final int CREATE_GROUP = 101;
    protected int type;
    /**
     * Starts at 1 to match page 0, the current groups, which is shown first.
     */
    protected int status = 1;
    protected ViewPager mViewPager;
    protected MainPagerAdapter mAdapter;
    protected RadioButton filter1;
    protected RadioButton filter2;
    protected RadioButton filter3;
    protected GroupListFragment groupFgmON;
    protected GroupListFragment groupFgmOFF;
    protected BroadcastReceiver mReceiver;
    SlidingTabLayout mSlidingTabLayout;
    protected List<Fragment> list;
    protected List<GroupTemp> groupListON;
    protected List<GroupTemp> groupListOFF;
    MenuItem menu_group_add;
    boolean isSearching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        initView();
        initViewData();
        setListener();
        // Pairs with the unregister in onDestroy. A receiver left registered leaks, and
        // unregistering one that was never registered throws.
        register();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.group_manage);
        filter1 = (RadioButton) findViewById(R.id.filter_btn_01_groupManage);
        filter2 = (RadioButton) findViewById(R.id.filter_btn_02_groupManage);
        filter3 = (RadioButton) findViewById(R.id.filter_btn_03_groupManage);
        // The All filter starts checked.
        filter1.setChecked(true);
        mViewPager = (ViewPager) findViewById(R.id.vPager);
    }

    protected void initViewData() {
        filter1.setText(R.string.all);
        filter2.setText(R.string.official_group);
        filter3.setText(R.string.general_group);
        initViewPager();
    }

    @Override
    public void setListener() {
        filter1.setOnClickListener(this);
        filter2.setOnClickListener(this);
        filter3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The filter codes passed on are -1 for all, 1 for official and 0 for general groups.
            case R.id.filter_btn_01_groupManage:
                initListView(-1);
                break;
            case R.id.filter_btn_02_groupManage:
                initListView(1);
                break;
            case R.id.filter_btn_03_groupManage:
                initListView(0);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_manage, menu);
        menu_group_add = menu.findItem(R.id.menu_group_add);//菜单组件
        //搜索开始
        MenuItem mSearchMenu = menu.findItem(R.id.menu_group_search);
        if (mSearchMenu != null) {
            SearchView mSearchView = (SearchView) mSearchMenu.getActionView();
            if (mSearchView != null) {
                mSearchView.setMaxWidth(Integer.MAX_VALUE);
                mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                AutoCompleteTextView searchPlate = (AutoCompleteTextView) mSearchView.findViewById(R.id.search_src_text);
                try {
                    java.lang.reflect.Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchPlate, R.drawable.cursor);
                } catch (Exception e) {
                    L.e(e);
                }
                mSearchView.setOnSearchClickListener(new GroupSearchClickListener(this, searchPlate));
                mSearchView.setOnCloseListener(new GroupSearchCloseListener(this));
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String key) {
                        if (isSearching) {
                            search(key);
                        }
                        return false;
                    }
                });
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_group_add:
                // 创建新组
                GroupCreateActivity.actionStart(this, CREATE_GROUP);
                break;
        }
        return true;
    }

    /**
     * Remembers the filter so later searches reuse it, then reloads only the fragment of the page
     * in view.
     */
    protected void initListView(int type) {
        this.type = type;
        switch (status) {
            case 0:
                groupFgmOFF.loadData(type);
                break;
            case 1:
                groupFgmON.loadData(type);
                break;
        }
    }

    protected void register() {
        // Any broadcast with the group-close action finishes this screen.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter mFilter = new IntentFilter("com.lorbedor.ac.set.networkmanage.groupclose");
        registerReceiver(mReceiver, mFilter);
    }

    protected void initViewPager() {
        list = new ArrayList<>();
        // The last newInstance argument is 1 for the current page and 0 for the closed page, the
        // same values status uses to route to each.
        groupFgmON = GroupListFragment.newInstance(GroupListFragment.class, null, 1);
        groupFgmOFF = GroupListFragment.newInstance(GroupListFragment.class, null, 0);
        list.add(groupFgmON);
        list.add(groupFgmOFF);
        List<String> titles = new ArrayList<>();
        titles.add(context.getString(R.string.current_group));
        titles.add(context.getString(R.string.close_group));
        mAdapter = new MainPagerAdapter(context, getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps page position to status, so position 0 gives 1 and position 1 gives 0.
                // Switching pages while searching calls search(null), which drops the keywords and
                // reloads the newly shown page, since status is already updated. The add item is
                // shown only on the current page.
                status = position == 0 ? 1 : 0;
                if (isSearching) {
                    search(null);
                }
                switch (position) {
                    case 0:
                        menu_group_add.setVisible(true);
                        break;
                    case 1:
                        menu_group_add.setVisible(false);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDefTabTextColor(getResources().getColor(R.color.white_alpha80));
        mSlidingTabLayout.setSelectedTabTextColor(getResources().getColor(R.color.white));
        mSlidingTabLayout.setCustomTabView(R.layout.tab_view, R.id.tab_tv_name);// 设置tab的布局
        mSlidingTabLayout.setInitView(new GroupTabInitializer(this));
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return GroupActivity.this.getResources().getColor(R.color.white_alpha60);
            }

            @Override
            public int getDividerColor(int position) {
                // Color 0 is fully transparent, so no dividers are drawn between tabs.
                return 0;
            }
        });
        mSlidingTabLayout.setBackgroundResource(R.color.blue_lorbedor);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white_alpha60));
        mSlidingTabLayout.setDividerColors(0);

    }

    /**
     * A null or empty keyword removes keywords from the visible page's params, and the reload
     * keeps the current filter type.
     */
    final void search(String keyword) {
        switch (status) {
            case 0://已关闭
                if (!TextUtils.isEmpty(keyword)) {
                    groupFgmOFF.params.put("keywords", keyword);
                } else {
                    groupFgmOFF.params.remove("keywords");
                }
                groupFgmOFF.loadData(type);
                break;
            case 1://打开的
                if (!TextUtils.isEmpty(keyword)) {
                    groupFgmON.params.put("keywords", keyword);
                } else {
                    groupFgmON.params.remove("keywords");
                }
                groupFgmON.loadData(type);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a group is created, the pager jumps back to the current-groups page.
        if (requestCode == CREATE_GROUP && resultCode == RESULT_OK) {
            mViewPager.setCurrentItem(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Must stay matched with register() in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
