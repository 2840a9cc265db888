/*
 * Shows a fixed list of three entries built from string resources, each a Contact whose id and
 * name come from a pair of resource ids. setView rebuilds the list, passes it through
 * checkContactList and hands it to the adapter. A tap, when the select mode allows it, calls
 * selectContact, runs checkContactList again and redraws. There is no presenter and no data to
 * load, so initData is empty.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.BaseAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.adapter.WorkSheetFilterAddressBookUserAdapter;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

/**
 * The system "members" a worksheet filter may name instead of a person: the current user, the
 * current user's subordinates and "not specified" (their contact ids are the user_self_id,
 * user_sub_id and user_undefined_id values the filters read). They are picked in the member
 * picker.
 */
public class AddressSystemFiledFragment extends BaseAddressBookFragment {

    /**
     * Bundle argument set by Bundler.inject in initInjector; the click listener reads it through
     * isSelect.
     */
    @Arg
    int mSelectMode;

    /**
     * Filled in setView; final, so the reference passed to the adapter never changes.
     */
    private final List<Contact> mSystemUsers = new ArrayList<>();
    private WorkSheetFilterAddressBookUserAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * Builds one row from two string resources, for example user_self_id as contactId and
     * filter_current_user as fullName; no other Contact field is set.
     */
    private Contact systemUser(int idRes, int nameRes) {
        Contact contact = new Contact();
        contact.contactId = getString(idRes);
        contact.fullName = getString(nameRes);
        return contact;
    }

    @Override
    protected void setView() {
        // The list is fixed, so pull-to-refresh is turned off.
        mView.findViewById(R.id.refresh_layout).setEnabled(false);
        // Cleared first so a second setView call does not add the three entries again.
        mSystemUsers.clear();
        mSystemUsers.add(systemUser(R.string.user_self_id, R.string.filter_current_user));
        mSystemUsers.add(systemUser(R.string.user_sub_id, R.string.filter_current_user_subordinates));
        mSystemUsers.add(systemUser(R.string.user_undefined_id, R.string.at_user_undefined));
        // Runs before the adapter is built, so the first drawing already reflects
        // checkContactList.
        checkContactList(mSystemUsers);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WorkSheetFilterAddressBookUserAdapter(getContext(), mSystemUsers);
        mAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                // Outside a select mode, taps do nothing.
                if (isSelect(mSelectMode)) {
                    selectContact(contact, null);
                    // checkContactList runs again after selectContact, and the whole list is
                    // redrawn because any row may have changed.
                    checkContactList(mSystemUsers);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }
}
