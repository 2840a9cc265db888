/*
 * Lists the discussion groups the user has joined, so a push setting can be shown per group.
 * onCreate binds the views and then starts JoinedGroupsTask. The task shows a progress dialog,
 * fetches "/webchat/joinedgroups" in the background and, back on the UI thread, either fills the
 * list view through ChatPushAdapter or shows a toast when no groups came back.
 */
package com.lorbedor.ac.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.SwitchButton;

import java.util.List;

public class SetChatPushActivity extends BaseActivity {

	private RelativeLayout home_titlebar;
	private ImageView leftButton;
	private TextView middleTitle;
	private RelativeLayout set_chat0all0push_rl;
	private SwitchButton set_chat0all0push_cb;
	private ListView set_chat0push_lv;
	private ChatPushAdapter adapter;

	private void findViews() {
		home_titlebar = (RelativeLayout) this.findViewById(R.id.home_titlebar);
		leftButton = (ImageView) this.findViewById(R.id.leftButton);
		middleTitle = (TextView) this.findViewById(R.id.middleTitle);
		set_chat0all0push_rl = (RelativeLayout) this
				.findViewById(R.id.set_chat0all0push_rl);
		set_chat0all0push_cb = (SwitchButton) this
				.findViewById(R.id.set_chat0all0push_cb);
		set_chat0push_lv = (ListView) this.findViewById(R.id.set_chat0push_lv);
	}

	/**
	 * Only the back button gets this activity as its click listener; none of the other looked-up
	 * views is wired here.
	 */
	private void initViews() {
		leftButton.setOnClickListener(this);


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_chat0push);
		findViews();
		initViews();
		// The empty String array is passed straight through as params, so the cast to String[] in
		// doInBackground depends on it being a String[] and not a plain Object[].
		new JoinedGroupsTask().execute(new String[0]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;

		case R.id.set_chat0set_rl:
			startActivity(new Intent(SetChatPushActivity.this,
					SetChatPushActivity.class));
			break;
		}
	}

	class JoinedGroupsTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return loadJoinedGroups((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onGroupsLoaded((AllResult) result);
		}

		/**
		 * The progress dialog is created only when the task has not already been cancelled before
		 * it starts.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = DialogUtil
						.createProgressDialog(
								SetChatPushActivity.this,
								ResourceUtil
										.getString(
												context,
												R.string.zhengzaijiazaiqingshaohou));
				progressDialog.show();
			}
		}

		/**
		 * getUrl is given no extra parameters, and the GroupsCallback is built on this task so the
		 * request can turn the response into an AllResult.
		 */
		protected AllResult loadJoinedGroups(String... params) {
			String _url = ResourceUtil.getUrl("/webchat/joinedgroups", null);
			return ApiRequest.request(_url, new GroupsCallback(JoinedGroupsTask.this));
		}

		/**
		 * The base onPostExecute runs first. The method returns early when handleError reports a
		 * problem; otherwise it checks the list.
		 */
		protected void onGroupsLoaded(AllResult result) {
			super.onPostExecute(result);
			if (handleError(context, result))
				return;
			List list = null;
			// A null or empty list takes the else branch and only shows a toast, so the list view
			// keeps no adapter.
			if (result.list != null && result.list.size() > 0) {
				list = result.list;
				adapter = new ChatPushAdapter(SetChatPushActivity.this, list);
				set_chat0push_lv.setAdapter(adapter);
			} else {
				DialogUtil
						.showToast(
								context,
								ResourceUtil
										.getString(context,
												R.string.ninhaimeiyoutaolunzu));
			}
		}
	}
}
