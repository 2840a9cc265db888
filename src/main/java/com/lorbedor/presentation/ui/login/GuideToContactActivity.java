package com.lorbedor.presentation.ui.login;

import android.widget.Button;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerRegisterComponent;
import com.lorbedor.presentation.ui.login.presenter.IGuideToContactPresenter;
import com.lorbedor.presentation.ui.login.view.IGuideToContactView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Onboarding step that leads to inviting contacts. Back is swallowed, so the start button is the
 * only way forward.
 */
public class GuideToContactActivity extends BaseActivityV2 implements IGuideToContactView {
    @Inject
    IGuideToContactPresenter mGuideToContactPresenter;
    @BindView(R.id.btn_guide_to_contact_start)
    Button mBtnGuideToContactStart;

    @Override
    protected void initInjector() {
        // bindPresenter returns the injected mGuideToContactPresenter, so injection has to happen
        // here first.
        DaggerRegisterComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mGuideToContactPresenter;
    }

    @Override
    protected void setView() {
        // bindToDestroyEvent ends the click subscription when the activity is destroyed.
        RxViewUtil.clicks(mBtnGuideToContactStart).compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mGuideToContactPresenter.gotoContactInvitePage();
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, ResUtil.getColorRes(R.color.register_guide_to_status_bar));
    }

    @Override
    public void gotoContactInvitePage(int type, String tips) {
        // Opens the invite page in multiple-choice mode, flagged as coming from this guide.
        // finish() drops this step, so backing out of the invite page does not return here.
        Bundler.inviteContactsActivity(type, tips)
                .isMultipleChoice(true)
                .isFromGuideToContactPage(true)
                .start(this);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_to_contact;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    /**
     * Empty and without super, so the back key does nothing on this step.
     */
    @Override
    public void onBackPressed() {

    }
}
