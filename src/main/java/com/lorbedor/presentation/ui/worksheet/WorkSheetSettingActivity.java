/*
 * Lets a manager edit the worksheet's name, description and record name, open the field editor, or
 * delete the worksheet. setView wires each row to a tap handler and renders whatever data came in
 * at launch. initData then asks the presenter for the detail, which arrives through
 * renderWorkSheetDetail. An edit opens a text dialog and stores the matching local change in
 * mPendingEdit before calling the presenter. editSuccess applies that change and renders again,
 * and deleteSuccess closes the screen. Every handler checks canEdit when it runs, so until a
 * detail is loaded all taps do nothing.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventEditWorksheetInfo;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetSettingView;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A worksheet's settings for its managers: name, description, what one record is called, its
 * fields, and deleting the worksheet. A locked or expired app is shown read-only.
 */
public class WorkSheetSettingActivity extends BaseActivityV2 implements IWorkSheetSettingView {

    /**
     * The mRoleType value that canEdit requires, together with the app being neither locked nor
     * expired.
     */
    private static final int ROLE_MANAGER = 2;

    @Inject
    IWorkSheetSettingPresenter mPresenter;

    /**
     * Filled from outside through non-private fields; mWorkSheetDetail is replaced whenever the
     * presenter delivers a detail.
     */
    AppWorkSheet mAppWorkSheet;
    WorkSheetDetail mWorkSheetDetail;
    String mAppId;
    WorksheetTemplateEntity mTemplateEntity;
    String mAppSectionId;
    boolean isLock;
    boolean isAppExpire;

    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTvRecordName;
    private View mLlDelete;
    /** What the last edit changed, applied to the shown detail when the server agrees. */
    private Runnable mPendingEdit;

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

    /**
     * Prefers the app worksheet's id, then falls back to the loaded detail, and gives null when
     * neither is present; presenter calls receive that null unchanged.
     */
    private String worksheetId() {
        return mAppWorkSheet != null ? mAppWorkSheet.workSheetId : mWorkSheetDetail != null ? mWorkSheetDetail.mWorksheetId : null;
    }

    private boolean canEdit() {
        // False while no detail is held, so taps made before the first renderWorkSheetDetail are
        // ignored.
        return !isLock && !isAppExpire && mWorkSheetDetail != null && mWorkSheetDetail.mRoleType == ROLE_MANAGER;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_settings);
        mTvName = (TextView) findViewById(R.id.tv_name_value);
        mTvDesc = (TextView) findViewById(R.id.tv_desc_value);
        mTvRecordName = (TextView) findViewById(R.id.tv_record_name_value);
        mLlDelete = findViewById(R.id.ll_delete);
        findViewById(R.id.ll_name).setOnClickListener(v -> {
            if (canEdit()) {
                askText(R.string.ws_worksheet_name, mWorkSheetDetail.mName, false, text -> {
                    // The change is recorded but not applied: editSuccess runs it only after the
                    // server accepts the name. A second edit confirmed before that replaces this
                    // one.
                    mPendingEdit = () -> {
                        mWorkSheetDetail.mName = text;
                        // Only a name change is broadcast; the icon comes from the app worksheet
                        // when there is one, otherwise from the detail.
                        MDEventBus.getBus().post(new EventEditWorksheetInfo(mAppId, worksheetId(), text, mWorkSheetDetail.mDesc,
                                mAppWorkSheet != null ? mAppWorkSheet.iconUrl : mWorkSheetDetail.iconUrl));
                    };
                    mPresenter.editName(worksheetId(), text);
                });
            }
        });
        findViewById(R.id.ll_desc).setOnClickListener(v -> {
            if (canEdit()) {
                // Multiline input skips the empty check in askText, so the description may be
                // saved empty.
                askText(R.string.ws_worksheet_desc, mWorkSheetDetail.mDesc, true, text -> {
                    mPendingEdit = () -> mWorkSheetDetail.mDesc = text;
                    mPresenter.editDesc(worksheetId(), text);
                });
            }
        });
        findViewById(R.id.ll_record_name).setOnClickListener(v -> {
            if (canEdit()) {
                askText(R.string.ws_record_name, mWorkSheetDetail.mEntityname, false, text -> {
                    mPendingEdit = () -> mWorkSheetDetail.mEntityname = text;
                    mPresenter.editBtnName(worksheetId(), text);
                });
            }
        });
        findViewById(R.id.ll_fields).setOnClickListener(v -> {
            if (canEdit()) {
                // A template passed at launch takes precedence over the detail's; with neither,
                // the field editor gets a null template and a null template id.
                WorksheetTemplateEntity template = mTemplateEntity != null ? mTemplateEntity : mWorkSheetDetail.template;
                Bundler.editSheetFieldActivity(WorkSheetSettingActivity.class, worksheetId(),
                        template != null ? template.mTemplateId : null, mWorkSheetDetail.mProjectId, true, template)
                        .start(this);
            }
        });
        mLlDelete.setOnClickListener(v -> {
            if (canEdit()) {
                // Deletion waits for confirmation; only the positive button calls the presenter,
                // and deleteSuccess then closes the screen.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.ws_delete_worksheet_confirm, mWorkSheetDetail.mName))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.delete, (dialog, which) ->
                                mPresenter.deleteWorksheet(mAppId, worksheetId(), mWorkSheetDetail.mProjectId))
                        .show();
            }
        });
        // Renders with the launch data right away; the detail requested in initData renders again
        // when it arrives.
        render();
    }

    @Override
    protected void initData() {
        // Uses the id from the launch fields; the answer comes back through renderWorkSheetDetail.
        mPresenter.getWorkSheetDetail(worksheetId(), mAppId);
    }

    private interface OnText {
        void onText(String text);
    }

    /**
     * Shows a dialog prefilled with current and passes the trimmed text to onText. For single-line
     * input, an empty result shows a message and onText is not called.
     */
    private void askText(int titleRes, String current, boolean multiline, final OnText onText) {
        final EditText editText = new EditText(this);
        editText.setText(current);
        editText.setInputType(multiline ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(this).setTitle(titleRes)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Example: "  Sales  " becomes "Sales"; "   " becomes "", which a single-line
                    // field refuses.
                    String text = editText.getText().toString().trim();
                    if (!multiline && TextUtils.isEmpty(text)) {
                        showMsg(R.string.ws_name_required);
                        return;
                    }
                    onText.onText(text);
                })
                .show();
    }

    private void render() {
        // Without a detail, only the name can be shown, taken from the app worksheet or left
        // blank; deletion stays hidden.
        if (mWorkSheetDetail == null) {
            mTvName.setText(mAppWorkSheet != null ? mAppWorkSheet.workSheetName : "");
            mLlDelete.setVisibility(View.GONE);
            return;
        }
        mTvName.setText(mWorkSheetDetail.mName);
        mTvDesc.setText(mWorkSheetDetail.mDesc);
        mTvRecordName.setText(mWorkSheetDetail.mEntityname);
        mLlDelete.setVisibility(canEdit() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        // A pending edit reads mWorkSheetDetail when it runs, so it updates whichever detail is
        // held at that moment.
        mWorkSheetDetail = workSheetDetail;
        render();
    }

    @Override
    public void editSuccess() {
        // Applies the accepted change, then clears it so a later success cannot apply it a second
        // time.
        if (mPendingEdit != null) {
            mPendingEdit.run();
            mPendingEdit = null;
        }
        showMsg(R.string.ws_saved);
        render();
    }

    @Override
    public void deleteSuccess() {
        finishView();
    }
}
