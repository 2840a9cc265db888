/*
 * Lets the user move one worksheet record to a new owner, picked from the address book with the
 * current owner excluded. The address book answers through a ContactSelectResultEvent on the
 * shared bus; this screen accepts only events tagged with its own class and its random
 * mEventBusId. Confirm stays disabled until a member arrives. Confirm then calls the presenter for
 * this row, or for every record of the old owner when the box is checked. Either success path
 * posts owner-update events and closes the screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventNewUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetRowOwnerView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Hands a record to a new owner: the current owner, the member chosen to take it (picked from the
 * company's address book), and confirm. When the opener sets mAssociateAll a box offers to move
 * every record of the worksheet the old owner holds too. The change is reported with EventUpdateRowOwner to the
 * opener (mClass, row id) and to the record screen.
 */
public class SelectWorkSheetRowOwnerActivity extends BaseActivityV2 implements ISelectWorkSheetRowOwnerView {

    /** The address book's select type for a new record owner. */
    private static final int SELECT_TYPE_ROW_OWNER = 21;

    /**
     * Filled by the Dagger component built in initInjector.
     */
    @Inject
    ISelectWorkSheetRowOwnerPresenter mPresenter;

    /**
     * These launch fields are package-private so the generated Parser.into can assign them; any
     * extra that was not passed keeps its Java default.
     */
    Contact mOwnAccount;
    String mWorkSheetId;
    String mRowId;
    boolean mAssociateAll;
    Class mClass;
    String mAppId;
    String mViewId;

    /**
     * A fresh id per instance, so a selection made for another open copy of this screen is
     * ignored.
     */
    private final String mEventBusId = UUID.randomUUID().toString();

    private TextView mTvOldOwner;
    private ImageView mIvNewAvatar;
    private TextView mTvNewOwner;
    private CheckBox mCbAll;
    private Button mBtnConfirm;
    private Contact mNewOwner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_worksheet_row_owner;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registration here is undone in onDestroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.change_owner);
        mTvOldOwner = (TextView) findViewById(R.id.tv_old_owner);
        mIvNewAvatar = (ImageView) findViewById(R.id.iv_new_avatar);
        mTvNewOwner = (TextView) findViewById(R.id.tv_new_owner);
        mCbAll = (CheckBox) findViewById(R.id.cb_transfer_all);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mTvOldOwner.setText(mOwnAccount != null && mOwnAccount.fullName != null ? mOwnAccount.fullName : "");
        // Moving all of the old owner's records is offered only when the opener asks for it.
        mCbAll.setVisibility(mAssociateAll ? View.VISIBLE : View.GONE);
        mCbAll.setChecked(mAssociateAll);
        // Enabled only in onContactSelected, once a new owner is known.
        mBtnConfirm.setEnabled(false);
        findViewById(R.id.ll_new_owner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMember();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void pickMember() {
        ArrayList<Contact> shield = new ArrayList<>();
        if (mOwnAccount != null) {
            // The present owner cannot be picked again.
            shield.add(mOwnAccount);
        }
        Bundler.addressBookSelectActivity(SELECT_TYPE_ROW_OWNER, SelectWorkSheetRowOwnerActivity.class, mEventBusId)
                .mShieldContactList(shield)
                .mAppId(mAppId)
                .start(this);
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // Events for other screens or other instances are dropped.
        if (!event.check(SelectWorkSheetRowOwnerActivity.class, mEventBusId)) {
            return;
        }
        Contact contact = event.getSingleSelectedContact();
        // An empty selection keeps any earlier pick and the button state.
        if (contact == null) {
            return;
        }
        mNewOwner = contact;
        mTvNewOwner.setText(contact.fullName);
        ImageLoader.displayAvatar(this, contact.avatar, mIvNewAvatar);
        mBtnConfirm.setEnabled(true);
    }

    private void confirm() {
        // Guards against a confirm before any pick, although the button stays disabled until then.
        if (mNewOwner == null) {
            return;
        }
        // Both a checked box and a known old owner are needed to move all records; a checked box
        // with a null mOwnAccount falls back to moving just this row.
        if (mCbAll.isChecked() && mOwnAccount != null) {
            mPresenter.changeAllOwner(mWorkSheetId, mOwnAccount, mNewOwner);
        } else {
            mPresenter.changeOwner(mWorkSheetId, mRowId, mNewOwner, mViewId, null);
        }
    }

    @Override
    public void changeOwnerSuccess(Contact owner) {
        reportOwner(owner);
    }

    @Override
    public void changeAllOwnerSuccess(Contact departed, Contact owner) {
        reportOwner(owner);
    }

    private void reportOwner(Contact owner) {
        showMsg(R.string.ws_owner_changed);
        if (mClass != null) {
            // The opener is notified only when it passed its class.
            MDEventBus.getBus().post(new EventUpdateRowOwner(mClass, mRowId, owner));
        }
        // This event is addressed to the record screen and carries the worksheet id rather than
        // the row id.
        MDEventBus.getBus().post(new EventUpdateRowOwner(WorkSheetRecordDetailFragment.class, mWorkSheetId, owner));
        MDEventBus.getBus().post(new EventNewUpdateRowOwner(owner, mRowId));
        finishView();
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initInjector, so the bus drops this activity.
        MDEventBus.getBus().unregister(this);
    }
}
