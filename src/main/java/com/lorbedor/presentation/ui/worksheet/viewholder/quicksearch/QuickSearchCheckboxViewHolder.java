/*
 * Renders a quick-search row whose body is a wrapping list of checkbox options. The base
 * constructor inflates the frame and this body; this holder then binds its own views. It wires a
 * flow layout manager, item spacing of 4 dp converted by DisplayUtil.dp2Px, and one adapter that
 * lasts as long as the holder. bind fills the shared header, shows the control name, finds the
 * template control matching the filter's controlId, and hands the control, filter item and row
 * position to the adapter.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.filed.QuickCheckBoxAdapter;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

public class QuickSearchCheckboxViewHolder extends QuickSearchBaseViewHolder {

    @BindView(R.id.tv_control_name)
    TextView mTvControlName;
    @BindView(R.id.tv_selected_content)
    TextView mTvSelectedContent;
    @BindView(R.id.tv_expend)
    TextView mTvExpend;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.recycler_view)
    NestedRecyclerView mRecyclerView;

    private QuickCheckBoxAdapter mAdapter;
    private Context mContext;
    private final FlowLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.item_quick_filter_checkbox_out_container;
    }

    public QuickSearchCheckboxViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener onFilterValuesUpdateListener) {
        super(parent);
        // Runs after super(parent), so recycler_view from the checkbox body is already attached to
        // itemView and can be found.
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();

        mAdapter = new QuickCheckBoxAdapter(onFilterValuesUpdateListener);
        mLayoutManager = new FlowLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4.0F)));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void bind(WorkSheetFilterItem quickSearchData, ArrayList<WorksheetTemplateControl> controls) {
        super.bind(quickSearchData);
        mTvControlName.setText(quickSearchData.mControlName);
        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(controls, quickSearchData.controlId);
        // getLayoutPosition is read at bind time, so the adapter keeps the row's position from the
        // latest bind.
        mAdapter.setData(control, quickSearchData, getLayoutPosition());
    }
}
