/*
 * Hosts a department list and the member list of one department in a single container, switches
 * between the two, and offers a department operations menu and a search box. type records which
 * list is showing and decides what back and the operations menu do. STATUS_FILTER, read from the
 * intent, turns the screen into a department picker: it gets a different title, has no operations
 * menu, and reports a cancelled result when closed from the list. Search input, a return from the
 * edit or create screen, and a finished delete all end in a refresh of the department fragment.
 */
package com.lorbedor.app.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;

import java.util.HashMap;
import java.util.Map;

public class DepartManageActivity extends BaseActivity {

    /**
     * TYPE_* tells which fragment is shown, STATUS_* is the screen mode from the "status" extra,
     * and REQUEST_* are the request codes matched in onActivityResult.
     */
    public static final int TYPE_DEPARTMENT = 0;
    public static final int TYPE_MEMBER = 1;
    public static final int STATUS_FILTER = 300;
    public static final int REQUEST_DEPARTMENT = 101;
    public static final int REQUEST_MEMBER = 102;
    public static final int REQUEST_EDIT = 103;
    public static final int REQUEST_CREATE = 104;
    public static final int STATUS_NORMAL = 301;
    protected FragmentManager manager;
    protected WorkSitesFragment departFragment;
    protected MembersFragment memberFragment;
    protected int type = TYPE_DEPARTMENT;
    protected int status = STATUS_NORMAL;
    /**
     * Set once the options menu is inflated. isSearching decides whether query text changes
     * trigger a search.
     */
    MenuItem menu_depart_operate;
    boolean isSearching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_frg_body);
        // Without the extra, the screen opens in normal management mode.
        status = getIntent().getIntExtra("status", STATUS_NORMAL);
        manager = getSupportFragmentManager();
        initView();
        initViewData();
        setListener();
    }

    @Override
    public void initView() {
        initToolBar();
        // Both fragments go into the same container. The department fragment is added last, so it
        // sits on top until showFragment hides one of them.
        FragmentTransaction mTransaction = manager.beginTransaction();
        departFragment = WorkSitesFragment.newInstance(WorkSitesFragment.class, null, 1);
        memberFragment = MembersFragment.newInstance(MembersFragment.class, null, 1);
        mTransaction.add(R.id.body_activity, memberFragment);
        mTransaction.add(R.id.body_activity, departFragment);
        mTransaction.commit();
    }

    @Override
    public void initData() {
    }

    protected void initViewData() {
        if (status == STATUS_FILTER) {
            mToolbar.setTitle(R.string.select_department);
            // The picker mode is copied straight into the department fragment's status field.
            departFragment.status = status;
        } else {
            mToolbar.setTitle(R.string.department_manage);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * From the member list, back returns to the department list and clears the member data. From
     * the department list it closes the screen, and reports a cancel when the screen was opened as
     * a picker.
     */
    private void back() {
        if (type == TYPE_DEPARTMENT) {
            if (status == STATUS_FILTER) {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        } else {
            type = TYPE_DEPARTMENT;
            memberFragment.clearData();
            showFragment(type);
        }
    }

    private void showMenu() {
        //0.部门管理界面
        //1.联系人编辑界面
        switch (type) {
            // Each list dialog gets a listener built with this activity, so its choices can call
            // back into it.
            case TYPE_DEPARTMENT:
                //弹框包括：新建部门，设置关联群组
                String[] arr1 = {ResUtil.getStringRes(R.string.add_department),
                        ResUtil.getStringRes(R.string.set_department)};
                DialogUtil.showListDialog(context, null, arr1, new DepartOperateListener(this));
                break;
            case TYPE_MEMBER:
                //弹框包括，编辑部门,删除部门
                String[] arr2 = {ResUtil.getStringRes(R.string.edit_department),
                        ResUtil.getStringRes(R.string.delete_department)};
                DialogUtil.showListDialog(context, null, arr2, new MemberOperateListener(this));
                break;
        }
    }


    /**
     * A null or empty keyword removes the keywords parameter, so the refresh reloads the full
     * list.
     */
    final void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            departFragment.params.put("keywords", keyword);
            departFragment.refresh();
        } else {
            departFragment.params.remove("keywords");
            departFragment.refresh();
        }
    }

    /**
     * Updates type first so back and the menu follow the new view. commitAllowingStateLoss does
     * not throw if the activity state was already saved, and the title follows the shown list.
     */
    protected void showFragment(int type) {
        this.type = type;
        FragmentTransaction mTransaction = manager.beginTransaction();
        switch (type) {
            case TYPE_DEPARTMENT:
                mTransaction.hide(memberFragment).show(departFragment).commitAllowingStateLoss();
                mToolbar.setTitle(R.string.department_manage);
                break;
            case TYPE_MEMBER:
                mTransaction.hide(departFragment).show(memberFragment).commitAllowingStateLoss();
                // Member mode needs memberFragment.department to be set before this call, because
                // its name becomes the title.
                mToolbar.setTitle(memberFragment.department.departmentName);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DEPARTMENT:
                if (resultCode == Activity.RESULT_OK) {
                    // Stores the returned "set" extra on the department fragment's setting object.
                    departFragment.setting.isSetting = data.getStringExtra("set");
                }
                break;
            case REQUEST_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    // An edited department may have a new name or group, so the department list is
                    // shown again and reloaded.
                    showFragment(TYPE_DEPARTMENT);
                    departFragment.refresh();

                }
                break;
            case REQUEST_CREATE:
                if (resultCode == Activity.RESULT_OK) {
                    departFragment.refresh();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_depart_manage, menu);
        menu_depart_operate = menu.findItem(R.id.menu_depart_operate);
        // The operations item is hidden in picker mode, leaving only search.
        if (status == STATUS_FILTER) {
            menu.findItem(R.id.menu_depart_operate).setVisible(false);
        } else {
            menu.findItem(R.id.menu_depart_operate).setVisible(true);
        }

        //搜索开始
        MenuItem mSearchMenu = menu.findItem(R.id.menu_depart_search);
        if (mSearchMenu != null) {
            SearchView mSearchView = (SearchView) mSearchMenu.getActionView();
            if (mSearchView != null) {
                // A maximum width of Integer.MAX_VALUE lets the expanded search box take the whole
                // toolbar. IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to full-screen
                // text entry.
                mSearchView.setMaxWidth(Integer.MAX_VALUE);
                mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                AutoCompleteTextView searchPlate = (AutoCompleteTextView) mSearchView.findViewById(R.id.search_src_text);
                // Sets the search field's cursor drawable through TextView's private
                // mCursorDrawableRes field. If reflection fails, the error is logged and the
                // default cursor stays.
                try {
                    java.lang.reflect.Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                    mCursorDrawableRes.setAccessible(true);
                    mCursorDrawableRes.set(searchPlate, R.drawable.cursor);
                } catch (Exception e) {
                    L.e(e);
                }

                mSearchView.setOnSearchClickListener(new DepartSearchClickListener(this, searchPlate));
                mSearchView.setOnCloseListener(new DepartSearchCloseListener(this));
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String key) {
                        // Text changes only run a search while isSearching is true, so text
                        // updates outside an active search don't reload the list. Returning false
                        // keeps the SearchView's default handling.
                        if(isSearching){//开启后，改变状态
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
                back();
                break;
            case R.id.menu_depart_operate:
                showMenu();
                break;
        }
        // Every item is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the toolbar home button.
        back();
    }

    NetworkRequest mDelDepartmentEngine;

    /**
     * Deletes the department currently shown in the member view. Its ID goes under
     * "departmentsIDs" and is left out when empty.
     */
    final void setDelDepartmentEngine() {
        Map<String, String> argsMap = new HashMap<>();
        if (!TextUtils.isEmpty(memberFragment.department.departmentID)) {
            argsMap.put("departmentsIDs", memberFragment.department.departmentID);
        }
        mDelDepartmentEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/group/delDepartments"))
                .resultType(Map.class)
                .params(argsMap)
                .build();
    }

    @Override
    public void onRequestSuccess(String tag, Object data, int statusCode) {
        super.onRequestSuccess(tag, data, statusCode);

        if (mDelDepartmentEngine != null && tag.equals(mDelDepartmentEngine.getTag())) {
            Map<String, String> result = (Map<String, String>) data;
            // Only a String "count" of "1" counts as success. The department list is then shown
            // again and reloaded so the deleted department disappears from it.
            if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
                Toastor.showSingletonToast(App.getContext(), R.string.save_success);
                showFragment(0);
                departFragment.refresh();
            } else {
                Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
            }
        }

    }

}
