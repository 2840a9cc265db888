/*
 * Lists the user's companies as a single-choice list. initInjector fills mProjectId from the
 * arguments and then the presenter. setView builds the list. initData asks the presenter for
 * companies, and the presenter hands them back through renderCompanies, which ticks the one
 * matching mProjectId. Taps and renderCompanies both write isSelected on the objects in
 * mCompanies, which getSelectedCompany reads. renderCompanies uses mAdapter and mTvEmpty, so it
 * relies on setView having run first.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectCaompanyAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectCompanyView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The user's organizations, the current one (mProjectId) ticked; a tap ticks another, which the
 * host reads through getSelectedCompany.
 */
public class SelectCompanyFragment extends BaseFragmentV2 implements ISelectCompanyView {

    @Inject
    ISelectCompanyPresenter mPresenter;

    @Arg
    String mProjectId;

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private SelectCaompanyAdapter mAdapter;
    private final List<Company> mCompanies = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Arguments are copied into mProjectId before Dagger runs, so the field is set by the time
        // the presenter can call back.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ws_search_list;
    }

    /**
     * Returns the first ticked company, or null when the list is empty or no id matched mProjectId
     * and nothing was tapped.
     */
    public Company getSelectedCompany() {
        for (Company company : mCompanies) {
            if (company.isSelected) {
                return company;
            }
        }
        return null;
    }

    @Override
    protected void setView() {
        // The shared search-list layout has a search box that this screen does not use.
        mView.findViewById(R.id.et_search).setVisibility(View.GONE);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectCaompanyAdapter();
        mAdapter.setOnCompanyItemClickListener(new OnCompanyItemClickListener() {
            @Override
            public void onCompanyClick(int position, Company company) {
                // Compares by identity, so only the tapped object stays ticked: with three
                // companies, tapping the second leaves only the second true.
                for (Company item : mCompanies) {
                    item.isSelected = item == company;
                }
                // A full refresh, since both the old and the new ticked rows change.
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // Cleared first, so a second render replaces the list instead of adding duplicates.
        mCompanies.clear();
        if (companies != null) {
            for (Company company : companies) {
                // A company with a null id is never ticked, and a null mProjectId ticks none.
                // Example: with mProjectId "p1" and ids p1 and p2, only the first is ticked.
                company.isSelected = company.companyId != null && company.companyId.equals(mProjectId);
                mCompanies.add(company);
            }
        }
        mAdapter.setCompanyList(mCompanies);
        // A null or empty result shows the empty text.
        mTvEmpty.setVisibility(mCompanies.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
