/*
 * Fills one list page from one of three sources chosen in load and renders them through
 * updatePage, which refills the three lists the adapter also reads. The fragment learns that it is
 * inside the member picker by checking its activity's type, and reads the worksheet id, control
 * and appointed users from that activity. Only the worksheet user list pages: the scroll listener
 * asks for the next page, and mHasMorePage and mIsMoreLoading, set through the view methods, keep
 * it to one request at a time. It subscribes to the event bus from setView to onDestroyView and
 * reloads on each UpdateMyContactEvent.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.UpdateMyContactEvent;
import com.lorbedor.presentation.ui.addressbook.adapter.AddressBookAdapter;
import com.lorbedor.presentation.ui.addressbook.adapter.AddressBookV2Adapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnGroupItemClickListener;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnHeaderClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IAddressBookView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The address book's first page: the header entries (search, new friends, my friends, my groups,
 * external collaborators), the user's organisations and the frequent contacts. On the home tab
 * (select mode 0) a tap opens the organisation / card; in the member picker it opens the
 * organisation's colleagues or picks the contact. A member field of a worksheet whose users are
 * narrowed (select type 40, or appointed accounts, departments or roles) lists only those users,
 * page by page; a filter of appointed users (type 35) lists the users it names.
 */
public class AddressBookFragment extends BaseAddressBookFragment implements IAddressBookView {

    @Arg
    int mSelectMode;
    @Arg
    int mSelectType;
    @Arg
    boolean mHideProjectProfession;

    @Inject
    IAddressBookPresenter mAddressBookPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;

