/*
 * Shows the controls of one worksheet row as the cells of a RecyclerView. In select mode a select
 * header comes first at position 0; then there is one cell per control in mDataList; a row-detail
 * sub-table adds a trailing arrow cell at the end. getItemViewType maps each control's type code
 * to a view type, and onCreateViewHolder turns that view type into a holder built on a shared cell
 * layout. onBindViewHolder then dispatches on the holder's class, shifting adapter positions by
 * mHeadCount, and onViewAttachedToWindow wires row-level clicks and sets each cell's width.
 * Row-level state comes from setters that do not refresh the list, so callers set it before
 * setDataList or before the next bind.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetTableViewUtils;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetSunRowIndexFullScreenViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetSunTableRowArrowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableAttachmentViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableCheckBoxControlViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableGradeViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableMemberViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableQrCodeViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableSignatureViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableViewControlTextViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableViewRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableViewSelectOptionViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetTableViewSelectViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 表格视图 行里单个字段，需要展开查看等字段展示
 */
public class WorkSheetTableViewControlDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes passed from getItemViewType to onCreateViewHolder; they are only compared
     * with each other, never with the control type codes they are chosen from.
     */
    private static final int ITEM_SELECT_ROW = -1;//合集
    private static final int ITEM_NEW_SUNROW_INDEX = 101;
    private static final int ITEM_TEXT = 1;
    private static final int ITEM_SELECT_OPTION = 2;
    private static final int ITEM_MEMBER_SELECT = 3;
    private static final int ITEM_GRADE = 4;
    private static final int ITEM_CHECK_BOX_CONTROL = 5;
    private static final int ITEM_RELEVANCE_ROW = 6;
    private static final int ITEM_ATTACHMENT = 7;
    private static final int ITEM_SIGNATURE = 8;
    private static final int ITEM_ARROW = 9;
    private static final int ITEM_BARQRCODE = 102;

    /**
     * Controls shown as cells, in display order; setDataList replaces this reference with the
     * caller's list, and getDataList hands back that same list.
     */
    private ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnOutItemClickListener;
    private WorkSheetTableViewAdapter.OnInnerControlClickListener mOnInnerControlClickListener;
    private WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener mOnSunRowItemClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;
    private WorkSheetTableViewAdapter.OnRowDeleteClickListener mOnRowDeleteClickListener;
    private WorkSheetView mWorkSheetView;
    private boolean mIsRowDetailSunRow;
    private boolean mIsTitleAdapter;//表格视图title 选择框
    /**
     * Position of the whole row in the outer list; every click and long click on any cell reports
     * this value, not the cell's own position.
     */
    private int mOutPosition;
    /**
     * Passed together with mSunRowData to the sub-row listener on clicks and long clicks.
     */
    private int mSunRowOutPosition;
    private SunRowData mSunRowData;
    private WorksheetTemplateControl mSunRowControl;
    private boolean mIsSelectMode;
    /**
     * 1 in select mode, else 0; it is recomputed on each getItemCount call and subtracted from
     * adapter positions to index mDataList, so it follows mIsSelectMode only after the next
     * getItemCount.
     */
    private int mHeadCount;

    /**
     * Becomes true on the first setDataList call and is never reset to false.
     */
    private boolean mIsSetData;

    /**
     * Recomputed on attach of the arrow cell and of every cell in a row-detail sub-table.
     */
    private int mRowDetailItemWidth;//行详情子表，一个item宽度
    private boolean mHasPermissionEdit;//行详情子表，权限
    private String mWorkSheetId;
    private String mRowId;

    /**
     * Leaves every listener and the sub-table view null and all flags false, so clicks reach no
     * listener and no trailing arrow is added.
     */
    public WorkSheetTableViewControlDetailAdapter(OnRecyclerItemClickListener onOutItemClickListener,
                                                  WorkSheetTableViewAdapter.OnInnerControlClickListener onInnerControlClickListener) {
    }

    /**
     * With isRowDetailSunRow true the adapter adds the trailing arrow cell; the listeners receive
     * outer clicks, sub-row clicks and long clicks, and row delete requests.
     */
    public WorkSheetTableViewControlDetailAdapter(OnRecyclerItemClickListener onOutItemClickListener,
                                                  WorkSheetTableViewAdapter.OnInnerControlClickListener onInnerControlClickListener,
                                                  boolean isRowDetailSunRow,
                                                  WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener onSunRowItemClickListener,
                                                  OnRecyclerItemLongClickListener onRecyclerItemLongClickListener,
                                                  WorkSheetTableViewAdapter.OnRowDeleteClickListener onRowDeleteClickListener,
                                                  WorkSheetView workSheetView
    ) {
        mOnOutItemClickListener = onOutItemClickListener;
        mOnInnerControlClickListener = onInnerControlClickListener;
        mIsRowDetailSunRow = isRowDetailSunRow;
        mOnSunRowItemClickListener = onSunRowItemClickListener;
        mOnRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
        mOnRowDeleteClickListener = onRowDeleteClickListener;
        mWorkSheetView = workSheetView;
    }

    public boolean isSetData() {
        return mIsSetData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type except the full-screen sub-row index builds its holder on this one cell
        // layout; that holder builds its own view from parent, so the inflated view is not used
        // for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_tableview_filed, parent, false);
        switch (viewType) {
            case ITEM_SELECT_ROW:
                return new WorkSheetTableViewSelectViewHolder(view);
            case ITEM_NEW_SUNROW_INDEX:
                return new WorkSheetSunRowIndexFullScreenViewHolder(parent, mOnRowDeleteClickListener);
            case ITEM_SELECT_OPTION:
                return new WorkSheetTableViewSelectOptionViewHolder(view, true);
            case ITEM_MEMBER_SELECT:
                return new WorkSheetTableMemberViewHolder(view);
            case ITEM_GRADE:
                return new WorkSheetTableGradeViewHolder(view);
            case ITEM_CHECK_BOX_CONTROL:
                return new WorkSheetTableCheckBoxControlViewHolder(view, mOnInnerControlClickListener);
            case ITEM_RELEVANCE_ROW:
                return new WorkSheetTableViewRelevanceRowViewHolder(view);
            case ITEM_ATTACHMENT:
                return new WorkSheetTableAttachmentViewHolder(view);
            case ITEM_SIGNATURE:
                return new WorkSheetTableSignatureViewHolder(view);
            case ITEM_ARROW:
                return new WorkSheetSunTableRowArrowViewHolder(view);
            case ITEM_BARQRCODE:
                return new WorkSheetTableQrCodeViewHolder(view);
            // ITEM_TEXT and any unknown view type land here, so the text cell is the fallback.
            default:
                return new WorkSheetTableViewControlTextViewHolder(view, mOnInnerControlClickListener,
                        mOnSunRowItemClickListener, mWorkSheetView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Index into mDataList, used by holders that bind one control; the select header, sub-row
        // index cell and arrow bind row-level data instead.
        int dataPosition = position - mHeadCount;
        if (holder instanceof WorkSheetTableViewControlTextViewHolder) {
            ((WorkSheetTableViewControlTextViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition,
                    mSunRowOutPosition, mSunRowData);
        } else if (holder instanceof WorkSheetTableViewSelectOptionViewHolder) {
            ((WorkSheetTableViewSelectOptionViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition);
        } else if (holder instanceof WorkSheetTableMemberViewHolder) {
            ((WorkSheetTableMemberViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition);
        } else if (holder instanceof WorkSheetTableGradeViewHolder) {
            ((WorkSheetTableGradeViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition);
        } else if (holder instanceof WorkSheetTableCheckBoxControlViewHolder) {
            ((WorkSheetTableCheckBoxControlViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition);
        } else if (holder instanceof WorkSheetTableViewRelevanceRowViewHolder) {
            ((WorkSheetTableViewRelevanceRowViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition);
        } else if (holder instanceof WorkSheetTableAttachmentViewHolder) {
            ((WorkSheetTableAttachmentViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition, mWorkSheetId, mRowId);
        } else if (holder instanceof WorkSheetTableSignatureViewHolder) {
            ((WorkSheetTableSignatureViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition);
        } else if (holder instanceof WorkSheetSunTableRowArrowViewHolder) {
            ((WorkSheetSunTableRowArrowViewHolder) holder).bind(mRowDetailItemWidth, getItemCount(), mOutPosition);
        } else if (holder instanceof WorkSheetTableViewSelectViewHolder) {
            ((WorkSheetTableViewSelectViewHolder) holder).bind(mSunRowData, mOutPosition);
        } else if (holder instanceof WorkSheetSunRowIndexFullScreenViewHolder) {
            ((WorkSheetSunRowIndexFullScreenViewHolder) holder).bind(mSunRowData, mOutPosition,
                    position, mIsSelectMode, mSunRowControl, mHasPermissionEdit);
        } else if (holder instanceof WorkSheetTableQrCodeViewHolder) {
            ((WorkSheetTableQrCodeViewHolder) holder).bind(mDataList.get(dataPosition), mOutPosition, mSunRowData);
        }
    }

    @Override
    public int getItemCount() {
        // Non-select sub-table with 3 controls gives 0 + 3 + 1 = 4 items, with the arrow at
        // position 3; a null list counts as zero controls.
        mHeadCount = mIsSelectMode ? 1 : 0;
        int lastCount = mIsRowDetailSunRow ? 1 : 0;
        return mHeadCount + (mDataList != null ? mDataList.size() : 0) + lastCount;
    }

    /**
     * In select mode position 0 is the select header and later positions are offset by one. The
     * arrow is the slot right after the last control (position 3 with 3 controls) and is only
     * reported outside select mode.
     */
    @Override
    public int getItemViewType(int position) {
        if (mIsSelectMode && position == 0) {
            return ITEM_SELECT_ROW;
        }
        // Outside select mode this equals position; in select mode position 2 reads
        // mDataList.get(1).
        int dataPosition = position - (mIsSelectMode ? 1 : 0);
        //获取需要底部显示的箭头
        if (!mIsSelectMode && mIsRowDetailSunRow && position == mDataList.size()) {
            return ITEM_ARROW;
        }
        int type = mDataList.get(dataPosition).mType;
        // 类型 30 按源控件类型显示
        if (type == 30) {
            type = mDataList.get(dataPosition).mSourceControlType;
        }
        // Types 9, 10 and 11 share the select-option cell, and 29 and 34 share the relevance-row
        // cell; type 0 gets the full-screen sub-row index cell, and any type not listed falls back
        // to text.
        switch (type) {
            case 0:
                return ITEM_NEW_SUNROW_INDEX;
            case 29:
            case 34:
                return ITEM_RELEVANCE_ROW;
            case 9:
            case 10:
            case 11:
                return ITEM_SELECT_OPTION;
            case 26:
                return ITEM_MEMBER_SELECT;
            case 14:
                return ITEM_ATTACHMENT;
            case 28:
                return ITEM_GRADE;
            case 36:
                return ITEM_CHECK_BOX_CONTROL;
            case 42:
                return ITEM_SIGNATURE;
            case 47:
                return ITEM_BARQRCODE;
            default:
                return ITEM_TEXT;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Tapping anywhere on a cell opens the row, not the cell: both listeners get the outer row
        // position, and the sub-row listener also gets mSunRowData. These subscriptions are made
        // again on each attach.
        RxViewUtil.clicks(holder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnOutItemClickListener != null) {
                    mOnOutItemClickListener.onItemClick(holder.itemView, mOutPosition);
                }
                if (mOnSunRowItemClickListener != null) {
                    mOnSunRowItemClickListener.onItemClickIntoDetail(mSunRowOutPosition, mOutPosition, mSunRowData);
                }
            }
        });

        // The select header's mViewCover gets the same row-level click handling as the cell
        // itself.
        if (holder instanceof WorkSheetTableViewSelectViewHolder) {
            RxViewUtil.clicks(((WorkSheetTableViewSelectViewHolder) holder).mViewCover).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnOutItemClickListener != null) {
                        mOnOutItemClickListener.onItemClick(holder.itemView, mOutPosition);
                    }
                    if (mOnSunRowItemClickListener != null) {
                        mOnSunRowItemClickListener.onItemClickIntoDetail(mSunRowOutPosition, mOutPosition, mSunRowData);
                    }
                }
            });
        }

        // Long clicks also report the outer row position, never the cell's position.
        RxViewUtil.longClicks(holder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnRecyclerItemLongClickListener != null) {
                    mOnRecyclerItemLongClickListener.onItemLongClick(holder.itemView, mOutPosition);
                }
            }
        });
        // Only editable row-detail sub-tables also send long clicks to the sub-row listener, with
        // the sub-row position and data.
        if (mHasPermissionEdit && mIsRowDetailSunRow) {
            RxViewUtil.longClicks(holder.itemView).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnSunRowItemClickListener != null) {
                        mOnSunRowItemClickListener.onItemLongClickIntoDetail(mSunRowOutPosition, mOutPosition, mSunRowData);
                    }
                }
            });
        }
        if (holder instanceof WorkSheetSunTableRowArrowViewHolder) {
            // Arrow width is a third of the screen less 16dp on each side and 32dp more; e.g.
            // 1080px at 3px per dp gives (1080 - 96 - 96) / 3 = 296px. It is rebound here because
            // onBindViewHolder runs before attach and may have passed an older width.
            mRowDetailItemWidth = (DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(16.0F) * 2 - DisplayUtil.dp2Px(32.0F)) / 3;
            if (holder instanceof WorkSheetSunTableRowArrowViewHolder) {
                ((WorkSheetSunTableRowArrowViewHolder) holder).bind(mRowDetailItemWidth, getItemCount(), mOutPosition);
            }
        } else if (!(holder instanceof WorkSheetTableViewSelectViewHolder)) {//序号单独处理
            // The select header keeps its layout width; other cells get a width by table kind
            // below.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (mIsRowDetailSunRow) {
                // Sub-table cells split the same space among at most three controls; on the screen
                // above, 2 controls get 888 / 2 = 444px each, and 5 controls get 296px each.
                mRowDetailItemWidth = (DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(16.0F) * 2 - DisplayUtil.dp2Px(32.0F)) / (mDataList != null ? Math.min(3, mDataList.size()) : 3);
                layoutParams.width = mRowDetailItemWidth;
                if (holder instanceof WorkSheetSunTableRowArrowViewHolder) {
                    ((WorkSheetSunTableRowArrowViewHolder) holder).bind(mRowDetailItemWidth, getItemCount(), mOutPosition);
                }
            } else if (mIsTitleAdapter) {//序号单独处理

                // Title-row cells take the full parent width.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // Uses the layout position minus mHeadCount as the mDataList index.
                layoutParams.width = WorkSheetTableViewUtils.getItemWidthByType(mDataList.get(holder.getLayoutPosition() - mHeadCount));
            }
            // The width is written back only for cells in this branch; the arrow's width goes only
            // to its bind call.
            holder.itemView.setLayoutParams(layoutParams);
            // super is reached only for cells other than the arrow and the select header.
            super.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Stores the caller's list itself and redraws every cell. Outside a sub-table, isTitleAdapter
     * makes each non-header cell fill the parent; sunRowControl goes to the sub-row index cell,
     * and rowId and workSheetId go to attachment cells.
     */
    public void setDataList(ArrayList<WorksheetTemplateControl> dataList, boolean isTitleAdapter, WorksheetTemplateControl sunRowControl, String rowId, String workSheetId) {
        mDataList = dataList;
        mIsSetData = true;
        mIsTitleAdapter = isTitleAdapter;
        mSunRowControl = sunRowControl;
        mWorkSheetId = workSheetId;
        mRowId = rowId;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh; the new position is read at the next bind or click.
     */
    public void setOutPosition(int outPosition) {
        mOutPosition = outPosition;
    }

    public ArrayList<WorksheetTemplateControl> getDataList() {
        return mDataList;
    }

    /**
     * Does not refresh; the values are used by later binds and clicks, and on attach
     * hasPermissionEdit decides whether long clicks reach the sub-row listener.
     */
    public void setSunRowOutPosition(int sunRowOutPosition, SunRowData sunRowData, boolean hasPermissionEdit) {
        mSunRowOutPosition = sunRowOutPosition;
        mSunRowData = sunRowData;
        mHasPermissionEdit = hasPermissionEdit;
    }

    /**
     * Does not refresh; toggling changes the item count and shifts every position by one, so the
     * list needs a refresh before the new layout shows.
     */
    public void setIsSelectMode(boolean isSelectMode) {
        mIsSelectMode = isSelectMode;
    }
}
