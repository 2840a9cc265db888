/*
 * Hosts the offline record entry screen: a ViewPager2 of OfflineRecordInputFragment pages over a
 * bottom bar of action buttons. initInjector fills the @Arg fields, injects the presenter and
 * registers for events. setView picks create or edit mode from mRowId and builds the adapter over
 * mFragments, and initData asks the presenter to load the sheet. The render* callbacks store the
 * sheet, set server-row state and add pages. Button clicks go to the presenter or open the web
 * view, a layout listener hides the bottom bar while the keyboard is open, and a submit event for
 * this row's temporary id turns it into a server row.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.event.EventOfflineRecordSubmit;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineRecordInputTabView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class OfflineRecordInputTabFragment extends BaseFragmentV2 implements IOfflineRecordInputTabView {

    @Inject
    IOfflineRecordInputTabPresenter mPresenter;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.layout_bottom_action)
    LinearLayout mLayoutBottomAction;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @BindView(R.id.tv_upload_server)
    TextView mTvUploadServer;
    @BindView(R.id.tv_create_worksheet_row_then_next)
    TextView mTvCreateWorksheetRowThenNext;
    @BindView(R.id.tv_create_worksheet_row)
    TextView mTvCreateWorksheetRow;

    private FragmentStateAdapter mPagerAdapter;

    /**
     * This is a new random id for each fragment instance, passed to checkNeedUploadOrSubmit. It is
     * not kept in the arguments, so a recreated fragment gets a different one.
     */
    private String mEventBusId = UUID.randomUUID().toString();

    /**
     * The adapter reads this list live. notifyControlUpdated assumes the page that takes control
     * updates is at index 0.
     */
    ArrayList<OfflineRecordInputFragment> mFragments = new ArrayList<>();

    /**
     * This is derived in setView rather than passed as an argument, so it stays 0 until setView
     * runs. renderCreateSheet reads it for each page and for field permissions.
     */
    private int mSheetRecordType;//1.新建2.编辑

    /**
     * Set by renderIsServerRow or by a matching submit event. It changes both the labels and what
     * the two buttons do.
     */
    private boolean mIsServerRow;

    private OfflineWorkSheet mOfflineWorkSheet;

    /**
     * Holds the last keyboard state seen, so the bottom bar is shown or hidden only when that
     * state changes.
     */
    private boolean mIsKeyBordExpend = false;

    /**
     * Bundler.inject fills mWorkSheetId and mRowId from the arguments before anything reads them.
     * The event bus registration here is undone in onDestroy.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }


    @Override
    protected void setView() {
        setHasOptionsMenu(true);
        // A null or empty mRowId gives 1 and any non-empty id gives 2. For example, "abc" selects
        // edit mode.
        mSheetRecordType = TextUtils.isEmpty(mRowId) ? 1 : 2;
        initBootomBtn();
        // The adapter is built on the activity, so its pages belong to the activity's
        // FragmentManager. It returns the stored instances from mFragments instead of making new
        // ones.
        mPagerAdapter = new FragmentStateAdapter(getActivity()) {
            @Override
            public int getItemCount() {
                return mFragments != null ? mFragments.size() : 0;
            }

            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        initClick();
    }


    /**
     * Recomputes every button from the current mode and server-row flag. It is called again
     * whenever either one changes. The "save then next" button is always hidden.
     */
    private void initBootomBtn() {
        mTvCreateWorksheetRowThenNext.setVisibility(View.GONE);
        // The same button reads "delete" for a server row and "save" otherwise, matching the click
        // handler below.
        mTvCreateWorksheetRow.setText(mIsServerRow ? R.string.delete : R.string.flow_row_stage_save);
        // Network availability is checked only when this runs. It is not checked again if
        // connectivity changes while the screen is open.
        mTvUploadServer.setVisibility(mSheetRecordType != 1 && NetworkUtil.isAvailable(getActivity()) ? View.VISIBLE : View.GONE);//离线编辑了工作表在线提交按钮展示
        mTvUploadServer.setText(mIsServerRow ? R.string.open_server_record : R.string.submit_input);
    }

    @Override
    public void renderSheetDetail(OfflineWorkSheet offlineWorkSheet) {
        // The sheet is kept for the upload click, which reads its app id when opening the server
        // record.
        mOfflineWorkSheet = offlineWorkSheet;
    }

    @Override
    public void renderIsServerRow(boolean isServerRow) {
        mIsServerRow = isServerRow;
        initBootomBtn();
    }


    private void initClick() {
        RxViewUtil.clicks(mTvUploadServer).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The branch is chosen at click time, so a row that became a server row after an
                // event opens the server view instead of submitting.
                if (mIsServerRow) {
                    //在线记录-跳转在线
                    H5StartConfigUtils.getInstance().intoH5WSViewUrl(mOfflineWorkSheet.getAppId(), null, mWorkSheetId,
                            null, null, false, getActivity());
                } else {
                    mPresenter.checkNeedUploadOrSubmit(mWorkSheetId, mOfflineWorkSheet, mEventBusId);
                }

            }
        });
        RxViewUtil.clicks(mTvCreateWorksheetRowThenNext).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.saveRecordToLocalCreateNext();
            }
        });
        RxViewUtil.clicks(mTvCreateWorksheetRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Deletes by mRowId. After a submit event, that holds the server record id instead
                // of the temporary id.
                if (mIsServerRow) {
                    mPresenter.deleteOfflineRecord(mRowId);
                } else {
                    mPresenter.saveRecordToLocal();
                }
            }
        });

        View myLayout = getActivity().getWindow().getDecorView();
        // Estimates the keyboard height on every layout pass from the gap between the root view's
        // height and the visible window frame.
        mLlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;
            View contentView = getActivity().findViewById(android.R.id.content);

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                try {
                    // mLlRoot is null once the views are unbound, so a layout pass after that
                    // stops here.
                    if (mLlRoot == null) {
                        return;
                    }
                    // 获取当前屏幕的可视范围
                    mLlRoot.getWindowVisibleDisplayFrame(r);

                    // 根视图中被遮挡部分的高度
                    int rootInVisibleHeight = myLayout.getRootView().getHeight() - (r.bottom - r.top);

                    if (rootInVisibleHeight > 100) {
                        statusBarHeight = 0;
                    }
                    statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());

                    //底部虚拟操作栏高度
                    int navigationHeight = DisplayUtil.getNavigationBarHeight(getActivity());

                    //最终的键盘高度 ＝ 被遮挡高度-状态栏高度-底部虚拟操作栏高度
                    int keyboardHeight = rootInVisibleHeight - statusBarHeight - navigationHeight;

                    if (rootInVisibleHeight > 100) {
                        statusBarHeight = 0;
                    }
                    Log.e("键盘", "keyboard height(单位像素) = " + keyboardHeight);

                    // A keyboard taller than 200 px counts as open. The flag makes the bar change
                    // only on a transition, not on every layout.
                    if (keyboardHeight > 200) {
                        if (!mIsKeyBordExpend) {
                            mIsKeyBordExpend = true;
                            mLayoutBottomAction.setVisibility(View.GONE);
                            L.d("mRlInputActionBar显示");
                        }
                    } else {
                        if (mIsKeyBordExpend) {
                            mIsKeyBordExpend = false;
                            mLayoutBottomAction.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the estimate is printed and swallowed, so one bad layout pass
                    // does not stop later ones.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_record_detail_tab;
    }


    @Override
    protected void initData() {
        // Passes both arguments on. An empty mRowId here corresponds to create mode as chosen in
        // setView.
        mPresenter.initCreateOrEdit(mWorkSheetId, mRowId);
    }

    @Override
    public void renderCreateSheet(ArrayList<WorksheetTemplateControl> all) {
        L.d("进入页面:"+System.currentTimeMillis());
        OfflineRecordInputFragment fragment = Bundler.offlineRecordInputFragment(mWorkSheetId)
                .mSheetRecordType(mSheetRecordType)
                .mRowId(mRowId)
                .create();
        fragment.setTabContainer(this);
        // A null list becomes an empty one, so the page and the presenter always get a non-null
        // list.
        if (all == null) {
            all = new ArrayList<>();
        }
        if (all != null) {
            for (WorksheetTemplateControl control : all) {
                // Permissions are parsed for the current mode before the same list is given to the
                // page as both all and shown controls, and to the presenter.
                control.parseFiledPermission(mSheetRecordType);
            }
        }
        fragment.setAllControls(all);
        fragment.setShowControls(all);
        mPresenter.initControls(all);
        mFragments.add(fragment);
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void createNext() {
        // Refreshes every page in turn.
        if (mFragments != null) {
            for (OfflineRecordInputFragment fragment : mFragments) {
                fragment.refreshAdapter();
            }
        }
    }

    @Override
    public void notifyControlUpdated(WorksheetTemplateControl control) {
        if (mFragments != null) {
            // Only the first page receives control updates.
            mFragments.get(0).onControlValueUpdated(control);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventOfflineRecordSubmit(EventOfflineRecordSubmit event) {
        try {
            // Acts only when the event's temporary id equals this screen's row id. It then locks
            // every page, switches to the server record id, marks the row as a server row and
            // rebuilds the buttons.
            if (TextUtils.equals(mRowId, event.getTempId())) {
                for (OfflineRecordInputFragment recordInputFragment : mFragments) {
                    recordInputFragment.lockRow(true);
                }
                mRowId = event.getRecordId();
                mIsServerRow = true;
                initBootomBtn();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }


    /**
     * Lets other code trigger the same local save as the save button.
     */
    public void saveToLocal() {
        mPresenter.saveRecordToLocal();
    }
}
