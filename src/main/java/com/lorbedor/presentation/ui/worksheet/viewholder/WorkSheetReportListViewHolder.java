/*
 * Shows a report as a title-only row and forwards taps on the trailing button to the listener
 * together with the bound report. bind stores the report, and the click handler reads it at tap
 * time.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetReportListAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * One report of a worksheet: its name; the expand button opens it full screen.
 */
public class WorkSheetReportListViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvName;
    private final ImageView mIvFull;
    private final String mAppId;
    /**
     * Set by bind and read by the click handler; null until then, so a tap before binding is
     * ignored.
     */
    private WorkSheetReport mReport;

    public WorkSheetReportListViewHolder(ViewGroup parent, final WorkSheetReportListAdapter.OnReportListOtherClickActionListener listener, String appId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mAppId = appId;
        // The icon and subtitle of the shared select-row layout are hidden once here, leaving the
        // title and the trailing button.
        itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        mTvName = itemView.findViewById(R.id.tv_title);
        // iv_selected serves as the full-screen button; the row itself gets no click handler.
        mIvFull = itemView.findViewById(R.id.iv_selected);
        RxViewUtil.clicks(mIvFull).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null && mReport != null) {
                    listener.onFullScreenClick(mReport);
                }
            }
        });
    }

    public void bind(WorkSheetReport report) {
        mReport = report;
        mTvName.setText(report.name);
    }
}
