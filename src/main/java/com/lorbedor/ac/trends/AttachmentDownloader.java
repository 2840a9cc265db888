/*
 * Downloads a URL into StorageUtil's storage folder and reports the outcome by toast. The
 * constructor fixes the target file. isDownloaded lets callers skip an existing non-empty file.
 * download runs fetch on an AsyncTask and toasts on the main thread. fetch writes a sibling
 * ".part" file and renames it only after a full 2xx response, so a failed transfer never leaves a
 * partial file under the final name.
 */
package com.lorbedor.ac.trends;

import android.content.Context;
import android.os.AsyncTask;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an attachment into the app's storage folder under its file name, and says where it
 * went (or that it failed). A file already there counts as downloaded.
 */
public class AttachmentDownloader {

	private final Context context;
	private final String url;
	private final File file;

	public AttachmentDownloader(Context context, String url, String fileName) {
		this.context = context;
		this.url = url;
		// With no usable name the last URL segment is used (".../docs/b.pdf" gives "b.pdf"). Any
		// '/' becomes '_' so the file stays in the storage folder.
		String name = fileName == null || fileName.trim().length() == 0
				? url.substring(url.lastIndexOf('/') + 1) : fileName;
		this.file = new File(StorageUtil.getStorageDir(), name.replace('/', '_'));
	}

	public boolean isDownloaded() {
		return file.isFile() && file.length() > 0;
	}

	public File getFile() {
		return file;
	}

	/** Starts the download in the background (no parameters are used). */
	public void download(String... params) {
		DialogUtil.showToast(context, R.string.gen1_downloading);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... voids) {
				return fetch();
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (ok) {
					DialogUtil.showToast(context, context.getString(R.string.gen1_download_done, file.getAbsolutePath()));
				} else {
					DialogUtil.showToast(context, R.string.gen1_download_failed);
				}
			}
		}.execute();
	}

	boolean fetch() {
		File part = new File(file.getPath() + ".part");
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Any status outside 200–299 fails: 404 / 100 gives 4.
			if (connection.getResponseCode() / 100 != 2) {
				return false;
			}
			in = connection.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			out.close();
			out = null;
			// A failed rename returns false, and the finally block deletes the part file.
			return part.renameTo(file);
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
			if (connection != null) {
				connection.disconnect();
			}
			// Runs on every path; after a successful rename the part file no longer exists.
			part.delete();
		}
	}
}
