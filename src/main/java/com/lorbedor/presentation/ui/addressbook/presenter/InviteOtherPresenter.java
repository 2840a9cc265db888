package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.InviteExtendExtraEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteOtherPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteOtherView;
import com.lorbedor.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone numbers and e-mail addresses gathered on the "invite others" page. Submitting hands
 * them to the invite page (InviteExtendExtraEvent), which invites them, and closes.
 */
public class InviteOtherPresenter<T extends IInviteOtherView> extends BasePresenter<T> implements IInviteOtherPresenter {

    private final List<String> mAccounts = new ArrayList<>();

    public InviteOtherPresenter() {
    }

    @Override
    public List<String> getData() {
        return mAccounts;
    }

    /**
     * Compared without regard to case (e-mail addresses) and surrounding spaces.
     */
    @Override
    public boolean checkIfExist(String account) {
        String key = account.trim();
        for (String a : mAccounts) {
            if (a.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void add(String account) {
        mAccounts.add(account.trim());
        mView.refresh();
    }

    @Override
    public void replace(String oldAccount, String newAccount) {
        int index = mAccounts.indexOf(oldAccount);
        if (index >= 0) {
            mAccounts.set(index, newAccount.trim());
            mView.refresh();
        }
    }

    @Override
    public void remove(String account) {
        mAccounts.remove(account);
        mView.refresh();
    }

    /**
     * An empty list only closes the page.
     */
    @Override
    public void submit() {
        if (!mAccounts.isEmpty()) {
            MDEventBus.getBus().post(new InviteExtendExtraEvent(mAccounts));
        }
        mView.finishView();
    }
}
