package com.lorbedor;

import android.os.Environment;

import java.io.File;

/**
 * Fixed places of the first-generation screens.
 */
public final class StorageDirs {

	private StorageDirs() {
	}

	/** Where recorded voice messages are written before they are sent. */
	public static final String AUDIO_DIR = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "lorbedor" + File.separator + "audio";
}
