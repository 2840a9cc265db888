/*
 * Shows one app's worksheet navigation as either a list or a grid of sections, and also drives the
 * app's options menu, its error screen and its empty screen. initData asks the presenter for the
 * app detail, and the presenter answers through renderAppDetail. That method checks for blocking
 * states and picks the adapter and expansion layout in refreshEmptyShow. It then filters
 * worksheets by role and hide settings in handleShowHideWorksheetDatas and hands the result to
 * both adapters through setDataList. Expanded section ids live in unfildList and unfildSecondList,
 * which are loaded from per-app preferences in setView and written back in onPause. Event-bus
 * subscribers reload or close the screen when another screen changes this app, and
 * onPrepareOptionsMenu recomputes every menu item each time invalidateOptionsMenu is called.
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
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.utils.model.IntentSpan;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.adapter.AddAppWorksheetSelectSectionAdapter;
import com.lorbedor.presentation.ui.app.adapter.AppGradSectionsAdapter;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.ui.app.event.EventAppDeleted;
import com.lorbedor.presentation.ui.app.event.EventAppWorksheetShowHide;
import com.lorbedor.presentation.ui.app.event.EventChangeAppOwner;
import com.lorbedor.presentation.ui.app.event.EventEditAppDesc;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.app.event.EventEditWorksheetInfo;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppDetailWorkSheet;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.event.EventRoleExitApp;
import com.lorbedor.presentation.ui.app.event.EventSectionSort;
import com.lorbedor.presentation.ui.app.event.EventSetCustomAppGuideStyle;
import com.lorbedor.presentation.ui.app.event.EventUpdateAppLang;
import com.lorbedor.presentation.ui.app.presenter.IAppWorksheetListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppWorksheetListView;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseFragmentNoShdow;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.intent.LauncherUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.BitmapUtil;
import com.dalteza.utils.CollectionUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Acts as the view for IAppWorksheetListPresenter: all network work goes through mPresenter, and
 * results come back through the overridden view methods below.
 */
public class AppWorkSheetListFragment extends BaseFragmentNoShdow implements IAppWorksheetListView {

    /**
     * Per-app preference keys, built in setView by appending mHomeApp.appId to a fixed prefix, so
     * each app keeps its own saved navigation mode and its own expanded-section lists.
     */
    private String MODEKEY;
    private String SAVELISTKEY;
    private String SAVELISTSECONDKEY;

    /**
     * View references filled when onCreateView binds the layout, and set back to null by unbinder
     * in onDestroyView.
     */
    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    LinearLayout mLlEmpty;
    ImageView mIvError;
    TextView mTvErrorMsg;
    TextView mTvApplyJoin;
    LinearLayout mLlError;
    SwitchButton mSwShowWorksheetHided;
    LinearLayout mLlShowHideConfig;
    RelativeLayout mRootView;
    TextView mTvFixedAccountTips;
    LinearLayout mLlFixedTips;

    /**
     * App being shown, filled by Bundler.inject in initInjector. Its appId is used before any
     * detail is loaded: for the preference keys, for the first getAppDetail call and for the
     * refresh broadcast.
     */
    HomeApp mHomeApp;
    @Inject
    IAppWorksheetListPresenter mPresenter;
    /**
     * Latest detail delivered by renderAppDetail and null until then; most handlers and role
     * checks read it directly.
     */
    private AppDetailData mAppDetailData;
    private AppSectionsAdapter mListAdapter;
    /**
     * mHasError is set whenever an error layout is shown and cleared on a successful render, and
     * onPrepareOptionsMenu hides most items while it is true. mNoPermission marks the 300007 case,
     * in which the member, edit and exit items stay visible.
     */
    private boolean mHasError;
    private boolean mNoPermission;
    /**
     * Menu item that toggles hidden worksheets. It is captured in onPrepareOptionsMenu so
     * refreshShowHideSwShow can change its visibility later, and its title is read back in
     * onOptionsItemSelected to decide which way to switch.
     */
    private MenuItem manipulateApps;
    /**
     * True when hidden worksheets are shown unfiltered; set by handleShowHideWorksheetDatas and
     * used to pick the toggle's title.
     */
    private boolean isShowHided = false;
    /**
     * Filtered copies of the sections, built whenever hidden entries are dropped; the detail's own
     * appSections are not edited by that filtering.
     */
    private ArrayList<AppSection> mHidedWorksheetSections;
    private boolean mHideMember;
    private boolean mIsDebuging = false;
    private AppGradSectionsAdapter mGradAdapter;
    /**
     * Set when changeMode threw, so onResume retries the switch once views are available.
     */
    private boolean needChangeMode;
    /**
     * Ids of expanded first-level sections and of expanded second-level groups. They are restored
     * from JSON in setView, edited as the user toggles sections, and saved in onPause or by
     * clearUnfildData.
     */
    private List<String> unfildList;
    private List<String> unfildSecondList;
    /**
     * Saved navigation mode string. List mode stores one digit, the nav display type. Grid mode
     * stores two: the grid display mode, then the nav display type, so "12" means grid mode 1 with
     * display type 2. Defaults to "1".
     */
    private String navMode;
    /**
     * Index in mCurrentDataList of the section left open when mAppNaviDisplayType is 2, the type
     * where only one section may be open at a time.
     */
    private int oldSelectPosition = 0;
    /**
     * True when the saved nav mode still matches the app's current one. In that case the saved
     * expansion lists are applied instead of the display-type defaults.
     */
    private boolean isOldMode;

    Unbinder unbinder;
    /**
     * The exact list last passed to the adapters. Click callbacks index it by adapter position, so
     * it has to be the list on screen.
     */
    private ArrayList<AppSection> mCurrentDataList;

    /**
     * Injection has to run before bindPresenter returns mPresenter; registering on the bus here
     * pairs with the unregister in onDestroyView.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent
                .builder()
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
        // The keys need mHomeApp.appId, so this has to run after initInjector has filled mHomeApp.
        MODEKEY = "UNFILD_MODE" + mHomeApp.appId;
        SAVELISTKEY = "WORKSHEETNAV_UNFILD_LIST" + mHomeApp.appId;
        SAVELISTSECONDKEY = "WORKSHEETNAV_SECOND_UNFILD_LIST" + mHomeApp.appId;
        navMode = util().preferenceManager().uGet(MODEKEY, "1");
        // The preference default is an empty string, for which Gson returns null; the null checks
        // below turn a first visit into empty lists.
        unfildList = new Gson().fromJson(util().preferenceManager().uGet(SAVELISTKEY, ""), new TypeToken<List<String>>() {
        }.getType());
        unfildSecondList = new Gson().fromJson(util().preferenceManager().uGet(SAVELISTSECONDKEY, ""), new TypeToken<List<String>>() {
        }.getType());
        if (unfildList == null) {
            unfildList = new ArrayList<>();
        }
        if (unfildSecondList == null) {
            unfildSecondList = new ArrayList<>();
        }
        // Both adapters are created up front with empty lists and share one click listener.
        // refreshEmptyShow later attaches whichever one matches the show mode, and setDataList
        // feeds both.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListAdapter = new AppSectionsAdapter(new ArrayList<>());
        mListAdapter.setOnWorkSheetClickListener(mOnWorkSheetClickListener);
        mListAdapter.setOnWorkSheetSecondGroupClickListener(mSecondGroupClickListener);
        // The grid adapter only gets the worksheet listener; second-level group toggles are
        // tracked through the list adapter alone.
        mGradAdapter = new AppGradSectionsAdapter(context(), new ArrayList<>(), null);
        mGradAdapter.setOnWorkSheetClickListener(mOnWorkSheetClickListener);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only while the list sits at its very top, because
                // canScrollVertically(-1) is true whenever there is content above.
                mRefreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
            }
        });
        initClick();
    }


    private void initClick() {
        mSwShowWorksheetHided.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On private deployments older than 7.4.0 the choice is stored locally per app and
                // the detail reloaded. Otherwise the server keeps the setting, and changeHideState
                // reloads once it is saved.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "7.4.0")) {
                    util().preferenceManager().uPut("Show_worksheet_hided" + mHomeApp.appId, isChecked);
                    initData();
                } else {
                    mPresenter.updateHideState(mAppDetailData, isChecked);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Once a detail is loaded, this broadcast also reaches this fragment's own
                // onEventRefreshAppDetailWorkSheet, which calls initData a second time for the
                // same app.
                MDEventBus.getBus().post(new EventRefreshAppDetailWorkSheet(mHomeApp.appId));
            }
        });

        RxViewUtil.clicks(mTvApplyJoin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The presenter answers through setApplyDisabled, which turns this button off.
                mPresenter.addAppApply(mHomeApp.appId);
            }
        });
    }

    @Subscribe
    public void onEventAppWorksheetShowHide(EventAppWorksheetShowHide event) {
        // Events sent by this class itself are ignored, so it does not react to its own change.
        if (event.mClass.equals(AppWorkSheetListFragment.class)) {
            return;
        }
        // For other senders, only the matching app is re-filtered, using the detail already held
        // rather than a reload.
        if (event.mAppId.equals(mHomeApp.appId)) {
            handleShowHideWorksheetDatas();
        }
    }

    private void refreshShowHided() {
        util().preferenceManager().uGet("Show_worksheet_hided" + mHomeApp.appId, true);
        refreshAdapter();
    }

    /**
     * Accepts only permission types 100 and 200 of the loaded detail, so mAppDetailData has to be
     * non-null.
     */
    private boolean isAdminOrOwner() {
        return mAppDetailData.permissionType == 100
                || mAppDetailData.permissionType == 200;
    }

