/*
 * Shows the user's companies in a vertical list and opens the address book on the company that is
 * tapped. Dagger injects the presenter in initInjector, and setView builds the list over
 * mCompanies. initData asks the presenter for the companies, and the presenter answers through
 * renderCompanies, which replaces the list contents. The adapter holds the same list instance as
 * mCompanies, so the list is refilled in place rather than reassigned.
 */
package com.lorbedor.presentation.ui.addressbook;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.adapter.CompanyAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IChooseCompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyListView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's organisations; the one chosen opens its address book page.
 */
@RequireBundler
public class ChooseCompanyActivity extends BaseActivityV2 implements ICompanyListView {

    @Inject
    IChooseCompanyPresenter mChooseCompanyPresenter;

    /**
     * Final because the adapter is built over this very list; assigning a new list would leave the
     * adapter showing the old one.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    private CompanyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initInjector() {
        // mChooseCompanyPresenter stays null until this injection runs, and bindPresenter and
        // initData both use it.
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mChooseCompanyPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.choose_company);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyAdapter(this, mCompanies);
        mAdapter.setOnCompanyItemClickListener(new OnCompanyItemClickListener() {
            @Override
            public void onCompanyClick(int position, Company company) {
                // Opens the address book on its company page with the tapped company; position is
                // not used.
                Bundler.addressBookActivity(AddressBookActivity.PAGE_COMPANY).mCompany(company).start(ChooseCompanyActivity.this);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mChooseCompanyPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // Clearing and then adding keeps the same list instance the adapter holds. A null
        // companies argument would make addAll throw.
        mCompanies.clear();
        mCompanies.addAll(companies);
        mAdapter.notifyDataSetChanged();
    }
}
