/*
 * Drives an LDAP-mode login screen: it restores the last account, validates and submits the
 * password form, and hands WeChat, WeCom, SSO and SMS logins to the injected ILoginPresenter,
 * which calls back through the ILoginView methods here. A password login fades the form out and
 * moves the logo, and only then calls the presenter's login. The presenter answers with
 * stopLoadingAnim, showLoginErrorAnim or showLoginSuccess, and showLoginErrorAnim reverses the
 * animation and re-enables the inputs. Server, login-mode and privacy state live in preferences
 * under string keys that several methods read and write. Results from other screens and SDK
 * callbacks arrive as bus events, so the bus registration in initInjector has to last until
 * onDestroy.
 */
package com.lorbedor.presentation.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.lighters.cubegridlibrary.callback.ICubeGridAnimCallback;
import com.lorbedor.R;
import com.lorbedor.app.common.Callback;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ChannelUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.utils.model.IntentSpan;
import com.lorbedor.bubble.utils.ViewUtils;
import com.lorbedor.data.model.WxLoginUserinfoData;
import com.lorbedor.data.model.local.LoginTwoFactor;
import com.lorbedor.data.model.local.WxLoginTokenResp;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.ThirdLoginType;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.net.common.SecretAppParam;
import com.lorbedor.data.util.BuildInfoUtil;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.library.activityoptions.transition.TransitionCompat;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.login.adapter.ThirdLoginAdapter;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.event.EventChangeLdapAliasSuccess;
import com.lorbedor.presentation.ui.login.event.EventPrivateApiConfiguedSuccess;
import com.lorbedor.presentation.ui.login.event.EventSSOLogin;
import com.lorbedor.presentation.ui.login.event.EventTwoFactorLoginBackData;
import com.lorbedor.presentation.ui.login.event.EventWxLoginResp;
import com.lorbedor.presentation.eventbus.events.login.ExitLoginPageEvent;
import com.lorbedor.presentation.eventbus.events.login.LoginAuthEvent;
import com.lorbedor.presentation.eventbus.events.login.RegisterAccountExistEvent;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;
import com.lorbedor.presentation.ui.login.view.ILoginView;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.umeng.commonsdk.UMConfigure;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * The base activity calls initInjector, getLayoutId, onBeforeContentViewInit,
 * onAfterContentViewInit, setView and initData as hooks. The presenter needs the fields bound by
 * ButterKnife in onCreate and the flags filled by Bundler.inject.
 */
public class LdapLoginActivity extends BaseActivityV2 implements ILoginView, View.OnClickListener {

    /**
     * Duration in milliseconds for the logo move and scale in showLoginAnim and
     * showLoginErrorAnim; it is also the start delay of the form fade-in on the animated entry.
     */
    public static final int VIEW_ANIM_DURAION = 400;

    /**
     * Duration in milliseconds of the bottom bar sliding up from below the screen in
     * showBottomLayoutEnterAnim.
     */
    public static final int BOTTON_TRANSLATION_ANIM_DURAION = 250;

    /**
     * Duration in milliseconds of every fade of the login form, both out before a login and back
     * in after an error or on entry.
     */
    public static final int TRANSION_ANIM_DURAION = 250;
    /**
     * Filled by the Dagger component in initInjector. Every method that touches it must run after
     * that call, including the refresh methods in onAfterContentViewInit.
     */
    @Inject
    ILoginPresenter mLoginPresenter;

