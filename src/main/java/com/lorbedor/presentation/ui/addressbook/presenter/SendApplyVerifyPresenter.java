/*
 * Reads and edits the locally held current user and sends a friend request. getCurrentUserWorkInfo
 * decides whether the work-info fields are shown, saveUserWorkInfo writes the entered values back
 * to that user and saves it, and sendApply posts the request and passes the server's result to the
 * view unchanged. Each method calls getCurUser afresh.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendApplyVerifyPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ISendApplyVerifyView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Sends a friend request. A user whose profile lacks the company or the job is asked for them
 * first, so the person asked can tell who is asking; they are kept in the user's profile.
 */
public class SendApplyVerifyPresenter extends BasePresenter<ISendApplyVerifyView> implements ISendApplyVerifyPresenter {

    private final ContactViewData mContactViewData;
    private final PassportViewData mPassportViewData;

    public SendApplyVerifyPresenter(ContactViewData contactViewData, PassportViewData passportViewData) {
        mContactViewData = contactViewData;
        mPassportViewData = passportViewData;
    }

    @Override
    public String getCurrentUserName() {
        CurUser curUser = getCurUser();
        // A null name becomes an empty string.
        return curUser.fullName != null ? curUser.fullName : "";
    }

    @Override
    public void getCurrentUserWorkInfo() {
        CurUser curUser = getCurUser();
        // Shown when either field is empty, and the current values are passed so the view receives
        // whatever is already set; when both are filled, the section is hidden.
        if (TextUtils.isEmpty(curUser.company) || TextUtils.isEmpty(curUser.job)) {
            mView.showWorkInfo(curUser.company, curUser.job);
        } else {
            mView.hideWorkInfo();
        }
    }

    @Override
    public void saveUserWorkInfo(String company, String job) {
        CurUser curUser = getCurUser();
        curUser.company = company;
        curUser.job = job;
        // Both fields are overwritten, including with empty values, and save is called on the same
        // CurUser instance that getCurUser returned.
        curUser.save();
    }

    @Override
    public void sendApply(String contactId, String message) {
        mContactViewData.addFriend(contactId, message)
                .compose(this.<AddFriendResult>bindToDestroyEvent())
                .compose(RxUtil.<AddFriendResult>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<AddFriendResult>() {
                    @Override
                    public void onNext(AddFriendResult result) {
                        mView.sendApplyMsgResult(result);
                    }
                });
    }
}
