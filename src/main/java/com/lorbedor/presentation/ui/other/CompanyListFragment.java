/*
 * Fragment form of the company picker. Unlike the activity, it takes the company list ready-made
 * in its arguments, and initData hands that list straight to the adapter, while renderCompanies
 * does nothing, so presenter results never reach the screen. A tap posts a CompanySelectEvent with
 * the caller's class and entity id and does not close or remove the fragment.
 */
package com.lorbedor.presentation.ui.other;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.adapter.CompanyListAdapter;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.event.CompanySelectEvent;
import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import com.lorbedor.presentation.ui.other.view.ICompanyListView;

import butterknife.Bind;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CompanyListFragment extends BaseFragmentV2 implements ICompanyListView {
    @Bind(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CompanyListAdapter mAdapter;
    @Inject
    ICompanyListPresenter mPresenter;

    @Arg
    Class mFromClass;
    @Arg
    String mFromEntityId;
    /**
     * Filled from the arguments' parcelable list; it stays null when the creator never set it.
     */
    @Arg
    ArrayList<Company> companies;

    @Override
    protected void initInjector() {
        DaggerOtherComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_company;
    }

    @Override
    protected void setView() {
        // The refresh layout is disabled, and rows are laid out in a vertical list using the host
        // activity as context.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CompanyListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCompanyItemClickListener(new OnCompanyItemClickListener() {
            @Override
            public void onCompanyClick(int position, Company company) {
                // Unlike the activity version, nothing is finished after posting, so the host
                // decides what happens next.
                MDEventBus.getBus().post(new CompanySelectEvent(mFromClass, mFromEntityId, company));
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the list taken from the arguments directly, with no presenter call.
        mAdapter.setCompanyList(companies);
        mAdapter.setHasTop(false);
    }

    /**
     * Left empty, so a list delivered through the view interface is not shown.
     */
    @Override
    public void renderCompanies(List<Company> companies) {

    }
}
