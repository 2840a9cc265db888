/*
 * Shows an app's work-sheet sections in a vertical list that the user can reorder by dragging, and
 * sends the new order when the user goes back. Launch extras fill mAppDetailData before the view
 * is set up. The adapter and the drag callback are both built on the same appSections list. The
 * first drag move raises a flag that onBackPressed checks, so back either passes the reordered
 * data to the presenter's updateSort or closes the screen normally.
 */
package com.lorbedor.presentation.ui.app;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.AppWorkSheetSectionSortAdapter;
import com.lorbedor.presentation.ui.app.presenter.IAppWorkSheetSectionSortPresenter;
import com.lorbedor.presentation.ui.app.view.IAppWorkSheetSectionSortView;
import com.lorbedor.presentation.ui.app.viewholder.AppWorkSheetSectionSortViewHolder;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

@RequireBundler
public class AppWorkSheetSectionSortActivity extends BaseActivityNoShadowV2 implements IAppWorkSheetSectionSortView {

    /**
     * Filled from the launch intent by Bundler.inject in initInjector; setView reads its
     * appSections, so it must be non-null by then.
     */
    @Arg
    AppDetailData mAppDetailData;

    @Inject
    IAppWorkSheetSectionSortPresenter mPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private AppWorkSheetSectionSortAdapter mAdapter;
    private ItemTouchHelper mItemSortHelper;
    private DragToSortCallback mSortCallback;

    /**
     * Set by the first drag move and not cleared anywhere in this class, so one move is enough to
     * make back submit.
     */
    private boolean mNeedSubmitApi;

    @Override
    protected void initInjector() {
        // Copies intent extras into the @Arg field before any other code reads mAppDetailData.
        Bundler.inject(this);

        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.section_sort);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and the drag callback below receive the same appSections list object, so
        // they work on one list, and the mAppDetailData later passed to updateSort holds that same
        // list.
        mAdapter = new AppWorkSheetSectionSortAdapter(mAppDetailData.appSections);
        mRecyclerView.setAdapter(mAdapter);
        mSortCallback = new DragToSortCallback(mAdapter, mAppDetailData.appSections) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Any move marks the order as changed, even one the user later drags back, and the
                // superclass then performs the move itself.
                mNeedSubmitApi = true;
                return super.onMove(recyclerView, viewHolder, target);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Turns off the helper's built-in long-press start, so a drag begins only through
                // startDrag in the adapter's sort long-click listener.
                return false;
            }
        };
        mItemSortHelper = new ItemTouchHelper(mSortCallback);
        mItemSortHelper.attachToRecyclerView(mRecyclerView);
        mSortCallback.setOnDragOrSwipeEndListener(new DragToSortCallback.OnDragOrSwipeEndListener() {
            @Override
            public void onDragSwipeEnd() {
            }
        });
        mAdapter.setOnItemSortClickListener(new AppWorkSheetSectionSortAdapter.OnItemSortClickListener() {
            @Override
            public void onSortLongClick(AppWorkSheetSectionSortViewHolder viewHolder) {
                // Works only because the helper was attached to mRecyclerView earlier in setView.
                mItemSortHelper.startDrag(viewHolder);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_worksheet_section_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // After a move, back does not close the screen here; the reordered mAppDetailData goes to
        // the presenter's updateSort instead.
        if (mNeedSubmitApi) {
            mPresenter.updateSort(mAppDetailData);
        } else {
            super.onBackPressed();
        }
    }
}
