package com.lorbedor.ac.upgrade;

import android.content.Context;
import android.view.View;

import com.lorbedor.BaseAsyncTask;

/**
 * Runs a screen's load off the main thread with the screen's progress view showing: the callback
 * loads in the background and gets the result back on the screen unless it is an error (which
 * the user is shown).
 */
public class LoadingTask extends BaseAsyncTask<String, Object, Object> {

	/** The load and what the screen does with its result. */
	public interface Callback {
		/** Runs in the background. */
		Object load();

		/** Runs on the screen with a result that is no error. */
		void onLoaded(Object result);
	}

	private final Context context;
	private final View progress;
	private final Callback callback;

	public LoadingTask(Context context, View progress, Callback callback) {
		this.context = context;
		this.progress = progress;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!isCancelled() && progress != null) {
			progressView = progress;
			progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(String... params) {
		return callback.load();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (!hasError(context, result)) {
			callback.onLoaded(result);
		}
	}
}
