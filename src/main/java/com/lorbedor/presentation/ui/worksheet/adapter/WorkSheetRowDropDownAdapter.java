/*
 * Turns the related records of one relation cell into one-line title chips, styled in code from
 * the plain text row layout with tighter padding in table view. setDataList supplies the records
 * together with whether taps are allowed, the relation field and the cell's outer position. A tap
 * then notifies the listener with that outer position and opens the tapped record's detail.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;

/**
 * The records linked in a relation cell of a table, as small cards with each record's title. When
 * the cell allows it, a tap opens the record (the listener, when given, is told first).
 */
public class WorkSheetRowDropDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private final boolean mIsTableView;
    private ArrayList<WorkSheetRelevanceRowData> mDataList = new ArrayList<>();
    private boolean mCanClick;
    private WorksheetTemplateControl mControl;
    /**
     * Position of the owning cell or row in the outer list, reported in place of the chip's own
     * index.
     */
    private int mOutPosition;

    public WorkSheetRowDropDownAdapter(OnRecyclerItemClickListener onRecyclerItemClickListener, boolean isTableView) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
        mIsTableView = isTableView;
    }

    public void setDataList(ArrayList<WorkSheetRelevanceRowData> dataList, boolean canClick, WorksheetTemplateControl control, int outPosition) {
        // Keeps the caller's list itself, not a copy; null becomes an empty list so getItemCount
        // never fails.
        mDataList = dataList != null ? dataList : new ArrayList<WorkSheetRelevanceRowData>();
        mCanClick = canClick;
        mControl = control;
        mOutPosition = outPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false);
        view.setMinHeight(0);
        view.setMaxLines(1);
        view.setBackgroundResource(R.drawable.bg_quick_search_option_normal);
        // Example: in table view the padding is 4 dp at the sides and half that, 2 dp, top and
        // bottom; outside table view it is 8 and 4.
        int padding = DisplayUtil.dp2Px(mIsTableView ? 4 : 8);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Taps are ignored unless the last setDataList allowed clicks, and taps while the
                // chip has no adapter position are dropped.
                if (!mCanClick || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mOnRecyclerItemClickListener != null) {
                    // The listener is told before the detail screen starts.
                    mOnRecyclerItemClickListener.onItemClick(v, mOutPosition);
                }
                WorkSheetRelevanceRowData row = mDataList.get(position);
                // Opening needs the relation field, whose data source is passed on, and a row id;
                // records without an id only notify the listener.
                if (mControl != null && !TextUtils.isEmpty(row.sid)) {
                    Bundler.workSheetRecordDetailFragmentActivity(mControl.mDataSource, 1, 2).mRowId(row.sid).start(v.getContext());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Records without a name show the unnamed placeholder text.
        WorkSheetRelevanceRowData row = mDataList.get(position);
        ((TextView) holder.itemView).setText(TextUtils.isEmpty(row.name) ? holder.itemView.getContext().getString(R.string.unnamed) : row.name);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
