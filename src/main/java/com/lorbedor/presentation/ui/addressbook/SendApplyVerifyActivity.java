/*
 * Sends a friend request with a verification message to the contact whose id arrives as
 * mContactId. initData asks the presenter for the current user's work info. The presenter answers
 * through showWorkInfo or hideWorkInfo, which decides whether company and job must be filled in.
 * The send menu item calls sendApplyVerify, which checks that section only while it is visible,
 * saves it, and then sends the message. The presenter reports the outcome through
 * sendApplyMsgResult, which shows a toast and always closes the screen.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.AddFriendSuccessEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendApplyVerifyPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ISendApplyVerifyView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

import rx.functions.Action1;

@RequireBundler
public class SendApplyVerifyActivity extends BaseActivityV2 implements ISendApplyVerifyView {

    @Inject
    ISendApplyVerifyPresenter mSendApplyVerifyPresenter;

    /**
     * Filled by Bundler.inject in initInjector and passed unchanged to sendApply.
     */
    @Arg
    String mContactId;

    @BindView(R.id.tv_apply_msg)
    EditText mEtApplyMsg;
    @BindView(R.id.iv_delete_all_text)
    ImageView mIvDeleteAllText;
    @BindView(R.id.tv_company)
    EditText mEtCompany;
    @BindView(R.id.tv_job)
    EditText mEtJob;
    @BindView(R.id.ll_work_info)
    LinearLayout mLlWorkInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_apply_verify;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returns the field set in initInjector, so it is null if the base class asks before
        // injection has run.
        return mSendApplyVerifyPresenter;
    }

    @Override
    protected void initData() {
        mSendApplyVerifyPresenter.getCurrentUserWorkInfo();
    }

    @Override
    protected void setView() {
        setTitle(R.string.friend_verify);

        // The watcher is added after this prefill, so it does not fire for the prefilled text. The
        // clear icon keeps its layout visibility until the first edit.
        mEtApplyMsg.setText(getString(R.string.i_am_format, mSendApplyVerifyPresenter.getCurrentUserName()));
        mEtApplyMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even whitespace only, shows the clear icon.
                if(s != null && s.toString().length() > 0) {
                    mIvDeleteAllText.setVisibility(View.VISIBLE);
                }else {
                    mIvDeleteAllText.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the text to empty fires the watcher above, which hides the icon again.
        RxViewUtil.clicks(mIvDeleteAllText).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mEtApplyMsg.setText("");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true consumes the click, so the base handler never sees the send item.
            case R.id.action_send:
                sendApplyVerify();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void sendApplyVerify() {
        KeyBoardUtils.hideKeyboard(mRootView);
        // Work info is required only while its section is visible. The emptiness check trims, but
        // the saved values are the untrimmed text. Example: a company of "  A " passes and is
        // saved with its spaces. A blank field stops before anything reaches the presenter.
        if(mLlWorkInfo.getVisibility() == View.VISIBLE) {
            if(TextUtils.isEmpty(mEtCompany.getText().toString().trim())
                    || TextUtils.isEmpty(mEtJob.getText().toString().trim())) {
                showMsg(R.string.you_need_fill_work_info);
                return;
            }
            // Work info is saved first, and sendApply is called immediately after in the same
            // call.
            mSendApplyVerifyPresenter.saveUserWorkInfo(mEtCompany.getText().toString(), mEtJob.getText().toString());
        }
        mSendApplyVerifyPresenter.sendApply(mContactId, mEtApplyMsg.getText().toString());
    }

    @Override
    public void sendApplyMsgResult(AddFriendResult result) {
        // Type 0 also posts AddFriendSuccessEvent on the bus. Types 1 and 2 only show a toast, and
        // any other value shows nothing.
        switch (result.mResutlType) {
            case 0:
                Toastor.showToast(this, R.string.add_friend_success);
                MDEventBus.getBus().post(new AddFriendSuccessEvent());
                break;
            case 1:
                Toastor.showToast(this, R.string.add_friend_success_wait_approve);
                break;
            case 2:
                Toastor.showToast(this, R.string.nobody_cant_add_friend);
                break;
        }
        // The screen closes for every result type, including unknown ones.
        finish();
    }

    @Override
    public void hideWorkInfo() {
        mLlWorkInfo.setVisibility(View.GONE);
    }

    @Override
    public void showWorkInfo(String company, String job) {
        // Makes the section visible, which turns on the required check in sendApplyVerify, and
        // pre-fills both fields from the presenter.
        mLlWorkInfo.setVisibility(View.VISIBLE);
        mEtCompany.setText(company);
        mEtJob.setText(job);
    }
}
