/*
 * Company card screen whose single layout serves two modes chosen by type: a join form
 * (department, job, job number, work site, contact phone, optional verification code) or an
 * approval panel with agree and refuse buttons. initInjector fills the bundle fields, and setView
 * reads them to pick the mode, prefill the form and wire the listeners, so injection must come
 * first. Submitting reads the form into a card and hands it to the presenter. The results arrive
 * through onJoinSuccess or onApprovalFinished, and each shows a message and closes the screen.
 * Department and job pickers report back through onActivityResult.
 */
package com.lorbedor.presentation.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.user.GetApprovalUser;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IEditCompanyCardPresenter;
import com.lorbedor.presentation.ui.mine.view.IEditCompanyCardView;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

/**
 * A member's card in a company. type TYPE_JOIN_BY_CODE: the card to join the company with code
 * companyCode (scanned QR / NFC tag), with the verification code when showVerifyCodeInput;
 * TYPE_JOIN_BY_ID: the card to join companyId (an invitation), where the department and job are
 * picked from the company's lists; TYPE_APPROVE: an administrator looks at mApprovalUser's request
 * to join companyId and agrees or refuses. companySetting says which fields a new member may fill
 * in.
 */
public class EditCompanyCardActivity extends BaseActivityV2 implements IEditCompanyCardView {

    /**
     * Any type other than TYPE_APPROVE shows the join form; on submit, any type other than
     * TYPE_JOIN_BY_CODE joins by companyId.
     */
    public static final int TYPE_JOIN_BY_CODE = 0;
    public static final int TYPE_JOIN_BY_ID = 1;
    public static final int TYPE_APPROVE = 3;

    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int REQUEST_DEPARTMENT = 1;
    private static final int REQUEST_JOB = 2;

    /**
     * Filled by Bundler.inject.
     */
    int type;
    String companyCode;
    String verifyCode;
    String companyId;
    /**
     * Form prefill. readCard writes into this same object when it is set, and onActivityResult may
     * create it to carry a picked department id.
     */
    Company.CompanyCard companyCard;
    CompanySetting companySetting;
    boolean showVerifyCodeInput;
    /**
     * Read only in approve mode, both for display and for the agree and refuse calls.
     */
    GetApprovalUser mApprovalUser;

    @Inject
    IEditCompanyCardPresenter mPresenter;

