/*
 * Lists one event's people and lets its creator change the list. showMembers flattens the event
 * into parallel lists: mRows keeps each row's model for the adapter's action callback, while texts
 * and actions go to ScheduleSimpleAdapter. Additions come from the e-mail field or from the
 * address-book picker, whose answer returns over the event bus. Additions and removals go to the
 * presenter, and its onMembersChanged callback replaces the event, redraws and posts the change.
 * The fragment registers with the bus in initInjector and unregisters in onDestroy.
 */
package com.lorbedor.presentation.ui.schedule;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleMemberChangeEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleSimpleAdapter;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleMemberPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleMemberView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The members of an event: the creator, each member with the answer to the invitation (and a
 * refusal's reason), and the e-mail guests. The creator can add colleagues and e-mail guests
 * and remove members; every change is posted (ScheduleMemberChangeEvent).
 */
@RequireBundler
public class ScheduleMemberFragment extends BaseFragmentV2 implements IScheduleMemberView {

    /**
     * Filled from the fragment arguments by Bundler.inject. setView and showMembers read it with
     * no null check, so the fragment must be built with the event argument.
     */
    ScheduleDetailVM mScheduleDetailVM;

    @Inject
    IScheduleMemberPresenter mPresenter;

    final ScheduleSimpleAdapter mAdapter = new ScheduleSimpleAdapter();
    /** Per row: the member, the e-mail guest, or neither (the creator). */
    final List<Object> mRows = new ArrayList<>();
    /**
     * Random for each fragment instance. It is sent to the picker and checked on the picker's
     * result, so a result meant for another instance is ignored.
     */
    final String mEventBusId = UUID.randomUUID().toString();
    EditText mEtEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_members;
    }

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter before bindPresenter hands it to the base class, and
        // Bundler.inject fills mScheduleDetailVM from the arguments.
        DaggerScheduleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        ListView listView = mView.findViewById(R.id.lv_schedule_members);
        listView.setAdapter(mAdapter);
        mAdapter.setOnActionListener(new ScheduleSimpleAdapter.OnActionListener() {
            @Override
            public void onAction(int position) {
                // position indexes mRows, which showMembers fills in the same order as the
                // adapter's texts. Example: with a creator, two members and one e-mail guest,
                // mRows is [null, member, member, guest], so position 3 removes the guest. The
                // creator row is null and matches neither branch.
                Object row = mRows.get(position);
                if (row instanceof ScheduleUser) {
                    mPresenter.removeMember(mScheduleDetailVM, (ScheduleUser) row, null);
                } else if (row instanceof ScheduleEmailUser) {
                    mPresenter.removeMember(mScheduleDetailVM, null, (ScheduleEmailUser) row);
                }
            }
        });
        mEtEmail = mView.findViewById(R.id.et_schedule_member_email);
        // The add controls are shown only to the event's creator.
        mView.findViewById(R.id.ll_schedule_member_add).setVisibility(mScheduleDetailVM.isCreator() ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.btn_schedule_member_add_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = mEtEmail.getText().toString().trim();
                // The trimmed text must match Android's e-mail pattern. Otherwise a message is
                // shown and the text stays in the field for correction.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showMsg(R.string.sch_email_invalid);
                    return;
                }
                mPresenter.addMembers(mScheduleDetailVM, null, Collections.singletonList(email));
                // The field is cleared right after the request, before the presenter reports the
                // new member list.
                mEtEmail.setText("");
            }
        });
        mView.findViewById(R.id.btn_schedule_member_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this class and mEventBusId so onContactsSelected can pick out the
                // picker's answer meant for this instance.
                Bundler.addressBookSelectActivity(ScheduleCreateOrEditActivity.SELECT_MEMBERS, ScheduleMemberFragment.class, mEventBusId)
                        .start(getActivity());
            }
        });
        showMembers();
    }

    @Override
    public void initData() {
    }

    void showMembers() {
        // The lists are rebuilt from scratch on every call, which keeps mRows index-aligned with
        // the adapter's lists.
        mRows.clear();
        List<String> texts = new ArrayList<>();
        List<String> actions = new ArrayList<>();
        boolean canRemove = mScheduleDetailVM.isCreator();
        if (mScheduleDetailVM.getUser() != null) {
            // The creator row has a null model and a null action, so it offers no delete.
            mRows.add(null);
            texts.add(mScheduleDetailVM.getUser().fullName + " · " + getString(R.string.created_schedule));
            actions.add(null);
        }
        if (mScheduleDetailVM.getMembers() != null) {
            for (ScheduleUser user : mScheduleDetailVM.getMembers()) {
                mRows.add(user);
                texts.add(user.getName() + " · " + statusText(user));
                // Delete text is given only when the viewer is the creator; other rows get a null
                // action.
                actions.add(canRemove ? getString(R.string.delete) : null);
            }
        }
        if (mScheduleDetailVM.getData().thirdPartyUsers != null) {
            for (ScheduleEmailUser user : mScheduleDetailVM.getData().thirdPartyUsers) {
                mRows.add(user);
                texts.add(user.email);
                actions.add(canRemove ? getString(R.string.delete) : null);
            }
        }
        mAdapter.setItems(texts, actions);
    }

    private String statusText(ScheduleUser user) {
        // Any status other than Confirmed or Refused shows the unconfirmed text.
        switch (user.confirmStatus) {
            case ScheduleUser.ScheduleConfirmStatus.Confirmed:
                return getString(R.string.sch_accepted);
            case ScheduleUser.ScheduleConfirmStatus.Refused:
                // A refusal with reason "busy" shows the refused text followed by ": busy"; a null
                // or empty reason leaves only the refused text.
                return getString(R.string.sch_refused) + (user.rejectReason == null || user.rejectReason.isEmpty() ? "" : ": " + user.rejectReason);
            default:
                return getString(R.string.schedule_unconfirm);
        }
    }

    @Override
    public void onMembersChanged(ScheduleDetailVM scheduleDetailVM) {
        // The new event replaces the old one before the redraw, and the same object is posted so
        // other screens receive the change.
        mScheduleDetailVM = scheduleDetailVM;
        showMembers();
        ScheduleMemberChangeEvent event = new ScheduleMemberChangeEvent();
        event.mScheduleDetailVM = scheduleDetailVM;
        MDEventBus.getBus().post(event);
    }

    @Subscribe
    public void onContactsSelected(ContactSelectResultEvent event) {
        // Handles only results sent with this class and this instance's mEventBusId.
        if (event.check(ScheduleMemberFragment.class, mEventBusId)) {
            mPresenter.addMembers(mScheduleDetailVM, event.mSelectedContactList, null);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initInjector.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
