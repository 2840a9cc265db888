/*
 * A filter panel that edits one WorkFlowFilter in place and shows different sections depending on
 * mFilterType, which is 0, 1 or 2. Radio-button handlers, the contact-picker event and the
 * container's callbacks (setSelectApp, selectTime, onAppPorcessClick) write into mWorkFlowFilter.
 * Each then redraws the affected section from the filter and calls checkIsDefault, so the reset
 * button is enabled only while the filter differs from its default for the current type. Picking
 * an app, duration or flow node is handed to the container view; picking a creator account opens
 * an address-book screen whose result returns as an event tagged with this instance's id. Views
 * must be bound in onCreateView and mWorkFlowFilter set before setView or any handler runs.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.event.EventConfirmWorkFlowFilter;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterContainerView;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterFirstView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Implements the first-page filter view contract, which lets the container read the edited filter
 * and push the user's picks back in.
 */
public class WorkFlowCompleteFilterFirstFragment extends BaseFragmentV2 implements IWorkFlowCompleteFilterFirstView {

    /**
     * Obtained from ButterKnife.bind in onCreateView and released in onDestroyView; it is the only
     * way the bound view fields get cleared.
     */
    Unbinder unbinder;

    /**
     * Injected from the fragment arguments by Bundler.inject in initInjector. It selects which
     * sections setView shows and is passed to isDefault, since each type has its own default.
     */
    @Arg
    public int mFilterType;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rb_handle_result_all)
    RadioButton mRbHandleResultAll;
    @BindView(R.id.rb_handle_result_input)
    RadioButton mRbHandleResultInput;
    @BindView(R.id.rb_handle_result_approval)
    RadioButton mRbHandleResultApproval;
    @BindView(R.id.rb_handle_result_refuse)
    RadioButton mRbHandleResultRefuse;
    @BindView(R.id.ll_handle_result)
    LinearLayout mLlHandleResult;
    @BindView(R.id.rb_status_all)
    RadioButton mRbStatusAll;
    @BindView(R.id.rb_status_passed)
    RadioButton mRbStatusPassed;
    @BindView(R.id.rb_status_refused)
    RadioButton mRbStatusRefused;
    @BindView(R.id.rb_status_stoped)
    RadioButton mRbStatusStoped;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.tv_apk_name)
    TextView mTvApkName;
    @BindView(R.id.rl_select_apk)
    RelativeLayout mRlSelectApk;
    @BindView(R.id.ll_select_apk)
    LinearLayout mLlSelectApk;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.rl_select_create_account)
    RelativeLayout mRlSelectCreateAccount;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.ll_select_create_account)
    LinearLayout mLlSelectCreateAccount;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tab_shadow)
    View mTabShadow;
    @BindView(R.id.rb_handle_result_other_ad_sign)
    RadioButton mRbHandleResultOtherAdSign;
    @BindView(R.id.rb_handle_result_other_approval)
    RadioButton mRbHandleResultOtherApproval;
    @BindView(R.id.rb_handle_result_other_input)
    RadioButton mRbHandleResultOtherInput;
    @BindView(R.id.tv_time_duration)
    TextView mTvTimeDuration;
    @BindView(R.id.rl_select_time_duration)
    RelativeLayout mRlSelectTimeDuration;
    @BindView(R.id.ll_time_duration)
    LinearLayout mLlTimeDuration;
    @BindView(R.id.ll_select_flownode)
    LinearLayout mLlSelectFlowNode;
    @BindView(R.id.tv_flownode_name)
    TextView mTvFlownodeName;
    @BindView(R.id.rl_select_flownode)
    RelativeLayout mRlFlowNode;


    /**
     * Handlers mutate this object in place, and getFilter returns the same reference, so the
     * container sees every edit as it happens.
     */
    WorkFlowFilter mWorkFlowFilter;
    /**
     * Set through setProjectFilterContainerView; it receives the app, duration and flow-node
     * navigation requests.
     */
    private IWorkFlowCompleteFilterContainerView mContainerView;
    /**
     * Random per fragment instance, so a contact result requested by another fragment or another
     * instance of this one fails the check in onContactSelectResultEvent.
     */
    String mEventbusId = UUID.randomUUID().toString();

    @Override
    public void setProjectFilterContainerView(IWorkFlowCompleteFilterContainerView containerView) {
        mContainerView = containerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which covers the time this fragment is
        // away in the address-book screen waiting for a ContactSelectResultEvent.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public WorkFlowFilter getFilter() {
        return mWorkFlowFilter;
    }


    @Override
    public void setSelectApp(HomeApp homeApp) {
        // Replacing the app can show or hide the flow-node row, so the whole app section is
        // redrawn rather than only the name.
        mWorkFlowFilter.selectApp = homeApp;
        refreshAppShow();
        checkIsDefault();
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter: the fragment edits the filter itself and reports through the container and
        // the event bus.
        return null;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields, including mFilterType, from the fragment arguments; setView
        // depends on this having run.
        Bundler.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // Type 0 shows handle result and creator, type 1 shows only the creator, and type 2 shows
        // only status. Any other value leaves the layout's own visibilities and title untouched.
        switch (mFilterType) {
            case 0:
                mLlHandleResult.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.GONE);
                mLlSelectCreateAccount.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.filter_already_handled);
                break;
            case 1:
                mLlHandleResult.setVisibility(View.GONE);
                mLlStatus.setVisibility(View.GONE);
                mLlSelectCreateAccount.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.filter_already_looked);
                break;
            case 2:
                mLlHandleResult.setVisibility(View.GONE);
                mLlStatus.setVisibility(View.VISIBLE);
                mLlSelectCreateAccount.setVisibility(View.GONE);
                mTvTitle.setText(R.string.filter_already_mycreate);
                break;
        }

        // The values are drawn after the sections are shown or hidden; the reset state and click
        // streams are then set up against the filter as it stands.
        refreshAllShow();
        checkIsDefault();
        initClickListener();
    }

    private void refreshAllShow() {
        // With no filter yet, the controls keep their layout defaults. Every refresh below reads
        // the filter's fields, so this guard keeps them from running on null.
        if (mWorkFlowFilter != null) {
            refreshHandleResult();
            refreshStatusResult();
            refreshAppShow();
            refreshCreateAccount();
            refreshTimeDuration();
        }
    }

    private void refreshTimeDuration() {
        // The label comes from WorkSheetControlUtils, which maps the stored duration type to
        // display text.
        mTvTimeDuration.setText(WorkSheetControlUtils.getWorkFlowDurationByTypeEnum(mWorkFlowFilter.mDurationType));
    }

    public boolean isDefaultFilter() {
        // The default depends on the filter type, because each type exposes different sections.
        return mWorkFlowFilter.isDefault(mFilterType);
    }

    private void refreshAppShow() {
        // No app means "all": the flow-node row is hidden and its label reset, so choosing an app
        // later never shows a stale process name.
        if (mWorkFlowFilter.selectApp == null) {
            mTvApkName.setText(R.string.all);
            mLlSelectFlowNode.setVisibility(View.GONE);
            mTvFlownodeName.setText(R.string.all);
        } else {
            mTvApkName.setText(mWorkFlowFilter.selectApp.name);
            mLlSelectFlowNode.setVisibility(View.VISIBLE);
            // An app without a selected process keeps whatever flow-node label is already shown.
            if (mWorkFlowFilter.selectApp.mSelectedProcess != null) {
                mTvFlownodeName.setText(mWorkFlowFilter.selectApp.mSelectedProcess.processName);
            }
        }
    }

    private void refreshCreateAccount() {
        if (mWorkFlowFilter.createAccount == null) {
            mTvAccountName.setText(R.string.all);
        } else {
            mTvAccountName.setText(mWorkFlowFilter.createAccount.fullName);
        }
    }

    private void refreshStatusResult() {
        // Status codes 0, 2, 3 and 4 map to all, passed, refused and stopped. No button sets 1,
        // and any code outside these four leaves the buttons as they are.
        switch (mWorkFlowFilter.statusResult) {
            case 0:
                mRbStatusAll.setChecked(true);
                mRbStatusPassed.setChecked(false);
                mRbStatusRefused.setChecked(false);
                mRbStatusStoped.setChecked(false);
                break;
            case 2:
                mRbStatusAll.setChecked(false);
                mRbStatusPassed.setChecked(true);
                mRbStatusRefused.setChecked(false);
                mRbStatusStoped.setChecked(false);
                break;
            case 3:
                mRbStatusAll.setChecked(false);
                mRbStatusPassed.setChecked(false);
                mRbStatusRefused.setChecked(true);
                mRbStatusStoped.setChecked(false);
                break;
            case 4:
                mRbStatusAll.setChecked(false);
                mRbStatusPassed.setChecked(false);
                mRbStatusRefused.setChecked(false);
                mRbStatusStoped.setChecked(true);
                break;
        }
    }

    private void refreshHandleResult() {
        // Handle-result codes 0 to 6 each check exactly one of the seven buttons and clear the
        // other six. For example, code 5 checks only mRbHandleResultOtherApproval.
        switch (mWorkFlowFilter.handleResult) {
            case 0:
                mRbHandleResultAll.setChecked(true);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case 1:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(true);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case 2:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(true);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case 3:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(true);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case 4:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(true);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case 5:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(true);
                mRbHandleResultOtherAdSign.setChecked(false);
                break;
            case 6:
                mRbHandleResultAll.setChecked(false);
                mRbHandleResultInput.setChecked(false);
                mRbHandleResultApproval.setChecked(false);
                mRbHandleResultRefuse.setChecked(false);
                mRbHandleResultOtherInput.setChecked(false);
                mRbHandleResultOtherApproval.setChecked(false);
                mRbHandleResultOtherAdSign.setChecked(true);
                break;
        }
    }

    //////////////////////////////////////////listener//////////////////////////////////////////

    @OnClick({R.id.rb_handle_result_all, R.id.rb_handle_result_input, R.id.rb_handle_result_approval, R.id.rb_handle_result_refuse, R.id.rb_handle_result_other_input, R.id.rb_handle_result_other_approval, R.id.rb_handle_result_other_ad_sign})
    void onClick(View v) {
        // Maps the tapped button to the same code that refreshHandleResult reads. For example,
        // rb_handle_result_other_input stores 4, which checks only that button on redraw.
        switch (v.getId()) {
            case R.id.rb_handle_result_all:
                mWorkFlowFilter.handleResult = 0;
                break;
            case R.id.rb_handle_result_input:
                mWorkFlowFilter.handleResult = 1;
                break;
            case R.id.rb_handle_result_approval:
                mWorkFlowFilter.handleResult = 2;
                break;
            case R.id.rb_handle_result_refuse:
                mWorkFlowFilter.handleResult = 3;
                break;
            case R.id.rb_handle_result_other_input:
                mWorkFlowFilter.handleResult = 4;
                break;
            case R.id.rb_handle_result_other_approval:
                mWorkFlowFilter.handleResult = 5;
                break;
            case R.id.rb_handle_result_other_ad_sign:
                mWorkFlowFilter.handleResult = 6;
                break;
        }
        // All seven buttons are redrawn so the previously checked one is cleared.
        refreshHandleResult();
        checkIsDefault();
    }

    @OnClick({R.id.rb_status_all, R.id.rb_status_passed, R.id.rb_status_refused, R.id.rb_status_stoped})
    void onClickStatus(View v) {
        // Status codes skip 1, matching the cases in refreshStatusResult.
        switch (v.getId()) {
            case R.id.rb_status_all:
                mWorkFlowFilter.statusResult = 0;
                break;
            case R.id.rb_status_passed:
                mWorkFlowFilter.statusResult = 2;
                break;
            case R.id.rb_status_refused:
                mWorkFlowFilter.statusResult = 3;
                break;
            case R.id.rb_status_stoped:
                mWorkFlowFilter.statusResult = 4;
                break;
        }
        refreshStatusResult();
        checkIsDefault();
    }

    private void initClickListener() {
        // RxViewUtil.clicks turns each row's taps into a stream. The duration row only asks the
        // container to show its picker, and the picked value returns through selectTime.
        RxViewUtil.clicks(mRlSelectTimeDuration).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContainerView != null) {
                    mContainerView.onDurationClick();
                }
            }
        });

        //重置
        RxViewUtil.clicks(mTvReset).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Reset clears the filter, recomputes the reset button state and redraws every
                // section. It then posts the confirm event so the cleared filter takes effect
                // without a separate confirm tap.
                mWorkFlowFilter.reset();
                checkIsDefault();
                refreshAllShow();

                MDEventBus.getBus().post(new EventConfirmWorkFlowFilter());
            }
        });
        //确定
        RxViewUtil.clicks(mTvConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Confirm changes nothing in the filter; it only posts the event that announces
                // the current filter.
                MDEventBus.getBus().post(new EventConfirmWorkFlowFilter());
            }
        });
        //选择应用
        RxViewUtil.clicks(mRlSelectApk).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The current app is passed along so the picker can start from it; the choice
                // comes back through setSelectApp.
                mContainerView.goToSelectAppFragment(mWorkFlowFilter.selectApp);
            }
        });
        //选择创建账户
        RxViewUtil.clicks(mRlSelectCreateAccount).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Holds at most the current creator; the same list is passed as both the shielded
                // and the preselected contacts.
                ArrayList<Contact> mShieldContactList = new ArrayList<>();
                if (mWorkFlowFilter.createAccount != null) {
                    mShieldContactList.add(mWorkFlowFilter.createAccount);
                }
                // Opens the address book limited to one selection, tagged with this class and
                // mEventbusId so the result event can be matched back here.
                Bundler
                        .addressBookSelectActivity(26, WorkFlowCompleteFilterFirstFragment.class, mEventbusId)
                        .mMaxSelectableCount(1)
                        .mShieldContactList(mShieldContactList)
                        .mSelectedContactList(mShieldContactList)
                        .start(getActivity());
            }
        });

        // Flow-node taps go to the container, which reports the pick through onAppPorcessClick.
        RxViewUtil.clicks(mRlFlowNode).subscribe(aVoid -> mContainerView.onFlowClick());
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Only results tagged with this class and this instance's id are applied; other contact
        // events are ignored.
        if (event.check(WorkFlowCompleteFilterFirstFragment.class, mEventbusId)) {
            mWorkFlowFilter.createAccount = event.getSingleSelectedContact();

            refreshCreateAccount();
            checkIsDefault();
        }
    }


    private void checkIsDefault() {
        // For example, right after a reset the filter is default, so reset is disabled until some
        // section changes.
        boolean isDefault = isDefaultFilter();
        if (isDefault) {
            mTvReset.setEnabled(false);
        } else {
            mTvReset.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId. Binding that view fills the
        // @BindView fields and attaches the two @OnClick handlers.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workflow_complete_filter_first;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches the radio listeners; calling it twice throws.
        unbinder.unbind();
    }

    public void selectTime(Integer type) {
        // The duration type comes from the container's picker; only the duration label is redrawn.
        mWorkFlowFilter.mDurationType = type;
        refreshTimeDuration();
        checkIsDefault();
    }

    public void onAppPorcessClick(HomeApp app) {
        // Updates the selected app but redraws only the flow-node label; the app name and row
        // visibility are left as they are.
        mWorkFlowFilter.selectApp = app;
        if (app.mSelectedProcess == null) {
            mTvFlownodeName.setText(R.string.all);
        } else {
            mTvFlownodeName.setText(app.mSelectedProcess.processName);
        }
        checkIsDefault();
    }
}