    @BindView(R.id.et_account)
    MaterialAutoCompleteTextView mAccountView;
    @BindView(R.id.et_password)
    MaterialEditText mPasswordView;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.login_form_layout)
    View mLoginFormLayout;
    @BindView(R.id.cube_grid_iv)
    ImageView mCubeGridImageView;
    @BindView(R.id.iv_squareEarth)
    ImageView mIvSquareEarth;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;
    @BindView(R.id.tv_login_forget_password)
    TextView mTvLoginForgetPassword;
    @BindView(R.id.divider_register)
    View mDividerRegister;
    @BindView(R.id.third_logo_view)
    RecyclerView mRvThirdLogin;
    @BindView(R.id.rl_account_view)
    RelativeLayout mRlAccountView;
    @BindView(R.id.ll_container3)
    LinearLayout mLlContainer3;
    @BindView(R.id.bottomLayout)
    View mBottomLayout;
    @BindView(R.id.cb_save_pwd)
    CheckBox mCbSavePwd;
    @BindView(R.id.tv_save_pwd)
    TextView mTvSavePwd;
    @BindView(R.id.tv_privacy_ploicies)
    TextView mTvPrivacyPolicies;
    @BindView(R.id.tv_privacy_ploicies2)
    TextView mTvPrivacyPolicies2;
    @BindView(R.id.ll_privacy_ploicies)
    LinearLayout mLlPrivacyPolicies;
    @BindView(R.id.ll_remember_pwd)
    LinearLayout mLlRememberPwd;
    @BindView(R.id.tv_login_tip)
    TextView mTvLoginTip;
    @BindView(R.id.rl_account_left)
    RelativeLayout mRlAccountLeft;
    @BindView(R.id.rl_pwd_left)
    RelativeLayout mRlPwdLeft;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;
    @BindView(R.id.iv_email)
    ImageView mIvEmail;
    @BindView(R.id.iv_change_login_type)
    ImageView mIvChangeLoginType;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_switch_platform_login)
    TextView mTvSwitchPlatformLogin;
    @BindView(R.id.cb_privacy_policies)
    CheckBox mCbPrivacyPolicies;
    @BindView(R.id.tv_nocoly_setting)
    DrawableBoundsTextView mTvNocolySetting;
    @BindView(R.id.tv_custom_ldap_alias)
    DrawableBoundsTextView mTvCustomLdapAlias;
    @BindView(R.id.tv_login_mode)
    TextView mTvLoginMode;
    @BindView(R.id.percentRelativeLayout)
    PercentRelativeLayout mPercentRelativeLayout;
    @BindView(R.id.third_login_label)
    TextView mThirdLoginLabel;
    @BindView(R.id.ll_privacy_agreement)
    LinearLayout mLlPrivacyAgreement;

    /**
     * Account used for the automatic login in initData and in the login call in showLoginAnim.
     * showLoginAnim overwrites it when a user name is passed or the name comes from the form.
     */
    String account;
    /**
     * Set by the presenter through setEncryptPassword. showLoginAnim falls back to it when neither
     * an explicit password nor the field text is used.
     */
    String encryptPassword;
    /**
     * Filled into the password field by initData when an account is already known.
     */
    String registerPassWord;
    private GridLayoutManager mGridLayoutManager;
    private ThirdLoginAdapter mThirdAdapter;
    /**
     * Login type ids backing the grid adapter. The grid's span count is fixed from its size when
     * setView runs, and showThirdLoginBottomSheet replaces the reference with the OEM list.
     */
    private List<Integer> mThirdLoginList = new ArrayList<>();

    /**
     * WeCom API handle that initData passes to the presenter and thridLoginWXWW uses to send the
     * auth request.
     */
    private IWWAPI iwwapi;

    /**
     * Only one of this and mWxLoginInfo should be non-null at a time. showLoginValCode uses them
     * to decide which login to retry after a verification code, and startLoginClick clears both so
     * that a code retry goes back to password login.
     */
    private XiaomiLoginInfo mXiaomiInfo;
    private WxLoginInfo mWxLoginInfo;
    /**
     * Random state sent with the WeChat auth request, created anew on each thridLoginWX call.
     */
    private String mWxLoginState;
    /**
     * Set by stopLoadingAnim. Both this flag and mIsLoadingLogoAnim are cleared when the cube grid
     * animation callback reports its end.
     */
    private boolean mIsStopLogoAnim;
    /**
     * Set once the logo has reached its loading position and the login request is about to be
     * sent.
     */
    private boolean mIsLoadingLogoAnim;
    /**
     * Cached copy of the "is_inner_net_login" preference. showInnerTips reads it to choose the
     * failure message.
     */
    private boolean mIsInnerLogin;
    /**
     * Value that changePlatform writes to "IS_PLATFORM_LOGIN". Callers set it before calling
     * changePlatform.
     */
    private boolean mIsPlatFromLogin;
    /**
     * Toggled by a tap on the password field's right icon. When true the password is shown as
     * plain text.
     */
    private boolean mIsShowPassword;
    /**
     * Launch arguments filled by Bundler.inject in initInjector. This one makes the screen an
     * authorize-only login: the bottom bar and third-party label are hidden, the flag goes to
     * checkLoginResult, and Back posts a cancel event.
     */
    private long lastInputTime;
    @Arg
    boolean isJustForAuthorize;
    /**
     * When true, initData plays the entry transition from a hidden form instead of showing the
     * form at once.
     */
    @Arg
    boolean isFromWelcomePage;
    /**
     * Returned by hasToolbar, so it decides whether the base activity shows a toolbar.
     */
    @Arg
    boolean showBack;

    /**
     * The cube grid animation reports its end here. Both logo flags are reset before asking the
     * presenter for the login result, so the flags are already clear when the presenter acts on
     * the result.
     */
    private ICubeGridAnimCallback mCubeGridAnimCallback = new ICubeGridAnimCallback() {
        @Override
        public void onAnimStart() {

        }

        @Override
        public void onAnimExecute(int count) {

        }

        @Override
        public void onAnimEnd() {
            mIsLoadingLogoAnim = false;
            mIsStopLogoAnim = false;
            mLoginPresenter.checkLoginResult(isJustForAuthorize);
        }
    };

    /**
     * Starts this screen as the root of a new task and then closes the caller if it is one of the
     * app's views.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, LdapLoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK, so the two flags together leave
        // this activity as the only one in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // Only IBaseView callers are closed; any other Context stays as it is.
        if (context instanceof IBaseView) {
            ((IBaseView) context).finishView();
        }
    }

    @Override
    protected void initInjector() {
        // Dagger injection comes first so mLoginPresenter exists before any later hook uses it.
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .loginModule(new LoginModule())
                .build()
                .inject(this);
        // Fills the @Arg flags from the launch intent's extras.
        Bundler.inject(this);
        // Registers the @Subscribe methods; onDestroy unregisters. Events posted before this call
        // are not delivered to this activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mLoginPresenter;
    }

    @Override
    protected void onAfterContentViewInit(Bundle savedInstanceState) {
        super.onAfterContentViewInit(savedInstanceState);
        // Runs after the layout is inflated. The OEM logo is applied before the LDAP alias
        // refresh, so a configured LDAP logo can replace it.
        refreshLoginTypeShow();
        OemTypeEnumBiz.changeUiByType(mCubeGridImageView);
        refreshThirdLoginShow();
        refreshServerChangeShow();
        refreshLdapCustomAliasShow();
    }

    private void refreshLdapCustomAliasShow() {
        // The alias chosen for the LDAP project decides both whether the custom-alias button shows
        // and which cached detail is read.
        String currentLdapAlias = mLoginPresenter.getCurrentLdapAlias();
        //展示自定义LDAP 按钮,在别名不为空时展示
        if (!TextUtils.isEmpty(currentLdapAlias)) {
            mTvCustomLdapAlias.setVisibility(View.VISIBLE);
        } else {
            mTvCustomLdapAlias.setVisibility(View.GONE);
        }
        // The detail is stored as JSON under a key made of a fixed prefix and the alias. An empty
        // or missing value leaves ldapProjectDetail null and sends control to the OEM default
        // branch.
        String json = util().preferenceManager().get("ldap_project_alias_detail" + currentLdapAlias, "");
        LdapDomainDetail ldapProjectDetail = null;
        if (!TextUtils.isEmpty(json)) {
            // Gson throws on malformed JSON, and nothing here catches it, so a corrupt stored
            // value propagates out of this method.
            ldapProjectDetail = new Gson().fromJson(json, LdapDomainDetail.class);
        }
        if (ldapProjectDetail != null) {
            String logo = ldapProjectDetail.getLogo();
            if (!TextUtils.isEmpty(logo)) {
                // The remote logo is loaded with Glide and replaces the cube grid image only on
                // success. On failure the OEM image set in onAfterContentViewInit stays.
                ImageLoader.displayImageWithGlide(this, logo, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap loadedImage) {
                        mCubeGridImageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
            // Empty company or LDAP names fall back to the default string resources, so both
            // labels always get some text.
            String companyName = ldapProjectDetail.getCompanyName();
            mTvCustomLdapAlias.setText(TextUtils.isEmpty(companyName) ?
                    res().getString(R.string.custom_ldap_company_name) :
                    companyName);
            String ldapName = ldapProjectDetail.getLdapName();
            mTvLoginMode.setText(TextUtils.isEmpty(ldapName) ?
                    res().getString(R.string.ldap_login) :
                    ldapName);
        } else {
            OemTypeEnumBiz.changeUiByType(mCubeGridImageView);
            mTvLoginMode.setText(res().getString(R.string.ldap_login));
        }
        // The login-mode label shows only in private deployments, whatever text was set above.
        mTvLoginMode.setVisibility(OemTypeEnumBiz.isPrivate() ? View.VISIBLE : View.GONE);
    }

    private void refreshServerChangeShow() {
        // The server setting entry is hidden for public builds and for fixed-server private builds
        // that cannot switch networks. The visible cases then pick one of three displays: the
        // two-server mode, the inner/outer network switch, or the private server address.
        if (!OemTypeEnumBiz.isPrivate() || (OemTypeEnumBiz.isPrivateFixedServer() && !OemTypeEnumBiz.isCanSwitchInnerLogin())) {
            mTvNocolySetting.setVisibility(View.GONE);
        } else {
            mTvNocolySetting.setVisibility(View.VISIBLE);
            if (OemTypeEnumBiz.isNocoly()) {
                refreshNocolyServerShow();
            } else {
                if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
                    refreshIsInnerLoginShow();
                } else {
                    refreshPrivateServerShow();
                }
            }
        }
    }

    private void refreshPrivateServerShow() {
        // Reads the current private API record saved as JSON under "private_api_current". Parse
        // errors are caught and only printed.
        String infoStr = util().preferenceManager().get("private_api_current", "");
        if (!TextUtils.isEmpty(infoStr)) {
            try {
                PrivateApiHostHistory history = new Gson().fromJson(infoStr, PrivateApiHostHistory.class);
                if (history != null && !TextUtils.isEmpty(history.apiInfoUrl)) {
                    getHostByUrl(history.host);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getHostByUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    private void refreshNocolyServerShow() {
        // A stored type of 1 stands for the deployed server and any other value for the public
        // one. onEventPrivateApiConfiguedSuccess writes 1 and changeNocolyServerToPublic writes 0.
        int serverType = util().preferenceManager().get("NOCOLY_SERVER_TYPE", 0);
        String serverShow = serverType == 1 ? res().getString(R.string.nocoly_deploy) : res().getString(R.string.nocoly_public);
    }

    @Override
    protected void onBeforeContentViewInit(Bundle savedInstanceState) {
        super.onBeforeContentViewInit(savedInstanceState);
        smoothSwitchScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The decor view's full root height is the reference for measuring how much of the window
        // the keyboard covers.
        final View decorView = getWindow().getDecorView();
        // 软键盘弹出时上移布局，避免当前焦点输入框被遮挡
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Held across layout passes; recomputed on each call before use.
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {
                try {
                    // The visible frame is the part of the window not covered by system bars or
                    // the soft keyboard.
                    Rect rect = new Rect();
                    mRootView.getWindowVisibleDisplayFrame(rect);
                    int screenHeight = decorView.getRootView().getHeight();
                    // Example: a root height of 2400 px and a visible frame from 80 to 1580 give a
                    // difference of 900 px.
                    int heightDifference = screenHeight - (rect.bottom - rect.top);
                    if (heightDifference > 100) {
                        statusBarHeight = 0;
                    }
                    try {
                        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                        Object dimen = dimenClass.newInstance();
                        int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The height from StatusBarUtils is the value used in the arithmetic below.
                    statusBarHeight = StatusBarUtils.getStatusBarHeight(LdapLoginActivity.this);
                    int navigationBarHeight = DisplayUtil.getNavigationBarHeight(LdapLoginActivity.this);
                    // Continuing the example with a status bar of 80 px and a navigation bar of
                    // 120 px, the keyboard height is 900 - 80 - 120 = 700 px.
                    int keyboardHeight = heightDifference - statusBarHeight - navigationBarHeight;
                    Log.e("键盘", "keyboard height(单位像素) = " + keyboardHeight);
                    // Anything at or below 200 px is treated as no keyboard, which covers bar-only
                    // differences.
                    if (keyboardHeight > 200) {
                        // With no toolbar, the example gives 2400 - 80 - 700 = 1620 px as the
                        // lowest y still visible above the keyboard.
                        int visibleBottom = screenHeight - statusBarHeight - keyboardHeight
                                - (mToolbar != null ? mToolbar.getMeasuredHeight() : 0);
                        int[] location = new int[2];
                        View currentFocus = getCurrentFocus();
                        // With no focused view there is nothing to keep visible, so the layout
                        // keeps its current scroll.
                        if (currentFocus != null) {
                            currentFocus.getLocationInWindow(location);
                            int focusBottom = location[1] + currentFocus.getHeight();
                            // If the focused field ends at 1800 px, the layout scrolls up by 1800
                            // - 1620 = 180 px so the field sits just above the keyboard.
                            if (visibleBottom < focusBottom) {
                                mPercentRelativeLayout.scrollTo(0, focusBottom - visibleBottom);
                            }
                        }
                    } else {
                        // When the keyboard closes, the scroll is reset so the form returns to its
                        // resting place.
                        mPercentRelativeLayout.scrollTo(0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshThirdLoginShow();
    }

    @Override
    protected void setView() {
        // Called with true here; the LDAP item handlers call it with false before opening the
        // regular login screen.
        LdapLoginPreManager.getInstance().switchToLdap(true);
        setShadowViewVisible(false);
        refreshSavePwdStatus();
        // The agreement line is built as condition text + agreement name + "and" + policy name.
        // Click and color spans are then placed where each name is found.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(getString(R.string.privacy_policies_condition2));
        spannableStr.append(res().getString(R.string.privacy_agreement));
        spannableStr.append(res().getString(R.string.privacy_and));
        spannableStr.append(res().getString(R.string.privacy_policies2));
        String strVale = spannableStr.toString();
        IntentSpan intentSpan = new IntentSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrivacyPolicies2.performClick();
            }
        });
        IntentSpan intentSpan2 = new IntentSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrivacyPolicies.performClick();
            }
        });
        // Each name must occur in the combined text. If it does not, indexOf returns -1 and
        // setSpan throws IndexOutOfBoundsException. Only the first occurrence gets the span.
        String strNumber = res().getString(R.string.privacy_policies2);
        int start = strVale.indexOf(strNumber);
        // The policy name's span clicks mTvPrivacyPolicies2, which opens the policy URL. The
        // agreement name's span clicks mTvPrivacyPolicies, which opens the agreement URL.
        spannableStr.setSpan(intentSpan, start, start + strNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(res().getColor(R.color.text_gray_9e)), start, start + strNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String strNumber1 = res().getString(R.string.privacy_agreement);
        int start1 = strVale.indexOf(strNumber1);
        spannableStr.setSpan(intentSpan2, start1, start1 + strNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(res().getColor(R.color.text_gray_9e)), start1, start1 + strNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableStr);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        if (OemTypeEnumBiz.isNeedHideLoginPolicies()) {
            mLlPrivacyPolicies.setVisibility(View.GONE);
        }

        // In authorize-only mode the bottom bar and third-party entry are hidden, leaving only the
        // password form.
        if (isJustForAuthorize) {
            mBottomLayout.setVisibility(View.GONE);

            mThirdLoginLabel.setVisibility(View.GONE);
        }
        // The sign-in click is blocked only when the privacy row is visible and its checkbox is
        // unchecked. When an OEM hides the row, the checkbox state is ignored.
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.hideKeyboard(mPasswordView);
                boolean isC = checkPoliciesSelected();
                if (!isC && mLlPrivacyPolicies.getVisibility() == View.VISIBLE) {
                    showMsg(R.string.please_read_and_select_privacy_policies);
                } else {
                    boolean referesBack = util().preferenceManager().get("refuse_login_permission", false);
                    startLoginClick();
                }
            }
        });
        // RxViewUtil links the password field to the sign-in button; the 4 is passed through as
        // given.
        RxViewUtil.buttonAutoClick(mPasswordView, btnSignIn, 4);
        findViewById(R.id.tv_login_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        mPasswordView.addTextChangedListener(mTextWatcher);
        mAccountView.addTextChangedListener(mTextWatcher);
        // Returning false for any other touch lets the field handle it normally. Returning true
        // for the icon tap consumes it, so the tap does not also move the cursor.
        mPasswordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Served MaterialEditText has no click listener for its right icon (the eye): a tap on it is
                // a touch that ends inside the right padding, where the icon is drawn.
                if (event.getAction() != MotionEvent.ACTION_UP || event.getX() < v.getWidth() - v.getPaddingRight()) {
                    return false;
                }
                // When mIsShowPassword is true, the plain text class shows the password with the
                // closed-eye icon. When it is false, the password variation masks it again with
                // the open-eye icon.
                mIsShowPassword = !mIsShowPassword;
                if (mIsShowPassword) {
                    mPasswordView.setIconRight(R.drawable.icon_eye_closed_white);
                    mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPasswordView.setIconRight(R.drawable.icon_eye_opened_white);
                    mPasswordView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                mPasswordView.setSelection(mPasswordView.getText().length());
                return true;
            }
        });

        mCubeGridImageView.setOnClickListener(this);
        // The logo is also a hidden entry to the API settings screen. gotoApiSettingPage runs
        // whenever the detector built with a 1 * 1000 window and a count of 10 emits.
        RxViewUtil.multiClickDetector(mCubeGridImageView, 1 * 1000, 10).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoApiSettingPage();
            }
        });
        // Each policy label opens its own URL from OemTypeEnumBiz in a view-only web page.
        RxViewUtil.clicks(mTvPrivacyPolicies).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NetConstant.getPoliciedUrl(OemTypeEnumBiz.isPrivate());
                Bundler.onlyViewWebViewActivity(OemTypeEnumBiz.getPrivaceAgreeUrl()).start(LdapLoginActivity.this);
            }
        });
        RxViewUtil.clicks(mTvPrivacyPolicies2).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NetConstant.getPoliciedUrl(OemTypeEnumBiz.isPrivate());
                Bundler.onlyViewWebViewActivity(OemTypeEnumBiz.getPrivacePolicyUrl()).start(LdapLoginActivity.this);
            }
        });
        refreshIsInnerLoginShow();
        refreshIsPlatformShow();
        RxViewUtil.clicks(mTvAgreement).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        });
        RxViewUtil.clicks(mTvSwitchPlatformLogin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                switchPlatformLogin();
            }
        });
        // The remember-password choice is stored at once on every toggle. refreshSavePwdStatus
        // reads it back on the next launch.
        mCbSavePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                util().preferenceManager().put("REMEMBER_LOGIN_PWD", isChecked);
            }
        });

        RxViewUtil.clicks(mLlCountryCode).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                Bundler.countrySelectDialogFragment().create().show(getSupportFragmentManager(), "");
            }
        });

        RxViewUtil.clicks(mIvChangeLoginType).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Toggles between type 0 and type 1, which refreshLoginTypeShow treats as email.
                // Any other stored value is written back unchanged. The account text is cleared
                // because its format depends on the type.
                int loginType = util().preferenceManager().get("login_type", 0);
                if (loginType == 0) {
                    loginType = 1;
                } else if (loginType == 1) {
                    loginType = 0;
                }
                util().preferenceManager().put("login_type", loginType);
                refreshLoginTypeShow();
                mAccountView.setText("");
            }
        });

        mAccountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                L.d("beforeTextChanged:" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                L.d("onTextChanged:" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                L.d("afterTextChanged:" + s.toString());
            }
        });

        // The filter returns the source as given, so typed text reaches the field unchanged.
        mAccountView.setFilters(new InputFilter[]{new CustomInputFilter()});
        // A GridLayoutManager needs at least one span, so an empty list still gets one column.
        // Items added to the list later do not change the span count.
        mGridLayoutManager = new GridLayoutManager(this, mThirdLoginList.size() == 0 ? 1 : mThirdLoginList.size());
        mRvThirdLogin.setLayoutManager(mGridLayoutManager);
        mThirdAdapter = new ThirdLoginAdapter((ArrayList<Integer>) mThirdLoginList, true);
        mRvThirdLogin.setAdapter(mThirdAdapter);

        // Every type other than LDAP requires the privacy checkbox. LDAP switches straight to the
        // regular login activity and closes this one.
        mThirdAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = mThirdLoginList.get(position);
                if (id != ThirdLoginType.Ldap && !checkPoliciesSelected()) {
                    showMsg(R.string.please_read_and_select_privacy_policies);
                } else {
                    switch (id) {
                        case ThirdLoginType.Ldap:
                            LdapLoginPreManager.getInstance().switchToLdap(false);
                            Bundler.loginActivity().start(LdapLoginActivity.this);
                            finishView();
                            break;
                        case ThirdLoginType.SSO:
                            Bundler.webViewActivity(mLoginPresenter.getSSOLoginUrl(), LdapLoginActivity.class, null).start(LdapLoginActivity.this);
                            break;
                        case ThirdLoginType.WeChat:
                            thridLoginWX();
                            break;
                        case ThirdLoginType.QiYeWeChat:
                            thridLoginWXWW();
                            break;
                    }
                }
            }
        });
        // The same entry does three jobs depending on the OEM: a server picker, the inner/outer
        // network toggle, or the private deploy settings.
        RxViewUtil.clicks(mTvNocolySetting).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (OemTypeEnumBiz.isNocoly()) {
                    showChangeNocolyServerSheet();
                } else {
                    if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
                        switchInnerOrOutterNet();
                    } else {
                        Bundler.privateDeploySettingActivity(true).start(LdapLoginActivity.this);
                    }
                }
            }
        });
        RxViewUtil.clicks(mTvCustomLdapAlias).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.configLdapProjectAliasActivity(true).start(LdapLoginActivity.this);
            }
        });
        RxViewUtil.clicks(mThirdLoginLabel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showThirdLoginBottomSheet();
            }
        });
    }

    /**
     * Builds a bottom sheet with one item per login type allowed for this OEM. Each item's menu id
     * is the login type id, which the listener reads back.
     */
    private void showThirdLoginBottomSheet() {

        // Replaces the list field, so later adapter clicks read from this new list.
        mThirdLoginList = OemTypeEnumBiz.getThirdLoginTypeList();

        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        for (int id : mThirdLoginList) {
            // These defaults apply to any type id the switch does not list.
            int loginRes = R.drawable.icon_wechat_green;
            int stringId = R.string.login_with_sms;
            switch (id) {
                case ThirdLoginType.Ldap:
                    stringId = R.string.login_with_platform;
                    loginRes = R.drawable.iv_login_pwd_platform;
                    break;
                case ThirdLoginType.SMS:
                    stringId = R.string.login_with_sms;
                    loginRes = R.drawable.ic_login_sms;
                    break;
                case ThirdLoginType.SSO:
                    stringId = R.string.login_with_sso;
                    loginRes = R.drawable.ic_sso_login;
                    break;
                case ThirdLoginType.Google:
                    stringId = R.string.google_login;
                    loginRes = R.drawable.ic_google_login;
                    break;
                case ThirdLoginType.MicroSoft:
                    stringId = R.string.microsoft_login;
                    loginRes = R.drawable.ic_microsoft_login;
                    break;
                case ThirdLoginType.WeChat:
                    stringId = R.string.login_weixin;
                    loginRes = R.drawable.ic_login_weixin;
                    break;
                case ThirdLoginType.QiYeWeChat:
                    stringId = R.string.login_with_qiyeweixin;
                    loginRes = R.drawable.ic_longin_qiye_weixin;
                    break;
            }
            builder.sheet(id, loginRes, stringId);
        }
        builder.listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Without the privacy checkbox, a non-LDAP choice asks for consent first. The
                // dialog's agree button then starts the same presenter login that a checked box
                // starts right away.
                if (id != ThirdLoginType.Ldap && !checkPoliciesSelected()) {
                    showLoginAgreePrivacyDialog(id);
                } else {
                    mLoginPresenter.trueNewThirdLogin(id);
                }

                return true;
            }
        }).show();


    }

    /**
     * Consent dialog for one third-party login. Declining only dismisses it, and agreeing passes
     * the chosen id to the presenter.
     */
    private void showLoginAgreePrivacyDialog(int id) {
        String method = res().getString(R.string.md_privacy_ask_content,
                OemTypeEnumBiz.mCurrentAppName, OemTypeEnumBiz.mCurrentAppName);

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(method);
        IntentSpan intentSpan = new IntentSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrivacyPolicies2.performClick();
            }
        });
        IntentSpan intentSpan2 = new IntentSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrivacyPolicies.performClick();
            }
        });
        String strNumber = res().getString(R.string.user_private_agreement_replace);
        // The format string receives the app name twice. The two replace strings must occur in the
        // formatted text, or indexOf gives -1 and setSpan throws.
        int start = method.indexOf(strNumber);
        spannableStr.setSpan(intentSpan, start, start + strNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(0xFF1F8EE7), start, start + strNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String strNumber1 = res().getString(R.string.service_agreement_replace);
        int start1 = method.indexOf(strNumber1);
        spannableStr.setSpan(intentSpan2, start1, start1 + strNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(0xFF1F8EE7), start1, start1 + strNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Touching outside does not dismiss the dialog, so the user has to pick one of the two
        // buttons.
        new DialogBuilder(this)
                .content(spannableStr)
                .title(R.string.md_privacy_ask_title)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.agree)
                .negativeText(R.string.not_agree_current)
                .negativeColor(res().getColor(R.color.text_gray))
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mLoginPresenter.trueNewThirdLogin(id);
                    }
                })
                .show();
    }


    /**
     * Local dispatch from a type id to each login flow. SMS and SSO open web pages whose class
     * argument is LoginActivity.
     */
    private void trueNewThirdLogin(int id) {
        switch (id) {
            case ThirdLoginType.Ldap:
                LdapLoginPreManager.getInstance().switchToLdap(false);
                Bundler.loginActivity().start(LdapLoginActivity.this);
                finishView();
                break;
            case ThirdLoginType.SMS:
                Bundler.webViewActivity(NetConstant.getLoginWithSMS(new SecretAppParam().getAppKey(), "lorbedor"), LoginActivity.class, null).start(LdapLoginActivity.this);
                break;
            case ThirdLoginType.SSO:
                Bundler.webViewActivity(mLoginPresenter.getSSOLoginUrl(), LoginActivity.class, null).start(LdapLoginActivity.this);
                break;
            case ThirdLoginType.WeChat:
                thridLoginWX();
                break;
            case ThirdLoginType.QiYeWeChat:
                thridLoginWXWW();
                break;
        }
    }

    /**
     * 自定义LDAP登录项目修改事件
     */
    @Subscribe
    public void onEventChangeLdapAliasSuccess(EventChangeLdapAliasSuccess eventChangeLdapAliasSuccess) {
        refreshLdapCustomAliasShow();
    }

    /**
     * Two-item server picker. Choosing public switches endpoints in place, and choosing deploy
     * opens the private settings screen, whose success comes back as
     * EventPrivateApiConfiguedSuccess.
     */
    private void showChangeNocolyServerSheet() {
        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        builder.title(R.string.nocoly_server_setting);
        builder.sheet(R.string.nocoly_public, R.string.nocoly_public);// 公有
        builder.sheet(R.string.nocoly_deploy, R.string.nocoly_deploy);// 私有
        builder.listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.string.nocoly_public:
                        changeNocolyServerToPublic();
                        break;
                    case R.string.nocoly_deploy:
                        Bundler.privateDeploySettingActivity(true).start(LdapLoginActivity.this);
                        break;
                }
                // Returns false after handling the item, in the same way as the other sheet
                // listeners here.
                return false;
            }
        }).show();
    }

    @Subscribe
    public void onEventPrivateApiConfiguedSuccess(EventPrivateApiConfiguedSuccess privateApiConfiguedSuccess) {
        // Records that the deployed server is now active, then refreshes the server and
        // third-party displays to match.
        util().preferenceManager().put("NOCOLY_SERVER_TYPE", 1);
        refreshServerChangeShow();
        refreshThirdLoginShow();
    }

    /**
     * Switches the whole app to the public endpoints. The static NetConstant values must be set
     * before RetrofitUtil reads NetConstant.API, and they are also saved to preferences so the
     * choice persists.
     */
    private void changeNocolyServerToPublic() {
        util().preferenceManager().put("NOCOLY_SERVER_TYPE", 0);
        NetConstant.API = "https://www.cloud-service.example/api/";
        NetConstant.HOST = "https://www.cloud-service.example";
        NetConstant.API_SOCKET = "https://www.cloud-service.example";
        NetConstant.PrivateQiniuUp = "https://www.cloud-service.example/file/app/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        // The shared Retrofit instance gets the new base URL; the uploader is flagged to rebuild
        // its configuration.
        RetrofitUtil.setBaseUrl(getApplicationComponent().retrofit(), NetConstant.API);
        util().preferenceManager().put("api", NetConstant.API);
        util().preferenceManager().put("api_socket", NetConstant.API_SOCKET);
        util().preferenceManager().put("host", NetConstant.HOST);
        util().preferenceManager().put("private_upload_url", NetConstant.PrivateQiniuUp);
        refreshNocolyServerShow();
    }

    /**
     * Private builds that choose their server must have one configured before login. Until
     * "PRIVATE_DEPLOY_INFO_CONFIRGED" is true, this opens the settings screen.
     */
    private void checkIntoPrivateSettingActivity() {
        if (OemTypeEnumBiz.isPrivate() && !OemTypeEnumBiz.isPrivateFixedServer()) {
            if (!util().preferenceManager().get("PRIVATE_DEPLOY_INFO_CONFIRGED", false)) {
                Bundler.privateDeploySettingActivity(false).start(LdapLoginActivity.this);
            }
        }
    }

    /**
     * Only CQJG builds restore the remember-password state. When it is on, the presenter loads the
     * stored password and returns it through renderLastPwd.
     */
    private void refreshSavePwdStatus() {
        if (OemTypeEnumBiz.isCQJG()) {
            boolean isChecked = util().preferenceManager().get("REMEMBER_LOGIN_PWD", false);
            mCbSavePwd.setChecked(isChecked);
            if (isChecked) {
                mLoginPresenter.getLastRemember();
            }
        }
    }

    @Override
    public void renderLastPwd(String encryptPassword) {
        // An empty remembered value leaves whatever is already in the field.
        if (!TextUtils.isEmpty(encryptPassword)) {
            mPasswordView.setText(encryptPassword);
        }
    }

    /**
     * Stores the shown country code as a number, for example "+852" becomes 852. A hidden code
     * view skips the write, and text that does not parse is caught and only printed.
     */
    @Override
    public void saveCountryCode() {
        if (mTvCountryCode.getVisibility() == View.VISIBLE) {
            try {
                int countryCode = Integer.parseInt(mTvCountryCode.getText().toString().replace("+", ""));
                util().preferenceManager().put("login_country_code", countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshRegisterShow() {
    }

    /**
     * Inverts the stored platform flag, which defaults to true when missing, and then persists and
     * announces it through changePlatform.
     */
    private void switchPlatformLogin() {
        mIsPlatFromLogin = !util().preferenceManager().get("IS_PLATFORM_LOGIN", true);
        changePlatform();
    }

    /**
     * Persists mIsPlatFromLogin, shows a toast naming the new mode, and refreshes the switch
     * button.
     */
    private void changePlatform() {
        util().preferenceManager().put("IS_PLATFORM_LOGIN", mIsPlatFromLogin);
        showMsg(res().getString(R.string.switch_net_login_tips,
                mIsPlatFromLogin ? res().getString(R.string.switch_into_platform_login) : res().getString(R.string.switch_into_normal_login)));
        refreshIsPlatformShow();
    }

    private void refreshIsPlatformShow() {
        mTvSwitchPlatformLogin.setVisibility(View.GONE);
    }

    private void clearText() {
        mAccountView.setText("");
        mPasswordView.setText("");
    }

    /**
     * Flips the stored inner-network flag, which defaults to false, and then lets
     * refreshIsInnerLoginShow reapply the OEM network setup.
     */
    private void switchInnerOrOutterNet() {
        mIsInnerLogin = !util().preferenceManager().get("is_inner_net_login", false);
        util().preferenceManager().put("is_inner_net_login", mIsInnerLogin);
        showMsg(res().getString(R.string.switch_net_login_tips,
                mIsInnerLogin ? res().getString(R.string.switch_inner_net_login) : res().getString(R.string.switch_outer_net_login)));
        refreshIsInnerLoginShow();
    }

    /**
     * Only OEMs that allow switching reload the flag and ask the application object to reprocess
     * OEM data.
     */
    private void refreshIsInnerLoginShow() {
        if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
            mIsInnerLogin = util().preferenceManager().get("is_inner_net_login", false);
            String loginType = mIsInnerLogin ? res().getString(R.string.inner_net) : res().getString(R.string.outter_net);
            LorbedorApp.getInstance().handleOemTypeData();
        }
    }

    /**
     * With inner-network login active, failures show a fixed hint instead of the raw error.
     */
    @Override
    public void showInnerTips(Throwable e) {
        if (OemTypeEnumBiz.isCanSwitchInnerLogin() && mIsInnerLogin) {
            showMsg(R.string.inner_net_login_falied_tips);
        } else {
            showError(e);
        }
    }

    /**
     * Sends a WeCom authorization request with the schema, app id and agent id from
     * ThirdPartyConstant. The result arrives in the handler on the IWWAPI callback.
     */
    private void thridLoginWXWW() {
        WWAuthMessage.Req req = new WWAuthMessage.Req();

        req.sch = ThirdPartyConstant.QIYE_WECHAT_SCHEMA;// 和应用在第一步【在企业微信管理端应用->应用管理->点应用->应用详情->企业微信调用】填写的schema保持相同
        req.appId = ThirdPartyConstant.QIYE_WECHAT_APPID;// appId与应用详情处页面上的appId相同
        req.agentId = ThirdPartyConstant.QIYE_WECHAT_AGENTID;// agentId与应用详情页面上的agentId相同
        // A fixed state string goes with the request.
        req.state = "dd";
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseMessage;
                    // Error code 1 means the user cancelled and 2 means failure. Only 0 with a
                    // non-empty code goes on to the presenter's WeCom login, and any other code is
                    // ignored.
                    if (resp.errCode == 1) {
                        // 用户取消认证
                        Toastor.showToast(LdapLoginActivity.this, "登录取消");
                    } else if (resp.errCode == 2) {
                        // 认证失败
                        Toastor.showToast(LdapLoginActivity.this, "登录失败");
                    } else if (resp.errCode == 0) {
                        if (!TextUtils.isEmpty(resp.code)) {
                            // 处理认证返回的resp.code
                            mLoginPresenter.loginWorkWeiXin(resp.code);
                        }
                    }
                }
            }
        });
    }

    /**
     * Clearing both third-party infos marks this as a password login, so a later verification code
     * retries the password path in showLoginValCode.
     */
    private void startLoginClick() {
        mXiaomiInfo = null;
        mWxLoginInfo = null;
        String account = mAccountView.getText() != null ? mAccountView.getText().toString() : "";
        int loginType = util().preferenceManager().get("login_type", 0);
        String countryCode = "";
        if (mLlCountryCode.getVisibility() == View.VISIBLE) {
            countryCode = mTvCountryCode.getText() != null ? mTvCountryCode.getText().toString() : "";
        }
        // The country code text is prefixed straight onto the account. refreshLoginTypeShow hides
        // the code view, so in that state the prefix is empty.
        mLoginPresenter.validateAndLogin(countryCode + account, mPasswordView.getText().toString(), true);
    }

    /**
     * Shared by both fields. Sign-in is enabled only while both hold at least one character; for
     * example, an account "a" with an empty password keeps it disabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isPsdHaveString = (mPasswordView != null &&
                    mPasswordView.getText() != null &&
                    mPasswordView.getText().length() > 0);

            boolean isAccountHaveString = (mAccountView != null &&
                    mAccountView.getText() != null &&
                    mAccountView.getText().length() > 0);
            if (isPsdHaveString && isAccountHaveString) {
                btnSignIn.setEnabled(true);
            } else {
                btnSignIn.setEnabled(false);
            }
        }
    };

    /**
     * The privacy consent stored under "AGREE_PRIVACY" controls analytics and location setup.
     * Without consent the dialog comes first, and its agree button performs the same setup.
     */
    private void checkAgreePrivacy() {
        boolean isAgree = util().preferenceManager().get("AGREE_PRIVACY", false);
        if (!isAgree) {
            showAgreePrivacyDialog();
        } else {
            initUmeng();
            initLocation();
        }
    }

    /**
     * The isInit guard keeps UMConfigure.init from running twice in one process.
     */
    private void initUmeng() {
        if (!UMConfigure.isInit) {
            UMConfigure.init(this, ThirdPartyConstant.UMENG_APP_KEY, ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.submitPolicyGrantResult(this, true);
        }
    }


    /**
     * Opens the two-factor web page for the given state. Its result comes back through
     * onEventTwoFactorLoginBackData.
     */
    @Override
    public void twoFactorState(String state) {
        Bundler.webViewActivity(NetConstant.getTwoFactorUrl(state, "lorbedor"), LdapLoginActivity.class, "").start(LdapLoginActivity.this);
    }

    /**
     * App-wide consent dialog. Agreeing sets up Umeng and location and may open the private
     * settings screen. Declining closes the login screen.
     */
    private void showAgreePrivacyDialog() {
        L.d("判断是否前台运行,弹出隐私协议");

        String method = res().getString(R.string.md_privacy_ask_content, OemTypeEnumBiz.mCurrentAppName, OemTypeEnumBiz.mCurrentAppName);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(method);
        IntentSpan intentSpan = new IntentSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrivacyPolicies2.performClick();
            }
        });
        IntentSpan intentSpan2 = new IntentSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPrivacyPolicies.performClick();
            }
        });
        String strNumber = res().getString(R.string.user_private_agreement_replace);
        int start = method.indexOf(strNumber);
        spannableStr.setSpan(intentSpan, start, start + strNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(0xFF1F8EE7), start, start + strNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String strNumber1 = res().getString(R.string.service_agreement_replace);
        int start1 = method.indexOf(strNumber1);
        spannableStr.setSpan(intentSpan2, start1, start1 + strNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(0xFF1F8EE7), start1, start1 + strNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new DialogBuilder(this)
                .content(spannableStr)
                .title(R.string.md_privacy_ask_title)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.agree)
                .negativeText(R.string.not_agree_current)
                .negativeColor(res().getColor(R.color.text_gray))
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Without consent the login screen closes.
                        finishView();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The agree button initializes Umeng directly, without the isInit check
                        // that initUmeng makes.
                        UMConfigure.init(LdapLoginActivity.this, ThirdPartyConstant.UMENG_APP_KEY, ChannelUtil.getChannel(LdapLoginActivity.this), UMConfigure.DEVICE_TYPE_PHONE, null);
                        UMConfigure.submitPolicyGrantResult(LdapLoginActivity.this, true);
                        initLocation();
                        dialog.dismiss();
                        checkIntoPrivateSettingActivity();
                    }
                })
                .show();
    }

    /**
     * Location is requested only when GPS is on. A result stores latitude and longitude in
     * BuildInfoUtil, and a failure is ignored.
     */
    private void initLocation() {
        if (GPSUtil.isOPen(LdapLoginActivity.this)) {
            LocationUtils.getInstance(LdapLoginActivity.this).setAddressCallback(new LocationUtils.AddressCallback() {
                @Override
                public void onGetAddress(Address address, double lat, double lon) {
                    BuildInfoUtil.setLatLng(lat, lon);
                }

                @Override
                public void onGetFailed(String errorStr) {

                }
            });
        }
    }

    /**
     * The privacy checkbox is the only source of consent checked before sign-in and third-party
     * login.
     */
    private boolean checkPoliciesSelected() {
        return mCbPrivacyPolicies.isChecked();
    }

    /**
     * Resets the account field for this LDAP screen to a plain user-name input, whatever the
     * stored type. The type only picks the toggle icon, which stays hidden, along with the country
     * code row and the extra container.
     */
    private void refreshLoginTypeShow() {
        int loginType = util().preferenceManager().get("login_type", 0);
        boolean isEmail = loginType == 1;
        String countryName = res().getString(R.string.prompt_email);
        String hint = res().getString(R.string.please_input_account_name);
        mAccountView.setHint(hint);
        mAccountView.setFloatingLabelText(hint);
        mLlCountryCode.setVisibility(View.GONE);
        mIvEmail.setVisibility(View.VISIBLE);
        mIvEmail.setImageResource(R.drawable.ic_login_user_name);

        mIvChangeLoginType.setImageResource(isEmail ? R.drawable.iv_change_to_phone_login : R.drawable.iv_change_to_email_login);
        mIvChangeLoginType.setVisibility(View.GONE);
        mRlAccountLeft.setVisibility(View.VISIBLE);
        mRlPwdLeft.setVisibility(View.VISIBLE);
        int countryCode = util().preferenceManager().get("login_country_code", OemTypeEnumBiz.isNocoly() ? 852 : 86);

        // With no key listener set first, setInputType installs the key listener that matches
        // plain text.
        mAccountView.setKeyListener(null);
        mAccountView.setInputType(InputType.TYPE_CLASS_TEXT);
        mLlContainer3.setVisibility(View.GONE);
    }

    @Override
    protected boolean hasToolbar() {
        return showBack;
    }

    /**
     * Handles forgot-password and register. WND builds first ask which platform to use, store that
     * choice through changePlatform, and then open a fixed base URL. Other builds use URLs from
     * NetConstant.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_forget_password) {
            if (OemTypeEnumBiz.isWND()) {
                new BottomSheet.Builder(LdapLoginActivity.this).title(R.string.select_register_platform)
                        .sheet(R.string.wnd_register_private, R.string.wnd_register_private)// 私有
                        .sheet(R.string.wnd_register_public, R.string.wnd_register_public)// 公有
                        .listener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                String url = "";
                                switch (menuItem.getItemId()) {
                                    case R.string.wnd_register_private:
                                        // A "/" is added unless NetConstant.HOST already ends with
                                        // one. mNeedFinishLogin is passed to the web page in every
                                        // branch.
                                        url = "https://pro.oem-cloud.example" + (NetConstant.HOST.endsWith("/") ? "" : "/") + "FindPassword";
                                        mIsPlatFromLogin = true;
                                        changePlatform();
                                        break;
                                    case R.string.wnd_register_public:
                                        url = "https://www.oem-cloud.example" + (NetConstant.HOST.endsWith("/") ? "" : "/") + "FindPassword";
                                        mIsPlatFromLogin = false;
                                        changePlatform();
                                        break;
                                }
                                // If the sheet returns an id not handled above, the url stays
                                // empty and the web page still opens.
                                Bundler.webViewActivity(url, LdapLoginActivity.class, "")
                                        .mHideOption(true)
                                        .mNeedFinishLogin(true)
                                        .start(LdapLoginActivity.this);
                                return false;
                            }
                        }).show();
            } else {
                Bundler.webViewActivity(NetConstant.getFindPwdUrl(), getClass(), null)
                        .mHideOption(true)
                        .mNeedFinishLogin(true)
                        .start(this);
            }
        } else if (id == R.id.tv_login_register) {
            if (OemTypeEnumBiz.isWND()) {
                new BottomSheet.Builder(LdapLoginActivity.this).title(R.string.select_register_platform)
                        .sheet(R.string.wnd_register_private, R.string.wnd_register_private)// 私有
                        .sheet(R.string.wnd_register_public, R.string.wnd_register_public)// 公有
                        .listener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                String url = "";
                                switch (menuItem.getItemId()) {
                                    case R.string.wnd_register_private:
                                        url = "https://pro.oem-cloud.example" + (NetConstant.HOST.endsWith("/") ? "" : "/") + "register";
                                        mIsPlatFromLogin = true;
                                        changePlatform();
                                        break;
                                    case R.string.wnd_register_public:
                                        url = "https://www.oem-cloud.example" + (NetConstant.HOST.endsWith("/") ? "" : "/") + "register";
                                        mIsPlatFromLogin = false;
                                        changePlatform();
                                        break;
                                }
                                Bundler.webViewActivity(url, LdapLoginActivity.class, "")
                                        .mHideOption(true)
                                        .mNeedFinishLogin(true)
                                        .start(LdapLoginActivity.this);
                                return false;
                            }
                        }).show();
            } else {
                gotoRegisterPage();
            }
        }
    }

    /**
     * Opens the registration page from NetConstant in a web view without the options menu.
     */
    @Override
    public void gotoRegisterPage() {

        Bundler.webViewActivity(NetConstant.getRegisterUrl(), LdapLoginActivity.class, "")
                .mHideOption(true)
                .mNeedFinishLogin(true)
                .start(LdapLoginActivity.this);
    }

    /**
     * When registration finds the account already exists, the account is copied into the login
     * field. Null or empty values are ignored.
     */
    @Override
    @Subscribe
    public void subscribeRegisterAccountExistsError(RegisterAccountExistEvent event) {
        if (event != null && !TextUtils.isEmpty(event.account) && mAccountView != null) {
            mAccountView.setText(event.account);
        }
    }

    @Override
    public void gotoApiSettingPage() {
        Bundler.apiSettingActivity().start(LdapLoginActivity.this);
    }

    private void thirdLoginXiaomi() {
        mLoginPresenter.getXiaomiUserInfo();
    }

    /**
     * Starts WeChat authorization when the app is installed. The answer arrives later as
     * EventWxLoginResp.
     */
    private void thridLoginWX() {
        final IWXAPI wxApi = LorbedorApp.getInstance().getWxApi();
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            // A fresh UUID per request is kept in mWxLoginState and sent as the request state.
            mWxLoginState = UUID.randomUUID().toString();

            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = mWxLoginState;
            wxApi.sendReq(req);
        } else {
            showMsg(R.string.cgc_wechat_not_installed);
        }
    }

    /**
     * A non-empty auth code is exchanged for an access token using the app id and secret from
     * ThirdPartyConstant. The presenter returns the token through renderWxLoginAccessToken.
     */
    @Subscribe
    public void onEventWxLoginResp(EventWxLoginResp resp) {
        if (!TextUtils.isEmpty(resp.code)) {
            mLoginPresenter.getWxAcceccToken(resp.code, ThirdPartyConstant.WECHAT_APP_ID, ThirdPartyConstant.WECHAT_APP_SECRET);
        }
    }

    /**
     * A token with the "snsapi_userinfo" scope leads to fetching the user profile, and other
     * scopes stop here. A missing token shows the server's error message.
     */
    @Override
    public void renderWxLoginAccessToken(WxLoginTokenResp resp) {
        if (!TextUtils.isEmpty(resp.accessToken)) {
            if (resp.scope.equals("snsapi_userinfo")) {
                mLoginPresenter.getWxUserInfo(resp);
            }
        } else {
            util().toastor().showToast(resp.errmsg);
        }
    }

    private void getWxUserInfo() {
    }

    /**
     * A profile without a unionid is ignored. Otherwise it is copied into a WxLoginInfo and stored
     * in mWxLoginInfo, so a verification code retry can send it again.
     */
    @Override
    public void renderLoginUserInfo(WxLoginUserinfoData userinfo) {
        if (!TextUtils.isEmpty(userinfo.unionid)) {
            try {
                WxLoginInfo wxLoginInfo = new WxLoginInfo();
                wxLoginInfo.unionid = userinfo.unionid;
                wxLoginInfo.country = userinfo.country;
                wxLoginInfo.nickname = userinfo.nickname;
                wxLoginInfo.city = userinfo.city;
                wxLoginInfo.province = userinfo.province;
                wxLoginInfo.language = userinfo.language;
                wxLoginInfo.headimgurl = userinfo.headimgurl;
                wxLoginInfo.sex = userinfo.sex;
                wxLoginInfo.openid = userinfo.openid;
                mWxLoginInfo = wxLoginInfo;
                mLoginPresenter.login(wxLoginInfo, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored so showLoginValCode can retry this login after a verification code.
     */
    @Override
    public void setXiaoMiInfo(XiaomiLoginInfo xiaomiLoginInfo) {
        mXiaomiInfo = xiaomiLoginInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after setView. The WeCom handle goes to the presenter first, and fixed-server private
     * builds fetch their API info.
     */
    @Override
    protected void initData() {
        mLoginPresenter.initWxxApi(iwwapi);
        if (OemTypeEnumBiz.isPrivate() && OemTypeEnumBiz.isPrivateFixedServer()) {
            mLoginPresenter.getCurrentApiInfo();
        }
        // A known account with its password fills the form. Otherwise the presenter fills in the
        // last used account through showAccount.
        if (!TextUtils.isEmpty(account)) {
            showAccount(account);
            showPassword(registerPassWord);
        } else {
            mLoginPresenter.showLastLoginAccount();
        }

        // From the welcome page the form starts transparent and the entry transition fades it in.
        // Otherwise it is fully visible at once.
        if (isFromWelcomePage) {
            mLoginFormLayout.setAlpha(0);
            mIvSquareEarth.setVisibility(View.VISIBLE);
            showEnterPageAnim();
        } else {
            mLoginFormLayout.setAlpha(1);
            mIvSquareEarth.setVisibility(View.GONE);
        }

        // With both an account and a stored encrypted password, login starts by itself 100 ms
        // later. The call takes the name from the field filled above and the password from
        // encryptPassword.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(encryptPassword)) {
            final android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoginAnim(true, false, "", "", "", null, null);
                }
            }, 100);
        }
    }

    /**
     * Outside the LDAP path, the login type is inferred from the account and a leading country
     * code is moved into the code view. For example, if "+86123" matches code 86, the view shows
     * "+86" and the field gets "123".
     */
    @Override
    public void showAccount(String account) {
        // When the last login was LDAP, the account is shown exactly as given.
        if (!LdapLoginPreManager.getInstance().isLastLdapLogin()) {
            if (account.contains("@")) {
                //邮箱登录
                util().preferenceManager().put("login_type", 1);
            } else {
                util().preferenceManager().put("login_type", 0);

                // A missing country match leaves the account text with its "+" prefix.
                if (!TextUtils.isEmpty(account) && account.contains("+")) {
                    List<CountryCode> countryCodes = PhoneNumUtils.getCountryCodes(this);
                    CountryCode country = PhoneNumUtils.getCountryByPhone(countryCodes, account);
                    if (country != null) {
                        mTvCountryCode.setText("+" + country.code);
                        account = account.replace("+" + country.code, "");
                    }

                }
            }
            refreshLoginTypeShow();
        }
        // The cursor is put after the text so typing continues at the end.
        mAccountView.setText(account);
        mAccountView.setSelection(mAccountView.length());
    }

    /**
     * Fills the password field and puts the cursor at its end.
     */
    @Override
    public void showPassword(String password) {
        mPasswordView.setText(password);
        mPasswordView.setSelection(mPasswordView.length());
    }

    /**
     * Plays the shared-element entry transition. The listener's callbacks are the link between the
     * transition and the form fade in showPageAlphaAnim.
     */
    @Override
    public void showEnterPageAnim() {
        TransitionCompat.setViewAnimDuration(VIEW_ANIM_DURAION);
        mViewAnimationListener = new TransitionCompat.ViewAnimationListener() {
            @Override
            public void onViewAnimationStart(View view, Animator animator) {
                showPageAlphaAnim();
            }

            @Override
            public void onViewAnimationUpdate(View view, ValueAnimator animator, float progress) {
                // The earth image fades as the transition runs; at progress 0.3 its alpha is 0.7.
                mIvSquareEarth.setAlpha(1 - progress);
            }

            // The two transition views are kept so the fade-in's end can swap them: the temporary
            // view is removed and the target is shown.
            @Override
            public void onViewAnimationEnd(View fromView, View toView, Animator animator) {
                mIvSquareEarth.setVisibility(View.INVISIBLE);
                mTransFromView = fromView;
                mTransToView = toView;
                mTransToView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onViewAnimationCancel(View view, Animator animator) {

            }

            @Override
            public void onInitAnimationViews(View view, int count) {

            }
        };
        TransitionCompat.addViewAnimListener(mViewAnimationListener);
        TransitionCompat.startTransition(LdapLoginActivity.this, R.layout.activity_login);
    }

    /**
     * Fades the form from 0 to 1 over TRANSION_ANIM_DURAION after a VIEW_ANIM_DURAION delay. It
     * then swaps the transition views and slides in the bottom bar.
     */
    private void showPageAlphaAnim() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLoginFormLayout, "alpha", 0, 1);
        // The window background starts with alpha 0 while the form fades in, and its alpha is set
        // again when the fade ends.
        final Drawable mBackground = getResources().getDrawable(R.drawable.background);
        if (mBackground != null)
            mBackground.setAlpha(0);
        getWindow().setBackgroundDrawable(mBackground);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The swap happens only if the transition's end callback has stored both views.
                if (mTransFromView != null && mTransToView != null) {
                    mTransFromView.setVisibility(View.INVISIBLE);
                    ((ViewGroup) mTransFromView.getParent()).removeView(mTransFromView);
                    mTransToView.setVisibility(View.VISIBLE);
                }
                mBackground.setAlpha(1);
                showBottomLayoutEnterAnim();
            }
        });
        set.play(animator);
        set.setDuration(TRANSION_ANIM_DURAION);
        set.setStartDelay(VIEW_ANIM_DURAION);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Login entry point for password and verification-code logins. The form fades out with its
     * inputs disabled, the logo moves down 144 dp and grows to 1.25x, and only then is the
     * presenter's login called.
     */
    @Override
    public void showLoginAnim(final boolean isEncryptName,
                              final boolean isEncryptPassword,
                              final String ticket,
                              final String randStr,
                              final String extra,
                              final String userName,
                              final String usPwd) {
        // The inputs stay disabled until showLoginErrorAnim re-enables them.
        mAccountView.setEnabled(false);
        mPasswordView.setEnabled(false);
        btnSignIn.setEnabled(false);
        Animator loginAnimator = ObjectAnimator.ofFloat(mLoginFormLayout, "alpha", 1, 0).setDuration(TRANSION_ANIM_DURAION);
        loginAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                final View loginLogoTip = findViewById(R.id.tv_login_tip);
                // The tip starts 144 dp down, at the logo's destination, and becomes visible once
                // the logo arrives.
                loginLogoTip.setTranslationY(ViewUtils.dp2px(LdapLoginActivity.this, 144));
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(mCubeGridImageView, "translationY", 0, ViewUtils.dp2px(LdapLoginActivity.this, 144)),
                        ObjectAnimator.ofFloat(mCubeGridImageView, "scaleX", 1, 1.25f),
                        ObjectAnimator.ofFloat(mCubeGridImageView, "scaleY", 1, 1.25f));
                set.setDuration(VIEW_ANIM_DURAION);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        loginLogoTip.setVisibility(View.VISIBLE);
                        if (null == mCubeGridImageView) {
                            return;
                        }

                        // Marks the logo as in its loading state before the request goes out.
                        mIsLoadingLogoAnim = true;
                        // The name comes from an explicit userName first, otherwise from the field
                        // when isEncryptName is true. If neither applies, the stored account field
                        // is used unchanged.
                        if (!TextUtils.isEmpty(userName)) {
                            account = userName;
                        } else if (isEncryptName) {
                            account = mAccountView.getText().toString();
                        }
                        // The password comes from usPwd first, then from the field when
                        // isEncryptPassword is true, then from the stored encryptPassword, and
                        // otherwise stays null.
                        String password = null;
                        if (!TextUtils.isEmpty(usPwd)) {
                            password = usPwd;
                        } else if (isEncryptPassword) {
                            password = mPasswordView.getText().toString();
                        } else if (!TextUtils.isEmpty(encryptPassword)) {
                            password = encryptPassword;
                        }
                        // The next-to-last argument is true whenever no explicit user name was
                        // passed.
                        mLoginPresenter.login(account, password, isEncryptName, isEncryptPassword, ticket, randStr, TextUtils.isEmpty(userName), true);
                    }
                });
                set.start();
            }
        });
        loginAnimator.start();
    }

    /**
     * The presenter stores the encrypted password here for the fallback in showLoginAnim.
     */
    @Override
    public void setEncryptPassword(String password) {
        encryptPassword = password;
    }

    /**
     * Filter installed on the account field.
     */
    private class CustomInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning the source unchanged accepts the typed text as is.
            return source;
        }
    }

    /**
     * Slides the bottom bar up from just below the screen into place.
     */
    private void showBottomLayoutEnterAnim() {
        // Posting defers the work until after the current layout pass, so getHeight returns the
        // bar's measured height.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBottomLayout.getLayoutParams();
                // The start offset is the bottom margin plus the height, for example 16 + 200 =
                // 216 px, which puts the bar fully below the edge.
                final float translationY = marginLayoutParams.bottomMargin + mBottomLayout.getHeight();
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", translationY, 0f);
                mObjectAnimator.setDuration(BOTTON_TRANSLATION_ANIM_DURAION);
                mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The offset and visibility are set when the animation starts, so the bar
                        // does not appear at its final place for a frame.
                        mBottomLayout.setTranslationY(translationY);
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }
                });
                mObjectAnimator.start();
            }
        });
    }

    /**
     * Marks the logo animation to stop and asks the presenter to act on the login result in the
     * current mode.
     */
    @Override
    public void stopLoadingAnim() {
        mIsStopLogoAnim = true;
        mLoginPresenter.checkLoginResult(isJustForAuthorize);
    }

    /**
     * Reverses the login animation. The logo returns and shrinks over VIEW_ANIM_DURAION, then the
     * form fades back in, and then the inputs are re-enabled and the optional callback runs.
     */
    @Override
    public void showLoginErrorAnim(final Callback callback) {
        AnimatorSet set = new AnimatorSet();
        // 144 dp and 1.25 are the exact end values of showLoginAnim, so the logo returns to its
        // resting state.
        set.playTogether(ObjectAnimator.ofFloat(mCubeGridImageView, "translationY", ViewUtils.dp2px(this, 144), 0),
                ObjectAnimator.ofFloat(mCubeGridImageView, "scaleX", 1.25f, 1),
                ObjectAnimator.ofFloat(mCubeGridImageView, "scaleY", 1.25f, 1));
        set.setDuration(VIEW_ANIM_DURAION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Animator loginAnimator = ObjectAnimator.ofFloat(mLoginFormLayout, "alpha", 0, 1).
                        setDuration(TRANSION_ANIM_DURAION);
                loginAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mAccountView.setEnabled(true);
                        mPasswordView.setEnabled(true);
                        btnSignIn.setEnabled(true);
                        // The callback runs only after the form is visible and usable again.
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
                loginAnimator.start();
            }
        });
        // The loading tip is hidden at once, before the logo starts to move back.
        final View loginLogoTip = findViewById(R.id.tv_login_tip);
        if (loginLogoTip != null) {
            loginLogoTip.setVisibility(View.GONE);
        }
        set.start();
    }

    /**
     * A successful login records privacy consent, marks the user as logged in, opens the home
     * screen and closes this one.
     */
    @Override
    public void showLoginSuccess() {
        // A successful login counts as privacy consent.
        util().preferenceManager().put("AGREE_PRIVACY", true);
        util().globalManager().login();
        // MDLight builds open an H5 home page; others start the native home activity.
        if (OemTypeEnumBiz.isMDLight()) {
            Bundler.webViewActivity(NetConstant.getH5HomeUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null).mIsH5Home(true).mNoParseUrlLoad(true).start(this);
        } else {
            startActivity(new Intent(this, NewHomeActivity.class));
        }
        finish();
    }

    /**
     * Clears the error markers on both fields.
     */
    @Override
    public void resetFormError() {
        mAccountView.setError(null);
        mPasswordView.setError(null);
    }


    @Override
    public void showAccountError() {
        mAccountView.setError(getString(R.string.error_account_not_exist));
        mAccountView.requestFocus();
    }

    @Override
    public void showPasswordError() {
        mPasswordView.setError(getString(R.string.error_incorrect_password));
        mPasswordView.requestFocus();
    }

    @Override
    public void showAccountRequired() {
        mAccountView.setError(getString(R.string.error_field_required));
        mAccountView.requestFocus();
    }

    @Override
    public void showAccountInvalid() {
        mAccountView.setError(getString(R.string.error_invalid_email_or_phone));
        mAccountView.requestFocus();
    }

    @Override
    public void showPasswordInvalid() {
        mPasswordView.setError(getString(R.string.error_invalid_password));
        mPasswordView.requestFocus();
    }

    /**
     * Any screen can close this login page by posting this event.
     */
    @Subscribe
    public void exitLoginPage(ExitLoginPageEvent exitLoginPageEvent) {
        finish();
    }

    /**
     * In authorize-only mode, leaving with Back posts a cancelled LoginAuthEvent so the requester
     * learns that authorization did not happen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isJustForAuthorize) {
            LoginAuthEvent event = new LoginAuthEvent();
            event.isCanceled = true;
            MDEventBus.getBus().post(event);
        }

    }

    /**
     * Unregisters from the bus and removes the transition listener added in showEnterPageAnim,
     * when one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        if (mViewAnimationListener != null) {
            TransitionCompat.removeViewAnimationListener(mViewAnimationListener);
        }
    }

    /**
     * Set in showEnterPageAnim and non-null only after the entry transition has been shown. The
     * two views are filled by its end callback.
     */
    private TransitionCompat.ViewAnimationListener mViewAnimationListener;
    private View mTransToView;
    private View mTransFromView;


    protected final void smoothSwitchScreen() {
    }

    /**
     * Shows the verification-code dialog and retries the pending login with the returned ticket,
     * random string and extra.
     */
    @Override
    public void showLoginValCode() {
        new MyTencentCodeDialog(this, new MyTencentCodeDialog.OnTencentCodeDialogListener() {
            @Override
            public void onValueResult(String ticket, String randStr, String extra) {
                // WeChat info takes priority over the other third-party info. Without either, the
                // password login is replayed with names and passwords taken from the fields.
                if (null != mWxLoginInfo) {
                    mLoginPresenter.login(mWxLoginInfo, ticket, randStr, extra);
                } else if (null != mXiaomiInfo) {
                    mLoginPresenter.loginXiaoMi(mXiaomiInfo, ticket, randStr, extra);
                } else {
                    showLoginAnim(true, true, ticket, randStr, extra, null, null);
                }
            }
        }).show();
    }

    /**
     * Two-factor data arrives as JSON. It is parsed and the login is validated again with the
     * current field contents, and parse failures are caught and only printed.
     */
    @Subscribe
    public void onEventTwoFactorLoginBackData(EventTwoFactorLoginBackData event) {
        if (!TextUtils.isEmpty(event.backData)) {
            Gson gson = new Gson();
            try {
                LoginTwoFactor loginTwoFactor = gson.fromJson(event.backData, LoginTwoFactor.class);
                mLoginPresenter.validateAndLoginTwoFactor(mAccountView.getText().toString(),
                        mPasswordView.getText().toString(), loginTwoFactor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An SSO result with an auth entity completes login through the presenter, and a null entity
     * is ignored.
     */
    @Subscribe
    public void onEventSSOLogin(EventSSOLogin event) {
        if (event.mAuthEntity != null) {
            mLoginPresenter.ssoLoginSuccess(event.mAuthEntity);
        }
    }

    @Override
    public void refreshThirdLoginShow() {
    }

}
