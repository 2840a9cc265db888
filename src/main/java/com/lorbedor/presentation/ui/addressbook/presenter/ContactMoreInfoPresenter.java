/*
 * Refetches one account's card through getContactCard and hands it to the more-info view's
 * renderContactCard. The stream is bound to the destroy event and passes through the RxUtil.common
 * transformer.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactMoreInfoPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IContactMoreInfoView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Reloads a user's card for the more-info page.
 */
public class ContactMoreInfoPresenter<T extends IContactMoreInfoView> extends BasePresenter<T> implements IContactMoreInfoPresenter {

    private final ContactViewData mContactViewData;

    public ContactMoreInfoPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    @Override
    public void refresh(String accountId) {
        mContactViewData.getContactCard(accountId)
                .compose(this.<ContactCard>bindToDestroyEvent())
                .compose(RxUtil.<ContactCard>common(mView))
                .subscribe(new SimpleSubscriber<ContactCard>() {
                    @Override
                    public void onNext(ContactCard contactCard) {
                        // The card is passed as emitted, with no null check. Each call to refresh
                        // starts a separate request.
                        mView.renderContactCard(contactCard);
                    }
                });
    }
}
