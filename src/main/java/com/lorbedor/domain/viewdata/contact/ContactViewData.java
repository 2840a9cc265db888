package com.lorbedor.domain.viewdata.contact;

import android.text.TextUtils;

import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactStamp;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.model.net.user.AccountCertInfo;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.data.repository.contact.IContactRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Contacts for the screens: friends (read from the server and stored locally), colleagues found in
 * the local address book, the users a worksheet member field offers, joining requests and the
 * personal status of users.
 */
public class ContactViewData {

    /**
     * Page size of the friend list (IContactRepository.getMyContacts(String)).
     */
    private static final int FRIEND_PAGE_SIZE = 20;

    /**
     * Page size of the colleague list (IContactRepository.getProjectContactsWithPage).
     */
    private static final int COLLEAGUE_PAGE_SIZE = 1000;

    private final IContactDataSource mContactDataSource;
    private final ICompanyDataSource mCompanyDataSource;
    private final IContactRepository mContactRepository;
    private final IChatDataSource mChatDataSource;

    @Inject
    public ContactViewData(IContactDataSource contactDataSource, ICompanyDataSource companyDataSource,
                           IContactRepository contactRepository, IChatDataSource chatDataSource) {
        mContactDataSource = contactDataSource;
        mCompanyDataSource = companyDataSource;
        mContactRepository = contactRepository;
        mChatDataSource = chatDataSource;
    }

    /**
     * Reads every friend from the server, stores them locally (organisation "project_mine") and
     * emits them.
     */
    public Observable<List<Contact>> refreshMyFriend() {
        return loadMyFriends(null, new ArrayList<Contact>()).map(new Func1<ContactStamp, List<Contact>>() {
            @Override
            public List<Contact> call(ContactStamp stamp) {
                mContactDataSource.updateCompanyMyFriend(stamp);
                return stamp.contacts;
            }
        });
    }

    private Observable<ContactStamp> loadMyFriends(String lastId, final List<Contact> collected) {
        return mContactRepository.getMyContacts(lastId).flatMap(new Func1<ContactStamp, Observable<ContactStamp>>() {
            @Override
            public Observable<ContactStamp> call(ContactStamp stamp) {
                List<Contact> page = stamp.contacts != null ? stamp.contacts : new ArrayList<Contact>();
                collected.addAll(page);
                if (page.size() < FRIEND_PAGE_SIZE) {
                    stamp.contacts = collected;
                    return Observable.just(stamp);
                }
                return loadMyFriends(page.get(page.size() - 1).contactId, collected);
            }
        });
    }

    /**
     * The contacts most often mentioned, matching searchKey (from the server).
     */
    public Observable<List<Contact>> refreshCommonContacts(String searchKey) {
        return mContactRepository.getCommonContacts(searchKey);
    }

    /**
     * Searches the local address book: every contact for an empty companyId, else the contacts
     * of that organisation ("project_mine": the friends).
     */
    public Observable<List<Contact>> searchContact(String keywords, String companyId) {
        if (TextUtils.isEmpty(companyId)) {
            return mContactDataSource.searchContactByKeyword(keywords);
        }
        return mContactDataSource.searchContact(keywords, companyId);
    }

    public Observable<List<Contact>> getSubordinate(String companyId) {
        return mContactRepository.getSubordinates(companyId);
    }

    public Observable<List<GetApprovalUser>> getApprovalUsers(String projectId, int pageIndex, int pageSize) {
        return mContactRepository.getApprovalUsers(projectId, pageIndex, pageSize);
    }

    /**
     * Lets a user who asked to join the company in (administrator).
     */
    public Observable<Void> agreeUserJoin(String accountId, String projectId) {
        return mContactRepository.agreeUserJoin(accountId, projectId, null, null, null, null, null);
    }

    /**
     * Refuses a user's request to join the company (administrator).
     */
    public Observable<Boolean> refuseUserJoin(String accountId, String projectId) {
        return mContactRepository.refuseUserJoin(accountId, projectId);
    }

    public Observable<AccountCertInfo> checkAccountSecured(String accountId) {
        return mContactRepository.checkAccountSecured(accountId);
    }

    /**
     * The users a member field (controlId) of the worksheet offers, for servers without appointed
     * ranges (older than 3.9.0).
     */
    public Observable<List<Contact>> getUserByAppWorkSheet(String worksheetId, int pageIndex, int pageSize, String keywords,
                                                           String controlId, String projectId) {
        return mContactRepository.getUserByAppWorkSheet(projectId, pageIndex, pageSize, worksheetId, controlId, keywords,
                null, null, null);
    }

    /**
     * The users a member field offers, narrowed to the appointed accounts, departments and
     * organisation roles (null: no narrowing).
     */
    public Observable<List<Contact>> newGetUserByAppWorkSheet(String worksheetId, int pageIndex, int pageSize, String keywords,
                                                              String controlId, String projectId, List<String> accountIds,
                                                              List<String> departmentIds, List<String> organizeIds) {
        return mContactRepository.getUserByAppWorkSheetPost(projectId, pageIndex, pageSize, worksheetId, controlId, keywords,
                accountIds, departmentIds, organizeIds);
    }

    /**
     * The statuses of the given users. Servers older than 7.0.0 (lowVersion) have no personal
     * status: an empty list.
     */
    public Observable<List<AccountStatusInfo>> getPersonalStatusByIds(List<String> accountIds, boolean lowVersion) {
        if (lowVersion || accountIds == null || accountIds.isEmpty()) {
            return Observable.just((List<AccountStatusInfo>) new ArrayList<AccountStatusInfo>());
        }
        return mContactRepository.getPersonalStatusByIds(accountIds);
    }

