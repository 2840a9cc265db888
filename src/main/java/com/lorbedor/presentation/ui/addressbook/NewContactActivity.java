/*
 * Shows received friend requests and recommended contacts in one pull-to-refresh list, and turns
 * taps on each row into presenter calls or navigation. The activity owns the two lists, hands them
 * to NewContactAdapter by reference and refills them in renderNewContacts. initData, a pull-down
 * and two event-bus events all ask the presenter to reload. Adding a friend and agreeing to a
 * request first check isPersonalNoAuth; when it is true, a dialog is shown that asks the presenter
 * for the certification URL instead.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.UpdateMyContactEvent;
import com.lorbedor.presentation.ui.addressbook.adapter.NewContactAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.AddFriendSuccessEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.INewContactPresenter;
import com.lorbedor.presentation.ui.addressbook.view.INewContactView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * New friends: the friend requests received (agree / refuse) and recommended contacts (add /
 * ignore). Agreeing and adding pass the certification gate first.
 */
@RequireBundler
public class NewContactActivity extends BaseActivityV2 implements INewContactView {

    @Inject
    INewContactPresenter mNewContactPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;

    /**
     * Received requests and recommendations are kept apart. The adapter reads both in place, so
     * they are cleared and refilled, never replaced.
     */
    private final List<Contact> mApplyContacts = new ArrayList<>();
    private final List<Contact> mCommendContacts = new ArrayList<>();
    private NewContactAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_contact;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // bus keeps a reference to a finished activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mNewContactPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.new_friend);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mTvEmpty = mRootView.findViewById(R.id.tv_empty);
        // The adapter gets this activity and both lists. The type argument passed back in each
        // callback is not used by any handler here.
        mAdapter = new NewContactAdapter(this, mApplyContacts, mCommendContacts);
        mAdapter.setContactItemClickListener(new NewContactAdapter.OnContactItemClickListener() {
            @Override
            public void onContactItemClick(Contact contact, int type) {
                // Any row tap opens the contact's detail screen, whichever list the row is in.
                Bundler.contactDetailActivity(contact.contactId).start(NewContactActivity.this);
            }

            @Override
            public void onIgnoreCommendClick(Contact contact, int type) {
                mNewContactPresenter.ignoreCommend(contact);
            }

            @Override
            public void onAddFriendClick(Contact contact, int type) {
                // When isPersonalNoAuth is true the send-apply screen is not opened and the
                // certification dialog is shown instead.
                if (mNewContactPresenter.isPersonalNoAuth()) {
                    showPersonalAuthDialog();
                } else {
                    Bundler.sendApplyVerifyActivity(contact.contactId).start(NewContactActivity.this);
                }
            }

            @Override
            public void onAgreeApply(Contact contact, int type) {
                // Uses the same check as adding, so an uncertified user cannot agree. Refusing and
                // ignoring have no such check.
                if (mNewContactPresenter.isPersonalNoAuth()) {
                    showPersonalAuthDialog();
                } else {
                    mNewContactPresenter.agreeApply(contact);
                }
            }

            @Override
            public void onRefuseApply(Contact contact, int type) {
                mNewContactPresenter.refuseApply(contact);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reload; initData and both subscribed events make the same call.
                mNewContactPresenter.refreshNewContact();
            }
        });
    }

    @Override
    protected void initData() {
        mNewContactPresenter.refreshNewContact();
    }

    @Override
    public void renderNewContacts(List<Contact> applyContacts, List<Contact> commendContacts) {
        // Both arguments must be non-null, because addAll throws on null.
        mApplyContacts.clear();
        mApplyContacts.addAll(applyContacts);
        mCommendContacts.clear();
        mCommendContacts.addAll(commendContacts);
        mAdapter.notifyDataSetChanged();
        // Emptiness comes from getItemCount after the notify, so the empty text matches what the
        // adapter itself reports.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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
     * The positive button only asks the presenter for the certification URL, so what happens next
     * depends on the presenter. No negative action is set here.
     */
    private void showPersonalAuthDialog() {
        new DialogBuilder(this)
                .content(R.string.personal_auth_content)
                .positiveText(R.string.go_to_authentication)
                .positiveColor(getResources().getColor(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mNewContactPresenter.getPersonalAuthUrl();
                    }
                })
                .show();
    }

    @Subscribe
    public void onAddFriendSuccess(AddFriendSuccessEvent event) {
        // A successful friend add, wherever it is posted from, reloads both lists.
        mNewContactPresenter.refreshNewContact();
    }

    @Subscribe
    public void onUpdateMyContact(UpdateMyContactEvent event) {
        // Posted by this screen's own actions too; those reload anyway.
        mNewContactPresenter.refreshNewContact();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}
