package com.lorbedor.ac.set;

import com.lorbedor.AccountManager;
import com.lorbedor.ac.schedule.CategoryCache;

import java.io.File;

/**
 * Clears what the signed-in user left on the device after signing out: the categories kept in
 * memory and the app's cached files (loaded pictures and the like).
 */
public class ClearDataRunnable implements Runnable {

	@Override
	public void run() {
		synchronized (CategoryCache.categories) {
			CategoryCache.categories.clear();
		}
		AccountManager manager = AccountManager.getInstance();
		if (manager != null) {
			delete(manager.getCacheDir());
		}
	}

	/** Deletes what is in the folder (the folder stays). */
	static void delete(File folder) {
		File[] files = folder == null ? null : folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				delete(file);
			}
			file.delete();
		}
	}
}
