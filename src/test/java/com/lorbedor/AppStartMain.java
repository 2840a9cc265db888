/*
 * Runs the app against a local stub server under Robolectric and prints what the first screens
 * show. start points the Retrofit base URL and NetConstant's static addresses at the stub before
 * any activity starts, so every request from the launched screens goes to the stub. It then
 * follows up to three screens: each one is set up, the main looper is polled until that screen
 * starts another, and the screen's visible texts are printed. The server is stopped in finally,
 * even when a screen throws.
 */
package com.lorbedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric (README: "Start the app"): runs stubs/server on this machine
 * (port from -Dstub.port, 0 = any free one), points the app at it (API, socket, host, check
 * and upload addresses) as the API setting does,
 * launches the manifest's launcher activity and follows the screens it opens, printing each
 * screen's class and the texts it shows. Not a test: surefire's default pattern leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppStartMain {

    @Test
    public void start() throws Exception {
        // A port of 0 lets the system pick any free one; the real address is read back from the
        // server.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        try {
            ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
            // The Retrofit instance is built once by the app component, so its base URL must be
            // replaced here; changing NetConstant.API alone would not reach it.
            RetrofitUtil.setBaseUrl(component.retrofit(), server.getBaseUrl());
            NetConstant.API = server.getBaseUrl();
            NetConstant.API_SOCKET = server.getSocketUrl();
            NetConstant.HOST = server.getHost();
            NetConstant.CHECK = server.getHost() + "/check";
            NetConstant.PrivateQiniuUp = server.getHost() + "/upload";
            // Flags the uploader for a refresh after PrivateQiniuUp has been changed.
            MyQiniuZone.getInstance().setNeedRefreshUploader(true);
            System.out.println("stub server: " + server.getBaseUrl());

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // found.get(0) throws if the manifest has no launcher activity; with several, the
            // first one is used.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            // Stops after three screens, or sooner when a screen starts nothing within the wait.
            for (int hop = 0; hop < 3 && next != null; hop++) {
                // asSubclass throws if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                // The next intent is read before printing, so the printed texts are the screen's
                // state after its pending main-thread work has run.
                next = waitForStartedActivity(activity);
                System.out.println("screen: " + type.getName());
                printTexts(activity.getWindow().getDecorView(), "  ");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Polls every 20 ms for up to 5 s. Each round runs the main looper's pending tasks, then takes
     * the activity's next started intent. Returns null when nothing was started before the
     * deadline.
     */
    private static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Walks the view tree depth first and prints a TextView's text, or its hint in brackets when
     * the text is empty. Children keep the same indent, so the output is a flat list.
     */
    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE ends the walk there, so its children are skipped even if they
        // are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println(indent + "[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
