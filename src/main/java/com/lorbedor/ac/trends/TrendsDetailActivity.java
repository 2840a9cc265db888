/*
 * Shows one post with its replies and lets the user comment, repost, like, favorite, open the
 * author's profile or open a bottom menu. onCreate binds the views through findView, then either
 * shows a Post passed in the intent or fetches one by id with DetailTask. showPost fills the
 * header and a one-item source list, sets the favorite and like buttons from the post's flags, and
 * starts ReplyTask unless the reply count is "0". Each network action runs in a BaseAsyncTask
 * subclass: its background step sends the post guid as "p_id", and its result step checks
 * handleError before it touches the UI. The field trend is shared by all of them, and isCollected
 * mirrors the favorite button so that the next click sends the opposite value.
 */
package com.lorbedor.ac.trends;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.user.UserProfileNavigator;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.BottomMenu;
import com.lorbedor.model.json.Post;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.LinearLayoutForListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrendsDetailActivity extends BaseActivity implements View.OnClickListener {

	protected View progressBar;
	/**
	 * The post being shown. It stays null until it comes from the intent or from DetailTask, and
	 * LikeTask changes its like flag and count in place.
	 */
	protected Post trend;
	protected LinearLayoutForListView listView;
	protected TrendsReplyAdapter listViewAdapter;
	Button collect;
	Button like;
	/**
	 * Set by initFavoriteAndLike and after a successful FavoriteTask. onClick reads it to choose
	 * between sending "1" and "0".
	 */
	private boolean isCollected = false;
	private TextView trends_detail0name_tv;
	private TextView trends_detail0date_tv;
	private ImageView trends_detail0avatar_iv;
	private LinearLayoutForListView detail;
	private RelativeLayout trends_detail0namebar_rl;
	private SourcePostAdapter ssAdapater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_trendsreplyment);
		findView();

		// A serialized Post is shown at once. With only an id, DetailTask fetches the post and
		// then calls showPost. With neither, trend stays null and nothing loads, which is why
		// every click path checks trend.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			trend = (Post) bundle.getSerializable("trends");
			String trends_id = bundle.getString("trends_id");
			if (trend != null) {
				showPost(trend);
			} else if (!TextUtils.isEmpty(trends_id)) {
				new DetailTask().execute(trends_id);
			}
		}

	}
	
	/**
	 * Can run from onCreate or after DetailTask loads the post. It needs findView to have run
	 * first, and it sets up the action buttons and starts the reply load only after the header is
	 * filled.
	 */
	private void showPost(Post trend){
		trends_detail0namebar_rl= (RelativeLayout) findViewById(R.id.trends_detail0namebar_rl);
		
		trends_detail0name_tv.setText(trend.getUserName());
		trends_detail0date_tv.setText(DateUtil.formatTime(appli,
				trend.create_time));
		ImageLoader.getInstance().displayImage(
				trend.getUserAvstar(), trends_detail0avatar_iv);
		
		List<Post> listDetail = new ArrayList<Post>();
		listDetail.add(trend);
		detail = (LinearLayoutForListView) findViewById(R.id.detailList);
		ssAdapater = new SourcePostAdapter(this,listDetail,detail);
		detail.setAdapter(ssAdapater);
		initFavoriteAndLike();
		getTrendsReplyTask();
	}
	
	/**
	 * A null or "0" reply_count sends no request. Any other string, even a non-numeric one, starts
	 * ReplyTask.
	 */
	protected void getTrendsReplyTask(){
		if(trend.reply_count!=null && !trend.reply_count.equals("0")){
			new ReplyTask().execute(trend.guid);
		}
	}

	/**
	 * Ignores reply_count, because the stored count still holds its value from before the comment
	 * that was just sent.
	 */
	protected void refreshReplyTask(){
		new ReplyTask().execute(trend.guid);
	}
	
	/**
	 * Binds the header, buttons and list views that exist before any post data arrives. It must
	 * run before showPost, which writes into the fields set here.
	 */
	private void findView() {
		((ImageView) findViewById(R.id.leftButtonIV)).setOnClickListener(this);
		((ImageView) findViewById(R.id.rightButtonIV))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.titleTV))
				.setText(R.string.dongtaixiangqing);

		listView = (LinearLayoutForListView) findViewById(R.id.trendslist_ListView2);
		progressBar = findViewById(R.id.home_progress);
		((Button) findViewById(R.id.detail_comment)).setOnClickListener(this);
		((Button) findViewById(R.id.detail_repost)).setOnClickListener(this);
		trends_detail0namebar_rl= (RelativeLayout) findViewById(R.id.trends_detail0namebar_rl);
		trends_detail0namebar_rl.setOnClickListener(this);
		
		trends_detail0name_tv= (TextView) findViewById(R.id.trends_detail0name_tv);
		trends_detail0date_tv= (TextView) findViewById(R.id.trends_detail0date_tv);
		trends_detail0avatar_iv= (ImageView) findViewById(R.id.trends_detail0avatar_iv);
	}

	/**
	 * Only the value "1" counts as favorited or liked. Null or any other value shows the plain
	 * icon and text. The click listeners are attached here, so both buttons do nothing until a
	 * post is shown.
	 */
	public void initFavoriteAndLike() {
		if (trend != null) {
			collect = ((Button) findViewById(R.id.detail_favorite));
			if ("1".equals(trend.favorite)) {
				isCollected = true;
				collect.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.post_detai_tabbar_fav_done),
						null, null);
				collect.setText(ResourceUtil
						.getString(context, R.string.quxiaoshouzang));
			} else {
				isCollected = false;
				collect.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(R.drawable.post_detai_tabbar_fav),
						null, null);
				collect.setText(ResourceUtil
						.getString(context, R.string.shouzang));
			}
			collect.setOnClickListener(this);

			like = (Button) findViewById(R.id.detail_like);
			if ("1".equals(trend.like)) {
				like.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(
								R.drawable.post_detai_tabbar_like_done), null,
						null);
				like.setText(ResourceUtil.getString(context, R.string.yixihuan));
			} else {
				like.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources()
								.getDrawable(R.drawable.post_detai_tabbar_like),
						null, null);
				like.setText(ResourceUtil.getString(context, R.string.xihuan));
			}
			like.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.rightButtonIV:
			if (trend != null) {
				showMenu();
			}
			break;
		// The list button shares the comment branch. Request code 100 lets onActivityResult reload
		// the replies after a comment is sent.
		case R.id.listview_button_TextView:
		case R.id.detail_comment:
			if (trend != null) {
				Intent intent = new Intent(this, SendTrendsActivitym.class);
				intent.putExtra("type", 3);
				intent.putExtra("p_id", trend.guid);
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.detail_repost:
			if (trend != null) {
				// Repost passes the whole post as well as its guid, and no result is awaited.
				Intent intent = new Intent(this, SendTrendsActivitym.class);
				intent.putExtra("type", 0);
				intent.putExtra("p_id", trend.guid);
				intent.putExtra("post", trend);
				startActivity(intent);
			}
			break;
		// Sends the opposite of isCollected: "1" adds the favorite and "0" removes it.
		case R.id.detail_favorite:
			if (trend != null) {
				if (!isCollected) {
					new FavoriteTask().execute(trend.guid, "1");
				} else {
					new FavoriteTask().execute(trend.guid, "0");
				}
			}
			break;
		case R.id.detail_like:
			if (trend != null) {
				// LikeTask reads the post's current like flag itself to decide whether to add or
				// remove the like.
				new LikeTask().execute(trend);
			}
			break;
		case R.id.trends_detail0namebar_rl:
			// the post may still be loading when opened by id
			if (trend != null) {
				UserProfileNavigator.openProfile(context, trend.getUserId(), trend.getUserName());
			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a successful return from the comment screen, request 100, reloads the replies.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			refreshReplyTask();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the hardware menu key so no options menu opens. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Share is always listed. Delete is added when the current account owns the post or the app
	 * role is "0" or "1". The two create entries are added only when type is not "5" and text is
	 * non-empty. For example, another user's post of type "2" with text, seen with role "2", gives
	 * share plus the two create entries.
	 */
	private void showMenu() {
		List<BottomMenu> arrays = new ArrayList<BottomMenu>();
		arrays.add(new BottomMenu(R.string.fenxiangdao));
		if (trend != null) {
			if ((trend.getUserId() != null && trend.getUserId().equals(
					AccountManager.getInstance(context).getAccountId()))
					|| "0".equals(appli.getRole())
					|| "1".equals(appli.getRole())) {
				arrays.add(new BottomMenu(R.string.shanchu));
			}
			if (!"5".equals(trend.type)) {
				if (!TextUtils.isEmpty(trend.text)) {
					arrays.add(new BottomMenu(R.string.chuangjianweirenwu));
					arrays.add(new BottomMenu(R.string.chuangjianweiricheng));
				}
			}
		}
		// The same list is handed to MoreMenuCallback.
		DialogUtil.showBottomMenu(context, arrays, true,
				new MoreMenuCallback(this, arrays));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ssAdapater is set only by showPost, so it stays null if the post never loaded.
		if(ssAdapater!=null){
			ssAdapater.release();
		}
	}

	/**
	 * Loads the replies for a post guid and replaces the reply adapter when any come back.
	 */
	protected class ReplyTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return fetchReplies((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onRepliesResult((AllResult) result);
		}

		public ReplyTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// The shared progressBar is handed to the base task as its progress view and is
				// also made visible.
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected AllResult fetchReplies(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("p_id", params[0]);
			return ApiRequest.requestList(ResourceUtil.buildApiUrl("/post/v2/reply",
					map), new ReplyParseCallback(this));
		}

		/**
		 * On error, an "error_code" of "10013" in the raw JSON closes the activity, and any other
		 * error just stops here. A JSON parse failure is printed and ignored.
		 */
		protected void onRepliesResult(AllResult result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				if(!TextUtils.isEmpty(result.jsonStr)){
					try{
						JSONObject json = new JSONObject(result.jsonStr);
						String error_code = json.optString("error_code");
						if("10013".equals(error_code)){
							finish();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				return;
			}
			// An empty or null list leaves the current adapter in place, so a refresh that returns
			// no replies keeps the replies already shown.
			if (result.list != null && result.list.size() > 0) {
				listViewAdapter = new TrendsReplyAdapter(
						TrendsDetailActivity.this, result.list, listView,
						trend.guid);
				listView.setAdapter(listViewAdapter);
			}
		}
	}

	/**
	 * Toggles the like on the post passed to execute. likePost picks add or delete from the post's
	 * current flag. onLikeResult changes the flag, the count and the button only when the response
	 * is non-empty and has no "error" in it.
	 */
	class LikeTask extends BaseAsyncTask {

		Post post;

		@Override
		protected Object doInBackground(Object... params) {
			return likePost((Post[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLikeResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = DialogUtil
						.createProgressDialog(
								TrendsDetailActivity.this,
								ResourceUtil.getString(context,
										R.string.qingshaohou));
				progressDialog.show();
			}
		}

		/**
		 * Starts as "1", which means add. likePost sets it to "0" when the post is already liked,
		 * and onLikeResult reads it to know which way the toggle went.
		 */
		private String likeValue = "1";

		protected String likePost(Post... params) {
			post = params[0];
			if (post.like != null && post.like.equals("1")) {
				likeValue = "0";
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("p_id", post.guid);
			String url = null;
			if ("1".equals(likeValue)) {
				url = ResourceUtil.buildUrl("/post/add_like", map);
			} else {
				url = ResourceUtil.buildUrl("/post/delete_like", map);
			}
			String response = HttpUtil.request(url, null, null);
			LogUtil.log("操作喜欢___" + url + "__" + response);
			return response;
		}

		protected void onLikeResult(String result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			if (TextUtils.isEmpty(result)) {
				return;
			}
			if (result.contains("error")) {
				return;
			}
			LogUtil.log("操作喜欢2___" + result);
			if ("1".equals(likeValue)) {
				post.like = "1";
				// The count is kept as a string. For example, "4" becomes "5" after a like.
				int likeCount = Integer.parseInt(post.like_count);
				likeCount += 1;
				post.like_count = String.valueOf(likeCount);
				DialogUtil.showToast(TrendsDetailActivity.this,
						ResourceUtil.getString(context,
								R.string.xihuanchenggong));
				like.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(
								R.drawable.post_detai_tabbar_like_done), null,
						null);
				like.setText(ResourceUtil.getString(context, R.string.yixihuan));
			} else {
				post.like = "0";
				// For example, "5" becomes "4" after an unlike.
				int likeCount = Integer.parseInt(post.like_count);
				likeCount -= 1;
				post.like_count = String.valueOf(likeCount);
				DialogUtil.showToast(TrendsDetailActivity.this,
						ResourceUtil.getString(context, R.string.quxiaochenggong));
				like.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(
								R.drawable.post_detai_tabbar_like), null, null);
				like.setText(ResourceUtil.getString(context, R.string.xihuan));
			}
		}
	}

	/**
	 * Takes the guid and a target value, "1" to add or "0" to remove. favoriteValue keeps that
	 * value so onFavoriteResult can set isCollected and the button to match once the response
	 * passes the error checks.
	 */
	class FavoriteTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return favoritePost((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFavoriteResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = DialogUtil
						.createProgressDialog(
								TrendsDetailActivity.this,
								ResourceUtil.getString(context,
										R.string.qingshaohou));
				progressDialog.show();
			}
		}

		private String favoriteValue = "1";

		protected String favoritePost(String... params) {
			favoriteValue = params[1];
			Map<String, String> map = new HashMap<String, String>();
			map.put("p_id", params[0]);
			String url = null;
			if ("1".equals(favoriteValue)) {
				url = ResourceUtil.buildUrl("/post/add_favorite", map);
			} else {
				url = ResourceUtil.buildUrl("/post/destroy_favorite", map);
			}
			String response = HttpUtil.request(url, null, null);
			LogUtil.log("操作收藏___" + response);
			return response;
		}

		protected void onFavoriteResult(String result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			if (TextUtils.isEmpty(result)) {
				return;
			}
			if (result.contains("error")) {
				return;
			}

			// The UI changes only after the server call succeeds, so a failed request leaves
			// isCollected and the button as they were.
			if ("1".equals(favoriteValue)) {
				isCollected = true;
				collect.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(
								R.drawable.post_detai_tabbar_fav_done), null,
						null);
				collect.setText(ResourceUtil
						.getString(context, R.string.quxiaoshouzang));
				DialogUtil.showToast(TrendsDetailActivity.this,
						ResourceUtil.getString(context,
								R.string.shouzangchenggong));
			} else {
				isCollected = false;
				collect.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(
								R.drawable.post_detai_tabbar_fav), null, null);
				collect.setText(ResourceUtil.getString(context, R.string.shouzang));
				DialogUtil.showToast(TrendsDetailActivity.this,
						ResourceUtil.getString(context,
								R.string.quxiaochenggong));
			}
		}
	}

	/**
	 * Deletes the post by guid. On success it returns RESULT_OK with an intent carrying the guid
	 * as "p_id", then finishes.
	 */
	class DeleteTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return deletePost((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onDeleteResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = DialogUtil
						.createProgressDialog(
								TrendsDetailActivity.this,
								ResourceUtil.getString(context,
										R.string.qingshaohou));
				progressDialog.show();
			}
		}

		protected String deletePost(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("p_id", params[0]);
			String response = HttpUtil.request(
					ResourceUtil.buildUrl("/post/delete", map), null, null);
			LogUtil.log("操作删除动态___" + response);
			return response;
		}

		protected void onDeleteResult(String result) {
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			if (TextUtils.isEmpty(result)) {
				return;
			}
			if (result.contains("error")) {
				return;
			}
			DialogUtil.showToast(TrendsDetailActivity.this,
					ResourceUtil.getString(context, R.string.shanchuchenggong));
			Intent intent = new Intent();
			intent.putExtra("p_id", trend.guid);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * Fetches the post by id, parses it as a Post, and on success stores it in trend and calls
	 * showPost. A null object leaves the screen without a post, and every trend check in onClick
	 * then blocks the actions.
	 */
	class DetailTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return fetchDetail((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onDetailResult((AllResult) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected AllResult fetchDetail(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("p_id", params[0]);
			// "&format=json" is appended to the URL that buildUrl returns.
			String url = ResourceUtil.buildUrl("/post/v2/detail", map)+"&format=json";
			return ApiRequest.request(url,Post.class);
		}

		protected void onDetailResult(AllResult result) {
			super.onPostExecute(result);
			if(handleError(context, result)){
				return;
			}
			if(result.object!=null){
				trend = (Post) result.object;
				showPost(trend);
			}
		}
	}

}
