/*
 * Shows the user's companies as cards in a RecyclerView, with a label for the empty case.
 * initInjector fills mPresenter, setView builds the list around an empty adapter, and initData
 * asks the presenter to load. Each renderCompanies call then replaces the adapter's list and
 * re-checks the empty label. mPresenter has to be injected before setView runs, because the
 * adapter is built with the presenter's current user name.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.adapter.CompanyCardAdapter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyNetworkPresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyNetworkView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The companies (networks) the user belongs to, one card each (Me tab → company row, the home
 * screen's company switch): the stored list at once, then the server's.
 */
public class CompanyNetworkActivity extends BaseActivityV2 implements ICompanyNetworkView {

    @Inject
    ICompanyNetworkPresenter mPresenter;

    RecyclerView mRecyclerView;
    TextView mTvEmpty;

    private CompanyCardAdapter mAdapter;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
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
        return R.layout.activity_company_network;
    }

    @Override
    protected void setView() {
        setTitle(R.string.company_network_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the view exists before any data arrives; the
        // user name is given only here, at construction.
        mAdapter = new CompanyCardAdapter(this, new ArrayList<Company>(), mPresenter.getCurUserName());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // A null list is turned into an empty one rather than passed to the adapter.
        mAdapter.setCompanyList(companies == null ? new ArrayList<Company>() : companies);
        // The label follows the adapter's own emptiness, not the argument. For example, a null or
        // zero-size list shows the label, and three companies hide it.
        mTvEmpty.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
