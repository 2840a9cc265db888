/*
 * Lists the portal users of one app so they can be picked or viewed, reloading them on pull-down,
 * on a debounced search, and when the list is scrolled to its end. Every request goes through
 * mPresenter.getPortalUsers(mAppId, mKeyWords, loadMore). The answer comes back through
 * renderPortalUsers, which replaces the whole list and sets mHasMore. mKeyWords is the filter
 * shared by search, refresh and paging, while mHasMore gates paging so only one load-more request
 * is sent per rendered result. A tap passes the contact to the base class's selectContact when
 * mSelectMode is a select mode, and otherwise opens the contact's detail screen for mAppId.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.adapter.SelectExternalPortUserAdapter;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ISelectExternalPortalUserView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The portal users of an app (mAppId) for external-user member fields: searched from the host's
 * search bar, loaded page by page, picked in the member picker (or their cards opened).
 */
public class SelectExternalPortalUserFragment extends BaseAddressBookFragment implements ISelectExternalPortalUserView {

    /**
     * Filled from the fragment arguments by Bundler.inject, and package-visible because the
     * generated Parser assigns it directly. Through isSelect it decides what a tap on a row does.
     */
    @Arg
    int mSelectMode;
    @Arg
    String mAppId;

    /**
     * Set by SelectExternalPortalUserFragment_MembersInjector, so it cannot be private.
     */
    @Inject
    ISelectExternalPortalUserPresenter mPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * The adapter is built over this same list, so the list is only changed in place, and each
     * change is followed by a notify call.
     */
    private final ArrayList<Contact> mUsers = new ArrayList<>();
    private SelectExternalPortUserAdapter mAdapter;
    /**
     * Current search filter, where null means unfiltered. Refresh and paging reuse it so they stay
     * on the same results.
     */
    private String mKeyWords;
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter, then the @Arg fields from the arguments; the listeners in setView and
        // the call in initData read both.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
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
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_member_to_select);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectExternalPortUserAdapter(mUsers);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                // In select mode the tapped contact goes to the base class, then checkContactList
                // re-applies the selection to every loaded user and all rows are redrawn.
                if (isSelect(mSelectMode)) {
                    selectContact(contact, null);
                    checkContactList(mUsers);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Bundler.contactDetailActivity(contact.contactId).appId(mAppId).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 skips upward scrolls and the dy of 0 that RecyclerView reports after a
                // layout. Example: with 20 users the request fires once the row at index 19 is
                // visible during a downward scroll.
                if (dy > 0 && mHasMore && layoutManager.findLastVisibleItemPosition() >= mUsers.size() - 1) {
                    // Cleared before asking, so later scroll events send no second request; it
                    // becomes true again only through the next renderPortalUsers.
                    mHasMore = false;
                    mPresenter.getPortalUsers(mAppId, mKeyWords, true);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current keywords and asks with loadMore false.
                mPresenter.getPortalUsers(mAppId, mKeyWords, false);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getPortalUsers(mAppId, null, false);
    }

    @Override
    public void onSearchTextDebounceSubmit(String text) {
        // Stored first, so a later refresh or page request uses the same text.
        mKeyWords = text;
        mPresenter.getPortalUsers(mAppId, mKeyWords, false);
    }

    @Override
    public void onSearchClearOrClose() {
        mKeyWords = null;
        mPresenter.getPortalUsers(mAppId, null, false);
    }

    @Override
    public void renderPortalUsers(List<Contact> users, boolean hasMore) {
        mHasMore = hasMore;
        // The list is replaced, not appended to, so whatever users holds is exactly what is shown.
        mUsers.clear();
        mUsers.addAll(users);
        // Re-applies the selection state to the new list before the redraw.
        checkContactList(mUsers);
        mAdapter.notifyDataSetChanged();
        // The empty text shows only when no user is left, for example after a search with no
        // match.
        mTvEmpty.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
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
