/*
 * Lists the network's users page by page and narrows the list with three filters and a toolbar
 * search. Every reload goes through getData, which wraps the shared UserPageDataRequest (holding
 * the current department and keyword) in a new paged NetworkRequest. The department picker result
 * and the search both change that shared state and then ask for page 1. onRequestSuccess clears
 * the list on the first load, appends each page, and stops further paging once a page comes back
 * short. The two popup filters are built lazily by the static showPopupWindowAsDropDown and reused
 * after that.
 */
package com.lorbedor.app.networkmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.Menu;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.data.UserPageDataRequest;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.log.L;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity {
    protected User user;
    protected View filter1;
    protected View filter2;
    protected View filter3;

    protected TextView filterTV1;
    protected TextView filterTV2;
    protected TextView filterTV3;

    protected ListView mListView;
    /**
     * Backing data for mAdapter. onRequestSuccess clears and appends to this same list and then
     * notifies the adapter.
     */
    protected List<User> userList = new ArrayList<>();

    SwipeRefreshLayout swipeRefreshLayout;
    protected UserListAdapter mAdapter;
    /**
     * Request codes checked in onActivityResult. A department pick changes the filter, and an OK
     * result under REQUEST_SET_INFO just reloads page 1.
     */
    protected static final int REQUEST_DEPARTMENT = 101;
    protected static final int REQUEST_SET_INFO = 102;
    /**
     * Holds the filter state (department, keyword) that persists across reloads. getData wraps
     * this one instance in a fresh NetworkRequest each time, so a change here applies to the next
     * request.
     */
    UserPageDataRequest mNetWorkManagerUserPageData = new UserPageDataRequest(User.class, List.class);
    /**
     * Entries for the first and third filter popups, filled in initViewData. Array order is the
     * row order shown in each popup.
     */
    Menu[] filterMenus1, filterMenus3;
    private PopupWindow popupWindow1, popupWindow3;
    /**
     * Set back to true whenever page 1 is requested, and cleared once a response page has fewer
     * than 20 users.
     */
    boolean isLoadable = true;
    boolean loading = false;
    int previousTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);

        // initView must run first because initViewData and setListener use the views it looks up.
        // initViewData also starts the first load.
        initView();
        initViewData();
        setListener();
    }

    @Override
    public void initView() {
        // initRefresh runs before any request, so swipeRefreshLayout exists when onRequestStart
        // and the result callbacks use it.
        initRefresh();
        initToolBar();

        mToolbar.setTitle(R.string.user_list);

        mListView = (ListView) findViewById(R.id.list_view);

        filter1 = findViewById(R.id.filter_layout_01_userList);
        filter2 = findViewById(R.id.filter_layout_02_userList);
        filter3 = findViewById(R.id.filter_layout_03_userList);

        filterTV1 = (TextView) findViewById(R.id.filter_tv_01_userList);
        filterTV2 = (TextView) findViewById(R.id.filter_tv_02_userList);
        filterTV3 = (TextView) findViewById(R.id.filter_tv_03_userList);
    }

    protected void initRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new UserListRefreshListener(this));
        swipeRefreshLayout.setEnabled(true);
    }

    protected void initViewData() {
        filterTV1.setText(R.string.the_company_users);
        filterTV2.setText(R.string.department);
        filterTV3.setText(R.string.email_all);

        filterMenus1 = new Menu[4];
        filterMenus1[0] = new Menu(R.string.the_company_users);
        filterMenus1[1] = new Menu(R.string.outreach_group_user);
        filterMenus1[2] = new Menu(R.string.pause_use_competence_user);
        filterMenus1[3] = new Menu(R.string.already_invited_no_reply);

        filterMenus3 = new Menu[3];
        filterMenus3[0] = new Menu(R.string.email_all);
        filterMenus3[1] = new Menu(R.string.enterprise_mailbox);
        filterMenus3[2] = new Menu(R.string.non_enterprise_mailbox);

        mAdapter = new UserListAdapter(context, userList);
        mListView.setAdapter(mAdapter);
        // Page 1 is requested only after the adapter is attached, so the first response has an
        // adapter to notify.
        getData(1);
    }


    @Override
    public void initData() {
    }


    /**
     * Requests one page of users with the current filters. Asking for page 1 also re-enables
     * paging, since a new filter or keyword can yield more pages than the last result did.
     */
    public void getData(int pageIndex) {
        if (pageIndex == 1) {
            isLoadable = true;
        }

        NetworkRequest request = new NetworkRequest.Builder().page(pageIndex).paged()
                .request(mNetWorkManagerUserPageData).build();
        get(request);
    }

    @Override
    public void onRequestStart(String url) {
        super.onRequestStart(url);
        // The start runnable is posted to the refresh layout, so it runs later on its UI queue
        // instead of inside this callback.
        swipeRefreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    public void onRequestFailure(String url, String error) {
        super.onRequestFailure(url, error);
        // A failure only stops the spinner; the list keeps whatever it showed before.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onRequestSuccess(String url, Object response, int loadingCount) {
        super.onRequestSuccess(url, response, loadingCount);
        swipeRefreshLayout.setRefreshing(false);
        // When loadingCount is 1, the old rows are dropped so this response replaces the list; any
        // other count appends to it.
        if (loadingCount == 1) {
            userList.clear();
        }

        // A null response leaves both the list and isLoadable unchanged, though the adapter is
        // still notified below.
        if (response != null) {
            List<User> lists = (List<User>) response;
            userList.addAll(lists);

            // Compares the page just received, not the accumulated total. For example, page 1 with
            // 20 and page 2 with 5 ends paging after page 2.
            if (lists.size() < 20) {
                isLoadable = false;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        filter1.setOnClickListener(this);
        filter2.setOnClickListener(this);
        filter3.setOnClickListener(this);

        mListView.setOnItemClickListener(new UserItemClickListener(this));
        mListView.setOnScrollListener(new UserListScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.filter_layout_01_userList:
                // Each popup is built on the first click and cached. Later clicks re-show the same
                // window with showAsDropDown(filter), without the centring offset used at
                // creation.
                if (popupWindow1 != null) {
                    popupWindow1.showAsDropDown(filter1);
                } else {
                    popupWindow1 = showPopupWindowAsDropDown(context, filter1,
                            filterMenus1, new FilterOneItemClickListener(this), 0);
                }
                break;
            case R.id.filter_layout_02_userList:
                // The department filter is a separate screen opened in filter mode. Its choice
                // comes back in onActivityResult under REQUEST_DEPARTMENT.
                intent = new Intent(this, DepartManageActivity.class);
                intent.putExtra("status", DepartManageActivity.STATUS_FILTER);
                startActivityForResult(intent, REQUEST_DEPARTMENT);
                break;
            case R.id.filter_layout_03_userList:
                if (popupWindow3 != null) {
                    popupWindow3.showAsDropDown(filter3);
                } else {
                    popupWindow3 = showPopupWindowAsDropDown(context, filter3,
                            filterMenus3, new FilterThreeItemClickListener(this), 0);
                }
                break;
            case R.id.leftButtonIV:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed pick stores the department URL-encoded, using the platform default charset
        // of the one-argument URLEncoder.encode, and shows the raw name on the filter label.
        if (requestCode == REQUEST_DEPARTMENT && resultCode == RESULT_OK) {
            String department = data.getStringExtra("depart");
            mNetWorkManagerUserPageData.department = URLEncoder.encode(department);
            filterTV2.setText(department);

            getData(1);
        } else if (requestCode == REQUEST_DEPARTMENT && !TextUtils.isEmpty(mNetWorkManagerUserPageData.department)) {
            // A cancelled department pick clears the stored department, its label and the list.
            mNetWorkManagerUserPageData.department = "";
            filterTV2.setText(R.string.department);
            getData(1);
        }

        // Checked after the department branches and apart from them; both request codes end in a
        // page-1 reload.
        if (requestCode == REQUEST_SET_INFO && resultCode == RESULT_OK) {
            getData(1);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    final void search(String keyword) {
        // TextUtils.isEmpty treats null and an empty keyword alike: both clear the stored keyword.
        // Either way the list reloads from page 1.
        if (!TextUtils.isEmpty(keyword)) {
            mNetWorkManagerUserPageData.keyword = keyword;
            getData(1);
        } else {
            mNetWorkManagerUserPageData.keyword = "";
            getData(1);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_list, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_user_search);
        if (menuItem != null) {
            SearchView searchView = (SearchView) menuItem.getActionView();
            if (searchView != null) {

                // Integer.MAX_VALUE lets the expanded SearchView take the full toolbar width
                // instead of its default cap.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                int options = searchView.getImeOptions();
                // IME_FLAG_NO_EXTRACT_UI is OR-ed into the existing options, so the keyboard keeps
                // them and does not switch to a full-screen extract editor, such as in landscape.
                searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
                // Replace the search field's cursor drawable through the hidden TextView field
                try {
                    @SuppressLint("PrivateApi")
                    Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchEditText, R.drawable.cursor);
                } catch (Exception e) {
                    L.e(e);
                }

                searchView.setOnSearchClickListener(new SearchOpenListener(this));
                searchView.setOnCloseListener(new SearchCloseListener(this));
                searchView.setOnQueryTextListener(new SearchQueryTextListener(this));
            }
        }


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds and immediately shows a dropdown popup listing the menus' string resources in array
     * order, then returns it so the caller can show it again later. A positive width overrides the
     * anchor's width. Item clicks go to the given listener through a PopupItemClickListener that
     * also holds the popup.
     */
    public static PopupWindow showPopupWindowAsDropDown(Context context, View anchor, Menu[] menus, AdapterView.OnItemClickListener listener, int width) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.group_list, null);

        ListView lvGroup = (ListView) contentView.findViewById(R.id.lvGroup);
        List<String> lists = new ArrayList<>();
        for (Menu menu : menus) {
            lists.add(ResUtil.getStringRes(menu.nameId));
        }
        MenuStringAdapter menuStringAdapter = new MenuStringAdapter(context, lists);
        lvGroup.setAdapter(menuStringAdapter);

        // Width choice: width 0 with a 300 px anchor gives 300, and width 250 gives 250. Width 0
        // with an anchor not yet laid out (width 0) falls back to the pop_h_x dimension.
        int showWidth = anchor.getWidth();
        if (width > 0) {
            showWidth = width;
        }
        if (showWidth <= 0) {
            showWidth = (int) context.getResources().getDimension(R.dimen.pop_h_x);
        }
        final PopupWindow popupWindow = new PopupWindow(contentView, showWidth, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is needed for the outside-touch setting above to dismiss the popup
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The x offset centres the popup under the anchor. A 300 px anchor with a 200 px popup
        // gives 150 - 100 = 50; with the default width the offset is 0.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2 - popupWindow.getWidth() / 2, 0);
        lvGroup.setOnItemClickListener(new PopupItemClickListener(popupWindow, listener));
        return popupWindow;
    }

}
