package com.lorbedor.ac.group;

import android.content.Context;
import android.view.View;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.modelutil.JsonListParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a list of groups (for instance the user's own, /group/my_joined) from the given address,
 * one page of them, showing the given progress view meanwhile; the callback gets the groups. With
 * setCache a failed load answers with the last good one.
 */
public class GroupListTask extends BaseAsyncTask<String, Object, AllResult<Group>> {

	/** Gets the loaded groups (an empty list when the load failed). */
	public interface Callback {
		void onGroups(List<Group> groups);
	}

	/** Groups of one page. */
	static final int PAGE_SIZE = 100;

	private final Context context;
	private final String url;
	private final int pageIndex;
	private final boolean setCache;
	private final View progress;
	private final Callback callback;

	public GroupListTask(Context context, String url, int pageIndex, boolean setCache, View progress, Callback callback) {
		this.context = context;
		this.url = url;
		this.pageIndex = pageIndex;
		this.setCache = setCache;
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
	protected AllResult<Group> doInBackground(String... params) {
		Map<String, String> query = new HashMap<String, String>();
		query.put("pageindex", String.valueOf(pageIndex));
		query.put("pagesize", String.valueOf(PAGE_SIZE));
		return ApiDataUtil.requestList(new ApiDataUtilParams<Group>(url, query, "GET_SSL", requestTag, setCache,
				new JsonListParser<Group>() {
					@Override
					public List<Group> parseItems(String json) throws Exception {
						return listUnder(json, "groups", Group.class);
					}
				}));
	}

	@Override
	protected void onPostExecute(AllResult<Group> result) {
		super.onPostExecute(result);
		if (hasError(context, result) || result.list == null) {
			callback.onGroups(new java.util.ArrayList<Group>());
			return;
		}
		callback.onGroups(result.list);
	}
}
