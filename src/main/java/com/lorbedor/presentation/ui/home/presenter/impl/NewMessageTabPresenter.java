/*
 * Presenter for the message tab that links chat, company, current-user, invitation and passport
 * view data to an INewMessageTabView. The void methods each subscribe an Rx pipeline bound to the
 * presenter's destroy event and hand their result to a view callback, such as a dialog, a chat
 * screen or a message. The two certificate checks instead block with toBlocking and return a
 * boolean, combining local or network company data with passport certificate results.
 * getPersonalAuthUrl then opens the face certificate page in a web view for a user found to lack
 * certification.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.home.presenter.INewMessageTabPresenter;
import com.lorbedor.presentation.ui.home.view.INewMessageTabView;
import com.lorbedor.presentation.util.rx.RxUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 工作网（消息）fragment tab presenter
 */
public class NewMessageTabPresenter<T extends INewMessageTabView> extends BasePresenter<T> implements
        INewMessageTabPresenter {

    private final ChatViewData mChatViewData;
    private final CompanyViewData mCompanyViewData;
    private final CurUserViewData mCurUserViewData;
    private InvitationViewData mInvitationViewData;
    private final PassportViewData mPassportViewData;

    public NewMessageTabPresenter(ChatViewData chatViewData,
                                  CurUserViewData curUserViewData,
                                  CompanyViewData companyViewData,
                                  InvitationViewData invitationViewData,
                                  PassportViewData passportViewData) {
        mChatViewData = chatViewData;
        mCurUserViewData = curUserViewData;
        mCompanyViewData = companyViewData;
        mInvitationViewData = invitationViewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public void getCompanyList() {
        // The companies are passed to the add-contact dialog exactly as returned, including when
        // the list is empty.
        mCompanyViewData.getCompanies()
                .compose(this.<List<Company>>bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.showAddContactDialog(companies);
                    }
                });
    }

    @Override
    public void createChat(final List<Contact> contacts) {
        // Null or empty input sends no request and gives the view no callback.
        if (contacts == null || contacts.isEmpty()) return;

        // Contact ids are collected in the given order with duplicates kept.
        List<String> users = new ArrayList<>();
        for (Contact contact : contacts) {
            users.add(contact.contactId);
        }
        mChatViewData.createGroupForChat(users)
                .compose(RxUtil.<GroupDetail>applyAsySchedulers())
                .compose(this.<GroupDetail>bindToDestroyEvent())
                .compose(RxUtil.<GroupDetail>loadingView(mView))
                .subscribe(new SimpleSubscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail data) {
                        // The reload event is posted before the session is resolved, so the chat
                        // list refreshes even if opening the chat view fails later.
                        MDEventBus.getBus().post(new EventChatListReload());
                        // A session already stored locally for the group id is reused; otherwise a
                        // group Session is built from the GroupDetail, marked not posted and with
                        // its push flag taken from isPushNotice.
                        Session session = util().socketManager().getSessionFromLocal(data.groupId);
                        if (session == null) {
                            session = new Session();
                            session.id = data.groupId;
                            session.name = data.groupName;
                            session.type = Session.TYPE_GROUP;
                            session.avatar = data.avatar;
                            session.ispost = false;
                            session.ispush = data.isPushNotice;
                        }
                        mView.gotoChatView(session);
                    }
                });
    }

    @Override
    public void inviteColleague(String groupId, List<Contact> contacts) {
        // Null or empty input sends no invite and shows no message.
        if (contacts == null || contacts.isEmpty()) return;

        List<String> accountIds = new ArrayList<>();
        for (Contact contact : contacts) {
            accountIds.add(contact.contactId);
        }
        // Passes the group id, the fixed value 4 and the collected account ids; the success
        // message is shown only when the call emits.
        mInvitationViewData.inviteUserByAccountIds(groupId, 4, accountIds)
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

    @Override
    public void getHasProject() {
        mCompanyViewData.getCompanies()
                .flatMap(new Func1<List<Company>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<Company> companies) {
                        // The flag is true only for a non-null, non-empty list, so for example an
                        // empty company list opens the group-create dialog with false.
                        return Observable.just(companies != null && companies.size() > 0);
                    }
                })
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>applyAsySchedulers())
                .compose(RxUtil.<Boolean>error(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean hasProject) {
                        mView.showGroupCreateDialog(hasProject);
                    }
                });
    }

    @Override
    public void getAppSetting() {
        // Reads the settings stored locally for the current account id rather than fetching them
        // from the network.
        mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId())
                .compose(RxUtil.<AppSetting>common(mView))
                .compose(this.<AppSetting>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        mView.renderAppSetting(appSetting);
                    }
                });
    }

    /**
     * 检查是否需要人脸验证
     */
    @Override
    public boolean isPersonalNoAuth() {
        // True only when all three hold: the build requires certificate checks, every company
        // requires them, and the personal certificate is not verified; both lookups block the
        // calling thread until they finish.
        boolean isPersonalNoAuth = false;
        if (OemTypeEnumBiz.isNeedCheckCert()) {
            if (checkAllFreeCompanySync()) {
                boolean isPersonalAuth = getPersonalCertSync();
                if (!isPersonalAuth) {
                    isPersonalNoAuth = true;
                }
            }
        }
        return isPersonalNoAuth;
    }

    private boolean getPersonalCertSync() {
        boolean isAuth = false;
        // Only a certificate type of exactly 1 counts as verified, while null or any other number
        // counts as not verified; an empty stream yields false, and an error is rethrown to the
        // caller by the blocking call.
        isAuth = mPassportViewData.getCert(0, null)
                .subscribeOn(Schedulers.io())
                .compose(this.<Integer>bindToDestroyEvent())
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer type) {
                        return type != null && type == 1;
                    }
                }).observeOn(Schedulers.io()).toBlocking().firstOrDefault(false);
        return isAuth;
    }

    private boolean checkAllFreeCompanySync() {
        boolean isAuth = false;
        // Local companies are used when present; a null or empty local list falls back to a
        // network fetch, whose flag is true on private builds older than 5.5.0.
        isAuth = mCompanyViewData.getCompanies()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<Company>, Observable<List<Company>>>() {
                    @Override
                    public Observable<List<Company>> call(List<Company> companies) {
                        if (companies != null && !companies.isEmpty()) {
                            return Observable.just(companies);
                        }
                        return mCompanyViewData
                                .getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"));
                    }
                })
                .flatMap(new Func1<List<Company>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<Company> companies) {
                        // true：所有圈子都需要进行认证检查
                        boolean data = true;
                        // Starts from true and stops at the first company with a license version
                        // whose V2 value is non-zero and that is not free-needing-check; for
                        // companies A with version 0 and B with version 3 and isFreeNeedCheckCert
                        // false, B ends the loop and yields false, while an empty list keeps true.
                        if (companies != null && companies.size() > 0) {
                            for (Company company : companies) {
                                if (company.mLicenseVersion != null && company.mLicenseVersion.getVersionIdV2Int() != 0
                                        && !company.isFreeNeedCheckCert()) {
                                    // 存在不需要认证检查的圈子
                                    data = false;
                                    break;
                                }
                            }
                        }
                        return Observable.just(data);
                    }
                }).observeOn(Schedulers.io()).toBlocking().firstOrDefault(true);
        return isAuth;
    }

    @Override
    public boolean isProjectNoAuth(final String companyId) {
        boolean isProjectNoAuth = false;

        if (OemTypeEnumBiz.isNeedCheckCert()) {
            // Reads the company from local storage only; if that lookup emits nothing, the default
            // true makes the project count as not authenticated.
            isProjectNoAuth = mCompanyViewData
                    .getLocalCompanyById(companyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Company, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Company company) {
                            // 免费版且不属于免费不需要认证圈子
                            if (company.isFreeNeedCheckCert()) {
                                // Unlike the personal check, only a null or 0 certificate type
                                // counts as missing here, so a type of 2 means authenticated for a
                                // project but not verified in getPersonalCertSync.
                                return mPassportViewData.getCert(1, companyId)
                                        .map(new Func1<Integer, Boolean>() {
                                            @Override
                                            public Boolean call(Integer integer) {
                                                return integer == null || integer == 0;
                                            }
                                        });
                            }
                            // Companies that do not need the check are always treated as
                            // authenticated.
                            return Observable.just(false);
                        }
                    }).toBlocking().firstOrDefault(true);
        }
        return isProjectNoAuth;
    }

    @Override
    public void getPersonalAuthUrl() {
        // The URL opens in a web view with its option menu hidden; an empty URL or an error does
        // nothing beyond what RxUtil.common does with the view.
        mPassportViewData.getFaceCertUrl()
                .compose(RxUtil.<String>common(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String o) {
                        if (!TextUtils.isEmpty(o)) {
                            Bundler.webViewActivity(o, null, null)
                                    .mHideOption(true)
                                    .start(mView.context());
                        }
                    }
                });
    }

}
