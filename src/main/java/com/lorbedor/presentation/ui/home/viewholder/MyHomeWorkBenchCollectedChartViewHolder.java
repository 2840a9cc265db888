/*
 * Shows collected record charts as one section of the home workbench, with a "more" entry once
 * there are over three. The constructor builds a vertical list backed by a single
 * WorkBenchCollectedChartAdapter, which each bind refills. The "more" click reports the
 * projectViewType captured at construction to the workbench listener.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
import com.lorbedor.presentation.ui.home.adapter.WorkBenchCollectedChartAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyHomeWorkBenchCollectedChartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rv_charts)
    RecyclerView mRvCharts;
    @BindView(R.id.dbt_more)
    DrawableBoundsTextView mDbtMore;
    @BindView(R.id.view_bottom_space)
    View mViewBottomSpace;

    private String mProjectId;
    private WorkBenchCollectedChartAdapter mAdapter;
    private Context mContext;

    public MyHomeWorkBenchCollectedChartViewHolder(ViewGroup parent, String projectId, int projectViewType, MyHomeGroupAppOutV2Adapter.OnWorkBenchClickListener mWorkBenchClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workbench_collection_chart, parent, false));
        ButterKnife.bind(this, itemView);
        this.mContext = parent.getContext();
        this.mProjectId = projectId;
        // One adapter lives for the whole life of the holder. bind swaps its data rather than
        // creating a new adapter.
        mAdapter = new WorkBenchCollectedChartAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvCharts.setLayoutManager(layoutManager);
        mRvCharts.setAdapter(mAdapter);
        // mWorkBenchClickListener is dereferenced on every click, so it must not be null. The
        // click passes only projectViewType, and the listener decides what to open.
        RxViewUtil.clicks(mDbtMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mWorkBenchClickListener.onMoreCollectionClickListener(projectViewType);
            }
        });
    }

    /**
     * items must not be null, because its size is read. The "more" entry shows only when there are
     * more than three items, so 4 charts show it and 3 charts hide it.
     */
    public void bind(List<RecordCollectionBean> items, boolean hideBottomSpace) {
        mAdapter.setData((ArrayList<RecordCollectionBean>) items);
        mViewBottomSpace.setVisibility(hideBottomSpace ? View.GONE : View.VISIBLE);
        if (items.size() > 3) {
            mDbtMore.setVisibility(View.VISIBLE);
        } else {
            mDbtMore.setVisibility(View.GONE);
        }
    }
}
