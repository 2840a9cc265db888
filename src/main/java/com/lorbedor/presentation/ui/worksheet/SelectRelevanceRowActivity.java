/*
 * Lets the user pick records from another worksheet and sends the picks back on MDEventBus.
 * initInjector first fills the launch fields through Bundler and injects mPresenter. initData then
 * gives the presenter the ids, the ids to hide and any starting search key, and asks for the
 * worksheet detail. renderWorkSheetDetail answers that request by calling refresh(), which starts
 * paging, and the presenter hands each page to setList, which rebuilds mAllRows. Row taps update
 * mSelected and the confirm button. answer() then posts the picks, every loaded row and
 * mRelationControls together and closes the screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseLoadMoreActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRelevanceRowView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Picks records of a related worksheet (mWorkSheetId) for a relation field of another record (or
 * a quick filter, or a web page): the candidates a page at a time, searchable; rows already linked
 * are left out. A single pick answers at once, several are confirmed with the button; the answer
 * goes to the opener (mClass, mId) as EventSelectRelevanceRow with the rows' source values.
 */
public class SelectRelevanceRowActivity extends BaseLoadMoreActivity<WorksheetRecordListEntityVM> implements ISelectRelevanceRowView {

    /**
     * Set by the Dagger component in initInjector and used as the load-more presenter. It is null
     * before injection.
     */
    @Inject
    ISelectRelevanceRowPresenter mPresenter;

    /** The worksheet whose records are offered. */
    String mWorkSheetId;
    String mSelectedRowJson;
    boolean isSingleSelect;
    String entityName;
    /** The opener's id for the answer (the relation field's control id). */
    String mId;
    Class mClass;
    String mProjectId;
    /** The worksheet of the record being edited. */
    String mRelevanceWorkSheetId;
    String mRelevanceSourceControlId;
    String mAppId;
    String mViewId;
    String mRowId;
    String mRelevanceAppId;
    WorksheetTemplateControl mRelevancedControl;
    String mSearchKey;
    /**
     * Ids already picked. initData merges these with mSunRowUniqueRelevancedIds into the list of
     * rows the presenter hides.
     */
    ArrayList<String> mSelectedIds;
    boolean mOnlySelectRow;
    boolean mShowContinueCreate;
    int mAutoCount;
    WorkSheetFilterItem mFastFilterItem;
    ArrayList<String> mSunRowUniqueRelevancedIds;
    boolean mNeedHandleCreateSetting;

    /** Filled from the presenter's loading thread; read on the main thread. */
    private volatile List<WorksheetRecordListEntityVM> mAllRows = new ArrayList<>();
    private volatile ArrayList<WorksheetTemplateControl> mRelationControls;
    /**
     * The picked rows in tap order, changed only from row clicks. Its size drives the confirm
     * button.
     */
    private final ArrayList<WorksheetRecordListEntity> mSelected = new ArrayList<>();
    private DrawerLayout mDrawerLayout;
    private Button mBtnConfirm;
    private TextView mTvEmptyHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_relevance_row;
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
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(TextUtils.isEmpty(entityName) ? getString(R.string.ws_select_records) : entityName);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open. closeDrawer() still closes it from
        // code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mTvEmptyHint = (TextView) findViewById(R.id.tv_empty_hint);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        // In single mode a tap answers at once, so the confirm bar is hidden.
        findViewById(R.id.ll_confirm_bar).setVisibility(isSingleSelect ? View.GONE : View.VISIBLE);
        mBtnConfirm.setOnClickListener(v -> answer());
        // Sets the starting state: a count of 0 and a disabled button.
        refreshConfirm();
        EditText etSearch = (EditText) findViewById(R.id.et_search);
        if (!TextUtils.isEmpty(mSearchKey)) {
            etSearch.setText(mSearchKey);
        }
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the keyboard's search action or an Enter key event. The null check is
            // needed because an IME action can arrive without a KeyEvent.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String key = v.getText().toString().trim();
                // A trimmed empty key switches search mode off before search() runs.
                mPresenter.setIsSearchMode(!TextUtils.isEmpty(key));
                mPresenter.setSearchKey(key);
                hideSoftKeyboard();
                mPresenter.search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onBeforeLoadData() {
    }

