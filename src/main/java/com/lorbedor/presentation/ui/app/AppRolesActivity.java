/*
 * Lists an app's roles in a RecyclerView and asks the presenter for three things: the roles, the
 * member visibility status and, for admins only, the pending applications. Each render callback
 * stores its result in a field and passes it to the AppRoleAdapter. The apply row and the
 * hide-member menu item hand those stored values to the screens they open. isAdmin decides admin
 * status from the launch arguments, and debug mode always forces it to false.
 */
package com.lorbedor.presentation.ui.app;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.AppRoleAdapter;
import com.lorbedor.presentation.ui.app.presenter.IAppRolesPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRolesView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The roles of an app (opened from the app's menu). Its admins also see the applications to join
 * (the apply row opens AppApplyRoleManagerActivity) and may set whether members see each other.
 */
@RequireBundler
public class AppRolesActivity extends BaseActivityV2 implements IAppRolesView {

    /**
     * Launch arguments, filled from the starting intent by Bundler.inject in initInjector.
     */
    @Arg
    AppDetailData mAppDetailData;
    @Arg
    String mAppId;
    @Arg
    String mProjectId;
    /**
     * The user is trying the app out as a role (role debug mode); the roles are shown, nothing
     * is managed.
     */
    @Arg
    @Required(false)
    boolean mIsDebugIng;

    /**
     * Set by Dagger in initInjector, after the launch arguments have been filled.
     */
    @Inject
    IAppRolesPresenter mPresenter;

    private AppRoleAdapter mAdapter;
    /**
     * Both lists start empty, so the apply row passes empty lists rather than null if it is
     * clicked before the presenter answers.
     */
    private ArrayList<AppRole> mRoles = new ArrayList<>();
    private ArrayList<AppApprovalRole> mApplyList = new ArrayList<>();
    /**
     * True when members are hidden from each other. It is passed to the hide setting screen as the
     * current value.
     */
    private boolean mHideMember;

    @Override
    protected void initInjector() {
        // Fills the @Arg fields that isAdmin reads. Until then mAppDetailData is null and isAdmin
        // returns false.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    /**
     * permissionType 100 is an admin of the app, 200 its owner.
     */
    private boolean isAdmin() {
        return !mIsDebugIng && mAppDetailData != null && (mAppDetailData.permissionType == 100 || mAppDetailData.permissionType == 200);
    }

    @Override
    protected void setView() {
        setTitle(R.string.app_roles);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The admin flag is read only once here, so the adapter's admin view stays fixed for the
        // life of this adapter.
        mAdapter = new AppRoleAdapter(getCurUserIdSafe(), isAdmin(), getString(R.string.app_roles_admin_tips));
        mAdapter.setOnRoleActionListener(new AppRoleAdapter.OnRoleActionListener() {
            @Override
            public void onApplyClick() {
                // Passes the lists as they were last rendered, so the manager screen gets the same
                // roles and applications this screen shows.
                Bundler.appApplyRoleManagerActivity(mAppId, mApplyList, mRoles).start(AppRolesActivity.this);
            }
        });
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private String getCurUserIdSafe() {
        return getApplicationComponent().globalEntity().getCurUserId();
    }

    @Override
    protected void initData() {
        // The requests are independent of each other, and each answer arrives through its own
        // render method.
        mPresenter.getAppRoles(mAppId);
        mPresenter.getMemberStatus(mAppId);
        if (isAdmin()) {
            mPresenter.getAppApplyList(mAppId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the applications, whose state may have changed.
        if (isAdmin()) {
            mPresenter.getAppApplyList(mAppId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only admins get the hide setting item, so the branch in onOptionsItemSelected can only
        // be reached by them.
        if (isAdmin()) {
            menu.add(Menu.NONE, R.id.menu_app_role_member_hide, Menu.NONE, R.string.app_role_member_hide_setting);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_app_role_member_hide) {
            Bundler.appRoleMemberHideSettingActivity(mAppId, mHideMember, mAppDetailData).start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void renderRoles(ArrayList<AppRole> roles) {
        // The list is kept so the apply row can launch with it, as well as being shown.
        mRoles = roles;
        mAdapter.setDataList(roles);
    }

    @Override
    public void renderApplyList(ArrayList<AppApprovalRole> applyList) {
        mApplyList = applyList;
        mAdapter.setApprovalDataList(applyList);
    }

    @Override
    public void renderMemberStatus(int status) {
        // Status 1 lets members see the others; anything else hides them.
        mHideMember = status != 1;
        // The adapter receives the raw status, not the derived mHideMember flag.
        mAdapter.setMemberStatus(status);
    }
}
