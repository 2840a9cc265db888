/*
 * A stepwise area picker shown inside a NewSelectAreaDialogFragment container; depending on
 * mSelectType, it builds one to three SelectAreaFragment pages (province, city, county) in a
 * ViewPager2 with matching tabs. Pages report each choice over the event bus. Each handler either
 * renames the finished tab, moves to the next page and hands the choice to it, or dismisses once
 * the last required level is reached. The fragment registers on the bus in onCreate and
 * unregisters in onDestroy. dismiss notifies an optional listener and asks the container to close,
 * and the outside area, remove and confirm clicks all end there.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventSelectAreaDismiss;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SelectAreaDialogFragment extends BaseFragmentV2 {
    // control types: 19 = province, 23 = province + city, 24 = province + city + county
    @Arg
    public int mSelectType;

    /**
     * The row id and mClass are given to every page and sent with the removal event.
     */
    @Arg
    public String mRowId;

    @Arg
    public Class mClass;

    /**
     * Both flags are false unless set. hideRemove hides the remove button. mMustLastLevel hides
     * confirm, leaving the last level, an outside tap or removal as the ways to close.
     */
    @Arg(optional = true)
    public boolean hideRemove;

    @Arg(optional = true)
    boolean mMustLastLevel;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.btn_remove)
    TextView mBtnRemove;

    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    @BindView(R.id.my_view_pager)
    ViewPager2 mViewPager;

    /**
     * Each page fragment stays null when mSelectType lacks that level; for example, type 19
     * creates only mProvinceFragment.
     */
    private SelectAreaFragment mProvinceFragment;
    private SelectAreaFragment mCityFragment;
    private SelectAreaFragment mAreaFragment;

    // province codes that finish the selection without a city level
    private ArrayList<String> mZhixiashiCodes;

    /**
     * Kept index-aligned with mTitles, so page i gets tab title i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();


    /**
     * Set through setContainer; while it is null, dismiss only notifies the listener and closes
     * nothing.
     */
    NewSelectAreaDialogFragment mContainer;
    public interface OnDismissListener {
        void onDialogDismiss(ProvinceCity provinceCity);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers on the bus before super.onCreate, then Bundler fills the @Arg fields from the
        // arguments.
        MDEventBus.getBus().register(this);
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
    }

    //点击其它地方消失
    private boolean mIsEmptyClick;
    /**
     * The outside-area and remove clicks set their flags just before calling dismiss, so those two
     * paths skip the listener callback.
     */
    private boolean mIsRemoveClick;
    private OnDismissListener mOnDismissListener;

    @Override
    protected void initInjector() {

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control_select_area;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages are built only once the view exists, since setData uses mViewPager and mTabLayout.
        setData();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setView() {
        mBtnRemove.setVisibility(hideRemove ? View.GONE : View.VISIBLE);
        // The code list is rebuilt each time setView runs; onEventSelectProvince accepts it still
        // being null.
        mZhixiashiCodes = new ArrayList<>();
        mZhixiashiCodes.add("110000");
        mZhixiashiCodes.add("120000");
        mZhixiashiCodes.add("310000");
        mZhixiashiCodes.add("500000");
        mZhixiashiCodes.add("820000");
        mZhixiashiCodes.add("810000");
        mZhixiashiCodes.add("910000");
        mBtnConfirm.setVisibility(mMustLastLevel ? View.GONE : View.VISIBLE);
        initClick();
    }


    private void initClick() {
        RxViewUtil.clicks(mView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mIsEmptyClick = true;
                        dismiss();
                    }
                });

        RxViewUtil.clicks(mBtnRemove)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mIsRemoveClick = true;
                        // Removal posts the row's class and id on the bus before closing; the
                        // listener is not called, because mIsRemoveClick is now set.
                        MDEventBus.getBus().post(new EventRemoveCityValue(mClass,mRowId));
                        dismiss();
                    }
                });
        RxViewUtil.clicks(mBtnConfirm)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });

    }

    /**
     * The listener gets null only when neither the outside-area flag nor the remove flag is set:
     * after confirm, a dismiss event or a last-level selection. Once set, a flag stays true, so
     * later dismiss calls also skip the listener.
     */
    public void dismiss() {
        if (!mIsEmptyClick && mOnDismissListener != null && !mIsRemoveClick) {
            mOnDismissListener.onDialogDismiss(null);
        }
        if (mContainer != null) {
            mContainer.performDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    private void setData() {
        if (mSelectType == 19) {
            mProvinceFragment = Bundler.selectAreaFragment(mSelectType, 1, mClass,mRowId).create();
            mFragments.add(mProvinceFragment);
            mTitles.add(getString(R.string.province));
        } else if (mSelectType == 23) {
            mProvinceFragment = Bundler.selectAreaFragment(mSelectType, 1, mClass,mRowId).create();
            mCityFragment = Bundler.selectAreaFragment(mSelectType, 2, mClass,mRowId).create();
            mFragments.add(mProvinceFragment);
            mFragments.add(mCityFragment);
            mTitles.add(getString(R.string.province));
            mTitles.add(getString(R.string.city2));
        } else if (mSelectType == 24) {
            mProvinceFragment = Bundler.selectAreaFragment(mSelectType, 1, mClass,mRowId).create();
            mCityFragment = Bundler.selectAreaFragment(mSelectType, 2, mClass,mRowId).create();
            mAreaFragment = Bundler.selectAreaFragment(mSelectType, 3, mClass,mRowId).create();
            mFragments.add(mProvinceFragment);
            mFragments.add(mCityFragment);
            mFragments.add(mAreaFragment);
            mTitles.add(getString(R.string.province));
            mTitles.add(getString(R.string.city2));
            mTitles.add(getString(R.string.county));
        }

        SelectAreaPagerAdapter mAdapter = new SelectAreaPagerAdapter(this, mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit uses the page count, so every level stays within the offscreen window while
        // the handlers jump between pages.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Tabs start with the level titles; the selection handlers later overwrite tabs 0 and 1
        // with the chosen names.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(mTitles.get(position))).attach();
    }


    @Subscribe
    public void onEventSelectAreaDismiss(EventSelectAreaDismiss eventSelectAreaDismiss) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no bus event reaches the handlers while the fragment is torn down.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
        mFragments.clear();
        mTitles.clear();
    }

    @Subscribe
    public void onEventSelectProvince(EventSelectedProvince eventSelectedProvince) {
        // A null selection is ignored. Type 19 finishes here. Type 23 also finishes when the
        // province id is in mZhixiashiCodes, which skips the city page. Otherwise, including every
        // type 24 choice, the province name replaces tab 0's title, the pager moves to the city
        // page, and the city fragment receives the province.
        if (eventSelectedProvince.mProvinceCity != null) {
            if (mSelectType == 19) {
                dismiss();
            } else {
                if (mSelectType == 23) {
                    if (eventSelectedProvince.mProvinceCity != null && mZhixiashiCodes != null && mZhixiashiCodes.contains(eventSelectedProvince.mProvinceCity.id)) {
                        dismiss();
                        return;
                    }
                }
                mTabLayout.getTabAt(0).setText(eventSelectedProvince.mProvinceCity.name);
                mViewPager.setCurrentItem(1);
                mCityFragment.setProvince(eventSelectedProvince.mProvinceCity);
            }
        }
    }

    @Subscribe
    public void onEventSelectCity(EventSelectedCity eventSelectedCity) {
        if (eventSelectedCity.mProvinceCity != null) {
            // Type 23 finishes at the city level; any other type is treated as having a county
            // page, and its tab, page and fragment receive the chosen city.
            if (mSelectType == 23) {
                dismiss();
            } else {
                mTabLayout.getTabAt(1).setText(eventSelectedCity.mProvinceCity.name);
                mViewPager.setCurrentItem(2);
                mAreaFragment.setCity(eventSelectedCity.mProvinceCity);
            }
        }
    }

    @Subscribe
    public void onEventSelectArea(EventSelectedArea eventSelectedArea) {
        if (eventSelectedArea.mProvinceCity != null) {
            // Only type 24 has a county level, so only it closes here.
            if (mSelectType == 24) {
                dismiss();
            }
        }
    }

    /**
     * Links back to the hosting dialog so dismiss can close it.
     */
    public void setContainer(NewSelectAreaDialogFragment newSelectAreaDialogFragment) {
        this.mContainer = newSelectAreaDialogFragment;
    }
}
