/*
 * Keeps a small picture of the app's screens through activity lifecycle callbacks (how many are
 * started, which was last resumed) and uses it in a default uncaught-exception handler to decide
 * whether to start the configured error screen. All state is static and shared by the handler and
 * the tracker. Nothing is started unless setErrorActivityClass has been called before the crash.
 * install may be called again: the tracker is registered once per Application, and the handler is
 * put back in front when another handler has replaced it.
 */
package com.lorbedor.app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalteza.assist.L;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Re-opens the app on a given screen after an uncaught exception. install() puts a handler in
 * front of the default one; when a thread dies, the error activity is started in a new task
 * (unless the app is in the background and that is not wanted, or the crash happened on a
 * whitelisted screen, which would only crash again), then the previous handler runs as before.
 */
public final class CustomActivityOnCrash {

    private static Application sApplication;
    private static Class<? extends Activity> sErrorActivityClass;
    private static final Set<String> sWhiteListActivities = new HashSet<>();
    /**
     * Defaults to true, so the error screen is started even when no screen is visible.
     */
    private static boolean sLaunchErrorActivityWhenInBackground = true;
    private static String sLastResumedActivity;
    /**
     * Activities started but not yet stopped; above zero counts as the foreground.
     */
    private static int sStartedActivities;
    private static CrashHandler sHandler;

    private CustomActivityOnCrash() {
    }

    public static void install(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (sApplication != application) {
            sApplication = application;
            application.registerActivityLifecycleCallbacks(new Tracker());
        }
        // When another handler has taken over, it becomes the previous handler of a new wrapper;
        // two install calls in a row keep a single handler.
        if (sHandler == null || Thread.getDefaultUncaughtExceptionHandler() != sHandler) {
            sHandler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(sHandler);
        }
    }

    public static void setErrorActivityClass(Class<? extends Activity> errorActivityClass) {
        sErrorActivityClass = errorActivityClass;
    }

    @SafeVarargs
    public static void setWhiteListActivities(Class<? extends Activity>... activities) {
        // Replaces the list rather than adding to it; screens are compared by class name.
        sWhiteListActivities.clear();
        for (Class<? extends Activity> activity : Arrays.asList(activities)) {
            sWhiteListActivities.add(activity.getName());
        }
    }

    public static void setLaunchErrorActivityWhenInBackground(boolean launch) {
        sLaunchErrorActivityWhenInBackground = launch;
    }

    private static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mPrevious;

        CrashHandler(Thread.UncaughtExceptionHandler previous) {
            mPrevious = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            L.e("uncaught exception", throwable);
            boolean inForeground = sStartedActivities > 0;
            // The whitelist check uses the last resumed screen, which stays set after that screen
            // closes; before any screen has resumed it is null and matches nothing.
            if (sApplication != null && sErrorActivityClass != null
                    && (inForeground || sLaunchErrorActivityWhenInBackground)
                    && !sWhiteListActivities.contains(sLastResumedActivity)) {
                try {
                    Intent intent = new Intent(sApplication, sErrorActivityClass);
                    // NEW_TASK is needed to start an activity from the Application context;
                    // CLEAR_TASK clears any existing task that would hold the error activity
                    // before it starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    sApplication.startActivity(intent);
                } catch (Exception e) {
                    // A failure to start the screen is only logged, so the previous handler still
                    // runs.
                    L.e(e);
                }
            }
            // Handing on lets the earlier handler act on the crash as if this one were absent.
            if (mPrevious != null) {
                mPrevious.uncaughtException(thread, throwable);
            }
        }
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            sStartedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Guarded so a stop without a matching start cannot drive the count below zero.
            if (sStartedActivities > 0) sStartedActivities--;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sLastResumedActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
