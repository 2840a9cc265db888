package com.lorbedor.presentation.ui.login;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerRegisterComponent;
import com.lorbedor.presentation.ui.login.presenter.IGuideToSelectUserKindPresenter;
import com.lorbedor.presentation.ui.login.view.IGuideToSelectUserKindView;
import com.lorbedor.presentation.util.app.AlertDialogUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Onboarding step where the user picks personal, department or company use. The presenter decides
 * whether Next is enabled and which page follows.
 */
public class GuideToSelectUserKindActivity extends BaseActivityV2 implements IGuideToSelectUserKindView {
    @Inject
    IGuideToSelectUserKindPresenter mPresenter;
    @BindView(R.id.ll_guide_select_user_type_company)
    LinearLayout mLlGuideSelectUserTypeCompany;
    @BindView(R.id.ll_guide_select_user_type_department)
    LinearLayout mLlGuideSelectUserTypeDepartment;
    @BindView(R.id.ll_guide_select_user_type_personal)
    LinearLayout mLlGuideSelectUserTypePersonal;
    @BindView(R.id.btn_guide_to_select_user_kind_next)
    Button mBtnGuideToSelectUserKindNext;

    @Override
    protected void initInjector() {
        DaggerRegisterComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Kind codes sent to the presenter are 1 personal, 2 department and 3 company. They must
        // match the cases in setUserKindSelected.
        RxViewUtil.clicks(mLlGuideSelectUserTypePersonal).compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.selectUserKind(1);
                    }
                });
        RxViewUtil.clicks(mLlGuideSelectUserTypeDepartment).compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.selectUserKind(2);
                    }
                });
        RxViewUtil.clicks(mLlGuideSelectUserTypeCompany).compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.selectUserKind(3);
                    }
                });
        RxViewUtil.clicks(mBtnGuideToSelectUserKindNext).compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.gotoNextPage();
                    }
                });
        // Next starts disabled. Only setNextStepEnabled, driven by the presenter, turns it on.
        mBtnGuideToSelectUserKindNext.setEnabled(false);
    }

    @Override
    public void setUserKindSelected(int kind) {
        // All three cards are reset to gray first, so only the chosen one ends blue. A kind
        // outside 1 to 3 leaves all of them gray.
        mLlGuideSelectUserTypePersonal.setBackgroundResource(R.drawable.bg_rect_round_corner_gray);
        mLlGuideSelectUserTypeDepartment.setBackgroundResource(R.drawable.bg_rect_round_corner_gray);
        mLlGuideSelectUserTypeCompany.setBackgroundResource(R.drawable.bg_rect_round_corner_gray);
        // 1 = personal, 2 = department, 3 = company
        switch (kind) {
            case 1:
                mLlGuideSelectUserTypePersonal.setBackgroundResource(R.drawable.bg_rect_round_corner_blue);
                break;
            case 2:
                mLlGuideSelectUserTypeDepartment.setBackgroundResource(R.drawable.bg_rect_round_corner_blue);
                break;
            case 3:
                mLlGuideSelectUserTypeCompany.setBackgroundResource(R.drawable.bg_rect_round_corner_blue);
                break;
        }
    }

    @Override
    public void setNextStepEnabled(boolean isEnabled) {
        mBtnGuideToSelectUserKindNext.setEnabled(isEnabled);
    }

    @Override
    public void gotoGuideToContactPage() {
        // finish() removes this step, so back from the contact step cannot return here.
        Bundler.guideToContactActivity().start(this);
        finish();
    }

    @Override
    public void gotoHomePage() {
        // Marks the session as logged in before the home screen opens. Unlike the contact path,
        // this activity is not finished here.
        util().globalManager().login();
        Bundler.newHomeActivity().start(this);
    }

    @Override
    public void gotoCreateCompany() {
        // Same rule as the create card. When isPrivateAndVersionLowVersion holds for "4.4.0", a
        // dialog is shown. Otherwise the "6.0" check selects the create-company URL.
        if(OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "4.4.0")){
            AlertDialogUtil.showGoToWebActionDialog(this);
        } else {
            Bundler.webViewActivity(NetConstant.getCreateCompanyUrl(OemTypeEnumBiz.isPrivateAndVersionLowVersion(LorbedorApp.getContext(), "6.0")), getClass(), null).mHideOption(true).start(this);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, ResUtil.getColorRes(R.color.divider_gray));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_to_select_user_kind;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    /**
     * Empty and without super, so back does nothing. The user must choose a kind and continue.
     */
    @Override
    public void onBackPressed() {

    }
}
