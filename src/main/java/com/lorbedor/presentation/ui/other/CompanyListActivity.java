/*
 * Screen that lists companies and lets the user pick one. Its arguments come from the launching
 * Intent through Bundler.inject. The injected presenter is asked in initData to load the
 * companies, using mShowMyCompany and mMyCompanyName, and passes the list back through
 * renderCompanies. A tap posts a CompanySelectEvent that carries mFromClass and mFromEntityId, so
 * listeners can tell which caller the pick is for, and then the screen closes.
 */
package com.lorbedor.presentation.ui.other;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.adapter.CompanyListAdapter;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.event.CompanySelectEvent;
import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import com.lorbedor.presentation.ui.other.view.ICompanyListView;

import butterknife.Bind;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.List;

import javax.inject.Inject;

public class CompanyListActivity extends BaseActivityV2 implements ICompanyListView {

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
    @Arg
    String mTitle;
    @Arg
    String mMyCompanyName;
    /**
     * Stays true unless the intent holds the key, because the Parser's into overwrites only keys
     * that are present.
     */
    @Arg
    boolean mShowMyCompany = true;

    @Override
    protected void initInjector() {
        DaggerOtherComponent.builder()
                .applicationComponent(getApplicationComponent())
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
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void setView() {
        // A null or empty mTitle falls back to the company_select string resource.
        setTitle(TextUtils.isEmpty(mTitle) ? util().res().getString(R.string.company_select) : mTitle);
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCompanyItemClickListener(new OnCompanyItemClickListener() {
            @Override
            public void onCompanyClick(int position, Company company) {
                // The event is posted before finishView, and it carries the caller's class and
                // entity id so each listener can keep only the picks meant for it.
                MDEventBus.getBus().post(new CompanySelectEvent(mFromClass, mFromEntityId, company));
                finishView();
            }
        });
    }

    @Override
    protected void initData() {
        // The two arguments decide how the presenter builds the list; the result comes back
        // through renderCompanies.
        mPresenter.initData(mShowMyCompany, mMyCompanyName);
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // The list is replaced on each call, and setHasTop(false) is applied after it.
        mAdapter.setCompanyList(companies);
        mAdapter.setHasTop(false);
    }
}
