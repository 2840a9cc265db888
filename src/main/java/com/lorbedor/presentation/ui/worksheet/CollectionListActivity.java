/*
 * Shows one list whose rows depend on mViewType. For apps, the rows are read straight from the
 * homeApps extra. For records and charts, they come from mCollections, which is seeded in setView
 * from the recordCollectionList extra and then refilled by the presenter starting at page 1 in
 * initData. renderCollections keeps requesting the next page until one comes back empty.
 * removeCollectionSuccess drops rows locally after a removal. Both refresh the empty label.
 * setView must have built mAdapter before either callback arrives, since both call it.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.ui.worksheet.view.ICollectionListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Everything a user marked as favorite in an organization, one kind at a time (mViewType, as the
 * home screen's "more" links use it): 12 apps, 11 records, 14 charts. Records and charts come from
 * the server page by page (what the home screen already had shows first); a long press on a
 * record removes it from the favorites.
 */
public class CollectionListActivity extends BaseActivityV2 implements ICollectionListView {

    /**
     * Values of mViewType. Any value other than 12 or 14 gets the records title and record-style
     * rows and opens records on tap, but only 11 offers removal on a long press.
     */
    public static final int TYPE_RECORDS = 11;
    public static final int TYPE_APPS = 12;
    public static final int TYPE_CHARTS = 14;

    @Inject
    ICollectionListPresenter mPresenter;

    /**
     * Set from launch extras by Bundler.inject. homeApps is read only for type 12, and
     * recordCollectionList only seeds mCollections.
     */
    Company mCompany;
    int mViewType;
    ArrayList<HomeApp> homeApps;
    ArrayList<RecordCollectionBean> recordCollectionList;

    /**
     * Rows for records and charts. They are replaced on page 1, appended to on later pages, and
     * pruned by removal.
     */
    private final List<RecordCollectionBean> mCollections = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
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

    /**
     * Null when no company extra was passed, and the presenter calls then receive a null project
     * id.
     */
    private String projectId() {
        return mCompany != null ? mCompany.companyId : null;
    }

    @Override
    protected void setView() {
        setTitle(mViewType == TYPE_APPS ? R.string.ws_favorite_apps : mViewType == TYPE_CHARTS ? R.string.ws_favorite_charts : R.string.ws_favorite_records);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.ws_no_favorites);
        // These seeded rows show only until page 1 arrives, because renderCollections clears the
        // list for pageIndex <= 1.
        if (recordCollectionList != null) {
            mCollections.addAll(recordCollectionList);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One adapter serves both modes. getItemCount and onBindViewHolder each choose homeApps or
        // mCollections by mViewType, so they must keep agreeing on it.
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass. The row's text views
                // are looked up again on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_worksheet_simple_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
                TextView tvValue = (TextView) holder.itemView.findViewById(R.id.tv_value);
                if (mViewType == TYPE_APPS) {
                    final HomeApp app = homeApps.get(position);
                    tvName.setText(app.name);
                    // Rows are recycled, so the value text and long-press listener left by an
                    // earlier record row must be reset here.
                    tvValue.setText("");
                    holder.itemView.setOnClickListener(v -> Bundler.appDetailActivity(app).start(CollectionListActivity.this));
                    holder.itemView.setOnLongClickListener(null);
                    return;
                }
                final RecordCollectionBean bean = mCollections.get(position);
                tvName.setText(bean.title);
                tvValue.setText(bean.worksheetName);
                holder.itemView.setOnClickListener(v -> open(bean));
                // Returning true consumes the long press even for charts, where nothing happens.
                holder.itemView.setOnLongClickListener(v -> {
                    if (mViewType == TYPE_RECORDS) {
                        askRemove(bean);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                // homeApps is null when type 12 was launched without that extra. The count is then
                // 0, and refreshEmpty shows the label.
                return mViewType == TYPE_APPS ? (homeApps == null ? 0 : homeApps.size()) : mCollections.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        refreshEmpty();
    }

    @Override
    protected void initData() {
        // Apps come only from the extra, so nothing is fetched for type 12.
        if (mViewType != TYPE_APPS) {
            mPresenter.getCollections(projectId(), mViewType, 1);
        }
    }

    private void open(RecordCollectionBean bean) {
        if (mViewType == TYPE_CHARTS) {
            // Charts open a web report whose URL is built from the report id, the current token
            // and the app id. Every other type opens the record detail for the row's worksheet,
            // row, app and view.
            Bundler.webViewActivity(WorkSheetReportUtils.getH5ReportUrl(bean.mReportId, new GlobalEntity().getToken(), bean.appId), null, null)
                    .start(this);
        } else {
            Bundler.workSheetRecordDetailFragmentActivity(bean.worksheetId, 1, 2)
                    .mRowId(bean.rowId)
                    .mAppId(bean.appId)
                    .mWorkSheetView(new WorkSheetView(bean.viewId))
                    .start(this);
        }
    }

    private void askRemove(final RecordCollectionBean bean) {
        // A one-item menu, so any selection means "remove". The row leaves the list only when
        // removeCollectionSuccess reports its id.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.ws_remove_favorite)}, (dialog, which) ->
                        mPresenter.removeCollection(projectId(), bean.worksheetId, bean.rowId, bean.viewId))
                .show();
    }

    private void refreshEmpty() {
        // Uses the adapter's count, so it covers the apps list and the collections alike.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderCollections(List<RecordCollectionBean> collections, int pageIndex) {
        // Page 0 or 1 replaces the list, which also discards the seeded extras. Higher pages
        // append.
        if (pageIndex <= 1) {
            mCollections.clear();
        }
        if (collections != null) {
            mCollections.addAll(collections);
        }
        mAdapter.notifyDataSetChanged();
        refreshEmpty();
        // Paging chains itself. If pages 1 and 2 hold items and page 3 is empty, the requests go
        // 1, 2, 3 and then stop. A null page stops it too.
        if (collections != null && !collections.isEmpty()) {
            mPresenter.getCollections(projectId(), mViewType, pageIndex + 1);
        }
    }

    @Override
    public void removeCollectionSuccess(String rowId) {
        // Walking backwards keeps the indexes still to visit from shifting after a removal. Every
        // row with this rowId goes, not just the first, and a null rowId removes nothing.
        for (int i = mCollections.size() - 1; i >= 0; i--) {
            if (rowId != null && rowId.equals(mCollections.get(i).rowId)) {
                mCollections.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
        refreshEmpty();
    }
}
