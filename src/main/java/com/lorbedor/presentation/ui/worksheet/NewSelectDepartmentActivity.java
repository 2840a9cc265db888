package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectFilterDepartment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

/**
 * The department picker of a company (mProjectId). The departments are listed by a
 * NewSelectDepartmentFragment; the screen that opened the picker names itself (mClass + mRowId)
 * and gets the picked departments back as an EventDepartSelected (record fields, the H5 bridge)
 * and an EventSelectFilterDepartment (filters). A single picker ends with the first pick (the
 * fragment hands it to onDepartmentsSelected); a multiple one ends with the confirm button.
 * Unless mHideSelectCurrentDepartment, the dynamic value "the current user's departments" can be
 * picked too (filters use it).
 */
@RequireBundler
public class NewSelectDepartmentActivity extends BaseActivityV2 {

    /** The id a filter stores for "the departments of the current user". */
    public static final String CURRENT_USER_DEPARTMENTS_ID = "user-departments";

    @Arg
    String mProjectId;
    @Arg
    Class mClass;
    @Arg
    String mRowId;
    @Arg
    boolean isMulitipleSelect;
    @Arg
    ArrayList<SelectDepartment> mSelectedDepartMents;
    @Arg
    boolean mShowAllGroupDepartment;
    @Arg
    boolean mHideSelectCurrentDepartment;
    @Arg
    WorksheetTemplateControl mControl;

    private NewSelectDepartmentFragment mFragment;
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
        setTitle(mControl != null && !TextUtils.isEmpty(mControl.mControlName)
                ? mControl.mControlName : getString(R.string.select_department));

        TextView currentDepartment = mRootView.findViewById(R.id.tv_current_user_department);
        currentDepartment.setVisibility(mHideSelectCurrentDepartment ? View.GONE : View.VISIBLE);
        currentDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDepartment department = new SelectDepartment();
                department.departmentId = CURRENT_USER_DEPARTMENTS_ID;
                department.departmentName = getString(R.string.current_user_department);
                ArrayList<SelectDepartment> departments = new ArrayList<>();
                departments.add(department);
                onDepartmentsSelected(departments);
            }
        });

        View selectBar = mRootView.findViewById(R.id.ll_select_bar);
        selectBar.setVisibility(isMulitipleSelect ? View.VISIBLE : View.GONE);
        Button confirm = mRootView.findViewById(R.id.btn_confirm);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDepartmentsSelected(mFragment != null ? mFragment.getSelectedDepartments() : null);
            }
        });

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (current instanceof NewSelectDepartmentFragment) {
            mFragment = (NewSelectDepartmentFragment) current;
        } else {
            mFragment = Bundler.newSelectDepartmentFragment(mProjectId, isMulitipleSelect,
                    mSelectedDepartMents, mShowAllGroupDepartment, null).create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Hands the picked departments to the screen that opened the picker and closes it. An empty
     * list (everything unticked) is handed on too, so the opener clears its value.
     */
    public void onDepartmentsSelected(ArrayList<SelectDepartment> departments) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        ArrayList<SelectDepartment> result = departments != null ? departments : new ArrayList<SelectDepartment>();
        MDEventBus.getBus().post(new EventDepartSelected(mClass, mRowId, result));
        MDEventBus.getBus().post(new EventSelectFilterDepartment(mClass, result));
        finish();
    }
}
