/*
 * Runs a single sign-on authorization screen that another caller starts to get a result back. The
 * app_key, app_secret and redirect_uri from the intent go to the injected presenter, which calls
 * back through the view methods to show the user's name, avatar and companies. The user must pick
 * a company in the dialog before the authorize button does anything. A click then asks the
 * presenter for a token for that company. A token comes back to the caller as RESULT_OK with the
 * entity as JSON, while a back press returns RESULT_CANCELED.
 */
package com.lorbedor.sso;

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
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppAuthEntity;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.sso.component.DaggerSSOComponent;
import com.lorbedor.sso.presenter.ISSOAccountPresenter;
import com.lorbedor.sso.view.ISSOAccountView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class FirstActivity extends BaseActivityV2 implements ISSOAccountView {
    @Inject
    ISSOAccountPresenter mISSOAccountPresenter;
    @BindView(R.id.sso_name_tv)
    TextView sso_name_tv;
    @BindView(R.id.sso_net_tv)
    TextView sso_net_tv;
    @BindView(R.id.sso_iv_avatar)
    RoundedImageView sso_iv_avatar;
    @BindView(R.id.sso_authorization_btn)
    Button sso_authorization_btn;
    @BindView(R.id.sso_create_network_first)
    TextView sso_create_network_first;

    private  String app_key;
    private  String app_secret;
    private  String redirect_uri;

    /**
     * Set only by the company dialog, so it stays null until the user picks one and the authorize
     * button does nothing until then.
     */
    private Company mSelectedCompany;

    @Override
    protected void initInjector() {
        DaggerSSOComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void setView() {
        setTitle(String.format(getString(R.string.login_with_lorbedor), OemTypeEnumBiz.mCurrentAppName));
        // The click subscription is tied to the destroy event, so it ends with the activity.
        RxViewUtil.clicks(sso_authorization_btn)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A click with no company selected, or with a company whose id is empty,
                        // is ignored.
                        if (mSelectedCompany != null && !TextUtils.isEmpty(mSelectedCompany.companyId)) {
                            String companyId = mSelectedCompany.companyId;
                            mISSOAccountPresenter.getToken(companyId);

                        }
                    }
                });
    }
    @Override
    protected IPresenter bindPresenter() {
        return mISSOAccountPresenter;
    }

    @Override
    public void initData() {
        // A missing extra comes back as null and is passed to the presenter as it is.
        app_key = getIntent().getStringExtra("app_key");
        app_secret = getIntent().getStringExtra("app_secret");
        redirect_uri = getIntent().getStringExtra("redirect_uri");
        mISSOAccountPresenter.init(app_key,app_secret,redirect_uri);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    public void setListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sso, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the login page flagged as for authorization only, so the user can sign in with
        // another account.
        if (item.getItemId() == R.id.menu_sso_switchAccount) {
            // switch account
            launchLoginPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports cancellation with an empty intent, so the caller gets no result payload.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void showCompanies(final List<Company> companies) {
        // With a null or empty list there is nothing to authorize against, so the button is hidden
        // and the prompt to create a network is shown instead.
        if (companies == null || companies.size() <= 0) {
            sso_authorization_btn.setVisibility(View.GONE);
            sso_create_network_first.setVisibility(View.VISIBLE);
            return;
        }
        sso_authorization_btn.setVisibility(View.VISIBLE);
        sso_create_network_first.setVisibility(View.GONE);
        List<String> item = new ArrayList<>();
        for (Company company : companies) {
            item.add(company.getCompanyName());
        }
        // The dialog cannot be cancelled, so the user has to pick a company, and it closes on
        // selection. Items keep the list order, so index 0 is the first company.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.login_auth_select_company))
                .items(item.toArray(new CharSequence[companies.size()]))
                .cancelable(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The index is checked against the list before use; picking the second
                        // entry gives which = 1 and selects companies.get(1).
                        if (which >= 0 && which < companies.size()) {
                            mSelectedCompany = companies.get(which);
                            showCompany(text.toString());
                        }
                    }
                })
                .autoDismiss(true)
                .show();
    }

    @Override
    public void launchLoginPage() {
        Bundler.loginActivity()
                .isJustForAuthorize(true)
                .start(this);
    }

    @Override
    public void showUserAvatar(String avatarUrl) {
        ImageLoader.displayAvatar(this, avatarUrl, sso_iv_avatar);
    }

    @Override
    public void showUserName(String userName) {
        sso_name_tv.setText(userName);
    }

    @Override
    public void showCompany(String companyName) {
        sso_net_tv.setText(companyName);
    }

    @Override
    public void showAuthorizeSuccess(AppAuthEntity appAuth) {
        // A null entity or an empty access token is ignored and the screen stays open.
        if (appAuth == null || TextUtils.isEmpty(appAuth.accessToken)) return;
        Intent intent = new Intent();
        // The whole entity is serialized to JSON under the "result" extra for the caller to parse.
        intent.putExtra("result", new Gson().toJson(appAuth));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAuthorizeFail() {
        // A failure only shows a message and the activity stays open, so the user can tap
        // authorize again.
        showMsg(R.string.login_failed_please_retry_later);
    }
}
