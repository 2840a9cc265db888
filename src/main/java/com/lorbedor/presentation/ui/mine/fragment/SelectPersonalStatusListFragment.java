/*
 * Shows the selectable personal statuses in a three-column grid and reports the single chosen one
 * to the hosting sheet. The host passes the data and itself through setData and setContainerView
 * before adding the fragment. setView builds the grid and the click handling, and initData fills
 * the backing list from the data. Each click moves the selection mark and calls the parent's
 * onStatusSelected.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.adapter.SelectPersonalStatusListAdapter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusListPresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectPersonalStatusListView;
import com.dalteza.utils.DisplayUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

@RequireBundler
public class SelectPersonalStatusListFragment extends BaseFragmentV2 implements ISelectPersonalStatusListView
{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Inject
    ISelectPersonalStatusListPresenter mPresenter;
    private MyPersonalStatusData mMyPersonalStatusData;

    private SelectPersonalStatusListAdapter mAdapter;
    private SelectPersonalStatusFragment mParent;
    /**
     * Backing list given to the adapter. It is refilled in place, so the adapter keeps seeing the
     * same list object.
     */
    private ArrayList<AccountStatusInfo> mCanSelectStatusList = new ArrayList<>();
    /**
     * -1 means nothing is chosen; otherwise this is the index whose item carries the selected
     * flag.
     */
    private int mSelectedPosition = -1;

    @Override
    protected void initInjector()
    {
        Bundler.inject(this);
        DaggerMineComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter()
    {
        return mPresenter;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_select_personal_status_list;
    }

    @Override
    protected void setView()
    {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new SelectPersonalStatusListAdapter(mCanSelectStatusList);
        mRecyclerView.setAdapter(mAdapter);
        // 8 dp of spacing, converted to pixels, for the same 3 columns as the grid.
        ItemDecorationAlbumColumns itemDecorationAlbumColumns = new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(getContext(), 8.0f), 3);
        mRecyclerView.addItemDecoration(itemDecorationAlbumColumns);
        initClick();
    }

    private void initClick()
    {
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                // Tapping the already chosen item is ignored, so a choice cannot be cleared here.
                // Example: with 2 selected, tapping 5 clears and redraws 2, marks and redraws 5,
                // stores 5 and reports item 5 to the parent.
                if (position != mSelectedPosition)
                {
                    if (mSelectedPosition != -1)
                    {
                        mCanSelectStatusList.get(mSelectedPosition).setSelected(false);
                        mAdapter.notifyItemChanged(mSelectedPosition);
                    }
                    mCanSelectStatusList.get(position).setSelected(true);
                    mAdapter.notifyItemChanged(position);
                    mSelectedPosition = position;
                    // mParent must have been set through setContainerView, or this call fails.
                    mParent.onStatusSelected(mCanSelectStatusList.get(position));
                }
            }
        });

    }


    @Override
    protected void initData()
    {
        mCanSelectStatusList.clear();
        if (mMyPersonalStatusData != null && mMyPersonalStatusData.getStatus_options() != null)
        {
            // The list holds the same status objects as the data, so clearing their flags also
            // resets them in the data.
            mCanSelectStatusList.addAll(mMyPersonalStatusData.getStatus_options());
            for (int i = 0; i < mCanSelectStatusList.size(); i++)
            {
                mCanSelectStatusList.get(i).setSelected(false);
            }
            // Uses the adapter created in setView, so setView must have run first.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setContainerView(SelectPersonalStatusFragment parent)
    {
        mParent = parent;
    }

    public void setData(MyPersonalStatusData myPersonalStatusData)
    {
        mMyPersonalStatusData = myPersonalStatusData;

    }


}
