/*
 * Lists the filter choices for the contact list and passes the chosen one to the hosting activity.
 * initData asks the presenter for the user's organisations, which arrive in renderCompanies and
 * refill the list the adapter displays. One ContactFilter instance is shared by the adapter, which
 * uses it to mark the current choice, and by every onFilterChanged call. Each click therefore
 * changes that same object rather than creating a new one.
 */
package com.lorbedor.presentation.ui.addressbook;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.adapter.ContactFilterAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactFilterPresenter;
import com.lorbedor.presentation.ui.addressbook.model.ContactFilter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactFilterView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The filter list of the contacts page (all / friends / one organisation). The chosen filter goes
 * to the hosting screen when it listens (OnFilterChangedListener).
 */
public class MyContactFilterFragment extends BaseAddressBookFragment implements IMyContactFilterView {

    /**
     * The screen that shows the filtered contacts.
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(ContactFilter filter);
    }

    @Inject
    IMyContactFilterPresenter mFilterPresenter;

    /**
     * The adapter was given this very list, so it is refilled in place instead of being replaced.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    private final ContactFilter mContactFilter = new ContactFilter();
    private ContactFilterAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mFilterPresenter;
    }

    @Override
    protected void setView() {
        // Starts on friends, the same default MyContactFragment uses, so the marked choice matches
        // the list shown.
        mContactFilter.setType(ContactFilter.Type.FRIEND);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactFilterAdapter(getContext(), mCompanies, mContactFilter);
        mAdapter.setFilterItemClickListener(new ContactFilterAdapter.OnFilterItemClickListener() {
            @Override
            public void onFilterClick(int type, Company company) {
                mContactFilter.setType(type);
                mContactFilter.setCompany(company);
                // Redraws every row so the old choice loses its mark and the new one gains it.
                mAdapter.notifyDataSetChanged();
                // Only the activity is checked; a parent fragment implementing the listener is not
                // reached.
                if (getActivity() instanceof OnFilterChangedListener) {
                    ((OnFilterChangedListener) getActivity()).onFilterChanged(mContactFilter);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mFilterPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        mCompanies.clear();
        mCompanies.addAll(companies);
        // Needs mAdapter from setView, so companies must not arrive before the view is set up.
        mAdapter.notifyDataSetChanged();
    }
}
