/*
 * Runs a scanning screen that accepts a code from several sources and routes the decoded text to
 * whichever feature launched it. The sources are a camera fragment (QrCodeScannerFragment, or a
 * QBarCodeKit-backed fragment when OemTypeEnumBiz.isSht() is true), a hardware scanner typing into
 * mEtScan, an image picked from the gallery, and a separate manual-input activity. All of them end
 * in onQRCodeRead, which picks one branch from the launch arguments and then either posts an
 * event-bus result carrying mId and mClass, opens another screen, or asks the presenter to resolve
 * the text. The presenter answers through the IQRScannerView callbacks. mIsScanResult gates every
 * entry into onQRCodeRead, and restartTimer plus mIsStop manage the paused preview in keep-scan
 * mode. setView relies on the launch arguments and the presenter that initInjector fills.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.biz.QrScanBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.EventPrivateDeploySettingScanResult;
import com.lorbedor.presentation.ui.addressbook.event.EventSpecialScanChanged;
import com.lorbedor.presentation.ui.addressbook.fragment.TencentQrCodeScanFragment;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IQRScannerView;
import com.lorbedor.presentation.ui.app.event.EventScanRelationLoaded;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.event.QRCodeScanResultEvent;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelScanInput;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceNextFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanH5ContentResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanReStart;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.ui.worksheet.event.EventShowRelevanceSucc;
import com.lorbedor.presentation.ui.worksheet.event.EventStopScanWithControls;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetFrontInputSkip;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.rx.permission.PermissionSnackBar;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.StringUtil;
import com.tencent.scanlib.kit.QBarCodeKit;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.QrCodeScannerFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The presenter calls back into this activity through the IQRScannerView methods implemented
 * below: handleScanResult, renderCompanySetting, jumpToRowDetailActivity,
 * intoBtnScanResultActivity, showLoading and hideLoading.
 */
public class QRCodeScannerActivity extends BaseActivityV2 implements IQRScannerView {
    /**
     * Request code for the camera permission; onRequestPermissionsResult handles only this code.
     */
    private final int RESULT_REQUEST_CAMERA = 1;
    /**
     * Non-null only while the camera fragment of the non-isSht path is attached. openPdaScan
     * removes it and resets it to null, which is why every use checks for null first.
     */
    private QrCodeScannerFragment captureFragment;
    /**
     * Gate for scan results. While it is true, onQRCodeRead ignores input. Handlers set it when
     * they take a result, and timers, dialogs and EventScanRelationLoaded reset it.
     */
    private boolean mIsScanResult = false;
    /**
     * Starts as All. setView narrows it from the component-button config, and showQrScanner turns
     * it into the integer scan type when no control is set.
     */
    @H5ScanCodeType
    String mH5ScanCodeType = H5ScanCodeType.All;
    private MaterialDialog mCreatingDialog;

    /**
     * Allowed values for mSearchType. A value of 0, which is outside this set, means no search
     * mode, and onQRCodeRead skips the search branch in that case.
     */
    @IntDef({QRSearchType.AllSearchMath, QRSearchType.WorkSheetRowMath})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QRSearchType {
        int AllSearchMath = 1;
        int WorkSheetRowMath = 2;
    }

    /**
     * String values for mH5ScanCodeType. showQrScanner maps All to 0, BarCode to 1 and QRCode to
     * 2.
     */
    @StringDef({H5ScanCodeType.All, H5ScanCodeType.BarCode, H5ScanCodeType.QRCode})
    @Retention(RetentionPolicy.SOURCE)
    public @interface H5ScanCodeType {
        String All = "all";
        String BarCode = "barCode";
        String QRCode = "QRCode";
    }

    /**
     * The view fields from here on (and the second group further down) stay null until
     * ButterKnife.bind in onCreate fills them.
     */
    TextView mTvHandleInput;
    FrameLayout mFlContainer;
    ImageView mIvClose;
    TextView mTvTitle;
    TextView mTvTitle2;
    TextView mTvBalanceTime;
    ImageView mIvSelectImage;
    ImageView mIvLightOn;
    LinearLayout mLlRightTopAction;
    RelativeLayout mRlTime;
    TextView mTvDesc;
    TextView mTvDesc2;
    LinearLayout mLlTopBar;
    EditText mEtScan;
    ImageView mIvSettings;

    /**
     * Injected by the Dagger component in initInjector and handed to the base class through
     * bindPresenter.
     */
    @Inject
    IQRScannerPresenter mPresenter;
    @Arg
    String mId;
    @Arg
    Class mClass;
    public @Arg
    String mPushId;
    @Arg
    public boolean mH5KeepScan;
    @Arg
    int mSearchType;
    @Arg
    boolean mIsH5GetContent;
    @Arg
    boolean mIsInputText;
    @Arg
    boolean mIsPrivateSetting;
    @Arg
    boolean photoDisabled;
    /**
     * setView can replace this from WeakDataHolder when mControlId is given.
     */
    public @Arg
    WorksheetTemplateControl mControl;
    /**
     * Key used to fetch the control from WeakDataHolder in setView; the manual-input click saves
     * the control under its own id.
     */
    public @Arg
    String mControlId;
    public @Arg
    boolean mManualInput;
    public @Arg
    String mTitle;
    public @Arg
    String mProjectId;
    /**
     * Front-input mode shows the restart and skip buttons, turns on the delay in setDelay, and
     * makes closing the screen ask for confirmation after the first scan.
     */
    @Arg
    boolean mIsFrontInput;
    public @Arg
    String mAppId;
    /**
     * On the first front-input scan the delay in setDelay is skipped, and closing the screen posts
     * EventCancelScanInput without a confirmation dialog.
     */
    @Arg
    boolean mIsFirstScan;
    /**
     * When this is non-null, onQRCodeRead hands every result to the startBtnHandle chain and none
     * of the other branches run.
     */
    @Arg
    ComponentButton.ButtonListBean mComponentBtnListBean;
    public @Arg
    boolean mShowContinueCreate;

