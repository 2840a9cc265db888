package com.lorbedor.presentation.ui.login;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.app.AlertDialogUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

/**
 * Lets the user choose between creating and joining a company. Either choice opens a web page, or
 * a dialog on older private deployments, and then closes this screen.
 */
public class CreateOrJoinCompanyActivity extends BaseActivityV2 {
    @BindView(R.id.card_create)
    CardView mCardCreate;
    @BindView(R.id.card_join)
    CardView mCardJoin;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        setTitle(R.string.create_or_join_company);
        initClick();
    }

    /**
     * Both cards follow one rule. When isPrivateAndVersionLowVersion holds for "4.4.0", a dialog
     * replaces the web view. Otherwise the "6.0" check picks which create or join URL is loaded.
     */
    private void initClick(){
        RxViewUtil.clicks(mCardCreate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(CreateOrJoinCompanyActivity.this, "4.4.0")) {
                    AlertDialogUtil.showGoToWebActionDialog(CreateOrJoinCompanyActivity.this);
                } else {
                    Bundler.webViewActivity(NetConstant.getCreateCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null).mHideOption(true).start(CreateOrJoinCompanyActivity.this);
                }
                // This runs on both branches, so the screen closes after either outcome, including
                // the dialog.
                finishView();
            }
        });

        RxViewUtil.clicks(mCardJoin).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(CreateOrJoinCompanyActivity.this, "4.4.0")) {
                    AlertDialogUtil.showGoToWebActionDialog(CreateOrJoinCompanyActivity.this);
                } else {
                    Bundler.webViewActivity(NetConstant.getJoinCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null).mHideOption(true).start(CreateOrJoinCompanyActivity.this);
                }
                finishView();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mCardCreate and mCardJoin, which initClick subscribes to.
        ButterKnife.bind(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activit_select_create_or_join_company;
    }

    @Override
    protected void initData() {

    }
}
