/*
 * Screen for editing the navigation tabs, with two lists: the current tabs and default entries
 * waiting to be added. The presenter loads both through initNav and hands them to renderNav.
 * Delete moves system entries from the current list back to the waiting list, and add moves a
 * waiting entry to the end of the current list. Entries picked elsewhere arrive as bus events.
 * After every change, refreshAddEnabled disables adding once the current list reaches its limit.
 * Save hands the current list to the presenter, and the current list can be reordered by drag.
 */
package com.lorbedor.presentation.ui.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.views.OnlyBottomItemDecoration;
import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.adapter.CustomNavigationAdapter;
import com.lorbedor.presentation.ui.app.event.EventSelectCustomNavAppItemResult;
import com.lorbedor.presentation.ui.app.presenter.ICustomNavPresenter;
import com.lorbedor.presentation.ui.app.view.ICustomNavView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class CustomNavActivity extends BaseActivityV2 implements ICustomNavView {

    /**
     * At this size or larger, refreshAddEnabled disables both add buttons and the add action in
     * the waiting list.
     */
    private static final int MAX_TAB_NUM = 5;
    @Inject
    ICustomNavPresenter mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_default_wait_added)
    RecyclerView mRecyclerViewDefaultWaitAdded;
    @BindView(R.id.btn_add_app)
    AppCompatButton mBtnAddApp;
    @BindView(R.id.btn_add_app_item)
    AppCompatButton mBtnAddAppItem;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.scroll_top)
    ScrollView mScrollTop;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    /**
     * These exact instances are given to the adapters (and the current one to the drag callback)
     * in setView; they are mutated in place, so replacing the references would detach them.
     */
    private ArrayList<MyNavigation> mCurrentNavList = new ArrayList<>();
    private ArrayList<MyNavigation> mDefaultWaitNavList = new ArrayList<>();
    private CustomNavigationAdapter mCurrentNavAdapter;
    private CustomNavigationAdapter mDefaultWaitNavAdapter;

    private ItemTouchHelper mItemSortHelper;//当前使用的导航拖拽排序
    private ItemTouchHelper mSwipeDeleteHelper;


    @Override
    protected void initInjector() {
        // Injects extras, fills mPresenter, and registers for bus events; the registration is
        // undone in onDestroy.
        Bundler.inject(this);
        DaggerMineComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.custom_nav);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCurrentNavAdapter = new CustomNavigationAdapter(mCurrentNavList, false);
        mRecyclerView.setAdapter(mCurrentNavAdapter);
        //增加分割线
        mRecyclerView.addItemDecoration(new OnlyBottomItemDecoration(DisplayUtil.dp2Px(8)));

        mRecyclerViewDefaultWaitAdded.setLayoutManager(new LinearLayoutManager(this));
        mDefaultWaitNavAdapter = new CustomNavigationAdapter(mDefaultWaitNavList, true);
        mRecyclerViewDefaultWaitAdded.setAdapter(mDefaultWaitNavAdapter);
        //增加分割线
        mRecyclerViewDefaultWaitAdded.addItemDecoration(new OnlyBottomItemDecoration(DisplayUtil.dp2Px(8)));

        // A zero move duration removes the slide animation after inserts and removals; the catch
        // keeps setup going if an animator is absent.
        try {
            //去掉移除/添加时数据项的移动动画
            mRecyclerView.getItemAnimator().setMoveDuration(0);
            mRecyclerViewDefaultWaitAdded.getItemAnimator().setMoveDuration(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mBtnSave).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes the same list instance the adapter and drag callback hold, in its current
                // order.
                mPresenter.saveToLocal( mCurrentNavList);
            }
        });

        mCurrentNavAdapter.setOnNavigationClickActionListener(new CustomNavigationAdapter.OnNavigationClickActionListener() {
            @Override
            public void onAddClick(int position) {
            }

            @Override
            public void onDeleteClick(int position) {
                // The item is read before removal so it can be moved. Only system entries go back
                // to the waiting list; other entries are dropped. Removing one of 5 leaves 4,
                // which re-enables adding.
                MyNavigation myNavigation = mCurrentNavList.get(position);
                mCurrentNavList.remove(position);
                mCurrentNavAdapter.notifyItemRemoved(position);
                if (myNavigation.isSystemNav()) {
                    mDefaultWaitNavList.add(myNavigation);
                    mDefaultWaitNavAdapter.notifyItemInserted(mDefaultWaitNavList.size() - 1);
                }
                refreshAddEnabled();
            }
        });
        mDefaultWaitNavAdapter.setOnNavigationClickActionListener(new CustomNavigationAdapter.OnNavigationClickActionListener() {
            @Override
            public void onAddClick(int position) {
                // Appends without checking MAX_TAB_NUM here; the limit is enforced through
                // setAddDisabled in refreshAddEnabled.
                MyNavigation myNavigation = mDefaultWaitNavList.get(position);
                mDefaultWaitNavList.remove(position);
                mDefaultWaitNavAdapter.notifyItemRemoved(position);
                mCurrentNavList.add(myNavigation);
                mCurrentNavAdapter.notifyItemInserted(mCurrentNavList.size() - 1);
                refreshAddEnabled();
            }

            @Override
            public void onDeleteClick(int position) {
            }
        });

        RxViewUtil.clicks(mBtnAddApp).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both buttons open the same configuration screen, differing only in the number
                // passed.
                Bundler.numberCustomBtnConfigActivity(4).start(CustomNavActivity.this);
            }
        });
        RxViewUtil.clicks(mBtnAddAppItem).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.numberCustomBtnConfigActivity(5).start(CustomNavActivity.this);
            }
        });


        //当前导航列表可拖动排序
        DragToSortCallback<MyNavigation> callback = new DragToSortCallback<>(mCurrentNavAdapter, mCurrentNavList);
        // Only the current list gets drag sorting; the waiting list cannot be reordered.
        mItemSortHelper = new ItemTouchHelper(callback);
        mItemSortHelper.attachToRecyclerView(mRecyclerView);

    }

    @Override
    public void renderNav(ArrayList<MyNavigation> currentList, ArrayList<MyNavigation> defaultWaitAddedList) {
        // The lists are cleared and refilled in place so that the adapters keep the same list
        // references.
        mCurrentNavList.clear();
        mCurrentNavList.addAll(currentList);
        mCurrentNavAdapter.notifyDataSetChanged();

        mDefaultWaitNavList.clear();
        mDefaultWaitNavList.addAll(defaultWaitAddedList);
        mDefaultWaitNavAdapter.notifyDataSetChanged();

        // Button state is recomputed after each load, since the loaded size may already be at the
        // limit.
        refreshAddEnabled();
    }


    @Override
    protected void initData() {
        mPresenter.initNav();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initInjector so the bus stops delivering events to this
        // activity.
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventSelectCustomNavAppItemResult(EventSelectCustomNavAppItemResult event) {
        // homeApp takes priority if both are set; an event with neither adds nothing.
        MyNavigation myNavigation = null;
        if (event.homeApp != null) {
            myNavigation = new MyNavigation();
            myNavigation.setType("APP");
            myNavigation.setHomeApp(event.homeApp);
        } else if (event.appWorkSheet != null) {
            myNavigation = new MyNavigation();
            myNavigation.setType("APP_ITEM");
            myNavigation.setAppWorkSheet(event.appWorkSheet);
        }

        if (myNavigation != null) {
            // Duplicates are found through MyNavigation.equals; a match only shows a toast. There
            // is no size check here, so this path can exceed MAX_TAB_NUM.
            if (mCurrentNavList.indexOf(myNavigation) >= 0) {
                //已存在
                util().toastor().showToast(R.string.app_navigation_exist_tips);
                return;
            }
            mCurrentNavList.add(myNavigation);
            mCurrentNavAdapter.notifyItemInserted(mCurrentNavList.size() - 1);
            refreshAddEnabled();
        }
    }

    private void refreshAddEnabled() {
        //控制添加按钮
        boolean bEnable = mCurrentNavList != null && mCurrentNavList.size() >= MAX_TAB_NUM;
        mBtnAddApp.setEnabled(!bEnable);
        mBtnAddAppItem.setEnabled(!bEnable);

        mDefaultWaitNavAdapter.setAddDisabled(bEnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_nav;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            // The menu_more item delegates to the presenter, and the base class still handles the
            // item afterwards.
            mPresenter.showMoreActionSheet();
        }
        return super.onOptionsItemSelected(item);
    }
}
