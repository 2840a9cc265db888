package com.lorbedor;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;

import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.util.DialogUtil;

/**
 * A task that needs the network: when the device is offline it tells the user so and does not
 * run. Its progress is a dialog (progressDialog) or a view (loadingView) that onPostExecute and a
 * cancel take down again; its requests carry {@link #requestTag}. {@link #start} runs it on the
 * shared pool, so several of these can load side by side.
 */
public abstract class AsyncTaskTips extends AsyncTask<Object, Object, Object> {

	protected Dialog progressDialog;
	protected View loadingView;
	/** Marks this task's requests, so that cancelling the task aborts them. */
	protected final Object requestTag = this;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Context context = AccountManager.getInstance();
		if (context != null && !isOnline(context)) {
			DialogUtil.showToast(context, R.string.common_network_not_available);
			cancel(true);
		}
	}

	/** Runs the task on the shared thread pool. */
	public AsyncTask<Object, Object, Object> start(Object... params) {
		return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	@Override
	protected void onPostExecute(Object result) {
		hideProgress();
	}

	@Override
	protected void onCancelled() {
		hideProgress();
		ApiDataUtil.cancel(requestTag);
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				// the screen that showed it is already gone
			}
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/** True when the result is missing or carries a server error, which the user is then shown. */
	public boolean hasError(Context context, Object result) {
		return BaseAsyncTask.showError(context, result);
	}

	private static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return true;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