    /**
     * Adds permission type 1 to isAdminOrOwner; these roles keep worksheets marked mNavigateHide
     * during filtering.
     */
    private boolean isAdminOrOwnerOrDeveloper() {
        return isAdminOrOwner()
                || mAppDetailData.permissionType == 1;
    }

    /**
     * Starts a reload; the presenter answers through renderAppDetail or showErrorView. Nothing
     * happens until mHomeApp is set, and exceptions are only printed.
     */
    @Override
    protected void initData() {
        try {
            if (mHomeApp != null) {
                mPresenter.getAppDetail(mHomeApp.appId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens only for a loaded detail with a non-empty description. renderAppDetail limits it to
     * the first successful render per app, and the admin flag is passed to the dialog.
     */
    private void showDescDialog() {
        if (mAppDetailData == null) {
            return;
        }
        if (TextUtils.isEmpty(mAppDetailData.description)) {
            return;
        }
        Bundler.appDescrptionDialogFragment(mAppDetailData, isAdminOrOwner())
                .create()
                .show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the view the base class inflated from getLayoutId, and keeps
        // the unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field. Unregistering at the same point stops bus handlers,
        // which would otherwise touch those fields.
        unbinder.unbind();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_worksheet_list;
    }

    @Subscribe
    public void onEventEditAppDesc(EventEditAppDesc desc) {
        // Keeps the cached description in step with edits made elsewhere, so showDescDialog shows
        // the new text without a reload.
        if (mAppDetailData.appId.equals(desc.mAppDetailData.appId)) {
            mAppDetailData.description = desc.mAppDetailData.description;
        }
    }

    @Override
    public void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet) {
        // Status 1 or 3 gets the shown message and 2 or 4 the hidden one; any other status shows
        // no message.
        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
            showMsg(R.string.show_worksheet_success);
        } else if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.APPHide) {
            showMsg(R.string.hide_worksheet_success);
        }
        // The toggle's visibility is recomputed because hasHideWorkSheet counts status 2 entries.
        refreshAdapter();
        refreshShowHideSwShow();
    }

    /**
     * Notifies only the adapter matching mShowMode (0 list, 1 grid); the data must already have
     * been set through setDataList. Does nothing before the detail loads.
     */
    public void refreshAdapter() {
        if (mAppDetailData != null) {
            if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.List) {
                if (mListAdapter != null) {
                    mListAdapter.notifyDataSetChanged();
                }
            } else if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.Grad) {
                if (mGradAdapter != null) {
                    mGradAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void hideRefresh() {
        // Stops the pull-to-refresh indicator only while it is actually running.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.postRefreshing(false);
        }
    }

    @Override
    public void showErrorView(Throwable e) {
        // The hosting AppDetailActivity, when that is the host, gets the same error.
        if (getActivity() instanceof AppDetailActivity) {
            ((AppDetailActivity) getActivity()).showErrorView(e);
        }
        mLlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        // Refresh stays enabled on the error screen so the user can pull to retry.
        mRefreshLayout.setEnabled(true);
        mLlError.setVisibility(View.VISIBLE);
        mHasError = true;
        // The throwable is cast to APIException, and its errorCode picks the icon and message.
        // Codes 800000 and 40088 are also raised locally by checkIsAppDisplayHide and
        // checkIsAppFixed. Codes not listed keep whatever icon and text the views already had.
        switch (((APIException) e).errorCode) {
            case 800000:
                mIvError.setImageResource(R.drawable.ic_app_display_hide);
                mTvErrorMsg.setText(R.string.app_display_hide);
                break;
            case 300007:
                mNoPermission = true;
                mIvError.setImageResource(R.drawable.ic_app_permissions_null);
                mTvErrorMsg.setText(R.string.app_no_any_permission);
                break;
            case 300004:
            case 300005:
                mIvError.setImageResource(R.drawable.ic_app_close_delete);
                mTvErrorMsg.setText(R.string.app_delete_or_close);
                break;
            case 300006:
                mIvError.setImageResource(R.drawable.ic_app_permissions_null);
                mTvErrorMsg.setText(R.string.app_not_member_no_permission);
                // Only this case shows the join button, whose click calls addAppApply.
                mTvApplyJoin.setVisibility(View.VISIBLE);
                break;
            case 40088:
                // The fixed-app case adds 24dp of top padding, left-aligns the text and fills it
                // from fixRemark on the loaded detail.
                mLlError.setPadding(0,DisplayUtil.dip2px(getActivity(), 24), 0, 0);
                mIvError.setImageResource(R.drawable.ic_app_fixed_status);
                mTvErrorMsg.setText(mAppDetailData.fixRemark);
                mTvErrorMsg.setGravity(Gravity.LEFT);
                mLlFixedTips.setVisibility(View.VISIBLE);
                // When an account is attached, its name inside the formatted tip becomes a blue
                // link that opens that contact. indexOf takes the first match, so a name of length
                // 2 found at index 7 gets spans over [7, 9).
                if (mAppDetailData.fixAccount != null) {
                    String accountName = mAppDetailData.fixAccount.fullName;
                    String contentText = res().getString(R.string.app_fixed_account_tips, accountName);
                    SpannableStringBuilder sBuilder = new SpannableStringBuilder(contentText);
                    int indexStart = contentText.indexOf(accountName);
                    IntentSpan span = new IntentSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundler.contactDetailActivity(mAppDetailData.fixAccount.contactId)
                                    .start(getActivity());
                        }
                    });
                    sBuilder.setSpan(span, indexStart, indexStart + accountName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sBuilder.setSpan(new ForegroundColorSpan(0xff1f8ee7), indexStart, indexStart + accountName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFixedAccountTips.setText(sBuilder);
                    // LinkMovementMethod is what lets the clickable span receive taps.
                    mTvFixedAccountTips.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
        // The menu is rebuilt so onPrepareOptionsMenu can apply the mHasError rules.
        getActivity().invalidateOptionsMenu();

    }

    @Override
    public void setHideMember(boolean hideMember) {
        mHideMember = hideMember;
    }

    /**
     * Main success path. The detail is stored first because every later check reads it. A hidden
     * or fixed app stops early with an error layout. Otherwise the empty state and adapter are
     * settled before the worksheets are filtered into the adapters.
     */
    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
        try {
            // A nav color that fails to parse is only logged, and the toolbar keeps its previous
            // color.
            int color = Color.parseColor(mAppDetailData.getNavColor());
            if (getActivity() instanceof AppDetailActivity) {
                ((AppDetailActivity) getActivity()).setToolBarColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A local block leaves mHasError true and skips everything below, including filtering, so
        // the adapters keep their previous data.
        if (checkIsAppDisplayHide()) return;
        if (checkIsAppFixed()) return;
        mHasError = false;
        // This preference key doubles as a first-visit flag. It defaults to true, so the
        // description dialog opens on the first successful render for this app, and the flag is
        // then cleared for good.
        if (util().preferenceManager().uGet("session_avatar_main_color" + appDetailData.appId, true)) {
            showDescDialog();
        }
        util().preferenceManager().uPut("session_avatar_main_color" + appDetailData.appId, false);
        // This must come before handleShowHideWorksheetDatas. It sets isOldMode and the sections'
        // isListShrink flags, which the filter copies or keeps.
        refreshEmptyShow();
        getActivity().invalidateOptionsMenu();
        try {
            int color = Color.parseColor(mAppDetailData.getNavColor());
            // Status-bar tinting is skipped inside NewHomeActivity here, though onResume tints
            // without that check.
            if (!(getActivity() instanceof NewHomeActivity)) {
                StatusBarUtils.setColor(getActivity(), color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleShowHideWorksheetDatas();
    }

    /**
     * Builds an APIException with code 800000 so the hidden-app case reuses showErrorView's
     * layout; returning true stops renderAppDetail.
     */
    private boolean checkIsAppDisplayHide() {
        if (mAppDetailData.appDisplayHide) {
            mHasError = true;
            APIException apiException = new APIException();
            apiException.errorCode = 800000;
            showErrorView(apiException);
            return true;
        }
        return false;
    }

    /**
     * Admins and owners still see a fixed app normally. Everyone else gets the 40088 layout, which
     * reads fixRemark and fixAccount from the detail.
     */
    private boolean checkIsAppFixed() {
        if (!isAdminOrOwner() && mAppDetailData.fixed) {
            mHasError = true;
            APIException apiException = new APIException();
            apiException.errorCode = 40088;
            showErrorView(apiException);
            return true;
        }
        return false;
    }

    /**
     * Handles an entry of page type 2. Its workSheetId is matched against the source section's
     * child sections by appSectionId. Only entries with status 1 or 3 are kept. For each match, a
     * new child section is filled with the worksheets that pass, starts collapsed and joins
     * newAppSection.childAppSections.
     */
    private void handleGroupAndChild(AppSection newAppSection, AppSection appSection, AppWorkSheet appWorkSheet) {
        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
            newAppSection.mAppWorkSheets.add(appWorkSheet);
            for (AppSection childSection : appSection.childAppSections) {
                if (childSection.appSectionId.equals(appWorkSheet.workSheetId)) {
                    AppSection newChildSection = AppSection.getNewAppSection(childSection);
                    for (AppWorkSheet childWorkSheet : childSection.mAppWorkSheets) {
                        if (isAdminOrOwnerOrDeveloper() && (childWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow
                                || childWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide)) {
                            newChildSection.mAppWorkSheets.add(childWorkSheet);
                        } else {
                            handleWorkSheetAndChild(newChildSection, childWorkSheet);
                        }
                    }
                    // New child groups start collapsed; under the old mode, ids saved in
                    // unfildSecondList reopen them.
                    newChildSection.isListShrink = true;
                    if (isOldMode) {
                        handleSecondGroupShrinkState(newChildSection);
                    }
                    newAppSection.childAppSections.add(newChildSection);
                }
            }
        }
    }

    /**
     * Keeps a worksheet only with status 1 or 3. The roles of isAdminOrOwnerOrDeveloper keep it
     * even when mNavigateHide is set; other users need mNavigateHide false.
     */
    private void handleWorkSheetAndChild(AppSection newAppSection, AppWorkSheet appWorkSheet) {
        if (isAdminOrOwnerOrDeveloper()) {
            if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow
                    || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide) {
                newAppSection.mAppWorkSheets.add(appWorkSheet);
            }
        } else {
            if ((appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow
                    || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide)
                    && !appWorkSheet.mNavigateHide) {
                newAppSection.mAppWorkSheets.add(appWorkSheet);
            }
        }
    }

    /**
     * Reopens a second-level group whose id is in unfildSecondList; with no match, isListShrink
     * keeps its value.
     */
    private void handleSecondGroupShrinkState(AppSection appSection) {
        for (String s : unfildSecondList) {
            if (s.equals(appSection.appSectionId)) {
                appSection.isListShrink = false;
                break;
            }
        }
    }

    /**
     * Chooses the list the adapters display. Privileged roles on an unlocked app see either every
     * section unchanged (show-hidden on) or a filtered copy. Other users always get a copy that
     * drops mNavigateHide entries. Any exception, for example from a null detail, is printed and
     * the adapters keep their data.
     */
    private void handleShowHideWorksheetDatas() {
        try {
            if (isAdminOrOwnerOrDeveloper() && !mAppDetailData.isLock) {
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getContext(), "7.4.0")) {
                    // The local preference, defaulting to true, decides on private deployments
                    // older than 7.4.0; otherwise the server flag mViewHideNavi decides.
                    isShowHided = util().preferenceManager().uGet("Show_worksheet_hided" + mHomeApp.appId, true);
                } else {
                    isShowHided = mAppDetailData.mViewHideNavi;
                }
                if (isShowHided) {
                    // The detail's own sections go to the adapters here, so their child groups are
                    // first forced collapsed and then restored from saved state under the old
                    // mode.
                    for (AppSection section : mAppDetailData.appSections) {
                        for (AppSection childSection : section.childAppSections) {
                            childSection.isListShrink = true;
                            if (isOldMode) {
                                handleSecondGroupShrinkState(childSection);
                            }
                        }
                    }
                    setDataList(mAppDetailData.appSections);
                } else {
                    mHidedWorksheetSections = new ArrayList<>();
                    if (mAppDetailData.appSections != null) {
                        for (AppSection section : mAppDetailData.appSections) {
                            AppSection newAppSection = AppSection.getNewAppSection(section);
                            for (AppWorkSheet appWorkSheet : section.mAppWorkSheets) {
                                // Page type 2 entries take the group path and all others the
                                // single-worksheet filter. Each source section yields exactly one
                                // copy, even when every item is dropped.
                                if (appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup) {
                                    handleGroupAndChild(newAppSection, section, appWorkSheet);
                                } else {
                                    handleWorkSheetAndChild(newAppSection, appWorkSheet);
                                }
                            }
                            mHidedWorksheetSections.add(newAppSection);
                        }
                    }
                    setDataList(mHidedWorksheetSections);
                }
            } else {
                mHidedWorksheetSections = new ArrayList<>();
                if (mAppDetailData.appSections != null) {
                    for (AppSection section : mAppDetailData.appSections) {
                        AppSection newAppSection = AppSection.getNewAppSection(section);
                        for (AppWorkSheet appWorkSheet : section.mAppWorkSheets) {
                            // The non-privileged path drops navigation-hidden entries before
                            // either filter runs.
                            if (!appWorkSheet.mNavigateHide) {
                                if (appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup) {
                                    handleGroupAndChild(newAppSection, section, appWorkSheet);
                                } else {
                                    handleWorkSheetAndChild(newAppSection, appWorkSheet);
                                }
                            }
                        }
                        mHidedWorksheetSections.add(newAppSection);
                    }
                }
                setDataList(mHidedWorksheetSections);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataList(ArrayList<AppSection> appSections) {
        // mCurrentDataList keeps the argument as given, null included, while the adapters receive
        // an empty list in that case.
        mCurrentDataList = appSections;
        if (appSections == null) {
            appSections = new ArrayList<>();
        }
        if (mListAdapter != null) {
            mListAdapter.setDataList(appSections);
        }
        if (mGradAdapter != null) {
            mGradAdapter.setDataList(appSections);
        }
        refreshAdapter();
    }

    /**
     * Brings a position to the top of the list. The cast holds because setView installs a
     * LinearLayoutManager. Targets outside the visible window use scrollToPosition. A visible
     * target scrolls by its child's top with animation: with first 3, last 8 and position 5, child
     * index 2 is measured and the list moves up by its top.
     */
    private void recyclerviewMoveToPosition(int position) {
        //第一个可见位置
        int firstItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        //最后一个可见位置
        int lastItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

        if (position <= firstItem) {
            //跳转位置在firstItem 之前
            mRecyclerView.scrollToPosition(position);

        } else if (position <= lastItem) {
            //跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕）
            //smoothScrollBy 带有滚动动画效果
            int movePosition = position - firstItem;
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            //跳转位置在lastItem 之后
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void refreshEmptyShow() {
        // Clears any earlier error before choosing between the empty state and the content; a null
        // section list counts as empty.
        mLlError.setVisibility(View.GONE);
        if (mAppDetailData.appSections != null) {
            if (isWorkSheetEmpty()) {
                showEmpty(true);
            } else {
                showEmpty(false);
                // Posts the show mode and detail for subscribers that style the app guide.
                MDEventBus.getBus().post(new EventSetCustomAppGuideStyle(mAppDetailData.appId, mAppDetailData.mShowMode, mAppDetailData));
                // This call also rewrites the saved nav mode when it has changed, so it has to run
                // before the expansion choice below.
                isOldMode = judgeAndSaveNewNavMode();
                // A single unnamed section means the app has no real grouping, so expansion states
                // are left alone.
                if (mAppDetailData.appSections.size() != 1 || !TextUtils.isEmpty(mAppDetailData.appSections.get(0).name)) {
                    if (isOldMode) {
                        // Same nav mode as last time: expansion is restored from unfildList.
                        handelUnfildList();
                    } else {
                        // The nav mode changed, so saved expansion is dropped and defaults follow
                        // the display type: 2 opens only the first section, 1 collapses all and 0
                        // expands all. unfildList is updated to match.
                        oldSelectPosition = 0;
                        clearUnfildData();
                        for (AppSection appSection : mAppDetailData.appSections) {
                            if (mAppDetailData.mAppNaviDisplayType == AppDetailData.UnfoldMode.OneUnFild) {
                                appSection.isListShrink = !appSection.appSectionId.equals(mAppDetailData.appSections.get(0).appSectionId);
                                // For type 2 the first section's id is offered on every pass, but
                                // saveOrRemoveUnfildData skips duplicates, so it is stored once.
                                saveOrRemoveUnfildData(mAppDetailData.appSections.get(0).appSectionId, true);
                            } else if (mAppDetailData.mAppNaviDisplayType == AppDetailData.UnfoldMode.AllShrink) {
                                appSection.isListShrink = true;
                                saveOrRemoveUnfildData(appSection.appSectionId, false);
                            } else if (mAppDetailData.mAppNaviDisplayType == AppDetailData.UnfoldMode.AllUnfild) {
                                appSection.isListShrink = false;
                                saveOrRemoveUnfildData(appSection.appSectionId, true);
                            }
                        }
                    }
                }
                if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.List) {
                    mRecyclerView.setAdapter(mListAdapter);
                    mRootView.setBackgroundColor(res().getColor(R.color.bg_chat));
                } else if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.Grad) {
                    // Grid mode 1 uses at least 4 columns and more on screens wider than 600dp;
                    // other grid modes use 3. At density 2, 600dp is 1200px, so a 1600px screen
                    // gives (1600 - 80) / 220 = 6 columns and a 1000px screen stays at 4.
                    if (mAppDetailData.mGridDisplayMode == AppDetailData.GridMode.SixteenGrid) {
                        if (DisplayUtil.getScreenWidthPixel() > DisplayUtil.dip2px(context(), 600)) {
                            int count = (DisplayUtil.getScreenWidthPixel() - DisplayUtil.dip2px(context(), 40)) / DisplayUtil.dip2px(context(), 110);
                            mGradAdapter.setChildColumn(Math.max(count, 4));
                        } else {
                            mGradAdapter.setChildColumn(4);
                        }
                    } else {
                        mGradAdapter.setChildColumn(3);
                    }
                    mGradAdapter.setIconColor(mAppDetailData.getIconColor());
                    mRecyclerView.setAdapter(mGradAdapter);
                    mRootView.setBackgroundColor(res().getColor(R.color.bg_chat));
                }
            }
        } else {
            showEmpty(true);
        }
    }

    /**
     * Collapses every section, then opens those saved in unfildList. For display type 2,
     * oldSelectPosition follows the last opened index found, so onExpendClick's single-open rule
     * closes the right one.
     */
    private void handelUnfildList() {
        for (int i = 0; i < mAppDetailData.appSections.size(); i++) {
            AppSection appSection = mAppDetailData.appSections.get(i);
            appSection.isListShrink = true;
            for (String s : unfildList) {
                if (s.equals(appSection.appSectionId)) {
                    appSection.isListShrink = false;
                    if (mAppDetailData.mAppNaviDisplayType == AppDetailData.UnfoldMode.OneUnFild) {
                        oldSelectPosition = i;
                    }
                    break;
                }
            }
        }
    }

    /**
     * The app counts as empty with no sections, with one unnamed section holding no worksheets, or
     * when no first-level worksheet has mNavigateHide false. The scan stops at the first visible
     * worksheet, skips null sections and does not look into child groups. appSections must be
     * non-null.
     */
    private boolean isWorkSheetEmpty() {
        boolean isWorkSheetEmpty = true;
        for (int j = 0; j < mAppDetailData.appSections.size(); j++) {
            AppSection appSection = mAppDetailData.appSections.get(j);
            if (appSection != null) {
                for (int i = 0; i < appSection.mAppWorkSheets.size(); i++) {
                    if (!appSection.mAppWorkSheets.get(i).mNavigateHide) {
                        isWorkSheetEmpty = false;
                        break;
                    }
                }
            }
            if (!isWorkSheetEmpty) {
                break;
            }
        }
        return mAppDetailData.appSections.size() == 0
                || (mAppDetailData.appSections.size() == 1 && TextUtils.isEmpty(mAppDetailData.appSections.get(0).name)
                && CollectionUtil.isEmpty(mAppDetailData.appSections.get(0).mAppWorkSheets))
                || isWorkSheetEmpty;
    }

    private void showEmpty(boolean isEmpty) {
        refreshShowHideSwShow();
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mLlEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Refresh is enabled only on the empty screen; over content the scroll listener turns it
        // on at the top.
        mRefreshLayout.setEnabled(isEmpty);
        // Admins and owners get the create-worksheet prompt; other roles get a permissions
        // message.
        if (isAdminOrOwner()) {
            mIvEmpty.setImageResource(R.drawable.ic_app_worksheet_null);
            mTvEmpty.setText(R.string.app_empty_create_worksheet);
        } else {
            mIvEmpty.setImageResource(R.drawable.ic_app_permissions_null);
            mTvEmpty.setText(R.string.app_empty_not_admin);
        }
    }

    private void refreshShowHideSwShow() {
        try {
            if (manipulateApps != null) {
                // The hidden-worksheet item is shown only for admins and owners, on a non-empty
                // app holding at least one status 2 worksheet. Exceptions, such as before the
                // detail loads, are only logged.
                manipulateApps.setVisible(!(isWorkSheetEmpty()) && isAdminOrOwner() && hasHideWorkSheet());
            }
        } catch (Exception e) {
            L.d("manipulateApps :     " + e.getMessage());
        }

    }

    /**
     * Scans first-level worksheets, then the worksheets of each child group, for status 2 and
     * stops at the first hit; a missing or empty section list gives false.
     */
    private boolean hasHideWorkSheet() {
        if (mAppDetailData != null
                && mAppDetailData.appSections != null
                && mAppDetailData.appSections.size() > 0) {
            for (AppSection appSection : mAppDetailData.appSections) {
                if (appSection.mAppWorkSheets != null) {
                    for (AppWorkSheet appWorkSheet : appSection.mAppWorkSheets) {
                        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide) {
                            return true;
                        }
                    }
                }
                if (appSection.childAppSections != null) {
                    for (AppSection childSection : appSection.childAppSections) {
                        for (AppWorkSheet appWorkSheet : childSection.mAppWorkSheets) {
                            if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the menu from scratch on every invalidateOptionsMenu. Visibility is set in layers,
     * each overriding the one before: role from mHomeApp, role from the loaded detail, lock and
     * expiry, the error state, then fixed hides. Last, the overflow entry is hidden when none of
     * its sub-items are visible.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_app_detail, menu);
        MenuItem mItemAddWorksheet = menu.findItem(R.id.menu_add_worksheet);
        MenuItem member = menu.findItem(R.id.menu_member);
        MenuItem mItemEditApp = menu.findItem(R.id.menu_edit_app);
        MenuItem star = menu.findItem(R.id.menu_star);
        MenuItem mItemCopyApp = menu.findItem(R.id.menu_copy_app);
        MenuItem mItemExitApp = menu.findItem(R.id.menu_exit_app);
        MenuItem mItemDeleteApp = menu.findItem(R.id.menu_delete_app);
        MenuItem mItemShortcut = menu.findItem(R.id.menu_add_short_launcher);
        MenuItem mItemCustomGuide = menu.findItem(R.id.menu_custom_guide);
        MenuItem mItemOverflowMenu = menu.findItem(R.id.overflow_menus);
        MenuItem mItemAppChangeLang = menu.findItem(R.id.menu_change_app_lang);
        // Language switching is not offered on private deployments older than 6.3.0.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "6.3.0")) {
            mItemAppChangeLang.setVisible(false);
        }
        manipulateApps = menu.findItem(R.id.menu_manipulate_hide_apps);
        // Hidden before the detail loads. The title follows isShowHided from the last filtering
        // pass, and refreshShowHideSwShow may later narrow the visibility.
        if (mAppDetailData != null && isAdminOrOwner() && !mAppDetailData.isLock) {
            manipulateApps.setVisible(true);
            if (isShowHided) {
                manipulateApps.setTitle(res().getString(R.string.hide_apps));
            } else {
                manipulateApps.setTitle(res().getString(R.string.show_apps));
            }
        } else {
            manipulateApps.setVisible(false);
        }
        // The Html font tag colors the exit and delete titles red.
        mItemExitApp.setTitle(Html.fromHtml("<font color='#ff0000'>" + res().getString(R.string.exit_app) + "</font>"));
        mItemDeleteApp.setTitle(Html.fromHtml("<font color='#ff0000'>" + res().getString(R.string.delete_app) + "</font>"));
        // The first pass uses the lighter HomeApp, so the menu is usable before the detail
        // arrives. Types 300 and 200 are alike; 100 differs only in exit and delete.
        if (mHomeApp != null) {
            switch (mHomeApp.permissionType) {
                case 300:
                case 200:
                    mItemEditApp.setVisible(true);
                    mItemExitApp.setVisible(false);
                    mItemDeleteApp.setVisible(true);
                    mItemCopyApp.setVisible(true);
                    mItemCustomGuide.setVisible(true);
                    break;
                case 100:
                    mItemEditApp.setVisible(true);
                    mItemExitApp.setVisible(true);
                    mItemDeleteApp.setVisible(false);
                    mItemCopyApp.setVisible(true);
                    mItemCustomGuide.setVisible(true);
                    break;
                default:
                    mItemEditApp.setVisible(false);
                    mItemExitApp.setVisible(true);
                    mItemDeleteApp.setVisible(false);
                    mItemCopyApp.setVisible(false);
                    mItemCustomGuide.setVisible(false);
                    break;
            }
            if (mHomeApp.isMarked) {
                star.setTitle(getString(R.string.cancel_row_favorite));
            } else {
                star.setTitle(getString(R.string.row_favorite));
            }
            if (mHomeApp.isLock()) {
                mItemDeleteApp.setVisible(false);
                mItemAddWorksheet.setVisible(false);
                mItemCopyApp.setVisible(false);
            }
            if (mHasError) {
                star.setVisible(false);
            }
            // Expired apps lose creating and copying, while types 200 and 300 keep delete.
            if (mHomeApp.isExpire()) {
                if (mHomeApp.permissionType == 200
                        || mHomeApp.permissionType == 300) {
                    mItemDeleteApp.setVisible(true);
                }
                mItemAddWorksheet.setVisible(false);
                mItemCopyApp.setVisible(false);
            }
        }

        // The second pass, from the loaded detail, overrides the first. Permission types not
        // listed keep whatever the HomeApp pass set.
        if (mAppDetailData != null) {
            switch (mAppDetailData.permissionType) {
                case 300:
                case 200:
                    mItemEditApp.setVisible(true);
                    mItemExitApp.setVisible(false);
                    mItemAddWorksheet.setVisible(true);
                    mItemDeleteApp.setVisible(true);
                    mItemCopyApp.setVisible(true);
                    mItemCustomGuide.setVisible(true);
                    break;
                case 100:
                    mItemEditApp.setVisible(true);
                    mItemExitApp.setVisible(true);
                    mItemAddWorksheet.setVisible(true);
                    mItemDeleteApp.setVisible(false);
                    mItemCopyApp.setVisible(true);
                    mItemCustomGuide.setVisible(true);
                    break;
                case 2:
                case 1:
                    mItemEditApp.setVisible(false);
                    mItemExitApp.setVisible(true);
                    mItemAddWorksheet.setVisible(true);
                    mItemDeleteApp.setVisible(false);
                    mItemCopyApp.setVisible(false);
                    mItemCustomGuide.setVisible(false);
                    break;
                case 50:
                    mItemEditApp.setVisible(false);
                    mItemExitApp.setVisible(true);
                    mItemAddWorksheet.setVisible(false);
                    mItemDeleteApp.setVisible(false);
                    mItemCopyApp.setVisible(false);
                    mItemCustomGuide.setVisible(false);
                    break;
                case 0:
                    mItemEditApp.setVisible(false);
                    mItemExitApp.setVisible(true);
                    mItemAddWorksheet.setVisible(false);
                    mItemDeleteApp.setVisible(false);
                    mItemCopyApp.setVisible(false);
                    mItemCustomGuide.setVisible(false);
                    break;
            }
            if (mAppDetailData.isMarked) {
                star.setTitle(getString(R.string.cancel_row_favorite));
            } else {
                star.setTitle(getString(R.string.row_favorite));
            }
            // A locked detail also hides the custom guide, which the HomeApp lock check left
            // alone.
            if (mAppDetailData.isLock()) {
                mItemDeleteApp.setVisible(false);
                mItemAddWorksheet.setVisible(false);
                mItemCopyApp.setVisible(false);
                mItemCustomGuide.setVisible(false);
            }
            if (mAppDetailData.isExpire()) {
                if (mAppDetailData.permissionType == 200
                        || mAppDetailData.permissionType == 300) {
                    mItemDeleteApp.setVisible(true);
                }
                mItemAddWorksheet.setVisible(false);
                mItemCopyApp.setVisible(false);
            }
            // Members shows when the detail forces it, or when members are not hidden and isHafu
            // is false.
            member.setVisible(mAppDetailData.isMemberAlwaysShow()
                    || !mHideMember && !OemTypeEnumBiz.isHafu());
        }
        // The error state hides nearly everything; with mNoPermission the member, edit and exit
        // entries stay as set above.
        if (mHasError) {
            mItemAddWorksheet.setVisible(false);
            if (!mNoPermission) {
                member.setVisible(false);
            }
            if (!mNoPermission) {
                mItemEditApp.setVisible(false);
            }
            if (!mNoPermission) {
                mItemExitApp.setVisible(false);
            }
            mItemShortcut.setVisible(false);
            mItemDeleteApp.setVisible(false);
            mItemCopyApp.setVisible(false);
            mItemCustomGuide.setVisible(false);
        }
        mItemDeleteApp.setVisible(false);
        mItemExitApp.setVisible(false);
        mItemCustomGuide.setVisible(false);


        if (mAppDetailData != null) {
            // Icons get a readable tint. A dark nav, #1b2025, white or grey, or a nav equal to the
            // icon color falls back to a resource color (grey for white or grey navs); otherwise
            // the theme color is used. mutate keeps the tint off other users of the same drawable.
            String color = mAppDetailData.getNavColor();
            boolean isWhiteOrGrey = HomeAppUtils.isWhiteOrGrey(color);
            int themeColor = (HomeAppUtils.isThemeBlackColor(color) || color.equalsIgnoreCase("#1b2025") || isWhiteOrGrey || mAppDetailData.getIconColor().equalsIgnoreCase(color)) ?
                    res().getColor(isWhiteOrGrey ? R.color.text_gray_75 : R.color.toolbar_default) : Color.parseColor(mAppDetailData.getThemeColor());
            //遍历menu设置item颜色
            for (int j = 0; j < menu.size(); j++) {
                Drawable drawable = menu.getItem(j).getIcon();
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        mItemAddWorksheet.setVisible(false);
        SubMenu subMenu = mItemOverflowMenu.getSubMenu();
        boolean vis = false;
        // Returns at the first visible sub-item, leaving the overflow entry visible; only when all
        // are hidden is the overflow itself hidden.
        for (int i = 0; i < subMenu.size(); i++) {
            vis = vis || subMenu.getItem(i).isVisible();
            if (vis) {
                return;
            }
        }
        mItemOverflowMenu.setVisible(false);
    }

    /**
     * 是否是调试角色中过来
     */
    public void setIsDebuging(boolean isDebuging) {
        // Passed on to appRolesActivity when the members entry is opened.
        this.mIsDebuging = isDebuging;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case acts on the chosen item, and every case then falls through to the superclass,
        // whose result is returned.
        switch (item.getItemId()) {
            case R.id.menu_change_app_lang:
                Bundler.changeAppLangActivity((ArrayList) mAppDetailData.getLangInfos(), mAppDetailData.getOriginalLang())
                        .start(getActivity());
                break;
            case R.id.menu_add_worksheet:
                showAddWorkSheetDialog();
                break;
            case R.id.menu_add_short_launcher:
                if (mAppDetailData == null) {
                    return true;
                }
                // The app id goes into both the extras bundle and a direct extra. CLEAR_TOP with
                // SINGLE_TOP reuses a NewHomeActivity already at the top of the task instead of
                // stacking a new one.
                Bundle bundle = new Bundle();
                bundle.putString("appId", mAppDetailData.appId);
                final Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.setClass(getActivity(), NewHomeActivity.class);
                launcherIntent.putExtras(bundle);
                launcherIntent.putExtra("appId", mAppDetailData.appId);
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The shortcut is created only once the icon loads. Transparent pixels become the
                // icon color and black pixels white before it is added; a failed load adds
                // nothing.
                ImageLoader.displayImageWithGlide(getActivity(), mAppDetailData.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        Bitmap dstBitmap = BitmapUtil.replaceBitmapColor(bitmap, Color.TRANSPARENT, Color.parseColor(mAppDetailData.getIconColor()));
                        dstBitmap = BitmapUtil.replaceBitmapColor(dstBitmap, Color.BLACK, Color.WHITE);
                        LauncherUtil.addShortCut(getActivity(), mAppDetailData.name, mAppDetailData.appId, launcherIntent, R.drawable.ic_package, dstBitmap);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            case R.id.menu_edit_app:
                if (mAppDetailData == null) {
                    return true;
                }
                Bundler.editAppDetailActivity(mAppDetailData)
                        .start(getActivity());
                break;
            case R.id.menu_copy_app:
                if (mAppDetailData != null) {
                    showCopyAppDialog();
                }
                break;
            case R.id.menu_exit_app:
                if (mAppDetailData != null) {
                    showExitAppDialog();
                }
                break;
            case R.id.menu_delete_app:
                if (mAppDetailData != null) {
                    showDeleteAppDialog();
                }
                break;
            case R.id.menu_member:
                Bundler.appRolesActivity(mAppDetailData, mHomeApp.appId, mHomeApp.projectId)
                        .mIsDebugIng(mIsDebuging)
                        .start(getActivity());
                break;
            case R.id.menu_custom_guide:
                if (getActivity() instanceof AppDetailActivity) {
                    ((AppDetailActivity) getActivity()).intoGuideActivity();
                }
                break;
            case R.id.menu_star:
                if (mAppDetailData != null) {
                    mPresenter.markApp(mAppDetailData);
                }
                break;
            case R.id.menu_manipulate_hide_apps:
                // The direction comes from the current title: if it reads show_apps, showing
                // hidden worksheets is turned on, otherwise off.
                boolean show = res().getString(R.string.show_apps).contentEquals(manipulateApps.getTitle());
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(context(), "7.4.0")) {
                    util().preferenceManager().uPut("Show_worksheet_hided" + mHomeApp.appId, show);
                    initData();
                } else {
                    mPresenter.updateHideState(mAppDetailData, show);
                }
                break;
            case R.id.menu_search:
                    if (mAppDetailData != null) {
                        // The detail is handed over through WeakDataHolder under "AppDetailData"
                        // plus the app id, rather than in the intent.
                        WeakDataHolder.getInstance().saveData("AppDetailData" + mAppDetailData.appId, mAppDetailData);
                        Bundler.searchActivity(10000)
                                .appId(mAppDetailData.appId)
                                .start(getActivity());
                    }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirming asks the presenter to copy; the result arrives in copyAppResult or
     * showCopyFailed.
     */
    private void showCopyAppDialog() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.title(getString(R.string.copy_app_dialog_title, mAppDetailData.name))
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .content(R.string.copy_app_dialog_content)
                .positiveText(R.string.copy)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.copyApp(mAppDetailData);
                    }
                })
                .show();
    }

    @Override
    public void copyAppResult(String appId) {
        // An empty returned id counts as failure. On success the apps list is told to refresh and
        // this screen closes.
        if (!TextUtils.isEmpty(appId)) {
            util().toastor().showToast(R.string.copy_success);
            MDEventBus.getBus().post(new EventRefreshAppsList());
            finishView();
        } else {
            showMsg(R.string.copy_app_failed);
        }
    }

    /**
     * Code 300014 carries a JSON array of strings in e.data, listed one per line under the server
     * message. Code 300009 shows the app-count limit dialog. Other codes show the server message
     * with empty content. Any parsing exception is printed, and no dialog appears.
     */
    @Override
    public void showCopyFailed(APIException e) {
        StringBuilder contentBuilder = new StringBuilder();
        try {
            if (e.errorCode == 300014) {
                if (e.data instanceof String) {
                    if (!TextUtils.isEmpty((String) e.data)) {
                        ArrayList<String> owners = new Gson().fromJson((String) e.data, new TypeToken<ArrayList<String>>() {
                        }.getType());

                        if (owners != null && owners.size() > 0) {
                            for (String owner : owners) {
                                contentBuilder.append(owner);
                                contentBuilder.append("\n");
                            }
                        }
                    }
                }

                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(e.errorMsg)
                        .content(contentBuilder.toString())
                        .show();
            } else if (e.errorCode == 300009) {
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
                        .title(e.errorMsg)
                        .content(contentBuilder.toString())
                        .show();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void changeHideState(boolean isShow) {
        // The change was accepted, so a reload lets handleShowHideWorksheetDatas pick up the new
        // setting.
        initData();
    }

    private void showExitAppDialog() {
        MaterialDialog dialog = new DialogBuilder(getActivity())
                .title(R.string.quit_app_dialog_title)
                .content(R.string.quit_app_dialog_content)
                .positiveColor(res().getColor(R.color.red_progress))
                .positiveText(R.string.quit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.quitApp(mAppDetailData);
                    }
                })
                .build();
        dialog.getTitleView().setTextColor(res().getColor(R.color.red_progress));
        dialog.show();
    }

    /**
     * Delete becomes enabled only when the typed text, trimmed, equals the app name exactly.
     * alwaysCallInputCallback re-checks on every keystroke, and the button is disabled right after
     * build so an empty field cannot confirm.
     */
    private void showDeleteAppDialog() {
        MaterialDialog dialog = new DialogBuilder(getActivity())
                .title(R.string.delete_app_dialog_title)
                .content(R.string.delete_app_dialog_content)
                .positiveColor(res().getColor(R.color.red_progress))
                .positiveText(R.string.delete)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.deleteApp(mAppDetailData.appId, mAppDetailData.projectId);
                    }
                })
                .alwaysCallInputCallback()
                .input(res().getString(R.string.delete_app_hint), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        MDButton positiveAB = dialog.getActionButton(DialogAction.POSITIVE);
                        boolean equals = input.toString().trim().equals(mAppDetailData.name);
                        if (!TextUtils.isEmpty(input) && equals) {
                            positiveAB.setEnabled(true);
                        } else {
                            positiveAB.setEnabled(false);
                        }
                    }
                })
                .build();
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        dialog.getTitleView().setTextColor(res().getColor(R.color.red_progress));
        dialog.show();
    }

    private void showAddWorkSheetDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_app_worksheet, null, false);
        final EditText mEtName = ((EditText) view.findViewById(R.id.et_name));
        TextView mTvSelectSection = (TextView) view.findViewById(R.id.tv_select_section);
        NestedRecyclerView mRv = (NestedRecyclerView) view.findViewById(R.id.recycler_view);
        // A one-element array lets the anonymous listeners change the chosen section id.
        final String[] selectId = {""};
        // The first section already marked selected is preselected, or else the first section is
        // marked. The marks live on the shared detail, so the choice carries into the next dialog.
        if (mAppDetailData.hasSections()) {
            boolean hasSelected = false;
            for (AppSection section : mAppDetailData.appSections) {
                if (section.isSelected) {
                    selectId[0] = section.appSectionId;
                    hasSelected = true;
                    break;
                }
            }
            // 没有选中的分组时默认选中第一个
            if (!hasSelected) {
                mAppDetailData.appSections.get(0).isSelected = true;
                selectId[0] = mAppDetailData.appSections.get(0).appSectionId;
            }
            mTvSelectSection.setVisibility(View.VISIBLE);
            mRv.setLayoutManager(new FlowLayoutManager());
            final AddAppWorksheetSelectSectionAdapter adapter = new AddAppWorksheetSelectSectionAdapter(mAppDetailData.appSections);
            mRv.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4)));
            mRv.setAdapter(adapter);
            adapter.setOnSelectChangeListener(new AddAppWorksheetSelectSectionAdapter.OnSelectChangeListener() {
                @Override
                public void onSelectChange(int pos) {
                    // Exactly one section ends up selected: the one at the tapped position.
                    for (AppSection section : mAppDetailData.appSections) {
                        if (mAppDetailData.appSections.indexOf(section) == pos) {
                            section.isSelected = true;
                            selectId[0] = section.appSectionId;
                        } else {
                            section.isSelected = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Without sections, per hasSections, the first entry of appSections is still used, so
            // the list needs at least one entry.
            mTvSelectSection.setVisibility(View.GONE);
            mRv.setVisibility(View.GONE);
            selectId[0] = mAppDetailData.appSections.get(0).appSectionId;
        }
        final MaterialDialog dialog = new DialogBuilder(getActivity())
                .title(R.string.create_work_sheet)
                .customView(view, true)
                .positiveColor(ResUtil.getColorRes(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.addWorkSheet(mAppDetailData.appId, selectId[0], mEtName.getText().toString());
                    }
                })
                .build();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.show();
        // The create button stays disabled until the name holds non-blank text.
        final View positiveAb = dialog.getActionButton(DialogAction.POSITIVE);
        positiveAb.setEnabled(false);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                positiveAb.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    public void showNumErrorDialog() {
        // Without a project id, a PriceDialog of type 6 is shown; with one, the presenter looks up
        // the company first.
        if (TextUtils.isEmpty(mAppDetailData.projectId)) {
            new PriceDialog(getActivity(), 6).show();
        } else {
            mPresenter.getCompanyByIdAndShowDialog(mAppDetailData.projectId);
        }
    }

    @Override
    public void showCompanyExpiredDialog() {
        new PriceDialog(getActivity(), 5).show();
    }

    /**
     * Adds the new worksheet locally with status 1 to the chosen section instead of reloading,
     * refreshes the empty state and adapters, then opens it. If no section id matches, the opened
     * worksheet keeps only its default fields.
     */
    @Override
    public void renderNewCreateWorkSheet(String sectionId, NewCreateWorkSheet newCreateWorkSheet, String worksheetName) {
        AppWorkSheet newAppWorkSheet = new AppWorkSheet();
        for (AppSection section : mAppDetailData.appSections) {
            if (section.appSectionId.equals(sectionId)) {
                if (section.mAppWorkSheets == null) {
                    section.mAppWorkSheets = new ArrayList<>();
                }
                newAppWorkSheet.iconUrl = newCreateWorkSheet.iconUrl;
                newAppWorkSheet.workSheetId = newCreateWorkSheet.workSheetId;
                newAppWorkSheet.setIconColor(mAppDetailData.getIconColor());
                newAppWorkSheet.workSheetName = worksheetName;
                newAppWorkSheet.status = AppWorkSheet.WorkSheetShowStatus.AllShow;
                section.mAppWorkSheets.add(newAppWorkSheet);
            }
        }
        refreshEmptyShow();
        refreshAdapter();
        Bundler.newWorkSheetViewTabActivity(mAppDetailData.appId, newAppWorkSheet, sectionId)
                .start(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the expansion state as JSON under the per-app keys, which setView reads back.
        util().preferenceManager().uPut(SAVELISTKEY, new Gson().toJson(unfildList));
        util().preferenceManager().uPut(SAVELISTSECONDKEY, new Gson().toJson(unfildSecondList));

    }

    @Override
    public void showWorkSheetNumDialog(Company company) {
        WorkSheetControlUtils.worksheetNumOverDialogShow(company, getActivity());
    }

    @Override
    public void markAppSuccess() {
        // Flips the local favorite flag; the rebuilt menu swaps the star title to match.
        mAppDetailData.isMarked = !mAppDetailData.isMarked;
        getActivity().invalidateOptionsMenu();
        MDEventBus.getBus().post(new EventRefreshAppsList());
    }

    @Override
    public void showDepartQuitError() {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .title(R.string.new_exit_app_department_error_title)
                .content(R.string.new_exit_app_department_error_content)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    /**
     * This handler and those below reload or close only when the event concerns the loaded app;
     * they read mAppDetailData.appId and so expect a render to have happened.
     */
    @Subscribe
    public void onEventEditAppDetailInfo(EventEditAppDetailInfo event) {
        if (event.mAppDetailData.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventRefreshAppDetailWorkSheet(EventRefreshAppDetailWorkSheet event) {
        if (mAppDetailData.appId.equals(event.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventUpdateAppLang(EventUpdateAppLang event) {
        // Reloads whichever app's language changed.
        initData();
    }

    @Subscribe
    public void onEventAppDeleted(EventAppDeleted event) {
        if (mAppDetailData.appId.equals(event.appId)) {
            finishView();
        }
    }

    @Subscribe
    public void onEventSectionSort(EventSectionSort event) {
        // Adopts the reordered sections from the event and gives them to the adapter of the
        // current show mode, with no server reload.
        if (mAppDetailData.appId.equals(event.mAppDetailData.appId)) {
            mAppDetailData.appSections = event.mAppDetailData.appSections;
            if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.List) {
                if (mListAdapter != null) {
                    mListAdapter.setDataList(mAppDetailData.appSections);
                }
                refreshAdapter();
            } else if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.Grad) {
                if (mGradAdapter != null) {
                    mGradAdapter.setDataList(mAppDetailData.appSections);
                }
                refreshAdapter();
            }
        }
    }

    @Subscribe
    public void onEventRoleExitApp(EventRoleExitApp event) {
        if (event.appId.equals(mAppDetailData.appId)) {
            finishView();
        }
    }

    @Subscribe
    public void onEventChangeAppOwner(EventChangeAppOwner event) {
        if (event.appDetailData.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventDeleteWorksheet(EventDeleteWorksheet event) {
        if (event.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventEditWorksheetInfo(EventEditWorksheetInfo event) {
        if (event.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventCopyWorksheetSuccess(EventCopyWorksheetSuccess event) {
        if (event.mAppId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    /**
     * List mode clears the list adapter, attaches it and reloads. Grid mode only swaps to the grid
     * adapter with its current data. Any exception sets needChangeMode so onResume retries with
     * the stored mode.
     */
    @Override
    public void changeMode(int appShowMode) {
        try {
            if (mAppDetailData != null) {
                mAppDetailData.mShowMode = appShowMode;
            }
            if (appShowMode == 0) {
                if (mRecyclerView != null) {
                    mListAdapter.setDataList(new ArrayList<AppSection>());
                    mRecyclerView.setAdapter(mListAdapter);
                    mPresenter.getAppDetail(mHomeApp.appId);
                }
                if (mRootView != null) {
                    mRootView.setBackgroundColor(res().getColor(R.color.bg_chat));
                }
            } else if (appShowMode == 1) {
                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(mGradAdapter);
                }
                if (mRootView != null) {
                    mRootView.setBackgroundColor(res().getColor(R.color.bg_chat));
                }
            }
            needChangeMode = false;
        } catch (Exception e) {
            needChangeMode = true;
            e.printStackTrace();
        }

    }

    @Override
    public void setApplyDisabled() {
        mTvApplyJoin.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a mode switch that failed while views were missing.
        if (needChangeMode && mAppDetailData != null) {
            changeMode(mAppDetailData.mShowMode);
        }
        try {
            // A null detail or a bad color throws here, and the exception is only printed.
            int color = Color.parseColor(mAppDetailData.getNavColor());
            StatusBarUtils.setColor(getActivity(), color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a host reload the same way as pull-to-refresh, without the broadcast.
     */
    public void refreshData() {
        initData();
    }

    /**
     * Keeps unfildList free of duplicates: an id is added only when absent, and removed when
     * present.
     */
    private void saveOrRemoveUnfildData(String section, boolean needSave) {
        if (needSave) {
            if (!unfildList.contains(section)) {
                unfildList.add(section);
            }
        } else {
            if (unfildList.contains(section)) {
                unfildList.remove(section);
            }
        }
    }

    /**
     * Same contract for second-level group ids in unfildSecondList.
     */
    private void saveOrRemoveUnfildSecondData(String section, boolean needSave) {
        if (needSave) {
            if (!unfildSecondList.contains(section)) {
                unfildSecondList.add(section);
            }
        } else {
            if (unfildSecondList.contains(section)) {
                unfildSecondList.remove(section);
            }
        }
    }

    private void clearUnfildData() {
        unfildList.clear();
        unfildSecondList.clear();
        // The emptied lists are written at once instead of waiting for onPause.
        util().preferenceManager().uPut(SAVELISTKEY, new Gson().toJson(unfildList));
        util().preferenceManager().uPut(SAVELISTSECONDKEY, new Gson().toJson(unfildSecondList));
    }


    /**
     * Shared by both adapters; positions refer to mCurrentDataList.
     */
    public AppSectionsAdapter.OnWorkSheetClickListener mOnWorkSheetClickListener = new AppSectionsAdapter.OnWorkSheetClickListener() {
        @Override
        public void onExpendClick(int position) {
            // Under display type 2 only one section stays open, so opening another first closes
            // and forgets the previous one. With section 0 open, tapping 2 closes 0,
            // oldSelectPosition becomes 2, and 2 is then toggled open.
            if (oldSelectPosition != position && mAppDetailData.mAppNaviDisplayType == AppDetailData.UnfoldMode.OneUnFild) {//只有一项展开
                mCurrentDataList.get(oldSelectPosition).isListShrink = true;
                saveOrRemoveUnfildData(mCurrentDataList.get(oldSelectPosition).appSectionId, false);
                oldSelectPosition = position;
            }
            if (mAppDetailData != null) {
                // Toggles the tapped section and records its new state in unfildList.
                mCurrentDataList.get(position).isListShrink = !mCurrentDataList.get(position).isListShrink;
                saveOrRemoveUnfildData(mCurrentDataList.get(position).appSectionId, !mCurrentDataList.get(position).isListShrink);
                refreshAdapter();
            }
            // An opened section is scrolled to after the next layout pass, posted so its expanded
            // rows already exist.
            if (!mCurrentDataList.get(position).isListShrink) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerviewMoveToPosition(position);
                    }
                });
            }
        }

        @Override
        public void onWorkSheetClick(int groupPosition, int childPosition, final AppWorkSheet appWorkSheet) {
            // Page type 0 opens a worksheet view, or its H5 page when launched from an app start.
            // Type 1 opens a custom page: a URL built from urlTemplate when createType is 1,
            // otherwise the native page. Type 3 goes to intoAIBot, and other types do nothing.
            if (appWorkSheet.mPageType == AppWorkSheet.PageType.WorkSheet) {
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    H5StartConfigUtils.getInstance().intoH5WSViewUrl(mAppDetailData.appId,
                            mCurrentDataList.get(groupPosition).appSectionId,
                            appWorkSheet.workSheetId, null, null,
                            false, getActivity());
                } else {
                    Bundler.newWorkSheetViewTabActivity(mAppDetailData.appId, appWorkSheet,
                            mCurrentDataList.get(groupPosition).appSectionId).start(getActivity());
                }
            } else if (appWorkSheet.mPageType == AppWorkSheet.PageType.CustomPage) {
                if (appWorkSheet.createType == 1) {
                    String url = WorkSheetControlUtils.getHomeAppUrlTemplate(appWorkSheet.urlTemplate,
                            mAppDetailData.projectId, mAppDetailData.appId,
                            WorkSheetControlUtils.getGroupId(mAppDetailData, appWorkSheet.workSheetId),
                            appWorkSheet.workSheetId);
                    Bundler.webViewActivity(url, AppWorkSheetListFragment.class, "")
                            .mNoParseUrlLoad(H5StartConfigUtils.getInstance().isFromAppStart())
                            .mHideOption(true).start(context());
                } else {
                    Bundler.customPageActivity(appWorkSheet).mAppId(mAppDetailData.appId)
                            .mGroupId(mCurrentDataList.get(groupPosition).appSectionId)
                            .mCreateType(appWorkSheet.createType).mUrlTemplate(null)
                            .start(getActivity());
                }
            } else if (appWorkSheet.mPageType == AppWorkSheet.PageType.AI_BOT) {
                H5StartConfigUtils.getInstance().intoAIBot(getContext(), appWorkSheet, mAppDetailData.appId,
                        mCurrentDataList.get(groupPosition).appSectionId);
            }
        }

        @Override
        public void onWorkSheetLongClick(int groupPosition, int childPosition, final AppWorkSheet appWorkSheet, final AppSection appSection) {
            // Long press offers show or hide only to admins and owners on unlocked apps. Label and
            // eye icon follow the status, with 1 or 3 offering hide. Picking it asks the presenter
            // to update, which reports through updateAppWorksheetStatusSuccess.
            if (isAdminOrOwner() && !mAppDetailData.isLock) {
                int showStringRes = (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow)
                        || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide
                        ? R.string.hide_worksheet : R.string.show_worksheet;

                int showIconRes = (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow)
                        || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide
                        ? R.drawable.ic_eye_closed_gray : R.drawable.ic_eye_open_gray;

                int hideStringRes = appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow
                        || appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide
                        ? R.string.hide_worksheet : R.string.show_worksheet;

                new BottomSheet.Builder(getActivity())
                        .title(appWorkSheet.workSheetName)
                        .sheet(showStringRes, showIconRes, hideStringRes)
                        .listener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                int i = menuItem.getItemId();
                                if (i == R.string.hide_worksheet || i == R.string.show_worksheet) {
                                    mPresenter.updateWorkSheetStatus(mAppDetailData.appId,
                                            appWorkSheet, appSection);
                                }
                                return false;
                            }
                        })
                        .show();
            }
        }
    };

    public AppSectionsAdapter.OnWorkSheetSecondGroupClickListener mSecondGroupClickListener = new AppSectionsAdapter.OnWorkSheetSecondGroupClickListener() {
        @Override
        public void onExpandClick(String id, boolean listShrink, int position) {
            // Second-level toggles only record state: an expanded group (listShrink false) is
            // saved and a collapsed one removed.
            saveOrRemoveUnfildSecondData(id, !listShrink);
        }
    };

    /**
     * Returns true only when the saved nav mode equals the current one; otherwise it saves the
     * current mode and returns false so defaults apply. List mode expects one digit equal to
     * mAppNaviDisplayType, grid mode two digits. With "12" saved, grid mode 1 and display type 0,
     * it saves "10" and returns false.
     */
    private boolean judgeAndSaveNewNavMode() {
        if ((navMode.length() < 2) && mAppDetailData.mShowMode == AppDetailData.AppNavStyle.List) {//老的列表模式
            if (Integer.parseInt(navMode) == mAppDetailData.mAppNaviDisplayType) {
                return true;
            } else {
                util().preferenceManager().uPut(MODEKEY, String.valueOf(mAppDetailData.mAppNaviDisplayType));
                navMode = String.valueOf(mAppDetailData.mAppNaviDisplayType);
                return false;
            }
        } else if ((navMode.length() >= 2) && mAppDetailData.mShowMode == AppDetailData.AppNavStyle.Grad) {//新的宫格模式
            // The first character is the grid display mode and the rest the navigation display
            // type; both are parsed as integers.
            int newGridMode = Integer.parseInt(navMode.substring(0, 1));
            int newNavMode = Integer.parseInt(navMode.substring(1));
            if (newGridMode == mAppDetailData.mGridDisplayMode) {
                if (newNavMode == mAppDetailData.mAppNaviDisplayType) {
                    return true;
                } else {//记录新的导航模式
                    util().preferenceManager().uPut(MODEKEY, "" + mAppDetailData.mGridDisplayMode + mAppDetailData.mAppNaviDisplayType);
                    navMode = "" + mAppDetailData.mGridDisplayMode + mAppDetailData.mAppNaviDisplayType;
                    return false;
                }
            } else {
                util().preferenceManager().uPut(MODEKEY, "" + mAppDetailData.mGridDisplayMode + mAppDetailData.mAppNaviDisplayType);
                navMode = "" + mAppDetailData.mGridDisplayMode + mAppDetailData.mAppNaviDisplayType;
                return false;
            }

        } else {//保存的模式与当前显示模式不对应
            // The saved string's shape does not fit the current show mode, such as one digit after
            // switching to grid, so the mode is rewritten in the right shape and false returned.
            if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.List) {
                util().preferenceManager().uPut(MODEKEY, String.valueOf(mAppDetailData.mAppNaviDisplayType));
                navMode = String.valueOf(mAppDetailData.mAppNaviDisplayType);
            } else {
                util().preferenceManager().uPut(MODEKEY, "" + mAppDetailData.mGridDisplayMode + mAppDetailData.mAppNaviDisplayType);
                navMode = "" + mAppDetailData.mGridDisplayMode + mAppDetailData.mAppNaviDisplayType;
            }
        }
        return false;
    }
}
