/*
 * Loads the user's contacts through the presenter and shows those that match the current search
 * text. The presenter answers in renderContacts, which keeps the full result in mAllContacts.
 * showFiltered then copies the matching contacts into mShownContacts, the list the adapter
 * displays, so typing in the search bar filters locally without a new load. A new ContactFilter, a
 * pull to refresh or an UpdateMyContactEvent reloads from the presenter. The fragment stays
 * registered on the event bus from setView until onDestroyView.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.UpdateMyContactEvent;
import com.lorbedor.presentation.ui.addressbook.adapter.ContactAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactPresenter;
import com.lorbedor.presentation.ui.addressbook.model.ContactFilter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The user's contacts (friends by default, see setFilter) by initial, filtered in place by the
 * host's search bar. A tap opens the card, or picks the contact in the member picker.
 */
public class MyContactFragment extends BaseAddressBookFragment implements IMyContactView {

    @Arg
    int mSelectMode;

    @Inject
    IMyContactPresenter mMyContactPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private final List<Contact> mAllContacts = new ArrayList<>();
    private final List<Contact> mShownContacts = new ArrayList<>();
    private ContactAdapter mAdapter;
    /**
     * Set by the field initialiser, so a filter exists before setFilter or initData run.
     */
    private ContactFilter mFilter = defaultFilter();
    /**
     * Null or empty means no search, and every loaded contact is shown.
     */
    private String mKeyWords;

    private static ContactFilter defaultFilter() {
        ContactFilter filter = new ContactFilter();
        filter.setType(ContactFilter.Type.FRIEND);
        return filter;
    }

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
        return mMyContactPresenter;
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
        // Paired with the unregister in onDestroyView; greenrobot EventBus rejects a second
        // register of the same subscriber, so the two calls must stay paired.
        MDEventBus.getBus().register(this);
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_contact);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContactAdapter(getContext(), mShownContacts, true);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                if (isSelect(mSelectMode)) {
                    // After picking, checkContactList runs over the shown list again and the rows
                    // are redrawn, so the choice appears at once.
                    selectContact(contact, null);
                    checkContactList(mShownContacts);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Bundler.contactDetailActivity(contact.contactId).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh and the update event pass true; the first load and a filter
                // change pass false.
                mMyContactPresenter.getContacts(mFilter, true);
            }
        });
    }

    @Override
    protected void initData() {
        mMyContactPresenter.getContacts(mFilter, false);
    }

    /**
     * Shows the contacts the filter names (friends, one organisation, all).
     */
    public void setFilter(ContactFilter filter) {
        // A null filter falls back to friends.
        mFilter = filter != null ? filter : defaultFilter();
        // Before injection there is no presenter, so the filter is only stored and initData loads
        // with it later.
        if (mMyContactPresenter != null) {
            mMyContactPresenter.getContacts(mFilter, false);
        }
    }

    @Override
    public void renderContacts(List<Contact> contacts) {
        mAllContacts.clear();
        mAllContacts.addAll(contacts);
        showFiltered();
    }

    private void showFiltered() {
        mShownContacts.clear();
        for (Contact contact : mAllContacts) {
            // Example: with mKeyWords "ann", a contact named "Joanna" is kept, while one named
            // "Bob" with no matching email or number is dropped.
            if (TextUtils.isEmpty(mKeyWords) || matches(contact, mKeyWords)) {
                mShownContacts.add(contact);
            }
        }
        checkContactList(mShownContacts);
        mAdapter.notifyDataSetChanged();
        // The empty label covers both an empty load and a search with no hits.
        mTvEmpty.setVisibility(mShownContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean matches(Contact contact, String keyWords) {
        // Name and email are compared case-insensitively, but the phone number is compared
        // unchanged. Null fields never match, and && binds before ||, so each field is checked
        // with its own null test.
        String k = keyWords.toLowerCase();
        return contact.fullName != null && contact.fullName.toLowerCase().contains(k)
                || contact.email != null && contact.email.toLowerCase().contains(k)
                || contact.mobilePhone != null && contact.mobilePhone.contains(k);
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Filters the cached contacts only; nothing is reloaded.
        mKeyWords = text;
        showFiltered();
    }

    @Override
    public void onSearchClearOrClose() {
        mKeyWords = null;
        showFiltered();
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onUpdateMyContact(UpdateMyContactEvent event) {
        // Reloads with the filter in use, so an outside change to contacts shows without leaving
        // the screen.
        mMyContactPresenter.getContacts(mFilter, true);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, so no event reaches a fragment whose views are gone.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
