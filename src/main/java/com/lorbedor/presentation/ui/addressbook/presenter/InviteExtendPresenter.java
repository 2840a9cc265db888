/*
 * Drives the invite page for one source, whose type, id and name are set through the three setters
 * and read by every request. Links and QR codes both come from InvitationViewData.getInviteLink
 * and are shared with a title built from the current user and the source name. Direct invitations,
 * whether one phone number, one address or the list delivered by InviteExtendExtraEvent, all go
 * through the private invite method. The certification check runs synchronously on the caller's
 * thread, blocking on a local organisation lookup for organisation invitations.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.InviteExtendExtraEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteExtendPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteExtendView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Invites people to a source (inviteType: 0 friend, 1 group, 4 organisation ...): by a link
 * (WeChat, QQ or plain), the QR code of a link, a phone number or an e-mail address, or the
 * numbers and addresses gathered on the "invite others" page. Inviting to an organisation needs
 * a paid organisation or a personal certification; other invitations need the personal one when
 * all organisations of the user are free.
 */
public class InviteExtendPresenter<T extends IInviteExtendView> extends BasePresenter<T> implements IInviteExtendPresenter {

    private static final int LINK_WECHAT = 1;
    private static final int LINK_QQ = 2;

    private final InvitationViewData mInvitationViewData;
    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;

    private int mInviteType;
    private String mSourceId;
    private String mSourceName;

    public InviteExtendPresenter(InvitationViewData invitationViewData, CompanyViewData companyViewData, PassportViewData passportViewData) {
        mInvitationViewData = invitationViewData;
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public void create() {
        super.create();
        // Registration starts after super.create and ends in destroy, which bounds the window in
        // which onInviteExtendExtraEvent is called; a create with no matching destroy leaves the
        // presenter registered on the bus.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void setInviteType(int type) {
        mInviteType = type;
    }

    @Override
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    @Override
    public void setSourceName(String name) {
        mSourceName = name;
    }

    /**
     * Friend invitations are the user's own: they invite to the user's account.
     */
    private String sourceId() {
        return !TextUtils.isEmpty(mSourceId) ? mSourceId : getCurUserAccountId();
    }

    private String shareTitle() {
        CurUser curUser = getCurUser();
        // Friend invitations, or a source with no name, use the one-argument title; for example,
        // type 1 with mSourceName "Team" gives the two-argument title with the full name first and
        // "Team" second. A null fullName becomes an empty string, and getCurUser() must not return
        // null.
        if (mInviteType == 0 || TextUtils.isEmpty(mSourceName)) {
            return getString(R.string.invite_share_title_friend, curUser.fullName != null ? curUser.fullName : "");
        }
        return getString(R.string.invite_share_title_source, curUser.fullName != null ? curUser.fullName : "", mSourceName);
    }

    @Override
    public void getQrCode() {
        mInvitationViewData.getInviteLink(sourceId(), mInviteType)
                .compose(this.<InvitationEntity>bindToDestroyEvent())
                .compose(RxUtil.<InvitationEntity>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<InvitationEntity>() {
                    @Override
                    public void onNext(InvitationEntity entity) {
                        // The title and avatar are read when the link arrives, so they reflect the
                        // source name and the user at that moment.
                        mView.showMyQrCode(entity.link, shareTitle(), getCurUser().avatar);
                    }
                });
    }

    @Override
    public void getInviteLink(final int num) {
        mInvitationViewData.getInviteLink(sourceId(), mInviteType)
                .compose(this.<InvitationEntity>bindToDestroyEvent())
                .compose(RxUtil.<InvitationEntity>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<InvitationEntity>() {
                    @Override
                    public void onNext(InvitationEntity entity) {
                        // num picks the channel: 1 goes to WeChat, 2 to QQ, and any other value,
                        // such as 0 or 3, to the plain link; all three get the same title and
                        // description.
                        String description = getString(R.string.invite_share_description);
                        if (num == LINK_WECHAT) {
                            mView.showWechatInvite(entity.link, shareTitle(), description);
                        } else if (num == LINK_QQ) {
                            mView.showQQInvite(entity.link, shareTitle(), description);
                        } else {
                            mView.showInviteLink(entity.link, shareTitle(), description);
                        }
                    }
                });
    }

    @Override
    public void checkAllFreeCompany() {
        // fromCallable defers the check until subscription. subscribeOn(Schedulers.io()) sits
        // nearest the source, and in RxJava the subscribeOn nearest the source decides the thread,
        // so the callable runs on io whatever applyAsySchedulers adds.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CertGate.allFreeCompanies(mCompanyViewData, mView.context());
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean allFree) {
                        mView.renderAllFreeCompany(allFree);
                    }
                });
    }

    @Override
    public void inviteByEmail(String address) {
        // One account per call, passed untrimmed and unchecked; inviteByPhone works the same way
        // for a phone number.
        invite(Collections.singletonList(address));
    }

    @Override
    public void inviteByPhone(String phone) {
        invite(Collections.singletonList(phone));
    }

    private void invite(List<String> accounts) {
        // Empty input returns with no request; on success only the invite_ok message is shown, and
        // the Boolean value is not read.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        mInvitationViewData.inviteUserByAccounts(sourceId(), mInviteType, accounts)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        mView.showMsg(R.string.invite_ok);
                    }
                });
    }

    @Override
    public String getAccountId() {
        return getCurUserAccountId();
    }

    @Override
    public void getPersonalAuthUrl() {
        mPassportViewData.getFaceCertUrl()
                .compose(this.<String>bindToDestroyEvent())
                .compose(RxUtil.<String>common(mView))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        // openCertPage gets the view's context and the URL as emitted; the request
                        // uses common(mView), without the dialog that the invitation requests use.
                        CertGate.openCertPage(mView.context(), url);
                    }
                });
    }

    /**
     * Organisation invitations (type 4) are blocked when that organisation is a free one and the
     * user has no personal certification; the others follow the personal rule.
     */
    @Override
    public boolean checkPersonalOrProjectNoAuth() {
        // When isNeedCheckCert is false nothing is blocked and no lookup runs.
        if (!OemTypeEnumBiz.isNeedCheckCert()) {
            return false;
        }
        if (mInviteType == 4) {
            // toBlocking makes the caller wait for the lookup that runs on io; a lookup error and
            // an empty result both give a null company. The id is mSourceId as set, without the
            // fallback that sourceId() applies.
            Company company = mCompanyViewData.getLocalCompanyById(mSourceId)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Func1<Throwable, Company>() {
                        @Override
                        public Company call(Throwable throwable) {
                            return null;
                        }
                    })
                    .toBlocking()
                    .firstOrDefault(null);
            return !CertGate.isPaid(company) && !CertGate.hasPersonalCert(mPassportViewData);
        }
        // Every type other than 4 goes to isPersonalNoAuth, which also receives the view's
        // context.
        return CertGate.isPersonalNoAuth(mCompanyViewData, mPassportViewData, mView.context());
    }

    @Subscribe
    @Override
    public void onInviteExtendExtraEvent(InviteExtendExtraEvent event) {
        // The whole list goes in one request under the current type and source, the same path that
        // a single phone number or address takes.
        invite(event.mAccounts);
    }
}
