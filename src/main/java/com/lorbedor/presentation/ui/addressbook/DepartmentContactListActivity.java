/*
 * Screen listing the members of one department in a refreshable list; it is opened with the
 * department and an organisation id as launch arguments. After injection, the title comes from the
 * department's display name. initData asks the presenter for the department's contacts by name,
 * and the presenter replies through renderContacts, showLoading and hideLoading. The adapter
 * shares the mContacts list, which is refilled in place and followed by notifyDataSetChanged.
 * There is no select mode: every tap opens the contact's detail page.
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
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactListPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The members of one department (mDepartment of the organisation mProjectId); a tap opens the
 * member's card.
 */
@RequireBundler
public class DepartmentContactListActivity extends BaseActivityV2 implements IMyContactView {

    @Arg
    SelectDepartment mDepartment;
    /**
     * Passed to the presenter as the organisation of the department.
     */
    @Arg
    String mProjectId;

    @Inject
    IDepartmentContactListPresenter mPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * Handed once to the adapter, so it must be cleared and refilled rather than replaced.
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
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        // Reads mDepartment and mProjectId from the launch intent, after Dagger has set
        // mPresenter.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // A missing department gives an empty title instead of dereferencing null.
        setTitle(mDepartment != null ? mDepartment.getDepartmentShowName(false) : "");
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mTvEmpty = mRootView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_contact);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(this, mContacts, true);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                // Opens the tapped contact's detail page by its contactId.
                Bundler.contactDetailActivity(contact.contactId).start(DepartmentContactListActivity.this);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // With no department, no request is made and the list stays empty.
        if (mDepartment != null) {
            mPresenter.getDepartmentContacts(mProjectId, mDepartment.departmentName);
        }
    }

    @Override
    public void renderContacts(List<Contact> contacts) {
        mContacts.clear();
        mContacts.addAll(contacts);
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
