/*
 * Drives a user's card page. refreshContactDetail loads the card and, on private deployments, the
 * app settings as well. The other methods start a chat, fetch the account's status, and agree to,
 * refuse or remove a friend. Certification checks go to CertGate with the company and passport
 * sources held here. A successful agree or refuse posts an UpdateMyContactEvent on the event bus,
 * and every stream is bound to the destroy event and renders into mView.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.UpdateMyContactEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IContactDetailView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import in.workarounds.bundler.Bundler;

import java.util.Collections;
import java.util.List;

/**
 * A user's card: loads it, and runs the friend actions on it (agree / refuse a request, end the
 * friendship) and the chat.
 */
public class ContactDetailPresenter<T extends IContactDetailView> extends BasePresenter<T> implements IContactDetailPresenter {

    private final ContactViewData mContactViewData;
    private final CompanyViewData mCompanyViewData;
    private final PassportViewData mPassportViewData;

    public ContactDetailPresenter(ContactViewData contactViewData, CompanyViewData companyViewData, PassportViewData passportViewData) {
        mContactViewData = contactViewData;
        mCompanyViewData = companyViewData;
        mPassportViewData = passportViewData;
    }

    /**
     * fromPage: the app the card was opened from (portal users); an account's card is the same
     * from everywhere.
     */
    @Override
    public void refreshContactDetail(String accountId, String fromPage) {
        // The settings request only follows a card that arrived in onNext, so a failed card load
        // skips it too.
        mContactViewData.getContactCard(accountId)
                .compose(this.<ContactCard>bindToDestroyEvent())
                .compose(RxUtil.<ContactCard>common(mView))
                .subscribe(new SimpleSubscriber<ContactCard>() {
                    @Override
                    public void onNext(ContactCard contactCard) {
                        mView.updateInfo(contactCard);
                        // Private deployments may switch posts off: the trends button follows.
                        if (OemTypeEnumBiz.isPrivate()) {
                            // This is the same public getAppSetting the view can call. It starts a
                            // second request whose result goes to renderAppSetting.
                            getAppSetting();
                        }
                    }
                });
    }

    @Override
    public void enterChatActivity(Activity activity, String accountId, ContactCard contactCard) {
        // A fresh Session is built on each call. The id and type are always set, but name and
        // avatar only when a card is given, so a null card opens the chat without those two
        // fields.
        Session session = new Session();
        session.id = accountId;
        session.type = Session.TYPE_USER;
        if (contactCard != null) {
            session.name = contactCard.fullName;
            session.avatar = contactCard.avatar;
        }
        Bundler.chatActivity(session).start(activity);
    }

    @Override
    public boolean isMySelf(String accountId) {
        // Null or empty ids return false before the comparison, so accountId.equals never runs on
        // null.
        return !TextUtils.isEmpty(accountId) && accountId.equals(getCurUserAccountId());
    }

    @Override
    public void getPersonalAuthUrl() {
        // CertGate.openCertPage ignores an empty URL, so an empty answer opens no page.
        mPassportViewData.getFaceCertUrl()
                .compose(this.<String>bindToDestroyEvent())
                .compose(RxUtil.<String>common(mView))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        CertGate.openCertPage(mView.context(), url);
                    }
                });
    }

    @Override
    public boolean isPersonalNoAuth() {
        // CertGate's checks block the calling thread until the company list and the certification
        // result arrive. A call on the main thread is held for those requests.
        return CertGate.isPersonalNoAuth(mCompanyViewData, mPassportViewData, mView.context());
    }

    @Override
    public void getAppSetting() {
        // Composed with applyAsySchedulers. The setting reaches renderAppSetting exactly as
        // emitted.
        mCompanyViewData.getAppSetting()
                .compose(this.<AppSetting>bindToDestroyEvent())
                .compose(RxUtil.<AppSetting>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        mView.renderAppSetting(appSetting);
                    }
                });
    }

    @Override
    public void getAccountStatus(String accountId) {
        // Sends the one id as a singleton list. The second argument is the flag from
        // OemTypeEnumBiz.isPrivateAndVersionLowVersion with "7.0.0", and getPersonalStatusByIds
        // receives it unchanged.
        mContactViewData.getPersonalStatusByIds(Collections.singletonList(accountId),
                        OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0"))
                .compose(this.<List<AccountStatusInfo>>bindToDestroyEvent())
                .compose(RxUtil.<List<AccountStatusInfo>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<AccountStatusInfo>>() {
                    @Override
                    public void onNext(List<AccountStatusInfo> statusInfos) {
                        // No status set: the view shows none.
                        mView.renderAccountStatus(statusInfos == null || statusInfos.isEmpty() ? null : statusInfos.get(0));
                    }
                });
    }

    @Override
    public void agreeApply(String accountId) {
        // Errors reach the overridden onError, which reports agreeApplyFailed just as a false
        // result does.
        mContactViewData.agreeFriend(accountId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonNoShowError(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Boolean.TRUE.equals treats null like false, so only an explicit true
                        // counts as success.
                        if (Boolean.TRUE.equals(success)) {
                            mView.agreeApplySuccess();
                            // The event is posted only after a confirmed agree, never on failure.
                            updateNewFriendCount();
                        } else {
                            mView.agreeApplyFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.agreeApplyFailed();
                    }
                });
    }

    @Override
    public void refuseApply(String accountId) {
        // Same flow as agreeApply, but with refuseFriend. A true result leads to
        // refuseApplySuccess plus an UpdateMyContactEvent. False, null or an error leads to
        // refuseApplyFailed.
        mContactViewData.refuseFriend(accountId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonNoShowError(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            mView.refuseApplySuccess();
                            updateNewFriendCount();
                        } else {
                            mView.refuseApplyFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refuseApplyFailed();
                    }
                });
    }

    @Override
    public void deleteFriend(String accountId) {
        // removeFriend emits Void, so any onNext counts as success, and an error never reaches
        // deleteFriendSuccess. No UpdateMyContactEvent is posted for a removal.
        mContactViewData.removeFriend(accountId)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mView.deleteFriendSuccess();
                    }
                });
    }

    /**
     * The requests changed: the lists showing friends and requests reload.
     */
    @Override
    public void updateNewFriendCount() {
        // Posts a new event that carries no payload, so each subscriber decides for itself what to
        // reload.
        MDEventBus.getBus().post(new UpdateMyContactEvent());
    }
}