    /**
     * The candidates are asked for only once the related worksheet (its fields) is known.
     */
    @Override
    protected void initData() {
        mPresenter.setWorkSheetId(mWorkSheetId);
        mPresenter.initNeedId(mWorkSheetId, mRelevanceWorkSheetId, mRowId, mRelevanceSourceControlId, mAppId, mViewId, mRelevancedControl);
        ArrayList<String> hidden = new ArrayList<>();
        // Both id sources are appended as they are, so an id in both lists appears twice.
        if (mSelectedIds != null) hidden.addAll(mSelectedIds);
        if (mSunRowUniqueRelevancedIds != null) hidden.addAll(mSunRowUniqueRelevancedIds);
        mPresenter.setSelectedDataList(hidden);
        // A search key given at launch puts the presenter in search mode before the first load.
        if (!TextUtils.isEmpty(mSearchKey)) {
            mPresenter.setIsSearchMode(true);
            mPresenter.setSearchKey(mSearchKey);
        }
        // The answer arrives through renderWorkSheetDetail, which starts the first page load.
        mPresenter.getWorkSheetDetailInfo(mRelevanceAppId, mWorkSheetId);
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        return new BaseAdapterItem<WorksheetRecordListEntityVM>() {
            private CheckBox mCbSelect;
            private TextView mTvTitle;

            @Override
            public int getLayoutResId() {
                return R.layout.item_worksheet_record_row;
            }

            @Override
            public void bindViews(View itemView) {
                super.bindViews(itemView);
                mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
                mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                itemView.findViewById(R.id.tv_second_value).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_third_value).setVisibility(View.GONE);
            }

            @Override
            public void bind(List<WorksheetRecordListEntityVM> dataList, final WorksheetRecordListEntityVM itemData, int position, boolean isSelectMode) {
                WorksheetRecordListEntity row = itemData.getData();
                // Rows flagged isHide are collapsed to GONE rather than removed, so adapter
                // positions are unchanged.
                mItemView.setVisibility(row.isHide ? View.GONE : View.VISIBLE);
                mTvTitle.setText(TextUtils.isEmpty(row.mTitle) ? getString(R.string.unnamed) : row.mTitle);
                mCbSelect.setVisibility(isSingleSelect ? View.GONE : View.VISIBLE);
                mCbSelect.setChecked(itemData.isSelected());
                mItemView.setOnClickListener(v -> onRowClick(itemData));
            }
        };
    }

    void onRowClick(WorksheetRecordListEntityVM item) {
        WorksheetRecordListEntity row = item.getData();
        // Single mode replaces any earlier pick with this row and answers immediately.
        if (isSingleSelect) {
            mSelected.clear();
            mSelected.add(row);
            answer();
            return;
        }
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            mSelected.add(row);
        } else {
            // Removes every entry with this row's mRowId. Walking backwards keeps later indices
            // valid: deleting index 2 of three does not shift indices 1 or 0.
            for (int i = mSelected.size() - 1; i >= 0; i--) {
                if (mSelected.get(i).mRowId.equals(row.mRowId)) mSelected.remove(i);
            }
        }
        // Redraws the whole list so the toggled checkbox shows its new state.
        mAdapter.notifyDataSetChanged();
        refreshConfirm();
    }

    private void refreshConfirm() {
        // With two picks the format gets 2 and the button is enabled. With none it stays disabled,
        // so an empty confirm is impossible.
        mBtnConfirm.setText(getString(R.string.ws_confirm_selection, mSelected.size()));
        mBtnConfirm.setEnabled(!mSelected.isEmpty());
    }

    /** The picked rows, every row shown and the picked rows' source values go to the opener. */
    private void answer() {
        // Includes rows from every loaded page, including those hidden by isHide.
        ArrayList<WorksheetRecordListEntity> all = new ArrayList<>();
        for (WorksheetRecordListEntityVM vm : mAllRows) {
            all.add(vm.getData());
        }
        ArrayList<String> sourceValues = new ArrayList<>();
        for (WorksheetRecordListEntity row : mSelected) {
            // Parallel to mSelected: sourceValues at index i belongs to the i-th picked row.
            sourceValues.add(row.sourceValue);
        }
        // Posts a copy of mSelected, so the event's list is separate from this activity's list.
        MDEventBus.getBus().post(new EventSelectRelevanceRow(mClass, mId, new ArrayList<>(mSelected), all, sourceValues, mRelationControls));
        finishView();
    }

    /** Closes the quick-filter drawer (the filter panel calls it). */
    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        // The detail is not read here. Its arrival only triggers the first load.
        refresh();
    }

    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
    }

    @Override
    public void addRelevanceRowData(WorkSheetRelevanceRowData data, ArrayList<WorksheetTemplateControl> controls) {
        // Only the scanned-row lookup answers here; this screen does not start one.
    }

    @Override
    public WorkSheetFilterItem getFastFilterItem() {
        return mFastFilterItem;
    }

    @Override
    public String getFilterControlItemsJson() {
        return null;
    }

    @Override
    public String getRelevanceSearchJson() {
        return null;
    }

    @Override
    public ArrayList<WorksheetRecordListEntity> getSelectedList() {
        // Returns a copy, so the caller cannot change mSelected.
        return new ArrayList<>(mSelected);
    }

    @Override
    public String getSortJsonString() {
        return null;
    }

    @Override
    public void refreshEmptyShow() {
        // Posted to the UI thread before touching the view. It shows the hint when no rows have
        // been loaded.
        runOnUiThread(() -> mTvEmptyHint.setVisibility(mAllRows.isEmpty() ? View.VISIBLE : View.GONE));
    }

    @Override
    public void renderAddSuccess(WorkSheetRecordHistoryEntity entity, boolean needAddNew, int resultCode, boolean isNewContinue) {
        // Records are not created from this screen.
    }

    @Override
    public void renderShareInfo(WorkSheetShareIds shareIds) {
        // Share links are not resolved from this screen.
    }

    @Override
    public void setDatas(String[] datas, int page) {
    }

    @Override
    public void setList(List<WorksheetRecordListEntityVM> list, int page) {
        // Page 1 or lower starts a fresh list, and later pages are appended to a copy of the
        // current one. For example, 20 rows on page 1 and 20 on page 2 give 40, and a new search
        // returning 5 on page 1 gives 5.
        List<WorksheetRecordListEntityVM> rows = page <= 1 ? new ArrayList<WorksheetRecordListEntityVM>() : new ArrayList<>(mAllRows);
        if (list != null) {
            rows.addAll(list);
        }
        // The whole reference is swapped at once, so answer() and refreshEmptyShow() read a
        // complete list.
        mAllRows = rows;
    }

    @Override
    public void setOrginDatalist(List<WorksheetRecordListEntityVM> list) {
    }

    @Override
    public void setRelationControls(ArrayList<WorksheetTemplateControl> controls) {
        // Kept only so answer() can pass it along with the picks.
        mRelationControls = controls;
    }

    @Override
    public void showNoPermission() {
        // Runs on the UI thread, so it can be called from any thread.
        runOnUiThread(() -> showMsg(R.string.ws_no_permission_records));
    }
}
