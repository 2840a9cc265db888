/*
 * Lets the signed-in user edit their profile: avatar, name, company, profession, birthday and
 * gender. The screen fills from the cached CurUser in renderView. A save sends the trimmed field
 * values and the newly uploaded avatar URL to the presenter, which answers through
 * onSaveProfileSuccess or onSaveProfileFailed. isChanged compares the form with the cached user
 * again each time, so a back press with edits asks for confirmation before closing. mAvatarUrl is
 * the only edit held outside the widgets; uploadAvatarFinished sets it.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.IPersonalProfilePresenter;
import com.lorbedor.presentation.ui.mine.view.IPersonalProfileView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The signed-in user's own profile (Me tab → my info): name, company, profession, birthday and
 * gender, saved through the presenter into the server and the cached user. Leaving with unsaved
 * changes asks first.
 */
public class PersonalProfileActivity extends BaseActivityV2 implements IPersonalProfileView {

    /**
     * Gender values of CurUser.gender.
     */
    private static final int GENDER_MALE = 1;
    /**
     * Any other stored value, such as 0, leaves both radio buttons unchecked in renderView.
     */
    private static final int GENDER_FEMALE = 2;

    /**
     * Set by initInjector before any other lifecycle hook touches it.
     */
    @Inject
    IPersonalProfilePresenter mPresenter;

    ImageView mIvAvatar;
    EditText mEtName;
    EditText mEtCompany;
    EditText mEtProfession;
    TextView mTvBirthday;
    RadioButton mRbMale;
    RadioButton mRbFemale;
    Button mBtnSave;

    /**
     * A newly uploaded avatar; empty keeps the current one.
     */
    private String mAvatarUrl;

    @Override
    protected void initInjector() {
        // The component is built for each activity instance; injection has to finish before
        // bindPresenter returns mPresenter.
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Runs after the Dagger injection; this screen declares no extras, so it sets no fields.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_profile;
    }

    @Override
    protected void setView() {
        setTitle(R.string.personal_profile);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtCompany = (EditText) findViewById(R.id.et_company);
        mEtProfession = (EditText) findViewById(R.id.et_profession);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mRbMale = (RadioButton) findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) findViewById(R.id.rb_female);
        mBtnSave = (Button) findViewById(R.id.btn_save);

        mTvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        // initData on the presenter runs first; getSetting then fetches the deployment setting,
        // which may lock the name field through renderEnabledChangeAccount.
        mPresenter.initData();
        mPresenter.getSetting();
    }

    /**
     * Reads the global entity on every call, so renderView, selectedGender and isChanged always
     * see the latest cached user, not a copy taken at start.
     */
    private CurUser curUser() {
        return getApplicationComponent().globalEntity().getCurUser();
    }

    /**
     * Fills every field from the cache. A gender that is neither 1 nor 2 unchecks both buttons.
     */
    @Override
    public void renderView() {
        CurUser curUser = curUser();
        ImageLoader.displayAvatar(this, curUser.avatar, mIvAvatar);
        mEtName.setText(curUser.fullName);
        mEtCompany.setText(curUser.company);
        mEtProfession.setText(curUser.profession);
        mTvBirthday.setText(curUser.birth);
        mRbMale.setChecked(curUser.gender == GENDER_MALE);
        mRbFemale.setChecked(curUser.gender == GENDER_FEMALE);
    }

    /**
     * When neither button is checked, this falls back to the stored gender. An unknown gender then
     * saves unchanged and does not count as an edit in isChanged.
     */
    private int selectedGender() {
        if (mRbMale.isChecked()) {
            return GENDER_MALE;
        }
        if (mRbFemale.isChecked()) {
            return GENDER_FEMALE;
        }
        return curUser().gender;
    }

    /**
     * The only check is that the trimmed name is not empty; a name of spaces alone shows the error
     * and sends nothing. mAvatarUrl is still null when no upload finished, and it is passed as it
     * is. The birthday text is sent untrimmed because only the picker writes it.
     */
    private void save() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mEtName.setError(getString(R.string.profile_name_required));
            return;
        }
        mPresenter.saveProfile(mAvatarUrl, name, mEtCompany.getText().toString().trim(),
                mEtProfession.getText().toString().trim(), mTvBirthday.getText().toString(), selectedGender());
    }

    /**
     * Edits are compared with the cached user after trimming, as save does. nullToEmpty makes a
     * null cache field equal an empty box: a null company against "" counts as unchanged. Any
     * finished avatar upload counts as a change.
     */
    private boolean isChanged() {
        CurUser curUser = curUser();
        return !TextUtils.isEmpty(mAvatarUrl)
                || !TextUtils.equals(mEtName.getText().toString().trim(), nullToEmpty(curUser.fullName))
                || !TextUtils.equals(mEtCompany.getText().toString().trim(), nullToEmpty(curUser.company))
                || !TextUtils.equals(mEtProfession.getText().toString().trim(), nullToEmpty(curUser.profession))
                || !TextUtils.equals(mTvBirthday.getText().toString(), nullToEmpty(curUser.birth))
                || selectedGender() != curUser.gender;
    }

    /**
     * EditText text is never null while cached fields can be, so both sides are brought to strings
     * before TextUtils.equals.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * The picker opens on today unless the label already holds a yyyy-MM-dd date. For "1990-05-07"
     * it calls set(1990, 4, 7), because Calendar months count from 0.
     */
    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        String birth = mTvBirthday.getText().toString();
        // Only the shape is checked; every part is digits, so the parseInt calls cannot throw.
        if (birth.matches("\\d{4}-\\d{2}-\\d{2}")) {
            calendar.set(Integer.parseInt(birth.substring(0, 4)), Integer.parseInt(birth.substring(5, 7)) - 1,
                    Integer.parseInt(birth.substring(8, 10)));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so 4 is written as "05". Locale.US keeps the
                // digits ASCII, so the result matches the pattern above the next time the picker
                // opens.
                mTvBirthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A back press with no edits leaves at once. With edits it only shows the dialog, and the
     * activity stays open until the user confirms.
     */
    @Override
    public void onBackPressed() {
        if (isChanged()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the positive button finishes. Dismissing the dialog keeps the screen and the unsaved
     * edits.
     */
    @Override
    public void showExitConfirmDialog() {
        new DialogBuilder(this)
                .content(R.string.profile_exit_without_save)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onSaveProfileSuccess() {
        showMsg(R.string.modify_success);
        finish();
    }

    @Override
    public void onSaveProfileFailed() {
        showMsg(R.string.save_failed);
    }

    @Override
    public void uploadAvatarFailed() {
        showMsg(R.string.profile_avatar_upload_failed);
    }

    @Override
    public void uploadAvatarFinished(QiNiuUploadInfo qiNiuUploadInfo) {
        // The server and key are joined with no separator. For server "S/" and key "k" the URL is
        // "S/k". Once this is set, isChanged reports an edit and the next save sends the URL.
        mAvatarUrl = qiNiuUploadInfo.server + qiNiuUploadInfo.key;
        ImageLoader.displayAvatar(this, mAvatarUrl, mIvAvatar);
    }

    /**
     * Private deployments may forbid users to change their account details: the name is then
     * read-only.
     */
    @Override
    public void renderEnabledChangeAccount(boolean enabled) {
        mEtName.setEnabled(enabled);
    }
}
