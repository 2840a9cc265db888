/*
 * Shows the contacts chosen for one worksheet member control and lets a user who has edit
 * permission add or remove them. The launch arguments arrive through Bundler.inject, and the
 * activity registers on MDEventBus in initInjector and unregisters in onDestroy. When the list is
 * empty and editing is allowed, it opens address-book selection straight away, and the chosen
 * contacts come back as a ContactSelectResultEvent that replaces the list's contents. A removal
 * edits the shared list in place and posts an EventMemberMultipleRemove carrying the remaining
 * list. The adapter holds the same list object as mDataList, so edits made here appear after
 * notifyDataSetChanged.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetControlMultipleMemberAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventMemberMultipleRemove;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;

import butterknife.Bind;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetControlMembersListActivity extends BaseActivityV2 {
    @Bind(R.id.iv_refresh_empty_icon)
    ImageView mIvEmptyIcon;
    @Bind(R.id.tv_refresh_no_permission)
    TextView mTvNoPermission;
    @Bind(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.srl_recycler_view)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.ll_no_permission)
    LinearLayout mNoPermission;

    /**
     * Passed in by the launcher and may be null; the adapter is given this same list object, so
     * adding to or removing from it changes what the RecyclerView shows.
     */
    @Arg
    ArrayList<Contact> mDataList;
    @Arg
    boolean hasEditPermission;
    /**
     * Together with mClass, it is sent to the address book and to EventMemberMultipleRemove, and
     * it is compared in onContactSelectResultEvent to pick out results meant for this screen.
     */
    @Arg
    String mId;
    @Arg
    Class mClass;
    @Arg
    String mProjectId;
    @Arg
    WorksheetTemplateControl mWorkSheetControl;
    @Arg
    String mWorkSheetId;
    @Arg
    String mAppId;

    private WorkSheetControlMultipleMemberAdapter mAdapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Fills the @Arg fields from the launching Intent; they are null, false or empty until
        // this runs.
        Bundler.inject(this);

        // Registration here must be matched by the unregister in onDestroy, or the bus keeps
        // sending events to a destroyed activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing list with edit permission skips the empty screen and opens selection
        // at once; without permission the empty hint is shown instead.
        if ((mDataList == null || mDataList.size() == 0) && hasEditPermission) {
            goToSelectMember();
        }
    }

    /**
     * mWorkSheetControl must be non-null here. For external user selection a fixed type 30 and
     * mAppId are passed; otherwise the control's own select type is used and no app id is sent.
     */
    private void goToSelectMember() {
        if(mWorkSheetControl.isExternalUserSelect()) {
            Bundler.addressBookSelectActivity(30, mClass, mId).mSelectedContactList(mDataList)
                    .mWorkSheetControl(mWorkSheetControl)
                    .mProjectId(mProjectId)
                    .mAppId(mAppId)
                    .mWorkSheetId(mWorkSheetId)
                    .start(this);
        }else{
            Bundler.addressBookSelectActivity(mWorkSheetControl.getControlMemberSelectType(), mClass, mId).mSelectedContactList(mDataList)
                    .mWorkSheetControl(mWorkSheetControl)
                    .mProjectId(mProjectId)
                    .mWorkSheetId(mWorkSheetId)
                    .start(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void setView() {
        setTitle(R.string.staff_selection);

        // The layout includes a pull-to-refresh container, but nothing here reloads, so pulling is
        // turned off.
        mRefreshLayout.setEnabled(false);

        // The hint text and icon are set before isShowEmpty() decides whether they are visible.
        setEmpty();

        isShowEmpty();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WorkSheetControlMultipleMemberAdapter();
        mAdapter.setDataList(mDataList, hasEditPermission);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnMemberClickActionListener(new WorkSheetControlMultipleMemberAdapter.OnMemberClickActionListener() {
            @Override
            public void onAvatarClick(int position) {
                Bundler.contactDetailActivity(mDataList.get(position).contactId)
                        .appId(mAppId)
                        .start(WorkSheetControlMembersListActivity.this);
            }

            @Override
            public void onMoreActionClick(final int position) {
                // The sheet has a single entry whose id is R.string.remove, which itemClick
                // compares against.
                ArrayList<TitleBottomSheetEntity> entityList = new ArrayList<>();
                entityList.add(new TitleBottomSheetEntity(R.string.remove, res().getString(R.string.remove), 0, res().getColor(R.color.red)));
                final Contact contact = mDataList.get(position);
                new TitleBottomSheet.Builder(WorkSheetControlMembersListActivity.this)
                        .setSheetTitle(contact.fullName)
                        .setEntityList(entityList)
                        .setItemClickListener(new TitleBottomSheet.ItemClickListener() {
                            @Override
                            public void itemClick(int id, BottomSheetDialog dialog) {
                                if (id == R.string.remove) {
                                    // The position was fixed when the sheet opened. The list is
                                    // changed in place, the adapter is refreshed, and listeners
                                    // get the same list object that now lacks the removed contact.
                                    mDataList.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                    EventMemberMultipleRemove event = new EventMemberMultipleRemove(mClass, mId, mDataList);
                                    MDEventBus.getBus().post(event);
                                    isShowEmpty();
                                }
                                // Runs for any item, so the sheet closes whether or not the remove
                                // entry was chosen.
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * In the non-empty branch only the container and the list change visibility; the icon and text
     * inside the hidden container keep whatever visibility they had.
     */
    private void isShowEmpty() {
        if (mDataList == null || mDataList.size() == 0) {
            mNoPermission.setVisibility(View.VISIBLE);
            mIvEmptyIcon.setVisibility(View.VISIBLE);
            mTvNoPermission.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoPermission.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void setEmpty() {
        mTvNoPermission.setText(getString(R.string.add_user_hint_no_permission));
        mIvEmptyIcon.setImageResource(R.drawable.ic_contacts_empty);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The add item is hidden when editing is not allowed, so goToSelectMember can only be
        // reached from this menu by users who may edit.
        menu.findItem(R.id.menu_members_add).setVisible(hasEditPermission);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_members, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_members_add) {
            goToSelectMember();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Accepts only results tagged with WorkSheetRecordDetailFragment and this screen's mId, so
     * selections made for other controls are ignored. mAdapter must already exist, which holds
     * once setView has run.
     */
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        if (WorkSheetRecordDetailFragment.class.equals(event.mClass) && TextUtils.equals(mId, event.mId)) {
            if(mDataList==null){
                // A list that arrived as null is created and handed to the adapter here, so that
                // the adapter and this activity share one object before it is filled.
                mDataList = new ArrayList<>();
                mAdapter.setDataList(mDataList, hasEditPermission);
            }
            // The selection replaces the contents instead of being appended, because the address
            // book was given the current list as its starting selection.
            mDataList.clear();
            mDataList.addAll(event.mSelectedContactList);
            mAdapter.notifyDataSetChanged();
            isShowEmpty();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
}
