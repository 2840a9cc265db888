package com.lorbedor.ac.msg;

import android.view.View;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.model.AllResult;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.ResourceUtil;

import java.util.List;
import java.util.Map;

/**
 * Loads one list of the message screens (the reply's payload is the list, or holds it under the
 * key) with the progress view showing, and hands the entries on; a failed load shows the error
 * and hands nothing on.
 */
class InboxListTask<T> extends BaseAsyncTask<Object, Object, AllResult<T>> {

	/** Gets the loaded entries. */
	interface Callback<T> {
		void onLoaded(List<T> items);
	}

	private final android.content.Context context;
	private final String path;
	private final Map<String, String> params;
	private final String key;
	private final Class<T> type;
	private final View progress;
	private final Callback<T> callback;

	InboxListTask(android.content.Context context, String path, Map<String, String> params, String key, Class<T> type,
			View progress, Callback<T> callback) {
		this.context = context;
		this.path = path;
		this.params = params;
		this.key = key;
		this.type = type;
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
	protected AllResult<T> doInBackground(Object... objects) {
		return ApiRequest.requestList(ResourceUtil.buildUrl(path, params), new JsonListParser<T>() {
			@Override
			public List<T> parseItems(String json) throws Exception {
				return listUnder(json, key, type);
			}
		});
	}

	@Override
	protected void onPostExecute(AllResult<T> result) {
		super.onPostExecute(result);
		if (hasError(context, result)) {
			return;
		}
		callback.onLoaded(result.list == null ? new java.util.ArrayList<T>() : result.list);
	}
}
