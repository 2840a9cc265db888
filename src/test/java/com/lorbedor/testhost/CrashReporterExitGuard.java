package com.lorbedor.testhost;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.security.Permission;

/**
 * Test host only (surefire listener): the crash reporter (Bugly) ends the process when a thread
 * that crashed before crashes again, as it should on a phone. Under Robolectric all tests share one
 * JVM, and a background thread that a finished test left running fails once that test's database
 * is closed; this guard keeps the reporter from ending the JVM. The failure is still printed, and
 * nothing else is checked.
 */
public class CrashReporterExitGuard extends RunListener {

    @Override
    @SuppressWarnings("removal")
    public void testRunStarted(Description description) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().startsWith("com.tencent.bugly.")) {
                        throw new SecurityException("the crash reporter may not end the test JVM");
                    }
                }
            }
        });
    }
}