    /**
     * Minimum gap in milliseconds between two accepted Enter-key results from the hardware
     * scanner.
     */
    private static final long SCAN_DELAY = 500;
    /**
     * Time of the last accepted hardware-scanner result, compared against SCAN_DELAY in
     * openPdaScan.
     */
    private long mLastScanTime;
    /**
     * When this is true, onQRCodeRead takes the add-relevance branch: it posts
     * EventQrScanAddRelevanceResult and possibly keeps scanning.
     */
    boolean isAddRelevanceRow;
    TextView mTvUserCamera;
    TextView mTvOtherTips;
    TextView mTvRestart;
    RelativeLayout mRlRestart;
    TextView mTvConfirm;
    RelativeLayout mRlConfirm;
    TextView mTvSkipV2;
    RelativeLayout mRlSkip;
    ConstraintLayout mLayoutBottomAction;
    CircularProgressIndicator mProgressBar;

    /**
     * Pending 120-second timer used in keep-scan mode. Every start cancels the previous one
     * through stopRestartTimer first, so at most one is pending; onDestroy cancels it.
     */
    private Subscription restartTimer;
    /**
     * Set by stopPreview and resumePreview. showQrScanner passes it to a newly created capture
     * fragment, so a fragment built while paused starts paused.
     */
    private boolean mIsStop;
    /**
     * Reflects the SPECIAL_SCAN_ENABLED preference, read in onWindowInitialized and
     * onEventSpecialScanChanged; it decides whether input comes from mEtScan or from the camera.
     */
    private boolean mIsPdaScan = false;

    private TencentQrCodeScanFragment tencentQrCodeScanFragment;
    private QBarCodeKit qBarCodeKit;
    /**
     * Passed as the first two arguments to initQBarCodeKit in showQrScanner.
     */
    private final String SECRET_ID = "YOUR_SECRET_ID";
    private final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Last cleaned scan text. startBtnHandle, intoBtnScanResultActivity and
     * jumpToRowDetailActivity read it instead of taking the text as a parameter.
     */
    private String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With the SCAN_TRANSPANT preference on, the window is made transparent with no dim;
        // showQrScanner reads the same key for setEnableAlpah on the camera fragment.
        if (util().preferenceManager().get(SCAN_TRANSPANT, false)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        } else {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        super.onCreate(savedInstanceState);
        // Fills the view fields; before this call every one of them is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initInjector() {
        // Dagger sets mPresenter, Bundler fills the @Arg fields, and registering on the bus makes
        // the @Subscribe methods live until onDestroy unregisters them.
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_scanner;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initData() {
    }

    /**
     * Derives the scan type, the control and the visibility of the buttons from the launch
     * arguments, then wires the clicks.
     */
    @Override
    protected void setView() {
        // Maps the button's switches to a scan type: QR only gives QRCode, barcode only gives
        // BarCode, and both or neither gives All.
        if (mComponentBtnListBean != null && mComponentBtnListBean.config != null) {
            if (mComponentBtnListBean.config.qrCodeIsOpen && mComponentBtnListBean.config.barCodeIsOpen) {
                mH5ScanCodeType = H5ScanCodeType.All;
            } else if (mComponentBtnListBean.config.qrCodeIsOpen) {
                mH5ScanCodeType = H5ScanCodeType.QRCode;
            } else if (mComponentBtnListBean.config.barCodeIsOpen) {
                mH5ScanCodeType = H5ScanCodeType.BarCode;
            } else {
                mH5ScanCodeType = H5ScanCodeType.All;
            }
        }
        // The settings entry is hidden when scanning for the private-deployment setting.
        mIvSettings.setVisibility(mIsPrivateSetting ? View.GONE : View.VISIBLE);
        // The control can arrive by id through WeakDataHolder. The stored object replaces the
        // mControl argument only when it really is a WorksheetTemplateControl.
        if (!TextUtils.isEmpty(mControlId)) {
            Object object = WeakDataHolder.getInstance().getData(mControlId);
            if (object instanceof WorksheetTemplateControl) {
                mControl = (WorksheetTemplateControl) object;
            }
        }
        // The manual-input button follows mManualInput first; in input-text mode with a control,
        // disableHandInput then decides instead.
        mTvHandleInput.setVisibility(mManualInput ? View.VISIBLE : View.GONE);
        if (mControl != null) {
            // parse() needs a settings object, so an empty one is created when the control has
            // none; showQrScanner does the same.
            if (mControl.mWorkSheetRowAdvanceSetting == null) {
                mControl.mWorkSheetRowAdvanceSetting = new WorkSheetRowAdvanceSetting();
            }
            mControl.mWorkSheetRowAdvanceSetting.parse();
            if (mIsInputText) {
                if (mControl.mWorkSheetRowAdvanceSetting.disableHandInput) {
                    mTvHandleInput.setVisibility(View.GONE);
                } else {
                    mTvHandleInput.setVisibility(View.VISIBLE);
                }
            }
            // The line limit starts at 3 so that a longer text can be measured as more than 2
            // lines. For example, a five-line description measures as 3, is then cut to 2 lines
            // and becomes tappable to show the full text.
            mTvDesc.setMaxLines(3);
            mTvDesc.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mControl.mDesc)) {
                mTvDesc.setVisibility(View.GONE);
            } else {
                mTvDesc.setText(mControl.mDesc);
                mTvDesc.setVisibility(View.VISIBLE);
            }
            // Posted so that getLineCount runs after layout; before layout the count is not yet
            // known.
            mTvDesc.post(new Runnable() {
                @Override
                public void run() {
                    if (mTvDesc.getLineCount() > 2) {
                        mTvDesc.setMaxLines(2);
                        RxViewUtil.clicks(mTvDesc).subscribe(v -> {
                            new DialogBuilder(QRCodeScannerActivity.this)
                                    .showNegativeButton(false)
                                    .showPositiveButton(false)
                                    .canceledOnTouchOutside(true)
                                    .title(mControl.mControlName)
                                    .content(mControl.mDesc)
                                    .show();
                        });
                    }
                }
            });
            // Both helpers end in checkShowBottomAction, so the bottom bar reflects the final
            // state of the skip and restart buttons.
            refreshSkipBtn();
            refreshRestartBtn();

        }
        // The gallery button is hidden when photoDisabled is set, which also removes image
        // decoding as an input.
        mIvSelectImage.setVisibility(photoDisabled ? View.GONE : View.VISIBLE);

        // Falls back to the generic scan title when no mTitle was passed.
        if (TextUtils.isEmpty(mTitle)) {
            setTitle(R.string.scan);
            mTvTitle.setText(R.string.scan);
        } else {
            setTitle(mTitle);
            mTvTitle.setText(mTitle);
        }

