/*
 * Shows the signed-in user's profile page: avatar, name, company and profession, a personal status
 * card, and rows that open settings, help, feedback and other screens. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView. initInjector gets the presenter from Dagger
 * and registers the fragment on MDEventBus until onDestroy. setView picks which rows are visible
 * from OemTypeEnumBiz flags and preferences, and initData asks the presenter for user info,
 * passport settings and account status. onClick routes every bound click by view id. onResume
 * reloads the data and the unread count shown on the feedback row.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.common.CallBackResponse;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;
import com.lorbedor.presentation.ui.app.event.EventQiYuUnreadCountChange;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.component.DaggerHomeComponent;
import com.lorbedor.presentation.ui.home.event.EventUserInfoLoaded;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.view.IMyFrgmentView;
import com.lorbedor.presentation.ui.mine.event.EventUpdatePersonalStatus;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.SystemUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 我的界面的VIew层
 */
public class MyFragment extends BaseFragmentV2 implements IMyFrgmentView {

    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.tv_company_expire_time)
    TextView mTvCompanyExpireTime;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.ll_safty_setting)
    LinearLayout mLlSaftySetting;
    @BindView(R.id.ll_privacy_setting)
    LinearLayout mLlPrivacySetting;
    @BindView(R.id.ll_system_setting)
    LinearLayout mLlSystemSetting;
    @BindView(R.id.ll_developer_mode)
    LinearLayout mLlDeveloperMode;
    @BindView(R.id.ll_help_center)
    LinearLayout mLlHelpCenter;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_recommend)
    LinearLayout mLlRecommend;
    @BindView(R.id.ll_join_us)
    LinearLayout mLlJoinUs;
    @BindView(R.id.ll_third_extend)
    LinearLayout mLlThirdExtend;
    /**
     * Declared as TextView, so the layout view behind btn_logout must be a TextView or a subclass
     * of it, or the binder's cast fails.
     */
    @BindView(R.id.btn_logout)
    TextView mBtnLogout;
    @BindView(R.id.iv_safty)
    ImageView mIvSafty;
    @BindView(R.id.rl_my_info)
    RelativeLayout mRlMyInfo;
    @BindView(R.id.ll_container_2)
    LinearLayout mLlContainer2;
    @BindView(R.id.ll_container_3)
    LinearLayout mLlContainer3;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.divider_3)
    View mDivider3;
    @BindView(R.id.ll_promotion_rewards)
    LinearLayout mLlPromotionRewards;
    @BindView(R.id.ll_offline_submit)
    LinearLayout mLlOfflineSubmit;
    @BindView(R.id.ll_h5_mode)
    LinearLayout mLlH5Mode;
    /**
     * Shows the current status option; taps on it are handled in initClick, not in onClick.
     */
    @BindView(R.id.view_account_info)
    PersonalStatusView mViewAccountInfo;
    @BindView(R.id.feed_back_unread)
    ImageView mIvFeedBackUnread;
    @BindView(R.id.iv_help_center_icon)
    ImageView mIvHelpCenterIcon;
    @BindView(R.id.tv_help_center_title)
    TextView mTvHelpCenterTitle;

    /**
     * Injected in initInjector. setView, initData, renderUserInfo and the click handlers all call
     * it directly, so injection must happen before any of them run.
     */
    @Inject
    IMyFragmentPresenter mPresenter;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The last data passed to renderAccountStatus; it is null until then, and while it is null the
     * status card click does nothing.
     */
    private MyPersonalStatusData mMyPersonalStatusData;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // The Dagger component is built from the application component and fills mPresenter.
        DaggerHomeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Paired with the unregister in onDestroy; both @Subscribe methods at the end receive
        // events between these two calls.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }


    /**
     * True when the security row should show its one-time badge: the first_security_setting
     * preference is still true and the user is missing a phone number or an email. Set by
     * refreshSecuritySetting and read in onClick.
     */
    private boolean mIsFirstSecuritySetting;

    @Override
    protected void setView() {
        // DEVELOPER_MODE defaults to false, so the developer row stays hidden until that
        // preference is set to true.
        boolean developerMode = util().preferenceManager().get("DEVELOPER_MODE", false);
        mLlDeveloperMode.setVisibility(developerMode ? View.VISIBLE : View.GONE);

        renderUserInfo();
        refreshSecuritySetting();

        // When isLorbeDor is false, the three dividers and the promotion rewards row are hidden.
        // Nothing here shows them again, so otherwise they keep the layout's own visibility.
        if (!OemTypeEnumBiz.isLorbeDor()) {
            mDivider1.setVisibility(View.GONE);
            mDivider2.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
            mLlPromotionRewards.setVisibility(View.GONE);
        }

        // These three are made visible whatever the flags say.
        mRlCompany.setVisibility(View.VISIBLE);
        mLlContainer2.setVisibility(View.VISIBLE);
        mLlContainer3.setVisibility(View.VISIBLE);
        mLlOfflineSubmit.setVisibility(OemTypeEnumBiz.isSupportOffline() ? View.VISIBLE : View.GONE);
        refreshH5ModeShow();
        initClick();
        //v7.0.0 以下版本的内网版不显示用户状态
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(getActivity(), "7.0.0")) {
            mViewAccountInfo.setVisibility(View.GONE);
        } else {
            mViewAccountInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs in setView and again in every onResume, so a preference changed on another screen is
     * applied when the user comes back.
     */
    private void refreshH5ModeShow() {
        boolean developerMode = util().preferenceManager().get("DEVELOPER_MODE", false);
        // The row is hidden if H5 mode is unsupported or isNocoly is true. For example, supported
        // and not Nocoly gives VISIBLE, which the next check can still override to GONE.
        mLlH5Mode.setVisibility(!OemTypeEnumBiz.isSupportH5Mode() || OemTypeEnumBiz.isNocoly() ? View.GONE : View.VISIBLE);
        // This key is read with uGet rather than get. The row is hidden when CLOSE_H5_START_CONFIG
        // is true, unless developer mode is on, in which case the result from the line above
        // stands.
        if (util().preferenceManager().uGet("CLOSE_H5_START_CONFIG", false) && !developerMode) {
            mLlH5Mode.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        // This click goes through RxViewUtil instead of onClick, which is why view_account_info is
        // not in the @OnClick id list.
        RxViewUtil.clicks(mViewAccountInfo).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mMyPersonalStatusData != null) {
                    // Converting to JSON and back with Gson gives the dialog its own copy, so
                    // edits made in the dialog do not change mMyPersonalStatusData.
                    Bundler.selectPersonalStatusFragment(new Gson().fromJson(
                            new Gson().toJson(mMyPersonalStatusData), MyPersonalStatusData.class))
                            .create().show(getChildFragmentManager(), "");
                }
            }
        });
    }

    @OnClick({R.id.rl_my_info, R.id.iv_avatar, R.id.rl_company, R.id.ll_safty_setting, R.id.ll_privacy_setting, R.id.ll_system_setting, R.id.ll_developer_mode,
            R.id.ll_help_center, R.id.ll_feedback, R.id.ll_recommend, R.id.ll_join_us, R.id.ll_third_extend,
            R.id.btn_logout, R.id.ll_promotion_rewards, R.id.ll_offline_submit, R.id.ll_h5_mode,
            R.id.ll_custom_nav})
    public void onClick(View v) {
        // Every id in the annotation above has its own case; any other view falls to the default
        // branch and nothing happens.
        switch (v.getId()) {
            case R.id.iv_avatar:
                CurUser curUser = mPresenter.getCurUser();
                // No preview opens when there is no current user.
                if (curUser != null) {
                    PreviewUtil.justPreview(getActivity(), curUser.avatar);
                }
                break;
            case R.id.ll_safty_setting:
                // The preference is written and the badge cleared only on the first visit. After
                // that, refreshSecuritySetting computes false for the flag, but an unverified user
                // still gets the badge from its other branch.
                if (mIsFirstSecuritySetting) {
                    util().preferenceManager().put("first_security_setting", false);
                    setSecurityBadge(false);
                }
                Bundler.securitySettingActivity().start(getActivity());
                break;
            case R.id.ll_privacy_setting:
                Bundler.privacySettingActivity().start(getActivity());
                break;
            case R.id.ll_system_setting:
                Bundler.systemSettingActivity().start(getActivity());
                break;
            case R.id.ll_developer_mode:
                Bundler.developerConfigActivity().start(getActivity());
                break;

            case R.id.ll_help_center:
                // Only the combination of Mingo support and isLorbeDor takes the chat path; every
                // other case opens the language-specific help center URL with 0 as the second
                // argument.
                if (OemTypeEnumBiz.isSupportMingo()) {
                    if (OemTypeEnumBiz.isLorbeDor()) {
                        // When not already in the service, the unread count decides. A count above
                        // zero opens the chat; null or zero opens the smart-service page in a web
                        // view with its options hidden. For example, a count of 3 opens the chat
                        // and a count of 0 opens the web page.
                        if (!util().unicornManager().isAlreadyIntoService()) {
                            util().unicornManager().getUnreadCount(new CallBackResponse<Integer>() {
                                @Override
                                public void onResponse(Integer unreadCount) {
                                    if (unreadCount != null && unreadCount > 0) {
                                        util().unicornManager().openChatActivity();
                                    } else {
                                        Bundler.webViewActivity(NetConstant.getMingoSmartService(), MyFragment.class, null)
                                                .mHideOption(true)
                                                .start(getActivity());
                                    }
                                }
                            });
                        } else {
                            util().unicornManager().openChatActivity();
                        }
                    } else {
                        AppOpenUtil.openUrl(getActivity(), NetConstant.getHelpCenterUrl(LanguageUtil.getHelpCenterByLanguage(), 0));
                    }
                } else {
                    AppOpenUtil.openUrl(getActivity(), NetConstant.getHelpCenterUrl(LanguageUtil.getHelpCenterByLanguage(), 0));
                }
                break;

            case R.id.ll_feedback:
                // Any exception from starting the feedback screen is printed and swallowed, so the
                // click just has no effect.
                try {
                    Bundler.feedbackActivity().start(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_recommend:
                Bundler.ambassadorActivity().start(getActivity());
                break;
            case R.id.ll_join_us:
                // isNocoly is passed to PartnersUrl, so the link depends on both the language path
                // and that flag.
                AppOpenUtil.openUrl(getActivity(), NetConstant.PartnersUrl(LanguageUtil.getAddUrlPathByLanguage(), OemTypeEnumBiz.isNocoly()));
                break;
            case R.id.ll_third_extend:
                Bundler.extendAppsActivity().start(getActivity());
                break;
            case R.id.btn_logout:
                // Logout happens only after the user confirms this dialog.
                new DialogBuilder(getActivity())
                        .content(R.string.confirm_logout)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                //在华为手机上，退出登录前先检查网络
                                if (SystemUtil.getPushRomName().equals("emui")) {
                                    boolean result = netWorkState(context());
                                    // If the check reports no internet, a second dialog lets the
                                    // user force the logout; the presenter is not called until the
                                    // user confirms one of the dialogs.
                                    if (result) {
                                        mPresenter.logout();
                                    } else {
                                        new DialogBuilder(getActivity())
                                                .title(R.string.safe_logout_fail)
                                                .content(R.string.no_internet)
                                                .positiveText(R.string.must_logout)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        //退出登录之前断开推送
                                                        LorbedorApp.getInstance().getApplicationComponent().pushManager().disconnect();
                                                        mPresenter.logout();
                                                    }
                                                })
                                                .build().show();
                                    }
                                } else {
                                    // For any other push ROM name the network is not checked
                                    // before logging out.
                                    mPresenter.logout();
                                }
                            }
                        })
                        .build().show();
                break;
            case R.id.rl_company:
                Bundler.companyNetworkActivity().start(getActivity());
                break;

            case R.id.rl_my_info:
                Bundler.personalProfileActivity().start(getActivity());
                break;
            case R.id.ll_promotion_rewards:
                AppOpenUtil.openUrl(getActivity(), NetConstant.PromotionRewardsUrl(LanguageUtil.getAddUrlPathByLanguage()));
                break;
            case R.id.ll_offline_submit:
                Bundler.offlineWorkSheetListActivity().start(getActivity());
                break;

            case R.id.ll_h5_mode:
                Bundler.h5ModeConfigActivity().start(getActivity());
                break;
            case R.id.ll_custom_nav:
                Bundler.customNavActivity().start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether an internet-capable network is active. On API 23 and later it checks the
     * active network for the INTERNET capability; below that it uses NetworkInfo.isAvailable. No
     * active network or no capabilities gives false, while a null context or any exception gives
     * true.
     */
    private static boolean netWorkState(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android 6.0system
                    Network net = cm.getActiveNetwork();  // 这种方法可以再6.0的手机上检测网络
                    if (net != null) {
                        NetworkCapabilities cap = cm.getNetworkCapabilities(net);
                        if (cap != null) {
                            return cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                        }
                    }
                } else {
                    NetworkInfo nw = cm.getActiveNetworkInfo();
                    if (nw != null) {
                        return nw.isAvailable();
                    }
                }
            } else {
                // A null context counts as online, which lets the caller go straight to logout.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception also counts as connected, the same as a null context.
            result = true;
        }
        return result;
    }

    /**
     * Worked cases: a verified user missing an email, with the preference still unset, gets the
     * badge; a verified user with both phone and email gets none; an unverified user always gets
     * the badge.
     */
    private void refreshSecuritySetting() {
        CurUser curUser = mPresenter.getCurUser();
        boolean isVerify = mPresenter.getCurUser().isVerify;
        // first_security_setting defaults to true, so the badge logic applies until the security
        // row click writes false.
        mIsFirstSecuritySetting = util().preferenceManager().get("first_security_setting", true)
                && (TextUtils.isEmpty(curUser.mobilePhone) || TextUtils.isEmpty(curUser.email));
        if (isVerify) {
            setSecurityBadge(mIsFirstSecuritySetting);
        } else {
            setSecurityBadge(true);
        }
    }

    /**
     * Switches mIvSafty between the red-dot and plain safety icons; called from
     * refreshSecuritySetting and from the security row click.
     */
    public void setSecurityBadge(boolean isNeedBadge) {
        mIvSafty.setImageResource(isNeedBadge ? R.drawable.ic_safety_my_red_dot : R.drawable.ic_safety_my);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    protected void initData() {
        // Three separate presenter requests. This also runs from onResume, so the data is fetched
        // again each time the page resumes.
        mPresenter.updateUserInfo();
        mPresenter.getPassportSetting();
        mPresenter.getAccountStatus();
    }

    @Override
    public void renderAccountStatus(MyPersonalStatusData myPersonalStatusData) {
        // Stored even when null, so the status card click and deleteAccountStatus always see the
        // latest value passed in.
        mMyPersonalStatusData = myPersonalStatusData;
        // Final so the delete listener below captures the option shown by this render, not
        // whatever is stored later.
        final AccountStatusInfo accountStatusInfo;
        if (myPersonalStatusData != null) {
            if (myPersonalStatusData.getOnStatusOption() != null) {
                accountStatusInfo = myPersonalStatusData.getOnStatusOption();
            } else {
                accountStatusInfo = null;
            }
        } else {
            accountStatusInfo = null;
        }
        // null is passed when there is no data or no selected option.
        mViewAccountInfo.setAccountStatusInfo(accountStatusInfo, true);
        // Set again on every render, so the delete action uses the status captured in this call.
        mViewAccountInfo.setOnStatusActionClickListener(new PersonalStatusView.OnStatusActionClickListener() {
            @Override
            public void onDeleteStatusClick() {
                mPresenter.showDeleteStatusDialog(accountStatusInfo);
            }
        });
    }

    @Override
    public void deleteAccountStatus() {
        // Does nothing if no data has arrived yet. Otherwise it clears the selected option in
        // place and re-renders, so the card empties without a new request.
        if (mMyPersonalStatusData != null) {
            mMyPersonalStatusData.setOnStatusOption(null);
            renderAccountStatus(mMyPersonalStatusData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the inflated view; the new unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView stores a fresh unbinder, and each one is unbound exactly once here.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshH5ModeShow();
        initData();
        // The count goes through the same handler as the bus event, so the feedback dot is updated
        // on every resume and whenever an EventQiYuUnreadCountChange is posted.
        util().unicornManager().getUnreadCount(new CallBackResponse<Integer>() {
            @Override
            public void onResponse(Integer unreadCount) {
                onEventQiYuUnreadCountChange(new EventQiYuUnreadCountChange(unreadCount));
            }
        });
    }

    @Override
    public void renderUserInfo() {
        CurUser curUser = mPresenter.getCurUser();
        // The event is posted before the null check, so subscribers are notified even when there
        // is no current user.
        MDEventBus.getBus().post(new EventUserInfoLoaded());
        if (curUser == null) {
            return;
        }
        ImageLoader.displayAvatar(getActivity(), curUser.avatar, mIvAvatar);
        mTvName.setText(curUser.fullName);

        // The API value is parsed with the pattern yyyy-MM-dd HH:mm and reformatted as yyyy-MM-dd,
        // dropping the time of day before it goes into the enterprise_account string.
        String expireDate = DateUtil.getStr(DateUtil.getDateFromAPI(curUser.expireDate, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd");
        mTvCompanyExpireTime.setText(getString(R.string.enterprise_account, expireDate));
        mTvCompany.setText(curUser.company);
        mTvProfession.setText(curUser.profession);
        try {
            if (OemTypeEnumBiz.isLorbeDor() && getActivity() != null) {
                // 将上次登录的账号信息写入账号共享的 ContentProvider
                String password = util().preferenceManager().get("last_login_account_pwd", "");
                String userName = util().preferenceManager().get("last_login_account", "");
                String avatarUrl = "";
                if (curUser != null) {
                    avatarUrl = curUser.avatar;
                }
                Uri uri = Uri.parse("content://com.lorbedor.accountPwdProvider/user");
                ContentValues values = new ContentValues();
                values.put("_id", "login_user_id");
                values.put("name", userName);
                values.put("pwd", password);
                values.put("avatar", avatarUrl);
                ContentResolver contentResolver = getActivity().getContentResolver();
                contentResolver.delete(uri, null, null);
                contentResolver.insert(uri, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showChangeLanguageDialog() {
        // Confirming restarts the app through restartApp; dismissing leaves the screen unchanged.
        new DialogBuilder(getActivity())
                .title(R.string.language_compare_title)
                .content(R.string.language_compare_content)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        restartApp();
                    }
                })
                .show();
    }


    private void restartApp() {
        LorbedorApp.getInstance().setLangCookie();
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the home activity starts
        // alone in a new task; the language cookie is updated just before this.
        startActivity(Bundler.newHomeActivity().intent(getActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Replaces the default transition with the scale-in and scale-out animations.
        getActivity().overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initInjector.
        MDEventBus.getBus().unregister(this);
    }


    @Subscribe
    public void onEventUpdatePersonalStatus(EventUpdatePersonalStatus eventUpdatePersonalStatus) {
        // Fetches the status again through the presenter instead of reading anything from the
        // event.
        mPresenter.getAccountStatus();
    }

    @Subscribe
    public void onEventQiYuUnreadCountChange(EventQiYuUnreadCountChange eventQiYuUnreadCountChange) {
        // Only a count above zero shows the dot; zero or a negative count hides it.
        mIvFeedBackUnread.setVisibility(eventQiYuUnreadCountChange.count > 0 ? View.VISIBLE : View.GONE);
    }
}
