/*
 * Drives the address book screen. Each refresh variant builds RxJava streams from the contact,
 * company, group and passport view-data objects and binds them to the presenter's destroy event.
 * The result goes to the view through updatePage, whose three slots carry companies, contacts and
 * groups, with null where a variant has nothing to supply. getCommonContact keeps a JSON copy of
 * the last common-contact list in preferences as a fallback and attaches account status to each
 * contact. getUserByAppWorkSheet pages worksheet users 20 at a time through mPageIndex, which is
 * shared between successive calls. isPersonalNoAuth blocks the calling thread on two lookups.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IAddressBookView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.event.EventNotifyHomeRefreshAddressBook;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * 通讯录主窗口Presenter
 */
public class AddressBookPresenter<T extends IAddressBookView> extends BasePresenter<T> implements IAddressBookPresenter {

    private CompanyViewData mCompanyViewData;
    private ContactViewData mContactViewData;
    private GroupViewData mGroupViewData;
    private final ICompanyDataSource mCompanyDataSource;
    private final PassportViewData mPassportViewData;

    private WorksheetTemplateControl mWorkSheetControl;
    /**
     * Current worksheet-user page, counting from 1: reset to 1 for a fresh load, raised by one for
     * each append and lowered again if that append fails.
     */
    private int mPageIndex;
    private static final String TAG = "AddressBookPresenter";

    public AddressBookPresenter(CompanyViewData companyViewData,
                                ContactViewData contactViewData,
                                GroupViewData groupViewData,
                                ICompanyDataSource companyDataSource,
                                PassportViewData passportViewData) {
        mCompanyViewData = companyViewData;
        mContactViewData = contactViewData;
        mGroupViewData = groupViewData;
        mCompanyDataSource = companyDataSource;
        mPassportViewData = passportViewData;
    }

    /**
     * Refreshes common contacts for searchKey and falls back to the cached list on failure, then
     * fills in each contact's account status.
     */
    @Override
    public Observable<List<Contact>> getCommonContact(String searchKey){
       return mContactViewData.refreshCommonContacts(searchKey)
                .doOnNext(new Action1<List<Contact>>() {
                    @Override
                    public void call(List<Contact> contactList) {
                        //缓存最新的常用联系人
                        util().preferenceManager().uPutJson("common_contact_cache", new Gson().toJson(contactList));
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<Contact>>>() {
                    // On a refresh failure the error is shown, yet the stream continues with the
                    // list cached by the last successful refresh instead of terminating.
                    @Override
                    public Observable<? extends List<Contact>> call(Throwable throwable) {
                        mView.showError(throwable);
                        return Observable.just(util().preferenceManager().uGetJsonList("common_contact_cache", Contact.class));
                    }
                })
                .flatMap(new Func1<List<Contact>, Observable<? extends List<Contact>>>() {

                    @Override
                    public Observable<? extends List<Contact>> call(List<Contact> contactList) {
                        Observable<List<AccountStatusInfo>> temporaryUserObservable;
                        List<String> accountIds = new ArrayList<>();
                        // Collects each distinct, non-empty contactId except the literal "all";
                        // for ids [a, a, all, ""] only [a] goes to the status lookup.
                        for (Contact contact : contactList) {
                            if (!TextUtils.isEmpty(contact.contactId) && !"all".equals(contact.contactId) && !accountIds.contains(contact.contactId)) {
                                accountIds.add(contact.contactId);
                            }
                        }
                        // Status lookup failures are turned into an empty list, so the contacts
                        // are still emitted, just without status.
                        temporaryUserObservable = mContactViewData.getPersonalStatusByIds(accountIds, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0"))
                                .compose(RxUtil.<List<AccountStatusInfo>>commonNoShowError(mView))
                                .compose(RxUtil.<List<AccountStatusInfo>>applyAsySchedulers())
                                .onErrorReturn(new Func1<Throwable, List<AccountStatusInfo>>() {
                                    @Override
                                    public List<AccountStatusInfo> call(Throwable throwable) {
                                        return new ArrayList<>();
                                    }
                                });
                        // Observable.just emits once, so the zip yields a single merged list as
                        // soon as the status lookup emits.
                        return Observable.zip(Observable.just(contactList), temporaryUserObservable, new Func2<List<Contact>, List<AccountStatusInfo>, List<Contact>>() {
                            @Override
                            public List<Contact> call(List<Contact> contacts, List<AccountStatusInfo> accountStatusInfos) {
                                // Indexes statuses by account id; entries without an id are
                                // dropped and a repeated id keeps the last entry.
                                Map<String, AccountStatusInfo> accountStatusInfoMap = new HashMap<>();
                                for (AccountStatusInfo accountStatusInfo : accountStatusInfos) {
                                    if (!TextUtils.isEmpty(accountStatusInfo.getAccount_id())) {
                                        accountStatusInfoMap.put(accountStatusInfo.getAccount_id(), accountStatusInfo);
                                    }

                                }
                                for (Contact contact : contacts) {
                                    // Every contact's statusInfo is overwritten, so a contact with
                                    // no matching status ends up with null.
                                    contact.statusInfo = accountStatusInfoMap.get(contact.contactId);
                                }

                                return contacts;
                            }
                        });
                    }
                });
    }

    @Override
    public void setWorkSheetControl(WorksheetTemplateControl control) {
        mWorkSheetControl = control;
    }

    /**
     * True only when certification checks apply, every company is free, and the user holds no
     * personal certification; && short-circuits, so the two blocking lookups run only as far as
     * needed.
     */
    @Override
    public boolean isPersonalNoAuth() {
        return OemTypeEnumBiz.isNeedCheckCert() && checkAllFreeCompanySync() && !getPersonalCertSync();
    }

    /**
     *
     * @return true: 用户已经拥有个人认证权限  false: 用户未有个人认证权限
     */
    private boolean getPersonalCertSync() {
        // Blocks until the first cert value arrives: 1 means certified, while null or any other
        // value means not. A stream that ends without a value also yields false.
        return mPassportViewData
                .getCert(0, null).subscribeOn(Schedulers.io())
                .compose(bindToDestroyEvent())
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return integer != null && integer == 1;
                    }
                })
                .observeOn(Schedulers.io())
                .toBlocking()
                .firstOrDefault(false);
    }

