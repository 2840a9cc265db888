package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetErrorView;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Why a record or worksheet could not be opened, by the server's result code: 4 it was deleted or
 * does not exist, 7 the user may not see it (they can ask to join the worksheet), anything else a
 * plain "cannot be opened".
 */
public class WorkSheetRowErrorActivity extends BaseActivityV2 implements IWorksheetErrorView {

    static final int RESULT_DELETED = 4;
    static final int RESULT_NO_PERMISSION = 7;

    @Inject
    IWorksheetErrorPresenter mPresenter;

    int mResultCode;
    /** What one record is called in this worksheet ("record" when unknown). */
    String mEntityName;
    String mWorksheetId;

    private TextView mTvApply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_row_error;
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

    /** The message for a result code, naming the record the way the worksheet does. */
    String message(int resultCode, String entityName) {
        String name = TextUtils.isEmpty(entityName) ? getString(R.string.ws_record) : entityName;
        switch (resultCode) {
            case RESULT_DELETED:
                return getString(R.string.ws_error_deleted, name);
            case RESULT_NO_PERMISSION:
                return getString(R.string.ws_error_no_permission, name);
            default:
                return getString(R.string.ws_error_other, name);
        }
    }

    @Override
    protected void setView() {
        setTitle("");
        ((TextView) findViewById(R.id.tv_error_msg)).setText(message(mResultCode, mEntityName));
        mTvApply = (TextView) findViewById(R.id.tv_apply_join);
        mTvApply.setVisibility(mResultCode == RESULT_NO_PERMISSION && !TextUtils.isEmpty(mWorksheetId) ? View.VISIBLE : View.GONE);
        mTvApply.setOnClickListener(v -> mPresenter.applyJoinWorksheet(mWorksheetId));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void applyJoinSuccess() {
        showMsg(R.string.ws_apply_sent);
        mTvApply.setEnabled(false);
    }
}
