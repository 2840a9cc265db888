/*
 * Pages through a record's change log. loadLogs marks a request as pending and asks the presenter
 * for one page. renderLogs clears that mark, keeps the page number and the more flag from the
 * answer, and replaces or extends mLogs. LogAdapter holds the same list object, so mLogs must be
 * changed in place, and each change followed by a notify. A scroll listener asks for the following
 * page only when the last entry is visible, no request is pending and the last answer said more
 * exist.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The change log of one record, newest first: who changed what and when; a field change shows
 * the old and the new value. More entries load when the end of the list is reached.
 */
public class WorkSheetRowLogFragment extends BaseFragmentV2 implements IWorkSheetLogView {

    @Inject
    IWorkSheetLogPresenter mPresenter;

    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Shared by reference with LogAdapter; reassigning it would leave the adapter showing the old
     * list.
     */
    private final ArrayList<WorkSheetLog> mLogs = new ArrayList<>();
    private LogAdapter mAdapter;
    /**
     * Last page number answered, set in renderLogs; the scroll listener asks for the one after it.
     */
    private int mPageIndex = 1;
    private boolean mHasMore;
    /**
     * True from a request until its answer is rendered; keeps the scroll listener from sending
     * duplicates.
     */
    private boolean mLoading;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_log;
    }

    /**
     * The record whose log is shown; the worksheet's own log when there is none.
     */
    protected String getRowId() {
        return mRowId;
    }

    protected String getWorkSheetId() {
        return mWorkSheetId;
    }

    @Override
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LogAdapter(mLogs);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 entries, scrolling down until position 19 is visible asks for
                // mPageIndex + 1; upward scrolls never load.
                if (dy > 0 && mHasMore && !mLoading && layoutManager.findLastVisibleItemPosition() >= mLogs.size() - 1) {
                    loadLogs(mPageIndex + 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadLogs(1);
    }

    /**
     * Loads the log again from its first page.
     */
    public void refresh() {
        loadLogs(1);
    }

    private void loadLogs(int pageIndex) {
        // Set before the call so a second scroll event cannot start another request.
        mLoading = true;
        // The ids are read through getWorkSheetId and getRowId, so a subclass overriding them
        // changes what is requested.
        mPresenter.getLogs(getWorkSheetId(), getRowId(), pageIndex);
    }

    @Override
    public void renderLogs(ArrayList<WorkSheetLog> logs, int pageIndex, boolean hasMore) {
        mLoading = false;
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // A first-page answer replaces the list, which is how refresh drops old entries.
        if (pageIndex <= 1) {
            mLogs.clear();
        }
        // A null page adds nothing; the empty text shows only if the list ends up empty.
        if (logs != null) {
            mLogs.addAll(logs);
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mLogs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One log entry: avatar, who and when, then what was done.
     */
    static class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<WorkSheetLog> mLogs;

        LogAdapter(ArrayList<WorkSheetLog> logs) {
            mLogs = logs;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
            // looked up on every bind instead of being cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WorkSheetLog log = mLogs.get(position);
            ImageView avatar = holder.itemView.findViewById(R.id.iv_icon);
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            TextView sub = holder.itemView.findViewById(R.id.tv_sub_title);
            // The layout's iv_selected view is always hidden here.
            holder.itemView.findViewById(R.id.iv_selected).setVisibility(View.GONE);
            // Without account info the name is blank and the avatar is cleared, so a recycled row
            // does not keep another entry's picture.
            String who = log.accountInfo != null ? log.accountInfo.fullName : "";
            if (log.accountInfo != null) {
                ImageLoader.displayAvatar(holder.itemView.getContext(), log.accountInfo.avatar, avatar);
            } else {
                avatar.setImageDrawable(null);
            }
            // Name and time are joined by two spaces; a missing time leaves the name followed by
            // those spaces.
            title.setText(who + "  " + (log.createTime == null ? "" : log.createTime));
            String what;
            // A named field gives the ws2_log_change text with the field name, old value and new
            // value, nulls shown as empty; other entries use the message as is.
            if (!TextUtils.isEmpty(log.controlName)) {
                what = holder.itemView.getContext().getString(R.string.ws2_log_change, log.controlName,
                        log.oldValue == null ? "" : log.oldValue, log.newValue == null ? "" : log.newValue);
            } else {
                what = log.message;
            }
            // The second line is hidden when there is nothing to say.
            sub.setVisibility(TextUtils.isEmpty(what) ? View.GONE : View.VISIBLE);
            sub.setText(what);
        }

        @Override
        public int getItemCount() {
            return mLogs.size();
        }
    }
}
