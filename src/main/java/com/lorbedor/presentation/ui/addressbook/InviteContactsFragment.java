/*
 * Reads the device's phone numbers once the READ_CONTACTS permission is granted and shows them in
 * a checkable list. The presenter is then asked to invite either every ticked, not yet invited
 * number or the single number of a row. initInjector supplies the presenter and the inviteType and
 * sourceId arguments, setView wires the list and the button, and initData hands the source to the
 * presenter before asking for the permission. mContacts is the one list shared by the adapter, the
 * button count and inviteSuccess; rows named in inviteSuccess become invited and unticked, which
 * disables their controls and removes them from the count.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteContactsPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteContactsView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The people of the phone book (read after the contacts permission is granted), to invite to the
 * source: ticked ones together with the invite button, or one by one with its own button.
 */
public class InviteContactsFragment extends BaseAddressBookFragment implements IInviteContactsView {

    /**
     * Filled from the fragment arguments under the INVITE_TYPE key by Bundler.inject in
     * initInjector. It stays 0 when the key is absent.
     */
    @Arg
    int inviteType;
    @Arg
    String sourceId;

    /**
     * Assigned by the address book component in initInjector; it is used by every invite action
     * and by initData.
     */
    @Inject
    IInviteContactsPresenter mPresenter;

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private Button mBtnInvite;
    /**
     * Backing list of the adapter. It is final so the adapter and all listeners keep seeing the
     * same instance, which loadPhoneContacts clears and refills in place.
     */
    private final List<PhoneContact> mContacts = new ArrayList<>();
    private PhoneContactAdapter mAdapter;

    /**
     * One person of the phone book with one number.
     */
    static class PhoneContact {
        final String mName;
        final String mPhone;
        /**
         * mChecked follows the row's checkbox. mInvited is set by inviteSuccess and never cleared;
         * such rows leave the count and have their checkbox and invite text disabled.
         */
        boolean mChecked;
        boolean mInvited;

        PhoneContact(String name, String phone) {
            mName = name;
            mPhone = phone;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_contacts;
    }

    @Override
    protected void initInjector() {
        // Injects mPresenter first. Bundler.inject then copies the arguments into inviteType and
        // sourceId.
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
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mBtnInvite = mView.findViewById(R.id.btn_invite);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PhoneContactAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Sends only the rows that are ticked and not yet invited. The button is disabled when
        // refreshInviteButton counts none, so the list normally has at least one number.
        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> phones = new ArrayList<>();
                for (PhoneContact contact : mContacts) {
                    if (contact.mChecked && !contact.mInvited) {
                        phones.add(contact.mPhone);
                    }
                }
                mPresenter.invite(phones);
            }
        });
        // Shows the disabled state with a count of 0, because mContacts is still empty here.
        refreshInviteButton();
    }

    @Override
    protected void initData() {
        // The source is set before the permission request, so it is in place before any row or the
        // button can trigger an invite.
        mPresenter.setSource(inviteType, sourceId);
        requestPermission(Manifest.permission.READ_CONTACTS)
                .compose(this.<Permission>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        // On denial only the empty text appears; the list stays empty and the
                        // button disabled.
                        if (permission.granted) {
                            loadPhoneContacts();
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * One row per number; the same number under two names is kept once.
     */
    private void loadPhoneContacts() {
        // Keyed by normalised number, so the first row per number wins and the cursor's name order
        // is kept. Example: "Ann 138 0000-1111" and "Bob 13800001111" both become 13800001111, and
        // only Ann, met first in ascending name order, gets a row.
        Map<String, PhoneContact> byPhone = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            // A null cursor skips the loop and leads to an empty list with the empty text.
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                // Only spaces and hyphens are removed. Numbers that differ in other ways, such as
                // a leading plus or parentheses, stay separate rows.
                phone = phone.replace(" ", "").replace("-", "");
                if (!byPhone.containsKey(phone)) {
                    // A contact with an empty name shows its number as the name.
                    byPhone.put(phone, new PhoneContact(TextUtils.isEmpty(name) ? phone : name, phone));
                }
            }
        } catch (Exception e) {
            // A failure while querying or reading is printed. The rows read before it are still
            // shown below.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mContacts.clear();
        mContacts.addAll(byPhone.values());
        mAdapter.notifyDataSetChanged();
        // The empty text shows when no usable number was found.
        mTvEmpty.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the same rule as the button's click handler, so the label matches what would be sent.
     * Example: three ticked rows with one of them already invited give an enabled button and a
     * count of 2.
     */
    private void refreshInviteButton() {
        int count = 0;
        for (PhoneContact contact : mContacts) {
            if (contact.mChecked && !contact.mInvited) {
                count++;
            }
        }
        mBtnInvite.setEnabled(count > 0);
        mBtnInvite.setText(getString(R.string.invite_count, count));
    }

    @Override
    public void inviteSuccess(List<String> phones) {
        // Every row whose number is in the reported list is marked, whether the invite came from
        // the button or from a row's own invite text. Unticking it drops it from the count.
        for (PhoneContact contact : mContacts) {
            if (phones.contains(contact.mPhone)) {
                contact.mInvited = true;
                contact.mChecked = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        refreshInviteButton();
        showMsg(R.string.invite_ok);
    }

    private class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactViewHolder> {
        @Override
        public PhoneContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhoneContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhoneContactViewHolder holder, int position) {
            final PhoneContact contact = mContacts.get(position);
            holder.mTvName.setText(contact.mName);
            holder.mTvPhone.setText(contact.mPhone);
            // The listener is removed before setChecked. A recycled holder still carries the
            // previous row's listener, and setChecked would otherwise write this row's state into
            // that other contact.
            holder.mCbCheck.setOnCheckedChangeListener(null);
            holder.mCbCheck.setChecked(contact.mChecked);
            holder.mCbCheck.setEnabled(!contact.mInvited);
            // Invited rows show the waiting label, and both their checkbox and invite text are
            // disabled.
            holder.mTvInvite.setText(contact.mInvited ? R.string.invite_record_waiting : R.string.invite);
            holder.mTvInvite.setEnabled(!contact.mInvited);
            holder.mCbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                contact.mChecked = isChecked;
                refreshInviteButton();
            });
            // A row's own invite sends just its number, whether or not it is ticked. It does not
            // touch mChecked.
            holder.mTvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> phones = new ArrayList<>();
                    phones.add(contact.mPhone);
                    mPresenter.invite(phones);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mContacts.size();
        }
    }

    /**
     * Looks up the row's views once per inflated row; the holder is then reused for other
     * positions.
     */
    static class PhoneContactViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvPhone;
        final CheckBox mCbCheck;
        final TextView mTvInvite;

        PhoneContactViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mCbCheck = itemView.findViewById(R.id.cb_check);
            mTvInvite = itemView.findViewById(R.id.tv_invite);
        }
    }
}
