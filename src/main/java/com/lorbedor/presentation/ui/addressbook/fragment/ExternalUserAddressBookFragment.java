/*
 * Lists users from IExternalUserAddressBookPresenter page by page and lets any row be picked. Each
 * request reads the worksheet id, control id and project id from the hosting
 * AddressBookSelectActivity and adds the current keywords in mKeyWords. The presenter answers
 * through renderUsers, showLoading and hideLoading. Searching, clearing the search,
 * pull-to-refresh and initData each ask for the first page. Scrolling to the last row asks for the
 * next page while mHasMore is set.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.adapter.WorkSheetFilterAddressBookUserAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IExternalUserAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IExternalUserAddressBookView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The external users an external-user member field offers (the worksheet and field of the member
 * picker hosting this page), searched from the host's search bar and picked in the picker.
 */
public class ExternalUserAddressBookFragment extends BaseAddressBookFragment implements IExternalUserAddressBookView {

    /**
     * Set through the Dagger component in initInjector and handed to the base class by
     * bindPresenter.
     */
    @Inject
    IExternalUserAddressBookPresenter mPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private final List<Contact> mUsers = new ArrayList<>();
    private WorkSheetFilterAddressBookUserAdapter mAdapter;
    /**
     * Current search text, passed to the presenter unchanged; null when the search is cleared or
     * was never used.
     */
    private String mKeyWords;
    /**
     * Taken from each renderUsers answer and cleared before a next-page request, so a run of
     * scroll events asks for at most one page until the next answer arrives.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter first, then any Bundler arguments.
        DaggerAddressBookComponent.builder()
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
        mAdapter = new WorkSheetFilterAddressBookUserAdapter(getContext(), mUsers);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                selectContact(contact, null);
                checkContactList(mUsers);
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls count. With 20 users loaded, reaching position 19 (size -
                // 1) while mHasMore is true asks for the next page.
                if (dy > 0 && mHasMore && layoutManager.findLastVisibleItemPosition() >= mUsers.size() - 1) {
                    // Cleared before the request so later scroll events cannot send the same
                    // request again.
                    mHasMore = false;
                    load(true);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(false);
            }
        });
    }

    private void load(boolean loadMore) {
        // Without an AddressBookSelectActivity host there are no worksheet ids, so no request is
        // made and the list stays as it is.
        AddressBookSelectActivity picker = getActivity() instanceof AddressBookSelectActivity ? (AddressBookSelectActivity) getActivity() : null;
        if (picker == null) {
            return;
        }
        mPresenter.getUsers(picker.getWorkSheetId(), picker.getWorkSheetControlId(), picker.getProjectId(), mKeyWords, loadMore);
    }

    @Override
    protected void initData() {
        load(false);
    }

    @Override
    public void onSearchTextDebounceSubmit(String text) {
        // New search text replaces the keywords and starts again from the first page.
        mKeyWords = text;
        load(false);
    }

    @Override
    public void onSearchClearOrClose() {
        // Dropping the keywords reloads the first page without a filter.
        mKeyWords = null;
        load(false);
    }

    @Override
    public void renderUsers(List<Contact> users, boolean hasMore) {
        mHasMore = hasMore;
        // The list is replaced, not appended to, so each answer must hold everything to show,
        // including earlier pages.
        mUsers.clear();
        mUsers.addAll(users);
        // checkContactList runs on each new list before it is drawn.
        checkContactList(mUsers);
        mAdapter.notifyDataSetChanged();
        // The empty text shows only when the answer has no users.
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
