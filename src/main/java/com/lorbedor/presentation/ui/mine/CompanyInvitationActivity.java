/*
 * Shows an invitation into a company and lets the user open its page, join or refuse. initInjector
 * injects the presenter and then reads companyId and inviteUrl from the launch extras, before
 * setView wires the buttons. Join asks the presenter for the company's settings; renderCompany
 * then starts the card screen with them and closes this one. Refuse calls the presenter, and
 * onInvitationRefused shows a message and closes. initData loads nothing up front.
 */
package com.lorbedor.presentation.ui.mine;

import android.text.TextUtils;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyInvitationPresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyInvitationView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * An invitation into company companyId: join it (the card to fill in follows, with the fields the
 * company lets a new member set) or refuse it. inviteUrl is the invitation's own page.
 */
public class CompanyInvitationActivity extends BaseActivityV2 implements ICompanyInvitationView {

    /**
     * Filled by Bundler.inject.
     */
    String companyId;
    /**
     * Null or empty hides the invitation page link.
     */
    String inviteUrl;

    @Inject
    ICompanyInvitationPresenter mPresenter;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Runs after the component injection, so both mPresenter and the two extras are set before
        // setView uses them.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_invitation;
    }

    @Override
    protected void setView() {
        setTitle(R.string.company_invitation_title);
        View invitationPage = findViewById(R.id.tv_invitation_page);
        // A hidden link cannot be tapped, so the handler below only runs when inviteUrl is
        // non-empty.
        invitationPage.setVisibility(TextUtils.isEmpty(inviteUrl) ? View.GONE : View.VISIBLE);
        invitationPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this class and companyId along with the page URL.
                Bundler.webViewActivity(inviteUrl, CompanyInvitationActivity.class, companyId).start(CompanyInvitationActivity.this);
            }
        });
        findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining first fetches the company's settings; the card screen opens only when
                // renderCompany receives them.
                mPresenter.getCompanySetting(companyId);
            }
        });
        findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refuseInvitation(companyId);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void renderCompany(CompanySetting companySetting) {
        Bundler.editCompanyCardActivity(EditCompanyCardActivity.TYPE_JOIN_BY_ID)
                .companyId(companyId)
                .companySetting(companySetting)
                .start(this);
        // finish right after start removes this screen, so going back from the card screen does
        // not return here.
        finish();
    }

    @Override
    public void onInvitationRefused() {
        showMsg(R.string.refuse_success);
        finish();
    }
}
