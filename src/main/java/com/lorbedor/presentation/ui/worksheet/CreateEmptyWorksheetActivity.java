package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICreateEmptyWorkSheetView;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Creates a worksheet in an organization: blank, or as a copy of the template worksheet picked on
 * the templates screen (mWorkSheet). Without an organization from the caller the user's default
 * one is used. It goes into the app section given (mAppSectionId); the server refuses a worksheet
 * outside an app section. The worksheet lists hear EventCreateWorksheetSuccess.
 */
public class CreateEmptyWorksheetActivity extends BaseActivityV2 implements ICreateEmptyWorkSheetView {

    @Inject
    ICreateEmptyWorkSheetPresenter mPresenter;

    /** The template to copy; null for a blank worksheet. */
    WorkSheet mWorkSheet;
    String mProjectId;
    String mProjectName;
    /** The app and its section the worksheet goes into (the server keeps worksheets in app sections). */
    String mAppId;
    String mAppSectionId;

    private EditText mEtName;
    private TextView mTvCompany;
    private Button mBtnCreate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_empty_worksheet;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_create_worksheet);
        mEtName = (EditText) findViewById(R.id.et_name);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        TextView tvTemplate = (TextView) findViewById(R.id.tv_template);
        mBtnCreate = (Button) findViewById(R.id.btn_create);
        if (mWorkSheet != null) {
            tvTemplate.setVisibility(View.VISIBLE);
            tvTemplate.setText(getString(R.string.ws_from_template, mWorkSheet.name));
            mEtName.setText(mWorkSheet.name);
        } else {
            tvTemplate.setVisibility(View.GONE);
        }
        mTvCompany.setText(mProjectName);
        mBtnCreate.setOnClickListener(v -> create());
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(mProjectId)) {
            mPresenter.getDefaultCompany();
        }
    }

    void create() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg(R.string.ws_name_required);
            return;
        }
        if (mWorkSheet != null && !TextUtils.isEmpty(mWorkSheet.id)) {
            mPresenter.createFromTemplate(mAppId, mWorkSheet.id, name, mProjectId, mAppSectionId);
        } else {
            mPresenter.createWorksheet(mAppId, mAppSectionId, name, mProjectId);
        }
    }

    @Override
    public void renderCompany(Company company) {
        if (company != null) {
            mProjectId = company.companyId;
            mProjectName = company.getCompanyName();
            mTvCompany.setText(mProjectName);
        }
    }

    @Override
    public void createSuccess(WorkSheet workSheet) {
        showMsg(R.string.ws_worksheet_created);
        finishView();
    }
}