        initClick();

        //短时间内防止扫码多次
        setDelay();
    }

    /**
     * For a repeat front-input scan launched from MDH5Interface without the hardware scanner,
     * results are blocked for 1000 ms by raising the gate. The capture fragment is told about the
     * change when it exists.
     */
    private void setDelay() {
        if (mIsFrontInput && !mIsFirstScan && MDH5Interface.class.equals(mClass) && !mIsPdaScan) {
            mIsScanResult = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsScanResult = false;
                    if (captureFragment != null) {
                        captureFragment.setHasScanned(mIsScanResult);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Only ever shows the restart button; nothing here hides it again.
     */
    private void refreshRestartBtn() {
        if (mIsFrontInput) {
            mRlRestart.setVisibility(View.VISIBLE);
        }
        checkShowBottomAction();
    }

    /**
     * Skip is offered only for front input on a control that does not require a result.
     */
    private void refreshSkipBtn() {
        if (mControl != null && mIsFrontInput) {
            mRlSkip.setVisibility(mControl.isRequiredResult() ? View.GONE : View.VISIBLE);
        }
        checkShowBottomAction();
    }

    /**
     * The bottom bar is visible when any of restart, skip or confirm is visible. Call this after
     * changing any of the three.
     */
    private void checkShowBottomAction() {
        mLayoutBottomAction.setVisibility(mRlRestart.getVisibility() == View.VISIBLE || mRlSkip.getVisibility() == View.VISIBLE || mRlConfirm.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * The restart, confirm and skip buttons each post an event tagged with mId and mClass and then
     * close the scanner; the caller decides what to do next.
     */
    private void initClick() {
        RxViewUtil.clicks(mRlRestart).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MDEventBus.getBus().post(new EventQrScanReStart(mId, mClass));
                finishView();
            }
        });

        RxViewUtil.clicks(mRlConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MDEventBus.getBus().post(new EventQrScanAddRelevanceNextFiled(mId, mClass));
                finishView();
            }
        });

        // Saves the control under its id so the input activity can load it. The typed value comes
        // back as an EventRowInput that onEventUpdateInputControl matches by this class and
        // control id.
        RxViewUtil.clicks(mTvHandleInput).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mControl != null) {
                    WeakDataHolder.getInstance().saveData(mControl.mControlId, mControl);
                }
                Bundler.taskControlInputActivity(null, mControl != null ? mControl.mControlId : "", QRCodeScannerActivity.class)
                        .mControlId(mControl != null ? mControl.mControlId : "")
                        .start(QRCodeScannerActivity.this);
            }
        });
        // The picked image returns as an ImageSelectResultEvent, which onImageSelectResult
        // decodes.
        RxViewUtil.clicks(mIvSelectImage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showImageSelectFragment();
            }
        });
        // Closing by the icon follows the same rules as the back key.
        RxViewUtil.clicks(mIvClose).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                handleCancelDialog();
            }
        });

        RxViewUtil.clicks(mRlSkip).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MDEventBus.getBus().post(new EventWorkSheetFrontInputSkip(mClass, mId));
                finishView();
            }
        });
        RxViewUtil.clicks(mIvSettings).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.qrCodeScannerSettingsActivity().start(QRCodeScannerActivity.this);
            }
        });
        // Switches from hardware-scanner input back to the camera; openQrScan hides mEtScan again.
        RxViewUtil.clicks(mTvUserCamera).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mTvUserCamera.setVisibility(View.GONE);
                openQrScan();
            }
        });
    }

    /**
     * Accepts only input results addressed to this class and to the current control id, or to an
     * empty id when there is no control. In H5 mode the value is posted as content and keep-scan
     * is honoured. In input-text mode the value is posted with the manual flag set to true, where
     * scans pass false. If both flags are set, both branches run.
     */
    @Subscribe
    public void onEventUpdateInputControl(EventRowInput eventRowInput) {
        try {
            String controlId = mControl != null ? mControl.mControlId : "";
            if (eventRowInput.check(QRCodeScannerActivity.class, controlId)) {
                if (mIsH5GetContent) {
                    mIsScanResult = true;
                    MDEventBus.getBus().post(new EventQrScanH5ContentResult(eventRowInput.value, mId, false, mH5KeepScan));
                    checkKeepScan();
                }
                if (mIsInputText) {
                    MDEventBus.getBus().post(new EventQrScanInputResult(eventRowInput.value, mId, mClass, mIsFrontInput, true));
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In keep-scan mode the preview pauses and a 120-second timer starts. If no
     * EventScanRelationLoaded cancels the timer first, it resumes scanning and shows a timeout
     * toast. Without keep-scan the screen simply closes.
     */
    private void checkKeepScan() {
        if (mH5KeepScan) {
            stopPreview();
            stopRestartTimer();
            restartTimer = Observable
                    .timer(120, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            try {
                                mIsScanResult = false;
                                resumePreview();
                                hideLoadingDialog();
                                stopRestartTimer();
                                Toastor.showToast(mContext, R.string.workflow_due_time_overtime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Calls setShowSoftInputOnFocus(false) through reflection; any failure is ignored.
     */
    public void disableShowInput(EditText editText) {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCameraNotFound() {
    }

    @Override
    public void onQRCodeNotFoundOnCamImage() {
    }

    /**
     * Chooses the input source. The hardware scanner is used only when its preference is on and
     * this is not a private-setting scan; otherwise the camera is used. Also called from
     * onRestart, so the choice is re-read on return from another screen such as the settings page.
     */
    @Override
    public void onWindowInitialized() {
        mIsPdaScan = util().preferenceManager().get("SPECIAL_SCAN_ENABLED", false);
        if (mIsPdaScan && !mIsPrivateSetting) {
            openPdaScan();
        } else {
            openQrScan();
        }
    }

    /**
     * Hides the hardware-scanner field and shows the camera container. The camera starts only when
     * permission is already granted; otherwise the answer arrives in onRequestPermissionsResult.
     */
    private void openQrScan() {
        mEtScan.setVisibility(View.GONE);
        mFlContainer.setVisibility(View.VISIBLE);
        mTvUserCamera.setVisibility(View.GONE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionSnackBar.show(this, mRootView, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_REQUEST_CAMERA);
        } else {
            showCamera(true);
        }
    }

    /**
     * Removes whichever camera fragment the isSht check created in showQrScanner, then lets
     * mEtScan collect the scanner's keystrokes without opening the soft keyboard.
     */
    private void openPdaScan() {
        boolean sht = OemTypeEnumBiz.isSht();
        if (!sht) {
            if (captureFragment != null) {
                captureFragment.stopPreview();
                getSupportFragmentManager().beginTransaction()
                        .remove(captureFragment)
                        .commitAllowingStateLoss();
                captureFragment = null;
            }
        } else {
            if (tencentQrCodeScanFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(tencentQrCodeScanFragment)
                        .commitAllowingStateLoss();
                tencentQrCodeScanFragment = null;
            }
        }
        mEtScan.setShowSoftInputOnFocus(false);
        //界面可见后再获取焦点
        mEtScan.setVisibility(View.VISIBLE);
        mEtScan.requestFocus();
        mTvUserCamera.setVisibility(View.VISIBLE);
        mFlContainer.setVisibility(View.GONE);
        try {
            // Every key event schedules a check 500 ms later. Only Enter key-up submits the text,
            // and returning false lets the EditText still process each key.
            mEtScan.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    mEtScan.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                mTvUserCamera.setVisibility(View.GONE);
                                String value = mEtScan.getText().toString();
                                // Example: with mLastScanTime at 10000, an Enter at 10400 is
                                // dropped because 400 is not greater than 500, while one at 10600
                                // is accepted and becomes the new mLastScanTime.
                                if (!mIsScanResult && (new Date().getTime() - mLastScanTime) > SCAN_DELAY) {
                                    mLastScanTime = new Date().getTime();
                                    onQRCodeRead(value.trim());
                                }
                            }
                        }
                    }, 500);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty grantResults array, as from a cancelled request, counts as denied and leads to the
     * no-permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RESULT_REQUEST_CAMERA:
                PermissionSnackBar.dismiss();
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                showCamera(granted);
                break;
        }
    }

    private void showCamera(boolean granted) {
        if (granted) {
            showQrScanner();
        } else {
            DeviceUtil.showNoPermissionDialog(this, getString(R.string.need_camera_permission));
        }
    }

    /**
     * Re-runs source selection, so the camera fragment is rebuilt or the hardware scanner mode is
     * restored after the activity comes back to the foreground.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onWindowInitialized();
    }

    /**
     * Opens the picker for a single image with video options off; the positional arguments go to
     * the Bundler-created builder unchanged.
     */
    private void showImageSelectFragment() {
        Bundler.imageSelectorActivity(
                false,
                1,
                true,
                QRCodeScannerActivity.class,
                null
        ).mHasVideoFile(false)
                .mShowTakeVideo(false)
                .mSelectedPicPathList(null)
                .start(this);
    }

    /**
     * Preference key shared by onCreate (window background) and showQrScanner (fragment
     * transparency).
     */
    private static final String SCAN_TRANSPANT = "SCAN_TRANSPANT";

    /**
     * Posted to the root view so that it runs after the current layout pass. On the non-isSht path
     * the scan type comes from the control's setting when there is a control, and otherwise from
     * mH5ScanCodeType; for example, BarCode gives 1. The value is set on the fragment and also
     * passed as its scan_type argument. On the isSht path the fragment is added only after the kit
     * reports successful initialisation.
     */
    private void showQrScanner() {
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                boolean sht = OemTypeEnumBiz.isSht();
                if (!sht) {
                    captureFragment = new QrCodeScannerFragment(LorbedorApp.getInstance().isShowCrashInfo());
                    captureFragment.setIsStop(mIsStop);
                    CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
                    captureFragment.setAnalyzeCallback(analyzeCallback);
                    captureFragment.setEnableAlpah(util().preferenceManager().get(SCAN_TRANSPANT, false));
                    if (mControl != null) {
                        if (mControl.mWorkSheetRowAdvanceSetting == null) {
                            mControl.mWorkSheetRowAdvanceSetting = new WorkSheetRowAdvanceSetting();
                        }
                        mControl.mWorkSheetRowAdvanceSetting.parse();
                        captureFragment.setScanType(mControl.mWorkSheetRowAdvanceSetting.scanIntType);
                        captureFragment.setScanType(mControl.mWorkSheetRowAdvanceSetting.scanIntType);
                        Bundle bundle = new Bundle();
                        bundle.putInt("scan_type", mControl.mWorkSheetRowAdvanceSetting.scanIntType);
                        captureFragment.setArguments(bundle);
                    } else {
                        int scanType = 0;
                        if (!TextUtils.isEmpty(mH5ScanCodeType) && !H5ScanCodeType.All.equals(mH5ScanCodeType)) {
                            if (H5ScanCodeType.BarCode.equals(mH5ScanCodeType)) {
                                scanType = 1;
                            } else if (H5ScanCodeType.QRCode.equals(mH5ScanCodeType)) {
                                scanType = 2;
                            }
                        }
                        captureFragment.setScanType(scanType);
                        Bundle bundle = new Bundle();
                        bundle.putInt("scan_type", scanType);
                        captureFragment.setArguments(bundle);
                    }
                    // replace swaps out a fragment already in fl_container, so repeated calls from
                    // onRestart do not stack scanners; allowing state loss lets the commit go
                    // through after the state was saved.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, captureFragment)
                            .commitAllowingStateLoss();
                } else {
                    qBarCodeKit = QBarCodeKit.getInstance();
                    qBarCodeKit.initQBarCodeKit(SECRET_ID, SECRET_KEY, QRCodeScannerActivity.this, new QBarCodeKit.OnSdkKitInitCallback() {
                        @Override
                        public void onInitResult(String errCode, String errMsg) {
                            L.d("onInitResult：", "errCode:" + errCode + " errMsg:" + errMsg);
                            // Only an errCode of "0" adds the fragment; any other result leaves
                            // the container empty.
                            if (!TextUtils.isEmpty(errCode) && "0".equals(errCode)) {
                                tencentQrCodeScanFragment = Bundler.tencentQrCodeScanFragment().create();
                                tencentQrCodeScanFragment.setQrCodeScannerActivity(QRCodeScannerActivity.this);
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fl_container, tencentQrCodeScanFragment)
                                        .commitAllowingStateLoss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Unwraps the combined selection event and passes on only those addressed to this class.
     */
    @Subscribe
    public void eventImageSelectResult(SelectKnowledgeAndImageEvent event) {
        if (event.check(QRCodeScannerActivity.class, (String) null)) {
            onImageSelectResult(event.imageSelectResultEvent);
        }
    }

    /**
     * Result of decoding a picked image. It closes the loading dialog that onImageSelectResult
     * opened.
     */
    @Subscribe
    public void eventQRScanResult(QRCodeScanResultEvent event) {
        hideLoading();
        if (event.mResult != null) {
            String resultString = event.mResult.getText();
            // When the library reports garbled text, the characters are turned back into
            // ISO-8859-1 bytes and decoded as GB18030. If that encoding fails, the original text
            // is kept.
            if (CaptureFragment.hasMessyCode(resultString)) {
                try {
                    resultString = new String(resultString.getBytes("iso-8859-1"), "GB18030");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            onQRCodeRead(resultString);
        } else {
            showMsg(R.string.no_result_for_scanner);
        }
    }

    /**
     * Starts decoding only when a path was actually selected; the result returns as a
     * QRCodeScanResultEvent.
     */
    @Subscribe
    public void onImageSelectResult(ImageSelectResultEvent imageSelectResultEvent) {
        if (imageSelectResultEvent.check(QRCodeScannerActivity.class, null)) {
            String singleSelectedImagePath = imageSelectResultEvent.getSingleSelectedImagePath();
            if (!TextUtils.isEmpty(singleSelectedImagePath)) {
                showLoading();
                QrScanBiz.discernLocalBitmapHasQrCode(QRCodeScannerActivity.this, singleSelectedImagePath);
            }
        }
    }

    /**
     * Single entry point for every input source. The gate is checked once here and again on the UI
     * thread, because sources such as the camera callback may call in from elsewhere and the gate
     * can change in between. Branches are tried in this order: component button, H5 content, input
     * text, add-relevance or keep-scan, search mode, then the default lookup.
     */
    @Override
    public void onQRCodeRead(String text) {
        if (mIsScanResult) {
            return;
        }
        final String qRContent = WorkSheetControlUtils.removeTextUEFF(text);
        L.d("扫码内容", qRContent);
        scanResult = qRContent;
        final String finalText = qRContent;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The component-button path neither checks nor raises the gate; startBtnHandle
                // decides on its own how the screen ends.
                if (mComponentBtnListBean != null) {
                    onComponentBtnScanActionResult(finalText);
                    return;
                }
                if (!mIsScanResult) {
                    if (mIsH5GetContent) {
                        mIsScanResult = true;
                        MDEventBus.getBus().post(new EventQrScanH5ContentResult(finalText, mId, false, mH5KeepScan));
                        // Keep-scan pauses the preview and arms the 120-second fallback. After
                        // 1500 ms the gate reopens and the camera restarts, but the progress bar
                        // and the disabled buttons stay until resumePreview runs from the timer or
                        // from EventScanRelationLoaded.
                        if (mH5KeepScan) {
                            stopPreview();
                            stopRestartTimer();
                            restartTimer = Observable
                                    .timer(120, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Long>() {
                                        @Override
                                        public void onNext(Long aLong) {
                                            try {
                                                mIsScanResult = false;
                                                resumePreview();
                                                hideLoadingDialog();
                                                stopRestartTimer();
                                                Toastor.showToast(mContext, R.string.workflow_due_time_overtime);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            mRootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mIsScanResult = false;
                                    if (captureFragment != null) {
                                        captureFragment.restartPreview();
                                    }
                                    // Clears the hardware-scanner field so that the next scan does
                                    // not append to the previous code.
                                    if (mIsPdaScan && mEtScan != null) {
                                        mEtScan.setText("");
                                    }
                                }
                            }, 1500);
                        } else {
                            finish();
                        }
                    } else if (mIsInputText) {
                        mIsScanResult = true;
                        MDEventBus.getBus().post(new EventQrScanInputResult(finalText, mId, mClass, mIsFrontInput, false));
                        finish();
                    } else if (isAddRelevanceRow || mH5KeepScan) {
                        mIsScanResult = true;
                        MDEventBus.getBus().post(new EventQrScanAddRelevanceResult(finalText, mId, mClass));
                        if (mH5KeepScan || (mControl != null && mControl.getType() == 29
                                && mControl.mEnumDefault == 2)) {
                            stopPreview();
                            stopRestartTimer();
                            restartTimer = Observable
                                    .timer(120, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Long>() {
                                        @Override
                                        public void onNext(Long aLong) {
                                            try {
                                                mIsScanResult = false;
                                                resumePreview();
                                                hideLoadingDialog();
                                                stopRestartTimer();
                                                Toastor.showToast(mContext, R.string.workflow_due_time_overtime);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            // Switches the bottom bar to the multiple-relevance state (confirm
                            // shown, skip hidden) and shows the hint.
                            showMultiRelevanceTips();
                            mRootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mIsScanResult = false;
                                    if (captureFragment != null) {
                                        captureFragment.restartPreview();
                                    }
                                    if (mIsPdaScan && mEtScan != null) {
                                        mEtScan.setText("");
                                    }
                                }
                            }, 1500);
                        } else {
                            finish();
                        }
                    } else if (mSearchType != 0) {
                        // Parsed up front; a non-null result marks text that StringUtil.getParams
                        // recognised as a link with parameters.
                        String[] urlparams = StringUtil.getParams(Uri.parse(finalText));
                        if (finalText != null) {
                            try {
                                URL url = new URL(finalText);
                                String query = url.getQuery();
                                if (query != null && !query.equals("")) {
                                    String[] params = query.split("&");
                                    if (params != null && params.length > 0) {
                                        String action = "";
                                        String type = "";
                                        String uniqueId = "";
                                        for (int i = 0; i < params.length; i++) {
                                            // Matches by name prefix and takes everything after
                                            // the first "=". A parameter without "=" yields the
                                            // whole parameter, because indexOf returns -1 and the
                                            // substring starts at 0.
                                            if (params[i].startsWith("action")) {
                                                action = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                                            } else if (params[i].startsWith("type")) {
                                                type = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                                            } else if (params[i].startsWith("uniqueId")) {
                                                uniqueId = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                                            }
                                        }
                                        if (action.equals("configAttendance")) {
                                            if (type.equals("wifi")) {
                                                Bundler.sendWifiActivity(uniqueId).start(QRCodeScannerActivity.this);
                                                finish();
                                                return;
                                            } else if (type.equals("address")) {
                                                Bundler.sendAddressActivity(uniqueId, SendAddressActivity.Type.Upload_Address).start(QRCodeScannerActivity.this);
                                                finish();
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (MalformedURLException e) {
                                // not a URL, handled below
                            }
                        }
                        // A recognised link opens in the browser, except in row-match mode, where
                        // it opens in the browser only as a share link and otherwise returns to
                        // the caller as input.
                        if (urlparams != null) {
                            if (mSearchType == QRSearchType.WorkSheetRowMath) {
                                if (urlparams[0] == "work_sheet_share") {
                                    openBrowser(finalText);
                                    finishView();
                                } else {
                                    MDEventBus.getBus().post(new EventQrScanInputResult(finalText, mId, mClass, mIsFrontInput, false));
                                    finish();
                                }
                            } else {
                                openBrowser(finalText);
                            }
                        } else if (mSearchType == QRSearchType.WorkSheetRowMath) {
                            MDEventBus.getBus().post(new EventQrScanInputResult(finalText, mId, mClass, mIsFrontInput, false));
                            finish();
                        } else {
                            boolean isUrl = PatternUtils.patternCompile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?.*", finalText);
                            if (mIsPrivateSetting) {
                                MDEventBus.getBus().post(new EventPrivateDeploySettingScanResult(mClass, finalText));
                            } else if (isUrl) {
                                mPresenter.getQrCodeEntity(finalText);
                            } else {
                                Bundler.searchActivity(0).mKeywords(finalText).start(QRCodeScannerActivity.this);
                            }
                            finish();
                        }
                    } else {
                    if (finalText != null) {
                        try {
                            URL url = new URL(finalText);
                            String query = url.getQuery();
                            if (query != null && !query.equals("")) {
                                String[] params = query.split("&");
                                if (params != null && params.length > 0) {
                                    String action = "";
                                    String type = "";
                                    String uniqueId = "";
                                    for (int i = 0; i < params.length; i++) {
                                        if (params[i].startsWith("action")) {
                                            action = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                                        } else if (params[i].startsWith("type")) {
                                            type = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                                        } else if (params[i].startsWith("uniqueId")) {
                                            uniqueId = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                                        }
                                    }
                                    if (action.equals("configAttendance")) {
                                        if (type.equals("wifi")) {
                                            Bundler.sendWifiActivity(uniqueId).start(QRCodeScannerActivity.this);
                                            finish();
                                            return;
                                        } else if (type.equals("address")) {
                                            Bundler.sendAddressActivity(uniqueId, SendAddressActivity.Type.Upload_Address).start(QRCodeScannerActivity.this);
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (MalformedURLException e) {
                            // Both dialog buttons close the scanner; copy also puts the text on
                            // the clipboard first.
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(QRCodeScannerActivity.this);
                            builder.title(getResources().getString(R.string.scan_result));
                            builder.content(finalText);
                            builder.positiveText(getResources().getString(R.string.copy));
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    AppUtil.copy(finalText);
                                    showMsg(R.string.copy_success);
                                    finish();
                                }
                            });

                            builder.negativeText(getResources().getString(R.string.complete));
                            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    finish();
                                }
                            });
                            builder.show();
                            return;
                        }
                    }
                    mPresenter.getQrCodeEntity(finalText);
                    mIsScanResult = true;
                    }
                }
            }
        });
    }

    /**
     * mIsStop changes at once, but the view changes are posted to the UI thread. Manual input,
     * image selection and settings are disabled so that no second result can start while one is
     * pending.
     */
    private void stopPreview() {
        mIsStop = true;
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
                if (captureFragment != null) {
                    captureFragment.stopPreview();
                }
                mTvHandleInput.setEnabled(false);
                mIvSelectImage.setEnabled(false);
                mIvSettings.setEnabled(false);
            }
        });
    }

    /**
     * Reverses stopPreview: hides the progress bar, restarts the camera and re-enables the three
     * buttons.
     */
    private void resumePreview() {
        mIsStop = false;
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                if (captureFragment != null) {
                    captureFragment.restartPreview();
                }
                mTvHandleInput.setEnabled(true);
                mIvSelectImage.setEnabled(true);
                mIvSettings.setEnabled(true);
            }
        });
    }

    /**
     * Also called from inside the timer's own onNext, which drops the reference once the timer has
     * fired.
     */
    private void stopRestartTimer() {
        if (restartTimer != null && !restartTimer.isUnsubscribed()) {
            restartTimer.unsubscribe();
            restartTimer = null;
        }
    }

    /**
     * The relation result has been processed. After 1500 ms scanning resumes fully, the fallback
     * timer is cancelled and the gate reopens.
     */
    @Subscribe
    public void onEventScanRelationLoaded(EventScanRelationLoaded event) {
        mTvHandleInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumePreview();
                hideLoadingDialog();
                stopRestartTimer();
                mIsScanResult = false;
            }
        }, 1500);
    }

    @Subscribe
    public void onEventShowRelevanceSucc(EventShowRelevanceSucc eventShowRelevanceSucc) {
        showRelevanceSnackBar(eventShowRelevanceSucc.mName);
    }

    /**
     * Builds a short snackbar pinned to the top with a transparent background and black text. An
     * icon and name row is inserted before the message, with 8 dp margins and 72 dp at the top. An
     * empty name shows the "unnamed" text in the message, while the row shows the name as given.
     */
    private void showRelevanceSnackBar(String name) {
        String content = res().getString(R.string.scan_relevance_row_sncakbar, !TextUtils.isEmpty(name) ? name : res().getString(R.string.unnamed));
        Snackbar snackbar = Snackbar.make(mRootView, content, Snackbar.LENGTH_SHORT);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        ViewGroup snackBarView = (ViewGroup) snackbar.getView();
        snackBarView.setBackgroundColor(res().getColor(R.color.transparent));
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackBarView.getChildAt(0);
        TextView snackBarTextView = snackBarView.findViewById(R.id.snackbar_text);
        snackBarTextView.setTextColor(res().getColor(R.color.black));
        View customView = LayoutInflater.from(snackBarView.getContext()).inflate(R.layout.layout_scan_result_snack_bar_icon, null);
        ImageView iconView = customView.findViewById(R.id.iv_icon);
        TextView titleTextView = customView.findViewById(R.id.tv_title);
        iconView.setImageResource(R.drawable.ic_task_finished_v2);
        titleTextView.setText(name);
        LinearLayout.LayoutParams customLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(customView, 0, customLayoutParams);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackBarView.getLayoutParams();
        int margin = DisplayUtil.dp2Px(QRCodeScannerActivity.this, 8);
        layoutParams.setMargins(margin, com.lorbedor.presentation.util.view.DisplayUtil.dp2Px(72), margin, margin);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackBarView.setLayoutParams(params);
        snackBarView.setLayoutParams(layoutParams);
        snackbar.show();
    }

    /**
     * Only confirm and skip change here; restart keeps its state, and checkShowBottomAction
     * re-evaluates the bar.
     */
    private void showMultiRelevanceTips() {
        mRlSkip.setVisibility(View.GONE);
        mRlConfirm.setVisibility(mIsFrontInput ? View.VISIBLE : View.GONE);
        mTvOtherTips.setVisibility(View.VISIBLE);
        mTvOtherTips.setText(mIsFrontInput ? R.string.front_input_multiple_relevance_scan_tips : R.string.multiple_relevance_scan_tips);
        checkShowBottomAction();
    }

    /**
     * The component-button chain always starts at stage 0; the text is read from scanResult, not
     * from the parameter.
     */
    private void onComponentBtnScanActionResult(String result) {
        if (mComponentBtnListBean.config != null) {
            startBtnHandle(0);
        }
    }

    /**
     * requestCode is the stage. Stage 0 handles record links, stage 1 other links, stage 2 text
     * handling, and each stage falls through to the next one that is configured. For example, with
     * recordLink off, otherLink 1, QR on and text 0, scanning "hello" skips stage 0, fails the URL
     * test in stage 1 and ends at intoBtnScanResultActivity.
     */
    private void startBtnHandle(int requestCode) {
        if (mComponentBtnListBean.config.recordLink == 1 && mComponentBtnListBean.config.qrCodeIsOpen && requestCode == 0) {
            String[] urlParams = StringUtil.getParams(Uri.parse(scanResult));
            // If the text is not a recognised link, it goes on to stage 1 when other links are on
            // with QR, or when any text handling is set; otherwise it goes to the result page.
            if (urlParams != null) {
                if (urlParams[0] == "work_sheet_share") {
                    // Share links are resolved by the presenter, which answers through
                    // jumpToRowDetailActivity.
                    mPresenter.getShareInfoByShareId(urlParams[1]);
                } else {
                    try {
                        if (urlParams[0] == "work_sheet_row") {
                            // A row link needs at least five parts with a non-empty fifth. Part 1
                            // is used as the app id, 4 as the worksheet, 3 as the row and the
                            // optional 6th as the view, the same order jumpToRowDetailActivity
                            // uses.
                            if (urlParams.length > 4 && !TextUtils.isEmpty(urlParams[4])) {
                                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                                    H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(urlParams[1], urlParams[4], urlParams.length > 5 ? urlParams[5] : null, urlParams[3], false, QRCodeScannerActivity.this);
                                } else {
                                    Bundler.workSheetRecordDetailFragmentActivity(urlParams[4], 3, 2)
                                            .mAppId(urlParams[1])
                                            .mWorkSheetView(urlParams.length > 5 ? new WorkSheetView(urlParams[5]) : null)
                                            .mRowId(urlParams[3])
                                            .mSharedUrl(scanResult)
                                            .start(QRCodeScannerActivity.this);
                                }
                                finishView();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // && binds tighter than ||, so a non-zero text setting alone is enough to move on.
                if (mComponentBtnListBean.config.otherLink == 1 && mComponentBtnListBean.config.qrCodeIsOpen
                        || mComponentBtnListBean.config.text != 0) {
                    startBtnHandle(1);
                } else {
                    intoBtnScanResultActivity();
                }
            }
        } else if (mComponentBtnListBean.config.otherLink == 1 && mComponentBtnListBean.config.qrCodeIsOpen
                && requestCode <= 1) {
            // Same URL pattern as the search branch of onQRCodeRead; a matching text opens the web
            // view.
            boolean isUrl = PatternUtils.patternCompile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?.*", scanResult);
            if (isUrl) {
                Bundler.webViewActivity(scanResult, QRCodeScannerActivity.class, null)
                        .start(QRCodeScannerActivity.this);
                finishView();
            } else if (mComponentBtnListBean.config.text != 0) {
                startBtnHandle(2);
            } else {
                intoBtnScanResultActivity();
            }
        } else if (mComponentBtnListBean.config.text != 0
                && requestCode <= 2) {
            // text 1 searches the worksheet. With text 2 a process starts, at once for clickType 0
            // or 1 and after a confirmation dialog for clickType 2; without a processId the result
            // page opens instead.
            if (mComponentBtnListBean.config.text == 1) {
                mPresenter.getWorkSheetInfoAndIntoSearchActivity(mComponentBtnListBean, scanResult);
            } else if (mComponentBtnListBean.config.text == 2) {
                if (TextUtils.isEmpty(mComponentBtnListBean.processId)) {
                    intoBtnScanResultActivity();
                } else {
                    if (mComponentBtnListBean.config != null && (mComponentBtnListBean.config.clickType == 1
                            || mComponentBtnListBean.config.clickType == 0)) {
                        mPresenter.startProcessByPbc(mComponentBtnListBean, scanResult, mAppId, mProjectId, mPushId);
                    } else if (mComponentBtnListBean.config != null && mComponentBtnListBean.config.clickType == 2) {
                        new DialogBuilder(QRCodeScannerActivity.this)
                                .title(mComponentBtnListBean.config.confirmMsg)
                                .positiveText(mComponentBtnListBean.config.sureName)
                                .negativeText(mComponentBtnListBean.config.cancelName)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        mPresenter.startProcessByPbc(mComponentBtnListBean, scanResult, mAppId, mProjectId, mPushId);
                                    }
                                })
                                .show();
                    }

                }
            }
        } else {
            intoBtnScanResultActivity();
        }
    }

    /**
     * Also reachable from the presenter when a lookup ends without a better target.
     */
    @Override
    public void intoBtnScanResultActivity() {
        Bundler.customPageBtnQrCodeResultActivity(scanResult).start(QRCodeScannerActivity.this);
        finishView();
    }

    /**
     * Opens the shared row either through the H5 start configuration or natively, passing the
     * scanned text as the shared URL.
     */
    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds workSheetShareIds) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(workSheetShareIds.appId, workSheetShareIds.worksheetId, workSheetShareIds.viewId, workSheetShareIds.rowId, false, QRCodeScannerActivity.this);
        } else {
            Bundler.workSheetRecordDetailFragmentActivity(workSheetShareIds.worksheetId, 3, 2)
                    .mAppId(workSheetShareIds.appId)
                    .mWorkSheetView(new WorkSheetView(workSheetShareIds.viewId))
                    .mRowId(workSheetShareIds.rowId)
                    .mSharedUrl(scanResult)
                    .start(QRCodeScannerActivity.this);
        }
        finish();
    }

    /**
     * Marks the web view as opened from a scan and closes the scanner.
     */
    private void openBrowser(String url) {
        Bundler.webViewActivity(url, getClass(), null)
                .mFromScan(true)
                .start(QRCodeScannerActivity.this);
        finishView();
    }

    /**
     * Camera-fragment callback. Decoded text goes into the common path; failed frames reach an
     * empty handler, so the camera just keeps trying.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            onQRCodeRead(result);
        }

        @Override
        public void onAnalyzeFailed() {
            onQRCodeNotFoundOnCamImage();
        }
    };

    /**
     * An H5 caller that never got a result receives null content with the cancel flag set. The
     * timer is cancelled and the bus is left, so no subscriber runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (restartTimer != null) {
            restartTimer.unsubscribe();
            restartTimer = null;
        }
        if (mIsH5GetContent && !mIsScanResult) {
            MDEventBus.getBus().post(new EventQrScanH5ContentResult(null, mId, true, mH5KeepScan));
        }
        MDEventBus.getBus().unregister(this);
        mCreatingDialog = null;
    }

    /**
     * Presenter callback for a URL lookup, routed by fromType: 0 opens a contact when sourceId and
     * createAccount are present, 1 a group, 2 a checklist task, 5 a schedule, and 4 or any other
     * type the browser. A null entity also opens the browser, and every branch closes the screen.
     */
    @Override
    public void handleScanResult(String qrStr, InvitationQrcodeEntity invitationQrcode) {
        hideLoading();
        if (invitationQrcode != null) {
            if (invitationQrcode.fromType == 0) {
                if (!TextUtils.isEmpty(invitationQrcode.sourceId) && invitationQrcode.createAccount != null) {
                    Bundler.contactDetailActivity(invitationQrcode.createAccount.contactId).start(this);
                }
                finish();
            } else if (invitationQrcode.fromType == 1) {
                Bundler.groupDetailActivity(invitationQrcode.sourceId).start(this);
                finish();
            } else if (invitationQrcode.fromType == 2) {
                Bundler.newTaskDetailCheckListActivity(invitationQrcode.sourceId).start(this);
                finish();
            } else if (invitationQrcode.fromType == 4) {
                openBrowser(qrStr);
                finish();
            } else if (invitationQrcode.fromType == 5) {
                Bundler.scheduleDetailActivity().scheduleId(invitationQrcode.sourceId).start(this);
                finish();
            } else {
                openBrowser(qrStr);
                finish();
            }
        } else {
            openBrowser(qrStr);
            finish();
        }
    }

    @Override
    public void renderCompanySetting(CompanySetting companySetting, Company company) {
        Bundler.editCompanyCardActivity(0)
                .companyCode(company.companyCode)
                .showVerifyCodeInput(true)
                .companySetting(companySetting)
                .start(QRCodeScannerActivity.this);
    }

    /**
     * Builds one indeterminate dialog that ignores outside touches on first use and shows the same
     * instance again on later calls.
     */
    @Override
    public void showLoading() {
        if (mCreatingDialog == null) {
            mCreatingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.processing)
                    .contentGravity(GravityEnum.CENTER)
                    .progress(true, 0)
                    .autoDismiss(false)
                    .build();
            mCreatingDialog.setCanceledOnTouchOutside(false);
            mCreatingDialog.show();
        } else {
            mCreatingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mCreatingDialog != null && mCreatingDialog.isShowing()) {
            mCreatingDialog.dismiss();
        }
    }

    /**
     * Back and the close icon share the same exit rules.
     */
    @Override
    public void onBackPressed() {
        handleCancelDialog();
    }

    /**
     * For front input after the first scan, the gate stays closed while the quit dialog is open,
     * so no scan is handled behind it; cancelling or dismissing the dialog reopens the gate. The
     * first front-input scan posts the cancel without asking, and other modes just close.
     */
    private void handleCancelDialog() {
        if (mIsFrontInput) {
            if (mIsFirstScan) {
                MDEventBus.getBus().post(new EventCancelScanInput(mClass, mId));
                finishView();
                super.onBackPressed();
            } else {
                mIsScanResult = true;
                new DialogBuilder(this)
                        .title(R.string.front_input_exit)
                        .positiveColor(res().getColor(R.color.red_progress))
                        .positiveText(R.string.quit)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                MDEventBus.getBus().post(new EventCancelScanInput(mClass, mId));
                                finishView();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                mIsScanResult = false;
                            }
                        })
                        .dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mIsScanResult = false;
                            }
                        })
                        .show();
            }
        } else {
            finishView();
            super.onBackPressed();
        }
    }

    /**
     * Switches input live when the hardware-scanner preference changes. Unlike
     * onWindowInitialized, this does not exclude private-setting scans.
     */
    @Subscribe
    public void onEventSpecialScanChanged(EventSpecialScanChanged eventSpecialScanChanged) {
        mIsPdaScan = util().preferenceManager().get("SPECIAL_SCAN_ENABLED", false);
        if (mIsPdaScan) {
            openPdaScan();
        } else {
            openQrScan();
        }
    }

    /**
     * Any such event closes the scanner; the event's contents are not read.
     */
    @Subscribe
    public void onEventStopScanWithControls(EventStopScanWithControls stopScanWithControls) {
        finishView();
    }
}
