/*
 * Lists the date range ids for one filter item and writes the chosen one back. Bundler.inject
 * fills mTimeRangeIds and mWorkSheetFilterItem from the arguments, and setView builds the adapter
 * from both. A row click reports the id to the container, stores it in the item's dateRange, and
 * then clicks the back arrow so the container's goBack runs. Clicks do nothing until
 * setContainerView has supplied a container.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectWorkFilterDateRangeTypeAdapter;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public class DateTimeMoreListFragment extends BaseFragmentV2 {

    RecyclerView mRecyclerView;

    ImageView mIvBack;

    /**
     * Starts as an empty list, so it stays usable when the arguments lack the key, because the
     * parser skips absent keys.
     */
    ArrayList<Integer> mTimeRangeIds = new ArrayList<>();

    /**
     * Has no default value; setView reads its dateRange, so the arguments have to carry this item.
     */
    WorkSheetFilterItem mWorkSheetFilterItem;

    private QuickSearchContainerFragment mQuickSearchContainerFragment;
    private SelectWorkFilterDateRangeTypeAdapter mAdapter;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click handler below uses the same mTimeRangeIds list to turn a row position into an
        // id.
        mAdapter = new SelectWorkFilterDateRangeTypeAdapter(mTimeRangeIds,mWorkSheetFilterItem.dateRange);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClicklistener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mQuickSearchContainerFragment != null){
                    // The container is told first and the item is updated afterwards; for example,
                    // with ids [3, 5, 7] and row 1 clicked, onDateChanged(5) runs and then
                    // dateRange becomes 5.
                    mQuickSearchContainerFragment.onDateChanged(mTimeRangeIds.get(position));
                    mWorkSheetFilterItem.dateRange = mTimeRangeIds.get(position);
                    // Triggers the mIvBack click subscription set up just below in setView, so
                    // closing after a pick takes the same path as a manual back tap.
                    mIvBack.performClick();
                }
            }
        });

        RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mQuickSearchContainerFragment != null){
                    mQuickSearchContainerFragment.goBack();
                }
            }
        });
    }

    /**
     * Both click handlers check this reference for null, so it can be set at any point and takes
     * effect from the next click.
     */
    public void setContainerView(QuickSearchContainerFragment quickSearchContainerFragment){
        this.mQuickSearchContainerFragment = quickSearchContainerFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_date_more;
    }
}
