/*
 * Lets the user choose which worksheet control serves as a card's cover, and how the cover is
 * shown. setView reads the control list from WeakDataHolder, filters it, marks the current choice
 * from mWorkSheetView.coverCid, and binds the list to a single-choice adapter. A switch turns the
 * cover on or off, and a row opens the cover-mode screen. That screen replies through the event
 * bus with an event tagged with this instance's mEventBusId. Pressing back posts mWorkSheetView,
 * so subscribers receive the new coverCid and cover type.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectCardCoverAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverMode;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SelectCardCoverActivity extends BaseActivityV2 {
    /**
     * Random for each instance. It forms part of the WeakDataHolder key read in setView, is sent
     * to the cover-mode screen, and is used to filter incoming EventSelectCoverMode events.
     */
    public String mEventBusId = UUID.randomUUID().toString();
    @Arg
    ArrayList<String> mHideControlIds;
    /**
     * Starts empty so that the filtering loop in setView still works when nothing is found in
     * WeakDataHolder.
     */
    ArrayList<WorksheetTemplateControl> mAllControls = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.sb_show_cover)
    SwitchButton mSbShowCover;
    @BindView(R.id.ll_cover_show)
    LinearLayout mLlCoverShow;
    @BindView(R.id.tv_card_show_filed_value)
    TextView mTvCardShowFiledValue;
    /**
     * Holds the coverCid and cover type being edited on this screen; the object is posted as a
     * whole when the user presses back.
     */
    WorkSheetView mWorkSheetView = new WorkSheetView();
    private SelectCardCoverAdapter mAdapter;

    @Override
    protected void initInjector() {
        // Bundler.inject fills @Arg fields such as mHideControlIds from the launch intent; the bus
        // registration here is paired with unregister in onDestroy.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        try {
            // The key is the fixed prefix plus this instance's mEventBusId; if nothing is stored
            // there or the cast throws, mAllControls stays the empty list.
            Object object = WeakDataHolder.getInstance().getData("WorkSheetControls" + mEventBusId);
            if (object != null) {
                mAllControls = (ArrayList<WorksheetTemplateControl>) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitle(R.string.show_cover);
        // Keep only controls of type 14 that are not hidden
        for (Iterator<WorksheetTemplateControl> it = mAllControls.iterator(); it.hasNext(); ) {
            WorksheetTemplateControl control = it.next();
            // A control is kept if either its own type or its source control type is 14; removing
            // through the iterator avoids a ConcurrentModificationException during the loop.
            if (control.mType != 14 && control.mSourceControlType != 14) {
                it.remove();
                continue;
            }
            if (mHideControlIds != null) {
                for (String hideId : mHideControlIds) {
                    // mControlId is dereferenced, so each remaining control needs a non-null id;
                    // break stops the inner loop because the element has already been removed.
                    if (control.mControlId.equals(hideId)) {
                        it.remove();
                        break;
                    }
                }
            }
        }
        WorksheetTemplateControl controlNull = new WorksheetTemplateControl(14);
        controlNull.mControlId = "";
        controlNull.mControlName = res().getString(R.string.legend_null);
        if (mWorkSheetView != null) {
            // A null or empty coverCid means no cover is chosen; otherwise every control whose id
            // equals coverCid is flagged as selected.
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)) {
                controlNull.mIsSelected = true;
            } else {
                for (WorksheetTemplateControl item : mAllControls) {
                    if (item.mControlId.equals(mWorkSheetView.coverCid)) {
                        item.mIsSelected = true;
                    }
                }
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectCardCoverAdapter(mAllControls);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every flag first keeps at most one item selected: tapping position 1 in
                // [A, B] deselects A, selects B and sets coverCid to B's id.
                for (WorksheetTemplateControl item : mAllControls) {
                    item.mIsSelected = false;
                }
                mAllControls.get(position).mIsSelected = true;
                mWorkSheetView.coverCid = mAllControls.get(position).mControlId;
                mAdapter.notifyDataSetChanged();
            }
        });

        refreshShowOrHide(!TextUtils.isEmpty(mWorkSheetView.coverCid));
        // setChecked runs before the listener is attached, so restoring the initial switch state
        // does not reset coverCid or the selection.
        mSbShowCover.setChecked(!TextUtils.isEmpty(mWorkSheetView.coverCid));
        mSbShowCover.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The settings panel follows the switch even when the list is empty, because this
                // call comes before the early returns below.
                refreshShowOrHide(isChecked);
                if (!isChecked) {
                    // Turning the switch off clears coverCid before the empty-list check, so the
                    // id is cleared even when there are no controls.
                    mWorkSheetView.coverCid = "";
                    if (mAllControls == null || mAllControls.isEmpty()) return;
                    for (WorksheetTemplateControl item : mAllControls) {
                        item.mIsSelected = false;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (mAllControls == null || mAllControls.isEmpty()) return;
                    // Turning the switch on picks the first control by default: with [A, B],
                    // coverCid becomes A's id and A is flagged as selected.
                    mWorkSheetView.coverCid = mAllControls.get(0).mControlId;
                    mAllControls.get(0).mIsSelected = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        refreshShowMode();
        initClickListener();
    }

    private void initClickListener() {
        RxViewUtil.clicks(mLlCoverShow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Sends the current cover type, or 0 when mWorkSheetView is null, together with
                // mEventBusId so that the reply can be matched to this screen.
                Bundler.selectCoverShowModeActivity(mEventBusId, mWorkSheetView == null ? 0 : mWorkSheetView.getCoverType()).start(SelectCardCoverActivity.this);
            }
        });
    }

    private void refreshShowOrHide(boolean isOpen) {
        mLlSetting.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    private void refreshShowMode() {
        // Only cover types 0 and 1 have a label; any other value leaves the text as it was.
        switch (mWorkSheetView.getCoverType()) {
            case 0:
                mTvCardShowFiledValue.setText(R.string.cover_fit);
                break;
            case 1:
                mTvCardShowFiledValue.setText(R.string.cover_full_show);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed, so subscribers receive the edited mWorkSheetView as
        // this screen closes.
        MDEventBus.getBus().post(new EventChangeCardShowFiled(mWorkSheetView));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onEventSelectCoverMode(EventSelectCoverMode eventSelectCoverMode) {
        // Events carrying another screen's id are ignored, so several open instances do not
        // overwrite each other's cover type.
        if (eventSelectCoverMode.mId.equals(mEventBusId)) {
            mWorkSheetView.setCoverType(eventSelectCoverMode.converType);
            refreshShowMode();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_card_cover;
    }

}
