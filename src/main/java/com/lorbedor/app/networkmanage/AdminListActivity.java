/*
 * Shows a paged list of users by role, switched by three filter buttons: admins, announcers and
 * admin requests. Every list load goes through setGetProjectAdminEngine, which rebuilds the
 * request from the current roleType and the shared filterParams before get() sends it. A search
 * query stays in filterParams, so later refreshes and pages keep it. Adding, deleting and status
 * changes build their own Map-returning requests, and onRequestSuccess tells responses apart by
 * comparing the URL with each request's tag. A successful add or delete reloads the current tab by
 * clicking its filter button; a successful status change reloads the requests tab.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.Admin;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.entity.EntityRequest;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.DownRefreshListView;
import com.lorbedor.app.views.utils.OnDownRefreshListener;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminListActivity extends BaseActivity implements OnDownRefreshListener {

    private DownRefreshListView mListView;
    AdminListAdapter mAdapter;
    NetworkRequest mGetProjectAdminEngine;
    NetworkRequest mDeleteAdminEngine;
    NetworkRequest mEditAdminApplyEngine;
    NetworkRequest mAddAdminEngine;
    private View progressBar;

    private RadioButton filter1;
    private RadioButton filter2;
    private RadioButton filter3;
    private View footView;

    /**
     * Role codes sent as the roleType parameter and kept in roleType; the same values arrive
     * through the ROLE_TYPE extra.
     */
    public static final int ROLE_TYPE_ADMIN = 1;     //Roletype.如果1：管理员
    public static final int ROLE_TYPE_BROADCAST = 2; //2：公告员
    public static final int ROLE_TYPE_APPLY = 3;     //3：申请列表
    private static final int REQUEST_ADMIN = 101;

    /**
     * Intent extra key, prefixed with the class name so it cannot clash with other extras.
     */
    public static final String ROLE_TYPE = AdminListActivity.class.getName() + "_role_type";


    /**
     * Id of the user picked in the address book, kept for a later add request.
     */
    String uID;
    int roleType = ROLE_TYPE_ADMIN;
    /**
     * The adapter holds this same list, so clearing or appending here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<Admin> adminList = new ArrayList<>();
    private Admin admin;
    /**
     * Extra query parameters merged into every list request; search keeps its keywords here, so
     * paging and tab switches stay filtered.
     */
    private Map<String, String> filterParams = new HashMap<String, String>();    //过虑参数
    boolean isSearching = false; //是否正在搜索
    /**
     * Reused for every list request; its params and URL are replaced each time, and its page size
     * decides when the load-more footer is removed.
     */
    private EntityRequest mGetProjectAdminFilterModel = new EntityRequest(Admin.class);


    /**
     * Order matters: the role type from the intent must be read before the first filter click, and
     * the views must exist before initViewData and setListener use them. Listeners must be
     * attached before setFilterEventClick, so the performed click reaches onClick and loads the
     * first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_list);
        initIntent();
        initView();
        initViewData();
        setListener();
        setFilterEventClick();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.assign_admin);
        progressBar = findViewById(R.id.home_progress);
        mListView = (DownRefreshListView) findViewById(R.id.listview_adminList);
        filter1 = (RadioButton) findViewById(R.id.filter_btn_01_adminList);
        filter2 = (RadioButton) findViewById(R.id.filter_btn_02_adminList);
        filter3 = (RadioButton) findViewById(R.id.filter_btn_03_adminList);
        // Load-more footer; it is inflated here but only added to the list once a first page
        // arrives.
        footView = getLayoutInflater().inflate(R.layout.listitem_button2, null);
    }

    protected void initViewData() {
        filter1.setText(R.string.network_admin);
        filter2.setText(R.string.network_announcer);
        filter3.setText(R.string.admin_request);
        ((TextView) footView.findViewById(R.id.listview_button_TextView)).setText(R.string.load_more);
        mAdapter = new AdminListAdapter(context, adminList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Without the extra, roleType stays ROLE_TYPE_ADMIN.
     */
    private void initIntent() {
        if (getIntent() != null && getIntent().hasExtra(ROLE_TYPE)) {
            roleType = getIntent().getIntExtra(ROLE_TYPE, ROLE_TYPE_ADMIN);
        }
    }

    /**
     * Clicking the matching button both checks it and runs onClick, which loads the list; a role
     * type outside 1 to 3 clicks nothing, so no first load happens.
     */
    private void setFilterEventClick() {
        if (roleType == 1) {
            filter1.performClick();
        } else if (roleType == 2) {
            filter2.performClick();
        } else if (roleType == 3) {
            filter3.performClick();
        }
    }

    @Override
    public void setListener() {
        mListView.setOnDownRefreshListener(this);
        filter1.setOnClickListener(this);
        filter2.setOnClickListener(this);
        filter3.setOnClickListener(this);
        mListView.setOnItemClickListener(new ItemClickListener(this));
        footView.setOnClickListener(new LoadMoreClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_admin, menu);
        MenuItem addItem = menu.findItem(R.id.menu_user_add);
        MenuItem searchItem = menu.findItem(R.id.menu_user_search);
        if (null != searchItem) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
                searchView.setMaxWidth(Integer.MAX_VALUE); //searchView默认占满
                // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to the full-screen
                // extract editor, as it otherwise can in landscape.
                searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                final AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
                // Sets TextView's private mCursorDrawableRes field by reflection so the cursor
                // uses R.drawable.cursor; if the field is missing or inaccessible, the error is
                // only logged and the default cursor stays.
                try {       //反射获取光标属性
                    Field fCursor = TextView.class.getDeclaredField("mCursorDrawableRes");
                    fCursor.setAccessible(true);
                    fCursor.set(textView, R.drawable.cursor);
                } catch (Exception e) {
                    L.e(e);
                }
                // addItem is handed to the open and close listeners along with the text field.
                searchView.setOnSearchClickListener(new SearchClickListener2(this, addItem, textView));
                searchView.setOnCloseListener(new SearchCloseListener2(this, addItem));
                searchView.setOnQueryTextListener(new SearchQueryListener(this));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://Up
                finish();
                break;
            //添加用户
            case R.id.menu_user_add:
                // Opens the address book for picking a single contact; the pick comes back through
                // onActivityResult.
                AddressBookActivity.actionStartContactFirst(this, AddressBookTickMode.SingleTick, null, null);
                break;
            //搜索用户
            case R.id.menu_user_search:
                // Nothing is done here; the SearchView action view handles the search itself.
                break;
        }
        // Returns true for every item, so each selection is reported as handled.
        return true;
    }


    @Override
    public void onClick(View v) {
        // Each filter button sets roleType and reloads page one of that list.
        switch (v.getId()) {
            case R.id.filter_btn_01_adminList:
                roleType = ROLE_TYPE_ADMIN;
                onRefresh();
                break;
            case R.id.filter_btn_02_adminList:
                roleType = ROLE_TYPE_BROADCAST;
                onRefresh();
                break;
            case R.id.filter_btn_03_adminList:
                roleType = ROLE_TYPE_APPLY;
                onRefresh();
                break;
        }
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Always restarts from page one with the current roleType and filterParams.
        setGetProjectAdminEngine(roleType);
        get(mGetProjectAdminEngine);
    }

    /**
     * 搜索
     */
    final void search(String queStr) {
        // A non-empty query is stored as keywords; an empty or null one removes it, so the
        // unfiltered list returns. Both branches reload page one.
        if (!TextUtils.isEmpty(queStr)) {
            filterParams.put("keywords", queStr);
            setGetProjectAdminEngine(roleType);
            get(mGetProjectAdminEngine);
        } else {
            filterParams.remove("keywords");
            setGetProjectAdminEngine(roleType);
            get(mGetProjectAdminEngine);
        }
    }

    @Override
    protected void onActivityResult(int resquestCode, int resultCode, Intent data) {
        // Acts only on a successful result that carries a "user" extra.
        if (resquestCode == 205) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("user")) {
                    User user = (User) data.getSerializableExtra("user");
                    uID = user.getId();
                    final String[] sourceArrays = new String[]{ResUtil.getStringRes(R.string.network_manage),
                            ResUtil.getStringRes(R.string.network_announcer)};
                    // Stores the picked uID first, then posts the role choice 100 ms later on a
                    // new Handler, with labels for the two roles.
                    new Handler().postDelayed(new RoleSelectRunnable(this, sourceArrays), 100);
                }
            }
        }
        super.onActivityResult(resquestCode, resultCode, data);
    }


    private void setGetProjectAdminEngine(final int roleType) {
        // Shortcut for page one.
        setGetProjectAdminEngine(roleType, 1);
    }

    /**
     * Puts roleType first, then merges filterParams so a search keyword goes along. The request is
     * built with cache() and the given page index and kept in mGetProjectAdminEngine, where
     * onRequestSuccess checks its tag.
     */
    final void setGetProjectAdminEngine(final int roleType, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("roleType", roleType + "");
        if (filterParams != null && filterParams.size() > 0) {
            params.putAll(filterParams);
        }
        mGetProjectAdminFilterModel.setParams(params);
        mGetProjectAdminFilterModel.setUrl(ApiUrls.getUrl("/mdprivate/user/getProjectAdmin"));
        mGetProjectAdminEngine = new NetworkRequest.Builder().entity(mGetProjectAdminFilterModel).
                cache().pageIndex(pageIndex).build();
    }

    /**
     * Only builds and stores the add request; its response parses to a Map whose count
     * onRequestSuccess checks.
     */
    final void setAddAdminEngine(String uId, int roleType) {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", uId);
        params.put("roleType", roleType + "");
        mAddAdminEngine = new NetworkRequest.Builder().clazz(Map.class).
                url(ApiUrls.getUrl("/company/add_admin")).
                params(params).build();
    }

    /**
     * Follows the same pattern as setAddAdminEngine, but roleType already arrives as a string.
     */
    final void setDeleteAdminEngine(String uId, String roleType) {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", uId);
        params.put("roleType", roleType);
        mDeleteAdminEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/company/delete_admin")).
                clazz(Map.class).params(params).build();
    }

    /**
     * uIds and status are sent as given.
     */
    final void setEditAdminApplyEngine(String uIds, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("u_ids", uIds);
        params.put("status", status);
        mEditAdminApplyEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/user/editProjectRoleStatus")).
                clazz(Map.class).params(params).build();
    }


    @Override
    public void onRequestSuccess(String url, Object result, int pageIndex) {
        super.onRequestSuccess(url, result, pageIndex);
        if (result != null) {
            // Responses are told apart by URL tag; a null request field is skipped, so only
            // requests built at least once can match.
            if (mEditAdminApplyEngine != null && url.equals(mEditAdminApplyEngine.getTag())) {
                Map<String, String> map = (Map<String, String>) result;
                // A change counts as successful only when the map's count is the string "1"; any
                // other value, or a missing key, shows the failure toast.
                if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                    Toastor.showSingletonToast(App.getContext(), R.string.set_success);
                    // Reloads the requests tab after a status change, whatever tab was showing.
                    filter3.performClick();
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.set_failed);
                }
            } else if (mDeleteAdminEngine != null && url.equals(mDeleteAdminEngine.getTag())) {
                Map<String, String> map = (Map<String, String>) result;
                if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                    Toastor.showSingletonToast(App.getContext(), R.string.set_success);
                    // Clicking the current tab's button runs onClick again, which reloads that
                    // list from page one.
                    switch (roleType) {
                        case ROLE_TYPE_ADMIN:
                            filter1.performClick();
                            break;
                        case ROLE_TYPE_BROADCAST:
                            filter2.performClick();
                            break;
                        case ROLE_TYPE_APPLY:
                            filter3.performClick();
                            break;
                    }
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.set_failed);
                }
            } else if (mAddAdminEngine != null && url.equals(mAddAdminEngine.getTag())) {
                Map<String, String> map = (Map<String, String>) result;
                if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                    Toastor.showSingletonToast(App.getContext(), R.string.set_success);
                    switch (roleType) {
                        case ROLE_TYPE_ADMIN:
                            filter1.performClick();
                            break;
                        case ROLE_TYPE_BROADCAST:
                            filter2.performClick();
                            break;
                        case ROLE_TYPE_APPLY:
                            filter3.performClick();
                            break;
                    }
                } else {
                    Toastor.showSingletonToast(App.getContext(), R.string.set_failed);
                }
            } else if (mGetProjectAdminEngine != null && url.equals(mGetProjectAdminEngine.getTag())) {
                // Page one ends the pull-to-refresh animation; later pages leave it alone.
                if (pageIndex == 1) {
                    mListView.onRefreshComplete();
                }
                if (result != null) {

                    admin = ((Admin) result);
                    // A first page replaces the list and adds the footer back if a previous short
                    // page removed it.
                    if (pageIndex == 1) {
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(footView);//添加一个"加载更多"脚布局
                        }
                        adminList.clear();
                    }
                    if (admin.users != null) {
                        // A page shorter than the page size is the last one, so the footer is
                        // removed; e.g. with a page size of 20, a reply of 7 users removes it,
                        // while 20 users keep it.
                        if (admin.users.size() < mGetProjectAdminFilterModel.getPageSize()) {
                            mListView.removeFooterView(footView);
                        }
                        adminList.addAll(admin.users);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    }


}
