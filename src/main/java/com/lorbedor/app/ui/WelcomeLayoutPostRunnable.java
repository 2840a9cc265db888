package com.lorbedor.app.ui;

/**
 * Once the welcome screen is laid out: on to home (signed in) or to the sign-in page.
 */
public class WelcomeLayoutPostRunnable implements Runnable {

    private final WelcomeActivity activity;

    public WelcomeLayoutPostRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.gotoToPageByLoginState();
        }
    }
}
