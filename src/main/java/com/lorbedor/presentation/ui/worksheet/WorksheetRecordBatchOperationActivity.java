/*
 * Bundler and Dagger fill the fields in initInjector; setView builds the checkable list and wires
 * the buttons; initData asks the presenter for page 1; the presenter answers through the
 * IWorksheetBatchView callbacks. Paging state (mPageIndex, mHasMore, mLoading) is shared by the
 * scroll listener, load and renderRows, so scrolling never asks for a page while a request is in
 * flight. Deletes change the list in place. Edits happen on the value screen, and their result
 * comes back through updateRowsSuccess or an event-bus event, both of which reload from page 1.
 * The bus registration made in initInjector is undone in onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EvetUpdatePiliangValue;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetBatchView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Acting on many records of a view at once: the view's records with check boxes (and "select
 * all"), then delete the checked ones or set one field to the same value on all of them. What is
 * offered follows the view permission the caller checked (mCanEdit, mCanRemove).
 */
public class WorksheetRecordBatchOperationActivity extends BaseActivityV2 implements IWorksheetBatchView {

    /**
     * Filled by the Dagger component in initInjector. Every data request goes through it, and
     * results arrive at renderRows, showError, deleteRowsSuccess and updateRowsSuccess.
     */
    @Inject
    IWorksheetBatchPresenter mPresenter;

    /**
     * Launch extras, filled in initInjector.
     * WorksheetRecordBatchOperationActivityBundler.Parser.into writes these fields directly, so
     * they must stay non-private.
     */
    String mWorksheetId;
    Class mClass;
    String mId;
    WorksheetRecordFilter mFilter;
    /**
     * Keeps 1 when the launch has no get-type extra, because Parser.into overwrites a field only
     * when its key is present.
     */
    int mGetType = 1;
    String mAppId;
    String mViewId;
    WorksheetTemplateEntity mTemplateEntity;
    WorkSheetView mWorkSheetView;
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    /**
     * Both flags default to false, so a launch that omits them hides both the edit and the delete
     * button in setView.
     */
    boolean mCanEdit;
    boolean mCanRemove;
    String mEntityname;
    String mProjectId;

    private CheckBox mCbSelectAll;
    private TextView mTvSelectedCount;
    private TextView mTvEdit;
    private TextView mTvDelete;
    private TextView mTvEmpty;
    private RecyclerView mRecyclerView;
    private WorkSheetRecordRowsAdapter mAdapter;

