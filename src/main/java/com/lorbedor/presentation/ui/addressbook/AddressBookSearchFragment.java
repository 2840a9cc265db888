/*
 * Shows contact search results in a list and sends each tap either into the host's selection or to
 * that contact's detail screen. initInjector runs the Dagger component and then Bundler.inject,
 * which fills mSearchPresenter and mSelectType before the view is set up. initData opens the
 * search bar. Debounced or submitted text goes to the presenter's search, and renderContacts
 * replaces the shown results. mContacts is the one list the ContactAdapter was built on, so it is
 * cleared and refilled in place rather than replaced.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.adapter.ContactAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressbookSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The address book search: the host's search bar opens with it; the contacts found open their
 * cards or, in the member picker (mSelectType), are picked.
 */
public class AddressBookSearchFragment extends BaseAddressBookFragment implements IMyContactView {

    @Arg
    int mSelectType;

    @Inject
    IAddressbookSearchPresenter mSearchPresenter;

    private TextView mTvEmpty;
    /**
     * Final and held by mAdapter: it must be changed in place, or the adapter would keep showing
     * the old list.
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
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mSearchPresenter;
    }

    @Override
    public boolean jumpWhenSearch() {
        return false;
    }

    @Override
    public boolean setSearchStatus() {
        return true;
    }

    @Override
    protected void setView() {
        // Pull-to-refresh is turned off; rows change only through searching.
        mView.findViewById(R.id.refresh_layout).setEnabled(false);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.search_no_result);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactAdapter(getContext(), mContacts, false);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                // With a select host, the tap goes to selectContact. checkContactList then runs
                // again over the shown list and the adapter redraws, so the row's state follows
                // the selection. With no host, the contact's detail screen opens by contactId.
                if (getSelectHost() != null) {
                    selectContact(contact, null);
                    checkContactList(mContacts);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Bundler.contactDetailActivity(contact.contactId).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The search bar opens as soon as data loading starts, so the page starts in search mode.
        showSearch(getString(R.string.search));
    }

    /**
     * Debounced typing and an explicit submit both run the same presenter search.
     */
    @Override
    public void onSearchTextDebounceSubmit(String text) {
        mSearchPresenter.search(text);
    }

    @Override
    public void onSearchTextSubmit(String text) {
        mSearchPresenter.search(text);
    }

    @Override
    public void onSearchClearOrClose() {
        // Passing a fresh empty list clears the rows and shows the no-result text.
        renderContacts(new ArrayList<Contact>());
    }

    @Override
    public void renderContacts(List<Contact> contacts) {
        // Copies into the existing list instead of reassigning it, because mAdapter holds this
        // list.
        mContacts.clear();
        mContacts.addAll(contacts);
        // The check runs before notifyDataSetChanged, so the rows are drawn with their marks
        // already set.
        checkContactList(mContacts);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
