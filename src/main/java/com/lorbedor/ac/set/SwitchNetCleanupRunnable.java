package com.lorbedor.ac.set;

import com.lorbedor.AccountManager;
import com.lorbedor.ac.schedule.CategoryCache;
import com.lorbedor.db.LocalDb;

/**
 * Before signing in to another network: forgets what belongs to the one being left — the chat
 * messages kept here, the loaded data and the schedule categories.
 */
public class SwitchNetCleanupRunnable implements Runnable {

	private final SetMainActivity activity;

	public SwitchNetCleanupRunnable(SetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LocalDb.getInstance(activity).clearAll();
		AccountManager.getInstance(activity).cache.clear();
		synchronized (CategoryCache.categories) {
			CategoryCache.categories.clear();
		}
	}
}
