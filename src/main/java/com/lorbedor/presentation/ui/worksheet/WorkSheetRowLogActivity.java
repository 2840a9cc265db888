/*
 * Lists a record's change log in pages. initData asks the presenter for page 1, the presenter
 * answers through renderLogs, and scrolling down to the last row requests the next page. The
 * scroll listener and the callbacks share mLoading, mHasMore and mPageIndex: load sets mLoading,
 * and renderLogs or showError clears it. Only renderLogs moves mPageIndex, so a page whose request
 * failed is asked for again on the next scroll.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * What happened to a record: who changed what and when, newest first, a page at a time.
 */
public class WorkSheetRowLogActivity extends BaseActivityV2 implements IWorkSheetLogView {

    @Inject
    IWorkSheetLogPresenter mPresenter;

    String mWorkSheetId;
    String mRowId;

    /**
     * Every entry received so far, in the order the pages arrived; the adapter reads this list
     * directly.
     */
    private final List<WorkSheetLog> mLogs = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mTvEmpty;
    /**
     * The last page actually rendered, not the last one requested; it starts at 1 to match the
     * first load.
     */
    private int mPageIndex = 1;
    private boolean mHasMore;
    /**
     * True from a request until its answer or error, so repeated scroll events don't ask for the
     * same page twice.
     */
    private boolean mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        // Fills mWorkSheetId and mRowId from the launch extras; every getLogs request uses them.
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

    /** "Amount: 10 → 20" for a field change, the plain message otherwise. */
    String describe(WorkSheetLog log) {
        // A log naming a field is shown as a value change; a null old or new value becomes an
        // empty string in the formatted text.
        if (!TextUtils.isEmpty(log.controlName)) {
            return getString(R.string.ws_log_change, log.controlName,
                    log.oldValue == null ? "" : log.oldValue, log.newValue == null ? "" : log.newValue);
        }
        return log.message == null ? "" : log.message;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_row_log);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.ws_no_logs);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_worksheet_simple_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WorkSheetLog log = mLogs.get(position);
                // The author's name and a space are prefixed only when known, so an unknown author
                // leaves just the description.
                String who = log.accountInfo != null && log.accountInfo.fullName != null ? log.accountInfo.fullName + " " : "";
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(who + describe(log));
                ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(log.createTime);
            }

            @Override
            public int getItemCount() {
                return mLogs.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that reaches the last row loads the next page, and only
                // while more pages exist and no request is pending. For example, after page 2
                // arrives with hasMore true, this calls load(3).
                if (dy > 0 && mHasMore && !mLoading && WorkSheetRecordRowsAdapter.isLastRowVisible(rv)) {
                    load(mPageIndex + 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int pageIndex) {
        mLoading = true;
        mPresenter.getLogs(mWorkSheetId, mRowId, pageIndex);
    }

    @Override
    public void renderLogs(ArrayList<WorkSheetLog> logs, int pageIndex, boolean hasMore) {
        mLoading = false;
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // Page 1 or below replaces the list, so loading from the start again doesn't duplicate
        // entries; later pages append.
        if (pageIndex <= 1) {
            mLogs.clear();
        }
        // A null page counts as empty but still updates the paging state above.
        if (logs != null) {
            mLogs.addAll(logs);
        }
        mAdapter.notifyDataSetChanged();
        // The empty text follows the whole list, so an empty later page leaves the earlier entries
        // showing.
        mTvEmpty.setVisibility(mLogs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // Clearing the flag lets the next scroll try again; mPageIndex is unchanged, so the same
        // page is requested.
        mLoading = false;
        super.showError(error);
    }
}
