/*
 * Keeps the whole picker's state in one activity and shows it to pages through the SelectHost and
 * PageHost methods. These methods are isSelected, isShield, onContactSelected, refreshSelected and
 * showPage. setView settles mSelectMode, seeds mSelected from mSelectedContactList, builds the
 * select bar, and adds the root page only into an empty container. initData then hands the seeded
 * list to the presenter. Both ways of finishing, confirm and onGroupSelected, post on MDEventBus
 * and set mFinished before finish(), and onDestroy reads that flag.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.GroupSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.InviteWorkmateFinishEvent;
import com.lorbedor.presentation.ui.addressbook.event.KnowledgeAdminSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IAddressBookSelectView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The member picker. The screen that opens it names itself (mClass + mSourceId) and gets the
 * picked contacts back as a ContactSelectResultEvent (a new folder owner, type 13, as a
 * KnowledgeAdminSelectResultEvent; groups for an @group, type 10, as a GroupSelectResultEvent).
 * It starts on the address book (or on the one organisation named by mKnowledgeCompanyId, or on
 * the portal users of an app for external-user fields, types 27 and 30) and keeps the selection
 * while the user moves between pages. Shielded contacts (mShieldContactList, users outside
 * mWorkFlowUserRangeIds) cannot be picked; a single picker (select mode 1, at most one contact,
 * or types 1, 13 and 21) ends with the first pick; mMaxSelectableCount limits a multiple one.
 * The colleague invitation (type 11) also tells the opener whether anybody was picked.
 */
