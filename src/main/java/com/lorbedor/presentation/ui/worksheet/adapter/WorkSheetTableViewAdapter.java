/*
 * Feeds a RecyclerView with worksheet rows, where each item is the list of controls for one row
 * and its row id sits at the same index in a parallel list. Every position has the same view type
 * and one holder class. createHolder hands each holder the listeners, view, control lists and head
 * flag as they are at that moment, so set these before the list is first laid out. bindView passes
 * per-row data plus adapter-wide flags, and two setters rebind every row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableViewControlsOutViewHolder;

import java.util.ArrayList;

public class WorkSheetTableViewAdapter extends BaseLoadMoreRecyclerViewAdapter<ArrayList<WorksheetTemplateControl>, RecyclerView.ViewHolder> {

    private final static int ITEM = 2;
    private final static int ITEM_TITLE = 1;

    /**
     * Read by index in bindView, so it needs at least as many entries as there are items or
     * binding throws IndexOutOfBoundsException.
     */
    private ArrayList<String> mRowIds = new ArrayList<>();
    private boolean mNeedRefresh;
    private boolean mIsHead = false;
    /**
     * Final and set only by the constructors; every bound row receives it unchanged.
     */
    private final boolean mIsTitleAdapter;
    private WorkSheetView mWorkSheetView;
    private ArrayList<ArrayList<WorksheetTemplateControl>> mAllControls;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;//点击监听
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;//长按监听
    private boolean mIsRowDetailSunRow;//是否在详情的子表显示

    /**
     * Passed unchanged to every row, alongside the sub-row data for that row.
     */
    private int mSunRowOutRowPosition;
    /**
     * When non-null it is read by position, so it must match the item list in size; when null each
     * row gets null.
     */
    private ArrayList<SunRowData> mSunRowDatas;//子表数据
    private boolean mHasPermissionEdit;

    private boolean mIsSelectedMode;

    private OnInnerControlClickListener mOnInnerControlClickListener;//子列表点击回调
    private WorksheetTemplateEntity mTemplateEntity;
    private WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener mOnSunRowItemClickListener;
    private OnRowDeleteClickListener mOnRowDeleteClickListener;
    private WorksheetTemplateControl mSunrowControl;

    /**
     * Leaves the view, control lists and listeners null until the setters fill them.
     */
    public WorkSheetTableViewAdapter(Context context, boolean isTitleAdapter) {
        super(context);
        this.mIsTitleAdapter = isTitleAdapter;
    }

    public WorkSheetTableViewAdapter(Context context, boolean isTitleAdapter, WorkSheetView worksheetView, ArrayList<ArrayList<WorksheetTemplateControl>> worksheetTemplateControlList, boolean isHead) {
        super(context);
        this.mIsTitleAdapter = isTitleAdapter;
        this.mWorkSheetView = worksheetView;
        this.mAllControls = (worksheetTemplateControlList);
        this.mIsHead = isHead;
    }

    /**
     * The detail sub-row variant takes its click listener and sub-row control here;
     * setSunRowOutPosition can later replace the control.
     */
    public WorkSheetTableViewAdapter(Context context, boolean isTitleAdapter, boolean isRowDetailSunRow, WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener onSunRowItemClickListener, WorksheetTemplateControl worksheetTemplateControl) {
        super(context);
        this.mIsTitleAdapter = isTitleAdapter;
        this.mIsRowDetailSunRow = isRowDetailSunRow;
        this.mOnSunRowItemClickListener = onSunRowItemClickListener;
        this.mSunrowControl = worksheetTemplateControl;
    }

    @Override
    public int getViewType(int position) {
        // Always 0, so every row goes through the same createHolder path.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Fields are read only when a holder is created, so a listener set afterwards reaches only
        // holders created after that.
        return new WorkSheetTableViewControlsOutViewHolder(parent, mOnRecyclerItemClickListener, mOnInnerControlClickListener, mIsRowDetailSunRow, mOnSunRowItemClickListener, mOnRecyclerItemLongClickListener, mOnRowDeleteClickListener, mWorkSheetView, mAllControls, mIsHead);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type get no data from this method.
        if (holder instanceof WorkSheetTableViewControlsOutViewHolder) {
            ((WorkSheetTableViewControlsOutViewHolder) holder).bind(getItem(position), mRowIds.get(position), mNeedRefresh, mIsTitleAdapter, mIsRowDetailSunRow, mSunRowOutRowPosition, (mSunRowDatas != null) ? mSunRowDatas.get(position) : null, mHasPermissionEdit, mIsSelectedMode, mSunrowControl, position);
        }
    }

    public void setDataRowIdList(ArrayList<String> rowIds) {
        // Swaps the list without notifying, so follow it with a data change notification before
        // rows are rebound.
        this.mRowIds = rowIds;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnRecyclerLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.mOnRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    public void needRefreshData(boolean needRefresh) {
        this.mNeedRefresh = needRefresh;
        // Rebinds all rows so each holder sees the new flag.
        notifyDataSetChanged();
    }

    /**
     * Does not notify; rows pick up these values only when next bound. Example: if this is called
     * for row 3 after the list is shown, visible rows keep their old values until the next
     * notification.
     */
    public void setSunRowOutPosition(int sunRowOutPosition, ArrayList<SunRowData> sunRowDatas, boolean hasPermissionEdit, WorksheetTemplateControl sunRowControl) {
        mSunRowOutRowPosition = sunRowOutPosition;
        this.mSunRowDatas = sunRowDatas;
        this.mHasPermissionEdit = hasPermissionEdit;
        this.mSunrowControl = sunRowControl;
    }

    public void setIsSelectedMode(boolean isSelectedMode) {
        // Notifies so every visible row switches into or out of selection mode immediately.
        mIsSelectedMode = isSelectedMode;
        notifyDataSetChanged();
    }

    public void setOnInnerControlClickListener(OnInnerControlClickListener onInnerControlClickListener) {
        this.mOnInnerControlClickListener = onInnerControlClickListener;
    }

    public void setOnSunRowItemClickListener(WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener onSunRowItemClickListener) {
        this.mOnSunRowItemClickListener = onSunRowItemClickListener;
    }

    public void setOnRowDeleteClickListener(OnRowDeleteClickListener onRowDeleteClickListener) {
        this.mOnRowDeleteClickListener = onRowDeleteClickListener;
    }

    public interface OnInnerControlClickListener {
        /**
         * Passes both the position and the sub-row position, so the receiver can find the clicked
         * control within its sub-row.
         */
        void onControlClick(int position, int sunrowRowPosition, WorksheetTemplateControl templateControl);
    }

    public interface OnRowDeleteClickListener {
        void onDeleteClick(int position, SunRowData sunRowData);
    }
}
