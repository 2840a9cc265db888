/*
 * Shows the system settings screen and wires each row on it to a preference write, a dialog,
 * another screen or a call on the injected ISystemSettingPresenter. The presenter does the heavier
 * work: loading settings, computing or clearing the cache, changing language, dark mode or map,
 * resetting the address book and checking for updates. setView reads stored preferences to set
 * initial switch states, texts and row visibility, and only then does initClick attach the
 * handlers. Switches write their preference as soon as they change, while list choices are either
 * forwarded to the presenter or saved and shown. The ISystemSettingView methods implemented here
 * refresh labels, show messages, open update screens or restart into the home screen.
 */
package com.lorbedor.presentation.ui.mine;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.app.utils.FontStyleUtils;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.model.net.passport.PassportSetting;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.event.EventPushRegisterSuccess;
import com.lorbedor.presentation.ui.map.MapUtils;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;
import com.lorbedor.presentation.ui.mine.view.ISystemSettingView;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.SplitManager;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.assist.L;
import com.tbruyelle.rxpermissions.Permission;
import com.umeng.analytics.MobclickAgent;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SystemSettingActivity extends BaseActivityV2 implements ISystemSettingView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and assigned directly by the binder,
     * which is why they are package-visible rather than private.
     */
    @BindView(R.id.tv_language)
    TextView mTvLanguage;
    @BindView(R.id.rl_set_language)
    RelativeLayout mRlSetLanguage;
    @BindView(R.id.tv_system_setting_clear_cache)
    TextView mTvSystemSettingClearCache;
    @BindView(R.id.rl_system_setting_clear_cache)
    RelativeLayout mRlSystemSettingClearCache;
    @BindView(R.id.tv_system_setting_update)
    TextView mTvSystemSettingUpdate;
    @BindView(R.id.tv_system_setting_update_version)
    TextView mTvSystemSettingUpdateVersion;
    /**
     * A plain View, so the update row can be any layout type; tapping it asks the presenter to
     * check for an update.
     */
    @BindView(R.id.ll_system_setting_update)
    View mllSystemSettingUpdate;
    @BindView(R.id.tv_system_setting_update_label)
    TextView mTvSystemSettingUpdateLabel;
    @BindView(R.id.tv_system_setting_reset_addressbook)
    TextView mTvSystemSettingResetAddressbook;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_message_notify)
    TextView mTvMessageNotify;
    @BindView(R.id.rl_message_notify)
    RelativeLayout mRlMessageNotify;
    @BindView(R.id.tv_system_setting_other_label)
    TextView mTvSystemSettingOtherLabel;
    @BindView(R.id.tv_push_setting)
    TextView mTvPushSetting;
    @BindView(R.id.rl_push_setting)
    RelativeLayout mRlPushSetting;
    @BindView(R.id.ll_check_update)
    LinearLayout mLlCheckUpdate;
    @BindView(R.id.tv_photo_saved)
    TextView mTvPhotoSaved;
    /**
     * Checked means the photo is kept: the switch always shows the inverse of the stored
     * DELETE_UPLOAD_PHOTO flag.
     */
    @BindView(R.id.sw_photo_saved)
    Switch mSwPhotoSaved;
    @BindView(R.id.rl_photo_saved)
    RelativeLayout mRlPhotoSaved;
    @BindView(R.id.tv_video_saved)
    TextView mTvVideoSaved;
    @BindView(R.id.sw_video_saved)
    Switch mSwVideoSaved;
    @BindView(R.id.rl_video_saved)
    RelativeLayout mRlVideoSaved;
    @BindView(R.id.ll_save_photo_video)
    LinearLayout mLlSavePhotoVideo;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.rl_set_font_size)
    RelativeLayout mRlSetFontSize;
    @BindView(R.id.tv_pad_view_mode)
    TextView mTvPadViewMode;
    @BindView(R.id.ll_pad_view_mode)
    LinearLayout mLlPadViewMode;
    @BindView(R.id.tv_h5_start_form_app)
    TextView mTvH5StartFormApp;
    @BindView(R.id.sw_h5_start_form_app)
    Switch mSwH5StartFormApp;
    @BindView(R.id.rl_h5_start_form_app)
    RelativeLayout mRlH5StartFormApp;
    @BindView(R.id.sw_h5_start_form_worksite)
    Switch mSwH5StartFormWorksite;
    @BindView(R.id.rl_h5_start_form_worksite)
    RelativeLayout mRlH5StartFormWorksite;
    @BindView(R.id.tv_clear_webview_cache)
    TextView mTvClearWebviewCache;
    @BindView(R.id.rl_clear_webview_cache)
    RelativeLayout mRlClearWebviewCache;
    @BindView(R.id.rl_set_map)
    RelativeLayout mRlSetMap;
    @BindView(R.id.tv_map)
    TextView mTvMap;
    /**
     * This divider and the start-from-app row are hidden unconditionally in setView.
     */
    @BindView(R.id.divider_h5_from_app)
    View dividerApp;
    @BindView(R.id.divider_map)
    View mDividerMap;

    @BindView(R.id.tv_pda_btn_quick_setting)
    TextView mTvPdaBtnQuickSetting;
    @BindView(R.id.ll_quick_btn_setting)
    LinearLayout mLlQuickBtnSetting;

    @BindView(R.id.tv_darkmode)
    TextView mTvDarkmode;
    @BindView(R.id.rl_set_darkmode)
    RelativeLayout mRlSetDarkmode;
    @BindView(R.id.ll_dark_mode)
    LinearLayout mLlDarkMode;

    /**
     * Injected through DaggerMineComponent in initInjector and null until then, so no handler that
     * calls it may run earlier.
     */
    @Inject
    ISystemSettingPresenter mPresenter;


    /**
     * Besides the Dagger injection, reads the Bundler arguments into this activity and subscribes
     * it to the event bus; onDestroy removes that subscription.
     */
    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    /**
     * Hands the injected presenter to the base class; this is still null if called before
     * initInjector.
     */
    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.system_setting);
        // The photo/video save section is hidden when OemTypeEnumBiz.isPrivateAndVersionLowVersion
        // is true for "4.2.0".
        mLlSavePhotoVideo.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "4.2.0") ? View.GONE : View.VISIBLE);
        // Both flags default to false when never stored, so a fresh install shows both switches
        // checked.
        boolean isPhotoSaved = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("DELETE_UPLOAD_PHOTO", false);
        boolean isVideoSaved = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("DELETE_UPLOAD_VIDEO", false);
        // The switches are set before initClick attaches their listeners, so these initial
        // setChecked calls write nothing back to preferences.
        mSwPhotoSaved.setChecked(!isPhotoSaved);
        mSwVideoSaved.setChecked(!isVideoSaved);

        mTvSize.setText(FontStyleUtils.getCurrentSizeText(this));
        // The map row and its divider are hidden either when the private low-version check holds
        // for "5.8.0" or when map switching is not supported.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "5.8.0") || !OemTypeEnumBiz.isSupportChangeMap()) {
            mRlSetMap.setVisibility(View.GONE);
            mDividerMap.setVisibility(View.GONE);
        }

        mLlPadViewMode.setVisibility(SplitManager.getInstance().isSupportSplit(this) ? View.VISIBLE : View.GONE);
        // Split mode defaults to true when never stored; the pad-mode dialog uses the same
        // default.
        boolean isSplitMode = util().preferenceManager().get("is_split_mode", true);
        mTvPadViewMode.setText(isSplitMode ? R.string.pad_split_mode : R.string.pad_normal_mode);

        boolean startFromApp = util().preferenceManager().get("h5_start_from_app", false);
        mSwH5StartFormApp.setChecked(startFromApp);
        boolean startFromWorkSite = util().preferenceManager().get("h5_start_from_worksite", false);
        mSwH5StartFormWorksite.setChecked(startFromWorkSite);
        if (startFromWorkSite) {
            mRlH5StartFormApp.setEnabled(false);
        }
        // The start-from-app row and its divider are hidden whatever the stored values are.
        mRlH5StartFormApp.setVisibility(View.GONE);
        dividerApp.setVisibility(View.GONE);
        mTvMap.setText(MapUtils.getCurrentMapMode(this));
        // Listeners are attached only after all the initial states above are set.
        initClick();
        isPrivateHidePushSetting();
        // The dark mode row is shown only on API 29 (Q) and later.
        mLlDarkMode.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);
    }


    private void initClick(){
        RxViewUtil.clicks(mLlQuickBtnSetting).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.pDAQuickBtnListActivity().start(SystemSettingActivity.this);
            }
        });

        RxViewUtil.clicks(mRlClearWebviewCache).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.clearWebViewCache();
            }
        });
        // Stores the app switch state, pushes it to H5StartConfigUtils and logs an event.
        // H5_DISABLE_REFRESH_RECOVERY_TEST is always stored as the opposite of isChecked.
        mSwH5StartFormApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("h5_start_from_app", isChecked);
                H5StartConfigUtils.getInstance().setIsFromAppStart(isChecked);
                // The event label is picked from the new state; these two strings are the only
                // values sent.
                String label = isChecked ? "h5workitem_enable_manual" : "h5workitem_enable_disable";
                MobclickAgent.onEvent(SystemSettingActivity.this, label);
                if (!isChecked) {
                    util().preferenceManager().put("H5_DISABLE_REFRESH_RECOVERY_TEST", true);
                } else {
                    util().preferenceManager().put("H5_DISABLE_REFRESH_RECOVERY_TEST", false);
                }
            }
        });

        // Turning the worksite switch on forces the app switch on and locks it. setChecked(true)
        // fires the app switch's listener only if that switch was off, and the listener then
        // stores h5_start_from_app as true. Turning the worksite switch off only unlocks the app
        // switch and leaves it checked.
        mSwH5StartFormWorksite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                util().preferenceManager().put("h5_start_from_worksite", isChecked);
                H5StartConfigUtils.getInstance().setFromAppWorkSite(isChecked);
                if (isChecked) {
                    mSwH5StartFormApp.setEnabled(false);
                    mSwH5StartFormApp.setChecked(true);
                } else {
                    mSwH5StartFormApp.setEnabled(true);
                }
            }
        });
        RxViewUtil.clicks(mLlPadViewMode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Read on every tap so the preselected item reflects the last saved choice: index
                // 0 is split and index 1 is normal.
                boolean isSplitViewMode = util().preferenceManager().get("is_split_mode", true);
                new DialogBuilder(SystemSettingActivity.this)
                        .items(getString(R.string.pad_split_mode), getString(R.string.pad_normal_mode))
                        .itemsCallbackSingleChoice(isSplitViewMode ? 0 : 1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                showMsg(R.string.pad_mode_set_success_tips);
                                boolean isSplitMode = false;
                                // Only the first item means split; any other index saves normal
                                // mode.
                                if (which == 0) {
                                    isSplitMode = true;
                                }

                                util().preferenceManager().put("is_split_mode", isSplitMode);
                                mTvPadViewMode.setText(isSplitMode ? R.string.pad_split_mode : R.string.pad_normal_mode);
                                return true;
                            }
                        })
                        .build()
                        .show();
            }
        });

        RxViewUtil.clicks(mRlSetFontSize).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                new BottomSheet.Builder(SystemSettingActivity.this)
                        .title(R.string.font_size)
                        .sheet(0, R.string.font_small)
                        .sheet(1, R.string.font_normal)
                        .sheet(2, R.string.font_big)
                        .sheet(3, R.string.font_oversized)
                        .sheet(4, R.string.font_extra_large)
                        .listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sheet ids 0 to 4 are shifted down by one before saving, so small
                                // stores -1, normal 0 and extra large 3. The app then restarts.
                                FontStyleUtils.saveFontSize(which-1, LorbedorApp.getContext());
                                restartApp();
                            }
                        })
                        .show();
            }
        });


        // Stores the inverse: unchecking saves DELETE_UPLOAD_PHOTO as true.
        mSwPhotoSaved.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("DELETE_UPLOAD_PHOTO", !isChecked);
            }
        });

        mSwVideoSaved.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("DELETE_UPLOAD_VIDEO", !isChecked);
            }
        });

        RxViewUtil.clicks(mRlSetLanguage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showChangeLanguageDialog();
            }
        });

        RxViewUtil.clicks(mRlSetDarkmode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showChangeDarkModeDialog();
            }
        });

        RxViewUtil.clicks(mRlSystemSettingClearCache).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showClearCacheConfirmDialog();
            }
        });

        RxViewUtil.clicks(mRlMessageNotify).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // On API 26 and later this opens the system settings page for the channel
                // channelDefaultId. If that channel does not exist, getNotificationChannel returns
                // null and getId throws. The catch only prints the exception, so nothing opens.
                // Older versions open the in-app notification screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannel channel = notificationManager.getNotificationChannel("channelDefaultId");
                        Intent localIntent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                        localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        localIntent.putExtra("android.provider.extra.CHANNEL_ID", channel.getId());
                        startActivity(localIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bundler.notificationConfigActivity().start(SystemSettingActivity.this);
                }
            }
        });

        RxViewUtil.clicks(mllSystemSettingUpdate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.checkUpdate();
            }
        });

        RxViewUtil.clicks(mTvSystemSettingResetAddressbook).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showResetAddressBookConfirmDialog();
            }
        });

        RxViewUtil.clicks(mRlPushSetting).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundler.newMessageNotificationSettingActivity().start(SystemSettingActivity.this);
            }
        });

        RxViewUtil.clicks(mRlSetMap).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showChangeMapModeDialog();
            }
        });

        // Three taps on the update label within one second open the dev mode dialog
        RxView.clicks(mTvSystemSettingUpdateLabel)
                .buffer(1000, TimeUnit.MILLISECONDS, 3)
                .filter(new Func1<List<Void>, Boolean>() {
                    @Override
                    public Boolean call(List<Void> voids) {
                        // buffer also emits lists of zero to two taps each time the one-second
                        // window ends; only a full list of three taps passes.
                        return voids.size() >= 3;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToDestroyEvent())
                .subscribe(new Action1<List<Void>>() {
                    @Override
                    public void call(List<Void> aVoid) {
                        showDevModeDialog();
                    }
                });
    }

    /**
     * isDev is captured when the dialog opens, and confirming stores its negation. The confirm
     * then shows the matching message, rebuilds the update label and version text with the new
     * flag, and switches L to the same mode.
     */
    @Override
    public void showDevModeDialog() {
        boolean isDev = util().preferenceManager().get("app_is_dev", false);
        new DialogBuilder(this)
                .title(isDev ? R.string.app_setting_switch_to_standard_confirm : R.string.app_setting_switch_to_dev_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        util().preferenceManager().put("app_is_dev", !isDev);
                        Snackbar.make(mTvSystemSettingUpdateLabel, isDev ? R.string.app_setting_switch_to_standard_success : R.string.app_setting_switch_to_dev_success, Snackbar.LENGTH_LONG).show();
                        initUpdateInfo();
                        L.setIsDev(!isDev);
                    }
                })
                .build()
                .show();
    }

    /**
     * The cache is cleared only after the positive button; finishClearCache then shows a message
     * and recalculates the size.
     */
    @Override
    public void showClearCacheConfirmDialog() {
        new DialogBuilder(this)
                .content(R.string.app_setting_clear_cache_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.clearCache();
                    }
                })
                .build()
                .show();
    }

    /**
     * The address book is reset only when the positive button is pressed; dismissing the dialog
     * does nothing.
     */
    @Override
    public void showResetAddressBookConfirmDialog() {
        new DialogBuilder(this)
                .content(R.string.reset_addressbook_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.resetAddressBook();
                    }
                })
                .build()
                .show();
    }

    /**
     * Builds the visible list from language type indexes: 0 to 4 always, plus 5 and 6 when
     * LanguageUtil.isSupportMALAYTHAI is true. Each index picks an entry of R.array.languages, so
     * that array needs at least seven entries when the flag holds.
     */
    @Override
    public void showChangeLanguageDialog() {
        boolean isVn = LanguageUtil.isSupportMALAYTHAI();


        String[] lanArr = getResources().getStringArray(R.array.languages);
        List<Integer> finalVisibleTypes = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            finalVisibleTypes.add(i);
        }
        if (isVn) {
            finalVisibleTypes.add(5);
            finalVisibleTypes.add(6);
        }

        CharSequence[] lanVisibleArr = new CharSequence[finalVisibleTypes.size()];
        for (int i = 0; i < finalVisibleTypes.size(); i++) {
            lanVisibleArr[i] = lanArr[finalVisibleTypes.get(i)];
        }
        // Maps the stored language type to its list position. A type not in the list, for example
        // 5 when only 0 to 4 are shown, gives -1 and falls back to the first item.
        int currentIndex = finalVisibleTypes.indexOf(LanguageUtil.getSetLanguageType());
        if(currentIndex < 0){
            currentIndex = 0;
        }

        new DialogBuilder(this)
                .items(lanVisibleArr)
                .itemsCallbackSingleChoice(currentIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                        // The position is translated back to a language type before reaching the
                        // presenter; with seven items, position 6 sends type 6.
                        mPresenter.changeLanguage(finalVisibleTypes.get(which));
                        return true;
                    }
                })
                .build()
                .show();
    }

    /**
     * The item position is passed on as the dark-mode value, and the current mode preselects an
     * item. The order of R.array.darkmode therefore has to match the mode numbers of
     * DarkModeUtils.
     */
    public void showChangeDarkModeDialog() {
        new DialogBuilder(this)
                .items(R.array.darkmode)
                .itemsCallbackSingleChoice(DarkModeUtils.getCurrentMode(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                        mPresenter.changeDarkMode(which);
                        return true;
                    }
                })
                .build()
                .show();
    }

    /**
     * A stored mode of 0 preselects the first map entry and any other mode the second; the chosen
     * position goes to the presenter as the new mode.
     */
    public void showChangeMapModeDialog() {
        Integer currentMode = MapUtils.getMapMode();
        new DialogBuilder(this)
                .items(R.array.maps)
                .itemsCallbackSingleChoice(currentMode == 0 ? 0 : 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                        mPresenter.changeMapMode(which);
                        return true;
                    }
                })
                .build()
                .show();
    }

    /**
     * On success this saves map_mode, lets MapUtils apply it and shows the new name. On failure it
     * only refreshes the label from the current mode.
     */
    @Override
    public void changeMapSuccess(Boolean success, int mapMode) {
        if (success) {
            util().preferenceManager().put("map_mode", mapMode);
            MapUtils.changeMapMode();
            mTvMap.setText(MapUtils.getCurrentMapMode(context()));
        } else {
            mTvMap.setText(MapUtils.getCurrentMapMode(context()));
        }
    }

    /**
     * Requests the stored settings and then the current cache size each time initData runs.
     */
    @Override
    protected void initData() {
        mPresenter.loadSetting();
        mPresenter.calcCacheSize();
    }

    /**
     * Builds the update label, adding the dev-version suffix when app_is_dev is set, and the
     * version line in the form current_version(versionName-1740).
     */
    private void initUpdateInfo() {
        boolean isDev = util().preferenceManager().get("app_is_dev", false);
        String str = util().res().getString(R.string.update);
        if (isDev) {
            str += "(" + util().res().getString(R.string.app_setting_update_dev_version) + ")";
        }

        mTvSystemSettingUpdateLabel.setText(str);
        String currentVersion = util().res().getString(R.string.current_version);
        String versionName = PackageUtil.getVersionName(this);
        String version = currentVersion + "(" + versionName + "-" + "1740" + ")";
        mTvSystemSettingUpdateVersion.setText(version);
    }

    /**
     * Ignores the passed setting and reads the language, update info and dark-mode text from their
     * local sources.
     */
    @Override
    public void refreshSetting(PassportSetting setting) {
        mTvLanguage.setText(LanguageUtil.getSetLanguageStr());
        initUpdateInfo();
        mTvDarkmode.setText(DarkModeUtils.getDarkModeDesc());
    }

    @Override
    public void renderCacheSize(String size) {
        mTvSystemSettingClearCache.setText(size);
    }

    /**
     * Saves the language cookie first, then starts the home screen with NEW_TASK and CLEAR_TASK,
     * which removes this activity and the rest of the back stack.
     */
    @Override
    public void restartApp() {
        LorbedorApp.getInstance().setLangCookie();
        final Intent intent = Bundler.newHomeActivity().intent(SystemSettingActivity.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
    }

    /**
     * After the cache is cleared, the size is recomputed so the cache label changes.
     */
    @Override
    public void finishClearCache() {
        Snackbar.make(mRlSystemSettingClearCache, R.string.clear_cache_finished, Snackbar.LENGTH_LONG).show();
        mPresenter.calcCacheSize();
    }

    /**
     * The upgrade dialog appears only if WRITE_EXTERNAL_STORAGE is granted; otherwise only a
     * message asking for the permission is shown.
     */
    @Override
    public void showUpgradeDialog(final VersionInfo info) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new SimpleSubscriber<Permission>() {
            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    util().upgradeManager().showUpgradeDialog(SystemSettingActivity.this, info);
                } else {
                    showMsg(R.string.please_grant_permission);
                }
            }
        });
    }

    /**
     * Opens the force-update screen with the version info rather than a dialog.
     */
    @Override
    public void showCheckUpdateDialog(VersionInfo info) {
        Bundler.forceUpdateActivity(info).start(this);
    }

    /**
     * notifyType 0 hides the message notification row and 1 shows it. Any other value, null data
     * or a null device leaves the row as it was.
     */
    @Override
    public void rendetPushInfo(DebugInfoData debugInfoData) {
        if (debugInfoData != null && debugInfoData.device != null) {
            int notifyType = debugInfoData.device.notifyType;
            if (notifyType == 0) {
                mRlMessageNotify.setVisibility(View.GONE);
            } else if (notifyType == 1) {
                mRlMessageNotify.setVisibility(View.VISIBLE);
            }
        }
        isPrivateHidePushSetting();
    }

    private void isPrivateHidePushSetting(){
        OemTypeEnumBiz.isPrivate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Removes the event bus registration made in initInjector, after the base class teardown has
     * run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    /**
     * This layout must contain every id bound by the fields above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Subscribe
    public void onEventAliasSuccess(EventPushRegisterSuccess eventPushRegisterSuccess) {
    }
}
