/*
 * Presenter that checks a password through PassportViewData and turns picked contacts into
 * WorkflowTransUser entries. getListByPrincipals collects the contact ids and asks
 * DelegationViewData for delegations of those principals in a project. toTransUsers then matches
 * each contact to the first delegation that names the contact as principal and has a trustee. Both
 * requests run through RxUtil.commonWithDialog and are bound to the destroy event, and each result
 * goes to a single view method.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.workflow.view.IOpinionBottomDialogView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the opinion sheet. A member picked to take over or join a step may have handed
 * their approvals to a trustee for the organisation; then the step goes to the trustee, which the
 * sheet shows (WorkflowTransUser.getApiContactId).
 */
public class OpinionBottomDialogPresenter<T extends IOpinionBottomDialogView> extends BasePresenter<T> implements IOpinionBottomDialogPresenter {

    private final PassportViewData mPassportViewData;
    private final DelegationViewData mDelegationViewData;
    private final WorkflowViewData mWorkflowViewData;

    public OpinionBottomDialogPresenter(PassportViewData passportViewData, DelegationViewData delegationViewData, WorkflowViewData workflowViewData) {
        mPassportViewData = passportViewData;
        mDelegationViewData = delegationViewData;
        mWorkflowViewData = workflowViewData;
    }

    /**
     * The captcha values are not needed by the password check; the sheet gets true only for the
     * user's right password.
     */
    @Override
    public void checkAccount(String ticket, String randstr, String captchaType, String password) {
        // Only the password is sent to checkPassword. If the check fails with an error, onNext is
        // not reached, so checkAccountResult is not called.
        mPassportViewData.checkPassword(password)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean passed) {
                        // The Boolean is passed on as emitted, null included.
                        mView.checkAccountResult(passed);
                    }
                });
    }

    /**
     * One workflow user a picked contact, in the order picked, carrying the trustee and dates of a
     * delegation in force.
     */
    @Override
    public void getListByPrincipals(String projectId, final List<Contact> contacts) {
        // Ids are collected in contact order. A null contactId is added as null, and a repeated
        // contact gives a repeated id. An empty contacts list still makes the request, with an
        // empty id list.
        List<String> ids = new ArrayList<>();
        for (Contact contact : contacts) {
            ids.add(contact.contactId);
        }
        // contacts is final so the subscriber can use the same list, in the same order, to build
        // the result.
        mDelegationViewData.getListByPrincipals(projectId, ids)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<DelegationListEntity>>() {
                    @Override
                    public void onNext(List<DelegationListEntity> delegations) {
                        // The result is built from the contacts, not from the delegations, so each
                        // picked contact appears once even when no delegation matches it.
                        mView.renderSelectContact(toTransUsers(contacts, delegations));
                    }
                });
    }

    /**
     * Static and free of view state, so it can be called on its own. Worked case: contacts [A, B]
     * and delegations [{principal B, trustee C}] give [A with no trustee, B with trustee C and
     * that delegation's dates].
     */
    static List<WorkflowTransUser> toTransUsers(List<Contact> contacts, List<DelegationListEntity> delegations) {
        List<WorkflowTransUser> users = new ArrayList<>();
        for (Contact contact : contacts) {
            DelegationListEntity delegation = null;
            // A null delegation list leaves every contact without a trustee.
            if (delegations != null) {
                for (DelegationListEntity entity : delegations) {
                    // An entry matches only if it has a principal, the contact has an id, the ids
                    // are equal and a trustee is set. An entry without a trustee is passed over,
                    // so a later entry for the same principal can still match.
                    if (entity.getPrincipal() != null && contact.contactId != null
                            && contact.contactId.equals(entity.getPrincipal().getAccountId()) && entity.getTrustee() != null) {
                        delegation = entity;
                        // The first match wins; later delegations for the same principal are
                        // ignored.
                        break;
                    }
                }
            }
            // delegation != null is the last constructor argument, so it is true exactly when a
            // trustee is attached below.
            WorkflowTransUser user = new WorkflowTransUser(contact.fullName, contact.avatar, contact.contactId, delegation != null);
            if (delegation != null) {
                // The trustee goes into a new Contact with only id, name and avatar set; other
                // Contact fields keep their defaults.
                Contact trustee = new Contact();
                trustee.contactId = delegation.getTrustee().getAccountId();
                trustee.fullName = delegation.getTrustee().getFullName();
                trustee.avatar = delegation.getTrustee().getAvatar();
                user.trustee = trustee;
                // The dates are copied from the delegation as they are, null included.
                user.startDate = delegation.getStartDate();
                user.endDate = delegation.getEndDate();
                user.createDate = delegation.getCreateDate();
            }
            // Each contact is added whether or not a delegation matched, so the result has one
            // entry per contact, in input order.
            users.add(user);
        }
        return users;
    }
}
