/*
 * Shows a record's owner and, when allowed, starts the flow that hands the record to someone else.
 * All state arrives as launch extras through Bundler.inject, and the screen has no presenter. It
 * registers on the event bus in initInjector and unregisters in onDestroy. Between those, an
 * EventUpdateRowOwner for this screen class and row replaces mOwnAccount, and renderOwner redraws
 * the name, avatar and both action rows.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import in.workarounds.bundler.Bundler;

/**
 * The owner of a record: who it is, their profile, and - for the owner themself and the
 * worksheet's managers, not for records in the recycle bin - handing the record to someone else
 * (SelectWorkSheetRowOwnerActivity does the change and reports it back).
 */
public class WorkSheetRowOwnerActivity extends BaseActivityV2 {

    /** The worksheet role that manages it (creator, company admins). */
    private static final int ROLE_MANAGER = 2;
    /**
     * A contact id marking a record with no real owner; such an owner has no profile to open.
     */
    private static final String NO_OWNER = "user-undefined";

    Contact mOwnAccount;
    WorkSheetDetail mWorkSheetDetail;
    /**
     * Identifies the record both in the change request and when filtering owner-change events.
     */
    String mRowId;
    /** The signed-in user. */
    Contact mActionUser;
    String mAppId;
    String mViewId;
    /**
     * Set for records opened from the recycle bin; it blocks ownership changes.
     */
    boolean mFromBin;

    private ImageView mIvAvatar;
    private TextView mTvName;
    private View mLlChangeOwner;
    private View mLlViewProfile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_row_owner;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registered here and unregistered in onDestroy, so the screen hears owner changes for its
        // whole lifetime, including while the selection screen is on top of it.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Nothing here talks to a presenter; what the screen shows comes from its extras and from
        // events.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_row_owner);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mLlChangeOwner = findViewById(R.id.ll_change_owner);
        mLlViewProfile = findViewById(R.id.ll_view_profile);
        mLlChangeOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this class and mRowId as the origin, which onEventUpdateRowOwner checks
                // when the change comes back.
                Bundler.selectWorkSheetRowOwnerActivity(mOwnAccount, worksheetId(), mRowId, false,
                        WorkSheetRowOwnerActivity.class, mAppId, mViewId).start(WorkSheetRowOwnerActivity.this);
            }
        });
        mLlViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only when the profile row is visible, which renderOwner allows only
                // with a non-null owner, so mOwnAccount is set here.
                Bundler.contactDetailActivity(mOwnAccount.contactId).start(WorkSheetRowOwnerActivity.this);
            }
        });
        renderOwner();
    }

    @Override
    protected void initData() {
    }

    private String worksheetId() {
        // Null when no worksheet detail was passed, and the selection screen then receives a null
        // id.
        return mWorkSheetDetail != null ? mWorkSheetDetail.mWorksheetId : null;
    }

    /**
     * The owner themself and the worksheet's managers may hand a record on; nobody may in the
     * recycle bin.
     */
    boolean canChangeOwner() {
        // The bin check comes first, so even a manager viewing a record in the bin gets false.
        if (mFromBin) {
            return false;
        }
        boolean isOwner = mOwnAccount != null && mActionUser != null
                && TextUtils.equals(mOwnAccount.contactId, mActionUser.contactId);
        // For example, a user who isn't the owner but has mRoleType 2 gets true; any other role,
        // when not the owner, gets false.
        boolean isManager = mWorkSheetDetail != null && mWorkSheetDetail.mRoleType == ROLE_MANAGER;
        return isOwner || isManager;
    }

    private void renderOwner() {
        // A null owner, an empty id or the NO_OWNER placeholder all count as no owner, which hides
        // the profile row.
        boolean hasOwner = mOwnAccount != null && !TextUtils.isEmpty(mOwnAccount.contactId) && !NO_OWNER.equals(mOwnAccount.contactId);
        // The name and avatar still render for a placeholder owner; a null owner shows an empty
        // name and passes a null avatar.
        mTvName.setText(mOwnAccount != null && mOwnAccount.fullName != null ? mOwnAccount.fullName : "");
        ImageLoader.displayAvatar(this, mOwnAccount != null ? mOwnAccount.avatar : null, mIvAvatar);
        mLlViewProfile.setVisibility(hasOwner ? View.VISIBLE : View.GONE);
        // Recomputed on each render because canChangeOwner depends on mOwnAccount, which events
        // replace. After handing the record away, a user loses the option unless they are a
        // manager.
        mLlChangeOwner.setVisibility(canChangeOwner() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEventUpdateRowOwner(EventUpdateRowOwner event) {
        // Events for another screen class or another row are ignored, so owner screens open for
        // other records keep their own owner.
        if (!event.check(WorkSheetRowOwnerActivity.class, mRowId)) {
            return;
        }
        mOwnAccount = event.mNewOwner;
        renderOwner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initInjector, so a destroyed screen no longer receives
        // events.
        MDEventBus.getBus().unregister(this);
    }
}
