/*
 * Turns a relation control's JSON value into one inflated row per linked record inside a
 * LinearLayout, and rebuilds them on every bind. The constructor wires the add and more buttons
 * once. Each bind stores the OCR flag that the add click reads later and attaches per-row
 * listeners that capture the row and its index. Every callback reports getLayoutPosition(), so the
 * listener can find the control in its adapter.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/**
 * A relation field (types 29 and 51): the linked records, one line each, from the value's JSON
 * list of rows ({sid, name}). A tap on a record opens it, its cross removes the link while the
 * field can be edited, and "add" picks more records (onAddRelevanceRowClick). The shared page
 * counter is the page the adapter last loaded for relation lists.
 */
public class WorkSheetAddRelevanceRowV2ViewHolder extends BaseWorkSheetControlViewHolder {
    private final LinearLayout mLlRows;
    private final TextView mTvEmpty;
    private final TextView mTvAdd;
    private final TextView mTvMore;
    private final WorkSheetRecordDetailControlAdapter.OnRelevanceRowActionListener mActionListener;
    private boolean mHasPermissionEdit;
    /**
     * It is stored on each bind because the add-button listener, wired once in the constructor,
     * reads it at tap time.
     */
    private boolean mIsOcrBlackMode;
    private AtomicInteger mCurrentPage;

    public WorkSheetAddRelevanceRowV2ViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                final WorkSheetRecordDetailControlAdapter.OnRelevanceRowActionListener onRelevanceRowActionListener,
                                                WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mActionListener = onRelevanceRowActionListener;
        mLlRows = mContentView.findViewById(R.id.ll_relevance_rows);
        mTvEmpty = mContentView.findViewById(R.id.tv_empty_value);
        mTvAdd = mContentView.findViewById(R.id.tv_add_relevance);
        mTvMore = mContentView.findViewById(R.id.tv_relevance_more);
        // Wired once here, not on each bind; it sends the position at tap time and the OCR flag
        // from the latest bind.
        RxViewUtil.clicks(mTvAdd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mActionListener != null) {
                    mActionListener.onAddRelevanceRowClick(getLayoutPosition(), mIsOcrBlackMode);
                }
            }
        });
        RxViewUtil.clicks(mTvMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_relevance_rows_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit, boolean isOcrBlackMode, boolean isAddRecord,
                     AtomicInteger currentPage) {
        super.bind(control, isOcrBlackMode, hasPermissionEdit);
        mHasPermissionEdit = hasPermissionEdit;
        mIsOcrBlackMode = isOcrBlackMode;
        mCurrentPage = currentPage;
        mTvControlName.setText(control.mControlName);
        final ArrayList<WorkSheetRelevanceRowData> rows = new ArrayList<>();
        // A null or empty value leaves rows empty, and so does anything Gson cannot read as a
        // list, through the catch below.
        if (!TextUtils.isEmpty(control.value)) {
            try {
                List<WorkSheetRelevanceRowData> list = new Gson().fromJson(control.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                }.getType());
                // Gson gives null for the JSON literal null, so this check keeps rows empty
                // instead of throwing.
                if (list != null) {
                    rows.addAll(list);
                }
            } catch (Exception e) {
                // A count (relations kept on the server) instead of a list: nothing to list here.
            }
        }
        // Holders are reused for other controls, so rows from the previous bind are removed before
        // the new ones are added.
        mLlRows.removeAllViews();
        for (int i = 0; i < rows.size(); i++) {
            final WorkSheetRelevanceRowData row = rows.get(i);
            // Anonymous listeners capture only effectively final locals, so i is copied, and each
            // row's listeners keep their own index.
            final int index = i;
            View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_control_relevance_row_item, mLlRows, false);
            ((TextView) rowView.findViewById(R.id.tv_row_title)).setText(TextUtils.isEmpty(row.name) ? mContext.getString(R.string.unnamed) : row.name);
            View delete = rowView.findViewById(R.id.iv_delete_row);
            // The remove cross is shown only when the field can be edited; when it is GONE it
            // takes no taps.
            delete.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        // Sends the control's position, the row's index in the parsed list and its
                        // sid. Example: for [{"sid":"a"},{"sid":"b","name":"X"}] the first row is
                        // titled with R.string.unnamed and its cross sends 0 and "a". The second
                        // row shows "X" and sends 1 and "b".
                        mActionListener.onDeleteRowListener(getLayoutPosition(), index, row.sid);
                    }
                }
            });
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onItemClickListener(getLayoutPosition(), row.sid, row.name, index);
                    }
                }
            });
            rowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mActionListener != null) {
                        // mControl is read when the long press happens, not when the row was
                        // bound.
                        mActionListener.onItemLongClickListener(getLayoutPosition(), row.sid, mControl.mDataSource, index, row.name, row.mEntity);
                    }
                    // Returning true consumes the long press, so the plain click listener above is
                    // not also called.
                    return true;
                }
            });
            mLlRows.addView(rowView);
        }
        // With no rows, an editable field shows the add button instead of the empty text, and a
        // read-only field shows the empty text. When rows exist, the empty text is hidden either
        // way.
        mTvEmpty.setVisibility(rows.isEmpty() && !hasPermissionEdit ? View.VISIBLE : View.GONE);
        mTvAdd.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
        mTvMore.setVisibility(View.GONE);
    }
}
