/*
 * Lists a worksheet's members, each checked when it receives notice of changes, and lets a user
 * whose permission type is 2 switch a member's notice on or off. The rows come from mAllMembers,
 * or from mDataList when that is absent. mDataList holds the notified members, and isNotified
 * matches rows against it by contactId. A manager's choice in the dialog calls the presenter's
 * setNotice. setNoticeSuccess then edits mDataList and rebuilds the list.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetNoticeMemberView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The members notified of a worksheet's changes (marked); managers switch notifications on or off
 * for a member by tapping them.
 */
public class WorkSheetNoticeMembersActivity extends WorkSheetSimpleSelectActivity implements IWorkSheetNoticeMemberView {

    /**
     * Only this value allows switching; any other permission type gets a read-only list.
     */
    private static final int PERMISSION_MANAGER = 2;

    @Inject
    IWorkSheetNoticeMemberPresenter mPresenter;

    /** The members notified now. */
    ArrayList<Contact> mDataList;
    String mWorkSheetId;
    SummaryRole mAdminRole;
    SummaryRole mNormalRole;
    SummaryRole mNotifyRole;
    int mPermissionType;
    /**
     * Everyone who can be shown; when it is null, the notified list itself is shown.
     */
    ArrayList<Contact> mAllMembers;

    @Override
    protected void initInjector() {
        // The extras must land in the fields before the component injects the presenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_notice_members);
    }

    private boolean isNotified(Contact contact) {
        // With no notified list, nobody is checked.
        if (mDataList == null) return false;
        for (Contact notified : mDataList) {
            // A null contactId never matches, so a contact without an id always shows as
            // unchecked.
            if (notified.contactId != null && notified.contactId.equals(contact.contactId)) return true;
        }
        return false;
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // For example, with mAllMembers null and two notified members in mDataList, both rows
        // appear, checked.
        List<Contact> all = mAllMembers != null ? mAllMembers : mDataList != null ? mDataList : new ArrayList<Contact>();
        for (Contact contact : all) {
            Choice choice = new Choice(contact.fullName, contact.contactId, isNotified(contact));
            choice.data = contact;
            choices.add(choice);
        }
    }

    @Override
    protected void onChoose(final Choice choice) {
        // Non-managers still trigger a rebuild of the choices before returning, so the view is
        // redrawn even though nothing changes.
        if (mPermissionType != PERMISSION_MANAGER) {
            refreshChoices();
            return;
        }
        final Contact contact = (Contact) choice.data;
        // The dialog offers the opposite of the current state: a notified member gets the off
        // action, any other member the on action.
        final boolean notice = !isNotified(contact);
        new AlertDialog.Builder(this).setTitle(choice.name)
                .setItems(new String[]{getString(notice ? R.string.ws_notice_on : R.string.ws_notice_off)}, (dialog, which) ->
                        mPresenter.setNotice(mWorkSheetId, contact, notice))
                .setOnDismissListener(dialog -> refreshChoices())
                .show();
    }

    @Override
    public void setNoticeSuccess(Contact contact, boolean notice) {
        // Created lazily, so switching the first member on works even when no list came with the
        // launch.
        if (mDataList == null) mDataList = new ArrayList<>();
        if (notice) {
            // Added without checking for an existing entry with the same contactId.
            mDataList.add(contact);
        } else {
            // The loop walks backwards so that removals don't skip entries; every entry with the
            // contact's id is removed.
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                if (mDataList.get(i).contactId != null && mDataList.get(i).contactId.equals(contact.contactId)) {
                    mDataList.remove(i);
                }
            }
        }
        refreshChoices();
    }
}
