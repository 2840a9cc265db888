/*
 * Lists a sub-table's rows inside one form row. bind clears mLlRows and inflates one line per live
 * row, skipping null and deleted rows but keeping their list index. A tapped line therefore
 * reports both the holder's position and the row's index in control.mSunRows. Each line shows a
 * running number plus rowSummary, which joins the first three non-empty formatted field values of
 * that row. The add button passes mControl from the latest bind to the relevance listener; the
 * full-view button passes only the layout position. The empty note and the full-view button depend
 * on how many lines were shown.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

/**
 * A sub-table (type 34): one line per row that is not deleted, numbered from 1 and showing the
 * row's first filled fields. A line opens the row; "add" adds a row while the form can be edited;
 * "view all" opens the table full screen.
 */
public class WorkSheetRecordDetailSunrowV2ViewHolder extends BaseWorkSheetControlViewHolder {
    /**
     * Upper limit on the field values joined into one line's summary.
     */
    private static final int SHOW_FIELD_COUNT = 3;
    private final LinearLayout mLlRows;
    private final TextView mTvEmpty;
    private final TextView mTvAdd;
    private final TextView mTvMore;
    /**
     * Kept in a field because the per-line listeners are created in bind, after the constructor
     * has returned.
     */
    private final WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener mOnSunRowItemClickListener;

    public WorkSheetRecordDetailSunrowV2ViewHolder(ViewGroup parent, WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener onSunRowItemClickListener,
                                                   final WorkSheetRecordDetailControlAdapter.OnSunRelevanceActionListener onSunRelevanceActionListener,
                                                   WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        super(parent, onNormalOtherClickListener);
        mOnSunRowItemClickListener = onSunRowItemClickListener;
        mLlRows = mContentView.findViewById(R.id.ll_relevance_rows);
        mTvEmpty = mContentView.findViewById(R.id.tv_empty_value);
        mTvAdd = mContentView.findViewById(R.id.tv_add_relevance);
        mTvMore = mContentView.findViewById(R.id.tv_relevance_more);
        RxViewUtil.clicks(mTvAdd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onSunRelevanceActionListener != null) {
                    // mControl is read at tap time, so it is the control from the most recent
                    // bind.
                    onSunRelevanceActionListener.onAddSunRelevanceRowClick(mControl, false);
                }
            }
        });
        RxViewUtil.clicks(mTvMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onSunRelevanceActionListener != null) {
                    onSunRelevanceActionListener.onFullClick(getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_control_relevance_rows_v2;
    }

    /**
     * All line views are rebuilt on every bind, so the work grows with the number of sub-rows.
     */
    public void bind(WorksheetTemplateControl control, boolean hasPermissionEdit, final int position) {
        super.bind(control, false, hasPermissionEdit);
        mTvControlName.setText(control.mControlName);
        // Removing the old lines first keeps a recycled holder from showing another control's
        // rows.
        mLlRows.removeAllViews();
        // number counts only shown rows and is separate from i; e.g. with rows [A, deleted, B] the
        // lines read "1. A" and "2. B" while B's index stays 2.
        int number = 0;
        if (control.mSunRows != null) {
            for (int i = 0; i < control.mSunRows.size(); i++) {
                final SunRowData row = control.mSunRows.get(i);
                if (row == null || row.isDelete) {
                    continue;
                }
                number++;
                // The index into mSunRows counts skipped rows too, so the listener gets the same
                // position as in the control's list; it is copied into a final local for the
                // anonymous listeners.
                final int index = i;
                View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_control_relevance_row_item, mLlRows, false);
                ((TextView) rowView.findViewById(R.id.tv_row_title)).setText(number + ". " + rowSummary(row));
                // The delete icon of the shared row-item layout is always hidden, so lines here
                // cannot remove rows.
                rowView.findViewById(R.id.iv_delete_row).setVisibility(View.GONE);
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSunRowItemClickListener != null) {
                            mOnSunRowItemClickListener.onItemClickIntoDetail(getLayoutPosition(), index, row);
                        }
                    }
                });
                rowView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnSunRowItemClickListener != null) {
                            mOnSunRowItemClickListener.onItemLongClickIntoDetail(getLayoutPosition(), index, row);
                        }
                        // Returning true consumes the long press, so a click does not also fire
                        // afterwards.
                        return true;
                    }
                });
                mLlRows.addView(rowView);
            }
        }
        // With no live rows (null list, empty list, or all deleted) the empty note shows and the
        // full-view button is hidden.
        mTvEmpty.setVisibility(number == 0 ? View.VISIBLE : View.GONE);
        // The add button depends only on the edit permission, not on whether any rows exist.
        mTvAdd.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
        mTvMore.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds "v1  v2  v3" from the row's controls in order: a control whose formatted value is
     * empty is skipped without counting, and values are separated by two spaces. With null
     * controls, or only empty values, it returns "", and the line shows just its number, e.g. "3.
     * ".
     */
    private String rowSummary(SunRowData row) {
        StringBuilder sb = new StringBuilder();
        int shown = 0;
        if (row.mControls != null) {
            for (WorksheetTemplateControl control : row.mControls) {
                String text = WorkSheetControlUtils.formatControlTitleValue(control, mContext);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                sb.append(text);
                // The count rises only after a value is appended, so the third value ends the
                // loop; e.g. with five filled fields the fourth and fifth are never formatted.
                if (++shown >= SHOW_FIELD_COUNT) {
                    break;
                }
            }
        }
        return sb.toString();
    }
}
