/*
 * Shows the screen that follows company creation, styled cyan when the company's status is 0 and
 * orange otherwise. The launch extras supply the company and a new-company flag. setView then
 * wires a consultant switch to the presenter and the main button to one of three paths: close,
 * open the workmate-invite screen, or open a contact picker. Results from those screens come back
 * as event-bus events filtered by class and company id, so the bus registration in initInjector
 * must stay paired with the unregister in onDestroy.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.InviteWorkmateFinishEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ICreateCompanySuccessPresenter;
import com.lorbedor.presentation.ui.mine.view.ICreateCompanySuccessView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CreateCompanySuccessActivity extends BaseActivityV2 implements ICreateCompanySuccessView {

    /**
     * Set from the launch extras by Bundler.inject; must be non-null before setView, since the
     * status check and every handler read it.
     */
    Company mCompany;
    /**
     * Also from the extras; when true, the button opens the workmate-invite screen instead of the
     * contact picker, and closing opens the new home screen.
     */
    boolean mIsNew;
    LinearLayout mLlTitleLayout;
    TextView mTvSubtitle;
    TextView mTvConsultantTip;
    SwitchButton mSbNeedConsultant;
    Button mBtnInviteWorkmate;

    @Inject
    ICreateCompanySuccessPresenter mPresenter;

    @Override
    protected void initInjector() {
        DaggerMineComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_company_success;
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        if (!isValidCreate()) {
            mLlTitleLayout.setBackgroundResource(R.color.orange);
            mTvSubtitle.setText(R.string.use_out_of_free_chances);
            mBtnInviteWorkmate.setBackgroundResource(R.drawable.sel_bg_btn_rect_corner_orange);
            mBtnInviteWorkmate.setText(getString(R.string.finish));
            mSbNeedConsultant.setThumbDrawableRes(R.drawable.switch_button_thumb_orange);
            mSbNeedConsultant.setBackColorRes(R.color.switch_button_back_color_orange);

            StatusBarUtils.setColor(this, util().res().getColor(R.color.orange));
        } else {
            StatusBarUtils.setColor(this, util().res().getColor(R.color.cyan));
        }

        // Debounce collapses quick toggles into one presenter call carrying the last state, e.g.
        // on, off, on within 800 ms sends just needConsultant(id, true); debounce emits off the
        // main thread, hence observeOn before the subscriber.
        RxCompoundButton.checkedChanges(mSbNeedConsultant)
                .debounce(800, TimeUnit.MILLISECONDS)
                .compose(this.<Boolean>bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isChecked) {
                        mPresenter.needConsultant(mCompany.companyId, isChecked);
                    }
                });

        RxViewUtil.clicks(mBtnInviteWorkmate)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A company whose status is not 0 gets no invite step, so the button just
                        // closes the screen.
                        if (!isValidCreate()) {
                            finishView();
                            return;
                        }
                        if (mIsNew) {
                            Bundler.inviteWorkmateActivity(mCompany.companyId, CreateCompanySuccessActivity.class)
                                    .sourceName(mCompany.getCompanyName())
                                    .start(CreateCompanySuccessActivity.this);
                        } else {
                            // Passes just the current user as the picker's shield contact list,
                            // along with this class and the company id, which the result events
                            // are later checked against.
                            ArrayList contactList = new ArrayList<>();
                            contactList.add(mPresenter.getCurUser());
                            Bundler.addressBookSelectActivity(11, CreateCompanySuccessActivity.class, mCompany.companyId)
                                    .mSourceName(mCompany.getCompanyName())
                                    .mShieldContactList(contactList)
                                    .start(CreateCompanySuccessActivity.this);
                        }
                    }
                });
    }

    private boolean isValidCreate() {
        // Status 0 is the one valid value; any other, say 1, selects the orange
        // out-of-free-chances layout and turns the button into a plain finish.
        return 0 == mCompany.companyStatus;
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Ignores results meant for another screen or company; a matching selection is sent to the
        // presenter as invitations.
        if (event.check(getClass(), mCompany.companyId)) {
            mPresenter.inviteColleague(mCompany.companyId, event.mSelectedContactList);
        }
    }

    @Subscribe
    public void onAddressBookSelectFinishEvent(InviteWorkmateFinishEvent event) {
        // Closes only on a matching finish event that reports failure; a successful one leaves
        // this screen open.
        if (event.check(getClass(), mCompany.companyId) && !event.mSuccess) {
            finishView();
        }
    }

    @Override
    public void finishView() {
        // For new companies, starts the new home screen before this activity closes.
        if (mIsNew) {
            Bundler.newHomeActivity().start(this);
        }
        super.finishView();
    }

    /**
     * Back presses are swallowed, so the user leaves through the button, which ends in finishView
     * or another screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInjector; without it the bus would keep delivering
        // events to a destroyed activity.
        MDEventBus.getBus().unregister(this);
    }
}
