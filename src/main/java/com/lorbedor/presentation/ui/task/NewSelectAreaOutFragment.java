/*
 * Shows a multi-level area picker inside a NewSelectAreaDialogFragment container. Each level is
 * one NewSelectAreaFragment page in a ViewPager2, and its TabLayout tab shows either a prompt or
 * the name picked on that level. Child pages report picks through onCityClick, which either opens
 * the next level or ends the selection. dismiss passes the last pick to the listener, except after
 * a tap on the empty area or the remove button, and then asks the container to close. The
 * container and listener must be set beforehand; if either is null, its step is silently skipped.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewSelectAreaOutFragment extends BaseFragmentV2 {

    /**
     * Wraps the same mFragments list that onCityClick changes, so every change to that list must
     * be followed by notifyDataSetChanged.
     */
    private SelectAreaPagerAdapter adapter;
    public String mRowId;
    public Class mClass;

    /**
     * When true the confirm button is hidden, so the picker can only end by reaching an end level
     * or through the empty area or remove button.
     */
    boolean mMustLastLevel;
    String projectId;
    String chooseRange;
    /**
     * Maximum number of levels. A value of 0 or less means no limit, since both checks in
     * onCityClick need mSelectedPos + 1, which is at least 1, to equal it.
     */
    int maxLayer;
    public boolean hideRemove;

    ArrayList<ProvinceCity> mCommonCountries;

    View mView;

    TabLayout mTabLayout;

    TextView mBtnRemove;

    TextView mBtnConfirm;

    ViewPager2 mViewPager;

    /**
     * mFragments and mTitles are parallel lists: index n is level n and tab n, and they are always
     * truncated and appended together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    NewSelectAreaDialogFragment mContainer;

    private SelectAreaDialogFragment.OnDismissListener mOnDismissListener;
    private ProvinceCity mLastProvinceCity;
    /**
     * Set by a click handler just before dismiss, so that dismiss skips the listener.
     */
    private boolean mIsEmptyClick;
    private boolean mIsRemoveClick;
    /**
     * Kept up to date by the page callback; onCityClick treats it as the level the pick came from.
     */
    private int mSelectedPos;
    private ArrayList<String> mZhixiashiCodes;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_control_select_area;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mBtnRemove.setVisibility(hideRemove ? View.GONE : View.VISIBLE);
        mBtnConfirm.setVisibility(mMustLastLevel ? View.GONE : View.VISIBLE);
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mIsEmptyClick = true;
                dismiss();
            }
        });
        RxViewUtil.clicks(mBtnRemove).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mIsRemoveClick = true;
                // The event names the owning class and row, so whoever handles it can tell which
                // stored value to clear.
                MDEventBus.getBus().post(new EventRemoveCityValue(mClass, mRowId));
                dismiss();
            }
        });
        RxViewUtil.clicks(mBtnConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
    }

    /**
     * The listener gets mLastProvinceCity, which is still null if Confirm is tapped before any
     * pick. The container is closed in every case.
     */
    public void dismiss() {
        if (!mIsEmptyClick && mOnDismissListener != null && !mIsRemoveClick) {
            mOnDismissListener.onDialogDismiss(mLastProvinceCity);
        }
        if (mContainer != null) {
            mContainer.performDismiss();
        }
    }

    public void setOnDismissListener(SelectAreaDialogFragment.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setContainer(NewSelectAreaDialogFragment container) {
        mContainer = container;
    }

    @Override
    protected void initData() {
        // City ids that end a two-level "CN" pick at the level where they are chosen; see
        // onCityClick.
        mZhixiashiCodes = new ArrayList<>();
        mZhixiashiCodes.add("110000");
        mZhixiashiCodes.add("120000");
        mZhixiashiCodes.add("310000");
        mZhixiashiCodes.add("500000");
        mZhixiashiCodes.add("820000");
        mZhixiashiCodes.add("810000");//香港
        mZhixiashiCodes.add("910000");
        // The first page gets chooseRange and mCommonCountries. isGetCountry() is true only when
        // chooseRange is null or empty.
        NewSelectAreaFragment btf = Bundler.newSelectAreaFragment(projectId, chooseRange, isGetCountry(), mCommonCountries).create();
        btf.setContainer(this);
        mFragments.add(btf);
        mTitles.add(res().getString(R.string.please_select));
        adapter = new SelectAreaPagerAdapter(this, mFragments);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so all levels stay alive; onCityClick raises it again
        // after each append.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mSelectedPos = position;
                super.onPageSelected(position);
            }
        });
        // Tab labels are read from mTitles, so a title must be in place before the adapter is
        // notified.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> {
            tab.setText(mTitles.get(position));
        }).attach();
    }

    private boolean isGetCountry() {
        return TextUtils.isEmpty(chooseRange);
    }

    /**
     * Example: chooseRange "CN", maxLayer 2, a pick on tab 0 with id "110000" closes at once. With
     * maxLayer 3 and a pick on tab 2, 2 + 1 == 3, so it closes. Otherwise a city not marked last
     * opens a deeper page. If the user goes back to tab 0 while 3 pages exist, pages 1 and 2 are
     * dropped first and the new page becomes index 1.
     */
    public void onCityClick(ProvinceCity city) {
        mLastProvinceCity = city;
        // The prompt on the current tab is replaced by the picked name, even when the pick goes on
        // to dismiss.
        mTitles.set(mSelectedPos, city.name);
        if ("CN".equalsIgnoreCase(chooseRange)) {
            if (maxLayer > 0) {
                if (mSelectedPos + 1 == maxLayer) {
                    dismiss();
                    return;
                }
                if (maxLayer == 2) {
                    if (mZhixiashiCodes != null && mZhixiashiCodes.contains(city.id)) {
                        dismiss();
                        return;
                    }
                }
            }
        }
        if (city.last) {
            dismiss();
        } else {
            if ((mSelectedPos + 1) == maxLayer) {
                dismiss();
            } else {
                if (mSelectedPos != mFragments.size() - 1) {
                    mFragments.subList(mSelectedPos + 1, mFragments.size()).clear();
                    mTitles.subList(mSelectedPos + 1, mTitles.size()).clear();
                }
                // The next level is loaded with the picked city's id as its range; the
                // common-countries list goes only to the first page.
                NewSelectAreaFragment btf = Bundler.newSelectAreaFragment(projectId, city.id, isGetCountry(), null).create();
                btf.setContainer(this);
                mFragments.add(btf);
                mTitles.add(res().getString(R.string.please_select));
                adapter.notifyDataSetChanged();
                mViewPager.setOffscreenPageLimit(mFragments.size());
                // Moving to the new page fires onPageSelected, which updates mSelectedPos for the
                // next pick.
                mViewPager.setCurrentItem(mFragments.size() - 1);
            }
        }
    }
}
