/*
 * Shows a popup window anchored to the bottom of the screen, holding a tabbed pager of
 * area-selection fragments. The constructor stores the selection type and fragment manager, then
 * calls setView, which builds one page per level and links the tabs to the pager. After that it
 * sizes the window and sets its touch behavior and animation. showPopWindow toggles the window,
 * and dismissPopWindow closes it only while it is showing.
 */
package com.lorbedor.presentation.ui.task.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lorbedor.R;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.presentation.ui.task.SelectAreaFragment;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.adapter.BasePagerAdapter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public class SelectAreaPopupWindow extends PopupWindow {
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private int mSelectType;
    private SelectAreaFragment mProvinceFragment;
    private SelectAreaFragment mCityFragment;
    private SelectAreaFragment mAreaFragment;
    private TabLayout mTabLayout;
    private ControllableScrollViewPager mViewPager;

    public SelectAreaPopupWindow(Context context, FragmentManager fragmentManager, int selectType) {

        // Both fields must be set before setView, which reads them to build the pages and adapter.
        this.mSelectType = selectType;
        this.mFragmentManager = fragmentManager;
        View view = LayoutInflater.from(context).inflate(R.layout.window_select_area, null);
        setView(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setClippingEnabled(true);
        update();
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is set so touches outside the window can dismiss it together with
        // setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopWindowAnimBottom);
    }

    private void setView(View view) {
        RelativeLayout mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        TextView mTvRemove = (TextView) view.findViewById(R.id.btn_remove);
        mViewPager = (ControllableScrollViewPager) view.findViewById(R.id.my_view_pager);

        RxViewUtil.clicks(mTvRemove).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        });

        // 19: province only, 23: province and city, 24: province, city and area
        if (mSelectType == 19) {
            // Every fragment is created with the same arguments, the select type and 1. The number
            // of pages follows the type, so 23 gives two tabs. Any other type leaves both lists
            // empty.
            mProvinceFragment = Bundler.selectAreaFragment(mSelectType, 1).create();
            mFragments.add(mProvinceFragment);
            mTitles.add("省");
        } else if (mSelectType == 23) {
            mProvinceFragment = Bundler.selectAreaFragment(mSelectType, 1).create();
            mCityFragment = Bundler.selectAreaFragment(mSelectType, 1).create();
            mFragments.add(mProvinceFragment);
            mFragments.add(mCityFragment);
            mTitles.add("省");
            mTitles.add("市");
        } else if (mSelectType == 24) {
            mProvinceFragment = Bundler.selectAreaFragment(mSelectType, 1).create();
            mCityFragment = Bundler.selectAreaFragment(mSelectType, 1).create();
            mAreaFragment = Bundler.selectAreaFragment(mSelectType, 1).create();
            mFragments.add(mProvinceFragment);
            mFragments.add(mCityFragment);
            mFragments.add(mAreaFragment);
            mTitles.add("省");
            mTitles.add("市");
            mTitles.add("区");
        }

        // mFragments and mTitles are filled in the same order, so the adapter can pair each page
        // with its title by position.
        BasePagerAdapter mPagerAdapter = new BasePagerAdapter(mFragmentManager, mFragments, mTitles);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps every page loaded. For example, three fragments give a limit of 2, so moving
        // between the province, city and area tabs does not rebuild any page.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // The tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 显示popupWindow
     */
    public void showPopWindow(View parent) {
        // Toggles the window: calling this while it is showing closes it. Otherwise it opens at
        // the parent's bottom edge with zero offsets through the instrumentation wrapper.
        if (!this.isShowing()) {
            VdsAgent.showAtLocation(this, parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismissPopWindow();
        }
    }

    /**
     * 关闭popupWindow
     */
    public void dismissPopWindow() {
        // The guard makes repeated calls harmless when the window is already hidden.
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
