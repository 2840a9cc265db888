/*
 * Handles sign-in with a third-party account passed in as WxLoginInfo. onCreate shows the
 * account's avatar and nickname, keeps its unionid, sends the info to AccountApi.wxLogin, and
 * stores it as JSON under "wx". The bind and sign-in buttons and the callbacks then call back into
 * this activity. attemptLogin submits loginInfo, successLogin puts the token and login info into
 * App and opens HomeActivity, and loginFailed turns error codes into toasts.
 */
package com.lorbedor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorbedor.R;
import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.api.SessionManager;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.entity.WxLoginInfo;
import com.lorbedor.app.models.ErrorModel;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SPUtil;
import com.dalteza.assist.Toastor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.material.widget.ProgressView;

public class ThirdPartyLoginActivity extends BaseActivity {

    public static final String EXTRA_WX = "wx";
    public static final String EXTRA_STATE = "state";
    /**
     * Request code passed by startFromWX.
     */
    public static final int REQUEST_CODE = 9527;
    public static final String EXTRA_UNIONID = "unionId";
    public static final String EXTRA_REG_URL = "regUrl";

    private ImageView mImgAvatar;
    private TextView mTvName;

    LinearLayout mLayoutChoice;

    TextView mTvContent;

    private Button mBtnBind;
    private Button mBtnSignIn;

    private WxLoginInfo mWxLoginInfo;
    /**
     * Submitted by attemptLogin; successLogin reads oauthAccessToken.access_token from it.
     */
    LoginInfo loginInfo = new LoginInfo();

    String mState;
    ProgressView mProgressbar;
    String mUnionId;

    String mRegUrl;

    public static void startFromWX(Activity activity, WxLoginInfo wxLoginInfo) {
        Intent intent = new Intent(activity, ThirdPartyLoginActivity.class);
        intent.putExtra(EXTRA_WX, wxLoginInfo);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_login);
        mWxLoginInfo = (WxLoginInfo) getIntent().getSerializableExtra(EXTRA_WX);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mImgAvatar = (ImageView) findViewById(R.id.img_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mLayoutChoice = (LinearLayout) findViewById(R.id.layout_choice);
        mBtnBind = (Button) findViewById(R.id.btn_bind);
        mBtnSignIn = (Button) findViewById(R.id.btn_sign_in);
        mProgressbar = (ProgressView) findViewById(R.id.progressbar);
    }

    @Override
    public void initData() {
        // Without a WxLoginInfo the avatar and name stay empty, but the server call and the
        // preference write below still run with the null value.
        if (null != mWxLoginInfo) {
            ImageLoader.getInstance().displayImage(mWxLoginInfo.headimgurl, mImgAvatar);

            mTvName.setText(mWxLoginInfo.nickname);

            mUnionId = mWxLoginInfo.unionid;
        }

        // Runs on every creation, before the user picks either button.
        AccountApi.wxLogin(mWxLoginInfo, new WxLoginCallback(this));

        SPUtil.putString("wx", JSON.toJSONString(mWxLoginInfo));
    }

    @Override
    public void setListener() {
        mBtnBind.setOnClickListener(new BindClickListener(this));
        mBtnSignIn.setOnClickListener(new SignInClickListener2(this));
    }

    public void attemptLogin() {
        loginInfo.status = 0;
        // The progress dialog is shown before the request; AttemptLoginCallback receives this
        // activity to handle the response.
        showProgressDialog();

        AccountApi.login(context, loginInfo, new AttemptLoginCallback(this));
    }

    protected void successLogin(boolean showContacts) {
        // App state is set first and SessionManager.init runs last. An exception in any of them is
        // only printed, and HomeActivity is still opened and this screen closed.
        try {
            App.getInstance().setShowContacts(showContacts);
            App.getInstance().setAccessToken(loginInfo.oauthAccessToken.access_token);
            App.getInstance().setLoginInfo(loginInfo);

            SessionManager.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeActivity.actionStart(this, null);
        finish();
    }

    void loginFailed(ErrorModel error) {
        // A null error is shown as a connection failure. Codes "10104" and "10103" get their own
        // messages. Any other code, for example 10200, is shown as the failure text plus the
        // error-code label, then ":10200," and the contact text.
        if (error == null) {
            Toastor.showSingletonToast(App.getAppContext(), getString(R.string.error_network_conection_failed));
        } else {
            switch (error.getError_code()) {
                case "10104":
                    Toastor.showToast(App.getAppContext(), getString(R.string.error_incorrect_password));
                    break;
                case "10103":
                    Toastor.showToast(App.getAppContext(), getString(R.string.error_account_not_exist));
                    break;
                default:
                    Toast.makeText(this, ResUtil.getStringRes(R.string.error_login_failed) + ResUtil.getStringRes(R.string.error_error_code) + ":" + error.getError_code() + "," + ResUtil.getStringRes(R.string.please_connect_lorbedor), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
