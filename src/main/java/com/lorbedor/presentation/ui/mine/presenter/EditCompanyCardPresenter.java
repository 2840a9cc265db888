/*
 * Sends a member card to the server in one of two join flows, and sends an administrator's verdict
 * on a pending join request. joinCompanyByCode fills much of the request from the signed-in user
 * (name, gender, email, birth) plus the card, while joinCompanyById sends fewer user fields. Both
 * join flows call onJoinSuccess only on a true result. agreeUserJoin and refuseUserJoin go through
 * ContactViewData, post RefuseAgreeApprovalEvent with the verdict and the company id, then tell
 * the view. Every call is bound to the destroy event and wrapped by RxUtil.commonWithDialog.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.event.RefuseAgreeApprovalEvent;
import com.lorbedor.presentation.ui.mine.view.IEditCompanyCardView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * A member's card in a company. Joining sends the card with the company's code (and the
 * verification code when the company asks for one) or with the company's id (an invitation); an
 * administrator's decision on a request to join is sent and announced with
 * RefuseAgreeApprovalEvent, which the pending list uses to update its row.
 */
public class EditCompanyCardPresenter<T extends IEditCompanyCardView> extends BasePresenter<T> implements IEditCompanyCardPresenter {

    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;
    private final ContactViewData mContactViewData;
    private final OauthViewData mOauthViewData;

    public EditCompanyCardPresenter(CompanyViewData companyViewData, PassportViewData passportViewData,
                                    ContactViewData contactViewData, OauthViewData oauthViewData) {
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
        mContactViewData = contactViewData;
        mOauthViewData = oauthViewData;
    }

    @Override
    public void joinCompanyByCode(String companyCode, Company.CompanyCard card, String verifyCode) {
        // Gender is sent as text, so an int 1 becomes "1". The name, email and birth come from the
        // current user, not from the card, and verifyCode is passed through unchecked.
        mCompanyViewData.joinCompanyByCode(companyCode, card.workSite, getCurUser().fullName,
                String.valueOf(getCurUser().gender), card.job, card.department, card.workSite, verifyCode,
                card.contactPhone, getCurUser().email, null, getCurUser().birth, null)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean joined) {
                        // A null or false result counts as not joined and leaves the screen as it
                        // is; only a true result moves on.
                        if (joined != null && joined) {
                            mView.onJoinSuccess();
                        }
                    }
                });
    }

    @Override
    public void joinCompanyById(String companyId, Company.CompanyCard card) {
        // Unlike the code flow, this one sends the card's departmentId instead of its department
        // name and passes null in two slots, one of which is where the name would go.
        mCompanyViewData.joinCompanyById(companyId, card.workSite, null, String.valueOf(getCurUser().gender),
                card.job, card.departmentId, null, getCurUser().birth, card.contactPhone)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean joined) {
                        if (joined != null && joined) {
                            mView.onJoinSuccess();
                        }
                    }
                });
    }

    @Override
    public void agreeUserJoin(final String companyId, GetApprovalUser user) {
        // Only the applicant's account_id is sent; no other field of GetApprovalUser is used.
        mContactViewData.agreeUserJoin(user.account_id, companyId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // The event is posted before the view is told. It carries true and the
                        // company id, so subscribers can tell an agreement from a refusal.
                        MDEventBus.getBus().post(new RefuseAgreeApprovalEvent(true, companyId));
                        mView.onApprovalFinished(true);
                    }
                });
    }

    @Override
    public void refuseUserJoin(final String companyId, GetApprovalUser user) {
        mContactViewData.refuseUserJoin(user.account_id, companyId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean refused) {
                        // Refusal returns a Boolean, unlike agreement's Void. A false or null
                        // reply here therefore posts no event and gives the view no callback.
                        if (refused != null && refused) {
                            MDEventBus.getBus().post(new RefuseAgreeApprovalEvent(false, companyId));
                            mView.onApprovalFinished(false);
                        }
                    }
                });
    }
}