@RequireBundler
public class AddressBookSelectActivity extends BaseActivityV2 implements IAddressBookSelectView,
        BaseAddressBookFragment.SelectHost, BaseAddressBookFragment.PageHost {

    /**
     * Only 1, 10, 11, 13, 21, 27 and 30 are checked here. Any other value takes the plain address
     * book page and the ContactSelectResultEvent path.
     */
    @Arg
    int mSelectType;
    /**
     * mClass and mSourceId go unchanged into every event this activity posts.
     */
    @Arg
    Class mClass;
    @Arg
    String mSourceId;
    @Arg
    String mSourceName;
    @Arg
    int mSelectMode;
    /**
     * Zero or less means no limit, because onContactSelected checks > 0. Exactly 1 forces single
     * mode in setView.
     */
    @Arg
    int mMaxSelectableCount;
    /**
     * Read once in setView to seed mSelected; never written back.
     */
    @Arg
    ArrayList<Contact> mSelectedContactList;
    @Arg
    ArrayList<Contact> mShieldContactList;
    @Arg
    String mKnowledgeCompanyId;
    @Arg
    String mAppId;
    @Arg
    String mProjectId;
    @Arg
    String mWorkSheetId;
    @Arg
    WorksheetTemplateControl mWorkSheetControl;
    @Arg
    String mAppointFilterUsers;
    /**
     * Null or empty means no range; otherwise a contact whose contactId is not listed is shielded.
     */
    @Arg
    ArrayList<String> mWorkFlowUserRangeIds;

    @Inject
    IAddressBookSelectPresenter mPresenter;

    /**
     * The live selection, in pick order and unique by contactId. getSelectedContacts returns this
     * same list, not a copy.
     */
    private final List<Contact> mSelected = new ArrayList<>();
    private View mLlSelectBar;
    private TextView mTvSelected;
    private Button mBtnConfirm;
    /**
     * Set once a result has been posted, so onDestroy does not also report an empty invitation.
     */
    private boolean mFinished;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_select;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(!TextUtils.isEmpty(mSourceName) ? mSourceName : getString(R.string.select_members));
        // Any value other than the two known modes becomes multiple, so the checks below only ever
        // see those two.
        if (mSelectMode != BaseAddressBookFragment.SELECT_MODE_SINGLE && mSelectMode != BaseAddressBookFragment.SELECT_MODE_MULTIPLE) {
            mSelectMode = BaseAddressBookFragment.SELECT_MODE_MULTIPLE;
        }
        // Runs after the line above, so these cases win over a requested multiple mode. E.g.
        // multiple with mMaxSelectableCount 1 becomes single, and the select bar is hidden.
        if (mMaxSelectableCount == 1 || mSelectType == 1 || mSelectType == 13 || mSelectType == 21) {
            mSelectMode = BaseAddressBookFragment.SELECT_MODE_SINGLE;
        }
        if (mSelectedContactList != null) {
            for (Contact contact : mSelectedContactList) {
                // Skips nulls and duplicate contactIds; e.g. [A, A, null] seeds [A].
                if (contact != null && !contains(mSelected, contact)) {
                    mSelected.add(contact);
                }
            }
        }
        mLlSelectBar = mRootView.findViewById(R.id.ll_select_bar);
        mTvSelected = mRootView.findViewById(R.id.tv_selected);
        mBtnConfirm = mRootView.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        mLlSelectBar.setVisibility(isSingle() ? View.GONE : View.VISIBLE);
        refreshSelected();
        // After a recreation the fragment manager restores the pages itself; replacing here again
        // would throw away the page the user was on.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, rootPage())
                    .commitAllowingStateLoss();
        }
    }

    private Fragment rootPage() {
        // The order decides the page. E.g. type 10 with mKnowledgeCompanyId set still opens the
        // group page, and types 27 and 30 ignore the company id.
        if (mSelectType == 27 || mSelectType == 30) {
            return Bundler.selectExternalPortalUserFragment(mSelectMode, mAppId).create();
        }
        if (mSelectType == 10) {
            return Bundler.myGroupFragment(mSelectMode).create();
        }
        if (!TextUtils.isEmpty(mKnowledgeCompanyId)) {
            return Bundler.companyColleagueFragment(mKnowledgeCompanyId, mSelectMode).create();
        }
        return Bundler.addressBookFragment(mSelectMode).mSelectType(mSelectType).create();
    }

    @Override
    protected void initData() {
        mPresenter.completeSelectedContacts(mSelected);
    }

    private boolean isSingle() {
        return mSelectMode == BaseAddressBookFragment.SELECT_MODE_SINGLE;
    }

    private static boolean contains(List<Contact> contacts, Contact contact) {
        return indexOf(contacts, contact) >= 0;
    }

    /**
     * Matches by contactId with TextUtils.equals, so two null ids count as equal. Returns the
     * first match, or -1 for a null list or a null contact.
     */
    private static int indexOf(List<Contact> contacts, Contact contact) {
        if (contacts != null && contact != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact c = contacts.get(i);
                if (c != null && TextUtils.equals(c.contactId, contact.contactId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getWorkSheetId() {
        return mWorkSheetId;
    }

    public String getWorkSheetControlId() {
        // Null when no control was passed.
        return mWorkSheetControl != null ? mWorkSheetControl.mControlId : null;
    }

    public String getProjectId() {
        return mProjectId;
    }

    @Override
    public int getSelectType() {
        return mSelectType;
    }

    @Override
    public boolean isSelected(Contact contact) {
        return contains(mSelected, contact);
    }

    @Override
    public boolean isShield(Contact contact) {
        // The explicit shield list is checked first. The range applies only when it is non-empty;
        // e.g. with range [a, b], a contact with id c is shielded, and with an empty range nobody
        // is.
        if (contains(mShieldContactList, contact)) {
            return true;
        }
        return mWorkFlowUserRangeIds != null && !mWorkFlowUserRangeIds.isEmpty() && contact != null
                && !mWorkFlowUserRangeIds.contains(contact.contactId);
    }

    @Override
    public List<Contact> getSelectedContacts() {
        return mSelected;
    }

    @Override
    public void onContactSelected(Contact contact) {
        // Null or shielded contacts are ignored without a message.
        if (contact == null || isShield(contact)) {
            return;
        }
        // Single mode replaces any seeded selection with this contact and confirms at once.
        if (isSingle()) {
            mSelected.clear();
            mSelected.add(contact);
            confirm();
            return;
        }
        // A second tap on a picked contact removes it, even at the limit, because the limit is
        // checked only when adding. E.g. with max 3 and 3 picked, a new contact shows the message
        // while a picked one is removed.
        int index = indexOf(mSelected, contact);
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mMaxSelectableCount > 0 && mSelected.size() >= mMaxSelectableCount) {
            showMsg(getString(R.string.select_max_count, mMaxSelectableCount));
            return;
        } else {
            mSelected.add(contact);
        }
        refreshSelected();
    }

    /**
     * A group picked for an @group (type 10).
     */
    public void onGroupSelected(Group group) {
        // Finishes without going through confirm, so only the group event is posted.
        MDEventBus.getBus().post(new GroupSelectResultEvent(mClass, mSourceId, Collections.singletonList(group)));
        mFinished = true;
        finish();
    }

    @Override
    public void refreshSelected() {
        // Names are joined with ", ", and a null name adds an empty entry; e.g. Ann, null, Bo
        // gives "Ann, , Bo".
        StringBuilder names = new StringBuilder();
        for (Contact contact : mSelected) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(contact.fullName != null ? contact.fullName : "");
        }
        mTvSelected.setText(names);
        mBtnConfirm.setText(getString(R.string.confirm_with_count, mSelected.size()));
        // The button is disabled while nothing is picked, so the button alone cannot confirm an
        // empty multiple selection.
        mBtnConfirm.setEnabled(!mSelected.isEmpty());
    }

    /**
     * Hands the picked contacts to the opener and closes.
     */
    private void confirm() {
        if (mSelectType == 13) {
            // Type 13 gets only the first picked contact, or null when none is picked.
            MDEventBus.getBus().post(new KnowledgeAdminSelectResultEvent(mClass, mSourceId, mSelected.isEmpty() ? null : mSelected.get(0)));
        } else {
            MDEventBus.getBus().post(new ContactSelectResultEvent(mClass, mSourceId, mSelected));
        }
        // The invitation result is posted after the contact result and reports true.
        if (mSelectType == 11) {
            MDEventBus.getBus().post(new InviteWorkmateFinishEvent(mClass, mSourceId, true));
        }
        // Set before finish() so that onDestroy sees it and skips the false invitation event.
        mFinished = true;
        finish();
    }

    @Override
    public void showPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back pops pages pushed by showPage first; the activity closes only from the root page.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Leaving the colleague invitation without picking tells the opener so; a rotation is no leaving.
        if (!mFinished && mSelectType == 11 && !isChangingConfigurations()) {
            MDEventBus.getBus().post(new InviteWorkmateFinishEvent(mClass, mSourceId, false));
        }
        super.onDestroy();
    }
}
