/*
 * Shows a name field prefilled from the cached detail of the source worksheet, plus two
 * checkboxes. On confirm it hands the presenter the trimmed name, the ids the screen was launched
 * with and both checkbox states. The presenter reports back through copySuccess, which shows a
 * message and closes the screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICopyWorkSheetView;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Copies a worksheet into the same app group under a new name, with or without its views and
 * roles.
 */
public class CopyWorkSheetActivity extends BaseActivityV2 implements ICopyWorkSheetView {

    /**
     * Set by CopyWorkSheetActivity_MembersInjector through direct field assignment, so this field
     * cannot be private.
     */
    @Inject
    ICopyWorkSheetPresenter mPresenter;

    /**
     * Filled from the launch extras that CopyWorkSheetActivityBundler.Builder writes. An id that
     * was not sent stays null and reaches the presenter as null.
     */
    String mWorkSheetId;
    String mAppId;
    /** The app group the copy goes to. */
    String mSectiolId;

    private EditText mEtName;
    private CheckBox mCbViews;
    private CheckBox mCbRoles;
    /**
     * Taken from the cached worksheet detail, so it stays null when that detail is not in
     * WeakDataHolder.
     */
    private String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy_worksheet;
    }

    @Override
    protected void initInjector() {
        // Bundler.inject fills the launch fields first, and then the Dagger component sets
        // mPresenter.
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
        setTitle(R.string.ws_copy_worksheet);
        mEtName = (EditText) findViewById(R.id.et_name);
        mCbViews = (CheckBox) findViewById(R.id.cb_copy_views);
        mCbRoles = (CheckBox) findViewById(R.id.cb_copy_roles);
        // The entry is looked up by WrokSheetDetailInfoKey followed by the worksheet id. The
        // instanceof check also covers a missing entry, and in that case the name field starts
        // empty.
        Object detail = WeakDataHolder.getInstance().getData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetId);
        if (detail instanceof WorkSheetDetail) {
            mEtName.setText(getString(R.string.ws_copy_of, ((WorkSheetDetail) detail).mName));
            mProjectId = ((WorkSheetDetail) detail).mProjectId;
        }
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            // A blank or whitespace-only name stops here with a message, so the presenter is never
            // called with an empty name.
            if (TextUtils.isEmpty(name)) {
                showMsg(R.string.ws_name_required);
                return;
            }
            // Both checkbox states are read when the button is tapped, not when the screen opens.
            mPresenter.copyWorkSheet(mAppId, mWorkSheetId, name, mSectiolId, mProjectId, mCbViews.isChecked(), mCbRoles.isChecked());
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void copySuccess() {
        showMsg(R.string.ws_copied);
        finishView();
    }
}