    /**
     * 检查是否所有组织均为免费组织，只要有1家不是就返回false
     */
    private boolean checkAllFreeCompanySync() {

        // Blocks the caller; uses cached companies and goes to the network only when the cache is
        // null or empty.
        return mCompanyViewData.getCompanies()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<Company>, Observable<List<Company>>>() {
            @Override
            public Observable<List<Company>> call(List<Company> companies) {
                if (null != companies && !companies.isEmpty()) {
                    return Observable.just(companies);
                }
                return mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz
                        .isPrivateAndVersionLowVersion(mView.context(), "5.5.0"));
            }
        }).flatMap(new Func1<List<Company>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<Company> companyList) {
                // A company counts as paid when it has a license version with a non-zero version
                // id and isFreeNeedCheckCert is false. The first such company yields false, and a
                // null or empty list yields true.
                if (null != companyList && companyList.size() > 0) {
                    for (Company company : companyList) {
                        if (null != company.mLicenseVersion && 0 != company.mLicenseVersion.getVersionIdV2Int() && !company.isFreeNeedCheckCert()) {
                            return Observable.just(false);
                        }
                    }
                }
                return Observable.just(true);
            }
        })
                .observeOn(Schedulers.io())
                .toBlocking()
                .firstOrDefault(true);
    }

    /**
     * 通讯录首页数据刷新
     *
     * @param handRefresh 是否是手动刷新组织
     */
    @Override
    public void refresh(final boolean notifyHomeRefresh, int viewType, String searchKey, final boolean handRefresh) {
        //组织刷新策略
        final boolean needNetGet = handRefresh || viewType == -1;
        L.d("是否从网络加载组织:" + needNetGet);
        // Companies come from the network only on a manual refresh or when viewType is -1;
        // otherwise companyObservable emits an empty list and the page shows the database list
        // from getCompanyList.
        Observable<List<Company>> companyObservable = needNetGet ?
                mCompanyViewData.refreshCompanies(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0")) :
                Observable.just(new ArrayList<Company>());

        // The search key reaches the common-contact query only when viewType is 40; every other
        // view type passes null.
        Observable<List<Contact>> commonContactObservable = getCommonContact(40 == viewType ? searchKey : null);

        // zip waits for one emission from each of the three sources, and an error from any of them
        // ends the whole refresh.
        Observable.zip(commonContactObservable, companyObservable, mCompanyDataSource.getCompanyList(), new Func3<List<Contact>, List<Company>, List<Company>, AddressBookCollection>() {
            @Override
            public AddressBookCollection call(List<Contact> contactList, List<Company> networkCompanyList, List<Company> companyList) {
                //网络数据的contactSize、contact_ts、timestamp取数据库中的值
                if (networkCompanyList != null && companyList != null) {
                    // Keyed by companyId, so with duplicate local ids the last one wins; when
                    // needNetGet is false, networkCompanyList is empty and this merge changes
                    // nothing.
                    Map<String, Company> networkCompanyMap = new HashMap<>();
                    for (Company localCompany : companyList) {
                        networkCompanyMap.put(localCompany.companyId, localCompany);
                    }

                    for (Company networkCompany : networkCompanyList) {
                        Company localCompany = networkCompanyMap.get(networkCompany.companyId);
                        // Only companies also found locally get the local contact size and
                        // timestamps; companies new from the network keep what refreshCompanies
                        // returned.
                        if (localCompany != null) {
                            networkCompany.setContactSize(localCompany.getContactSize());
                            networkCompany.contact_ts = localCompany.contact_ts;
                            networkCompany.timestamp = localCompany.timestamp;
                        }
                    }
                }
                // The event is posted from inside the combiner, before updatePage runs.
                if (notifyHomeRefresh) { // 通知首页刷新通讯录
                    MDEventBus.getBus().post(new EventNotifyHomeRefreshAddressBook(handRefresh));
                }
                // The network list is shown for manual or viewType -1 refreshes, the database list
                // otherwise.
                return new AddressBookCollection(!needNetGet ? companyList : networkCompanyList, contactList);
            }
        })
                .compose(this.<AddressBookCollection>bindToDestroyEvent())
                .compose(RxUtil.<AddressBookCollection>common(mView))
                .subscribe(new SimpleSubscriber<AddressBookCollection>() {
                    @Override
                    public void onNext(AddressBookCollection addressBookCollection) {
                        mView.updatePage(addressBookCollection.mCompanyList, addressBookCollection.mCommonContactList, null);
                    }
                });
    }

    @Override
    public void refreshWithoutCommonContact() {

        // Shows companies from getCompanies only, passing null for the contacts and groups slots.
        mCompanyViewData
                .getCompanies()
                .compose(this.<List<Company>>bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>common(mView))
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.updatePage(companies, null, null);
                    }
                });
    }

    @Override
    public void refreshWithCommonGroup() {

        // Pairs companies with common groups; the contacts slot of updatePage gets null.
        Observable.zip(mCompanyViewData.getCompanies(), mGroupViewData.getCommonGroupList(), new Func2<List<Company>, List<Group>, AddressBookGroupCollection>() {
            @Override
            public AddressBookGroupCollection call(List<Company> companyList, List<Group> commonGroupList) {
                return new AddressBookGroupCollection(companyList, commonGroupList);
            }
        })
                .compose(this.<AddressBookGroupCollection>bindToDestroyEvent())
                .compose(RxUtil.<AddressBookGroupCollection>common(mView))
                .subscribe(new SimpleSubscriber<AddressBookGroupCollection>() {
                    @Override
                    public void onNext(AddressBookGroupCollection addressBookGroupCollection) {
                        mView.updatePage(addressBookGroupCollection.mCompanyList, null, addressBookGroupCollection.mCommonGroupList);
                    }
                });
    }

    @Override
    public void refreshMyGroup() {
        // Unlike the other refreshes, this one applies applyAsySchedulers itself and passes an
        // empty company list rather than null.
        mGroupViewData.getCommonGroupList()
                .compose(this.<List<Group>>bindToDestroyEvent())
                .compose(RxUtil.<List<Group>>applyAsySchedulers())
                .compose(RxUtil.<List<Group>>common(mView))
                .subscribe(new SimpleSubscriber<List<Group>>() {
                    @Override
                    public void onNext(List<Group> groupList) {
                        mView.updatePage(new ArrayList<Company>(), null, groupList);
                    }
                });

    }

    @Override
    public void getUserByAppWorkSheet(String worksheetId, WorksheetTemplateControl workSheetControl, String searchKey, final boolean append, ArrayList<String> filterMemberIds) {
        // A fresh load restarts at page 1, and an append asks for the next page; after pages 1 and
        // 2, an append requests page 3.
        if (append) {
            ++mPageIndex;
        } else {
            mPageIndex = 1;
        }
        Observable<List<Contact>> temporaryObservable;
        mContactViewData.getUserByAppWorkSheet(worksheetId, mPageIndex, 20, searchKey, workSheetControl != null ? workSheetControl.mControlId : "", "");
        // When both OemTypeEnumBiz checks pass, the older getUserByAppWorkSheet call is used.
        // Otherwise newGetUserByAppWorkSheet takes its filter ids from the control, or
        // filterMemberIds when no control is given.
        if (OemTypeEnumBiz.isPrivate() && OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "3.9.0")) {
            temporaryObservable = mContactViewData.getUserByAppWorkSheet(worksheetId, mPageIndex, 20, searchKey, workSheetControl != null ? workSheetControl.mControlId : "", "");

        } else {
            if (workSheetControl != null) {
                temporaryObservable = mContactViewData.newGetUserByAppWorkSheet(worksheetId, mPageIndex, 20, searchKey, workSheetControl != null ? workSheetControl.mControlId : "", "", workSheetControl.filterContactIds, workSheetControl.filterDrpartmentIds, workSheetControl.filterRoleIds);

            } else {
                temporaryObservable = mContactViewData.newGetUserByAppWorkSheet(worksheetId, mPageIndex, 20, searchKey, "", "", filterMemberIds, null, null);
            }
        }
        temporaryObservable
                .compose(RxUtil.<List<Contact>>commonWithDialogDelay(mView))
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<Contact>>() {
                    @Override
                    public void onCompleted() {
                        mView.setIsMoreLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("");
                        // Rolls back a failed append so the next append retries the same page: a
                        // failed page 3 leaves mPageIndex at 2. A failed fresh load keeps page 1.
                        if (append && mPageIndex > 1) {
                            --mPageIndex;
                        }
                        mView.setIsMoreLoading(false);
                    }

                    @Override
                    public void onNext(List<Contact> contacts) {
                        // A full page means another may exist: 20 results set hasMorePage true,
                        // while 19 or a null list set it false.
                        if (contacts != null && contacts.size() >= 20) {
                            mView.setHasMorePage(true);
                        } else {
                            mView.setHasMorePage(false);
                        }
                        // Appended pages go to reenderMoreContacts; a fresh load hands the list to
                        // updatePage's contacts slot.
                        if (append) {
                            mView.reenderMoreContacts(contacts);
                        } else {
                            mView.updatePage(null, contacts, null);
                        }
                    }
                });
    }

    @Override
    public void getFilterAppointUsers(String filterIds) {
        List<Contact> contactList = new ArrayList<>();
        try {
            // filterIds is a JSON array of strings, each itself a JSON WorkSheetFilterMember;
            // members named "未指定" get the at_user_undefined string resource as their name.
            if (!TextUtils.isEmpty(filterIds)) {
                ArrayList<String> filterMemberIds = new Gson().fromJson(filterIds, new TypeToken<List<String>>() {
                }.getType());
                if (filterMemberIds != null && filterMemberIds.size() > 0) {
                    for (String memberId : filterMemberIds) {
                        WorkSheetFilterMember member = new Gson().fromJson(memberId, WorkSheetFilterMember.class);
                        Contact contact = new Contact();
                        contact.avatar = member.avatar;
                        contact.contactId = member.contactId;
                        contact.fullName = "未指定".equals(member.name) ? ResUtil.getStringRes(com.lorbedor.R.string.at_user_undefined) : member.name;
                        contactList.add(contact);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error ends the loop, but the contacts built so far are still shown; a null
            // or empty filterIds shows an empty list.
            e.printStackTrace();
        }
        mView.updatePage(null, contactList, null);
    }

    @Override
    public void getPersonalAuthUrl() {
        mPassportViewData
                .getFaceCertUrl()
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
                    public void onNext(String url) {
                        // Opens the certification URL in a web view with its options hidden; an
                        // empty URL does nothing, and this subscriber ignores errors.
                        if (!TextUtils.isEmpty(url)) {
                            Bundler
                                    .webViewActivity(url, null, null)
                                    .mHideOption(true)
                                    .start(mView.context());
                        }
                    }
                });

    }


    /**
     * Carries the combined result of refresh's zip to its onNext.
     */
    static class AddressBookCollection {
        public List<Company> mCompanyList;
        public List<Contact> mCommonContactList;

        public AddressBookCollection(List<Company> companyList, List<Contact> commonContactList) {
            mCompanyList = companyList;
            mCommonContactList = commonContactList;
        }
    }

    /**
     * Carries refreshWithCommonGroup's zipped companies and common groups to its onNext.
     */
    static class AddressBookGroupCollection {
        public List<Company> mCompanyList;
        public List<Group> mCommonGroupList;

        public AddressBookGroupCollection(List<Company> companyList, List<Group> commonGroupList) {
            mCompanyList = companyList;
            mCommonGroupList = commonGroupList;
        }
    }
}
