/*
 * Drives the home screen by turning the view's requests into RxJava calls on the chat, company and
 * invitation data sources, then reporting results back through mView. Creating a chat builds a
 * group from the selected contacts, posts a chat-list reload event and opens the new conversation.
 * Inviting sends the selected contact ids to a network. Company data is either shown in an
 * add-contact dialog, or refreshed, rendered and cached in preferences as JSON.
 */
package com.lorbedor.presentation.ui.home.presenter;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.home.view.IHomeView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomePresenter<T extends IHomeView> extends BasePresenter<T> implements IHomePresenter {

    private final ChatViewData mChatViewData;
    private final CurUserViewData mCurUserViewData;
    private final CompanyViewData mCompanyViewData;

    private InvitationViewData mInvitationViewData;

    public HomePresenter(ChatViewData chatViewData, CurUserViewData curUserViewData, CompanyViewData companyViewData, InvitationViewData invitationViewData) {
        mChatViewData = chatViewData;
        mCurUserViewData = curUserViewData;
        mCompanyViewData = companyViewData;
        mInvitationViewData = invitationViewData;
    }

    @Override
    public void initData() {
        mView.renderNavigationView();
    }

    @Override
    public void logout() {
        util().globalManager().logout(null);
    }

    @Override
    public void createChat(List<Contact> list) {
        // A null or empty selection does nothing: no request is made and the view receives no
        // result.
        if (list != null && !list.isEmpty()) {
            List<String> membersId = new ArrayList<>();
            for (Contact contact : list) {
                membersId.add(contact.contactId);
            }
            // The request is composed with applyAsySchedulers, bindToDestroyEvent and
            // RxUtil.loadingView(mView) in that order before subscribing.
            mChatViewData.createGroupForChat(membersId)
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.loadingView(mView))
                    .subscribe(new SimpleSubscriber<GroupDetail>() {
                        @Override
                        public void onNext(GroupDetail groupDetail) {
                            // The EventChatListReload is posted on the shared bus before the chat
                            // opens, so its subscribers hear of the new group first.
                            MDEventBus.getBus().post(new EventChatListReload());
                            Session session = new Session();
                            session.id = groupDetail.groupId;
                            session.name = groupDetail.groupName;
                            session.type = Session.TYPE_GROUP;
                            session.avatar = groupDetail.avatar;
                            // The Session mirrors the returned group: a new group starts with
                            // ispost false, while ispush copies the group's push-notice setting.
                            session.ispost = false;
                            session.ispush = groupDetail.isPushNotice;
                            mView.gotoChatView(session);
                        }
                    });
        }
    }

    @Override
    public Observable<List<Session>> getChatList() {
        return mChatViewData.getChatListFromLocal();
    }

    @Override
    public void getCompanyList() {
        // Here bindToDestroyEvent is applied before the scheduler transform, the reverse of
        // createChat. The dialog is shown only from onNext.
        mCompanyViewData.getCompanies().
                compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> list) {
                        mView.showAddContactDialog(list);
                    }
                });
    }

    @Override
    public void inviteColleague(final String networkId, List<Contact> selectedContactList) {
        // Uses the same guard as createChat: a null or empty selection sends no invitation.
        if (selectedContactList != null && !selectedContactList.isEmpty()) {
            List<String> selectedContactIds = new ArrayList<>();
            for (Contact contact : selectedContactList) {
                selectedContactIds.add(contact.contactId);
            }

            // The 4 is passed unchanged to inviteUserByAccountIds. The chain is composed with
            // RxUtil.error(mView), and only onNext shows the invite_colleague_success message.
            mInvitationViewData.inviteUserByAccountIds(networkId, 4, selectedContactIds).
                    compose(bindToDestroyEvent())
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.error(mView))
                    .subscribe(new SimpleSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            mView.showMsg(getString(R.string.invite_colleague_success));
                        }
                    });
        }
    }

    @Override
    public void putCompanyToPreference() {
        // VMUtil.toVMList converts the refreshed companies to CompanyVM objects before they reach
        // onNext.
        mCompanyViewData.refreshCompanies().
                compose(bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .compose(VMUtil.toVMList(CompanyVM.class))
                .subscribe(new SimpleSubscriber<List<CompanyVM>>() {
                    @Override
                    public void onNext(List<CompanyVM> companyVMList) {
                        mView.renderCompany(companyVMList);
                        // The whole CompanyVM list is serialized with Gson under
                        // company_without_my_friends; an empty list is stored as the JSON text [].
                        Gson gson = new Gson();
                        String networkListStr = gson.toJson(companyVMList);
                        util().preferenceManager().uPut("company_without_my_friends", networkListStr);
                        // This method only ever sets onboard_hr_created to true, and only when at
                        // least one company came back; an empty result leaves the stored flag
                        // untouched.
                        if( companyVMList.size() > 0 ) {
                            util().preferenceManager().uPut("onboard_hr_created", true);
                        }
                    }
                });
    }
}
