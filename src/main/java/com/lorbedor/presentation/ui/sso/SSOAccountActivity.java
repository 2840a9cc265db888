/*
 * Lets the signed-in user authorize an external app: the launching Intent supplies app_key,
 * app_secret and redirect_uri, which go to the injected presenter. The presenter drives the screen
 * through the view callbacks (avatar, name, company, company list, success or failure). The user
 * picks a company from a dialog, and the authorize button sends the credentials with that
 * company's id. On a non-empty access token the activity returns it to the caller under the
 * "result" extra with RESULT_OK; the back key returns RESULT_CANCELED.
 */
package com.lorbedor.presentation.ui.sso;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.BaseListPresenter;
import com.lorbedor.presentation.ui.sso.component.DaggerSSOComponent;
import com.lorbedor.presentation.ui.sso.presenter.ISSOAccountPresenter;
import com.lorbedor.presentation.ui.sso.view.ISSOAccountView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class SSOAccountActivity extends BaseActivityV2 implements ISSOAccountView {
    @BindView(R.id.sso_iv_avatar)
    RoundedImageView sso_iv_avatar;
    @BindView(R.id.sso_name_tv)
    TextView sso_name_tv;
    @BindView(R.id.sso_net_tv)
    TextView sso_net_tv;
    @BindView(R.id.sso_authorization_btn)
    Button sso_authorization_btn;
    @BindView(R.id.sso_create_network_first)
    TextView sso_create_network_first;

    @Inject
    ISSOAccountPresenter mISSOAccountPresenter;

    /**
     * Null until the user taps a company in the selection dialog; while null, authorize clicks are
     * ignored.
     */
    Company mSelectedCompany;
    /**
     * These three values are read from Intent extras in initData and reused unchanged for every
     * authorize request; a missing extra leaves the field null.
     */
    private String app_key;
    private String app_secret;
    private String redirect_uri;


    @Override
    protected int getLayoutId() {
        return R.layout.m_sso_first;
    }

    @Override
    protected void initInjector() {
        // Until this injection runs, mISSOAccountPresenter is null, and bindPresenter would return
        // null.
        DaggerSSOComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected BaseListPresenter bindPresenter() {
        return mISSOAccountPresenter;
    }

    public void setListener() {

    }

    @Override
    protected void setView() {
        setTitle(R.string.login_with_lorbedor);
        // The click stream is tied to the activity lifecycle by bindToLifecycle, and each click
        // reads the credential fields at click time.
        RxViewUtil.clicks(sso_authorization_btn).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mSelectedCompany != null) {
                    mISSOAccountPresenter.authorize(app_key, app_secret, redirect_uri, mSelectedCompany.companyId);
                }
            }
        });
    }

    @Override
    public void initData() {
        app_key = getIntent().getStringExtra("app_key");
        app_secret = getIntent().getStringExtra("app_secret");
        redirect_uri = getIntent().getStringExtra("redirect_uri");
        // The presenter receives the same values that later authorize clicks resend.
        mISSOAccountPresenter.init(app_key, app_secret, redirect_uri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sso, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Only the switch-account item has an action, yet true is returned for every item, marking
        // each as handled.
        switch (item.getItemId()) {
            case R.id.menu_sso_switchAccount:
                launchLoginPage();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The caller gets RESULT_CANCELED with an empty Intent, so it carries no "result" extra.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void showCompanies(final List<Company> companies) {
        // A non-empty list shows the authorize button and hides the create-network hint; null or
        // empty does the reverse and opens no dialog.
        if (companies != null && companies.size() > 0) {
            sso_authorization_btn.setVisibility(View.VISIBLE);
            sso_create_network_first.setVisibility(View.GONE);

            List<CharSequence> strings = new ArrayList<>();
            for (Company company : companies) {
                strings.add(company.getCompanyName());
            }
            // Not cancelable, so the dialog closes only through a selection, which auto-dismisses
            // it.
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.login_auth_select_company))
                    .items(strings.toArray(new CharSequence[companies.size()]))
                    .cancelable(false)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Items keep the list's order, so which indexes companies directly:
                            // with companies [A, B], tapping the second row gives which = 1 and
                            // selects B.
                            mSelectedCompany = companies.get(which);
                            sso_net_tv.setText(text);
                        }
                    })
                    .autoDismiss(true)
                    .show();
        } else {
            sso_authorization_btn.setVisibility(View.GONE);
            sso_create_network_first.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached from the switch-account menu item; the login screen is started with
     * isJustForAuthorize set to true.
     */
    @Override
    public void launchLoginPage() {
        // Opens the login screen to switch accounts
        in.workarounds.bundler.Bundler.loginActivity().isJustForAuthorize(true).start(this);
    }

    @Override
    public void showUserAvatar(String avatar) {
        // Loading is delegated to ImageLoader, which targets the rounded avatar view.
        ImageLoader.displayAvatar(this, avatar, sso_iv_avatar);
    }

    @Override
    public void showUserName(String name) {
        sso_name_tv.setText(name);
    }

    @Override
    public void showCompany(String name) {
        sso_net_tv.setText(name);
    }

    @Override
    public void showAuthorizeSuccess(AppAuthEntity entity) {
        // A null entity or empty token leaves the activity open with no result set and no message
        // shown.
        if (entity != null && !TextUtils.isEmpty(entity.accessToken)) {
            Intent data = new Intent();
            data.putExtra("result", entity.accessToken);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showAuthorizeFail() {
        showMsg(R.string.login_failed_please_retry_later);
    }
}
