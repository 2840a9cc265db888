/*
 * Checks whether a newer app build exists and guides the user through downloading and opening the
 * APK. A stored boolean under SP_APP_IS_DEV chooses the backend for every check: the FIR version
 * API when it is true, the Umeng update agent otherwise. Automatic checks (update) can run
 * silently. User-started checks (updateByUser) always report their outcome and notify an
 * UpdateListener when the check ends. A newer FIR version leads to a changelog dialog and then
 * downLoad, while the Umeng path can instead go through forceUpgrade, whose blocking dialog leads
 * to forceDownLoad.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.listener.UpdateListener;
import com.lorbedor.app.common.App;
import com.lorbedor.app.http.NetWorkManager;
import com.lorbedor.app.networkmanage.request.TransferCallback;
import com.dalteza.log.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.PackageUtil;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import im.fir.sdk.FIR;
import im.fir.sdk.callback.VersionCheckCallback;
import im.fir.sdk.version.AppVersion;

import java.io.File;

/**
 * 集成自动更新服务
 *
 */
public class UpdateUtil {

    public static final String TAG = UpdateUtil.class.getSimpleName();

    /**
     * Preferences key whose stored boolean, false by default, sends every check to FIR instead of
     * Umeng when it is true.
     */
    public final static String SP_APP_IS_DEV = "app_is_dev";

    public static void update(Context mContext){
        // Defaults to a silent check, so on the FIR path no toast appears when nothing newer is
        // found or the request fails.
        update(mContext, true);
    }

    public static void updateByUser(Context mContext, UpdateListener updateListener) {
        if (SPUtil.getBoolean(SP_APP_IS_DEV, false)) {
            updateFIRByUser(mContext, updateListener);
        }else {
            updateUmengByUser(mContext, updateListener);
        }
    }

    public static void update(final Context mContext, final boolean silentUpdate){
        if(SPUtil.getBoolean(SP_APP_IS_DEV, false)) {
            updateFIR(mContext, silentUpdate);
        }else {
            updateUmeng(mContext, silentUpdate);
        }
    }

