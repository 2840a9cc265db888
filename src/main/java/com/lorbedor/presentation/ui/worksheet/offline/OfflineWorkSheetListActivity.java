/*
 * Shows apps with their offline worksheets in an expandable list and lets the user open a
 * worksheet's offline records or add a new one. The presenter loads the data and sends it back
 * through renderAppSheetsList, and the activity keeps that same list in mDataList and in the
 * adapter. Row counts change in place: creation events go through the presenter to
 * updateWorksheetCount, and deletion events are applied here. A swipe or the update menu item asks
 * the presenter to refresh. Swipe refresh is enabled only while the network is available.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.worksheet.OfflineAppDetailWithSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.util.NetworkChangeListener;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.event.EventDeleteOfflineRecord;
import com.lorbedor.presentation.ui.worksheet.adapter.offline.OfflineWorkSheetOutAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateOfflineRecord;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineWorkSheetListView;
import com.lorbedor.presentation.util.manager.NetworkManager;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class OfflineWorkSheetListActivity extends BaseActivityV2 implements IOfflineWorkSheetListView {
    /**
     * Assigned during initInjector by the Dagger component, through
     * OfflineWorkSheetListActivity_MembersInjector.
     */
    @Inject
    IOfflineWorkSheetListPresenter mPresenter;
    /**
     * Package-visible so the generated ViewBinder can assign them. They are null until
     * ButterKnife.bind runs in onCreate and again after unbind.
     */
    RecyclerView mRecyclerView;
    CommonEmptyLayout mEmptyLayout;
    RefreshLayout mRefreshLayout;

    private OfflineWorkSheetOutAdapter mAdapter;
    /**
     * The same list object the adapter holds. It is null until the first renderAppSheetsList, and
     * later changes to its items are redrawn with notifyItemChanged by outer index.
     */
    private ArrayList<OfflineAppDetailWithSheet> mDataList;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registers the activity so the two @Subscribe methods receive events. onDestroy
        // unregisters it.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Sets the starting state only; the network callback in initClick keeps it updated
        // afterwards.
        mRefreshLayout.setEnabled(util().netWorkManager().isAvailable());
        mRecyclerView.setBackgroundColor(res().getColor(R.color.bg_chat));
        setTitle(R.string.offline_submit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OfflineWorkSheetOutAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mEmptyLayout.setTitle(mContext.getString(R.string.common_no_data));
        mEmptyLayout.setIconDrawableId(R.drawable.ic_content_null);
        mEmptyLayout.setOffset(-DisplayUtil.dp2Px(48.0f));
        initClick();
    }

    private void initClick() {
        // View.post runs setEnabled on the UI thread, whatever thread reports the network change.
        new NetworkManager(this).registerNetworkCallback(new NetworkChangeListener() {
            @Override
            public void onNetworkChanged(boolean newStatus) {
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setEnabled(newStatus);
                    }
                });
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.newRefreshTemplateV3();
            }
        });
        mAdapter.setOnOfflineSheetActionListener(new OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener() {
            @Override
            public void onExpandClick(int position) {
                // Flips the app row's expand flag and redraws only that row. This works because
                // mDataList and the adapter share one list, so positions match.
                mDataList.get(position).setExpand(!mDataList.get(position).isExpand());
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onInnerDetailClick(int outPosition, int innerPosition, OfflineWorkSheet offlineWorkSheet) {
                // Only the tapped worksheet's id and name are passed on; both positions are
                // ignored.
                Bundler.offlineRecordListActivity(offlineWorkSheet.getWorksheetId(),
                        offlineWorkSheet.getWorksheetName()).start(OfflineWorkSheetListActivity.this);
            }

            @Override
            public void onAddRecordClick(int position, int innerPosition, OfflineWorkSheet offlineWorkSheet) {
                Bundler.offlineRecordInputActivity(offlineWorkSheet.getWorksheetId()).start(OfflineWorkSheetListActivity.this);
            }
        });

        // Tapping the empty placeholder reloads the list.
        RxViewUtil.clicks(mEmptyLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter answers through renderAppSheetsList.
        mPresenter.getAppAndSheetList();
    }

    @Override
    public void renderAppSheetsList(ArrayList<OfflineAppDetailWithSheet> appAndSheetList) {
        mDataList = appAndSheetList;
        mAdapter.setDataList(mDataList);
        // The placeholder is shown for a null or empty list and hidden otherwise.
        mEmptyLayout.setVisibility(mDataList == null || mDataList.isEmpty() ? View.VISIBLE : View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The update menu item starts the same refresh as a swipe. super is still called, so base
        // menu handling runs as well.
        if (item.getItemId() == R.id.action_update) {
            mPresenter.newRefreshTemplateV3();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventCreateOfflineRecord(EventCreateOfflineRecord eventCreateOfflineRecord) {
        // Only creation events that carry a record start a recount, for that record's worksheet.
        // The presenter returns the result through updateWorksheetCount.
        if (eventCreateOfflineRecord.mRecord != null && eventCreateOfflineRecord.mIsCreate) {
            //新增离线工作表数据
            mPresenter.refreshSheetRowCount(eventCreateOfflineRecord.mRecord.getWorksheetId());
        }
    }

    @Override
    public void updateWorksheetCount(OfflineWorkSheet offlineWorkSheet) {
        // Counts that arrive before the list has loaded are dropped.
        if (mDataList == null) return;
        for (OfflineAppDetailWithSheet offlineAppDetailWithSheet : mDataList) {
            // The loop stops at the first app with the same app id, even if the sheet is not found
            // there.
            if (offlineAppDetailWithSheet.getAppId().equals(offlineWorkSheet.getAppId())) {
                try {
                    // indexOf relies on OfflineWorkSheet.equals to match the incoming sheet to the
                    // stored one. If there is no match it returns -1, get throws, and the catch
                    // only prints, so nothing is updated.
                    int sheetIndex = offlineAppDetailWithSheet.getSheets().indexOf(offlineWorkSheet);
                    offlineAppDetailWithSheet.getSheets().get(sheetIndex).setDataCount(offlineWorkSheet.getDataCount());
                    // Sheets are drawn inside their app row, so the outer app position is the one
                    // redrawn.
                    int dataIndex = mDataList.indexOf(offlineAppDetailWithSheet);
                    mAdapter.notifyItemChanged(dataIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void postRefresh(boolean refresh) {
        // The loading indicator is shown or hidden through RefreshLayout.postRefreshing.
        mRefreshLayout.postRefreshing(refresh);
    }

    @Subscribe
    public void onEventDeleteOfflineRecord(EventDeleteOfflineRecord eventDeleteOfflineRecord) {
        try {
            OfflineWorkSheet sheet = null;
            int sheetIndex = 0;
            // If mDataList is still null, this loop throws and the catch below swallows it, so a
            // delete before loading has no effect.
            for (OfflineAppDetailWithSheet offlineAppDetailWithSheet : mDataList) {
                // Holds the current app's position. After the break it is the position of the app
                // that owns the matched sheet.
                sheetIndex = mDataList.indexOf(offlineAppDetailWithSheet);
                if (offlineAppDetailWithSheet.getSheets() != null)
                    for (OfflineWorkSheet sheet1 : offlineAppDetailWithSheet.getSheets()) {
                        // Worksheet ids are compared ignoring case, and the first match wins.
                        if (sheet1.getWorksheetId().equalsIgnoreCase(eventDeleteOfflineRecord.getWorkSheetId())) {
                            sheet = sheet1;
                            break;
                        }
                    }
                if (sheet != null) {
                    break;
                }
            }
            if (sheet == null) return;
            // The count is stored as text, so "5" becomes "4". Text that is not a number throws
            // NumberFormatException, which is caught, and the count stays as it was.
            sheet.setDataCount(String.valueOf(Integer.parseInt(sheet.getDataCount()) - 1));
            mAdapter.notifyItemChanged(sheetIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and assigns the three view fields through the generated
        // ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view, cel and refresh_layout, because the ViewBinder
        // requires all three.
        return R.layout.layout_recycler_view_with_empty;
    }
}
