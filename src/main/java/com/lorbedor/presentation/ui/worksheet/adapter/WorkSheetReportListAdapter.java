/*
 * Fills the hooks of BaseLoadMoreRecyclerViewAdapter to show report rows followed by one footer
 * row. getCount adds one to the data size, and getViewType marks every position past the data as
 * the footer. createHolder builds a report holder or a footer holder to match, and bindView binds
 * data only into report holders.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetReportListFootViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetReportListViewHolder;

public class WorkSheetReportListAdapter extends BaseLoadMoreRecyclerViewAdapter<WorkSheetReport, RecyclerView.ViewHolder> {

    private static final int ITEM_LIST = 1;
    private static final int ITEM_FOOT = 2;
    private final String mAppId;
    private OnReportListOtherClickActionListener mOnReportListOtherClickActionListener;

    public WorkSheetReportListAdapter(Context context, String appId) {
        super(context);
        mAppId = appId;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetReportListViewHolder) {
            WorkSheetReportListViewHolder viewHolder = (WorkSheetReportListViewHolder) holder;
            WorkSheetReport entity = getDataList().get(position);
            viewHolder.bind(entity);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_LIST) {
            // The full-screen listener and app id are fixed when a holder is created, so the
            // listener should be set before rows appear.
            return new WorkSheetReportListViewHolder(parent, mOnReportListOtherClickActionListener, mAppId);
        } else if (viewType == ITEM_FOOT) {
            return new WorkSheetReportListFootViewHolder(parent);
        }
        return null;
    }

    @Override
    public int getCount() {
        // One extra row for the footer. For example, 5 reports give 6 rows: positions 0 to 4 are
        // reports and position 5 is the footer.
        return getDataList().size() + 1;
    }

    @Override
    public int getViewType(int position) {
        return position < getDataList().size() ? ITEM_LIST : ITEM_FOOT;
    }

    public void setOnReportListOtherClickActionListener(OnReportListOtherClickActionListener listener) {
        mOnReportListOtherClickActionListener = listener;
    }

    public interface OnReportListOtherClickActionListener {
        void onFullScreenClick(WorkSheetReport model);
    }
}
