package com.lorbedor;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.model.AllResult;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;

import java.util.Map;

/**
 * The background task of the first-generation screens. A screen's task sets the progress it
 * shows in onPreExecute — a dialog (progressDialog, loadingDialog, dialog) or a spinner view
 * (progressView, loadingView) — and calls super.onPostExecute first when the result arrives, which
 * takes that progress down again; cancelling the task does the same and aborts its request.
 * <p>
 * The task's request is marked with {@link #requestTag}, which the screens hand to
 * ApiDataUtilParams under several names (requestHandler, taskHandler, requestHolder …); all of
 * them are the same tag. The error check of a result, likewise, goes by several names
 * ({@link #hasError}, handleError, checkError …): each shows the server's message and answers true
 * when the result is an error or missing, so the screen stops there.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	protected Dialog progressDialog;
	protected Dialog loadingDialog;
	protected Dialog dialog;
	protected View progressView;
	protected View loadingView;

	/** Marks this task's requests, so that cancelling the task aborts them. */
	protected final Object requestTag = this;
	protected final Object requestHandler = requestTag;
	protected final Object taskHandler = requestTag;
	protected final Object requestHolder = requestTag;
	protected final Object requestCallback = requestTag;
	protected final Object responseParser = requestTag;
	protected final Object authToken = requestTag;
	protected final Object appKey = requestTag;
	protected final Object handler = requestTag;
	protected final Object callback = requestTag;
	protected final Object tag = requestTag;
	protected final Object mode = requestTag;

	/** Runs the task with the given parameters (as execute). */
	@SafeVarargs
	public final void executeTask(Params... params) {
		execute(params);
	}

	@Override
	protected void onPostExecute(Result result) {
		hideProgress();
	}

	@Override
	protected void onCancelled() {
		hideProgress();
		ApiDataUtil.cancel(requestTag);
	}

	private void hideProgress() {
		dismiss(progressDialog);
		dismiss(loadingDialog);
		dismiss(dialog);
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	private static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
				// the screen that showed it is already gone
				LogUtil.e("dismiss: " + e);
			}
		}
	}

	// ---- error check -------------------------------------------------------------------------

	/**
	 * True when the result is missing (the request failed) or carries a server error; the user
	 * then sees the server's message, or the network message when there is none.
	 */
	public boolean hasError(Context context, Object result) {
		return showError(context, result);
	}

	/**
	 * The error check of the first-generation tasks: true when the result is missing or carries a
	 * server error, which the user is then shown.
	 */
	static boolean showError(Context context, Object result) {
		String message = errorMessage(result);
		if (message == null) {
			return false;
		}
		if (context != null) {
			if (message.length() == 0) {
				DialogUtil.showToast(context, R.string.error_network_conection_failed);
			} else {
				DialogUtil.showToast(context, message);
			}
		}
		return true;
	}

	/**
	 * The error a result stands for: null when it is no error, "" when the request failed without
	 * a message, otherwise the server's message (or its error code).
	 */
	static String errorMessage(Object result) {
		if (result == null) {
			return "";
		}
		String code = null;
		String message = null;
		if (result instanceof AllResult) {
			AllResult<?> all = (AllResult<?>) result;
			if (all.hasError()) {
				code = all.errorCode;
				message = all.errorMsg;
			}
		} else if (result instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) result;
			Object value = map.get(ApiRequest.KEY_ERROR_CODE);
			if (value != null) {
				code = String.valueOf(value);
				Object msg = map.get(ApiRequest.KEY_ERROR_MSG);
				message = msg == null ? null : String.valueOf(msg);
			}
		} else if (result instanceof String) {
			String[] error = ApiRequest.parseError((String) result);
			if (error != null) {
				code = error[0];
				message = error[1];
			}
		}
		if (code == null) {
			return null;
		}
		return TextUtils.isEmpty(message) ? code : message;
	}

	public boolean handleError(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean checkError(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean isError(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean isErrorResult(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean isResultError(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean hasResultError(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean checkResult(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean checkresult(Context context, Object result) {
		return hasError(context, result);
	}

	public boolean handleCommonError(Context context, Object result) {
		return hasError(context, result);
	}
}
