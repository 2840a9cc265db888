/*
 * Runs the login screen. It builds the account and password form, the privacy-agreement text and
 * dialogs, the third-party login entries and the server-switch controls. Each login attempt goes
 * to the injected ILoginPresenter, which answers through the ILoginView methods here. Dagger and
 * Bundler fill the presenter and the @Arg fields in initInjector; onAfterContentViewInit, setView
 * and initData then set the screen up from values kept in util().preferenceManager(), such as
 * login_type, login_country_code, NOCOLY_SERVER_TYPE and AGREE_PRIVACY. Results from web pages and
 * third-party SDKs come back as event-bus messages to the @Subscribe methods, which are registered
 * in initInjector and unregistered in onDestroy. A password login is an animation chain:
 * showLoginAnim fades the form and moves the logo before calling the presenter, and
 * showLoginErrorAnim reverses that and re-enables the inputs.
 */
package com.lorbedor.presentation.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.ThirdLoginType;
import com.lorbedor.data.model.net.login.WxLoginInfo;
import com.lorbedor.data.model.net.login.XiaomiLoginInfo;
import com.lorbedor.data.net.common.NetConstant;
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
import com.lorbedor.presentation.ui.login.event.EventMicroSoftEntraLogin;
import com.lorbedor.presentation.ui.login.event.EventPrivateApiConfiguedSuccess;
import com.lorbedor.presentation.ui.login.event.EventSSOLogin;
import com.lorbedor.presentation.ui.login.event.EventTwoFactorLoginBackData;
import com.lorbedor.presentation.ui.login.event.EventWxLoginResp;
import com.lorbedor.presentation.eventbus.events.login.ExitLoginPageEvent;
import com.lorbedor.presentation.eventbus.events.login.LoginAuthEvent;
import com.lorbedor.presentation.eventbus.events.login.RegisterAccountExistEvent;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;
import com.lorbedor.presentation.ui.login.view.ILoginView;
import com.lorbedor.presentation.util.app.PatternUtils;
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
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.umeng.commonsdk.UMConfigure;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * The ILoginView methods are the presenter's callbacks. As View.OnClickListener this class handles
 * the forget-password and register texts in onClick; it is also set on mCubeGridImageView, whose
 * id matches no case there.
 */
public class LoginActivity extends BaseActivityV2 implements ILoginView, View.OnClickListener {

	/**
	 * Durations in milliseconds. TRANSION_ANIM_DURAION (250) times every fade of mLoginFormLayout.
	 * VIEW_ANIM_DURAION (400) times the shared-view transition, the logo move and scale, and the
	 * start delay of the entrance fade. BOTTON_TRANSLATION_ANIM_DURAION (250) times the slide-in
	 * of the bottom layout.
	 */
	public static final int TRANSION_ANIM_DURAION = 250;
	public static final int VIEW_ANIM_DURAION = 400;
	public static final int BOTTON_TRANSLATION_ANIM_DURAION = 250;

	/**
	 * Built by DaggerLoginComponent in initInjector and handed to the base class through
	 * bindPresenter, so the injection must happen before the presenter is used.
	 */
	@Inject
	ILoginPresenter mLoginPresenter;

	@BindView(R.id.account)
	MaterialAutoCompleteTextView mAccountView;
	@BindView(R.id.password)
	MaterialEditText mPasswordView;
	@BindView(R.id.btn_sign_in)
	Button btnSignIn;
	@BindView(R.id.v_bottom_layout)
	View mBottomLayout;
	@BindView(R.id.login_form)
	View mLoginFormLayout;
	@BindView(R.id.iv_square_earth)
	ImageView mIvSquareEarth;
	@BindView(R.id.tv_app_name)
	TextView mTvAppName;
	@BindView(R.id.img_cube_grid)
	ImageView mCubeGridImageView;
	@BindView(R.id.root_rl)
	PercentRelativeLayout mPercentRelativeLayout;
	@BindView(R.id.tv_login_register)
	TextView mTvLoginRegister;
	@BindView(R.id.view_4_line)
	View mDividerRegister;
	@BindView(R.id.tv_login_forget_password)
	TextView mTvLoginForgetPassword;
	@BindView(R.id.rl_remember_pwd)
	LinearLayout mLlRememberPwd;
	@BindView(R.id.tv_save_pwd)
	TextView mTvSavePwd;
	@BindView(R.id.cb_save_pwd)
	CheckBox mCbSavePwd;
	@BindView(R.id.tv_privacy_policies)
	TextView mTvPrivacyPolicies;
	@BindView(R.id.tv_privacy_policies2)
	TextView mTvPrivacyPolicies2;
	@BindView(R.id.cb_privacy_policies)
	CheckBox mCbPrivacyPolicies;
	@BindView(R.id.ll_privacy_policies)
	LinearLayout mLlPrivacyPolicies;
	@BindView(R.id.ll_privacy_agreement)
	LinearLayout mLlPrivacyAgreement;
	@BindView(R.id.tv_login_tip)
	LinearLayout mLlCurrentTips;
	TextView mTvLoginTip;
	@BindView(R.id.ll_country_code)
	LinearLayout mLlCountryCode;
	@BindView(R.id.tv_country_code)
	TextView mTvCountryCode;
	@BindView(R.id.iv_change_login_type)
	ImageView mIvChangeLoginType;
	@BindView(R.id.iv_email)
	ImageView mIvEmail;
	@BindView(R.id.rv_third_login)
	RecyclerView mRvThirdLogin;
	@BindView(R.id.rl_account_left)
	RelativeLayout mRlAccountLeft;
	@BindView(R.id.rl_pwd_left)
	RelativeLayout mRlPwdLeft;
	@BindView(R.id.tv_login_mode)
	TextView mTvLoginMode;
	@BindView(R.id.tv_third_login_label)
	TextView mThirdLoginLabel;
	@BindView(R.id.tv_nocoly_setting)
	DrawableBoundsTextView mTvNocolySetting;
	@BindView(R.id.ll_container_3)
	LinearLayout mLlContainer3;
	@BindView(R.id.tv_switch_inner_out)
	TextView mTvSwitchInnerOut;
	@BindView(R.id.tv_switch_platform_login)
	TextView mTvSwitchPlatformLogin;
	@BindView(R.id.tv_agreement)
	TextView mTvAgreement;

	private GridLayoutManager mGridLayoutManager;
	private ThirdLoginAdapter mThirdAdapter;
	private boolean mIsLoadingLogoAnim;//是否在logo动画中
	private boolean mIsStopLogoAnim;//是否停止logo动画
	private boolean mIsShowPassword;
	private View mTransFromView, mTransToView;

	/**
	 * isFromWelcomePage decides in initData whether the form starts transparent behind the
	 * entrance transition. When isJustForAuthorize is true, setView hides the bottom layout and
	 * the third-login label, and onBackPressed posts a cancelled LoginAuthEvent. The flag is also
	 * passed to checkLoginResult.
	 */
	boolean isFromWelcomePage;
	boolean isJustForAuthorize;
	private TransitionCompat.ViewAnimationListener mViewAnimationListener;
	/**
	 * At most one of these is expected to be non-null. showLoginValCode sends the verification
	 * result to the WeChat login, the Xiaomi login or the password login depending on which is
	 * set, and startLoginClick clears both so that a password login is never routed to a stale
	 * third-party attempt.
	 */
	private WxLoginInfo mWxLoginInfo;
	private XiaomiLoginInfo mXiaomiInfo;
	private List<Integer> mThirdLoginList = new ArrayList<>();

	/**
	 * Filled from the launching Intent by Bundler.inject. When account is non-empty, initData
	 * shows it with registerPassWord instead of the last saved account. If encryptPassword is also
	 * non-empty, a login starts 100 ms later. showLoginAnim can overwrite account with the name it
	 * actually sends.
	 */
	@Arg
	String account;
	@Arg
	String registerPassWord;
	@Arg
	String encryptPassword;
	/**
	 * A fresh random UUID for every WeChat authorization request, sent as the request state.
	 */
	private String mWxLoginState;
	/**
	 * Mirrors the preference is_inner_net_login. showInnerTips reads it to choose between the
	 * inner-network failure message and the plain error.
	 */
	private boolean mIsInnerLogin;
	private boolean mIsPlatFromLogin;

	/**
	 * When the logo animation finishes, both logo flags are reset before the presenter is asked
	 * for the login result, so a new attempt starts from a clean state.
	 */
	private ICubeGridAnimCallback mCubeGridAnimCallback = new ICubeGridAnimCallback() {
		@Override
		public void onAnimStart() {

		}

		@Override
		public void onAnimExecute(int progress) {

		}

		@Override
		public void onAnimEnd() {
			mIsLoadingLogoAnim = false;
			mIsStopLogoAnim = false;
			mLoginPresenter.checkLoginResult(isJustForAuthorize);
		}
	};

