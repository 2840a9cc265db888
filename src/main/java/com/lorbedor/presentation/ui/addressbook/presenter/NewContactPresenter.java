/*
 * Drives the new-friends screen. refreshNewContact loads pending requests and recommendations
 * together and renders both. Each action (ignore, refuse, agree) calls the server with the
 * contact's id and, on success, reloads through refreshNewContact. Refuse and agree also call
 * updateNewFriendCount before reloading, while ignore only reloads. The certification helpers read
 * the view's context, so they are called while a view is attached.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.UpdateMyContactEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.INewContactPresenter;
import com.lorbedor.presentation.ui.addressbook.view.INewContactView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * New friends: friend requests (agree / refuse) and recommended contacts (add / ignore). Every
 * change reloads both lists and tells the other contact lists (UpdateMyContactEvent).
 */
public class NewContactPresenter<T extends INewContactView> extends BasePresenter<T> implements INewContactPresenter {

    private final ContactViewData mContactViewData;
    private final PassportViewData mPassportViewData;
    private final CompanyViewData mCompanyViewData;

    public NewContactPresenter(ContactViewData contactViewData, PassportViewData passportViewData, CompanyViewData companyViewData) {
        mContactViewData = contactViewData;
        mPassportViewData = passportViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void refreshNewContact() {
        // Recommendations are optional: without them the requests still show.
        Observable<List<Contact>> commends = mContactViewData.getAddressRecommends()
                .onErrorReturn(new Func1<Throwable, List<Contact>>() {
                    @Override
                    public List<Contact> call(Throwable throwable) {
                        return new ArrayList<>();
                    }
                });
        // getNewContacts has no error fallback, so if it fails the zip fails and neither list is
        // rendered.
        Observable.zip(mContactViewData.getNewContacts(), commends, new Func2<List<Contact>, List<Contact>, List<List<Contact>>>() {
            @Override
            public List<List<Contact>> call(List<Contact> applies, List<Contact> recommends) {
                // A two-element list carries both results through one stream: index 0 holds the
                // requests and index 1 the recommendations, and neither is null.
                List<List<Contact>> result = new ArrayList<>();
                result.add(applies != null ? applies : new ArrayList<Contact>());
                result.add(recommends != null ? recommends : new ArrayList<Contact>());
                return result;
            }
        })
                .compose(this.<List<List<Contact>>>bindToDestroyEvent())
                .compose(RxUtil.<List<List<Contact>>>common(mView))
                .subscribe(new SimpleSubscriber<List<List<Contact>>>() {
                    @Override
                    public void onNext(List<List<Contact>> lists) {
                        // Reads the lists back by the same fixed positions set in the zip
                        // function.
                        mView.renderNewContacts(lists.get(0), lists.get(1));
                    }
                });
    }

    @Override
    public void ignoreCommend(Contact contact) {
        // Sends only the contactId. On success both lists are reloaded, but no
        // UpdateMyContactEvent is posted.
        mContactViewData.ignoreCommend(contact.contactId)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        refreshNewContact();
                    }
                });
    }

    @Override
    public void refuseApply(Contact contact) {
        mContactViewData.refuseFriend(contact.contactId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>common(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Runs for any emitted value, true or false. The event is posted before
                        // the reload starts.
                        updateNewFriendCount();
                        refreshNewContact();
                    }
                });
    }

    @Override
    public void agreeApply(Contact contact) {
        mContactViewData.agreeFriend(contact.contactId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>common(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Same order as refuseApply: the event is posted first, then the lists
                        // reload.
                        updateNewFriendCount();
                        refreshNewContact();
                    }
                });
    }

    @Override
    public String getAccountId() {
        // Delegates to the base presenter's account id for the current user.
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
                        // The URL is fetched first and only then opened with the view's context;
                        // if the fetch fails, onNext never runs and no page opens.
                        CertGate.openCertPage(mView.context(), url);
                    }
                });
    }

    @Override
    public boolean isPersonalNoAuth() {
        // Synchronous: returns CertGate's answer for the two view-data sources and the view's
        // context.
        return CertGate.isPersonalNoAuth(mCompanyViewData, mPassportViewData, mView.context());
    }

    @Override
    public void updateNewFriendCount() {
        // Posts a new, empty event on the shared MDEventBus each time it is called; the event
        // carries no data.
        MDEventBus.getBus().post(new UpdateMyContactEvent());
    }
}
