package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectProjectRoles;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;

/**
 * Picks organization roles (for a role field, a quick filter or a web page): the company's roles
 * listed and searched by SelectProjectRoleFragment; the picked ones go to the opener (mClass,
 * mEventBusId) as EventSelectProjectRoles. A single pick ends at once; several are confirmed with
 * the button.
 */
public class SelectProjectRoleActivity extends BaseActivityV2 {

    String mCompanyId;
    boolean isMulitipleSelect;
    Class mClass;
    String mEventBusId;
    /** The roles chosen so far. */
    ArrayList<ProjectRole> mSelectRolesList;
    /** When set, only these roles may be chosen. */
    ArrayList<String> mFilterRolesIds;
    boolean isShowCurrentRoleSelect;

    private SelectProjectRoleFragment mFragment;
    private boolean mFinished;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_select_department;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_select_roles);
        mRootView.findViewById(R.id.tv_current_user_department).setVisibility(View.GONE);
        mRootView.findViewById(R.id.ll_select_bar).setVisibility(isMulitipleSelect ? View.VISIBLE : View.GONE);
        Button confirm = mRootView.findViewById(R.id.btn_confirm);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> onRolesSelected(mFragment != null ? mFragment.getSelectedRoles() : null));
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (current instanceof SelectProjectRoleFragment) {
            mFragment = (SelectProjectRoleFragment) current;
        } else {
            mFragment = Bundler.selectProjectRoleFragment(mCompanyId, isMulitipleSelect, isShowCurrentRoleSelect).create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    /** The roles chosen before the picker opened, for the list to mark. */
    public ArrayList<ProjectRole> getSelectRolesList() {
        return mSelectRolesList;
    }

    /** When set, only these roles may be chosen. */
    public ArrayList<String> getFilterRolesIds() {
        return mFilterRolesIds;
    }

    /**
     * Hands the picked roles to the opener and closes; an empty list clears the opener's value.
     */
    public void onRolesSelected(ArrayList<ProjectRole> roles) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        MDEventBus.getBus().post(new EventSelectProjectRoles(mClass, mEventBusId, roles != null ? roles : new ArrayList<ProjectRole>()));
        finish();
    }
}
