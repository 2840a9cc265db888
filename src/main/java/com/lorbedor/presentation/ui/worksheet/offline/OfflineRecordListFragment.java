/*
 * Shows the offline records of one worksheet as a list, lets the user open, add, delete or submit
 * them, and keeps the list in step with event-bus messages. initInjector reads mWorkSheetId from
 * the arguments, injects the presenter and registers on MDEventBus. initData then gives the id to
 * the presenter and asks it whether to show the add button; startTrueLoad and hideAdd are the view
 * callbacks through which loading starts and the button is hidden. A tap stores the row and its
 * position so that a later edit event can replace exactly that row, while create, delete and
 * submit events change the adapter's list in place and notify only the positions affected.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.vm.OfflineRecordVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseLoadMoreFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.other.event.EventDeleteOfflineRecord;
import com.lorbedor.presentation.ui.other.event.EventOfflineRecordSubmit;
import com.lorbedor.presentation.ui.worksheet.adapteritem.OfflineRecordAdapterItem;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateOfflineRecord;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineRecordListView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class OfflineRecordListFragment extends BaseLoadMoreFragment<OfflineRecordVM> implements IOfflineRecordListView {


    @Inject
    IOfflineRecordListPresenter mPresenter;

    String mWorkSheetId;

    FloatingActionButton mFabAddFile;

    /**
     * A fresh random id for each fragment instance, passed with every submitRecord call.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * Record and adapter position of the last tapped row; an edit event for the same row id
     * replaces the item at mClickPos.
     */
    private OfflineRecord mClickRecord;

    private int mClickPos;

    /**
     * Once set it stays true, so refreshAdd can apply it again after the button is bound, even
     * when hideAdd came first.
     */
    private boolean mHideAdd;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeLoadData() {
        mRecyclerView.setPadding(0, DisplayUtil.dp2Px(4), 0, DisplayUtil.dp2Px(4));
        // The presenter needs the worksheet id before refreshAddShow or any load runs.
        mPresenter.initId(mWorkSheetId);
        mPresenter.refreshAddShow();
    }

    @Override
    protected void initData() {
        // isLazyLoad always returns false here, so setup runs at once in initData.
        if (!isLazyLoad()) {
            onBeforeLoadData();
        }
    }

    @Override
    public void startTrueLoad() {
        loadMoreData();
    }

    @Override
    public void hideAdd() {
        mHideAdd = true;
        refreshAdd();
    }

    private void refreshAdd() {
        // The null check covers hideAdd arriving before the button is bound; setView calls
        // refreshAdd again afterwards.
        if (mHideAdd && mFabAddFile != null) {
            mFabAddFile.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseAdapterItem createItem(int i) {
        OfflineRecordAdapterItem item = new OfflineRecordAdapterItem();
        item.setOnItemClickListenter(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                mClickPos = i;
                // Position i indexes the adapter's list, the same list the edit handler later
                // changes at mClickPos.
                mClickRecord = mAdapter.getList().get(i).getData();
                Bundler.offlineRecordInputActivity(mWorkSheetId)
                        .mRowId(mAdapter.getList().get(i).getData().getRowId())
                        .start(getActivity());
            }
        });
        item.setOnLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, int position) {
                mPresenter.showDeleteDialog(mAdapter.getList().get(position));
                return false;
            }
        });
        item.setOnOfflineRecordClickListener(new OfflineRecordAdapterItem.OnOfflineRecordClickListener() {
            @Override
            public void onSubmitClick(int position) {
                // After a submit, a matching EventOfflineRecordSubmit swaps this row's temporary
                // id for the record id that the event carries.
                mPresenter.submitRecord(mAdapter.getList().get(position), mWorkSheetId, mEventBusId);
            }
        });
        return item;
    }

    @Override
    protected void setView() {
        super.setView();
        refreshAdd();
        CommonEmptyLayout.EmptyOption option = new CommonEmptyLayout.EmptyOption();
        option.mTitle(res().getString(R.string.no_relevace_empty_tips, res().getString(R.string.work_sheet_row)));
        option.mIconDrawableId(R.drawable.ic_drafts);
        option.mLayoutBg(Color.parseColor("#f5f5f9"));
        mAdapter.setEmptyOption(option);
        // Pull-to-refresh is off, so rows arrive only through loading and bus events.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setBackgroundColor(res().getColor(R.color.bg_chat));

        initClick();
    }

    private void initClick() {
        // 添加按钮
        RxViewUtil.clicks(mFabAddFile)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.offlineRecordInputActivity(mWorkSheetId).start(getActivity());
                    }
                });
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Paired with the unregister in onDestroyView.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MDEventBus.getBus().unregister(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_record_list;
    }

    @Subscribe
    public void onEventCreateOfflineRecord(EventCreateOfflineRecord event) {
        // Only records of this worksheet are handled; a record with an empty worksheet id is
        // ignored.
        if (event.mRecord != null && !TextUtils.isEmpty(event.mRecord.getWorksheetId()) && mWorkSheetId.equals(event.mRecord.getWorksheetId())) {
            mPresenter.handleRecord(event.mRecord);
            if (event.mIsCreate) {
                // New records go to the top, so the insert and its notification both use index 0.
                mList.add(0, VMUtil.toVM(event.mRecord, OfflineRecordVM.class));
                mAdapter.hideEmpty();
                mAdapter.notifyItemRangeInserted(0, 1);
            } else {
                // An edit updates only the row last opened from this list: it is matched by row id
                // and replaced at the stored mClickPos.
                if (mClickRecord != null && mClickRecord.getRowId().equals(event.mRecord.getRowId())) {
                    mAdapter.getList().remove(mClickPos);
                    mAdapter.getList().add(mClickPos, VMUtil.toVM(event.mRecord, OfflineRecordVM.class));
                    mAdapter.notifyItemRangeChanged(mClickPos, 1);
                }
            }
        }
    }

    @Subscribe
    public void onEventDeleteOfflineRecord(EventDeleteOfflineRecord event) {
        try {
            for (OfflineRecordVM vm : mAdapter.getList()) {
                // The position comes from indexOf, which returns the first element equal to vm.
                int i = mAdapter.getList().indexOf(vm);
                if (vm.getData().getRowId().equals(event.getTempId())) {
                    // The for-each loop stops right after the removal, so its iterator never
                    // advances past a changed list.
                    mAdapter.getList().remove(i);
                    mAdapter.notifyItemRemoved(i);
                    // Removing the last row brings back the empty view.
                    if (mAdapter.getList().isEmpty()) mAdapter.showEmpty();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void onEventOfflineRecordSubmit(EventOfflineRecordSubmit event) {
        try {
            for (OfflineRecordVM vm : mAdapter.getList()) {
                int i = mAdapter.getList().indexOf(vm);
                if (vm.getData().getRowId().equals(event.getTempId())) {
                    // The item stays in place and only its row id changes from the temporary id to
                    // the event's record id, after which that one position is redrawn.
                    vm.getData().setRowId(event.getRecordId());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
