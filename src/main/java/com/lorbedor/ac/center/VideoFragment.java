/*
 * Shows video posts in a fragment with three views picked from a popup under the title. View 1
 * shows the user's uploading videos and uploaded posts in a scroll view, and the other views use
 * the base class's pull-to-refresh post list. Loading waits until the fragment first becomes
 * visible and ActionSendHelper calls back. If the layout does not exist yet at that point,
 * pendingInit lets onCreateView finish the setup. FetchVideosTask pages uploaded posts ten at a
 * time through pageIndex, and a receiver registered in onCreate and removed in onDestroy redraws
 * the uploading list.
 */
package com.lorbedor.ac.center;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorbedor.AccountManager;
import com.lorbedor.AsyncTaskTips;
import com.lorbedor.R;
import com.lorbedor.ac.trends.BaseTrendsFragment;
import com.lorbedor.ac.trends.GroupListAdapter;
import com.lorbedor.ac.video.ReleaseVideoActivity;
import com.lorbedor.ac.video.UploadingVideosTask;
import com.lorbedor.ac.video.VideoEntity;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Post;
import com.lorbedor.modelutil.ActionSendHelper;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.modelutil.SendActionListener;
import com.lorbedor.modelutil.SendActionType;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;
import com.lorbedor.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFragment extends BaseTrendsFragment { 
	PopupWindow groupPopup;
	private ListView groupListView;
	LinearLayoutForListView myUploadingList;
	UploadingVideoAdapter myUploadingAdapter;
	/**
	 * Set in initLists to the AccountManager's own uploadingVideos list, not a copy, so the
	 * adapter shows whatever that list holds.
	 */
	List<VideoEntity> myUploadingItems = null;
	
	LinearLayoutForListView myUploadedList;
	CategoryCache myUploadedAdapter;
	
	/**
	 * Final because CategoryCache keeps this same list; FetchVideosTask clears or appends to it
	 * and then calls refresh.
	 */
	final List<Post> myUploadedPosts = new ArrayList<Post>();
	

	TextView	titleText, tipsText, noDataText;;
	
	View scrollView;
	
	private View loadMoreView;
	/**
	 * Action string MyBroadcast listens for; sending it redraws the uploading list.
	 */
	public static String refreshAction = "my.action.refresh";
	MyBroadcast refreshReceiver ;
	/**
	 * Counts RESULT_OK returns from ReleaseVideoActivity; onActivityResult compares it with the
	 * number of uploads still in progress.
	 */
	int refreshCount = 0;
	/**
	 * Set by the ActionSendHelper callback so later visibility changes do not start the first load
	 * again.
	 */
	boolean loaded = false;
	boolean pendingInit = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.fragment_video);
		
		LogUtil.log("video onCreateView " + isVisible());

		initBaseViews();
		// loadTitles must run before initViews, which reads typeTitles[0] for the title.
		loadTitles();
		buildUrl();
		initViews();
		// The visibility callback fired before the layout existed, so the list setup it skipped
		// runs here.
		if (pendingInit) {
			initLists();
			selectType(0);
			tipsText.setVisibility(View.GONE);
			pendingInit = false;
		}
		
		
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		LogUtil.log("video setUserVisibleHint " + isVisibleToUser);
		// Only the first time the fragment becomes visible starts a load.
		if (isVisibleToUser && !loaded) {
			ActionSendHelper.send(this.context, new SendActionListener() {
				
				@Override
				public void actionSend(SendActionType ac) {
					loaded = true;
					// The hint can arrive before onCreateView, while view is still null; the setup
					// is then deferred to onCreateView.
					if (view == null) {
						pendingInit = true;
						return;
					}
					initLists();
					selectType(0);
					tipsText.setVisibility(View.GONE);
				}
			}, true, null);
		}
		
	}

	public void initViews()
	{
		// 初始化标题
		ImageView leftButton = (ImageView)view.findViewById(R.id.leftButtonIV);
		leftButton.setOnClickListener(this);
		
		titleText = ((TextView)view.findViewById(R.id.titleTV));
		view.findViewById(R.id.trends_type).setVisibility(View.VISIBLE);
		titleText.setText(typeTitles[0]);		
		
		tipsText = (TextView)view.findViewById(R.id.video_tv_tips);
		
		progressView = view.findViewById(R.id.home_progress);
	}

	@Override
	public void loadTitles() {
		typeTitles = new String[]{ResourceUtil.getString(context, R.string.shipinzhongxin), ResourceUtil.getString(context, R.string.woshangchuande), 		
				ResourceUtil.getString(context, R.string.woshouzangde)};
		// currentType indexes this array in fetchPage, so popup position i sends typeIds[i] as the
		// post and filter type.
		typeIds = new String[]{"0", "1","2", "-1"};
		
		mainTitle = typeTitles[0];
	}
	
	@Override
	public void buildUrl() {
		apiUrl =ResourceUtil.buildUrl("/post/video", null);
	}
	
	@Override
	public void createPostAdapter(List<Post> posts) {
		LogUtil.log("子类的  geneAdapter");
		// The post adapter also gets the uploading list view and the current search keywords.
		postAdapter = new VideoPostAdapter(context, posts,myUploadingList);
		postAdapter.setKeywords(searchParams.get("keywords"));
	}
	
	
	@Override
	public void initLists() {
		
		super.initLists();
		
		// Shares AccountManager's list, so uploads added there appear once the list view is
		// refreshed.
		myUploadingItems = AccountManager.getInstance(context).uploadingVideos;
		
		// 我正在上传
		myUploadingList = (LinearLayoutForListView) view.findViewById(R.id.video_ll_myuploading);
		myUploadingAdapter = new UploadingVideoAdapter(context, myUploadingItems, myUploadingList);
		myUploadingList.setAdapter(myUploadingAdapter);
		
		myUploadedList = (LinearLayoutForListView) view.findViewById(R.id.video_ll_myuploaded);
		myUploadedAdapter = new CategoryCache(context,myUploadedPosts,myUploadedList);
		myUploadedList.setAdapter(myUploadedAdapter);

		loadMoreView = View.inflate(context, R.layout.listitem_button, null);
		TextView btn = (TextView)  loadMoreView.findViewById(R.id.listview_button_TextView);
		btn.setText(R.string.load_more);
		btn.setClickable(true);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page type "2" requests the page after pageIndex and appends it.
				new FetchVideosTask("2").start(new String[0]);
			}
		});
		
		loadMoreView.setPadding(0, 0, 0, 0);
		// Hidden until handleResult gets a full page of ten.
		loadMoreView.setVisibility(View.GONE);
		myUploadedList.addFooterView(loadMoreView, null, false);
		
		headerView.setVisibility(View.GONE);

		
			ImageView rightButton = (ImageView)view.findViewById(R.id.rightButtonIV);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(R.drawable.btn_add_bg);
			rightButton.setOnClickListener(this);
			titleText.setOnClickListener(this);
			
		
		noDataText 		= (TextView) view.findViewById(R.id.video_tv_nodata);
		
		scrollView = view.findViewById(R.id.video_sv_scroll);
		// selectType switches between this list and scrollView, showing one and hiding the other.
		refreshListView = (DownRefreshListView) view.findViewById(R.id.home_DownRefreshListView);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftButtonIV:
				getActivity().finish();
				break;
			case R.id.titleTV:
				showGroupPopup(titleText);
				break;
			case R.id.rightButtonIV:
				// The release screen opens only through ActionSendHelper's callback; request code
				// 501 is matched in onActivityResult.
				ActionSendHelper.send(this.context, new SendActionListener() {
					
					@Override
					public void actionSend(SendActionType ac) {
						
						Intent intent = null;
						intent = new Intent(VideoFragment.this.getActivity(), ReleaseVideoActivity.class);
						
						startActivityForResult(intent, 501);
					}
				}, true, null);
				
				break;
			default:
				super.onClick(v);
				break;
		}
			
	}
	
	private void showGroupPopup(View attachView) {
		// The popup and its list are built once and reused on later taps.
		if (groupPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View groupListLayout = layoutInflater.inflate(R.layout.group_list, null);
			groupListView = (ListView) groupListLayout.findViewById(R.id.lvGroup);

			List<String> datas =new ArrayList<String>();
			for (int i = 0; i < typeTitles.length; i++) {
				datas.add(typeTitles[i]);
			}
			
			GroupListAdapter adapter = new GroupListAdapter(context, datas);
			groupListView.setAdapter(adapter);
			int width = (int) getResources().getDimension(R.dimen.pop_h_x);
			groupPopup = new PopupWindow(groupListLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		groupPopup.setFocusable(true);
		groupPopup.setOutsideTouchable(true);
		// A background drawable is set so that touching outside the popup dismisses it.
		groupPopup.setBackgroundDrawable(new BitmapDrawable());
		// Centers the popup under the title: popup width 300 and title width 200 give x = -150 +
		// 100 = -50.
		int x = -groupPopup.getWidth() / 2 + attachView.getWidth() / 2;
		groupPopup.showAsDropDown(attachView, x, 0);

		groupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Puts the down arrow back beside the title when the popup closes.
				Drawable d = getResources().getDrawable(R.drawable.arrow_down);  
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());  
                titleText.setCompoundDrawables(null, null, d, null);  
			}
		});
		// The listener is set again on each show; it closes over the same popup.
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking the type already shown just closes the popup. Any other pick calls
				// selectType and closes the popup.
				if (currentType == position) {
					groupPopup.dismiss();
					return;
				}
				
				selectType(position);
				groupPopup.dismiss();
			}
		});
	}
	
	@Override
	protected void selectType(int type) { 

		currentType = type;
		
		// View 0 shows its own title; the others show mainTitle, an underscore and the view's
		// title.
		if (currentType == 0)
			titleText.setText(typeTitles[type]);
		else
			titleText.setText(mainTitle + "_" + typeTitles[type]);

		
		// View 1 loads both the in-progress uploads and page 1 of the uploaded posts, then shows
		// the scroll view.
		if ( currentType == 1) {
			
			new UploadingVideosTask(context, new UploadingVideosCallback(this)).start(new String[0]);
			
			new FetchVideosTask("1").start(new String[0]);
			
			scrollView.setVisibility(View.VISIBLE);
			refreshListView.setVisibility(View.INVISIBLE);
		}
		else {
			scrollView.setVisibility(View.INVISIBLE);
			refreshListView.setVisibility(View.VISIBLE);
			
			// Every other view reloads page 1 through the base class's post task.
			new BaseTrendsFragment.FetchPostsTask("1").start(new String[0]);
		}
			
		
		
	}
	/**
	 * Loads uploaded posts. Page type "1" reloads page 1 and replaces the list, and "2" fetches
	 * the next page and appends it.
	 */
	class FetchVideosTask extends AsyncTaskTips {
		private String pageType;
		FetchVideosTask(String pageType) {
			this.pageType = pageType;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// loadingView is pointed at progressView, which lets the base task work with the same
			// spinner.
			if (!isCancelled() && progressView != null) {
				loadingView = progressView;
				progressView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchPage((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			
			handleResult((AllResult<Post>) result);
		}
		
		
		protected AllResult fetchPage(String... params) {
			// Page type "2" asks for the page after the last one loaded; the others for page 1.
			int page = "2".equals(pageType) ? pageIndex + 1 : 1;
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("access_token", AccountManager.getInstance(context).getAccessToken());
			parameters.put("format", "json");
			parameters.put("pagesize", "10");
			parameters.put("pageindex", String.valueOf(page));
			parameters.put("post_type", typeIds[currentType]);
			parameters.put("filter_type", typeIds[currentType]);
			
			if ("3".equals(pageType))
				parameters.put("max_id", myUploadedAdapter.getMaxId());

			AllResult<Post> result = ApiDataUtil.requestList(new ApiDataUtilParams<>(
					apiUrl, parameters,
					"GET_SSL",
					requestTag,
					true,
					new TypeToken<AllResult<Post>>(){}));
			// The page counts as loaded only when it came back.
			if (result.list != null)
				pageIndex = page;
			return result;
		}

		
		protected void handleResult(AllResult<Post> result) {
			
			// The base task's post-processing runs before the error check, so it also runs on
			// failure.
			super.onPostExecute(result);

			if (hasError(context, result)) {
				return;
			}

			if (result != null && result.list != null) {
				// Only a page-1 reload empties the list; next pages are added after the existing
				// posts.
				if ("1".equals(pageType))
					myUploadedPosts.clear();
				
				// A full page of 10, matching pagesize, may mean more remain: 10 items show the
				// load-more footer, 7 hide it.
				if (result.list.size() >= 10) {
					loadMoreView.setVisibility(View.VISIBLE);
					
					TextView tv = ((TextView)loadMoreView.findViewById(R.id.listview_button_TextView));
					tv.setClickable(true);
				}
				else
					loadMoreView.setVisibility(View.GONE);
					
				myUploadedPosts.addAll(result.list);
				// The adapter holds myUploadedPosts itself, so a refresh is enough to redraw it.
				myUploadedList.refresh();
			}else{
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shibai));
			}	
		}
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the release screen, launched with code 501, counts toward
		// refreshCount.
		if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
			refreshUploading(myUploadingItems);
			
			refreshCount ++;
		}
		
		// Runs for any result while view 1 is shown. For example, two successful releases with one
		// upload still running give 2 > 1, and the uploaded list reloads.
		if (currentType == 1 && refreshCount > AccountManager.getInstance(context).uploadingVideos.size())
			new FetchVideosTask("1").start(new String[0]);
	}

	
	//刷新我的上传
	final void refreshUploading(List<VideoEntity> items) {
		
		// Setting the same adapter again makes the list view rebuild its rows from
		// myUploadingItems.
		if(items!=null && items.size()>0){
			myUploadingList.setAdapter(myUploadingAdapter);
		}
		
		if(myUploadingItems.size() <= 0 ){
			//我的上传没东西就清除这个东西
			myUploadingList.setAdapter(myUploadingAdapter);
		}
	}

	public class MyBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) { 
			// The receiver is registered only for refreshAction, but the action is still compared
			// before redrawing.
			if (intent.getAction().equals(refreshAction) ) {
				myUploadingList.refresh();
			}
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		refreshReceiver = new MyBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(refreshAction);
		// Registered on context in onCreate; onDestroy unregisters it through the same context.
		context.registerReceiver(refreshReceiver, intentFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			context.unregisterReceiver(refreshReceiver);
		}
	}
}
