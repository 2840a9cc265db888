/*
 * Screen where the user enters an LDAP project alias. When shown, it reads the last saved alias
 * from preferences, fills the field, and uses the JSON details cached under a key suffixed with
 * that alias to pick a logo and a login-mode title. The next-step button is enabled only while the
 * field has text. A click either saves the alias directly with no details, when
 * OemTypeEnumBiz.isPrivateAndVersionLowVersion is true for 5.7.0-beta.0, or shows a dialog whose
 * result goes with the alias to the presenter. saveAliasSuccess stores the alias and its details,
 * then either posts a change event and closes (isModify) or opens LDAP login.
 */
package com.lorbedor.presentation.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerLoginComponent;
import com.lorbedor.presentation.ui.login.event.EventChangeLdapAliasSuccess;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.presenter.IConfigLdapProjectAliasPresenter;
import com.lorbedor.presentation.ui.login.view.IConfigLdapProjectAliasView;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import javax.inject.Inject;

import rx.functions.Action1;

public class ConfigLdapProjectAliasActivity extends BaseActivityV2 implements IConfigLdapProjectAliasView {

    /**
     * Optional launch argument: false, the default, opens LDAP login after saving; true posts
     * EventChangeLdapAliasSuccess and only closes this screen.
     */
    @Arg(opt = true)
    boolean isModify;

    @Inject
    IConfigLdapProjectAliasPresenter mPresenter;

    @BindView(R.id.img_login_cube_layout)
    ImageView mImgLoginCubeLayout;
    @BindView(R.id.et_alias)
    MaterialAutoCompleteTextView mEtAlias;
    @BindView(R.id.cb_remember_alias)
    CheckBox mCbRememberAlias;
    @BindView(R.id.ll_remember_alias)
    LinearLayout mLlRememberAlias;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.prl_percent)
    PercentRelativeLayout mPrlPercent;
    @BindView(R.id.tv_login_mode)
    TextView mTvLoginMode;

    @Override
    protected void initInjector() {
        // The generated Parser.into sets isModify only when the intent carries the is_modify key,
        // so otherwise it stays false.
        Bundler.inject(this);
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .loginModule(new LoginModule())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setShadowViewVisible(false);
        initClickListener();
        refreshLdapCustomAliasShow();
    }

    private void refreshLdapCustomAliasShow() {
        // An empty string means no alias was saved yet; the details lookup then uses the bare key
        // prefix.
        String ldapProjectAlias = util().preferenceManager().get("LDAP_PROJECT_ALIAS", "");
        mEtAlias.setText(ldapProjectAlias);
        // Details are cached per alias under the prefix plus alias, as written by
        // saveAliasSuccess; an empty value means none were stored.
        String ldapProjectAliasDetail = util().preferenceManager().get("ldap_project_alias_detail" + ldapProjectAlias, "");
        LdapDomainDetail ldapDomainDetail = null;
        if (!TextUtils.isEmpty(ldapProjectAliasDetail)) {
            ldapDomainDetail = new Gson().fromJson(ldapProjectAliasDetail, LdapDomainDetail.class);
        }
        // With details, the logo replaces the current image only if its URL is non-empty and
        // loading succeeds, and a failed load leaves the image as it was. Without details,
        // OemTypeEnumBiz sets the image and the generic LDAP title is used.
        if (ldapDomainDetail != null) {
            if (!TextUtils.isEmpty(ldapDomainDetail.getLogo())) {
                ImageLoader.displayImageWithGlide(this, ldapDomainDetail.getLogo(), new ImageLoadGlideCallBack() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        mImgLoginCubeLayout.setImageBitmap(resource);
                    }
                });
            }
            String ldapName = ldapDomainDetail.getLdapName();
            // An empty ldapName falls back to the ldap_login string.
            mTvLoginMode.setText(TextUtils.isEmpty(ldapName) ? res().getString(R.string.ldap_login) : ldapName);
        } else {
            OemTypeEnumBiz.changeUiByType(mImgLoginCubeLayout);
            mTvLoginMode.setText(res().getString(R.string.ldap_login));
        }
    }

    private void initClickListener() {
        mEtAlias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the field: any text enables it, and clearing the field
                // disables it.
                if (!TextUtils.isEmpty(s)) {
                    mBtnNextStep.setEnabled(true);
                } else {
                    mBtnNextStep.setEnabled(false);
                }
            }
        });

        RxViewUtil.clicks(mBtnNextStep).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                KeyBoardUtils.hideKeyboard(mEtAlias);
                mEtAlias.clearFocus();
                // When true, the alias is saved at once with null details and the presenter is not
                // called; otherwise the dialog's result must arrive first.
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(ConfigLdapProjectAliasActivity.this, "5.7.0-beta.0")) {
                    String alias = mEtAlias.getText().toString();
                    saveAliasSuccess(alias, null);
                } else {
                    MyTencentCodeDialog tCdialog = new MyTencentCodeDialog(ConfigLdapProjectAliasActivity.this, new MyTencentCodeDialog.OnTencentCodeDialogListener() {
                        @Override
                        public void onValueResult(String ret, String ticket, String randstr) {
                            KeyBoardUtils.hideKeyboard(mEtAlias);
                            mEtAlias.clearFocus();
                            // The Editable itself is passed, together with the three values
                            // returned by the dialog.
                            mPresenter.checkAliasCorrect(mEtAlias.getText(), ret, ticket, randstr);
                        }
                    });
                    tCdialog.show();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_ldap_project_alias;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; each id must be present in the layout or binding fails.
        ButterKnife.bind(this);
    }

    @Override
    public void saveAliasSuccess(String aliasName, LdapDomainDetail ldapDomainDetail) {
        util().preferenceManager().put("LDAP_PROJECT_ALIAS", aliasName);
        // Null details are stored as an empty string, which refreshLdapCustomAliasShow treats as
        // having no details.
        util().preferenceManager().put("ldap_project_alias_detail" + aliasName, ldapDomainDetail != null ? new Gson().toJson(ldapDomainDetail) : "");
        // Both branches close this screen; only the follow-up step differs.
        if (isModify) {
            MDEventBus.getBus().post(new EventChangeLdapAliasSuccess());
            finishView();
        } else {
            Bundler.ldapLoginActivity().start(this);
            finishView();
        }
    }
}