    /**
     * These three lists are handed to the adapter by reference; they are only cleared and
     * refilled, never replaced.
     */
    private final List<Company> mCompanyList = new ArrayList<>();
    private final List<Contact> mContactList = new ArrayList<>();
    private final List<Group> mGroupList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    /**
     * Stays false until setHasMorePage is called, so no page after the first is requested before
     * the presenter reports that one exists.
     */
    private boolean mHasMorePage;
    /**
     * Set before a page request and cleared through setIsMoreLoading, so scroll events arriving
     * meanwhile do not send the same request twice.
     */
    private boolean mIsMoreLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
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
        return mAddressBookPresenter;
    }

    /**
     * Null when the fragment is not hosted by the picker, e.g. on the home tab, so every
     * picker-based check below is false there.
     */
    private AddressBookSelectActivity picker() {
        return getActivity() instanceof AddressBookSelectActivity ? (AddressBookSelectActivity) getActivity() : null;
    }

    private WorksheetTemplateControl worksheetControl() {
        return picker() != null ? picker().mWorkSheetControl : null;
    }

    /**
     * The member field offers only some users: they come page by page from the worksheet.
     */
    private boolean isWorksheetUserList() {
        AddressBookSelectActivity picker = picker();
        // Without a worksheet id this is never a worksheet list, even for select type 40.
        if (picker == null || TextUtils.isEmpty(picker.mWorkSheetId)) {
            return false;
        }
        WorksheetTemplateControl control = picker.mWorkSheetControl;
        // && binds tighter than ||: true for type 40, or when a control exists and at least one of
        // its three filter lists has an entry.
        return mSelectType == 40 || control != null && (!isEmpty(control.filterContactIds)
                || !isEmpty(control.filterDrpartmentIds) || !isEmpty(control.filterRoleIds));
    }

    /**
     * A null list counts as empty, so a control whose filter lists are all missing narrows
     * nothing.
     */
    private static boolean isEmpty(List<String> list) {
        return list == null || list.isEmpty();
    }

    private boolean isAppointedUserList() {
        // Needs both type 35 and a non-empty user string; an empty string falls back to the other
        // sources in load.
        return mSelectType == 35 && picker() != null && !TextUtils.isEmpty(picker().mAppointFilterUsers);
    }

    @Override
    protected void setView() {
        // Paired with unregister in onDestroyView, so events only arrive while the view exists.
        MDEventBus.getBus().register(this);
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        OnHeaderClickListener headerClickListener = new OnHeaderClickListener() {
            @Override
            public void onSearchClick() {
                openSearch();
            }

            @Override
            public void onNewFriendClick() {
                Bundler.newContactActivity().start(getActivity());
            }

            @Override
            public void onMyContactClick() {
                // When showPage reports false, the page opens as its own activity instead.
                if (!showPage(Bundler.myContactFragment(mSelectMode).create())) {
                    Bundler.myContactActivity().start(getActivity());
                }
            }

            @Override
            public void onMyGroupClick() {
                if (!showPage(Bundler.myGroupFragment(mSelectMode).create())) {
                    Bundler.addressBookActivity(AddressBookActivity.PAGE_MY_GROUP).start(getActivity());
                }
            }

            @Override
            public void onOtherCollaboratorsClick() {
                Bundler.otherCollaboratorsActivity().start(getActivity());
            }
        };
        OnCompanyItemClickListener companyClickListener = new OnCompanyItemClickListener() {
            @Override
            public void onCompanyClick(int position, Company company) {
                if (isSelect(mSelectMode)) {
                    // In the picker, an organisation opens its colleague list in place, and
                    // showPage's result is not checked.
                    showPage(Bundler.companyColleagueFragment(company.companyId, mSelectMode).create());
                } else if (!showPage(Bundler.companyFragment(mSelectMode, company).create())) {
                    Bundler.addressBookActivity(AddressBookActivity.PAGE_COMPANY).mCompany(company).start(getActivity());
                }
            }
        };
        OnContactItemClickListener contactClickListener = new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                if (isSelect(mSelectMode)) {
                    // After the contact is picked, checkContactList is run again over the shown
                    // list and the list is redrawn, so the rows show the new choice.
                    selectContact(contact, null);
                    checkContactList(mContactList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Bundler.contactDetailActivity(contact.contactId).start(getActivity());
                }
            }
        };
        OnGroupItemClickListener groupClickListener = new OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position, Group group) {
                if (isSelect(mSelectMode)) {
                    showPage(Bundler.groupMemberSelectFragment(group.groupId, false, mSelectMode).create());
                } else {
                    Bundler.groupDetailActivity(group.groupId).start(getActivity());
                }
            }
        };
        // The picker uses AddressBookAdapter and the home tab AddressBookV2Adapter; both get the
        // same lists and the same four listeners.
        if (isSelect(mSelectMode)) {
            AddressBookAdapter adapter = new AddressBookAdapter(getContext(), mCompanyList, mContactList, mGroupList,
                    mSelectMode, mSelectType, mHideProjectProfession, null);
            adapter.setOnHeaderClickListener(headerClickListener);
            adapter.setOnCompanyItemClickListener(companyClickListener);
            adapter.setOnContactItemClickListener(contactClickListener);
            adapter.setOnGroupItemClickListener(groupClickListener);
            mAdapter = adapter;
        } else {
            AddressBookV2Adapter adapter = new AddressBookV2Adapter(getContext(), mCompanyList, mContactList, mGroupList,
                    mSelectMode, mSelectType, mHideProjectProfession, null);
            adapter.setOnHeaderClickListener(headerClickListener);
            adapter.setOnCompanyItemClickListener(companyClickListener);
            adapter.setOnContactItemClickListener(contactClickListener);
            adapter.setOnGroupItemClickListener(groupClickListener);
            mAdapter = adapter;
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only while scrolling down with the last row visible; e.g.
                // with 20 rows, last visible position 19 ≥ 19 triggers it.
                if (dy > 0 && mHasMorePage && !mIsMoreLoading && isWorksheetUserList()
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    // Set before the call so later scroll events cannot send a second request
                    // until setIsMoreLoading(false) arrives.
                    mIsMoreLoading = true;
                    loadWorksheetUsers(true);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes true, the first load and bus-triggered reloads pass
                // false.
                load(true);
            }
        });
    }

    @Override
    protected void initData() {
        load(false);
    }

    private void load(boolean handRefresh) {
        // The appointed-user check comes first, so type 35 with named users never reaches the
        // worksheet list.
        if (isAppointedUserList()) {
            mAddressBookPresenter.getFilterAppointUsers(picker().mAppointFilterUsers);
        } else if (isWorksheetUserList()) {
            // The presenter is given the control before the first page is requested.
            mAddressBookPresenter.setWorkSheetControl(worksheetControl());
            loadWorksheetUsers(false);
        } else {
            // The organisations come from the server on the first load and on pull-to-refresh.
            mAddressBookPresenter.refresh(handRefresh, mSelectType, null, true);
        }
    }

    private void loadWorksheetUsers(boolean append) {
        // append is false for the first page and true for each later page asked for from the
        // scroll listener.
        mAddressBookPresenter.getUserByAppWorkSheet(picker().mWorkSheetId, worksheetControl(), null, append, null);
    }

    @Override
    public void updatePage(List<Company> companyList, List<Contact> contactList, List<Group> groupList) {
        // Any load that ends here stops the refresh spinner, whatever its source.
        mRefreshLayout.setRefreshing(false);
        // A null list leaves that section as it was, so one call can update only some of the three
        // sections.
        if (companyList != null) {
            mCompanyList.clear();
            mCompanyList.addAll(companyList);
        }
        if (contactList != null) {
            mContactList.clear();
            mContactList.addAll(contactList);
            // checkContactList runs on every new contact list before it is drawn.
            checkContactList(mContactList);
        }
        if (groupList != null) {
            mGroupList.clear();
            mGroupList.addAll(groupList);
        }
        mAdapter.notifyDataSetChanged();
        // The empty text shows only when all three lists are empty and the page lists worksheet or
        // appointed users; the ordinary address book never shows it.
        mTvEmpty.setVisibility(mCompanyList.isEmpty() && mContactList.isEmpty() && mGroupList.isEmpty()
                && (isWorksheetUserList() || isAppointedUserList()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reenderMoreContacts(List<Contact> contacts) {
        // checkContactList is run on the new page before it is added, so only those contacts are
        // processed; a null page is ignored.
        if (contacts != null) {
            checkContactList(contacts);
            mContactList.addAll(contacts);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHasMorePage(boolean hasMorePage) {
        mHasMorePage = hasMorePage;
    }

    @Override
    public void setIsMoreLoading(boolean isMoreLoading) {
        mIsMoreLoading = isMoreLoading;
        // Also stops the spinner, because a page request can end without updatePage being called.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * The picked contacts changed on another page of the picker.
     */
    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null before setView has run, so the check avoids a NullPointerException on
        // an early resume.
        if (isSelect(mSelectMode) && mAdapter != null) {
            checkContactList(mContactList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onUpdateMyContact(UpdateMyContactEvent event) {
        // Reloads from the current source, passing false as for the first load.
        load(false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super ensures no event reaches a fragment whose views are gone.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