    public Observable<MyPersonalStatusData> getMyPersonalStatus() {
        return mContactRepository.getMyPersonalStatus();
    }

    public Observable<Boolean> setPersonalStatus(AccountStatusInfo statusInfo) {
        return mContactRepository.setPersonalStatus(statusInfo);
    }

    public Observable<Boolean> cancelPersonalStatus(String statusId) {
        return mContactRepository.cancelPersonalStatus(statusId);
    }

    /**
     * A user's card: profile, common organisations (projects) and the friend status seen from the
     * signed-in user.
     */
    public Observable<ContactCard> getContactCard(String accountId) {
        return mContactRepository.getContactCard(accountId, null);
    }

    /**
     * Asks accountId to become a friend, with a message.
     */
    public Observable<AddFriendResult> addFriend(String accountId, String remark) {
        return mContactRepository.addContact(accountId, remark);
    }

    /**
     * Accepts accountId's friend request.
     */
    public Observable<Boolean> agreeFriend(String accountId) {
        return mContactRepository.updateFriendStatus(accountId, Contact.FriendStatus.NORMAL);
    }

    /**
     * Refuses accountId's friend request.
     */
    public Observable<Boolean> refuseFriend(final String accountId) {
        return mContactRepository.updateFriendStatus(accountId, Contact.FriendStatus.REFUSED);
    }

    /**
     * Ends the friendship, also in the locally stored friends.
     */
    public Observable<Void> removeFriend(final String accountId) {
        return mContactRepository.removeContact(accountId).doOnNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mContactDataSource.deleteMyFriend(accountId);
            }
        });
    }

    /**
     * The friend requests the user received.
     */
    public Observable<List<Contact>> getNewContacts() {
        return mContactRepository.getNewContacts();
    }

    /**
     * Users recommended as friends (from the uploaded phone book).
     */
    public Observable<List<Contact>> getAddressRecommends() {
        return mContactRepository.getAddressRecommends();
    }

    public Observable<Void> ignoreCommend(String accountId) {
        return mContactRepository.ignoreCommend(accountId);
    }

    /**
     * The account with this e-mail address or mobile phone.
     */
    public Observable<Contact> getContactByIdentifier(String identifier) {
        return mContactRepository.getContactByIdentifier(identifier);
    }

    /**
     * The friends stored locally (refreshMyFriend stores them).
     */
    public Observable<List<Contact>> getMyFriendsLocal() {
        return mContactDataSource.getMyFriend();
    }

    /**
     * The colleagues of an organisation from the local address book; when it holds none yet, they
     * are read from the server page by page, stored and emitted.
     */
    public Observable<List<Contact>> getCompanyColleagues(final String companyId) {
        return mContactDataSource.getProjectContacts(companyId)
                .flatMap(new Func1<List<Contact>, Observable<List<Contact>>>() {
                    @Override
                    public Observable<List<Contact>> call(List<Contact> contacts) {
                        if (contacts != null && !contacts.isEmpty()) {
                            return Observable.just(contacts);
                        }
                        return refreshCompanyColleagues(companyId);
                    }
                });
    }

    /**
     * Reads the colleagues of an organisation from the server, stores them and emits them.
     */
    public Observable<List<Contact>> refreshCompanyColleagues(final String companyId) {
        return loadCompanyColleagues(companyId, 1, new ArrayList<Contact>())
                .flatMap(new Func1<ContactStamp, Observable<List<Contact>>>() {
                    @Override
                    public Observable<List<Contact>> call(final ContactStamp stamp) {
                        return mContactDataSource.updateCompanyContact(companyId, stamp)
                                .map(new Func1<Boolean, List<Contact>>() {
                                    @Override
                                    public List<Contact> call(Boolean saved) {
                                        return stamp.contacts;
                                    }
                                });
                    }
                });
    }

    private Observable<ContactStamp> loadCompanyColleagues(final String companyId, final int page, final List<Contact> collected) {
        return mContactRepository.getProjectContactsWithPage(companyId, null, page)
                .flatMap(new Func1<ContactStamp, Observable<ContactStamp>>() {
                    @Override
                    public Observable<ContactStamp> call(ContactStamp stamp) {
                        List<Contact> contacts = stamp.contacts != null ? stamp.contacts : new ArrayList<Contact>();
                        collected.addAll(contacts);
                        if (contacts.size() < COLLEAGUE_PAGE_SIZE) {
                            stamp.contacts = collected;
                            return Observable.just(stamp);
                        }
                        return loadCompanyColleagues(companyId, page + 1, collected);
                    }
                });
    }

    /**
     * Collaborators of the organisation who are not its members, one page.
     */
    public Observable<List<Contact>> getOtherCollaborators(String companyId, String lastAccountId, int pageIndex, int pageSize) {
        return mContactRepository.getOtherCollaborators(companyId, lastAccountId, pageIndex, pageSize);
    }

    /**
     * Uploads phone numbers of the phone book so their owners can be recommended.
     */
    public Observable<Boolean> uploadMobiles(List<String> mobiles) {
        return mContactRepository.uploadMobiles(mobiles);
    }

    /**
     * A contact of the local address book (null when it is not stored).
     */
    public Observable<Contact> getLocalContact(String contactId) {
        return mContactDataSource.getContact(contactId);
    }

    /**
     * Every contact of the local address book: the friends and the colleagues of every
     * organisation (each person once).
     */
    public Observable<List<Contact>> getAllLocalContacts() {
        return mContactDataSource.getAllContacts();
    }
}
