package com.lorbedor.ac.login;

/**
 * The hidden gesture of the login logo (five quick taps, see ResourceUtil.bindLogoClick): empties
 * the name and password fields, so that a remembered account is not signed in again.
 */
public class LogoClickListener implements Runnable {

	private final CreateAccountActivity activity;

	public LogoClickListener(CreateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.qingKong();
	}
}