	/**
	 * Shared by both fields so that sign-in is enabled only while account and password are both
	 * non-empty. An empty field on either side, including after clearText, disables the button
	 * again.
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
			boolean hasPassword = mPasswordView != null && mPasswordView.getText() != null && mPasswordView.getText().length() > 0;
			boolean hasAccount = mAccountView != null && mAccountView.getText() != null && mAccountView.getText().length() > 0;
			if (hasPassword && hasAccount) {
				btnSignIn.setEnabled(true);
			} else {
				btnSignIn.setEnabled(false);
			}
		}
	};
	/**
	 * Created in initData and also handed to the presenter there; thridLoginWXWW relies on it
	 * existing, so enterprise WeChat login must not be reachable before initData has run.
	 */
	private IWWAPI iwwapi;
	private long lastInputTime;

	/**
	 * Opens a login screen with a new, cleared task, so any activities behind it are dropped. If
	 * the caller is an IBaseView it is also finished, so this works from a plain Context as well.
	 */
	public static void restart(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		if (context instanceof IBaseView) {
			((IBaseView) context).finishView();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	protected void initInjector() {
		// Injection and Bundler's argument injection must come before anything reads
		// mLoginPresenter or the @Arg fields. Registering on the bus here means the @Subscribe
		// methods can fire from now until onDestroy.
		DaggerLoginComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.loginModule(new LoginModule())
				.build().inject(this);
		Bundler.inject(this);
		MDEventBus.getBus().register(this);
	}

	@Override
	protected IPresenter bindPresenter() {
		return mLoginPresenter;
	}

	@Override
	protected void onAfterContentViewInit(Bundle savedInstanceState) {
		super.onAfterContentViewInit(savedInstanceState);
		// changeUiByType makes the third-login label visible unconditionally;
		// refreshThirdLoginShow runs after it, so the label's final state follows whether any
		// third-party login type exists.
		refreshLoginTypeShow();
		changeUiByType();
		refreshThirdLoginShow();
		refreshServerChangeShow();
		refreshRegisterShow();
	}

	@Override
	public void refreshRegisterShow() {
		// Only Nocoly builds set to server type 1, and private builds, can hide registration. In
		// both cases the stored private_deploy_show_register flag is applied only when the key
		// exists and isPrivateAndVersionLowVersion is false for "5.7.0"; otherwise the register
		// text keeps its layout visibility.
		if (OemTypeEnumBiz.isNocoly()) {
			if (util().preferenceManager().get("NOCOLY_SERVER_TYPE", 0) == 1) {
				if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "5.7.0")) {
					if (util().preferenceManager().contains("private_deploy_show_register")) {
						boolean isShowRegister = util().preferenceManager().get("private_deploy_show_register", true);
						mTvLoginRegister.setVisibility(isShowRegister ? View.VISIBLE : View.GONE);
					}
				}
			}
		}
		else if (OemTypeEnumBiz.isPrivate()) {
			if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "5.7.0")) {
				if (util().preferenceManager().contains("private_deploy_show_register")) {
					boolean isShowRegister = util().preferenceManager().get("private_deploy_show_register", true);
					mTvLoginRegister.setVisibility(isShowRegister ? View.VISIBLE : View.GONE);
				}
			}
		}
		// The divider between register and forget-password is shown only when both texts are
		// visible, e.g. hiding registration also hides the divider.
		mDividerRegister.setVisibility(mTvLoginRegister.getVisibility() == View.VISIBLE && mTvLoginForgetPassword.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
	}

	/**
	 * The server-setting text appears only in private builds that are Nocoly, have no fixed
	 * server, or allow inner/outer switching. When switching is allowed and the build is not
	 * Nocoly, refreshIsInnerLoginShow hides this text again and shows mTvSwitchInnerOut in its
	 * place.
	 */
	private void refreshServerChangeShow() {
		if (OemTypeEnumBiz.isPrivate()) {
			if (OemTypeEnumBiz.isNocoly() || !OemTypeEnumBiz.isPrivateFixedServer() || OemTypeEnumBiz.isCanSwitchInnerLogin()) {
				mTvNocolySetting.setVisibility(View.VISIBLE);
				if (OemTypeEnumBiz.isNocoly()) {
					refreshNocolyServerShow();
				}
				else if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
					refreshIsInnerLoginShow();
				}
				else {
					refreshPrivateServerShow();
				}
			}
			else {
				mTvNocolySetting.setVisibility(View.GONE);
			}
		}
		else {
			mTvNocolySetting.setVisibility(View.GONE);
		}
	}

	private void refreshPrivateServerShow() {
		// The current private server is stored as JSON under private_api_current. An empty value
		// skips parsing, and malformed JSON is caught and only printed.
		String privateApiCurrent = util().preferenceManager().get("private_api_current", "");
		if (!TextUtils.isEmpty(privateApiCurrent)) {
			try {
				Gson gson = new Gson();
				PrivateApiHostHistory privateApiHostHistory = gson.fromJson(privateApiCurrent, PrivateApiHostHistory.class);
				if (privateApiHostHistory != null && !TextUtils.isEmpty(privateApiHostHistory.apiInfoUrl)) {
					String host = privateApiHostHistory.host;
					String texCurrentServer = getHostByUrl(host);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取域名
	 */
	private String getHostByUrl(String stringUrl) {
		Uri uri = Uri.parse(stringUrl);
		return uri.getHost();
	}

	@Override
	public void refreshThirdLoginShow() {
		// Re-read on every call, including from onResume, so a change of server type or build
		// settings is reflected when the screen returns. A null or empty list hides the "other
		// login" label.
		mThirdLoginList = OemTypeEnumBiz.getThirdLoginTypeList();
		boolean isShowThirdLoginLabel = mThirdLoginList != null && mThirdLoginList.size() > 0;
		mThirdLoginLabel.setVisibility(isShowThirdLoginLabel ? View.VISIBLE : View.GONE);
		mTvLoginMode.setVisibility(OemTypeEnumBiz.isPrivate() ? View.VISIBLE : View.GONE);
		if (OemTypeEnumBiz.isPrivate()) {
			mTvLoginMode.setText(R.string.login_with_platform);
		}
	}

	private void refreshNocolyServerShow() {
		int servertType = util().preferenceManager().get("NOCOLY_SERVER_TYPE", 0);
		String serverType = servertType == 1 ? res().getString(R.string.nocoly_deploy) : res().getString(R.string.nocoly_public);
	}

	private void changeUiByType() {
		// Applies the fixed logo and sign-in button background; the label visibility set here is
		// overridden by refreshThirdLoginShow.
		mCubeGridImageView.setImageResource(R.mipmap.ic_launcher);
		mThirdLoginLabel.setVisibility(View.VISIBLE);
		btnSignIn.setBackground(res().getDrawable(R.drawable.sel_bg_btn_rect_corner_login));
	}

	@Override
	protected void setView() {
		// The LDAP check sits before every other setup step: when the last login was LDAP, this
		// screen opens the LDAP login without a back button, finishes itself and returns, so no
		// listeners are attached.
		if (OemTypeEnumBiz.isWeTask()) {
			mTvAppName.setVisibility(View.VISIBLE);
			mTvAppName.setText(R.string.app_wetask_login_name);
		}
		if (LdapLoginPreManager.getInstance().isLastLdapLogin()) {
			Bundler.ldapLoginActivity().showBack(false).start(this);
			finishView();
			return;
		}
		refreshSavePwdStatus();
		// The agreement line is the condition text followed by the service agreement, the joining
		// word and the privacy policy; spans are placed on the two document titles afterwards.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.privacy_policies_condition2));
		spannableStringBuilder.append(res().getString(R.string.privacy_agreement));
		spannableStringBuilder.append(res().getString(R.string.privacy_and));
		spannableStringBuilder.append(res().getString(R.string.privacy_policies2));
		String str = spannableStringBuilder.toString();
		IntentSpan intentSpan2 = new IntentSpan(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvPrivacyPolicies2.performClick();
			}
		});
		IntentSpan intentSpan1 = new IntentSpan(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvPrivacyPolicies.performClick();
			}
		});

		//protocol
		String privacy2 = res().getString(R.string.privacy_policies2);
		// indexOf finds the first occurrence, so if a title's text also appears earlier in the
		// condition text, the span lands on that earlier copy. A title that is not found would
		// give -1 and make setSpan throw.
		int index2 = str.indexOf(privacy2);
		int len2 = privacy2.length();
		spannableStringBuilder.setSpan(intentSpan2, index2, index2 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(res().getColor(R.color.text_gray_9e)), index2, index2 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//service
		String privacy1 = res().getString(R.string.privacy_agreement);
		int index1 = str.indexOf(privacy1);
		int len1 = privacy1.length();
		spannableStringBuilder.setSpan(intentSpan1, index1, index1 + len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(res().getColor(R.color.text_gray_9e)), index1, index1 + len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTvAgreement.setText(spannableStringBuilder);
		// Without LinkMovementMethod the clickable spans would not receive taps; their handlers
		// forward to the hidden policy TextViews, whose click subscriptions open the documents.
		mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
		// Runs after the agreement text is built so the first-run privacy dialog shows over a
		// complete screen. Umeng, location and the private-setting check start only once the user
		// has agreed.
		checkAgreePrivacy();
		if (OemTypeEnumBiz.isNeedHideLoginPolicies()) {
			mLlPrivacyPolicies.setVisibility(View.GONE);
		}
		if (isJustForAuthorize) {
			mBottomLayout.setVisibility(View.GONE);
			mThirdLoginLabel.setVisibility(View.GONE);
		}
		btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the policy row is visible but unchecked, the agreement dialog is shown
				// instead of logging in. Agreeing there checks the box and clicks this button
				// again, so the second pass goes straight to startLoginClick.
				KeyBoardUtils.hideKeyboard(mPasswordView);
				if (!checkPoliciesSelected() && mLlPrivacyPolicies.getVisibility() == View.VISIBLE) {
					showLoginAgreePrivacyDialog(0, true);
					return;
				}
				if (!util().preferenceManager().get("refuse_login_permission", false)) {
					startLoginClick();
				}
				else {
					startLoginClick();
				}
			}
		});
		RxViewUtil.buttonAutoClick(mPasswordView, btnSignIn, 4);
		findViewById(R.id.tv_login_forget_password).setOnClickListener(this);
		findViewById(R.id.tv_login_register).setOnClickListener(this);
		mPasswordView.addTextChangedListener(mTextWatcher);
		mAccountView.addTextChangedListener(mTextWatcher);
		mPasswordView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Served MaterialEditText has no click listener for its right icon (the eye): a tap on it is
				// a touch that ends inside the right padding, where the icon is drawn.
				if (event.getAction() != MotionEvent.ACTION_UP || event.getX() < v.getWidth() - v.getPaddingRight()) {
					return false;
				}
				mIsShowPassword = !mIsShowPassword;
				if (mIsShowPassword) {
					mPasswordView.setIconRight(R.drawable.icon_eye_closed_white);
					mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				else {
					mPasswordView.setIconRight(R.drawable.icon_eye_opened_white);
					mPasswordView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
				mPasswordView.setSelection(mPasswordView.getText().length());
				return true;
			}
		});
		mCubeGridImageView.setOnClickListener(this);
		// A burst of taps on the logo detected by multiClickDetector with the arguments 1000 and
		// 10 opens the API setting page.
		RxViewUtil.multiClickDetector(mCubeGridImageView, 1000, 10).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				gotoApiSettingPage();
			}
		});
		RxViewUtil.clicks(mTvPrivacyPolicies).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				String privatePolicyUrl = NetConstant.getPoliciedUrl(OemTypeEnumBiz.isPrivate());
				Bundler.onlyViewWebViewActivity(OemTypeEnumBiz.getPrivaceAgreeUrl()).start(LoginActivity.this);
			}
		});
		RxViewUtil.clicks(mTvPrivacyPolicies2).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				String privatePolicyUrl = NetConstant.getPoliciedUrl(OemTypeEnumBiz.isPrivate());
				Bundler.onlyViewWebViewActivity(OemTypeEnumBiz.getPrivacePolicyUrl()).start(LoginActivity.this);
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

		// Attached after refreshSavePwdStatus has restored the box, so restoring the saved state
		// does not write REMEMBER_LOGIN_PWD again; only user changes are persisted.
		mCbSavePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				util().preferenceManager().put("REMEMBER_LOGIN_PWD", isChecked);
			}
		});
		RxViewUtil.clicks(mLlCountryCode).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				Bundler.countrySelectDialogFragment().create().show(LoginActivity.this.getSupportFragmentManager(), "");
			}
		});
		RxViewUtil.clicks(mIvChangeLoginType).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Flips between phone (0) and email (1): 0 becomes 1 and 1 becomes 0, while any
				// other stored value is kept unchanged. The account is cleared because text typed
				// for one mode may be rejected by the other mode's key listener and filter.
				int loginType = util().preferenceManager().get("login_type", 0);
				int type;
				if (loginType == 0) {
					type = 1;
				}
				else if (loginType == 1) {
					type = 0;
				}
				else {
					type = loginType;
				}
				util().preferenceManager().put("login_type", type);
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
		// Replaces any filters the view had. Every edit, including setText calls from this class,
		// passes through CustomInputFilter, which can rewrite pasted country codes and switch the
		// login mode.
		mAccountView.setFilters(new InputFilter[]{new CustomInputFilter()});


		// One grid column per third-party login type so they fit in a single row, e.g. three types
		// give three columns. An empty list still needs at least one column.
		int span = 1;

		if (!mThirdLoginList.isEmpty()) {
			span = mThirdLoginList.size();
		}
		mGridLayoutManager = new GridLayoutManager(this, span);
		mRvThirdLogin.setLayoutManager(mGridLayoutManager);
		// The cast requires OemTypeEnumBiz.getThirdLoginTypeList to return an ArrayList; any other
		// List type would throw ClassCastException here.
		mThirdAdapter = new ThirdLoginAdapter((ArrayList<Integer>) mThirdLoginList, false);
		mRvThirdLogin.setAdapter(mThirdAdapter);
		mThirdAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(View convertView, int position) {
				int loginMode = mThirdLoginList.get(position);
				// LDAP login is allowed without accepting the privacy policy; every other type
				// shows a message and stops until the checkbox is ticked. SMS, Google and
				// MicroSoft share one presenter entry, and values without a case do nothing.
				if (loginMode != ThirdLoginType.Ldap && !checkPoliciesSelected()) {
					showMsg(R.string.please_read_and_select_privacy_policies);
					return;
				}
				switch (loginMode) {
					case ThirdLoginType.Ldap:
						// An LDAP alias must be configured before the LDAP login page is useful,
						// so without one the alias configuration page opens instead.
						if (!TextUtils.isEmpty(mLoginPresenter.getCurrentLdapAlias())) {
							Bundler.ldapLoginActivity().start(LoginActivity.this);
						}
						else {
							Bundler.configLdapProjectAliasActivity(false).start(LoginActivity.this);
						}
						break;
					case ThirdLoginType.WeChat:
						thridLoginWX();
						break;
					case ThirdLoginType.QiYeWeChat:
						thridLoginWXWW();
						break;
					case ThirdLoginType.SSO:
						Bundler.webViewActivity(mLoginPresenter.getSSOLoginUrl(), LoginActivity.class, null).start(LoginActivity.this);
						break;
					case ThirdLoginType.SMS:
					case ThirdLoginType.Google:
					case ThirdLoginType.MicroSoft:
						mLoginPresenter.trueNewThirdLogin(loginMode);
						break;
				}
			}
		});
		RxViewUtil.clicks(mTvNocolySetting).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Nocoly builds pick public or private deployment from a sheet. Other builds
				// either toggle inner/outer network or open the private deployment settings.
				if (OemTypeEnumBiz.isNocoly()) {
					showChangeNocolyServerSheet();
				}
				else {
					if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
						switchInnerOrOutterNet();
					}
					else {
						Bundler.privateDeploySettingActivity(true).start(LoginActivity.this);
					}
				}
			}
		});
		RxViewUtil.clicks(mTvSwitchInnerOut).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
					switchInnerOrOutterNet();
				}
			}
		});
		RxViewUtil.clicks(mThirdLoginLabel).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				showThirdLoginBottomSheet();
			}
		});
	}

	private void showThirdLoginBottomSheet() {

		// The list is re-read so the sheet matches the current server type. Each sheet item's id
		// is the login type itself, which is why the listener can pass item.getItemId() straight
		// to the presenter.
		mThirdLoginList = OemTypeEnumBiz.getThirdLoginTypeList();
		final BottomSheet.Builder builder = new BottomSheet.Builder(this).title(R.string.other_login_mode);
		for (int loginMode : mThirdLoginList) {
			int iconId = 0;
			int titleId = 0;
			switch (loginMode) {
				case ThirdLoginType.Ldap:
					iconId = R.drawable.ic_ldap_login;
					titleId = R.string.login_with_ldap;
					break;
				case ThirdLoginType.WeChat:
					iconId = R.drawable.ic_login_weixin;
					titleId = R.string.login_weixin;
					break;
				case ThirdLoginType.QiYeWeChat:
					iconId = R.drawable.ic_longin_qiye_weixin;
					titleId = R.string.login_with_qiyeweixin;
					break;
				case ThirdLoginType.SSO:
					iconId = R.drawable.ic_sso_login;
					titleId = R.string.login_with_sso;
					break;
				case ThirdLoginType.SMS:
					iconId = R.drawable.ic_login_sms;
					titleId = R.string.login_with_sms;
					break;
				case ThirdLoginType.Google:
					iconId = R.drawable.ic_google_login;
					titleId = R.string.google_login;
					break;
				case ThirdLoginType.MicroSoft:
					iconId = R.drawable.ic_microsoft_login;
					titleId = R.string.microsoft_login;
					break;
				// Unknown login types still get a row, with a fallback icon and the SMS title, so
				// the sheet never has a blank entry.
				default:
					iconId = R.drawable.icon_wechat_green;
					titleId = R.string.login_with_sms;
					break;
			}
			builder.sheet(loginMode, iconId, titleId);
		}
		builder
				.listener(new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(final MenuItem item) {
						int id = item.getItemId();
						// Unlike the grid, the sheet asks for agreement through the dialog.
						// Agreeing there starts this login directly but leaves mCbPrivacyPolicies
						// unchecked, so a later attempt asks again.
						if (id != ThirdLoginType.Ldap && !checkPoliciesSelected()) {
							showLoginAgreePrivacyDialog(id, false);
							return true;
						}
						mLoginPresenter.trueNewThirdLogin(id);
						return true;
					}
				}).show();
	}

	private void showLoginAgreePrivacyDialog(int appid, boolean isNormalLoginClick) {
		// The content is formatted with the app name twice. The two replace strings must appear in
		// the formatted text: if one is missing, indexOf returns -1 and setSpan throws.
		String dialogContent = res().getString(R.string.md_privacy_ask_content, OemTypeEnumBiz.mCurrentAppName, OemTypeEnumBiz.mCurrentAppName);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dialogContent);
		IntentSpan spanSO = new IntentSpan(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvPrivacyPolicies2.performClick();
			}
		});
		IntentSpan spanSS = new IntentSpan(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvPrivacyPolicies.performClick();
			}
		});
		//专属隐私协议
		String secrectAgreementStr = res().getString(R.string.user_private_agreement_replace);
		int agreementIndex = dialogContent.indexOf(secrectAgreementStr);
		int agreementLen = secrectAgreementStr.length();
		spannableStringBuilder.setSpan(spanSO, agreementIndex, agreementIndex + agreementLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff1f8ee7), agreementIndex, agreementIndex + agreementLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//服务协议
		String servcieAgreeStr = res().getString(R.string.service_agreement_replace);
		int servcieAgreeIndex = dialogContent.indexOf(servcieAgreeStr);
		int servcieAgreeLen = servcieAgreeStr.length();
		spannableStringBuilder.setSpan(spanSS, servcieAgreeIndex, servcieAgreeIndex + servcieAgreeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff1f8ee7), servcieAgreeIndex, servcieAgreeIndex + servcieAgreeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		new DialogBuilder(this)
				.content(spannableStringBuilder)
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
						// A normal sign-in agreement ticks the policy checkbox and clicks the
						// sign-in button again. A third-party agreement goes to the presenter with
						// the login type passed in as appid.
						if (isNormalLoginClick) {
							mCbPrivacyPolicies.setChecked(true);
							btnSignIn.performClick();
						}
						else {
							mLoginPresenter.trueNewThirdLogin(appid);
						}
					}
				}).show();
	}

	private void showChangeNocolyServerSheet() {
		new BottomSheet.Builder(this)
				.title(R.string.nocoly_server_setting)
				.sheet(R.string.nocoly_public, R.string.nocoly_public)
				.sheet(R.string.nocoly_deploy, R.string.nocoly_deploy)
				.listener(new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(final MenuItem item) {
						// Any server choice clears the stored LDAP alias, since an alias belongs
						// to one server. Choosing private deployment opens its settings page;
						// success comes back as EventPrivateApiConfiguedSuccess.
						LdapLoginPreManager.getInstance().clearLdapAliasInfo();
						switch (item.getItemId()) {
							// The string resource ids serve as both item id and title, so the
							// switch matches on R.string values.
							case R.string.nocoly_public:
								changeNocolyServerToPublic();
								refreshThirdLoginShow();
								break;
							case R.string.nocoly_deploy:
								Bundler.privateDeploySettingActivity(true).start(LoginActivity.this);
								break;
						}
						return false;
					}
				})
				.show();
	}

	@Subscribe
	public void onEventPrivateApiConfiguedSuccess(EventPrivateApiConfiguedSuccess data) {
		// Marks Nocoly as using a private deployment (type 1) before refreshing, because
		// refreshRegisterShow reads NOCOLY_SERVER_TYPE to decide whether the private register
		// setting applies.
		util().preferenceManager().put("NOCOLY_SERVER_TYPE", 1);
		refreshServerChangeShow();
		refreshRegisterShow();
	}

	private void changeNocolyServerToPublic() {
		// The static NetConstant addresses must be set before RetrofitUtil.setBaseUrl, which reads
		// NetConstant.API. The same values are then written to preferences under api, api_socket,
		// host and private_upload_url. The uploader is flagged for rebuilding so uploads use the
		// new address.
		util().preferenceManager().put("NOCOLY_SERVER_TYPE", 0);
		NetConstant.API = "https://www.cloud-platform.example/api/";
		NetConstant.HOST = "https://www.cloud-platform.example";
		NetConstant.API_SOCKET = NetConstant.HOST;
		NetConstant.PrivateQiniuUp = NetConstant.HOST + "/file/app/upload";
		MyQiniuZone.getInstance().setNeedRefreshUploader(true);
		RetrofitUtil.setBaseUrl(getApplicationComponent().retrofit(), NetConstant.API);
		util().preferenceManager().put("api", NetConstant.API);
		util().preferenceManager().put("api_socket", NetConstant.API_SOCKET);
		util().preferenceManager().put("host", NetConstant.HOST);
		util().preferenceManager().put("private_upload_url", NetConstant.PrivateQiniuUp);
		refreshNocolyServerShow();
	}

	@Subscribe
	public void onSelectCountryEvent(SelectCountryEvent event) {
		// A null event or view model is ignored. Otherwise the chosen code is shown with a leading
		// plus, e.g. 852 becomes "+852"; saveCountryCode later parses it back.
		if (event == null || event.getCountryCodeVM() == null) {
			return;
		}
		CountryCode countryCode = event.getCountryCodeVM().getData();
		mTvCountryCode.setText("+" + countryCode.code);
	}

	private void checkIntoPrivateSettingActivity() {
		// Opens the deployment setup only for private builds without a fixed server that have
		// never confirmed a deployment. The flag PRIVATE_DEPLOY_INFO_CONFIRGED defaults to false,
		// so a fresh install goes to setup.
		if (OemTypeEnumBiz.isPrivate() && !OemTypeEnumBiz.isPrivateFixedServer() && !util().preferenceManager().get("PRIVATE_DEPLOY_INFO_CONFIRGED", false)) {
			Bundler.privateDeploySettingActivity(false).start(LoginActivity.this);
		}
	}

	private void refreshSavePwdStatus() {
		// Only CQJG builds restore the remember-password state. When it was on, the presenter is
		// asked for the last password and answers through renderLastPwd.
		if (OemTypeEnumBiz.isCQJG()) {
			boolean isLastSavePwd = util().preferenceManager().get("REMEMBER_LOGIN_PWD", false);
			mCbSavePwd.setChecked(isLastSavePwd);
			if (isLastSavePwd) {
				mLoginPresenter.getLastRemember();
			}
		}
	}

	@Override
	public void renderLastPwd(String lastPwd) {
		// An empty or null stored password leaves whatever is already in the field.
		if (!TextUtils.isEmpty(lastPwd)) {
			mPasswordView.setText(lastPwd);
		}
	}

	@Override
	public void saveCountryCode() {
		// Saved only while the country code is shown, i.e. in phone mode. "+86" is stripped to
		// "86" and stored as 86; text that is not a number throws inside the try and is only
		// printed.
		if (mTvCountryCode.getVisibility() == View.VISIBLE) {
			try {
				int countryCode = Integer.parseInt(mTvCountryCode.getText().toString().replace("+", ""));
				util().preferenceManager().put("login_country_code", countryCode);
			}
			catch (Exception ignored) {
				ignored.printStackTrace();
			}
		}
	}

	private void switchPlatformLogin() {
		// IS_PLATFORM_LOGIN defaults to true, so the first switch stores false. changePlatform
		// persists the new value and reports it with a message.
		mIsPlatFromLogin = !util().preferenceManager().get("IS_PLATFORM_LOGIN", true);
		changePlatform();
	}

	private void changePlatform() {
		util().preferenceManager().put("IS_PLATFORM_LOGIN", mIsPlatFromLogin);
		showMsg(res().getString(R.string.switch_net_login_tips, res().getString(mIsPlatFromLogin ? R.string.switch_into_platform_login : R.string.switch_into_normal_login)));
		refreshIsPlatformShow();
	}

	private void refreshIsPlatformShow() {
		// The platform-login switch text is hidden in every case.
		mTvSwitchPlatformLogin.setVisibility(View.GONE);
	}

	private void clearText() {
		mAccountView.setText("");
		mPasswordView.setText("");
	}

	private void switchInnerOrOutterNet() {
		// Toggles the stored inner-network flag, which defaults to false, and reports the new
		// mode. The preference is written before handleOemTypeData runs, so that call sees the new
		// network choice.
		mIsInnerLogin = !util().preferenceManager().get("is_inner_net_login", false);
		util().preferenceManager().put("is_inner_net_login", mIsInnerLogin);
		showMsg(res().getString(R.string.switch_net_login_tips, res().getString(mIsInnerLogin ? R.string.switch_inner_net_login : R.string.switch_outer_net_login)));
		refreshIsInnerLoginShow();
		LorbedorApp.getInstance().handleOemTypeData();
	}

	private void refreshIsInnerLoginShow() {
		if (OemTypeEnumBiz.isCanSwitchInnerLogin()) {
			mIsInnerLogin = util().preferenceManager().get("is_inner_net_login", false);
			// The label offers the opposite mode: while on the inner network it reads as switching
			// to the outer one, and the reverse.
			mTvSwitchInnerOut.setText(mIsInnerLogin ? res().getString(R.string.switch_outer_net_login) : res().getString(R.string.switch_inner_net_login));
			mTvSwitchInnerOut.setVisibility(View.VISIBLE);
			mTvNocolySetting.setVisibility(View.GONE);
		}
		else {
			mTvSwitchInnerOut.setVisibility(View.GONE);
		}
	}

	@Override
	public void showInnerTips(Throwable e) {
		// The inner-network failure message replaces the real error only when switching is allowed
		// and the inner network is the current mode.
		if (OemTypeEnumBiz.isCanSwitchInnerLogin() && mIsInnerLogin) {
			showMsg(R.string.inner_net_login_falied_tips);
		}
		else {
			showError(e);
		}
	}

	private void thridLoginWXWW() {
		// Sends an enterprise WeChat authorization request built from the constants in
		// ThirdPartyConstant. The answer arrives asynchronously in handleResp.
		WWAuthMessage.Req req = new WWAuthMessage.Req();
		req.sch = ThirdPartyConstant.QIYE_WECHAT_SCHEMA;                         // 回调schema
		req.appId = ThirdPartyConstant.QIYE_WECHAT_APPID;    // 授权的应用Id。由企业微信后台应用详情获得。*
		req.agentId = ThirdPartyConstant.QIYE_WECHAT_AGENTID;   // 请输入应用的agentId。*
		req.state = "dd";                            // 用于保持请求和回调的状态，授权请求后原样带回给第三方。选填
		iwwapi.sendMessage(req, new IWWAPIEventHandler() {
			@Override
			public void handleResp(BaseMessage resp) {
				if (resp instanceof WWAuthMessage.Resp) {
					WWAuthMessage.Resp authResp = (WWAuthMessage.Resp) resp;
					// errCode 1 and 2 each show a toast. Only 0 with a non-empty code reaches the
					// presenter; an empty code and any other errCode are dropped without feedback.
					if (authResp.errCode == 1) {
						Toastor.showToast(LoginActivity.this, "登录取消");
					}
					else if (authResp.errCode == 2) {
						Toastor.showToast(LoginActivity.this, "登录失败");
					}
					else if (authResp.errCode == 0) {
						if (!TextUtils.isEmpty(authResp.code)) {
							//发送code到后台换取用户身份
							mLoginPresenter.loginWorkWeiXin(authResp.code);
						}
					}
				}
			}
		});

	}

	private void startLoginClick() {
		// Clearing both third-party infos makes a later showLoginValCode resend this password
		// login rather than an earlier WeChat or Xiaomi one.
		mXiaomiInfo = null;
		mWxLoginInfo = null;
		String userAccount = mAccountView.getText() != null ? mAccountView.getText().toString() : "";
		if (util().preferenceManager().get("login_type", 0) == 1) {
			if (!PatternUtils.patternEmail(userAccount)) {
				mAccountView.setError(getString(R.string.invite_by_email_error_text));
				return;
			}
		}
		else {
			// In phone mode, digits pass. An input that matches an email switches the stored mode
			// to email and continues as an email login; anything else shows the phone error and
			// stops.
			if (!PatternUtils.patternAllNumber(userAccount)) {
				if (!PatternUtils.patternEmail(userAccount)) {
					mAccountView.setError(getString(R.string.invite_by_phone_error_text));
					return;
				}
				else {
					util().preferenceManager().put("login_type", 1);
					refreshLoginTypeShow();
				}
			}
		}
		// The prefix is read after any mode switch above, so an email login gets none because
		// refreshLoginTypeShow has hidden the country row. Example: "+86" with "12345" sends
		// "+8612345".
		String countryCode = mLlCountryCode.getVisibility() == View.VISIBLE && mTvCountryCode.getText() != null ? mTvCountryCode.getText().toString() : "";
		mLoginPresenter.validateAndLogin(countryCode + userAccount, mPasswordView.getText().toString(), false);
	}

	private void checkAgreePrivacy() {
		// AGREE_PRIVACY defaults to false, so the first start shows the privacy dialog. Umeng,
		// location and the private-setting check run only once agreement exists, either here or
		// from the dialog's agree button.
		boolean isAgree = util().preferenceManager().get("AGREE_PRIVACY", false);
		if (!isAgree) {
			showAgreePrivacyDialog();
		}
		else {
			initUmeng();
			initLocation();
			checkIntoPrivateSettingActivity();
		}
	}

	private void initUmeng() {
		//初始化统计组件-友盟
		if (!UMConfigure.isInit) {
			UMConfigure.init(this,
					ThirdPartyConstant.UMENG_APP_KEY,
					ChannelUtil.getChannel(this),
					UMConfigure.DEVICE_TYPE_PHONE, null);
			UMConfigure.submitPolicyGrantResult(this, true);
		}
	}

	@Override
	public void twoFactorState(String fkId) {
		// The two-factor page's result comes back as EventTwoFactorLoginBackData, handled in
		// onEventTwoFactorLoginBackData. That handler reads the account and password fields again,
		// so they must still hold the values of this attempt.
		Bundler.webViewActivity(NetConstant.getTwoFactorUrl(fkId, "lorbedor"), LoginActivity.class, "").start(LoginActivity.this);
	}

	private void showAgreePrivacyDialog() {
		L.d("判断是否前台运行,弹出隐私协议");
		String dialogContent = res().getString(R.string.md_privacy_ask_content, OemTypeEnumBiz.mCurrentAppName, OemTypeEnumBiz.mCurrentAppName);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dialogContent);
		IntentSpan spanSO = new IntentSpan(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvPrivacyPolicies2.performClick();
			}
		});
		IntentSpan spanSS = new IntentSpan(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvPrivacyPolicies.performClick();
			}
		});
		//专属隐私协议
		String secrectAgreementStr = res().getString(R.string.user_private_agreement_replace);
		int agreementIndex = dialogContent.indexOf(secrectAgreementStr);
		int agreementLen = secrectAgreementStr.length();
		spannableStringBuilder.setSpan(spanSO, agreementIndex, agreementIndex + agreementLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff1f8ee7), agreementIndex, agreementIndex + agreementLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		//服务协议
		String servcieAgreeStr = res().getString(R.string.service_agreement_replace);
		int servcieAgreeIndex = dialogContent.indexOf(servcieAgreeStr);
		int servcieAgreeLen = servcieAgreeStr.length();
		spannableStringBuilder.setSpan(spanSS, servcieAgreeIndex, servcieAgreeIndex + servcieAgreeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff1f8ee7), servcieAgreeIndex, servcieAgreeIndex + servcieAgreeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		new DialogBuilder(this)
				.content(spannableStringBuilder)
				.title(R.string.md_privacy_ask_title)
				.canceledOnTouchOutside(false)
				.positiveText(R.string.agree)
				.negativeText(R.string.not_agree_current)
				.negativeColor(res().getColor(R.color.text_gray))
				.positiveColor(res().getColor(R.color.blue_lorbedor))
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// Declining the policy closes the login screen; the dialog cannot be
						// dismissed by touching outside, so one of the two buttons must be
						// pressed.
						dialog.dismiss();
						finishView();
					}
				})
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// Runs the same startup steps as the already-agreed path in
						// checkAgreePrivacy, then stores AGREE_PRIVACY so the dialog is not shown
						// on later starts.
						UMConfigure.init(LoginActivity.this,
								ThirdPartyConstant.UMENG_APP_KEY,
								ChannelUtil.getChannel(LoginActivity.this),
								UMConfigure.DEVICE_TYPE_PHONE, null);
						UMConfigure.submitPolicyGrantResult(LoginActivity.this, true);
						initLocation();
						dialog.dismiss();
						checkIntoPrivateSettingActivity();
						util().preferenceManager().put("AGREE_PRIVACY", true);
					}
				}).show();
	}

	private void initLocation() {
		//GPS位置关闭后不再获取定位
		if (GPSUtil.isOPen(this)) {
			LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
				@Override
				public void onGetAddress(Address address, double lat, double lon) {
					BuildInfoUtil.setLatLng(lat, lon);
				}

				@Override
				public void onGetFailed(String error) {

				}
			});
		}
	}

	private boolean checkPoliciesSelected() {
		return mCbPrivacyPolicies.isChecked();
	}

	private void refreshLoginTypeShow() {
		// Field setup follows from two facts: whether the last login was LDAP and whether
		// login_type is 1 (email). LDAP hides the country code, the email icon, the type switch
		// and the left decorations. Email hides the country code and shows the email icon. Phone
		// shows the country code.
		boolean isLastLdapLogin = LdapLoginPreManager.getInstance().isLastLdapLogin();
		boolean isEmailLogin = util().preferenceManager().get("login_type", 0) == 1;
		String accountName = "";
		if (isLastLdapLogin) {
			accountName = res().getString(OemTypeEnumBiz.isPrivate() ? R.string.ldap_login_hints : R.string.please_input_account_name);
		}
		else {
			String email = res().getString(R.string.prompt_email);
			String phone = res().getString(R.string.register_phone_num);
			accountName = res().getString(isEmailLogin ? R.string.mailbox_address : R.string.register_phone_num);
		}
		mAccountView.setHint(accountName);
		mAccountView.setFloatingLabelText(accountName);
		mLlCountryCode.setVisibility(!isEmailLogin && !isLastLdapLogin ? View.VISIBLE : View.GONE);
		mIvEmail.setVisibility(isEmailLogin && !isLastLdapLogin ? View.VISIBLE : View.GONE);
		mIvChangeLoginType.setImageResource(isEmailLogin ? R.drawable.iv_change_to_phone_login : R.drawable.iv_change_to_email_login);
		mIvChangeLoginType.setVisibility(isLastLdapLogin ? View.GONE : View.VISIBLE);
		mRlAccountLeft.setVisibility(isLastLdapLogin ? View.GONE : View.VISIBLE);
		mRlPwdLeft.setVisibility(isLastLdapLogin ? View.GONE : View.VISIBLE);
		// The country code defaults to 86, or for Nocoly builds to the device's local country
		// code, until one has been saved under login_country_code.
		int countryCode = util().preferenceManager().get("login_country_code", OemTypeEnumBiz.isNocoly() ? LdapLoginPreManager.getInstance().getCurrentLocalCountryCode() : 86);
		if (!isLastLdapLogin) {
			mTvCountryCode.setText("+" + countryCode);
		}
		if (isLastLdapLogin || isEmailLogin) {
			// Clearing the key listener and then setting TYPE_CLASS_TEXT lets letters and "@" be
			// typed again. Phone mode instead restricts keys to the ten digits.
			mAccountView.setKeyListener(null);
			mAccountView.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else {
			mAccountView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		}
		mLlContainer3.setVisibility(isLastLdapLogin ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_login_forget_password:
				// Both web pages are opened with options hidden and mNeedFinishLogin set, and this
				// activity's class is passed to the web page.
				Bundler.webViewActivity(NetConstant.getFindPwdUrl(), getClass(), null).mHideOption(true).mNeedFinishLogin(true).start(this);
				break;
			case R.id.tv_login_register:
				gotoRegisterPage();
				break;
		}
	}

	@Override
	public void gotoRegisterPage() {
		Bundler.webViewActivity(NetConstant.getRegisterUrl(), LoginActivity.class, "").mHideOption(true).mNeedFinishLogin(true).start(LoginActivity.this);
	}

	@Override
	@Subscribe
	public void subscribeRegisterAccountExistsError(RegisterAccountExistEvent data) {
		// Fills the account field with an account reported as already registered, provided the
		// event carries a non-empty account and the view is bound.
		if (data != null && !TextUtils.isEmpty(data.account) && mAccountView != null) {
			mAccountView.setText(data.account);
		}
	}

	@Override
	public void gotoApiSettingPage() {
		Bundler.apiSettingActivity().start(this);
	}

	private void thirdLoginXiaomi() {
		mLoginPresenter.getXiaomiUserInfo();
	}


	private void thridLoginWX() {
		IWXAPI api = LorbedorApp.getInstance().getWxApi();
		// A missing WeChat API object or an uninstalled WeChat app shows a message instead of
		// sending the request.
		if (api == null || !api.isWXAppInstalled()) {
			showMsg(R.string.cgc_wechat_not_installed);
		} else {
			mWxLoginState = UUID.randomUUID().toString();
			SendAuth.Req req = new SendAuth.Req();
			// The scope requested here is checked again in renderWxLoginAccessToken; only a token
			// with the same scope leads on to fetching user info.
			req.scope = "snsapi_userinfo";
			req.state = mWxLoginState;
			api.sendReq(req);
		}
	}

	@Subscribe
	public void onEventWxLoginResp(EventWxLoginResp data) {
		// Step two of WeChat login: the code from the authorization response is exchanged for an
		// access token. The chain continues in renderWxLoginAccessToken, then renderLoginUserInfo,
		// which finally logs in.
		String code = data.code;
		if (!TextUtils.isEmpty(code)) {
			mLoginPresenter.getWxAcceccToken(code, ThirdPartyConstant.WECHAT_APP_ID, ThirdPartyConstant.WECHAT_APP_SECRET);
		}
	}

	@Override
	public void renderWxLoginAccessToken(WxLoginTokenResp data) {
		// A token with another scope is dropped without feedback; an empty token shows the error
		// message from the response.
		if (!TextUtils.isEmpty(data.accessToken)) {
			if (data.scope.equals("snsapi_userinfo")) {
				mLoginPresenter.getWxUserInfo(data);
			}
		}
		else {
			util().toastor().showToast(data.errmsg);
		}
	}

	@Override
	public void renderLoginUserInfo(WxLoginUserinfoData data) {
		// User info without a unionid is ignored. The info is kept in mWxLoginInfo so that a
		// verification code requested by the server (showLoginValCode) can resend this WeChat
		// login with its ticket.
		if (!TextUtils.isEmpty(data.unionid)) {
			try {
				WxLoginInfo info = new WxLoginInfo();
				info.unionid = data.unionid;
				info.country = data.country;
				info.nickname = data.nickname;
				info.city = data.city;
				info.province = data.province;
				info.language = data.language;
				info.headimgurl = data.headimgurl;
				info.sex = data.sex;
				info.openid = data.openid;
				mWxLoginInfo = info;
				mLoginPresenter.login(info, null, null, null);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setXiaoMiInfo(XiaomiLoginInfo info) {
		mXiaomiInfo = info;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData() {
		iwwapi = WWAPIFactory.createWWAPI(this);
		mLoginPresenter.initWxxApi(iwwapi);
		// The current API info is fetched only for private builds with a fixed server.
		if (OemTypeEnumBiz.isPrivate() && OemTypeEnumBiz.isPrivateFixedServer()) {
			mLoginPresenter.getCurrentApiInfo();
		}
		// Accounts passed in the Intent take priority over the last saved account.
		if (!TextUtils.isEmpty(account)) {
			showAccount(account);
			showPassword(registerPassWord);
		}
		else {
			mLoginPresenter.showLastLoginAccount();
		}

		if (isFromWelcomePage) {
			mLoginFormLayout.setAlpha(0.0f);
			mIvSquareEarth.setVisibility(View.VISIBLE);
			showEnterPageAnim();
		}
		else {
			mLoginFormLayout.setAlpha(1.0f);
			mIvSquareEarth.setVisibility(View.GONE);
		}
		// A login with an encrypted password starts automatically when both arguments are present.
		// The 100 ms delay lets the form state set above be in place first. The arguments (true,
		// false) make showLoginAnim take the account from the field and the password from
		// encryptPassword.
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(encryptPassword)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showLoginAnim(true, false, "", "", "", null, null);
				}
			}, 100);
		}
	}

	@Override
	protected void onBeforeContentViewInit(Bundle savedInstanceState) {
		super.onBeforeContentViewInit(savedInstanceState);
		smoothSwitchScreen();
	}

	@Override
	public void showAccount(String account) {
		if (!LdapLoginPreManager.getInstance().isLastLdapLogin()) {
			// The mode is derived from the text: any "@" selects email (1), otherwise phone (0).
			// If the text contains "+" and PhoneNumUtils finds a country for it, that code is
			// saved and removed from the account, e.g. with code 86 "+8612345" becomes "12345".
			if (account.contains("@")) {
				util().preferenceManager().put("login_type", 1);
			}
			else {
				util().preferenceManager().put("login_type", 0);
				CountryCode countryCode;
				if (!TextUtils.isEmpty(account) && account.contains("+") && (countryCode = PhoneNumUtils.getCountryByPhone(PhoneNumUtils.getCountryCodes(this), account)) != null) {
					util().preferenceManager().put("login_country_code", countryCode.code);
					account = account.replace("+" + countryCode.code, "");
				}
			}
			// The mode is applied before setText because setText passes through CustomInputFilter
			// and the key listener, which behave differently in phone and email mode.
			refreshLoginTypeShow();
		}
		mAccountView.setText(account);
		mAccountView.setSelection(mAccountView.length());
	}

	@Override
	public void showPassword(String password) {
		mPasswordView.setText(password);
		mPasswordView.setSelection(mPasswordView.length());
	}

	@Override
	public void showEnterPageAnim() {
		// The duration must be set before the transition starts. The listener is kept in a field
		// so onDestroy can remove it.
		TransitionCompat.setViewAnimDuration(VIEW_ANIM_DURAION);
		TransitionCompat.addViewAnimListener(mViewAnimationListener = new TransitionCompat.ViewAnimationListener() {
			@Override
			public void onViewAnimationStart(View view, Animator animation) {
				// The form fade is scheduled as soon as the shared-view animation starts; its
				// start delay equals the view animation's length, so the fade begins once the
				// views have moved.
				showPageAlphaAnim();
			}

			@Override
			public void onViewAnimationUpdate(View view, ValueAnimator animation, float value) {
				mIvSquareEarth.setAlpha(1 - value);
			}

			@Override
			public void onViewAnimationEnd(View transFromView, View transToView, Animator animation) {
				// The two transition views are stored here, at the end of the 400 ms view
				// animation, before the form fade ends at 650 ms. That is why showPageAlphaAnim's
				// end handler can swap them.
				mIvSquareEarth.setVisibility(View.INVISIBLE);
				mTransFromView = transFromView;
				mTransToView = transToView;
				mTransToView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onViewAnimationCancel(View view, Animator animation) {

			}

			@Override
			public void onInitAnimationViews(View view, int defaultAnim) {

			}
		});
		TransitionCompat.startTransition(this, R.layout.activity_login);
	}

	private void showPageAlphaAnim() {
		AnimatorSet ll = new AnimatorSet();
		ObjectAnimator o1 = ObjectAnimator.ofFloat(mLoginFormLayout, "alpha", 0f, 1f);
		// The window background starts fully transparent and becomes opaque only when the form
		// fade ends, so the earth image fading out underneath is not covered early.
		final Drawable mBackground = getResources().getDrawable(R.drawable.login_anmi_bg);
		if (mBackground != null) {
			mBackground.setAlpha(0);
		}
		getWindow().setBackgroundDrawable(mBackground);
		ll.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The temporary transition view is removed from its parent and the real view
				// shown. This is skipped if the transition never reported its end, in which case
				// the views stay as they are.
				if (mTransFromView != null && mTransToView != null) {
					mTransFromView.setVisibility(View.INVISIBLE);
					((ViewGroup) mTransFromView.getParent()).removeView(mTransFromView);
					mTransToView.setVisibility(View.VISIBLE);
				}
				mBackground.setAlpha(255);
				showBottomLayoutEnterAnim();
			}
		});
		ll.play(o1);
		ll.setDuration(TRANSION_ANIM_DURAION);
		ll.setStartDelay(VIEW_ANIM_DURAION);
		ll.setInterpolator(new DecelerateInterpolator());
		ll.start();
	}

	@Override
	public void showLoginAnim(final boolean isEncryptName, final boolean isEncryptPassword, final String ticket, final String randStr, final String sign, String userName, String usPwd) {
		// The inputs and button are disabled for the whole login. Only showLoginErrorAnim enables
		// them again; on success the activity finishes.
		mAccountView.setEnabled(false);
		mPasswordView.setEnabled(false);
		btnSignIn.setEnabled(false);
		ObjectAnimator o1 = ObjectAnimator.ofFloat(mLoginFormLayout, "alpha", 1f, 0f);
		o1.setDuration(TRANSION_ANIM_DURAION);
		o1.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				final View logoTip = findViewById(R.id.tv_login_tip);
				// The logo moves down 144 dp while scaling from 1 to 1.25 over 400 ms. The tip is
				// placed at the same offset first and made visible when the move ends.
				// showLoginErrorAnim reverses exactly these values.
				logoTip.setTranslationY(ViewUtils.dp2px(LoginActivity.this, 144));
				final AnimatorSet ll = new AnimatorSet();
				ll.playTogether(
						ObjectAnimator.ofFloat(mCubeGridImageView, "translationY", 0, ViewUtils.dp2px(LoginActivity.this, 144)),
						ObjectAnimator.ofFloat(mCubeGridImageView, "scaleX", 1, 1.25f),
						ObjectAnimator.ofFloat(mCubeGridImageView, "scaleY", 1, 1.25f));
				ll.setDuration(VIEW_ANIM_DURAION);
				ll.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						logoTip.setVisibility(View.VISIBLE);
						if (mCubeGridImageView != null) {
							mIsLoadingLogoAnim = true;
							// The account is chosen in this order: an explicit userName, else the
							// field text when isEncryptName is true, else the account argument.
							// The result is written back to the account field.
							if (!TextUtils.isEmpty(userName)) {
								account = userName;
							}else {
								account = isEncryptName ? mAccountView.getText().toString() : account;
							}
							String password = "";
							if(!TextUtils.isEmpty(usPwd)){
								password = usPwd;
							} else {
								// The password is chosen in this order: an explicit usPwd, else
								// the field text when isEncryptPassword is true, else
								// encryptPassword, else null. The initData auto-login (true,
								// false) thus sends the field account with the stored encrypted
								// password.
								password = isEncryptPassword ? mPasswordView.getText().toString() : (!TextUtils.isEmpty(encryptPassword) ? encryptPassword : null);
							}
							// The last-but-one argument is true only when no explicit userName was
							// given.
							mLoginPresenter.login(account, password, isEncryptName, isEncryptPassword, ticket, randStr, TextUtils.isEmpty(userName), false);
						}
					}
				});
				ll.start();
			}
		});
		o1.start();
	}

	@Override
	public void setEncryptPassword(String encryptPassword) {
		// Kept so that a later showLoginAnim with isEncryptPassword false can fall back to this
		// value.
		this.encryptPassword = encryptPassword;
	}

	private void showBottomLayoutEnterAnim() {
		// Posted so that the bottom layout has been laid out and getHeight returns its real size.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomLayout.getLayoutParams();
				// The start offset pushes the layout just below its final place, e.g. height 120
				// plus bottom margin 16 gives 136 px, animated to 0.
				final int translationY = mBottomLayout.getHeight() + params.bottomMargin;
				ObjectAnimator o1 = ObjectAnimator.ofFloat(mBottomLayout, "translationY", translationY, 0);
				o1.setDuration(BOTTON_TRANSLATION_ANIM_DURAION);
				o1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						super.onAnimationStart(animation);
						// The offset is applied before the layout becomes visible, so it never
						// flashes at its final position before sliding in.
						mBottomLayout.setTranslationY(translationY);
						mBottomLayout.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

					}
				});
				o1.start();
			}
		});
	}

	@Override
	public void stopLoadingAnim() {
		// Marks the logo animation as stopped and asks the presenter to check the login result
		// right away.
		mIsStopLogoAnim = true;
		mLoginPresenter.checkLoginResult(isJustForAuthorize);
	}

	@Override
	public void showLoginErrorAnim(final Callback callback) {
		// Reverses showLoginAnim: the logo returns from 144 dp to 0 and from scale 1.25 to 1, then
		// the form fades back in. Only after the fade are the inputs and button enabled and the
		// callback run.
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(mCubeGridImageView, "translationY", ViewUtils.dp2px(LoginActivity.this, 144), 0),
				ObjectAnimator.ofFloat(mCubeGridImageView, "scaleX", 1.25f, 1),
				ObjectAnimator.ofFloat(mCubeGridImageView, "scaleY", 1.25f, 1));
		set.setDuration(VIEW_ANIM_DURAION);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mLoginFormLayout, "alpha", 0f, 1f);
				alphaAnim.setDuration(TRANSION_ANIM_DURAION);
				alphaAnim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						mAccountView.setEnabled(true);
						mPasswordView.setEnabled(true);
						btnSignIn.setEnabled(true);
						if (callback != null) {
							callback.execute();
						}
					}
				});
				alphaAnim.start();
			}
		});

		// The login tip is hidden at once, before the logo starts moving back.
		View v = findViewById(R.id.tv_login_tip);
		if (v != null) {
			v.setVisibility(View.GONE);
		}
		set.start();
	}

	@Override
	public void showLoginSuccess() {
		// A successful login also counts as privacy agreement, so the privacy dialog will not
		// return. MDLight builds open the H5 home page; every other build opens NewHomeActivity.
		// The screen then finishes.
		util().preferenceManager().put("AGREE_PRIVACY", true);
		util().globalManager().login();
		if (OemTypeEnumBiz.isMDLight()) {
			Bundler.webViewActivity(NetConstant.getH5HomeUrl(OemTypeEnumBiz
					.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null).mIsH5Home(true).mNoParseUrlLoad(true).start(this);
		}
		else {
			startActivity(new Intent(this, NewHomeActivity.class));
		}
		finish();
	}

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

	@Subscribe
	public void exitLoginPage(ExitLoginPageEvent data) {
		finish();
	}

	@Override
	public void onBackPressed() {
		// The cancel event is posted after the base handling, and only when the screen was opened
		// just to authorize, so the waiting caller learns that no login happened.
		super.onBackPressed();
		if (isJustForAuthorize) {
			LoginAuthEvent data = new LoginAuthEvent();
			data.isCanceled = true;
			MDEventBus.getBus().post(data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops event delivery to this finished activity and removes the transition listener added
		// in showEnterPageAnim, so neither outlives the screen.
		MDEventBus.getBus().unregister(this);
		if (mViewAnimationListener != null) {
			TransitionCompat.removeViewAnimationListener(mViewAnimationListener);
		}
	}

	/**
	 * Keeps the account field in step with the login mode while text is typed or pasted. Pastes
	 * can carry a "+country" prefix, which is moved to the country label, and pasting a number or
	 * an email flips the mode to match.
	 */
	private class CustomInputFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The LDAP login accepts any account text unchanged.
			if (LdapLoginPreManager.getInstance().isLastLdapLogin()) {
				return source;
			}
			if (end - start > 1) {//一次输入多个字符（如粘贴）时
				String input = source.toString();
				// The filter only sees the inserted part, so the whole resulting text is rebuilt
				// first. For example, pasting "+86123" into an empty field gives res "+86123"; if
				// code 86 is found, the label becomes "+86", res becomes "123", and "123" is
				// inserted.
				String res = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
				if (!TextUtils.isEmpty(res) && res.contains("+")) {
					CountryCode countryCode = PhoneNumUtils.getCountryByPhone(PhoneNumUtils.getCountryCodes(LoginActivity.this), res);
					if (countryCode != null) {
						mTvCountryCode.setText("+" + countryCode.code);
						res = res.replace("+" + countryCode.code, "");
						if (PatternUtils.patternAllNumber(res)) {
							if (mLlCountryCode.getVisibility() != View.VISIBLE) {
								util().preferenceManager().put("login_type", 0);
								refreshLoginTypeShow();
							}
							// Only the inserted part is returned, with the country code removed.
							// The text already in the field stays as it was.
							return input.replace("+" + countryCode.code, "");
						}
					}
				}
				if (mLlCountryCode.getVisibility() == View.VISIBLE) {
					if (input.contains("@")) {
						// An email pasted in phone mode is rejected now (""). After this edit the
						// mode switches to email and the pasted text is set again; the posted
						// setText runs through this filter once more, this time in email mode.
						mAccountView.post(new Runnable() {
							@Override
							public void run() {
								util().preferenceManager().put("login_type", 1);
								refreshLoginTypeShow();
								mAccountView.setText(source);
							}
						});
						return "";
					}
				}
				else if (mIvEmail.getVisibility() == View.VISIBLE && PatternUtils.patternAllNumber(res)) {
					util().preferenceManager().put("login_type", 0);
					refreshLoginTypeShow();
				}
			}
			else {//正常逐字输入时
				// In phone mode a single typed character is accepted only if it is a digit. A
				// deletion has an empty source, which contains() accepts, so deleting still works.
				if (mLlCountryCode.getVisibility() == View.VISIBLE && !"0123456789".contains(source)) {
					return "";
				}
			}
			lastInputTime = System.currentTimeMillis();
			return source;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		View myLayout = getWindow().getDecorView();
		// Scrolls the root layout so that the focused field stays above the soft keyboard. The
		// keyboard height is the screen height minus the visible frame, minus the status and
		// navigation bars.
		mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			int statusBarHeight;

			@Override
			public void onGlobalLayout() {
				try {
					Rect r = new Rect();
					mRootView.getWindowVisibleDisplayFrame(r);
					int screenHeight = myLayout.getRootView().getHeight();
					// Example: screen 2000 px, visible frame 1200 px, difference 800. With a 60 px
					// status bar and a 100 px navigation bar the keyboard is 640 px, leaving a
					// visible bottom of 2000-60-640 = 1300 without a toolbar. A field ending at
					// 1500 then scrolls the layout by 200.
					int heightDifference = screenHeight - (r.bottom - r.top);
					if (heightDifference > 100) {
						statusBarHeight = 0;
					}

					try {
						Class<?> c = Class.forName("com.android.internal.R$dimen");
						Object obj = c.newInstance();
						Field field = c.getField("status_bar_height");
						int resourceIdnew = Integer.parseInt(field.get(obj).toString());
						statusBarHeight = getResources().getDimensionPixelSize(resourceIdnew);
					}
					catch (Exception e1) {
						e1.printStackTrace();
					}
					statusBarHeight = StatusBarUtils.getStatusBarHeight(LoginActivity.this);

					int navigationBarHeight = DisplayUtil.getNavigationBarHeight(LoginActivity.this);

					int keyBoardHeight = heightDifference - statusBarHeight - navigationBarHeight;
					Log.e("键盘", "keyboard height(单位像素) = " + keyBoardHeight);
					// Heights of 200 px or less count as no keyboard, and the scroll is reset to
					// the top.
					if (keyBoardHeight > 200) {
						int toolbarHeight = mToolbar != null ? mToolbar.getMeasuredHeight() : 0;
						int visiableBottom = screenHeight - statusBarHeight - keyBoardHeight - toolbarHeight;
						int[] locations = new int[2];
						View focusView = getCurrentFocus();
						if (focusView != null) {
							focusView.getLocationInWindow(locations);
							int bottomOfInputBox = locations[1] + focusView.getHeight();
							if (visiableBottom < bottomOfInputBox) {
								mPercentRelativeLayout.scrollTo(0, bottomOfInputBox - visiableBottom);
							}
						}
					}
					else {
						mPercentRelativeLayout.scrollTo(0, 0);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 全局手机腾讯验证码
	 */
	@Override
	public void showLoginValCode() {
		// The verification result is sent back to the login that needed it. A WeChat info takes
		// precedence over a Xiaomi info, and the password login is resent with both account and
		// password read from the fields.
		new MyTencentCodeDialog(this, new MyTencentCodeDialog.OnTencentCodeDialogListener() {
			@Override
			public void onValueResult(String ticket, String randStr, String sign) {
				if (mWxLoginInfo != null) {
					mLoginPresenter.login(mWxLoginInfo, ticket, randStr, sign);
				}
				else if (mXiaomiInfo != null) {
					mLoginPresenter.loginXiaoMi(mXiaomiInfo, ticket, randStr, sign);
				}
				else {
					showLoginAnim(true, true, ticket, randStr, sign, null, null);
				}
			}
		}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every return, since server or deployment settings may have changed on
		// another screen.
		refreshThirdLoginShow();
	}

	@Subscribe
	public void onEventTwoFactorLoginBackData(EventTwoFactorLoginBackData data) {
		// The JSON returned by the two-factor page is parsed and sent with the current field
		// texts. Unlike startLoginClick, no country code prefix is added. An empty result is
		// ignored and a parse failure is only printed.
		if (!TextUtils.isEmpty(data.backData)) {
			Gson gson = new Gson();
			try {
				LoginTwoFactor loginTwoFactor = gson.fromJson(data.backData, LoginTwoFactor.class);
				mLoginPresenter.validateAndLoginTwoFactor(mAccountView.getText().toString(), mPasswordView.getText().toString(), loginTwoFactor);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//处理sso登录返回
	@Subscribe
	public void onEventSSOLogin(EventSSOLogin data) {
		// Only a result with an auth entity is forwarded; otherwise the SSO return is ignored.
		if (data.mAuthEntity != null) {
			mLoginPresenter.ssoLoginSuccess(data.mAuthEntity);
		}
	}

	//处理微软登录
	@Subscribe
	public void onEventMicroSoftEntraLogin(EventMicroSoftEntraLogin data) {
		// An empty session id is ignored; otherwise the Microsoft login continues in the presenter
		// with that id.
		if (!TextUtils.isEmpty(data.sessionId)) {
			mLoginPresenter.loginWithSessionId(data.sessionId);
		}
	}

	private void getWxUserInfo() {
	}

	protected final void smoothSwitchScreen() {
	}


}