    /**
     * mPageIndex is the last page rendered, mHasMore comes from the last response, and mLoading
     * blocks scroll-triggered loads while a request is outstanding.
     */
    private int mPageIndex = 1;
    private boolean mHasMore;
    private boolean mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_batch;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Pairs with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.batch_operation);
        if (mTemplateEntity == null) {
            // The worksheet screen leaves its template here before opening this one.
            Object template = WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorksheetId);
            // Only a WorksheetTemplateEntity is taken, so a missing holder entry, or one of
            // another type, leaves mTemplateEntity null.
            if (template instanceof WorksheetTemplateEntity) {
                mTemplateEntity = (WorksheetTemplateEntity) template;
            }
        }
        // An explicitly passed view id wins; otherwise the one from the view object is used for
        // deleteRows and the value screen.
        if (TextUtils.isEmpty(mViewId) && mWorkSheetView != null) {
            mViewId = mWorkSheetView.viewId;
        }
        mCbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        mTvSelectedCount = (TextView) findViewById(R.id.tv_selected_count);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvEdit.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(mCanRemove ? View.VISIBLE : View.GONE);

        // Check mode gives every row a check box, and the adapter reports each selection change
        // through the listener set below.
        mAdapter = new WorkSheetRecordRowsAdapter(getString(R.string.unnamed));
        mAdapter.setWorkSheetView(mWorkSheetView);
        mAdapter.setCheckMode(true);
        mAdapter.setOnSelectionChangedListener(new WorkSheetRecordRowsAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                // Keeps the header in step with the selection. The select-all box mirrors
                // isAllSelected, so unchecking any one row clears it, and both buttons are
                // disabled while nothing is checked.
                mTvSelectedCount.setText(getString(R.string.ws_selected_count, selectedCount));
                mCbSelectAll.setChecked(mAdapter.isAllSelected());
                mTvEdit.setEnabled(selectedCount > 0);
                mTvDelete.setEnabled(selectedCount > 0);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Needs a downward scroll, the last row on screen, more pages on the server and no
                // load running. Example: page 2 rendered with hasMore true, and reaching the last
                // row calls load(3); further scrolling does nothing until renderRows or showError
                // clears mLoading.
                if (dy > 0 && mHasMore && !mLoading && WorkSheetRecordRowsAdapter.isLastRowVisible(recyclerView)) {
                    load(mPageIndex + 1);
                }
            }
        });
        mCbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener, not a checked-change listener, so the setChecked call in the
                // selection listener does not call selectAll again.
                mAdapter.selectAll(mCbSelectAll.isChecked());
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are captured before the dialog opens, so the rows deleted are the ones
                // checked when Delete was tapped. The dialog count comes from the list form of the
                // same selection.
                final String rowIds = mAdapter.getSelectedRowIdsJoined();
                if (TextUtils.isEmpty(rowIds)) {
                    showMsg(R.string.ws_select_records_first);
                    return;
                }
                new AlertDialog.Builder(WorksheetRecordBatchOperationActivity.this)
                        .setMessage(getString(R.string.ws_batch_delete_confirm, mAdapter.getSelectedRowIds().size()))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.delete, (dialog, which) ->
                                mPresenter.deleteRows(mWorksheetId, mAppId, mViewId, rowIds))
                        .show();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing happens on a separate screen that gets the checked row ids. Its outcome
                // returns here as an EvetUpdatePiliangValue event, which reloads the list.
                ArrayList<String> rowIds = mAdapter.getSelectedRowIds();
                if (rowIds.isEmpty()) {
                    showMsg(R.string.ws_select_records_first);
                    return;
                }
                Bundler.workSheetRowBatchOperationValueActivity(mWorksheetId, mViewId, null, mAppId,
                        mTemplateEntity, mControlPermissions, mProjectId, rowIds)
                        .start(WorksheetRecordBatchOperationActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int pageIndex) {
        // Set before the request and cleared only in renderRows or showError, which is what stops
        // the scroll listener from asking twice for the same page.
        mLoading = true;
        mPresenter.getRows(mWorksheetId, mAppId, mWorkSheetView, mTemplateEntity, null, pageIndex);
    }

    @Override
    public void renderRows(ArrayList<WorksheetRecordListEntity> rows, int count, int pageIndex, boolean hasMore) {
        mLoading = false;
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // Page 1 (the first load and every reload) replaces the rows; later pages append. The
        // empty view follows the adapter's total count, not the size of this page.
        if (pageIndex <= 1) {
            mAdapter.setRows(rows);
        } else {
            mAdapter.addRows(rows);
        }
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // Cleared so scrolling can try again after a failure. mPageIndex is unchanged, so a failed
        // load(3) is retried as page 3.
        mLoading = false;
        super.showError(error);
    }

    @Override
    public void deleteRowsSuccess(int count) {
        showMsg(getString(R.string.ws_batch_deleted, count));
        // The list is updated in place from the selection still checked, not reloaded; the count
        // shown is the one the presenter reported.
        mAdapter.removeRows(mAdapter.getSelectedRowIdsJoined());
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateRowsSuccess() {
        showMsg(R.string.ws_batch_updated);
        // Reloading from page 1 shows the new values and resets paging to a single page.
        load(1);
    }

    /** The value screen changed the checked records: show them as they are now. */
    @Subscribe
    public void onEvetUpdatePiliangValue(EvetUpdatePiliangValue event) {
        load(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        MDEventBus.getBus().unregister(this);
    }
}
