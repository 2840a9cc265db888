/*
 * Shows the relation records a fast filter can choose from. The list starts with the filter item's
 * own rows and grows a page at a time through the presenter, which answers through setList. Typing
 * trims the text and restarts the search, and tapping a row toggles it in mSelected; every change
 * redraws all rows through renderRows. Confirm turns mSelected into relation JSON, posts it on the
 * event bus and leaves the screen. mLoading and mLoadingKeyword keep one page request running at a
 * time and drop a reply that was made for an old keyword.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventMultipleLevelRelevanceSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IQucikSearchFiledView;
import com.lorbedor.presentation.eventbus.MDEventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The full list of records a relation fast filter can pick from (the filter bar shows only the
 * first few): searchable, a page at a time. The picked rows go back to the fast filter page as
 * EventMultipleLevelRelevanceSelected for QuickSearchFiledFragment.
 */
public class QuickSelectOptionRelevanceListFragment extends SimpleListPageFragment implements IQucikSearchFiledView {

    @Inject
    IQucikSearchFiledPresenter mPresenter;

    @Arg
    WorkSheetFilterItem mWorkSheetFilterItem;
    @Arg
    String mWorkSheetId;
    @Arg
    WorksheetTemplateControl mCurrentControl;
    @Arg
    String mAppId;

    /**
     * Rows now listed. search clears it and setList appends each page, so the order is the seed
     * rows, then pages in the order they arrive.
     */
    private final ArrayList<WorksheetRecordListEntity> mRecords = new ArrayList<>();
    /** Picked rows by row id, in the order they were picked. */
    private final LinkedHashMap<String, WorksheetRecordListEntity> mSelected = new LinkedHashMap<>();
    private String mKeyword = "";
    /**
     * True while a page request is out. loadMore returns early while it is set, so tapping load
     * more or typing a new keyword never starts a second request.
     */
    private boolean mLoading;
    /** The keyword of the page request in flight. */
    private String mLoadingKeyword = "";
    /**
     * Cleared when a page comes back empty or with fewer than 20 rows. renderRows shows the
     * load-more row only while it is set.
     */
    private boolean mHasMore = true;
    private WorkSheetDetail mWorkSheetDetail;

