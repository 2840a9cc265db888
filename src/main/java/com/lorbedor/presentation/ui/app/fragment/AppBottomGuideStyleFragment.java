/*
 * Shows one app as bottom tabs: up to five slots, each backed by a page of a pager that cannot be
 * swiped, with an optional last "more" page for settings. The presenter loads the app detail, and
 * renderAppDetail either routes to an error view or filters the app's sections by hidden status
 * and role. setDataList then turns the result into fragments through initFragments and
 * createWorksheetFragment. mShowAppWorkSheetList and mFragments stay index-aligned, so a position
 * equal to mShowAppWorkSheetList.size() means the more page. Event-bus handlers compare the tab id
 * list before and after a change and offer to restart the screen when it differs, while
 * onPrepareOptionsMenu builds the toolbar menu from role, lock, expiry and error state.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.adapters.HomePagerAdapter;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.utils.model.IntentSpan;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.adapter.AddAppWorksheetSelectSectionAdapter;
import com.lorbedor.presentation.ui.app.event.EventAppWorksheetShowHide;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.app.event.EventNeedCheckShowTabChangeDialog;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.event.EventUpdateAppLang;
import com.lorbedor.presentation.ui.app.event.EventUpdateWorkSheetShowhideStatus;
import com.lorbedor.presentation.ui.app.presenter.IAppGuidePresenter;
import com.lorbedor.presentation.ui.app.view.IAppBottomGuideView;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseFragmentNoShdow;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.WebViewFragment;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.app.InsetsHelper;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.intent.LauncherUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.BitmapUtil;
import com.dalteza.utils.CollectionUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class AppBottomGuideStyleFragment extends BaseFragmentNoShdow implements IAppBottomGuideView {

    @Inject
    IAppGuidePresenter mPresenter;
    /**
     * Built by createAdapter around the shared mFragments and mTitles lists; setDataList hands it
     * the refilled fragment list.
     */
    private HomePagerAdapter mAdapter;
    /**
     * Set by refreshViewByMode; while true, onPrepareOptionsMenu leaves the menu empty.
     */
    private boolean mCheckMode;
    /**
     * Filled from the fragment arguments by Bundler.inject in initInjector; supplies the app id,
     * the nav color and the fallback permission used by the menu.
     */
    @Arg
    HomeApp mHomeApp;
    Unbinder unbinder;
    @BindView(R.id.ll_bottom_guide_1)
    LinearLayout mLlBottomGuide1;
    @BindView(R.id.ll_bottom_guide_2)
    LinearLayout mLlBottomGuide2;
    @BindView(R.id.ll_bottom_guide_3)
    LinearLayout mLlBottomGuide3;
    @BindView(R.id.ll_bottom_guide_4)
    LinearLayout mLlBottomGuide4;
    @BindView(R.id.ll_bottom_guide_more)
    LinearLayout mLlBottomGuideMore;
    @BindView(R.id.ll_bottom_tab)
    LinearLayout mLlBottomTab;
    @BindView(R.id.iv_bottom_guide_1)
    ImageView mIvBottomGuide1;
    @BindView(R.id.iv_bottom_guide_2)
    ImageView mIvBottomGuide2;
    @BindView(R.id.iv_bottom_guide_3)
    ImageView mIvBottomGuide3;
    @BindView(R.id.iv_bottom_guide_4)
    ImageView mIvBottomGuide4;
    @BindView(R.id.iv_bottom_guide_more)
    ImageView mIvBottomGuideMore;
    @BindView(R.id.tv_worksheet_name_1)
    TextView mTvWorksheetName1;
    @BindView(R.id.tv_worksheet_name_2)
    TextView mTvWorksheetName2;
    @BindView(R.id.tv_worksheet_name_3)
    TextView mTvWorksheetName3;
    @BindView(R.id.tv_worksheet_name_4)
    TextView mTvWorksheetName4;
    @BindView(R.id.tv_worksheet_name_more)
    TextView mTvWorksheetNameMore;
    @BindView(R.id.view_pager)
    ControllableScrollViewPager mViewPager;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.sv_error_view)
    ScrollView mSvErrorView;
    @BindView(R.id.tv_apply_join)
    TextView mTvApplyJoin;
    @BindView(R.id.rl_bar)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_fixed_account_tips)
    TextView mTvFixedAccountTips;
    @BindView(R.id.ll_fixed_tips)
    LinearLayout mLlFixedTips;
    /**
     * Kept from onPrepareOptionsMenu; onOptionsItemSelected reads manipulateItem's current title
     * to decide the toggle direction.
     */
    private MenuItem addWorksheetMenu, manipulateItem;
    /**
     * The section list most recently handed to setDataList, kept so event handlers can compare the
     * current tab ids with changed data.
     */
    private ArrayList<AppSection> mCurrentDataList;

    /**
     * Selected pager index; it equals mShowAppWorkSheetList.size() when the more page is selected.
     */
    private int mCurrentPosition;
    /**
     * True while an error view is shown; onPrepareOptionsMenu uses it to hide most actions.
     */
    private boolean mHasError;
    /**
     * Pages of the pager, in the same order as mShowAppWorkSheetList, optionally followed by the
     * more-setting fragment as the last entry.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();   //标题集合
    private AppDetailData mAppDetailData;
    private boolean mHideMember;
    /**
     * Set only for error 300007, so the member, edit and quit items survive the error-state menu
     * trimming.
     */
    private boolean mNoPermission;

    /**
     * Five slots in each list: indexes 0 to 3 are the fixed tabs and index 4 is the more slot,
     * which also shows a fifth worksheet when there are exactly five.
     */
    private ArrayList<ImageView> mWorkSheetNameImageViewList;
    private ArrayList<TextView> mWorkSheetNameTextViewList;
    /**
     * Host object passed in by setContainer; a null host or one that is not an AppDetailFragment
     * gets bottom insets, and only a null host gets the status bar color in renderAppDetail.
     */
    private Object mContainer;
    private AppBottomGuideStyleMoreSettingFragment mMoreSettingFragment;
    /**
     * Passed on to the roles screen opened from the member menu.
     */
    private boolean mIsDebuging;
    /**
     * Worksheets that currently have a tab, in tab order; positions here match positions in
     * mFragments.
     */
    private ArrayList<AppWorkSheet> mShowAppWorkSheetList = new ArrayList<>();
    /**
     * Total worksheet count across the sections given to initFragments, before the four-tab cap;
     * it decides whether non-admins get a more slot.
     */
    private int mWorkSheetSize;
    /**
     * Sections holding only worksheets visible on the app side; rebuilt on every
     * handleShowHideWorksheetDatas() call.
     */
    private ArrayList<AppSection> mHidedWorksheetSections;

    /**
     * Bundler.inject must run first so mHomeApp is set before anything reads it; the event-bus
     * registration made here is undone in onDestroyView.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);

        DaggerAPKComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_bottom_guide_style;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Swiping is off, so pages change only through the bottom slot clicks or setCurrentItem
        // calls in this class.
        mViewPager.setScrollEnabled(false);
        // Inside an AppDetailFragment the bottom inset margin is not applied to the bar layout.
        if (mContainer == null || !(mContainer instanceof AppDetailFragment)) {
            InsetsHelper.applyBottomMargin(getActivity().getWindow(), mRelativeLayout);
        }
        setHasOptionsMenu(true);

        // A nav color that is missing or fails to parse is ignored, and the bar keeps its layout
        // color.
        try {
            mViewBar.setBackgroundColor(Color.parseColor(mHomeApp.getNavColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Slot order here must match the indexes refreshBottomSelected uses, because
        // mCurrentPosition picks the same entry from both lists.
        mWorkSheetNameImageViewList = new ArrayList<>();
        mWorkSheetNameImageViewList.add(mIvBottomGuide1);
        mWorkSheetNameImageViewList.add(mIvBottomGuide2);
        mWorkSheetNameImageViewList.add(mIvBottomGuide3);
        mWorkSheetNameImageViewList.add(mIvBottomGuide4);
        mWorkSheetNameImageViewList.add(mIvBottomGuideMore);
        mWorkSheetNameTextViewList = new ArrayList<>();
        mWorkSheetNameTextViewList.add(mTvWorksheetName1);
        mWorkSheetNameTextViewList.add(mTvWorksheetName2);
        mWorkSheetNameTextViewList.add(mTvWorksheetName3);
        mWorkSheetNameTextViewList.add(mTvWorksheetName4);
        mWorkSheetNameTextViewList.add(mTvWorksheetNameMore);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // The overlay check runs before the highlight so it follows the newly selected
                // page at once.
                refreshCustomH5WaterShow();

                refreshBottomSelected();
                // The more page has no worksheet, so its position is not remembered; any other
                // selection is stored per app and restored by setDataList on the next load.
                if (mCurrentPosition != mShowAppWorkSheetList.size()) {
                    util().preferenceManager().uPut("app_guide_current_app_worksheet_id" + mAppDetailData.appId,
                            mShowAppWorkSheetList.get(mCurrentPosition).workSheetId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initClick();
    }

    /**
     * Public so callers outside the pager can resync the overlay; an empty fragment list or a
     * position past its end throws inside the try and leaves the overlay as it was.
     */
    public void refreshCustomH5WaterShow() {
        try {
            // watermark overlay view, hidden while a custom H5 page is shown
            View view = ((ViewGroup) getActivity().findViewById(android.R.id.content)).findViewById(11111111);
            if (view != null) {
                view.setVisibility(
                        mFragments.get(mCurrentPosition) != null &&
                                mFragments.get(mCurrentPosition) instanceof CustomPageH5Fragment ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentSelectPosition() {
        return mCurrentPosition;
    }

    /**
     * On the more page the position equals the list size, get throws, and the method returns an
     * empty string; with three tabs and position 3 the result is "".
     */
    public String getCurrentSelectWorkSheetId() {
        try {
            return mShowAppWorkSheetList.get(mCurrentPosition).workSheetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null while the pages are not built yet or when the position is past the end of the
     * list.
     */
    public Fragment getCurrentFragment() {
        if (mFragments != null && mFragments.size() > mCurrentPosition) {
            return mFragments.get(mCurrentPosition);
        }
        return null;
    }

    /**
     * Only worksheet tabs have floating buttons to re-offset; other tab types are left alone.
     */
    public void refreshCurrentWorksheetFloatingButtonsOffset() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof NewWorkSheetViewTabFragment) {
            ((NewWorkSheetViewTabFragment) fragment).refreshBottomFloatingButtonsOffset();
        }
    }

    /**
     * refreshBottomAction first grays every slot that is not selected, then only the selected slot
     * is tinted with the app icon color, so the order of these two steps matters.
     */
    private void refreshBottomSelected() {
        refreshBottomAction();
        try {
            if (mAppDetailData != null) {
                // A position equal to the worksheet count means the more page is selected, so the
                // more slot gets the highlight.
                if (mCurrentPosition == mShowAppWorkSheetList.size()) {
                    ImageUtil.changeImageColor(mIvBottomGuideMore, Color.parseColor(mAppDetailData.getIconColor()));
                    mTvWorksheetNameMore.setTextColor(Color.parseColor(mAppDetailData.getIconColor()));
                } else {
                    mWorkSheetNameTextViewList.get(mCurrentPosition).setText(mShowAppWorkSheetList.get(mCurrentPosition).workSheetName);
                    // The icon arrives asynchronously, and the callback reads mCurrentPosition
                    // when it runs, so a tab change in between tints the newly selected slot.
                    ImageLoader.displayImageWithGlide(getActivity(), mShowAppWorkSheetList.get(mCurrentPosition).iconUrl, new ImageLoadGlideCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            try {
                                mWorkSheetNameImageViewList.get(mCurrentPosition).setImageBitmap(bitmap);
                                mWorkSheetNameTextViewList.get(mCurrentPosition).setTextColor(Color.parseColor(mAppDetailData.getIconColor()));
                                ImageUtil.changeImageColor(mWorkSheetNameImageViewList.get(mCurrentPosition), Color.parseColor(mAppDetailData.getIconColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies the highlight and the toolbar and status bar colors on each resume; before the
     * detail has loaded, mAppDetailData is null and both try blocks swallow the resulting
     * exception.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            refreshBottomSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int parseColor = Color.parseColor(mAppDetailData.getNavColor());
            if (getActivity() instanceof AppDetailActivity) {
                ((AppDetailActivity) getActivity()).setToolBarColor(parseColor);
            }
            StatusBarUtils.setColor(getActivity(), parseColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        // Reloads everything for the app id from the arguments; onEventUpdateAppLang calls this
        // again to refetch after a language change.
        mPresenter.getAppDetail(mHomeApp.appId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields to the inflated view; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops events once the views are unbound, since the handlers touch
        // bound views.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet) {
        // Only the four listed statuses produce a message; any other status is silent.
        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
            showMsg(R.string.show_worksheet_success);
        } else if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.APPHide) {
            showMsg(R.string.hide_worksheet_success);
        }
    }

    /**
     * Whether hidden worksheets appear as tabs for admins; read in initFragments and
     * onPrepareOptionsMenu, and set from a preference, the server flag or the toggle.
     */
    boolean isShowHided = false;

    /**
     * Replaces both content and empty layouts with the error layout and picks an image and message
     * per error code; a host AppDetailActivity also gets the throwable.
     */
    @Override
    public void showErrorView(Throwable throwable) {
        if (getActivity() instanceof AppDetailActivity) {
            ((AppDetailActivity) getActivity()).showErrorView(throwable);
        }
        mLlEmpty.setVisibility(View.GONE);
        mLlContainer.setVisibility(View.GONE);
        mLlError.setVisibility(View.VISIBLE);
        mSvErrorView.setVisibility(View.VISIBLE);
        mHasError = true;
        // The throwable must be an APIException; the cast assumes every error routed here carries
        // an errorCode.
        APIException exception = (APIException) throwable;
        // Codes without a case still show the error layout set above, with whatever image and
        // message it already held.
        switch (exception.errorCode) {
            case 300004:
            case 300005:
                // Codes 300004 and 300005 always repaint the bar with HomeAppUtils.colors[12]; the
                // other branches use that color only when no nav color is set.
                mViewBar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                mIvError.setImageResource(R.drawable.ic_app_close_delete);
                mTvErrorMsg.setText(R.string.app_delete_or_close);
                break;
            case 300007:
                if (TextUtils.isEmpty(mHomeApp.getNavColor())) {
                    mViewBar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                }
                // Remembered so onPrepareOptionsMenu keeps member, edit and quit visible in this
                // error state.
                mNoPermission = true;
                mIvError.setImageResource(R.drawable.ic_app_permissions_null);
                mTvErrorMsg.setText(R.string.app_no_any_permission);
                break;
            case 300006:
                if (TextUtils.isEmpty(mHomeApp.getNavColor())) {
                    mViewBar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                }
                mIvError.setImageResource(R.drawable.ic_app_permissions_null);
                mTvErrorMsg.setText(R.string.app_not_member_no_permission);
                // Only this branch shows the apply-to-join button, whose click calls addAppApply.
                mTvApplyJoin.setVisibility(View.VISIBLE);
                break;
            case 800000:
                mIvError.setImageResource(R.drawable.ic_app_display_hide);
                mTvErrorMsg.setText(R.string.app_display_hide);
                break;
            case 40088:
                // This case is reached through checkIsAppFixed after mAppDetailData is set, so
                // fixRemark and fixAccount come from the loaded detail.
                if (mAppDetailData == null || TextUtils.isEmpty(mAppDetailData.getNavColor())) {
                    mViewBar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                }
                mIvError.setImageResource(R.drawable.ic_app_fixed_status);
                mTvErrorMsg.setText(mAppDetailData.fixRemark);
                mTvErrorMsg.setGravity(Gravity.LEFT);
                mLlFixedTips.setVisibility(View.VISIBLE);
                // The tip is formatted with the account's full name, and the same name is then
                // located in it so only that run becomes clickable and colored; the formatted tip
                // is expected to contain the name.
                if (mAppDetailData.fixAccount != null) {
                    String name = mAppDetailData.fixAccount.fullName;
                    String tip = res().getString(R.string.app_fixed_account_tips, name);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(tip);
                    int start = tip.indexOf(name);
                    IntentSpan intentSpan = new IntentSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundler.contactDetailActivity(mAppDetailData.fixAccount.contactId)
                                    .start(getActivity());
                        }
                    });
                    spannableString.setSpan(intentSpan, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(-14709017), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFixedAccountTips.setText(spannableString);
                    // LinkMovementMethod is needed for the IntentSpan click to fire inside a
                    // TextView.
                    mTvFixedAccountTips.setMovementMethod(LinkMovementMethod.getInstance());
                }

                break;
        }
        // Rebuilds the menu so onPrepareOptionsMenu applies the error-state trimming.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Builds a synthetic 800000 error so the display-hide case reuses showErrorView; mHasError is
     * also set here before the call.
     */
    private boolean checkIsAppDisplayHide() {
        if (mAppDetailData.appDisplayHide) {
            mHasError = true;
            APIException exception = new APIException();
            exception.errorCode = 800000;
            showErrorView(exception);
            return true;
        }
        return false;
    }

    /**
     * Admins and owners are never blocked by the fixed flag; for everyone else a fixed app shows
     * the 40088 error layout.
     */
    private boolean checkIsAppFixed() {
        if (!isAdminOrOwner() && mAppDetailData.fixed) {
            APIException exception = new APIException();
            exception.errorCode = 40088;
            showErrorView(exception);
            return true;
        }
        return false;
    }

    @Override
    public void setHideMember(boolean hide) {
        mHideMember = hide;
    }

    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
        // Both checks run before the early returns; if both apply, the display-hide error view is
        // drawn last and its image and text win.
        boolean isAppFixed = checkIsAppFixed();
        boolean isAppDisplayHide = checkIsAppDisplayHide();
        // Unlike the guarded parse below, a nav color that fails to parse here throws out of
        // renderAppDetail.
        int parseColor = Color.parseColor(appDetailData.getNavColor());
        if (getActivity() instanceof AppDetailActivity) {
            ((AppDetailActivity) getActivity()).setToolBarColor(parseColor);
        }
        // With a container set, the status bar color is left untouched here.
        if (mContainer == null) {
            StatusBarUtils.setColor(getActivity(), parseColor);
        }

        try {
            mViewBar.setBackgroundColor(Color.parseColor(appDetailData.getNavColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Private deployments below 7.4.0 keep the show-hidden choice locally; newer ones
        // take it from the server data.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getContext(), "7.4.0")) {
            isShowHided = util().preferenceManager().get("Show_worksheet_hided" + mHomeApp.appId, true);
        } else {
            isShowHided = mAppDetailData.mViewHideNavi;
        }
        // isShowHided is filled before these returns, so the menu shows the right toggle title
        // even on an error view.
        if (isAppDisplayHide) return;
        if (isAppFixed) return;
        mHasError = false;
        // The preference works as a first-open flag per app: it defaults to true, the description
        // dialog shows once, and the next line stores false so later loads skip it.
        if (util().preferenceManager().uGet("session_avatar_main_color" + appDetailData.appId, true)) {
            showDescDialog();
        }
        util().preferenceManager().uPut("session_avatar_main_color" + appDetailData.appId, false);
        // Order matters: the empty state is decided first, then the menu is refreshed, and the
        // adapter must exist before handleShowHideWorksheetDatas reaches setDataList, which calls
        // mAdapter.setFragments.
        refreshEmptyShow();
        getActivity().invalidateOptionsMenu();
        createAdapter();
        handleShowHideWorksheetDatas();
    }

    /**
     * The adapter shares the mFragments and mTitles lists; initFragments refills mFragments in
     * place, and setDataList passes it back via setFragments.
     */
    private void createAdapter() {
        mAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * hideAll stays true unless some worksheet has mNavigateHide false, and null sections are
     * skipped. The data counts as non-empty only when at least one section exists, it is not a
     * lone unnamed section without worksheets, and a visible worksheet exists. For example, one
     * section named "" with no worksheets returns true, and two sections whose worksheets are all
     * navigation-hidden also return true.
     */
    private boolean isWorkSheetEmpty() {
        boolean hideAll = true;
        for (int i = 0; i < mAppDetailData.appSections.size(); i++) {
            AppSection appSection = mAppDetailData.appSections.get(i);
            if (appSection != null) {
                for (int j = 0; j < appSection.mAppWorkSheets.size(); j++) {
                    AppWorkSheet worksheet = appSection.mAppWorkSheets.get(j);
                    if (!worksheet.mNavigateHide) {
                        hideAll = false;
                        break;
                    }
                }
            }
            if (!hideAll) {
                break;
            }
        }

        if (mAppDetailData.appSections.size() != 0 &&
                !(mAppDetailData.appSections.size() == 1 &&
                        TextUtils.isEmpty(mAppDetailData.appSections.get(0).name) &&
                        CollectionUtil.isEmpty(mAppDetailData.appSections.get(0).mAppWorkSheets)) && !hideAll) {
            return false;
        }
        return true;
    }


    private void refreshEmptyShow() {
        // Clears any earlier error layout first; a null section list is treated as empty.
        mLlError.setVisibility(View.GONE);
        if (mAppDetailData.appSections != null) {
            if (isWorkSheetEmpty()) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }
        } else {
            showEmpty(true);
        }
    }

    /**
     * The scroll view hosts both the error and the empty layouts, so it follows the empty flag;
     * the image and text depend on whether the user is admin or owner.
     */
    private void showEmpty(boolean isShow) {
        mLlContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mLlEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mSvErrorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isAdminOrOwner()) {
            mIvEmpty.setImageResource(R.drawable.ic_app_worksheet_null);
            mTvEmpty.setText(R.string.app_empty_create_worksheet);
        } else {
            mIvEmpty.setImageResource(R.drawable.ic_app_permissions_null);
            mTvEmpty.setText(R.string.app_empty_not_admin);
        }
    }

    /**
     * Slots one to four jump to pages 0 to 3, and the more slot jumps to the page after the last
     * worksheet; each click is ignored when that page is already selected.
     */
    private void initClick() {
        RxViewUtil.clicks(mLlBottomGuide1)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCurrentPosition != 0) {
                            mViewPager.setCurrentItem(0);
                        }

                    }
                });
        RxViewUtil.clicks(mLlBottomGuide2)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCurrentPosition != 1) {
                            mViewPager.setCurrentItem(1);
                        }
                    }
                });
        RxViewUtil.clicks(mLlBottomGuide3)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCurrentPosition != 2) {
                            mViewPager.setCurrentItem(2);
                        }
                    }
                });
        RxViewUtil.clicks(mLlBottomGuide4)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCurrentPosition != 3) {
                            mViewPager.setCurrentItem(3);
                        }
                    }
                });

        RxViewUtil.clicks(mLlBottomGuideMore)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mCurrentPosition != mShowAppWorkSheetList.size()) {
                            mViewPager.setCurrentItem(mShowAppWorkSheetList.size());
                        }
                    }
                });

        // Asks the presenter to apply for membership of this app; the button is shown only by the
        // 300006 error.
        RxViewUtil.clicks(mTvApplyJoin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.addAppApply(mHomeApp.appId);
            }
        });
    }

    /**
     * Nothing is shown when the description is empty; the dialog also receives the admin flag.
     */
    private void showDescDialog() {
        if (mAppDetailData == null || TextUtils.isEmpty(mAppDetailData.description))
            return;
        Bundler.appDescrptionDialogFragment(mAppDetailData, isAdminOrOwner())
                .create().show(getActivity().getSupportFragmentManager());
    }

    /**
     * Permission types 100 and 200 are treated as admin or owner; a null detail counts as neither.
     */
    private boolean isAdminOrOwner() {
        return mAppDetailData != null &&
                (mAppDetailData.permissionType == 100 || mAppDetailData.permissionType == 200);
    }


    /**
     * For admins, two parallel copies of each section are built: a full list with every worksheet,
     * and a visible-only list keeping AllShow and PCHide worksheets. The stored preference then
     * picks which copy becomes the tabs. For example, a section with A (AllShow) and B (APPHide)
     * yields full [A, B] and visible-only [A].
     */
    private void handleShowHideWorksheetDatas() {
        if (isAdminOrOwner()) {
            // Reads the plain preference, whereas renderAppDetail fills isShowHided from the
            // same preference or the server flag.
            boolean isShow = util().preferenceManager().get("Show_worksheet_hided" + mHomeApp.appId, true);
            mHidedWorksheetSections = new ArrayList<>();
            ArrayList<AppSection> showWorksheetSections = new ArrayList<>();
            if (mAppDetailData.appSections != null) {
                for (AppSection appSection : mAppDetailData.appSections) {
                    AppSection newHidedAppSection = AppSection.getNewAppSection(appSection);
                    AppSection newShowAppSection = AppSection.getNewAppSection(appSection);
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        // A second-level group is never a tab itself: the worksheets of its
                        // matching child section take its place. In the visible-only copy, only
                        // AllShow children are kept, whereas top-level worksheets also keep
                        // PCHide.
                        if (appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup) {
                            for (AppSection childSection : appSection.childAppSections) {
                                if (childSection.appSectionId.equals(appWorkSheet.workSheetId)) {
                                    newShowAppSection.mAppWorkSheets.addAll(childSection.mAppWorkSheets);
                                    for (AppWorkSheet appWorkSheet1 : childSection.mAppWorkSheets) {
                                        if (appWorkSheet1.status == AppWorkSheet.WorkSheetShowStatus.AllShow) {
                                            newHidedAppSection.mAppWorkSheets.add(appWorkSheet1);
                                        }
                                    }
                                }
                            }
                            continue;
                        }
                        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
                            newHidedAppSection.mAppWorkSheets.add(appWorkSheet);
                        }
                        newShowAppSection.mAppWorkSheets.add(appWorkSheet);

                    }
                    mHidedWorksheetSections.add(newHidedAppSection);
                    showWorksheetSections.add(newShowAppSection);
                }
            }
            // true shows everything, hidden worksheets included; false shows only the visible-only
            // copy.
            if (isShow) {
                setDataList(showWorksheetSections);
            } else {
                setDataList(mHidedWorksheetSections);
            }
        } else {
            // Non-admins always get one filtered list, decided by mNavigateHide rather than by
            // status.
            mHidedWorksheetSections = new ArrayList<>();
            if (mAppDetailData.appSections != null) {
                for (AppSection appSection : mAppDetailData.appSections) {
                    AppSection newHidedAppSection = AppSection.getNewAppSection(appSection);
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        // A hidden entry is skipped entirely, so a hidden group's children never
                        // appear even when they are not hidden themselves.
                        if (appWorkSheet.mNavigateHide) {
                            continue;
                        }
                        if (appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup) {
                            for (AppSection childSection : appSection.childAppSections) {
                                if (childSection.appSectionId.equals(appWorkSheet.workSheetId)) {
                                    for (AppWorkSheet appWorkSheet1 : childSection.mAppWorkSheets) {
                                        if (!appWorkSheet1.mNavigateHide) {
                                            newHidedAppSection.mAppWorkSheets.add(appWorkSheet1);
                                        }
                                    }
                                }
                            }
                            continue;
                        }

                        newHidedAppSection.mAppWorkSheets.add(appWorkSheet);
                    }
                    mHidedWorksheetSections.add(newHidedAppSection);
                }
            }
            setDataList(mHidedWorksheetSections);
        }
    }

    /**
     * A null list is treated as empty; every page stays alive because the offscreen limit equals
     * the page count.
     */
    private void setDataList(ArrayList<AppSection> dataList) {
        try {
            mCurrentDataList = dataList;
            initFragments(dataList == null ? new ArrayList<>() : dataList);
            mAdapter.setFragments(mFragments);
            mViewPager.setOffscreenPageLimit(mFragments.size());
            // The remembered worksheet id is matched against the new tab list. With no stored id
            // the first tab is chosen, and an id that no longer matches leaves mCurrentPosition as
            // it was; a stored id belonging to the third tab gives position 2.
            String currentIndex = util().preferenceManager().uGet("app_guide_current_app_worksheet_id" + mAppDetailData.appId, "");
            if (TextUtils.isEmpty(currentIndex)) {
                mCurrentPosition = 0;
            } else {
                if (!mShowAppWorkSheetList.isEmpty()) {
                    for (AppWorkSheet appWorkSheet : mShowAppWorkSheetList) {
                        if (appWorkSheet.workSheetId.equals(currentIndex)) {
                            mCurrentPosition = mShowAppWorkSheetList.indexOf(appWorkSheet);
                            break;
                        }
                    }
                }
            }
            mViewPager.setCurrentItem(mCurrentPosition);
            refreshBottomSelected();
            // A single page needs no bottom tabs, as with an admin app whose only page is the
            // more-setting one.
            if (mFragments.size() == 1) {
                mLlBottomTab.setVisibility(View.GONE);
            } else {
                mLlBottomTab.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With n tabs, the first min(n, 4) fixed slots are shown, and the more slot too when n is 5;
     * counts above five match no case and leave visibility untouched. With no tabs, all four fixed
     * slots are hidden.
     */
    private void refreshBottomAction() {

        if (mShowAppWorkSheetList != null && mShowAppWorkSheetList.size() > 0) {
            switch (mShowAppWorkSheetList.size()) {
                case 5:
                    mLlBottomGuide1.setVisibility(View.VISIBLE);
                    mLlBottomGuide2.setVisibility(View.VISIBLE);
                    mLlBottomGuide3.setVisibility(View.VISIBLE);
                    mLlBottomGuide4.setVisibility(View.VISIBLE);
                    mLlBottomGuideMore.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mLlBottomGuide1.setVisibility(View.VISIBLE);
                    mLlBottomGuide2.setVisibility(View.VISIBLE);
                    mLlBottomGuide3.setVisibility(View.VISIBLE);
                    mLlBottomGuide4.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mLlBottomGuide1.setVisibility(View.VISIBLE);
                    mLlBottomGuide2.setVisibility(View.VISIBLE);
                    mLlBottomGuide3.setVisibility(View.VISIBLE);
                    mLlBottomGuide4.setVisibility(View.GONE);
                    break;
                case 2:
                    mLlBottomGuide1.setVisibility(View.VISIBLE);
                    mLlBottomGuide2.setVisibility(View.VISIBLE);
                    mLlBottomGuide3.setVisibility(View.GONE);
                    mLlBottomGuide4.setVisibility(View.GONE);
                    break;
                case 1:
                    mLlBottomGuide1.setVisibility(View.VISIBLE);
                    mLlBottomGuide2.setVisibility(View.GONE);
                    mLlBottomGuide3.setVisibility(View.GONE);
                    mLlBottomGuide4.setVisibility(View.GONE);
                    break;
            }

            // The selected tab is skipped here because refreshBottomSelected tints it afterwards;
            // every other tab gets its name and a gray icon.
            for (AppWorkSheet appWorkSheet : mShowAppWorkSheetList) {

                // indexOf finds the first equal entry, so each worksheet maps to its own slot as
                // long as the entries are distinct.
                int currentIndex = mShowAppWorkSheetList.indexOf(appWorkSheet);
                if (currentIndex == mCurrentPosition) {
                    continue;
                }
                switch (currentIndex) {
                    case 0:
                        ImageLoader.displayImageWithGlide(getActivity(), appWorkSheet.iconUrl, new ImageLoadGlideCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                try {
                                    // The null check guards against the icon arriving after the
                                    // views are unbound.
                                    if (mIvBottomGuide1 != null) {
                                        mIvBottomGuide1.setImageBitmap(bitmap);
                                        ImageUtil.changeImageColor(mIvBottomGuide1, ResUtil.getColorRes(R.color.text_gray_75));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                        mTvWorksheetName1.setText(appWorkSheet.workSheetName);
                        mTvWorksheetName1.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
                        break;
                    case 1:
                        ImageLoader.displayImageWithGlide(getActivity(), appWorkSheet.iconUrl, new ImageLoadGlideCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                try {
                                    if (mIvBottomGuide2 != null) {
                                        mIvBottomGuide2.setImageBitmap(bitmap);
                                        ImageUtil.changeImageColor(mIvBottomGuide2, ResUtil.getColorRes(R.color.text_gray_75));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                        mTvWorksheetName2.setText(appWorkSheet.workSheetName);
                        mTvWorksheetName2.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
                        break;
                    case 2:
                        ImageLoader.displayImageWithGlide(getActivity(), appWorkSheet.iconUrl, new ImageLoadGlideCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                try {
                                    if (mIvBottomGuide3 != null) {
                                        mIvBottomGuide3.setImageBitmap(bitmap);
                                        ImageUtil.changeImageColor(mIvBottomGuide3, ResUtil.getColorRes(R.color.text_gray_75));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                        mTvWorksheetName3.setText(appWorkSheet.workSheetName);
                        mTvWorksheetName3.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
                        break;
                    case 3:
                        ImageLoader.displayImageWithGlide(getActivity(), appWorkSheet.iconUrl, new ImageLoadGlideCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                try {
                                    if (mIvBottomGuide4 != null) {
                                        mIvBottomGuide4.setImageBitmap(bitmap);
                                        ImageUtil.changeImageColor(mIvBottomGuide4, ResUtil.getColorRes(R.color.text_gray_75));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                        mTvWorksheetName4.setText(appWorkSheet.workSheetName);
                        mTvWorksheetName4.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
                        break;
                    // Index 4 occurs only with exactly five tabs, when the more slot shows the
                    // fifth worksheet instead of the menu icon.
                    case 4:
                        ImageLoader.displayImageWithGlide(getActivity(), appWorkSheet.iconUrl, new ImageLoadGlideCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                try {
                                    if (mIvBottomGuideMore != null) {
                                        mIvBottomGuideMore.setImageBitmap(bitmap);
                                        ImageUtil.changeImageColor(mIvBottomGuideMore, ResUtil.getColorRes(R.color.text_gray_75));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                        mTvWorksheetNameMore.setText(appWorkSheet.workSheetName);
                        mTvWorksheetNameMore.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
                        break;
                }

            }
        } else {
            mLlBottomGuide1.setVisibility(View.GONE);
            mLlBottomGuide2.setVisibility(View.GONE);
            mLlBottomGuide3.setVisibility(View.GONE);
            mLlBottomGuide4.setVisibility(View.GONE);
        }
        // Admins always get the more slot with the menu icon, because their more-setting page is
        // always built. Non-admins get the menu icon above five worksheets, keep whatever the loop
        // drew at exactly five, and lose the slot below five.
        if (isAdminOrOwner()) {
            mLlBottomGuideMore.setVisibility(View.VISIBLE);
            mIvBottomGuideMore.setImageResource(R.drawable.btn_menu_gray);
            mTvWorksheetNameMore.setTextColor(util().res().getColor(R.color.text_gray_75));
            ImageUtil.changeImageColor(mIvBottomGuideMore, ResUtil.getColorRes(R.color.text_gray_75));
        } else {
            if (mWorkSheetSize > 5) {
                mLlBottomGuideMore.setVisibility(View.VISIBLE);
                mIvBottomGuideMore.setImageResource(R.drawable.btn_menu_gray);
                mTvWorksheetNameMore.setTextColor(util().res().getColor(R.color.text_gray_75));
                ImageUtil.changeImageColor(mIvBottomGuideMore, ResUtil.getColorRes(R.color.text_gray_75));
            } else if (mWorkSheetSize == 5) {
                mLlBottomGuideMore.setVisibility(View.VISIBLE);
            } else {
                mLlBottomGuideMore.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Clears both lists first so they stay index-aligned, then counts worksheets across all
     * sections; a non-admin with none sees the empty layout and gets no pages at all.
     */
    private void initFragments(ArrayList<AppSection> dataList) {
        mFragments.clear();
        mShowAppWorkSheetList.clear();

        try {
            ArrayList<AppWorkSheet> worksheetData = new ArrayList<>();
            for (AppSection appSection : dataList) {
                if (appSection.mAppWorkSheets != null && appSection.mAppWorkSheets.size() > 0) {
                    worksheetData.addAll(appSection.mAppWorkSheets);
                }
            }
            mWorkSheetSize = worksheetData.size();
            if (mWorkSheetSize == 0 && !isAdminOrOwner()) {
                showEmpty(true);
                return;
            }
            // An explicit navigation order from the server wins over section order: worksheets are
            // indexed by id, each gets its section id written in, and tabs follow
            // getAppNavItemIds, skipping ids not found. Duplicate worksheet ids keep the last one
            // put.
            if (mAppDetailData.getAppNavItemIds() != null && !mAppDetailData.getAppNavItemIds().isEmpty()) {
                HashMap<String, AppWorkSheet> appWorkShetInfo = new HashMap<>();
                for (AppSection appSection : dataList) {
                    for (AppWorkSheet space : appSection.mAppWorkSheets) {
                        space.appSectionId = appSection.appSectionId;
                        appWorkShetInfo.put(space.workSheetId, space);
                    }
                }
                for (String shetId : mAppDetailData.getAppNavItemIds()) {
                    AppWorkSheet appWorkSheet = appWorkShetInfo.get(shetId);
                    // Non-admins take every listed worksheet; admins skip AllHide and APPHide ones
                    // unless isShowHided is on. This path always appends the more page and has no
                    // four-tab cap.
                    if (appWorkSheet != null && (!isAdminOrOwner() || isShowHided || !(appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.APPHide))) {
                        createWorksheetFragment(appWorkSheet.appSectionId, appWorkSheet);
                    }
                }
                createMoreSettingFragment();
            } else if (isAdminOrOwner()) {
                for (AppSection appSection : dataList) {
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        // Once four tabs exist, the inner loop breaks, and each later section
                        // breaks on its first worksheet, so the cap holds across sections.
                        if (mShowAppWorkSheetList.size() != 4) {
                            if (!isShowHided && (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.APPHide)) {
                                continue;
                            }
                            createWorksheetFragment(appSection.appSectionId, appWorkSheet);
                        } else {
                            break;
                        }
                    }
                }
                createMoreSettingFragment();
            } else {
                // With more than five worksheets, non-admins get four tabs plus the more page;
                // with five or fewer they get one tab each and no more page, so five worksheets
                // fill the four fixed slots and the more slot.
                if (mWorkSheetSize > 5) {
                    for (AppSection appSection : dataList) {
                        for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                            if (mShowAppWorkSheetList.size() != 4) {
                                createWorksheetFragment(appSection.appSectionId, appWorkSheet);
                            } else {
                                break;
                            }
                        }
                    }
                    createMoreSettingFragment();
                } else if (mWorkSheetSize <= 5) {
                    for (AppSection appSection : dataList) {
                        for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                            createWorksheetFragment(appSection.appSectionId, appWorkSheet);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reference is kept so refreshData can forward to it.
     */
    private void createMoreSettingFragment() {
        AppBottomGuideStyleMoreSettingFragment moreSettingFragment = Bundler.appBottomGuideStyleMoreSettingFragment(mAppDetailData).create();
        mMoreSettingFragment = moreSettingFragment;
        mFragments.add(mMoreSettingFragment);
    }

    /**
     * The worksheet is recorded before its fragment is added, so both lists keep equal positions.
     */
    private void createWorksheetFragment(String sectionId, AppWorkSheet appWorkSheet) {
        mShowAppWorkSheetList.add(appWorkSheet);

        switch (appWorkSheet.mPageType) {
            case 0:  //工作表
                // When the H5 start config is active, worksheets render in a web view built from
                // its view URL instead of the native tab fragment.
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    String webViewUrl = H5StartConfigUtils.getInstance().getH5WSViewUrl(mAppDetailData.appId, sectionId, appWorkSheet.workSheetId, null, null, true);
                    mFragments.add(Bundler.webViewFragment(webViewUrl, null, null).mHideOption(true).mNoParseUrlLoad(true).mHideTopPb(true).create());
                } else {
                    NewWorkSheetViewTabFragment newWorkSheetViewTabFragment = Bundler.newWorkSheetViewTabFragment(mAppDetailData.appId, appWorkSheet, sectionId)
                            .mIsAppAdminOrOwner(isAdminOrOwner())
                            .mAppColor(mAppDetailData.getNavColor())
                            .create();
                    // The host container is forwarded so the worksheet page can adapt to being
                    // embedded.
                    newWorkSheetViewTabFragment.setContainer(mContainer);
                    mFragments.add(newWorkSheetViewTabFragment);
                }
                break;
            case 1:
                // Private deployments below 3.4.0 get the native custom page; newer ones load it
                // as an H5 page in tab mode.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "3.4.0")) {
                    mFragments.add(Bundler.customPageFragment(appWorkSheet).create());
                } else {
                    mFragments.add(Bundler.customPageH5Fragment(appWorkSheet).openMode("tab").create());
                }
                break;
            case 3: //AI助手
                // The web view loads the URL built from the worksheet id, app id and section id.
                mFragments.add(Bundler.webViewFragment(
                        H5StartConfigUtils.getInstance().getAiChatBotUrl(appWorkSheet.workSheetId, mAppDetailData.appId, sectionId),
                        null,
                        null
                ).create());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventAppWorksheetShowHide(EventAppWorksheetShowHide event) {
        // Events posted by AppWorkSheetListFragment are ignored; other sources, this fragment's
        // own toggle included, are compared below.
        if (event.mClass.equals(AppWorkSheetListFragment.class)) {
            return;
        }
        if (event.mAppId.equals(mHomeApp.appId)) {
            util().preferenceManager().get("Show_worksheet_hided" + mHomeApp.appId, true);
            try {
                // The current visible-only sections are compared with the app's full sections;
                // when a navigation order exists, both id lists are that same order and nothing
                // happens.
                ArrayList<String> oldIdList = getShowWorkShetIdList(mHidedWorksheetSections);
                ArrayList<String> changedIdList = getShowWorkShetIdList(mAppDetailData.appSections);
                // The comparison uses the lists' toString, so order matters: [a, b, moreSetting]
                // differs from [b, a, moreSetting].
                if (oldIdList.toString().equals(changedIdList.toString())) {
                    return;
                }
                // Posting to the container's queue shows the dialog after the current event
                // dispatch finishes.
                mLlContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        showTabChangeAskDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventUpdateWorkSheetShowhideStatus(EventUpdateWorkSheetShowhideStatus event) {
        try {
            if (event.appId.equals(mAppDetailData.appId)) {
                util().preferenceManager().get("Show_worksheet_hided" + mHomeApp.appId, true);
                ArrayList<String> oldIdList = getShowWorkShetIdList(mCurrentDataList);
                ArrayList<String> changedIdList = getShowWorkShetIdList(handleShowHideWorksheetDatas(event.mNewDataList));
                if (oldIdList.toString().equals(changedIdList.toString())) {
                    return;
                }
                mLlContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        showTabChangeAskDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For admins with the show-hidden preference on, and for all non-admins, changedDataList is
     * returned unchanged. Otherwise the result is a visible-only copy of
     * mAppDetailData.appSections keeping AllShow and PCHide worksheets, and changedDataList is not
     * read.
     */
    private ArrayList<AppSection> handleShowHideWorksheetDatas(ArrayList<AppSection> changedDataList) {
        if (isAdminOrOwner()) {
            boolean isShow = util().preferenceManager().get("Show_worksheet_hided" + mHomeApp.appId, true);
            ArrayList<AppSection> mShowWorksheetSections = new ArrayList<>();
            if (mAppDetailData.appSections != null) {
                for (AppSection appSection : mAppDetailData.appSections) {
                    // Only these section fields are copied, and second-level groups are not
                    // expanded here, unlike in handleShowHideWorksheetDatas().
                    AppSection newShowAppSection = new AppSection();
                    newShowAppSection.isListShrink = appSection.isListShrink;
                    newShowAppSection.mAppWorkSheets = new ArrayList<>();
                    newShowAppSection.isExpend = appSection.isExpend;
                    newShowAppSection.appSectionId = appSection.appSectionId;
                    newShowAppSection.isSelected = appSection.isSelected;
                    newShowAppSection.name = appSection.name;
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
                            newShowAppSection.mAppWorkSheets.add(appWorkSheet);
                        }
                    }
                    mShowWorksheetSections.add(newShowAppSection);
                }
            }
            if (isShow) {
                return changedDataList;
            } else {
                return mShowWorksheetSections;
            }
        } else {
            return changedDataList;
        }
    }

    /**
     * Outside taps do not dismiss the dialog; declining keeps the current tabs.
     */
    private void showTabChangeAskDialog() {
        new DialogBuilder(getActivity())
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .title(R.string.guide_tab_change_title)
                .positiveText(R.string.restart_app_guide)
                .negativeText(R.string.not_restart_app_guide)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming starts a fresh app detail screen from mHomeApp, and
                        // finishView then closes this one.
                        Bundler.appDetailActivity(mHomeApp).start(getActivity());
                        finishView();
                    }
                }).show();
    }


    /**
     * Mirrors the tab choice of initFragments for comparison: a server navigation order is
     * returned as is, otherwise the first four worksheet ids in section order plus the marker
     * "moreSetting". Both role branches give the same list, and a null or empty input gives an
     * empty list with no marker. Sections [a, b, c] and [d, e] give [a, b, c, d, moreSetting].
     */
    public ArrayList<String> getShowWorkShetIdList(ArrayList<AppSection> dataList) {
        ArrayList<String> workshetIdList = new ArrayList<>();
        if (mAppDetailData.getAppNavItemIds() != null && !mAppDetailData.getAppNavItemIds().isEmpty()) {
            return mAppDetailData.getAppNavItemIds();
        }
        if (dataList != null && !dataList.isEmpty()) {
            if (isAdminOrOwner()) {
                for (AppSection appSection : dataList) {
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        if (workshetIdList.size() != 4) {
                            workshetIdList.add(appWorkSheet.workSheetId);
                        } else {
                            break;
                        }
                    }
                }
                workshetIdList.add("moreSetting");
            } else {

                for (AppSection appSection : dataList) {
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        if (workshetIdList.size() != 4) {
                            workshetIdList.add(appWorkSheet.workSheetId);
                        } else {
                            break;
                        }
                    }
                }
                workshetIdList.add("moreSetting");
            }
        }
        return workshetIdList;
    }

    @Override
    public void showNumErrorDialog() {
        // Without a project id a PriceDialog is shown directly; otherwise the presenter is asked
        // to fetch the company by id.
        if (TextUtils.isEmpty(mAppDetailData.projectId)) {
            new PriceDialog(getActivity(), 6).show();
        } else {
            mPresenter.getCompanyByIdAndShowDialog(mAppDetailData.projectId);
        }

    }

    @Override
    public void showCompanyExpiredDialog() {
    }

    @Override
    public void showDepartQuitError() {
    }

    @Override
    public void showWorkSheetNumDialog(Company company) {
        // Delegates the over-limit dialog for the given company to WorkSheetControlUtils.
        WorkSheetControlUtils.worksheetNumOverDialogShow(company, getActivity());
    }

    @Override
    public void renderNewCreateWorkSheet(String appSectionId, NewCreateWorkSheet newCreateWorkSheet, String workSheetName) {

        // Adds the created worksheet locally to its section as AllShow with the app icon color,
        // rebuilds the empty state and the tabs, then opens it in its own activity; a section with
        // a null worksheet list gets an empty one first.
        AppWorkSheet worksheet = new AppWorkSheet();
        for (AppSection section : mAppDetailData.appSections) {
            if (section.appSectionId.equals(appSectionId)) {
                if (section.mAppWorkSheets == null) {
                    section.mAppWorkSheets = new ArrayList<>();
                }
                worksheet.iconUrl = newCreateWorkSheet.iconUrl;
                worksheet.workSheetId = newCreateWorkSheet.workSheetId;
                worksheet.workSheetName = workSheetName;
                worksheet.setIconColor(mAppDetailData.getIconColor());
                worksheet.status = AppWorkSheet.WorkSheetShowStatus.AllShow;
                section.mAppWorkSheets.add(worksheet);
            }

        }

        refreshEmptyShow();
        handleShowHideWorksheetDatas();
        Bundler.newWorkSheetViewTabActivity(mAppDetailData.appId, worksheet, appSectionId).start(getActivity());
    }

    @Override
    public void markAppSuccess() {
        // Flips the local flag instead of reloading, then refreshes the menu title and asks app
        // lists elsewhere to reload.
        mAppDetailData.isMarked = !mAppDetailData.isMarked;
        getActivity().invalidateOptionsMenu();
        MDEventBus.getBus().post(new EventRefreshAppsList());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventUpdateAppLang(EventUpdateAppLang event) {
        // A language change reloads the whole detail from the presenter.
        initData();
    }

    /**
     * Visibility is decided in layers, each able to override the last: role from mHomeApp, then
     * role from the loaded detail, then the error state, then the unconditional lines at the end.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        // In check mode the menu stays empty.
        if (mCheckMode) return;
        getActivity().getMenuInflater().inflate(R.menu.menu_app_detail, menu);

        addWorksheetMenu = menu.findItem(R.id.menu_add_worksheet);
        MenuItem memberMenu = menu.findItem(R.id.menu_member);
        MenuItem editAppMenu = menu.findItem(R.id.menu_edit_app);
        MenuItem markedMenu = menu.findItem(R.id.menu_star);
        MenuItem menuCopyApp = menu.findItem(R.id.menu_copy_app);
        MenuItem menuQuitApp = menu.findItem(R.id.menu_exit_app);
        MenuItem menuDeleteApp = menu.findItem(R.id.menu_delete_app);
        MenuItem menuShortcutCreate = menu.findItem(R.id.menu_add_short_launcher);
        MenuItem menuItemGuide = menu.findItem(R.id.menu_custom_guide);
        manipulateItem = menu.findItem(R.id.menu_manipulate_hide_apps);
        MenuItem menuChangeAppLang = menu.findItem(R.id.menu_change_app_lang);
        // Private deployments below 6.3.0 have no language switch.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.3.0")) {
            menuChangeAppLang.setVisible(false);
        }
        // Html font tags color the quit and delete titles red.
        menuQuitApp.setTitle(Html.fromHtml("<font color='#ff0000'>" + res().getString(R.string.exit_app) + "</font>"));
        menuDeleteApp.setTitle(Html.fromHtml("<font color='#ff0000'>" + res().getString(R.string.delete_app) + "</font>"));
        // The toggle appears for admins of unlocked apps; its title names the action the next tap
        // performs, so it reads hide while hidden worksheets are shown.
        if (mAppDetailData != null && isAdminOrOwner() && !mAppDetailData.isLock) {
            manipulateItem.setVisible(true);
            if (isShowHided) {
                manipulateItem.setTitle(res().getString(R.string.hide_apps));
            } else {
                manipulateItem.setTitle(res().getString(R.string.show_apps));
            }
        } else {
            manipulateItem.setVisible(false);
        }
        if (mHomeApp != null) {
            switch (mHomeApp.permissionType) {
                // default shares the case 0 body, so unknown permission types get the most
                // restricted set.
                default:
                case 0:
                    editAppMenu.setVisible(false);
                    menuQuitApp.setVisible(true);
                    menuDeleteApp.setVisible(false);
                    menuCopyApp.setVisible(false);
                    menuItemGuide.setVisible(false);
                    break;
                case 100:
                    editAppMenu.setVisible(true);
                    menuQuitApp.setVisible(true);
                    menuDeleteApp.setVisible(false);
                    menuCopyApp.setVisible(true);
                    menuItemGuide.setVisible(true);
                    break;
                case 200:
                case 300:
                    editAppMenu.setVisible(true);
                    menuQuitApp.setVisible(false);
                    menuDeleteApp.setVisible(true);
                    menuCopyApp.setVisible(true);
                    menuItemGuide.setVisible(true);
                    break;
            }
            if (mHomeApp.isMarked) {
                markedMenu.setTitle(getString(R.string.cancel_row_favorite));
            } else {
                markedMenu.setTitle(getString(R.string.row_favorite));
            }
            if (mHomeApp.isLock()) {
                menuDeleteApp.setVisible(false);
                addWorksheetMenu.setVisible(false);
                menuCopyApp.setVisible(false);
            }
            // Expired apps still let types 200 and 300 delete, but hide add and copy.
            if (mHomeApp.isExpire()) {
                if (mHomeApp.permissionType == 200 || mHomeApp.permissionType == 300) {
                    menuDeleteApp.setVisible(true);
                }
                addWorksheetMenu.setVisible(false);
                menuCopyApp.setVisible(false);
            }
        }

        if (mAppDetailData != null) {
            // The loaded detail overrides the mHomeApp choices; types 1, 2 and 50 are restricted
            // like 0, with 1 and 2 leaving the add-worksheet item as set earlier.
            switch (mAppDetailData.permissionType) {
                case 0:
                    editAppMenu.setVisible(false);
                    menuQuitApp.setVisible(true);
                    addWorksheetMenu.setVisible(false);
                    menuDeleteApp.setVisible(false);
                    menuCopyApp.setVisible(false);
                    menuItemGuide.setVisible(false);
                    break;
                case 1:
                case 2:
                    editAppMenu.setVisible(false);
                    menuQuitApp.setVisible(true);
                    menuDeleteApp.setVisible(false);
                    menuCopyApp.setVisible(false);
                    menuItemGuide.setVisible(false);
                    break;
                case 50:
                    editAppMenu.setVisible(false);
                    menuQuitApp.setVisible(true);
                    addWorksheetMenu.setVisible(false);
                    menuDeleteApp.setVisible(false);
                    menuCopyApp.setVisible(false);
                    menuItemGuide.setVisible(false);
                    break;
                case 100:
                    editAppMenu.setVisible(true);
                    menuQuitApp.setVisible(true);
                    addWorksheetMenu.setVisible(true);
                    menuDeleteApp.setVisible(false);
                    menuCopyApp.setVisible(true);
                    menuItemGuide.setVisible(true);
                    break;
                case 200:
                case 300:
                    editAppMenu.setVisible(true);
                    menuQuitApp.setVisible(false);
                    addWorksheetMenu.setVisible(true);
                    menuDeleteApp.setVisible(true);
                    menuCopyApp.setVisible(true);
                    menuItemGuide.setVisible(true);
                    break;
            }
            if (mAppDetailData.isMarked) {
                markedMenu.setTitle(getString(R.string.cancel_row_favorite));
            } else {
                markedMenu.setTitle(getString(R.string.row_favorite));
            }
            if (mAppDetailData.isLock()) {
                menuDeleteApp.setVisible(false);
                addWorksheetMenu.setVisible(false);
                menuCopyApp.setVisible(false);
                menuItemGuide.setVisible(false);
            }
            if (mAppDetailData.isExpire()) {
                if (mAppDetailData.permissionType == 200 || mAppDetailData.permissionType == 300) {
                    menuDeleteApp.setVisible(true);
                }
                addWorksheetMenu.setVisible(false);
                menuCopyApp.setVisible(false);
            }
            // Members show when the detail forces them; otherwise they show unless hidden by
            // setHideMember or when OemTypeEnumBiz.isHafu() is true.
            memberMenu.setVisible(mAppDetailData.isMemberAlwaysShow() || (!mHideMember && !OemTypeEnumBiz.isHafu()));
        }
        // On an error view most actions are hidden; with error 300007, member, edit and quit are
        // kept.
        if (mHasError) {
            addWorksheetMenu.setVisible(false);
            if (!mNoPermission) memberMenu.setVisible(false);
            if (!mNoPermission) editAppMenu.setVisible(false);
            if (!mNoPermission) menuQuitApp.setVisible(false);
            menuShortcutCreate.setVisible(false);
            menuDeleteApp.setVisible(false);
            menuCopyApp.setVisible(false);
            menuItemGuide.setVisible(false);
        }
        // Delete and guide entries end hidden whatever the checks above chose.
        menuDeleteApp.setVisible(false);
        menuItemGuide.setVisible(false);
        if (addWorksheetMenu != null && mAppDetailData != null) {
            if (mCurrentPosition == mShowAppWorkSheetList.size() && isAdminOrOwner() && !mAppDetailData.isLock() && !mAppDetailData.isExpire() && !mHasError) {
                addWorksheetMenu.setVisible(true);
            } else {
                addWorksheetMenu.setVisible(false);
            }
        }

        // The quit entry also ends hidden regardless of role.
        menuQuitApp.setVisible(false);
        if (mAppDetailData != null) {
            String navColor = mAppDetailData.getNavColor();
            // White or grey nav colors get gray icons; black themes, the custom #1b2025, and an
            // icon color equal to the nav color get the default toolbar color; any other nav color
            // uses the theme color.
            boolean isDarkColor = HomeAppUtils.isWhiteOrGrey(navColor);
            boolean isCustomBlack = navColor.equalsIgnoreCase("#1b2025");
            boolean navIsBlack = HomeAppUtils.isThemeBlackColor(navColor) || isCustomBlack;
            int textColor;
            if (navIsBlack || isDarkColor || mAppDetailData.getIconColor().equalsIgnoreCase(navColor)) {
                textColor = res().getColor(isDarkColor ? R.color.text_gray_75 : R.color.toolbar_default);
            } else {
                textColor = Color.parseColor(mAppDetailData.getThemeColor());
            }
            for (int i = 0; i < menu.size(); i++) {
                Drawable drawable = menu.getItem(i).getIcon();
                if (drawable != null) {
                    // mutate gives each icon its own state, so the color filter does not leak to
                    // other users of the same drawable.
                    drawable.mutate();
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        // Whatever the earlier checks chose, the add-worksheet entry ends hidden.
        addWorksheetMenu.setVisible(false);
    }

    public void setIsDebuging(boolean isDebuging) {
        mIsDebuging = isDebuging;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit and shortcut cases return true when the detail is missing; every other path
        // falls through to the superclass call at the end.
        switch (item.getItemId()) {
            case R.id.menu_member:
                Bundler.appRolesActivity(mAppDetailData, mHomeApp.appId, mHomeApp.projectId).mIsDebugIng(mIsDebuging).start(getActivity());
                break;

            case R.id.menu_edit_app:
                if (mAppDetailData == null) {
                    return true;
                }
                Bundler.editAppDetailActivity(mAppDetailData).start(getActivity());
                break;
            case R.id.menu_star:
                if (mAppDetailData == null) {
                    break;
                }
                mPresenter.markApp(mAppDetailData);
                break;
            case R.id.menu_exit_app:
                if (mAppDetailData == null) {
                    break;
                }
                showExitAppDialog();
                break;
            case R.id.menu_delete_app:
                if (mAppDetailData == null) {
                    break;
                }
                showDeleteAppDialog();
                break;
            case R.id.menu_search:
                if (mAppDetailData != null) {
                    // The detail object is handed to the search screen through WeakDataHolder
                    // under an app-specific key rather than through the intent.
                    WeakDataHolder.getInstance().saveData("AppDetailData" + mAppDetailData.appId,
                            mAppDetailData);
                    Bundler.searchActivity(10000)
                            .appId(mAppDetailData.appId)
                            .start(getActivity());
                }

                break;
            case R.id.menu_add_short_launcher:
                if (mAppDetailData == null) {
                    return true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("appId", mAppDetailData.appId);
                // The shortcut intent reopens the home activity with the app id both in a bundle
                // and as an extra; CLEAR_TOP with SINGLE_TOP reuses an existing instance.
                final Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.setClass(getActivity(), NewHomeActivity.class);
                launcherIntent.putExtras(bundle);
                launcherIntent.putExtra("appId", mAppDetailData.appId);
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ImageLoader.displayImageWithGlide(getActivity(), mAppDetailData.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Transparent pixels take the app icon color and black pixels turn white
                        // before the bitmap becomes the shortcut icon.
                        Bitmap newBitmap = BitmapUtil.replaceBitmapColor(bitmap, Color.TRANSPARENT, Color.parseColor(mAppDetailData.getIconColor()));
                        Bitmap newBitmap1 = BitmapUtil.replaceBitmapColor(newBitmap, Color.BLACK, Color.WHITE);
                        LauncherUtil.addShortCut(getActivity(),
                                mAppDetailData.name, mAppDetailData.appId, launcherIntent, R.drawable.ic_package, newBitmap1);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            case R.id.menu_add_worksheet:
                showAddWorkSheetDialog();
                break;
            case R.id.menu_manipulate_hide_apps:
                // The current title decides the direction: a title reading the show text means the
                // user asks to show hidden worksheets.
                boolean isShow = getString(R.string.show_apps).contentEquals(manipulateItem.getTitle());
                // Older private deployments keep the choice locally and rebuild the tabs at once;
                // newer ones pass it to mPresenter.updateHideState instead.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "7.4.0")) {
                    util().preferenceManager().put("Show_worksheet_hided" + mAppDetailData.appId, isShow);
                    isShowHided = isShow;
                    getActivity().invalidateOptionsMenu();
                    handleShowHideWorksheetDatas();
                    // The event names the more-setting fragment as its source, so this fragment's
                    // own handler does not skip it.
                    MDEventBus.getBus().post(new EventAppWorksheetShowHide(AppBottomGuideStyleMoreSettingFragment.class, mAppDetailData.appId));
                } else {
                    mPresenter.updateHideState(mAppDetailData, isShow);
                }
                break;

            case R.id.menu_copy_app:
                if (mAppDetailData != null) {
                    showCopyAppDialog();
                }
                break;
            case R.id.menu_custom_guide:
                if (getActivity() instanceof AppDetailActivity) {
                    ((AppDetailActivity) getActivity()).intoGuideActivity();
                }
                break;
            case R.id.menu_change_app_lang:
                if (mAppDetailData == null) {
                    break;
                }
                // The language infos and original language come from the loaded detail.
                Bundler.changeAppLangActivity((ArrayList) mAppDetailData.getLangInfos(), mAppDetailData.getOriginalLang()).start(getActivity());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCopyAppDialog() {
        new DialogBuilder(getActivity())
                .title(getString(R.string.copy_app_dialog_title, mAppDetailData.name))
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .content(R.string.copy_app_dialog_content)
                .positiveText(R.string.copy)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.copyApp(mAppDetailData);
                    }
                }).show();
    }

    /**
     * For 300014 the error data is a JSON array of strings, listed one per line under the server
     * message, so ["x","y"] gives "x\ny\n". 300009 shows a fixed limit dialog with 1 as its format
     * argument, and other codes show the server message with empty content.
     */
    @Override
    public void showCopyFailed(APIException exception) {
        StringBuilder builder = new StringBuilder();
        try {
            if (exception.errorCode == 300014) {
                // Data that is not a string, or is empty, leaves the content blank, but the dialog
                // still shows.
                if (exception.data instanceof String && !TextUtils.isEmpty((String) exception.data)) {
                    Gson gson = new Gson();
                    ArrayList<String> result = gson.fromJson((String) exception.data, new TypeToken<ArrayList<String>>() {

                    }.getType());
                    if (result != null && result.size() > 0) {
                        for (String s : result) {
                            builder.append(s).append("\n");
                        }
                    }
                }
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(exception.errorMsg)
                        .content(builder.toString())
                        .show();
            } else if (exception.errorCode == 300009) {
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .positiveColor(res().getColor(R.color.blue_lorbedor))
                        .title(R.string.company_app_num_max_title)
                        .content(res().getString(R.string.company_app_num_max_content, 1))
                        .show();
            } else {
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(exception.errorMsg)
                        .content(builder.toString())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeHideState(boolean isShow) {
        // Stores the new hide state, refreshes the toggle title and the more-setting page; the
        // tabs themselves are not rebuilt here.
        this.isShowHided = isShow;

        getActivity().invalidateOptionsMenu();
        refreshData();
    }

    @Override
    public void copyAppResult(String result) {
        // A non-empty result counts as success: app lists refresh and this screen closes.
        if (!TextUtils.isEmpty(result)) {
            util().toastor().showToast(R.string.copy_success);
            MDEventBus.getBus().post(new EventRefreshAppsList());
            finishView();
        } else {
            showMsg(R.string.copy_app_failed);
        }
    }

    private void showExitAppDialog() {
        MaterialDialog materialDialog = new DialogBuilder(getActivity())
                .title(R.string.quit_app_dialog_title)
                .content(R.string.quit_app_dialog_content)
                .positiveColor(res().getColor(R.color.red_progress))
                .positiveText(R.string.quit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.quitApp(mAppDetailData);
                    }
                }).build();
        // The title is recolored after build(), since the title view exists only once the dialog
        // is built.
        materialDialog.getTitleView().setTextColor(res().getColor(R.color.red_progress));
        materialDialog.show();
    }


    /**
     * The delete button starts disabled, and alwaysCallInputCallback makes onInput run on every
     * change, enabling it only while the trimmed input equals the app name; for an app named
     * "Sales", typing " Sales " enables it.
     */
    private void showDeleteAppDialog() {
        MaterialDialog materialDialog = new DialogBuilder(getActivity())
                .title(R.string.delete_app_dialog_title)
                .content(R.string.delete_app_dialog_content)
                .positiveColor(res().getColor(R.color.red_progress))
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.deleteApp(mAppDetailData.appId, mAppDetailData.projectId);
                    }
                })
                .alwaysCallInputCallback()
                .input(res().getString(R.string.delete_app_hint), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                        boolean matchProfileName = input.toString().trim().equals(mAppDetailData.name);
                        if (!TextUtils.isEmpty(input) && matchProfileName) {
                            positiveButton.setEnabled(true);
                        } else {
                            positiveButton.setEnabled(false);
                        }
                    }
                }).build();
        materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        materialDialog.getTitleView().setTextColor(res().getColor(R.color.red_progress));
        materialDialog.show();
    }

    private void showAddWorkSheetDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_app_worksheet, null, false);

        EditText mEtName = (EditText) inflate.findViewById(R.id.et_name);
        TextView tvSelectSection = (TextView) inflate.findViewById(R.id.tv_select_section);
        NestedRecyclerView recyclerView = (NestedRecyclerView) inflate.findViewById(R.id.recycler_view);
        // A one-element array holds the chosen section id so the anonymous listeners can change
        // it.
        final String[] sectionId = {""};

        // The section already marked selected, or the first one when none is, becomes the default;
        // the flag is written into the shared detail data, so it carries over to the next dialog.
        if (mAppDetailData.hasSections()) {
            boolean hasSelected = false;
            for (AppSection appSection : mAppDetailData.appSections) {
                if (appSection.isSelected) {
                    sectionId[0] = appSection.appSectionId;
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                mAppDetailData.appSections.get(0).isSelected = true;
                sectionId[0] = mAppDetailData.appSections.get(0).appSectionId;
            }

            tvSelectSection.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new FlowLayoutManager());
            AddAppWorksheetSelectSectionAdapter adapter = new AddAppWorksheetSelectSectionAdapter(mAppDetailData.appSections);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4)));
            recyclerView.setAdapter(adapter);
            // Selection works like a radio group: only the tapped index stays selected, and its id
            // is taken.
            adapter.setOnSelectChangeListener(new AddAppWorksheetSelectSectionAdapter.OnSelectChangeListener() {
                @Override
                public void onSelectChange(int position) {
                    for (AppSection appSection : mAppDetailData.appSections) {
                        int currentIndex = mAppDetailData.appSections.indexOf(appSection);
                        if (currentIndex == position) {
                            appSection.isSelected = true;
                            sectionId[0] = appSection.appSectionId;
                        } else {
                            appSection.isSelected = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // With no sections to choose from, the picker is hidden and the first section id is
            // used.
            tvSelectSection.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sectionId[0] = mAppDetailData.appSections.get(0).appSectionId;
        }

        MaterialDialog dialog = new DialogBuilder(getActivity())
                .title(R.string.create_work_sheet)
                .customView(inflate, true)
                .positiveColor(ResUtil.getColorRes(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.addWorkSheet(mAppDetailData.appId, sectionId[0], mEtName.getText().toString());
                    }
                }).build();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.show();
        // The positive button is disabled after show() and enabled only while the trimmed name is
        // non-empty.
        final View positiveAB = dialog.getActionButton(DialogAction.POSITIVE);
        positiveAB.setEnabled(false);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                positiveAB.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    /**
     * When the worksheet already has a tab, the pager jumps to it and true is returned; otherwise
     * nothing moves and false is returned.
     */
    public boolean isAppWorksheetShow(AppWorkSheet appWorkSheet) {
        if (mShowAppWorkSheetList != null && mShowAppWorkSheetList.size() > 0) {
            for (AppWorkSheet currentWorkSheet : mShowAppWorkSheetList) {
                if (currentWorkSheet.workSheetId.equals(appWorkSheet.workSheetId)) {
                    try {
                        mViewPager.setCurrentItem(mShowAppWorkSheetList.indexOf(currentWorkSheet));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventNeedCheckShowTabChangeDialog(EventNeedCheckShowTabChangeDialog event) {
        if (event.mAppDetailData != null && event.mAppDetailData.appId.equals(mAppDetailData.appId)) {
            ArrayList<String> oldIdList = getShowWorkShetIdList(mCurrentDataList);
            ArrayList<String> changedIdList = new ArrayList<>();
            boolean isShow = util().preferenceManager().get("Show_worksheet_hided" + mHomeApp.appId, true);
            event.mAppDetailData.appSections = mPresenter.handleAppSections(event.mAppDetailData.appSections, isAdminOrOwner(), isShow);

            if (isAdminOrOwner()) {
                ArrayList<AppSection> mShowWorksheetSections = new ArrayList<>();
                if (event.mAppDetailData.appSections != null) {
                    for (AppSection appSection : event.mAppDetailData.appSections) {
                        AppSection newShowAppSection = new AppSection();
                        newShowAppSection.isListShrink = appSection.isListShrink;
                        newShowAppSection.mAppWorkSheets = new ArrayList<>();
                        newShowAppSection.isExpend = appSection.isExpend;
                        newShowAppSection.appSectionId = appSection.appSectionId;
                        newShowAppSection.isSelected = appSection.isSelected;
                        newShowAppSection.name = appSection.name;
                        for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                            if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
                                newShowAppSection.mAppWorkSheets.add(appWorkSheet);
                            }
                        }
                        mShowWorksheetSections.add(newShowAppSection);
                    }
                }
                // With hidden worksheets shown, the list from the presenter is used as is;
                // otherwise the visible-only copy is used.
                if (isShow) {
                    mShowWorksheetSections = event.mAppDetailData.appSections;
                }
                changedIdList = getShowWorkShetIdList(mShowWorksheetSections);
            } else {
                changedIdList = getShowWorkShetIdList(event.mAppDetailData.appSections);
            }
            if (changedIdList.toString().equals(oldIdList.toString())) {
                return;
            }
            mLlContainer.post(new Runnable() {
                @Override
                public void run() {
                    showTabChangeAskDialog();
                }
            });
        }
    }

    /**
     * Replaces the detail without redrawing anything.
     */
    public void setAppDetailData(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }

    public void changeCheckMode(boolean isCheckMode) {
        refreshViewByMode(isCheckMode);
    }

    /**
     * Check mode hides the bottom tabs and empties the menu; only a worksheet tab is told to
     * switch modes.
     */
    private void refreshViewByMode(boolean checkMode) {
        mCheckMode = checkMode;
        getActivity().invalidateOptionsMenu();
        if (mFragments.get(mCurrentPosition) instanceof NewWorkSheetViewTabFragment) {
            ((NewWorkSheetViewTabFragment) mFragments.get(mCurrentPosition)).changeToCheckMode(checkMode);
        }
        mLlBottomTab.setVisibility(checkMode ? View.GONE : View.VISIBLE);
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Only a worksheet tab can be in check mode, either set here or entered inside that tab.
     */
    public boolean isCheckMode() {
        return mFragments.get(mCurrentPosition) instanceof NewWorkSheetViewTabFragment && (mCheckMode || ((NewWorkSheetViewTabFragment) mFragments.get(mCurrentPosition)).isCheckMode());
    }

    /**
     * Tabs that are not worksheets report false; lookup failures are swallowed and also give
     * false.
     */
    public boolean isBtmEmpty() {
        try {
            if (mFragments.get(mCurrentPosition) instanceof NewWorkSheetViewTabFragment) {
                return ((NewWorkSheetViewTabFragment) mFragments.get(mCurrentPosition)).isBtnEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards the status only to a worksheet tab; failures are printed and ignored.
     */
    public void updateBtnStatus(int status) {
        try {
            if (mFragments.get(mCurrentPosition) instanceof NewWorkSheetViewTabFragment) {
                ((NewWorkSheetViewTabFragment) mFragments.get(mCurrentPosition)).updateBtnStatus(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the more-setting page is refreshed, and nothing happens before it is built.
     */
    public void refreshData() {
        if (mMoreSettingFragment != null) {
            mMoreSettingFragment.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventEditAppDetailInfo(EventEditAppDetailInfo event) {
        // Edits to the same app replace the detail and re-tint the bars and the selected slot; the
        // tab list is not rebuilt.
        if (event.mAppDetailData.appId.equals(mAppDetailData.appId)) {
            mAppDetailData = event.mAppDetailData;
            int parseColor = Color.parseColor(mAppDetailData.getNavColor());
            if (getActivity() instanceof AppDetailActivity) {
                ((AppDetailActivity) getActivity()).setToolBarColor(parseColor);
            }
            StatusBarUtils.setColor(getActivity(), parseColor);

            try {
                mViewBar.setBackgroundColor(Color.parseColor(mAppDetailData.getNavColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshBottomSelected();
        }
    }

    @Override
    public void setApplyDisabled() {
        // Nothing else in this fragment re-enables the button.
        mTvApplyJoin.setEnabled(false);
    }


    /**
     * A worksheet tab handles the add itself. A custom page tab opens the record detail screen for
     * the given worksheet, clearing its WeakDataHolder entry first and passing a view only when an
     * id is given. Other tabs ignore the call.
     */
    public void onAddRecordClick(String appId, String worksheetId, String sheetViewId, String appSectionId) {
        Fragment baseFragment = getCurrentFragment();
        if (baseFragment != null && baseFragment instanceof NewWorkSheetViewTabFragment) {
            ((NewWorkSheetViewTabFragment) baseFragment).onTvAddClick();
        } else if (baseFragment instanceof CustomPageH5Fragment) {
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + worksheetId, "");
            Bundler.workSheetRecordDetailFragmentActivity(worksheetId, 1, 1)
                    .mAppId(appId)
                    .mClass(WorkSheetRecordDetailFragment.class)
                    .mSourceId(appSectionId)
                    .mWorkSheetView(!TextUtils.isEmpty(sheetViewId) ? new WorkSheetView(sheetViewId) : null)
                    .mNeedHandleCreateSetting(true)
                    .start(getActivity());
        }
    }


    /**
     * True only when the current tab is a web view or custom page with history to go back through.
     */
    public boolean canGoBack(){
        if (getCurrentFragment() != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof WebViewFragment) {
                if (((WebViewFragment) fragment).canGoBack()) {
                    return true;
                }
            } else if (fragment instanceof CustomPageH5Fragment) {
                if (((CustomPageH5Fragment) fragment).canBack()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Unlike the web view branch, the custom page's goBack is called without a canBack check.
     */
    public void goBack() {
        if (getCurrentFragment() != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof WebViewFragment) {
                if (((WebViewFragment) fragment).canGoBack()) {
                    ((WebViewFragment) fragment).goBack();
                }
            } else if (fragment instanceof CustomPageH5Fragment) {
                ((CustomPageH5Fragment) fragment).goBack();
            }

        }
    }

    /**
     * Read in setView, renderAppDetail and createWorksheetFragment, so it affects only what runs
     * after it is set.
     */
    public void setContainer(Object container) {
        mContainer = container;
    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void changeMode(int holderType) {

    }


}
