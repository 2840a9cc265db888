/*
 * Handles two follow-up actions once a company exists. needConsultant first reads the company from
 * local storage, then calls preengageConsultant with its name and the flag. inviteColleague turns
 * the picked contacts into account ids and sends one invitation request covering all of them. Both
 * chains stop with the destroy event and pass through RxUtil.applyAsySchedulers and RxUtil.error
 * with the view.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ICreateCompanySuccessView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * After a company was created: the consultant switch books (or cancels) a consultant for it, and
 * the picked colleagues are invited into it (invitation type 4, the company).
 */
public class CreateCompanySuccessPresenter<T extends ICreateCompanySuccessView> extends BasePresenter<T> implements ICreateCompanySuccessPresenter {

    /**
     * Invitation source type of a company (InvitationViewData.inviteUserByAccountIds).
     */
    private static final int FROM_TYPE_COMPANY = 4;

    private final CompanyViewData mCompanyViewData;
    private final InvitationViewData mInvitationViewData;

    public CreateCompanySuccessPresenter(CompanyViewData companyViewData, InvitationViewData invitationViewData) {
        mCompanyViewData = companyViewData;
        mInvitationViewData = invitationViewData;
    }

    /**
     * The consultant is booked under the company's name, looked up among the stored companies.
     */
    @Override
    public void needConsultant(String companyId, final boolean isNeed) {
        mCompanyViewData.getLocalCompanyById(companyId)
                .flatMap(new Func1<Company, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Company company) {
                        // If no stored company comes back, a null name is passed instead of
                        // skipping the call, so the booking request is still sent. The subscriber
                        // overrides nothing, so a success shows nothing to the user.
                        return mCompanyViewData.preengageConsultant(company == null ? null : company.getCompanyName(), isNeed);
                    }
                })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .subscribe(new SimpleSubscriber<Void>());
    }

    @Override
    public void inviteColleague(String companyId, List<Contact> contacts) {
        // A null or empty list returns before any request, so no invitation with zero accounts is
        // ever sent.
        if (contacts == null || contacts.isEmpty()) return;

        List<String> accountIds = new ArrayList<>();
        for (Contact contact : contacts) {
            // Only contactId is taken from each contact. For contacts with ids a and b, the
            // request carries [a, b] in list order, and duplicate ids are kept.
            accountIds.add(contact.contactId);
        }
        mInvitationViewData.inviteUserByAccountIds(companyId, FROM_TYPE_COMPANY, accountIds)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.showMsg(getString(com.lorbedor.R.string.invite_colleague_success));
                    }
                });
    }
}