    @Override
    protected void initInjector() {
        // Bundler.inject fills the @Arg fields from the arguments before Dagger sets mPresenter.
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
    protected void buildPage() {
        if (mCurrentControl != null) {
            mTvPageTitle.setText(mCurrentControl.mControlName);
        }
        mTvPageEmpty.setText(R.string.ws2_no_record);
        showInput(getString(R.string.ws2_search_records), mKeyword);
        mEtPageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so adding only spaces (from "ab" to "ab ") leaves the key
                // equal to mKeyword and starts no search.
                String key = s == null ? "" : s.toString().trim();
                if (!TextUtils.equals(key, mKeyword)) {
                    mKeyword = key;
                    search();
                }
            }
        });
        showConfirm(new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
        // The seed rows come from the filter item. initData asks the server only when there are
        // none.
        if (mWorkSheetFilterItem != null && mWorkSheetFilterItem.relevanceList != null) {
            mRecords.addAll(mWorkSheetFilterItem.relevanceList);
        }
        renderRows();
    }

    @Override
    protected void initData() {
        if (mRecords.isEmpty()) {
            loadMore();
        }
    }

    private void search() {
        // Rows and the load-more state are reset and drawn before the request, so old results
        // leave the screen at once.
        mRecords.clear();
        mHasMore = true;
        renderRows();
        loadMore();
    }

    private void loadMore() {
        // Without a presenter or a control no request can be built. With a request in flight this
        // returns, and setList sends the request again if the keyword has changed since.
        if (mPresenter == null || mCurrentControl == null || mLoading) {
            return;
        }
        mLoading = true;
        // Remembers the keyword this request used, so setList can tell a stale reply.
        mLoadingKeyword = mKeyword;
        mPresenter.getMoreRelevanceControlsWithDetail(mWorkSheetFilterItem, mCurrentControl, mKeyword, mAppId);
    }

    private void renderRows() {
        if (mLlPageItems == null) {
            return;
        }
        clearRows();
        for (final WorksheetRecordListEntity record : mRecords) {
            // Selection is keyed by row id, so a row without one could not be toggled and is
            // skipped.
            if (record == null || TextUtils.isEmpty(record.mRowId)) {
                continue;
            }
            String title = record.getTitle();
            addRow(TextUtils.isEmpty(title) ? getString(R.string.unnamed) : title, null,
                    mSelected.containsKey(record.mRowId), new Runnable() {
                        @Override
                        public void run() {
                            toggle(record);
                        }
                    });
        }
        if (mHasMore && !mRecords.isEmpty()) {
            addRow(getString(R.string.ws2_load_more), null, false, new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        }
    }

    private void toggle(WorksheetRecordListEntity record) {
        if (mSelected.containsKey(record.mRowId)) {
            mSelected.remove(record.mRowId);
        } else {
            // In single-select mode, or with no filter item, the old pick is cleared first, so
            // mSelected holds at most one row. In multi-select the LinkedHashMap keeps picks in
            // tap order.
            if (mWorkSheetFilterItem == null || !mWorkSheetFilterItem.isMulitipleSelect()) {
                mSelected.clear();
            }
            mSelected.put(record.mRowId, record);
        }
        renderRows();
    }

    /**
     * The picked rows in the JSON form a relation value has.
     */
    public String getSelectedValue() {
        // With nothing picked this yields the empty JSON array "[]".
        ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        for (WorksheetRecordListEntity record : mSelected.values()) {
            WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
            data.sid = record.mRowId;
            data.name = record.getTitle();
            rows.add(data);
        }
        return new Gson().toJson(rows);
    }

    private void confirm() {
        // The event names QuickSearchFiledFragment as receiver. It carries the control id (null
        // when there is no control) and the picked rows as JSON.
        MDEventBus.getBus().post(new EventMultipleLevelRelevanceSelected("", QuickSearchFiledFragment.class,
                mCurrentControl == null ? null : mCurrentControl.mControlId, getSelectedValue()));
        if (getActivity() != null) {
            // Pops this page when it sits on the back stack. Otherwise the activity itself is
            // closed.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
    }

    @Override
    public void renderWorkSheetFilters(ArrayList<WorkSheetFilterList> data) {
    }

    @Override
    public void refreshByItem(WorkSheetFilterItem filterItem) {
        renderRows();
    }

    @Override
    public void refreshAdapter() {
        renderRows();
    }

    @Override
    public void setList(List<WorksheetRecordListEntity> list, WorkSheetFilterItem filterItem) {
        // The flag is cleared first, so the request sent again below can pass loadMore's guard.
        mLoading = false;
        // A reply for an older keyword has its rows dropped, and the current keyword is requested.
        // Example: typing "a" and then "ab" while "a" loads gives one "a" reply, which is thrown
        // away, then an "ab" request.
        if (!TextUtils.equals(mLoadingKeyword, mKeyword)) {
            loadMore();
            return;
        }
        if (list == null || list.isEmpty()) {
            mHasMore = false;
        } else {
            mRecords.addAll(list);
            // A full page of 20 means more may follow; a page of 7 rows means this was the last
            // one.
            mHasMore = list.size() >= 20;
        }
        renderRows();
    }

    @Override
    public void setLoading(boolean b) {
        // Lets the presenter set or clear the busy flag directly, which also opens or closes
        // loadMore's guard.
        mLoading = b;
    }

    public ArrayList<WorksheetRecordListEntity> getRecords() {
        // Returns the live list, not a copy, so a caller's changes show at the next renderRows.
        return mRecords;
    }
}