    /**
     *  自动更新
     */
    private static void updateUmeng(final Context mContext, final boolean silentUpdate) {
        // Starts from the agent's default settings and then allows checks on any network, not only
        // on Wi-Fi.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // A forced upgrade replaces the ordinary check, so each call sends only one of the two
        // Umeng requests.
        if(checkForceUpgrade(mContext)){
            forceUpgrade(mContext);
        }else {
            if(silentUpdate){
                UmengUpdateAgent.silentUpdate(mContext);
            }else {
                UmengUpdateAgent.update(mContext);
            }
        }
    }
    private static void updateFIR(final Context mContext, final boolean silentUpdate){
        FIR.checkForUpdateInFIR("YOUR_FIR_API_TOKEN", new VersionCheckCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(AppVersion appVersion, boolean isFromCache) {
                super.onSuccess(appVersion, isFromCache);
                // A remote version code equal to or lower than the installed one counts as no
                // update. For example, remote 12 against installed 12 shows nothing when silent
                // and the no_update toast otherwise.
                if(appVersion.getVersionCode() <= AppUtil.getVersionCode(mContext)) {
                    if(!silentUpdate) Toastor.showSingletonToast(App.getContext(), R.string.no_update);
                } else {
                    showFIRUpdateDialog(mContext, appVersion);
                }

            }

            @Override
            public void onFail(Request request, Exception e) {
                super.onFail(request, e);
                // Failures are reported only for non-silent checks.
                if(!silentUpdate) Toastor.showSingletonToast(App.getContext(), R.string.connection_timeout);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     *  用户点击更新
     *
     */
    private static void updateUmengByUser(final Context mContext, final UpdateListener updateListener) {
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // Auto-popup is turned off so that the listener below decides what to show, and the
        // listener is registered before the update() call that triggers it.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus,
                                         UpdateResponse updateInfo) {
                // The caller is told the check has ended before any dialog or toast appears,
                // whatever the status. Statuses other than 0, 1 and 3 show nothing.
                if(updateListener != null) updateListener.onCheckFinished();
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                        break;
                    case 1: // has no update
                        Toastor.showSingletonToast(App.getContext(), R.string.no_update);
                        break;
                    case 3: // time out
                        Toastor.showSingletonToast(App.getContext(), R.string.connection_timeout);
                        break;
                }
            }
        });
        UmengUpdateAgent.update(mContext);
    }

    private static void updateFIRByUser(final Context mContext, final UpdateListener updateListener) {
        FIR.checkForUpdateInFIR("YOUR_FIR_API_TOKEN", new VersionCheckCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AppVersion appVersion, boolean isFromCache) {
                // Unlike updateFIR, every outcome is shown to the user, and onCheckFinished runs
                // on both success and failure.
                if (updateListener != null) updateListener.onCheckFinished();

                if(appVersion.getVersionCode() <= AppUtil.getVersionCode(mContext)) {
                    Toastor.showSingletonToast(App.getContext(), R.string.no_update);
                } else {
                    showFIRUpdateDialog(mContext, appVersion);
                }
            }

            @Override
            public void onFail(Request request, Exception e) {
                super.onFail(request, e);
                if (updateListener != null) updateListener.onCheckFinished();
                Toastor.showSingletonToast(App.getContext(), R.string.app_setting_update_check_fail);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    static void showFIRUpdateDialog(final Context mContext, final AppVersion appVersion) {
        // With a null context neither the dialog nor the download happens.
        if(mContext == null) return;
        DialogUtil.showSimpleDialog(
                mContext,
                ResUtil.getStringRes(com.lorbedor.R.string.find_new_version),
                GravityEnum.CENTER,
                appVersion.getChangeLog(),
                GravityEnum.START,
                ResUtil.getStringRes(com.lorbedor.R.string.update),
                null,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Confirming starts the cancelable download of this version's update URL.
                        downLoad(mContext, appVersion.getUpdateUrl(), 0);
                    }
                }
        );
    }

    /**
     *  检测版本强制升级
     */
    private static boolean checkForceUpgrade(Context context) {
        //1. 强制更新友盟服务器的参数
        //   (the served Umeng analytics 9.x has no online parameters any more: no upgrade code arrives)
        //2. 获取到友盟服务器保存的版本号
        String confParam = null;
        if(TextUtils.isEmpty(confParam)){
            return false;
        }else {
            try{
                // The server value must be a plain integer, and non-numeric text is logged and
                // treated as no forced upgrade. For example, "15" against installed 14 returns
                // true, while "14" or "abc" returns false.
                int versionCode = Integer.parseInt(confParam);
                PackageInfo packageInfo = PackageUtil.getAppPackageInfo(App.getContext());
                L.i("强制更新版本号:" + confParam + "当前版本号:" + packageInfo.versionCode);
                if(versionCode > packageInfo.versionCode){
                    return true;
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     *  强制升级
     */
    private static void forceUpgrade(final Context context) {
        // Auto-popup is off so the listener's own blocking dialog appears instead of the agent's.
        // Delta updates are off so the full APK path is used.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int i, UpdateResponse updateResponse) {
                switch (i) {
                    case 0:
                        // Statuses 0 and 2 both lead to the blocking dialog. Any other status
                        // leaves the app usable with no prompt.
                        showForceUpgradeDialog(context, updateResponse);
                        break;
                    case 2:
                        showForceUpgradeDialog(context, updateResponse);
                        break;
                    default:
                        break;
                }
            }
        });
        UmengUpdateAgent.forceUpdate(context);

    }

    /**
     *  显示强制升级dialog.
     */
    static MaterialDialog showForceUpgradeDialog(final Context context, final UpdateResponse response) {
        // autoDismiss(false) and the two non-cancel settings below keep this dialog on screen
        // after the button is tapped, so the user cannot close it and keep using the old version.
        // Each tap starts another forceDownLoad of response.path.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("版本更新")
                .titleColorRes(R.color.blue_lorbedor_sky)
                .titleGravity(GravityEnum.CENTER)
                .content("当前版本太旧,请立即更新")
                .contentGravity(GravityEnum.CENTER)
                .positiveText("立即更新")
                .positiveColorRes(R.color.blue_lorbedor_sky)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        //更新
                        L.i(response.path);
                        forceDownLoad(context, response.path);
                    }
                })
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    static void downLoad(final Context mContext, final String url, final int id) {
        // Progress runs from 0 to 100 with a Cancel button. Because autoDismiss is false, only the
        // explicit dismiss() calls below close this dialog.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(mContext)
                .content(R.string.downloading)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Cancels the request keyed by its URL, then closes the dialog directly
                        // because autoDismiss is off.
                        NetWorkManager.getInstance().cancel(url);
                        dialog.dismiss();
                    }
                })
                .build();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String downloadDir;
        try {
            // If the download folder can't be obtained, the dialog closes, a failure toast
            // appears, and no request is sent.
            downloadDir = FileUtil.getDownloadDir();
        } catch (java.io.IOException e) { // the download folder cannot be created
            progressDialog.dismiss();
            Toastor.showSingletonToast(App.getContext(), "下载失败");
            return;
        }
        NetWorkManager.getInstance().download(url, downloadDir, "lorbedor.apk", new TransferCallback() {
            @Override
            public void onSuccess(Object obj) {
                progressDialog.dismiss();
                try {
                    // The path is resolved again here and must match the folder and name given to
                    // download(). An open failure shows can_not_open_apk instead of propagating.
                    AppOpenUtil.openFile(mContext, FileUtil.getDownloadDir()+ File.separator + "lorbedor.apk");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toastor.showSingletonToast(App.getContext(), R.string.can_not_open_apk);
                }
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                // The callback reports a fraction, and scaling it by 100 matches the dialog's
                // maximum of 100. For example, 0.375 becomes 37 after the int cast truncates it.
                progressDialog.setProgress((int) (progress*100));
            }

            @Override
            public void onFailure(String errorInfo) {
                Toastor.showSingletonToast(App.getContext(), "下载失败");
                progressDialog.dismiss();
            }
        });
    }

    static void forceDownLoad(final Context context, String url) {

        // Fixed target path. Any earlier copy is deleted first so that the file opened later comes
        // from this download.
        final String url_path = FileUtil.SDCARD + "/lorbedor/lorbedor.apk";
        File file = new File(url_path);
        if(file.exists()){
            file.delete();
        }

        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .content(R.string.downloading)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100)
                .positiveText(R.string.open_immediately)
                .positiveColorRes(R.color.blue_lorbedor_sky)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        try {
                            AppOpenUtil.openFile(context, url_path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toastor.showSingletonToast(App.getContext(), R.string.can_not_open_apk);
                        }
                    }
                })
                .build();
        // Open stays disabled until onSuccess enables it. The dialog can't be canceled or
        // auto-dismissed, so after success it stays up and Open can be tapped again.
        progressDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Parent folder and file name both come from the same File, so the saved APK lands exactly
        // at url_path, which the Open button uses.
        NetWorkManager.getInstance().download(url, file.getParent(), file.getName(), new TransferCallback() {
            @Override
            public void onSuccess(Object obj) {
                progressDialog.setContent(R.string.download_finished);
                progressDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
            }

            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                progressDialog.setProgress((int) (progress*100));
            }

            @Override
            public void onFailure(String errorInfo) {
                Toastor.showSingletonToast(App.getContext(), "下载失败");
                // On failure only this progress dialog closes. The force-upgrade dialog stays
                // open, so the user can tap update again to retry.
                progressDialog.dismiss();
            }
        });
    }

    public static void submitBug(final Context context, final String bug) {
        // Reporting runs on a new thread so the caller isn't blocked, and nothing tells the caller
        // when it finishes.
        new Thread(){
            @Override
            public void run() {
                MobclickAgent.reportError(context, bug);
                L.i("已提交bug");
            }
        }.start();

    }

}
