/*
 * Shows the records linked to one record through one relation field as a paged list, and lets the
 * user open a linked record, unlink one, or link more. The field's definition comes from
 * WeakDataHolder in setView. Until it is found, getData, the add button and the event handlers all
 * do nothing. getData sends a page request to the presenter. Results arrive in renderRelationRows
 * and removeRelationRowSuccess, which update the adapter and mAllCount, and in relationRowsAdded,
 * which reloads. Records picked in the selection screen, or created elsewhere, come back as
 * EventBus events matched to this tab by its class and control id, so the fragment stays
 * registered on the bus from initInjector until onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowListFragmentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The records linked to a row through one relation field, as a tab of the record. Pages of twenty
 * load as the list scrolls. A tap opens a linked record; a long press unlinks it when the field may
 * be edited and unlinking is allowed. The host's "add" button (shown through refreshButtonShow)
 * links more records.
 */
public class WorkSheetRelevanceRowListFragment extends BaseFragmentV2 implements IWorkSheetRowListFragmentView {

    @Inject
    IWorkSheetRowListFragmentPresenter mPresenter;

    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mControlId;
    @Arg
    boolean mHasPermission;
    @Arg
    String mProjectId;
    @Arg
    String mAppId;
    @Arg
    String mViewId;
    @Arg
    String mInstanceId;
    @Arg
    String mWorkId;
    @Arg
    boolean mNeedLoadFromNet;
    @Arg
    boolean mNeedUploadData;
    @Arg
    boolean mNeedHideAddRecord;
    @Arg
    int mSheetRecordType;

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private WorkSheetHistoryListAdapter mAdapter;
    private WorksheetTemplateControl mControl;
    /**
     * Starts true, so a long press offers unlinking until the host calls
     * setHasDeleteRelevancePermission(false); mHasPermission must also be true.
     */
    private boolean mHasDeleteRelevancePermission = true;
    /**
     * Page of the latest request; getData moves it when the request is sent, not when the answer
     * arrives.
     */
    private int mPageIndex = 1;
    /**
     * Total number of linked records, taken from each page answer and lowered by one on every
     * successful unlink.
     */
    private int mAllCount;
    private WorkSheetRecordDetailTabFragment mContainerListener;
    private RelativeLayout mRlQrcode;
    private DrawableBoundsTextView mTvAddRecord;

    @Override
    protected void initInjector() {
        // Arguments are read first, then the presenter is set, then bus registration starts;
        // handlers that run before setView has found the control return early through their
        // mControl checks.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_relevance_row_list;
    }

    public String getControlId() {
        return mControlId;
    }

    public WorksheetTemplateControl getControl() {
        return mControl;
    }

    public void setDetailTabFragmentContainerListener(WorkSheetRecordDetailTabFragment containerListener) {
        mContainerListener = containerListener;
    }

    public void setHasPermission(boolean hasPermission) {
        mHasPermission = hasPermission;
    }

    public void setHasDeleteRelevancePermission(boolean hasDeleteRelevancePermission) {
        mHasDeleteRelevancePermission = hasDeleteRelevancePermission;
    }

    /**
     * Keeps the host's add and scan buttons; they are shown when this tab is shown.
     */
    public void setButtonShow(RelativeLayout rlQrcode, DrawableBoundsTextView tvAddRecord) {
        mRlQrcode = rlQrcode;
        mTvAddRecord = tvAddRecord;
    }

