/*
 * Shows and edits a worksheet's name and description. initData asks the presenter for the detail,
 * which comes back through renderWorkSheetDetail and is kept in mDetail. An edit runs through a
 * dialog, then a presenter call, and then editNameSuccess or editDescSuccess, which patch mDetail
 * and render it again. The layout's record name and fields rows are hidden here.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDetailView;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A worksheet's name and description; its managers can change both.
 */
public class WorkSheetDetailActivity extends BaseActivityV2 implements IWorkSheetDetailView {

    /**
     * The role type value that allows editing; any other value leaves the screen read only.
     */
    private static final int ROLE_MANAGER = 2;

    @Inject
    IWorkSheetDetailPresenter mPresenter;

    String mWorkSheetId;

    private TextView mTvName;
    private TextView mTvDesc;
    private WorkSheetDetail mDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_setting;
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

    private boolean canEdit() {
        // False until the detail has loaded, so taps that arrive before renderWorkSheetDetail are
        // ignored.
        return mDetail != null && mDetail.mRoleType == ROLE_MANAGER;
    }

    @Override
    protected void setView() {
        mTvName = (TextView) findViewById(R.id.tv_name_value);
        mTvDesc = (TextView) findViewById(R.id.tv_desc_value);
        findViewById(R.id.ll_record_name).setVisibility(android.view.View.GONE);
        findViewById(R.id.ll_fields).setVisibility(android.view.View.GONE);
        findViewById(R.id.ll_name).setOnClickListener(v -> {
            if (canEdit()) ask(R.string.ws_worksheet_name, mDetail.mName, false);
        });
        findViewById(R.id.ll_desc).setOnClickListener(v -> {
            if (canEdit()) ask(R.string.ws_worksheet_desc, mDetail.mDesc, true);
        });
    }

    @Override
    protected void initData() {
        // The second argument is passed as null; the result comes back through
        // renderWorkSheetDetail.
        mPresenter.getWorkSheetDetail(mWorkSheetId, null);
    }

    private void ask(int titleRes, String current, final boolean desc) {
        final EditText editText = new EditText(this);
        editText.setText(current);
        // Descriptions get a multi-line input, while names stay single line.
        editText.setInputType(desc ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(this).setTitle(titleRes)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Text is trimmed before sending, so "  Sales " is saved as "Sales".
                    String text = editText.getText().toString().trim();
                    // An empty description is still sent, so it can be cleared. An empty name is
                    // dropped, and the dialog closes without any request.
                    if (desc) {
                        mPresenter.editDesc(mWorkSheetId, text);
                    } else if (!TextUtils.isEmpty(text)) {
                        mPresenter.editName(mWorkSheetId, text);
                    }
                })
                .show();
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mDetail = workSheetDetail;
        // The window title follows the name, so a rename also updates the title.
        setTitle(workSheetDetail.mName);
        mTvName.setText(workSheetDetail.mName);
        mTvDesc.setText(workSheetDetail.mDesc);
    }

    @Override
    public void editNameSuccess(String name) {
        // Relies on mDetail being set. This holds because the edit dialogs open only after canEdit
        // found a loaded detail.
        mDetail.mName = name;
        renderWorkSheetDetail(mDetail);
    }

    @Override
    public void editDescSuccess(String desc) {
        mDetail.mDesc = desc;
        renderWorkSheetDetail(mDetail);
    }
}
