/*
 * Lists the user's organisations and opens AddressBookActivity's organisation page for the one
 * tapped. initData asks the presenter for the organisations, and the list comes back through
 * renderCompanies. The adapter built in setView reads the same mCompanies list, so it must exist
 * before renderCompanies runs.
 */
package com.lorbedor.presentation.ui.addressbook;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.adapter.CompanyAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookApplicationPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyListView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The address book opened as an app of the workbench: the user's organisations, each opening its
 * address book page. isHrVisiable: opened from the HR suite.
 */
@RequireBundler
public class AddressBookApplicationActivity extends BaseActivityV2 implements ICompanyListView {

    @Arg
    boolean isHrVisiable;

    @Inject
    IAddressBookApplicationPresenter mPresenter;

    /**
     * Shared by reference with the adapter; renderCompanies changes its contents in place rather
     * than replacing it, otherwise the adapter would keep showing the old list.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    private CompanyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initInjector() {
        // Dagger sets mPresenter here, which bindPresenter later hands to the base class.
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.address_book);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list instance, so later changes to mCompanies only need a
        // notify call.
        mAdapter = new CompanyAdapter(this, mCompanies);
        mAdapter.setOnCompanyItemClickListener(new OnCompanyItemClickListener() {
            @Override
            public void onCompanyClick(int position, Company company) {
                // Each tap starts a new AddressBookActivity on the organisation page, passing the
                // tapped company as mCompany.
                Bundler.addressBookActivity(AddressBookActivity.PAGE_COMPANY).mCompany(company).start(AddressBookApplicationActivity.this);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // The list is replaced, not appended to; companies must be non-null because addAll throws
        // on null.
        mCompanies.clear();
        mCompanies.addAll(companies);
        // The whole list is redrawn, since both size and order may have changed.
        mAdapter.notifyDataSetChanged();
    }
}