    /**
     * This tab is shown: the add button appears when the field may be edited and the host does
     * not hide it; a tap on it picks records to link.
     */
    public void refreshButtonShow(RelativeLayout rlQrcode, DrawableBoundsTextView tvAddRecord) {
        // The buttons are kept for later, and the scan button is always hidden while this tab is
        // shown.
        setButtonShow(rlQrcode, tvAddRecord);
        if (rlQrcode != null) {
            rlQrcode.setVisibility(View.GONE);
        }
        if (tvAddRecord == null) {
            return;
        }
        // Only mHasPermission and a loaded control decide visibility here; without a control,
        // selectRowsToLink would return at once anyway.
        tvAddRecord.setVisibility(mHasPermission && mControl != null ? View.VISIBLE : View.GONE);
        RxViewUtil.clicks(tvAddRecord).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                selectRowsToLink();
            }
        });
    }

    private void selectRowsToLink() {
        if (mControl == null) {
            return;
        }
        // This class and mControlId are passed so that the EventSelectRelevanceRow coming back
        // from the selection screen can be matched to this tab in onEventSelectRelevanceRow.
        Bundler.selectRelevanceRowActivity(mControl.mDataSource, mControl.value, mControl.mEnumDefault == 1, mControl.mControlName,
                mControlId, WorkSheetRelevanceRowListFragment.class, mProjectId, mWorkSheetId, mControlId, mAppId, mViewId, mRowId,
                mAppId, mControl).start(getActivity());
    }

    /**
     * The number of linked records changed by changedCount (the host's badge already shows
     * allCount); the list reloads to show them.
     */
    public void setAllCount(int allCount, int changedCount) {
        // allCount is kept only until renderRelationRows replaces it with the count from the
        // reloaded first page.
        mAllCount = allCount;
        getData(false);
    }

    @Override
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        // The control is looked up under "control" plus the control id, so id c9 reads key
        // "controlc9"; if nothing of the right type is there, mControl stays null and the list
        // never loads.
        Object control = WeakDataHolder.getInstance().getData("control" + mControlId);
        if (control instanceof WorksheetTemplateControl) {
            mControl = (WorksheetTemplateControl) control;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // the linked records show as cards of the relation field's shown controls
        WorkSheetView cards = new WorkSheetView();
        // Cards get a fresh advance setting and take only the field's showControls; without a
        // control they keep WorkSheetView's own default.
        cards.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
        if (mControl != null && mControl.showControls != null) {
            cards.showControls = mControl.showControls;
        }
        mAdapter = new WorkSheetHistoryListAdapter(getActivity(), cards, mAppId);
        mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Taps at or past the adapter's count are ignored, as are taps when no control is
                // loaded.
                if (position < mAdapter.getCount() && mControl != null) {
                    WorksheetRecordListEntity row = mAdapter.getItem(position);
                    // The detail screen gets this class and the control id as its source,
                    // alongside the linked record's row id.
                    Bundler.workSheetRecordDetailFragmentActivity(mControl.mDataSource, 1, 2).mRowId(row.mRowId)
                            .mClass(WorkSheetRelevanceRowListFragment.class).mSourceId(mControlId).mAppId(mAppId)
                            .start(getActivity());
                }
            }

            @Override
            public void footViewClick() {
                // footViewClick and loadMore both ask for the next page through getData(true).
                getData(true);
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, final int position) {
                // Unlinking needs a row inside the adapter's count plus both edit and unlink
                // permission; otherwise the press does nothing.
                if (position >= mAdapter.getCount() || !mHasPermission || !mHasDeleteRelevancePermission) {
                    return;
                }
                final WorksheetRecordListEntity row = mAdapter.getItem(position);
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.ws2_confirm_unlink)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position travels to the presenter, but
                                // removeRelationRowSuccess finds the row to drop by its id.
                                mPresenter.removeRelationRow(mWorkSheetId, mRowId, mControl, row.mRowId, position);
                            }
                        }).show();
            }

            @Override
            public void loadMore() {
                getData(true);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * Loads the first page again, or the next page.
     */
    public void getData(boolean isLoadMore) {
        if (mPresenter == null || mControl == null || TextUtils.isEmpty(mRowId)) {
            return;
        }
        // Example: after pages 1 and 2 have been requested, a load-more asks for page 3, and any
        // reload goes back to page 1.
        mPageIndex = isLoadMore ? mPageIndex + 1 : 1;
        mPresenter.getRelationRows(mWorkSheetId, mRowId, mControl, null, mPageIndex, mSheetRecordType == 7);
    }

    @Override
    public void renderRelationRows(ArrayList<WorksheetRecordListEntity> rows, int count, int pageIndex, boolean hasMore) {
        // The first page replaces the list; every later page is appended.
        if (pageIndex <= 1) {
            mAdapter.setData(rows);
        } else {
            mAdapter.addData(rows);
        }
        mAllCount = count;
        mAdapter.setCount(count);
        // hasMore switches both loading flags together, so loading more stops once an answer
        // reports no further rows.
        mAdapter.setCanLoading(hasMore);
        mAdapter.setLoadMoreEnable(hasMore);
        // The empty text follows the adapter's count after it has been updated.
        mTvEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeRelationRowSuccess(String relationRowId, int position) {
        // Searching by id keeps the right row even if the list shifted since the long press; only
        // the first match is removed.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (TextUtils.equals(mAdapter.getItem(i).mRowId, relationRowId)) {
                mAdapter.getDataList().remove(i);
                mAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // Clamped at zero; with one record left, the count becomes 0 and the empty text shows.
        mAllCount = Math.max(0, mAllCount - 1);
        mAdapter.setCount(mAllCount);
        mTvEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // The event carries the field, this record, the unlinked row and the original position,
        // flagged true, so bus subscribers can update.
        MDEventBus.getBus().post(new EventDeleteRelevanceRow(mControl, mRowId, relationRowId, position, true));
    }

    /** Rows picked with this tab's add button are linked on the server (the tab uploads its links). */
    @Subscribe
    public void onEventSelectRelevanceRow(EventSelectRelevanceRow event) {
        // Only selections started from this tab for this field are handled, and only when the tab
        // uploads its links and at least one row was picked.
        if (!event.check(WorkSheetRelevanceRowListFragment.class, mControlId) || mControl == null || !mNeedUploadData
                || event.selectedList == null || event.selectedList.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        for (WorksheetRecordListEntity row : event.selectedList) {
            ids.add(row.getRowId());
        }
        // Row ids are sent as one comma-joined string; for example, rows a and b become "a,b".
        mPresenter.addRelationRows(mWorkSheetId, mRowId, mControl, TextUtils.join(",", ids));
    }

    @Override
    public void relationRowsAdded() {
        // After linking, the list reloads from page one so the new rows and count show.
        getData(false);
    }

    @Subscribe
    public void onEventRecordCreated(EventWorkSheetRecordCreated event) {
        // A record created for this tab's field triggers the same reload.
        if (event.check(WorkSheetRelevanceRowListFragment.class, mControlId)) {
            getData(false);
        }
    }
}
