/*
 * Registers androidx.window activity-embedding rules so the home activity can sit beside a
 * secondary activity, and probes the device for fold and tablet traits. init must run first: it
 * stores the application context in a static field that getComponentName,
 * createSplitListToDetailFilter and isFoldDevices read, then builds a split-pair rule, a set of
 * full-screen rules and a placeholder rule, using isFoldDevices to choose the width threshold and
 * ratio. Later calls add or drop a single WebView full-screen rule, or unregister every rule. All
 * rules are handed to the process-wide SplitController, so registered state lives there as well as
 * in this singleton's fields.
 */
package com.lorbedor.presentation.util.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.window.embedding.ActivityFilter;
import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingRule;
import androidx.window.embedding.SplitController;
import androidx.window.embedding.SplitPairFilter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.worksheet.SplitActivityListPlaceholder;
import com.dalteza.assist.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SplitManager {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * before construction has finished.
     */
    private static volatile SplitManager instance;
    private SplitPlaceholderRule splitPlaceholderRule;
    /**
     * Application context set only by init and null until then; the component-name helpers and
     * isFoldDevices dereference it, so they require init to have run.
     */
    private static Context mContext;

    private SplitManager() {}

    public static SplitManager getInstance() {
        if (instance == null) {
            synchronized (SplitManager.class) {
                // Checked again under the lock so two threads that both saw null at the first
                // check still create just one instance.
                if (instance == null) {
                    instance = new SplitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the split, full-screen and placeholder rules. The context must be an Activity,
     * because it is cast for the window-metrics call; only its application context is kept, so
     * the Activity is not held after it is destroyed. If the "is_split_mode" preference is off, no
     * rules are registered.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        boolean isSplit = true;
        // If reading the preference throws, isSplit keeps its default of true and the rules are
        // still registered.
        try {
            isSplit = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("is_split_mode",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!isSplit){
            return;
        }
        WindowMetrics metrics = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics((Activity) context);
        // Holds pixels, not dp: the shorter side of the maximum window bounds, used as the rule's
        // minimum width. Example: bounds of 1600x2560 give 1600.
        int minWidthDp = Math.min(metrics.getBounds().width(), metrics.getBounds().height());

        float splitRatio = 0.4f;
        // On fold devices the threshold drops one pixel below the shorter side (1840 becomes 1839)
        // and the primary container's share of the width rises from 0.4 to an even 0.5.
        if(isFoldDevices()){
            minWidthDp = minWidthDp - 1;
            splitRatio = 0.5f;
        }

        // Converts 600dp to pixels as densityDpi / 160 * 600. Example: 480 dpi gives 3 * 600 =
        // 1800.
        int minSmallestWidthDp = (int) (context.getResources().getConfiguration().densityDpi/ 160f * 600);
        Set<SplitPairFilter> splitMainAndDetail = new HashSet<>();
        // The "*" secondary name is the library's wildcard, so any activity launched from
        // NewHomeActivity can become its detail pane.
        SplitPairFilter homeHoodPair = createSplitListToDetailFilter("com.lorbedor.presentation.ui.home.NewHomeActivity", "*");
        splitMainAndDetail.add(homeHoodPair);
        // Takes the pixel thresholds and ratio computed above; the three booleans and the trailing
        // 3 are passed as they stand.
        SplitPairRule splitPairRule = new SplitPairRule(splitMainAndDetail, false, true, true, minWidthDp, minSmallestWidthDp, splitRatio, 3);
        // The full-screen rules are registered inside this call, ahead of the pair and placeholder
        // rules.
        addFulleScreenActivity();
        //占位符
        ActivityFilter holderPrimaryFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.home.NewHomeActivity"), null);
        Set<ActivityFilter> activityFilters = new HashSet<>();
        activityFilters.add(holderPrimaryFilter);
        // The placeholder fills the secondary pane with SplitActivityListPlaceholder while
        // NewHomeActivity has no partner; it reuses the pair rule's thresholds and ratio so both
        // rules apply to the same window sizes.
        Intent intent = new Intent(mContext, SplitActivityListPlaceholder.class);
        // Kept in a field so removeHolder can unregister this same rule object.
        splitPlaceholderRule = new SplitPlaceholderRule(activityFilters, intent, minWidthDp, minSmallestWidthDp, splitRatio, 3);
        SplitController splitController = SplitController.getInstance();
        splitController.registerRule(splitPairRule);
        splitController.registerRule(splitPlaceholderRule);
    }

    /**
     * Builds one ActivityRule whose second argument is true, so each listed activity expands to
     * the whole task window instead of opening in a pane.
     */
    private void addFulleScreenActivity() {
        Set<ActivityFilter> fullActivities = new HashSet<>();
        ActivityFilter scanFullScreenFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity"), null);
        ActivityFilter tableViewFullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivity"), null);
        ActivityFilter stageViewFullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity"), null);
        ActivityFilter gradeViewFullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity"), null);
        ActivityFilter reportDetailFullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivity"), null);
        ActivityFilter signatureBoardFullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity"), null);
        ActivityFilter gunterViewFullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.worksheet.WorkSheetGunterViewFullActivity"), null);
        ActivityFilter camera2FullFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.camera2.Camera2RecordActivity"), null);
        ActivityFilter imagePreviewActivityFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.preview.ImagePreviewActivity"), null);
        ActivityFilter videoPlayerActivityFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.other.VideoPlayerActivity"), null);
        ActivityFilter loginActivityFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.login.LoginActivity"), null);
        fullActivities.add(scanFullScreenFilter);
        fullActivities.add(tableViewFullFilter);
        fullActivities.add(stageViewFullFilter);
        fullActivities.add(gradeViewFullFilter);
        fullActivities.add(reportDetailFullFilter);
        fullActivities.add(signatureBoardFullFilter);
        fullActivities.add(gunterViewFullFilter);
        fullActivities.add(camera2FullFilter);
        fullActivities.add(imagePreviewActivityFilter);
        fullActivities.add(videoPlayerActivityFilter);
        fullActivities.add(loginActivityFilter);
        ActivityRule activityRule = new ActivityRule(fullActivities, true);
        SplitController.getInstance().registerRule(activityRule);
    }

    /**
     * Pairs the app's package name with a fully qualified class name; throws if init has not set
     * mContext.
     */
    private static ComponentName getComponentName(String clsName) {
        return new ComponentName(mContext.getPackageName(), clsName);
    }

    private SplitPairFilter createSplitListToDetailFilter(
            String primaryActivityClsName,
            String secondaryActivityClsName
    ) {
        ComponentName primaryActivity = new ComponentName(mContext.getPackageName(), primaryActivityClsName);
        ComponentName secondaryActivity = new ComponentName(mContext.getPackageName(), secondaryActivityClsName);
        return new SplitPairFilter(primaryActivity, secondaryActivity, null);
    }

    private void removeHolder() {
        SplitController.getInstance().unregisterRule(splitPlaceholderRule);
    }

    /**
     * Reads the system property "ro.build.characteristics" through reflection on the hidden
     * SystemProperties class; true when it contains "tablet" or "emulator". Any of the four caught
     * reflection exceptions makes it return false.
     */
    public boolean isTabletDevices() {
        try {
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method get = aClass.getMethod("get", String.class);
            String characteristics = (String) get.invoke(null, "ro.build.characteristics");
            boolean isTablet = characteristics.contains("tablet") || characteristics.contains("emulator");
            L.d("是否是平板:" + characteristics + "-" + isTablet);
            return isTablet;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * True if any of four checks passes; every check runs because each result is computed before
     * the || expression. Needs init to have set mContext.
     */
    public boolean isFoldDevices() {
        boolean hasHingeAngleSensor = mContext.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
        L.d("是否有折叠线" + hasHingeAngleSensor);
        boolean isVivoFoldDevices = isVivoFoldableDevice();
        boolean isMiFoldDevices = isMiFoldDevices();
        boolean isOPPOFold = isOPPOFold();
        return hasHingeAngleSensor || isVivoFoldDevices || isMiFoldDevices || isOPPOFold;
    }

    /**
     * Reflectively obtains the feature manager's singleton and asks hasFeature for the fold
     * feature; a non-Boolean result or any caught reflection failure leaves the answer false.
     */
    public boolean isOPPOFold() {
        boolean res = false;
        try {
            Class clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");

            Method m = clazz.getMethod("getInstance");
            Object object = m.invoke(null);

            Method method = clazz.getDeclaredMethod("hasFeature", new Class[]{String.class});
            Object isOpFold = method.invoke(object, "oplus.hardware.type.fold");
            if (isOpFold instanceof Boolean) {
                res = (boolean) isOpFold;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        L.d("是否是oppo折叠屏" + res);
        return res;
    }

    public boolean isMiFoldDevices() {
        try {
            Class    c = Class.forName("android.os.SystemProperties");
            // Reads the property through SystemProperties.getInt with default 0, so an unset
            // property gives 0; only the value 2 counts as foldable.
            int persist_sys_muiltDisplay_type = (int)(c.getMethod("getInt", String.class, int.class).invoke(null, "persist.sys.muiltdisplay_type", 0));
            boolean isFoldScreen = persist_sys_muiltDisplay_type == 2;
            L.d("是否是小米折叠屏:" + persist_sys_muiltDisplay_type + "-" + isFoldScreen);
            return isFoldScreen;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The WebView full-screen rule currently registered, or null when none is, so it can later be
     * unregistered by reference.
     */
    private ActivityRule mWebViewFullScreenRule;

    /**
     * Does nothing before init; clearing first means repeated calls keep exactly one WebView rule
     * registered instead of stacking them.
     */
    public void enableWebViewFullScreen() {
        if (null == mContext) {
            return;
        }
        clearWebViewFullScreen();
        Set<ActivityFilter> fullActivities = new HashSet<>();
        ActivityFilter webViewActivityFilter = new ActivityFilter(getComponentName("com.lorbedor.presentation.ui.other.WebViewActivity"), null);
        fullActivities.add(webViewActivityFilter);
        mWebViewFullScreenRule = new ActivityRule(fullActivities, true);
        SplitController.getInstance().registerRule(mWebViewFullScreenRule);
    }

    public void clearWebViewFullScreen() {
        if (mWebViewFullScreenRule != null) {
            SplitController.getInstance().unregisterRule(mWebViewFullScreenRule);
            mWebViewFullScreenRule = null;
        }
    }

    /**
     * Unregisters each rule the controller reports, including ones registered elsewhere, not just
     * those built here.
     */
    public void removeRule() {
        SplitController splitController = SplitController.getInstance();
        Set<EmbeddingRule> splitRules = splitController.getSplitRules();
        if (!splitRules.isEmpty()) {
            Iterator<EmbeddingRule> vistor = splitRules.iterator();
            while (vistor.hasNext()) {
                splitController.unregisterRule(vistor.next());
            }
        }
    }

    /**
     * Any exception, including a missing class or method, yields false; calling equals on the
     * literal keeps a null or non-String device type false as well.
     */
    private boolean isVivoFoldableDevice() {
        boolean isVivoFoldable;
        try {
            Class ftDeviceInfo = Class.forName("android.util.FtDeviceInfo");
            Class cls = ftDeviceInfo;
            Method method = cls.getMethod("getDeviceType", new Class[0]);
            Object deviceType = method.invoke(cls, null);
            isVivoFoldable = "foldable".equals(deviceType);
            L.d("是否是vivo折叠屏", "getDeviceType=" + deviceType + " boolean:" + isVivoFoldable);
            return isVivoFoldable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requires the shorter side of the maximum window to be at least 600dp in pixels, and API 32
     * or higher. Example: 1600x2560 at 320 dpi has a threshold of 1200, and 1600 passes. The
     * metrics are those of the given Activity.
     */
    public boolean isSupportSplit(Activity activity){
        int minWidthDp =(int) (activity.getResources().getConfiguration().densityDpi / 160f * 600);
        WindowMetrics metrics = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(activity);
        int width = metrics.getBounds().width();
        int height = metrics.getBounds().height();
        if(Math.min(width,height)>= minWidthDp && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2){
            return true;
        }
        return false;
    }
}
