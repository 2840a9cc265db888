/*
 * Launch screen that, on Android 12 and later, holds the system splash on screen until this
 * activity finishes. It forwards a "key" extra as a PDA button broadcast and runs the injected
 * welcome presenter's initData. The view callbacks gotoHomePage and gotoLoginPage each start the
 * next activity and then call finish(), and the finish() override sets the shared ready flag that
 * releases the splash. A shortcut id taken from the launch intent is replayed after going home. A
 * launch that only brings an existing task to the front finishes immediately.
 */
package com.lorbedor.presentation.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;
import com.lorbedor.presentation.ui.login.view.IWelcomeView;
import com.lorbedor.presentation.ui.mine.PdaBtnClickReceiver;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;
import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

public class WelcomeActivity extends BaseActivityV2 implements IWelcomeView {

    @Inject IWelcomePresenter mWelcomePresenter;

    /**
     * The same key is used to read the launch intent and to forward the id to the home activity.
     */
    private final String KEY_SHORTCUT_ID = "shortcut_id";
    String mShortcutId = null;
    /**
     * Read by the splash keep-on-screen condition and set only in finish(), so the system splash
     * stays until this activity finishes.
     */
    boolean[] ready = {false};

    @Override
    protected void onBeforeContentViewInit(Bundle savedInstanceState) {
        super.onBeforeContentViewInit(savedInstanceState);
        // Read before the content view is set so that shortcutJump can use it once navigation
        // happens.
        if (getIntent().hasExtra(KEY_SHORTCUT_ID)) {
            mShortcutId = getIntent().getStringExtra(KEY_SHORTCUT_ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 12+ 使用原生 SplashScreen API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // installSplashScreen is called before super.onCreate, as the splash API requires.
            SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
            super.onCreate(savedInstanceState);
            splashScreen.setKeepOnScreenCondition(() -> !ready[0]);

            // Fades the splash view out over 220 ms and then removes it. Without a view it removes
            // the splash directly, so it cannot stay stuck on screen.
            splashScreen.setOnExitAnimationListener(splashScreenViewProvider -> {
                View iconView = splashScreenViewProvider != null
                        ? splashScreenViewProvider.getView()
                        : null;
                if (iconView != null) {
                    // 淡出后移除
                    iconView.animate()
                            .alpha(0f)
                            .setDuration(220)
                            .withEndAction(splashScreenViewProvider::remove)
                            .start();
                } else {
                    // 兜底：如果拿不到 view 也要移除，避免卡住
                    if (splashScreenViewProvider != null) {
                        splashScreenViewProvider.remove();
                    }
                }
            });
        } else {
            super.onCreate(savedInstanceState);
        }

        // A non-empty "key" extra is re-sent as an explicit broadcast to PdaBtnClickReceiver, with
        // the action set to the package name plus ".PDA_Btn_Click_Action". Any exception here is
        // printed and ignored.
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                String key = getIntent().getExtras().getString("key");
                if (!TextUtils.isEmpty(key)) {
                    L.e("WelcomeActivity receive pda btn click broadcast,key=" + key);
                    Intent intent = new Intent(this, PdaBtnClickReceiver.class);
                    intent.setAction(getPackageName() + ".PDA_Btn_Click_Action");
                    intent.putExtra("key", key);
                    sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is set when the launch only brought an existing task forward. Finishing here
        // returns the user to that task's current screen, and because of the override it also
        // releases the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initInjector() {
        DaggerLoginComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .loginModule(new LoginModule())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mWelcomePresenter;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initData() {
        mWelcomePresenter.initData();
    }

    /**
     * Runs initData again whenever this activity comes back, for example after the settings screen
     * opened from showNoPermissionDialog.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * The positive button opens the permission settings; if that launch throws, it shows a toast
     * and finishes. The negative button runs initData again.
     */
    private void showNoPermissionDialog() {
        new DialogBuilder(this)
                .title(R.string.request_permission)
                .content(R.string.need_file_permission)
                .positiveText(R.string.setting)
                .negativeText(R.string.cancel)
                .negativeColor(Color.RED)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            startActivity(DeviceUtil.getPermissionIntent(WelcomeActivity.this));
                            dialog.dismiss();
                        } catch (Exception e) {
                            L.e(e);
                            util().toastor().showToast(R.string.open_setting_fail);
                            finish();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mWelcomePresenter.initData();
                    }
                })
                .show();
    }

    @Override
    public void gotoHomePage() {
        // A push_entity extra is handed on to the home activity, and in that case the OEM check is
        // skipped.
        if (getIntent().hasExtra("push_entity")) {
            PushEntity entity = getIntent().getParcelableExtra("push_entity");
            Bundler.newHomeActivity()
                    .mPushEntity(entity)
                    .start(this);
        } else {
            // For the MDLight OEM type, the home page is an H5 page opened in the web view
            // activity, with the URL chosen by the inherited mIsSearchMode.
            if (OemTypeEnumBiz.isMDLight()) {
                Bundler.webViewActivity(NetConstant.getH5HomeUrl(mIsSearchMode), getClass(), null)
                        .mIsH5Home(true)
                        .mNoParseUrlLoad(true)
                        .start(this);
            } else {
                Bundler.newHomeActivity().start(this);
            }
        }
        // Runs after the home activity has been started, so any shortcut target opens above it;
        // finish() comes last.
        shortcutJump();
        finish();
    }

    @Override
    public void gotoLoginPage() {
        Bundler.loginActivity().start(this);
        finish();
    }

    /**
     * "schedule", "task" and "attendance" open a second home activity that carries the shortcut
     * id. "qr_scan" opens the scanner with search type 1 and an empty id. Any other id is ignored.
     */
    private void shortcutJump() {
        if (!TextUtils.isEmpty(mShortcutId)) {
            switch (mShortcutId) {
                case "schedule":
                case "task":
                case "attendance": {
                    Intent intent = Bundler.newHomeActivity().intent(this);
                    intent.putExtra(KEY_SHORTCUT_ID, mShortcutId);
                    startActivity(intent);
                    break;
                }
                case "qr_scan":
                    Bundler.qRCodeScannerActivity().mClass(NewCooperationFragmentV5.class)
                            .mId("")
                            .mSearchType(1)
                            .start(this);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Emits PAUSE on the activity lifecycle subject and pauses the presenter only when it is a
        // BasePresenter.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        MobclickAgent.onPause(this);
        if (mWelcomePresenter != null && mWelcomePresenter instanceof BasePresenter) {
            ((BasePresenter) mWelcomePresenter).pause();
        }
    }

    @Override
    public void finish() {
        try {
            // Setting the flag before super.finish() lets the splash condition release on every
            // path that ends in finish().
            ready[0] = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
