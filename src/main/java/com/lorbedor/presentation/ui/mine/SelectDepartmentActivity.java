/*
 * Lists the departments of one company and returns the tapped one to the caller through setResult.
 * The Bundler fills mProjectId and mOutDataList from the launch intent; initData passes the id to
 * the presenter, and renderDepartments drops the excluded departments before showing the rest. The
 * adapter's first row stands for "no department", so list positions are offset by one when reading
 * its data. The result intent is always RESULT_OK; only the department extra differs.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.adapter.SelectDepartmentAdapter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectDepartmentView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * Picks one department of company mProjectId (the card of a new member). The choice goes back to
 * the caller as EXTRA_DEPARTMENT (a SelectDepartment; none for the "no department" row).
 * Departments in mOutDataList are left out.
 */
public class SelectDepartmentActivity extends BaseActivityV2 implements ISelectDepartmentView {

    /**
     * Result key read by the caller; the extra is absent when the first row was chosen.
     */
    public static final String EXTRA_DEPARTMENT = "department";

    /**
     * Filled by Bundler.inject.
     */
    String mProjectId;
    /**
     * May stay null when the caller passed no exclusions; in that case nothing is filtered out.
     */
    ArrayList<CompanyDepartment> mOutDataList;

    @Inject
    ISelectDepartmentPresenter mPresenter;

    RecyclerView mRecyclerView;
    private SelectDepartmentAdapter mAdapter;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Must run before initData, which reads mProjectId.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    protected void setView() {
        setTitle(R.string.select_department);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is replaced when renderDepartments arrives.
        mAdapter = new SelectDepartmentAdapter(new ArrayList<SelectDepartment>());
        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent();
                // Position 0 is the extra first row, so data index = position − 1: tapping
                // position 3 returns mDataList.get(2), and position 0 returns no extra.
                if (position > 0) {
                    data.putExtra(EXTRA_DEPARTMENT, mAdapter.mDataList.get(position - 1));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The answer arrives in renderDepartments.
        mPresenter.getDepartments(mProjectId);
    }

    @Override
    public void renderDepartments(ArrayList<SelectDepartment> departments) {
        if (mOutDataList != null) {
            // An explicit iterator lets remove() delete while looping; removing through the list
            // inside a for-each would throw ConcurrentModificationException.
            Iterator<SelectDepartment> iterator = departments.iterator();
            while (iterator.hasNext()) {
                SelectDepartment department = iterator.next();
                for (CompanyDepartment out : mOutDataList) {
                    // Matching is by id with equals; excluded entries with a null department_id
                    // never match. Example: departments A, B, C with B excluded leave A, C.
                    if (out.department_id != null && out.department_id.equals(department.departmentId)) {
                        // Once a department is removed, the break stops checking it against the
                        // other excluded entries.
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        // The filtered list is the same list object the presenter passed in, now modified in
        // place.
        mAdapter.mDataList = departments;
        mAdapter.notifyDataSetChanged();
    }
}