    View mLlCard;
    EditText mEtDepartment;
    EditText mEtJob;
    EditText mEtJobNumber;
    EditText mEtWorkSite;
    EditText mEtContactPhone;
    EditText mEtVerifyCode;
    View mBtnSubmit;
    View mLlApproval;
    TextView mTvApprovalUser;
    View mBtnAgree;
    View mBtnRefuse;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company_card;
    }

    @Override
    protected void setView() {
        mLlCard = findViewById(R.id.ll_card);
        mEtDepartment = (EditText) findViewById(R.id.et_department);
        mEtJob = (EditText) findViewById(R.id.et_job);
        mEtJobNumber = (EditText) findViewById(R.id.et_job_number);
        mEtWorkSite = (EditText) findViewById(R.id.et_work_site);
        mEtContactPhone = (EditText) findViewById(R.id.et_contact_phone);
        mEtVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mLlApproval = findViewById(R.id.ll_approval);
        mTvApprovalUser = (TextView) findViewById(R.id.tv_approval_user);
        mBtnAgree = findViewById(R.id.btn_agree);
        mBtnRefuse = findViewById(R.id.btn_refuse);

        // Approve mode hides the card and returns early, so none of the form setup or the submit
        // listener below applies.
        if (type == TYPE_APPROVE) {
            setTitle(R.string.approve_user);
            mLlCard.setVisibility(View.GONE);
            mLlApproval.setVisibility(View.VISIBLE);
            renderApprovalUser();
            mBtnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // companyId and mApprovalUser are fields, so their values are read at click
                    // time.
                    mPresenter.agreeUserJoin(companyId, mApprovalUser);
                }
            });
            mBtnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.refuseUserJoin(companyId, mApprovalUser);
                }
            });
            return;
        }

        setTitle(R.string.edit_company_card_title);
        mLlApproval.setVisibility(View.GONE);
        // The code field is hidden unless showVerifyCodeInput is set, but a non-empty verifyCode
        // is still written into it.
        mEtVerifyCode.setVisibility(showVerifyCodeInput ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(verifyCode)) {
            mEtVerifyCode.setText(verifyCode);
        }
        if (companyCard != null) {
            mEtDepartment.setText(companyCard.department);
            mEtJob.setText(companyCard.job);
            mEtJobNumber.setText(companyCard.jobNumber);
            mEtWorkSite.setText(companyCard.workSite);
            mEtContactPhone.setText(companyCard.contactPhone);
        } else {
            // With no card to prefill, only the contact phone is filled in, from the current
            // user's mobile phone.
            mEtContactPhone.setText(getApplicationComponent().globalEntity().getCurUser().mobilePhone);
        }
        // Without a setting, each field keeps whatever enabled state the layout gives it.
        if (companySetting != null) {
            mEtDepartment.setEnabled(companySetting.allowEditDepartment);
            mEtJob.setEnabled(companySetting.allowEditJob);
            mEtJobNumber.setEnabled(companySetting.allowEditJobNumber);
            mEtWorkSite.setEnabled(companySetting.allowEditWorkSite);
            mEtContactPhone.setEnabled(companySetting.allowEditContactPhone);
        }
        if (type == TYPE_JOIN_BY_ID && !TextUtils.isEmpty(companyId)) {
            // The company is known: department and job come from its own lists.
            mEtDepartment.setFocusable(false);
            // The fields are not focusable, so a tap reaches the click listener and opens the
            // picker instead of the keyboard.
            mEtJob.setFocusable(false);
            mEtDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked department comes back in onActivityResult under
                    // REQUEST_DEPARTMENT.
                    startActivityForResult(Bundler.selectDepartmentActivity(companyId, null).intent(EditCompanyCardActivity.this), REQUEST_DEPARTMENT);
                }
            });
            mEtJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(Bundler.selectJobsActivity(companyId, null).intent(EditCompanyCardActivity.this), REQUEST_JOB);
                }
            });
        }
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Puts the name first, then department, job, e-mail and phone on their own lines, skipping
     * empty ones. For example, name "A", an empty department and job "B" give "A\nB". A null name
     * gives "" first, so the text would start with a line break. With mApprovalUser null nothing
     * is set.
     */
    private void renderApprovalUser() {
        if (mApprovalUser == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(mApprovalUser.full_name == null ? "" : mApprovalUser.full_name);
        for (String part : new String[]{mApprovalUser.department_name, mApprovalUser.job_name, mApprovalUser.email, mApprovalUser.mobile_phone}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append('\n').append(part);
            }
        }
        mTvApprovalUser.setText(sb);
    }

    @Override
    protected void initData() {
    }

    private Company.CompanyCard readCard() {
        // The existing card is reused when present, so values that are not on the form, such as a
        // departmentId from the picker, are kept.
        Company.CompanyCard card = companyCard == null ? new Company.CompanyCard() : companyCard;
        // companyId is set from the extra even when it is null, and every text field overwrites
        // the card with its trimmed text.
        card.companyId = companyId;
        card.department = mEtDepartment.getText().toString().trim();
        card.job = mEtJob.getText().toString().trim();
        card.jobNumber = mEtJobNumber.getText().toString().trim();
        card.workSite = mEtWorkSite.getText().toString().trim();
        card.contactPhone = mEtContactPhone.getText().toString().trim();
        return card;
    }

    private void submit() {
        Company.CompanyCard card = readCard();
        if (type == TYPE_JOIN_BY_CODE) {
            String code = mEtVerifyCode.getText().toString().trim();
            // The code is required only when its field is shown; an empty code is sent as null
            // rather than "".
            if (showVerifyCodeInput && TextUtils.isEmpty(code)) {
                mEtVerifyCode.setError(getString(R.string.modify_account_code_hint));
                return;
            }
            mPresenter.joinCompanyByCode(companyCode, card, TextUtils.isEmpty(code) ? null : code);
        } else {
            // Every other non-approve type joins by companyId with the card.
            mPresenter.joinCompanyById(companyId, card);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_DEPARTMENT) {
            SelectDepartment department = data.getParcelableExtra(SelectDepartmentActivity.EXTRA_DEPARTMENT);
            if (department != null) {
                mEtDepartment.setText(department.departmentName);
                // The department id has to last until submit, so it goes into companyCard, created
                // here if missing, which readCard then reuses.
                if (companyCard == null) {
                    companyCard = new Company.CompanyCard();
                }
                companyCard.departmentId = department.departmentId;
            }
        } else if (requestCode == REQUEST_JOB) {
            CompanyJob job = data.getParcelableExtra(SelectJobsActivity.EXTRA_JOB);
            if (job != null) {
                // Only the job name is kept; nothing from the job goes onto companyCard directly.
                mEtJob.setText(job.job_name);
            }
        }
    }

    @Override
    public void onJoinSuccess() {
        showMsg(R.string.edit_company_card_join_success);
        finishView();
    }

    @Override
    public void onApprovalFinished(boolean isAgree) {
        // isAgree picks the message, agreed or refused, before the screen closes.
        showMsg(isAgree ? R.string.edit_company_card_agreed : R.string.refuse_success);
        finishView();
    }
}
