/*
 * Lets the user pick which push channel delivers new-message notifications, and set sound,
 * vibration and socket-content options. setView reads the stored channel type and switch states
 * from preferences, checks the matching radio button and decides which rows this device and OEM
 * show; initClick then wires the listeners. Choosing most channels disconnects the current push
 * connection, shows a loading dialog and starts another registration. EventBus events later hide
 * the dialog and refresh the rows from mRegisterSuccessType. The activity registers on the bus in
 * initInjector and unregisters in onDestroy.
 */
package com.lorbedor.push;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.heytap.msp.push.HeytapPushManager;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.utils.NotificationUtil;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.event.EventPushRegisterSuccess;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsRadioButton;
import com.dalteza.utils.SystemUtil;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implements OnCancelListener so that cancelling a dialog wired to this listener hides the loading
 * dialog.
 */
public class NewMessageNotificationSettingActivity extends BaseActivityV2 implements DialogInterface.OnCancelListener {

    // Views are bound by NewMessageNotificationSettingActivity$$ViewBinder
    DrawableBoundsRadioButton mRbLorbedorSocket;
    DrawableBoundsRadioButton mRbFcmNotify;
    DrawableBoundsRadioButton mRbChinaNotify;
    DrawableBoundsRadioButton mRbJpushTouchuan;
    RadioGroup mRgNotifyType;
    View mDividerFcm;
    View mDividerChinaNotify;
    LinearLayout mNotifySoundSet8;
    SwitchButton mSwSound;
    SwitchButton mSwShake;
    LinearLayout mLlSoundSetting;
    SwitchButton mSwShowSocket;
    LinearLayout mLlOwnTest;
    View mDividerJpush;

