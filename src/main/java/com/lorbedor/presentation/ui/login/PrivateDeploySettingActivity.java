/*
 * Lets the user point the app at a private server. The user types or scans an address and
 * confirms, and the presenter is asked either to build the settings locally or to fetch them from
 * the address, depending on the switch. The presenter reports back through renderSettingInfo,
 * which hands the data back to it to save. A success event then closes the screen. mCanExit, which
 * the Bundler parser can fill from the launch extras, decides whether the toolbar is shown and
 * whether back leaves or shows a must-configure dialog. The activity registers on the event bus in
 * initInjector and unregisters in onDestroy.
 */
package com.lorbedor.presentation.ui.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.data.model.net.login.PrivateDeploySetting;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.EventPrivateDeploySettingScanResult;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.event.EventPrivateApiConfiguedSuccess;
import com.lorbedor.presentation.ui.login.presenter.IPrivateDeploySettingPresenter;
import com.lorbedor.presentation.ui.login.view.IPrivateDeploySettingView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class PrivateDeploySettingActivity extends BaseActivityV2 implements IPrivateDeploySettingView {

    @Inject
    IPrivateDeploySettingPresenter mPresenter;

    /**
     * Public so the Bundler parser can set it. It defaults to false, which hides the toolbar and
     * blocks the back button.
     */
    public boolean mCanExit;

    EditText mEtInput;
    ImageView mIvQrCode;
    Button mBtnConfirm;
    LinearLayout mLlFindDetails;
    TextView mTvHistory;
    SwitchButton mSbLocalSplicing;
    TextView mTvCurrentServerInfo;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerLoginComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registering here lets both @Subscribe methods receive events. It must be paired with the
        // unregister in onDestroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        setTitle(R.string.nocoly_server_setting);
        refreshServerShow();
        mLlFindDetails.setVisibility(View.GONE);
        // When leaving is not allowed, the toolbar and its shadow are hidden, so the only way out
        // is to configure a server or use the dialog from onBackPressed.
        if(!mCanExit) {
            mToolbar.setVisibility(View.GONE);
            mShadowView.setVisibility(View.GONE);
        }

        initClick();
    }

    private String getHostByUrl(String url) {
        // getHost returns null when the text has no authority part, for example a bare name
        // without a scheme.
        return Uri.parse(url).getHost();
    }

    private void refreshServerShow() {
        IPreferenceManager preferenceManager = util().preferenceManager();
        // "private_api_current" holds one PrivateApiHostHistory as JSON, the server currently in
        // use.
        String json = preferenceManager.get("private_api_current", "");
        String host = "";
        if(!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                PrivateApiHostHistory privateApiHostHistory = gson.fromJson(json, PrivateApiHostHistory.class);
                // Only a stored entry with a non-empty apiInfoUrl counts. The host shown on screen
                // is taken from its host field.
                if(privateApiHostHistory != null && !TextUtils.isEmpty(privateApiHostHistory.apiInfoUrl)) {
                    host = getHostByUrl(privateApiHostHistory.host);
                }
            } catch (Exception e) {
                // If parsing fails, host stays empty and the generic hint text is shown instead.
                e.printStackTrace();
            }
        }
        // TextUtils.isEmpty also treats a null host, from getHost, as empty.
        if(TextUtils.isEmpty(host)) {
            mTvCurrentServerInfo.setText(res().getString(R.string.private_system_setting));
        }else {
            mTvCurrentServerInfo.setText(res().getString(R.string.nocoly_current_server_tips, host));
        }
    }

    private void initClick() {
        RxViewUtil.clicks(mIvQrCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tells the scanner which screen the result is for. The result comes back as an
                // EventPrivateDeploySettingScanResult.
                Bundler.qRCodeScannerActivity()
                        .mClass(PrivateDeploySettingActivity.class)
                        .mIsPrivateSetting(true)
                        .mSearchType(1)
                        .start(PrivateDeploySettingActivity.this);
            }
        });
        RxViewUtil.clicks(mBtnConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The switch chooses the presenter call. Both calls get the trimmed input text.
                if(mSbLocalSplicing.isChecked()) {
                    mPresenter.localSplicingUrl(mEtInput.getText().toString().trim());
                }else {
                    mPresenter.getInfoByUrl(mEtInput.getText().toString().trim());
                }
            }
        });
        RxViewUtil.clicks(mLlFindDetails).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                String url = NetConstant.PRIVATE_DEPLOY_DETAIL;
                // The OEM check switches the help page to a different detail address.
                if (OemTypeEnumBiz.isYNKJ()) {
                    url = NetConstant.PRIVATE_YNKJ_DEPLOY_DETAIL;
                }

                Bundler.webViewActivity(url, PrivateDeploySettingActivity.class, null).start(PrivateDeploySettingActivity.this);
            }
        });

        RxTextView.textChanges(mEtInput).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Confirm is enabled only while there is text. RxTextView emits the current text
                // on subscribe, so an empty field starts with the button disabled.
                mBtnConfirm.setEnabled(!TextUtils.isEmpty(charSequence));
            }
        });

        RxViewUtil.clicks(mTvHistory).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.privateApiHistoryActivity().start(PrivateDeploySettingActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_deploy_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onEventPrivateDeploySettingScanResult(EventPrivateDeploySettingScanResult event) {
        // check(getClass()) makes the screen react only to scan results meant for this activity.
        if(event.check(getClass())) {
            mEtInput.setText(event.mUrl);
            // Submits the scanned address through the same confirm handler, so the switch state
            // still decides which presenter call runs.
            mBtnConfirm.performClick();
        }
    }

    @Subscribe
    public void onEventPrivateApiConfiguedSuccess(EventPrivateApiConfiguedSuccess event) {
        // The configuration was saved, so this screen closes.
        finishView();
    }

    @Override
    public void onBackPressed() {
        // While leaving is not allowed, back opens the dialog instead of closing the screen.
        if(!mCanExit) {
            showMustConfigServerDialog();
        }else {
            super.onBackPressed();
        }
    }

    private void showMustConfigServerDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.content(R.string.private_deploy_must_config_server_tips)
                .positiveText(R.string.private_deploy_continue)
                .negativeText(R.string.private_deploy_exit_app)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // finishAffinity closes this activity and the ones below it in the task
                        // with the same affinity, which leaves the app.
                        finishAffinity();
                    }
                })
                .show();
    }

    @Override
    public void renderSettingInfo(PrivateDeploySetting data, String apiInfoUrl) {
        // mCanExit is passed on to the presenter together with the fetched setting and its URL.
        mPresenter.savePrivateHostInfo(data, mCanExit, apiInfoUrl);
    }
}
