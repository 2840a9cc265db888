/*
 * Shows the members of one department of an organisation in a refreshable list. initInjector sets
 * the presenter and the @Arg fields mCompanyId, mDepartment and mSelectMode. initData asks the
 * presenter for the department's contacts, and the presenter answers through renderContacts,
 * showLoading and hideLoading. The adapter reads the same mContacts list that the fragment
 * refills, so each change is followed by notifyDataSetChanged. In select mode a tap goes to the
 * base class's selectContact instead of opening the contact's detail page.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.addressbook.adapter.ContactAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The members of one department of an organisation. A tap opens the card or, in the member
 * picker, picks the member.
 */
public class DepartmentContactFragment extends BaseAddressBookFragment implements IMyContactView {

    /**
     * Organisation id, passed to the presenter together with the department name.
     */
    @Arg
    String mCompanyId;
    @Arg
    SelectDepartment mDepartment;
    /**
     * Checked with isSelect on each tap; it stays 0 unless the arguments hold a value for it.
     */
    @Arg
    int mSelectMode;

    @Inject
    IDepartmentContactPresenter mDepartmentContactPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * Final and handed once to the adapter, so it is refilled in place; a new list would not reach
     * the adapter.
     */
    private final List<Contact> mContacts = new ArrayList<>();
    private ContactAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        // Fills the @Arg fields from the fragment arguments, after Dagger has set the presenter.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mDepartmentContactPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_contact);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactAdapter(getContext(), mContacts, true);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                // After selectContact changes the selection, checkContactList runs over the whole
                // list and the adapter redraws every row.
                if (isSelect(mSelectMode)) {
                    selectContact(contact, null);
                    checkContactList(mContacts);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Outside select mode, the tap opens the contact's detail page by its
                    // contactId.
                    Bundler.contactDetailActivity(contact.contactId).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads the same department through initData.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // With no department argument nothing is requested, so the list stays empty.
        if (mDepartment != null) {
            mDepartmentContactPresenter.getDepartmentContacts(mCompanyId, mDepartment.departmentName);
        }
    }

    @Override
    public void renderContacts(List<Contact> contacts) {
        mContacts.clear();
        mContacts.addAll(contacts);
        // Runs before the redraw, so the rows reflect the current selection against the new data.
        checkContactList(mContacts);
        mAdapter.notifyDataSetChanged();
        // The empty text is shown only when the presenter returned no contacts.
        mTvEmpty.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }
}