    /**
     * One of the RegisterNotifyType values, or 0 when nothing has been stored yet. A stored
     * MiTouchuan is turned into LorbedorSocket by refreshLineCheckedStatus().
     */
    private int mRegisterSuccessType;
    /**
     * Set once in setView when Play Services reports SUCCESS; refreshRbText reads it to show or
     * hide the FCM row.
     */
    private boolean mIsSupportGoogleService;
    /**
     * Resource id of the radio button last handled, or 0 before any. The checked-change listener
     * compares against it to ignore an id it has already acted on.
     */
    private Integer mLastSelectId = 0;
    /**
     * Starting values of the three switches, read in setView. Later switch changes go straight to
     * preferences and do not update these fields.
     */
    private boolean mIsSound;
    private boolean mIsShake;
    private boolean mShowSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message_notify_setting;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void setView() {
        setTitle(R.string.new_message_notify_setting);
        // The JPush row and its divider follow the OEM's JPush support and are set only here.
        mRbJpushTouchuan.setVisibility(OemTypeEnumBiz.isSupportJPushCustom() ? View.VISIBLE : View.GONE);
        mDividerJpush.setVisibility(OemTypeEnumBiz.isSupportJPushCustom() ? View.VISIBLE : View.GONE);
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            mIsSupportGoogleService = true;
        }
        // Defaults are type 0 (no channel stored), sound and shake on, and socket content off.
        // These reads must come before the refresh calls below, which all depend on
        // mRegisterSuccessType.
        mRegisterSuccessType = util().preferenceManager().get("last_register_success_notify_type", 0);
        mIsSound = util().preferenceManager().get("notification_sound", true);
        mIsShake = util().preferenceManager().get("notification_shake", true);
        mShowSocket = util().preferenceManager().get("open_socket_push_content", false);
        mSwSound.setChecked(mIsSound);
        mSwShake.setChecked(mIsShake);
        mSwShowSocket.setChecked(mShowSocket);
        // This runs before initClick subscribes, so checking the stored button here triggers no
        // channel change. It also sets mLastSelectId, which swallows the id RxBinding emits on
        // subscription.
        refreshLineCheckedStatus();
        refreshOwnShow();
        refreshRbText();
        initClick();
    }

    /**
     * The FCM row is shown only when Play Services reports SUCCESS and the OEM is LorbeDor or
     * Nocoly. The China row is hidden for Nocoly. Otherwise it is labelled by ROM, and an unknown
     * ROM hides it.
     */
    private void refreshRbText() {
        // FCM visibility is set twice: first from Play Services, then forced off for other OEMs.
        // The row therefore needs both conditions to stay visible.
        mRbFcmNotify.setVisibility(mIsSupportGoogleService ? View.VISIBLE : View.GONE);
        mDividerFcm.setVisibility(mIsSupportGoogleService ? View.VISIBLE : View.GONE);
        if (!OemTypeEnumBiz.isLorbeDor() && !OemTypeEnumBiz.isNocoly()) {
            mRbFcmNotify.setVisibility(View.GONE);
            mDividerFcm.setVisibility(View.GONE);
        }
        mRbFcmNotify.setText(getString(R.string.register_s_notify, getString(R.string.fcm_push_notify)));
        if (OemTypeEnumBiz.isNocoly()) {
            mRbChinaNotify.setVisibility(View.GONE);
            mDividerChinaNotify.setVisibility(View.GONE);
        } else {
            String romName = SystemUtil.getPushRomName();
            mRbChinaNotify.setVisibility(View.VISIBLE);
            mDividerChinaNotify.setVisibility(View.VISIBLE);
            // Heytap push support overrides the ROM name. For example, a device reporting "emui"
            // that also supports Heytap push gets the OPPO label.
            if (HeytapPushManager.isSupportPush(this)) {
                romName = "oppo";
            }
            switch (romName) {
                case "miui":
                    mRbChinaNotify.setText(getString(R.string.register_s_notify, getString(R.string.mi_push_notify)));
                    break;
                case "emui":
                    mRbChinaNotify.setText(getString(R.string.register_s_notify, getString(R.string.hw_push_notify)));
                    break;
                case "vivo":
                    mRbChinaNotify.setText(getString(R.string.register_s_notify, getString(R.string.vivo_push_notify)));
                    break;
                case "oppo":
                    mRbChinaNotify.setText(getString(R.string.register_s_notify, getString(R.string.oppo_push_notify)));
                    break;
                // Any other ROM name hides the China row and its divider.
                default:
                    mRbChinaNotify.setVisibility(View.GONE);
                    mDividerChinaNotify.setVisibility(View.GONE);
                    break;
            }
        }
        // The sound rows depend on the stored type, so they are refreshed along with the labels.
        refreshSoundSettingShow();
    }

    private void refreshSoundSettingShow() {
        // Types other than socket and Mi pass-through, such as FCM (2), show only the
        // system-settings row and hide the in-app switches. For socket or Mi pass-through on
        // Android O and later, the system row is shown and the in-app row keeps its current
        // visibility. Below O the in-app switches are shown instead, for example socket (1) on API
        // 25.
        if (mRegisterSuccessType != NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket
                && mRegisterSuccessType != NotificationTypeManagerUtils.RegisterNotifyType.MiTouchuan) {
            mNotifySoundSet8.setVisibility(View.VISIBLE);
            mLlSoundSetting.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifySoundSet8.setVisibility(View.VISIBLE);
        } else {
            mNotifySoundSet8.setVisibility(View.GONE);
            mLlSoundSetting.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        // RxBinding emits the currently checked id on subscription and then each change. The guard
        // drops an id equal to mLastSelectId, comparing the values as text so boxed Integer
        // identity plays no part.
        RxRadioGroup.checkedChanges(mRgNotifyType).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer checkId) {
                if (String.valueOf(mLastSelectId).equals(String.valueOf(checkId))) {
                    return;
                }
                switch (checkId) {
                    // Socket needs no registration round trip: the type is stored and applied
                    // right away, with no loading dialog.
                    case R.id.rb_lorbedor_socket:
                        util().pushManager().disconnect();
                        util().preferenceManager().put("last_register_success_notify_type", NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket);
                        refreshSoundSettingShow();
                        mRegisterSuccessType = NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket;
                        refreshLineCheckedStatus();
                        break;
                    // FCM asks for confirmation first. The positive button disconnects and
                    // connects FCM; the negative button re-applies the stored type to the checked
                    // button and rows.
                    case R.id.rb_fcm_notify:
                        new DialogBuilder(NewMessageNotificationSettingActivity.this)
                                .content(R.string.fcm_register_tips)
                                .positiveText(R.string.fcm_confirm_register)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        util().pushManager().disconnect();
                                        showLoadingDialog(NewMessageNotificationSettingActivity.this);
                                        util().pushManager().connectFCMPush();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        refreshLineCheckedStatus();
                                        refreshSoundSettingShow();
                                        refreshOwnShow();
                                    }
                                })
                                .show();
                        break;
                    // These cases show a loading dialog and leave the stored type alone. The
                    // dialog is hidden by onEventAliasSuccess, onEventPushConnectionChanged,
                    // onCancel or the back key.
                    case R.id.rb_china_notify:
                        util().pushManager().disconnect();
                        showLoadingDialog(NewMessageNotificationSettingActivity.this);
                        util().pushManager().registerChinaDefault();
                        break;
                    case R.id.rb_mi_touchuan:
                        util().pushManager().disconnect();
                        showLoadingDialog(NewMessageNotificationSettingActivity.this);
                        util().pushManager().connectMiPush(false);
                        break;
                    case R.id.rb_jpush_touchuan:
                        util().pushManager().disconnect();
                        showLoadingDialog(NewMessageNotificationSettingActivity.this);
                        util().pushManager().connectJPush();
                        break;
                }
                // Recorded for every id, including FCM before its dialog is answered, so a
                // repeated emission of the same id is ignored.
                mLastSelectId = checkId;
            }
        });

        RxViewUtil.clicks(mNotifySoundSet8)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Any exception from opening the system notification settings is printed
                        // and swallowed, so the click then does nothing.
                        try {
                            NotificationUtil.gotoNotificationSetting(NewMessageNotificationSettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Each switch writes its own preference on every change, taking effect without a save
        // step.
        mSwSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("notification_sound", isChecked);
            }
        });
        mSwShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("notification_shake", isChecked);
            }
        });
        mSwShowSocket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("open_socket_push_content", isChecked);
            }
        });
        // Opens the own-push test screen. refreshLineCheckedStatus and refreshOwnShow hide this
        // row for socket, and refreshOwnShow also hides it for FCM.
        RxViewUtil.clicks(mLlOwnTest).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.ownPushTestActivity().start(NewMessageNotificationSettingActivity.this);
            }
        });
    }

    /**
     * Maps the stored type to a checked radio button and mLastSelectId. Type 0, or any value not
     * listed, checks nothing and leaves mLastSelectId unchanged.
     */
    private void refreshLineCheckedStatus() {
        // Shown by default and hidden only in the socket case below.
        mLlOwnTest.setVisibility(View.VISIBLE);
        // Mi pass-through is shown as the socket option
        if (mRegisterSuccessType == NotificationTypeManagerUtils.RegisterNotifyType.MiTouchuan) {
            // The field itself is rewritten, so later visibility checks see socket (1) rather than
            // 6.
            mRegisterSuccessType = NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket;
        }
        switch (mRegisterSuccessType) {
            // The four vendor types (4, 3, 5 and 7) all map to the single China row.
            case NotificationTypeManagerUtils.RegisterNotifyType.HwNotify:
            case NotificationTypeManagerUtils.RegisterNotifyType.MiNotify:
            case NotificationTypeManagerUtils.RegisterNotifyType.VivoNotify:
            case NotificationTypeManagerUtils.RegisterNotifyType.OppoNotify:
                mRbChinaNotify.setChecked(true);
                mLastSelectId = R.id.rb_china_notify;
                break;
            case NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket:
                mRbLorbedorSocket.setChecked(true);
                mLlOwnTest.setVisibility(View.GONE);
                mLastSelectId = R.id.rb_lorbedor_socket;
                break;
            case NotificationTypeManagerUtils.RegisterNotifyType.FCM:
                mRbFcmNotify.setChecked(true);
                mLastSelectId = R.id.rb_fcm_notify;
                break;
            case NotificationTypeManagerUtils.RegisterNotifyType.JPush:
                mRbJpushTouchuan.setChecked(true);
                mLastSelectId = R.id.rb_jpush_touchuan;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While a loading dialog is up, back only closes it and the activity stays open.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            hideLoadingDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the ViewBinder; the views are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        hideLoadingDialog();
    }

    /**
     * Runs on the main thread. It re-reads the stored type from preferences, with 0 if none is
     * stored, and refreshes the sound and own-test rows; the checked button is not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAliasSuccess(EventPushRegisterSuccess event) {
        hideLoadingDialog();
        mRegisterSuccessType = util().preferenceManager().get("last_register_success_notify_type", 0);
        refreshSoundSettingShow();
        refreshOwnShow();
    }

    /**
     * The own-test row is hidden for FCM (2) and socket (1) and shown for every other value,
     * including 0.
     */
    private void refreshOwnShow() {
        mLlOwnTest.setVisibility(mRegisterSuccessType == NotificationTypeManagerUtils.RegisterNotifyType.FCM ||
                mRegisterSuccessType == NotificationTypeManagerUtils.RegisterNotifyType.LorbedorSocket ?
                View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initInjector, so no events reach the
        // activity after it is destroyed.
        MDEventBus.getBus().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Only a disconnect
     * re-applies the stored type to the checked button and rows; a connect just hides the dialog.
     */
    @Subscribe
    public void onEventPushConnectionChanged(EventPushConnectionChanged event) {
        hideLoadingDialog();
        if (!event.isConnected) {
            refreshLineCheckedStatus();
            refreshSoundSettingShow();
            refreshOwnShow();
        }
    }
}
