/*
 * Shows a paged list of posts in a RecyclerView, filtered by two spinners: one for the source
 * (all, top, favorites, my posts, my replies, group) and one for a post type code. Each request
 * refills the shared params map and sends it through ApiDataUtil to an endpoint chosen by
 * mPostFilter. The flags isRefresh, isLoadMore and isRestPostType are public fields set before a
 * request, and the listener, runnable and callback objects built with this activity can read them.
 * Broadcasts for sent posts, vote results and unread counts patch or reload the list or slide in a
 * new-post prompt, while onActivityResult handles video picks and edits made on the detail screen.
 */
package com.lorbedor.app.ui.post;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.badoo.mobile.util.WeakHandler;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.adapters.TrendsSpinnerAdapter;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.core.UserPreferences;
import com.lorbedor.app.helper.VideoHelper;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.utils.ApiDataUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.bubble.BubbleHighLight;
import com.lorbedor.bubble.BubbleHighLight.HighLightShowCallback;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.MultiMediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TrendsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TrendsActivity";
    /**
     * Type codes sent as the post_type parameter; in returnFilter they map in this order to type
     * spinner positions 0 to 5, so TYPE_VOTE "7" is position 5.
     */
    public static final String TYPE_ALL = "-1";//全部
    public static final String TYPE_URL = "1";//网页
    public static final String TYPE_PIC = "2";//图片
    public static final String TYPE_DOC = "3";//文档
    public static final String TYPE_QUESTION = "4";//问答
    public static final String TYPE_VOTE = "7";//投票

    /**
     * Source filter codes; getTrendsTask has an endpoint only for FILTER_ALL, FILTER_TOP,
     * FILTER_COLLECT and FILTER_MY_PUSH and returns without a request for any other value.
     */
    public static final int FILTER_ALL = 101;
    public static final int FILTER_TOP = 102;
    public static final int FILTER_COLLECT = 103;
    public static final int FILTER_MY_PUSH = 104;
    public static final int FILTER_MY_REPLY = 105;
    public static final int FILTER_GROUP = 106;

    /**
     * Filled from the first unread-count broadcast that arrives while it is zero; while it is
     * nonzero, later unread broadcasts are ignored.
     */
    int mUnreadPostCount = 0;
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Stops the new-post prompt from sliding in again until hideHaveNewPost clears it.
     */
    private boolean isShowHaveNewPostPrompt = false;
    private boolean spFilterIsInit = false;
    boolean spTypeIsInit = false;
    /**
     * The current source and type; getTrendsTask overwrites both with its arguments before
     * building a request.
     */
    public int mPostFilter = FILTER_ALL;
    public String mPostType = TYPE_ALL;
    boolean isLoadedData = false;
    public boolean isRefresh = true;
    public boolean isLoadMore = false;
    public boolean isRestPostType = false;
    public boolean isGroupDialog = false;
    public boolean hasMore = true;
    private static final int POST_PAGE_SIZE = 20;

    /**
     * Shared by every request method, and each one clears it before filling it, so parameters
     * never carry over from one request to the next.
     */
    public ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
    View mViewNewPostPrompt;
    public List<Post> mPostList = new ArrayList<>();
    public List<Group> groupsJoined = new ArrayList<>();
    public TrendsSpinnerAdapter mTrendsTypeSpAdapter;
    private ActionReceiver broadcastReceiver;
    private TrendsSpinnerAdapter mTrendsFilterSpAdapter;
    public int count;

    /* view */
    private FloatingActionsMenu fabMenu;
    private FloatingActionButton fabBtn0;
    private FloatingActionButton fabBtn1;
    private FloatingActionButton fabBtn2;
    public WeakHandler handler;
    public RefreshLayout mRefreshLayout;
    RecyclerView mRvPost;
    public Spinner mSpFilter;
    public Spinner mSpType;
    TrendsPostAdapter mNewPostAdapter;
    LinearLayoutManager mLayoutManager;

    View mCreateCloth;
    private Animation mSlideFromTopAnim;
    private Animation mSlideToTopAnim;
    BubbleHighLight mHighLight;
    HighLightShowCallback mHighLightShowCallback = new TrendsHighLightShowCallback(this);
    /**
     * Index of the post opened in the detail screen; request 101 in onActivityResult acts only
     * when it lies inside the list, so -1 means no post.
     */
    int mEnterDetailPosition = -1;//进入到详情的时候的position

    private View mErrorView;
    private View mEmptyView;
    private View mEmptyViewInType;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TrendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trends);
        broadcastReceiver = new ActionReceiver();
        initView();
        setListener();
        initData();
        initReceiver();
        // This receiver is registered here and again in onRestart and is unregistered in onStop,
        // so it listens only while the activity is between start and stop.
        registerReceiver(mBroadcastReceiver, mIntentFilter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_SEND_POST_OK");
        filter.addAction("BROADCAST_SEND_VOTE_OK");
        filter.addAction("com.lorbedor.poll.unreadCount");
        // Unlike the login-user receiver, this one stays registered until onDestroy, so post, vote
        // and unread broadcasts still change the list while the activity is stopped.
        this.registerReceiver(broadcastReceiver, filter);
        if (UserPreferences.isShowTrendsGuide()) showGuideView();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Registration happens in onCreate and again in onRestart. If the receiver is not
            // registered, Android throws IllegalArgumentException, and the catch absorbs it.
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.trend);
        findView();
        mLayoutManager = new TrendsLayoutManager(this);
        // The adapter gets the same list object that later code changes in place, which is why
        // notifyDataSetChanged is enough after a change.
        mNewPostAdapter = new TrendsPostAdapter(this, mPostList);
        mRvPost.setLayoutManager(mLayoutManager);
        mRvPost.setAdapter(mNewPostAdapter);
        // Hidden at start; showHaveNewPost makes it visible with a slide-in animation.
        mViewNewPostPrompt.setVisibility(View.GONE);
        initSpinner();
    }

    @Override
    public void initData() {
        // Clears any shown new-post prompt before a fresh first page is fetched with the current
        // filter and type.
        hideHaveNewPost();
        isRefresh = true;
        isLoadedData = true;
        getTrendsTask(mPostFilter, mPostType);
    }

    private void showGuideView() {
        // A new Handler on the calling thread runs the guide 100 ms later instead of at once
        // inside onCreate.
        new Handler().postDelayed(new ShowGuideRunnable(this), 100);
    }

    @Override
    public void setListener() {
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FabMenuUpdateListener(this));
        mCreateCloth.setOnClickListener(this);
        fabBtn0.setOnClickListener(this);
        fabBtn1.setOnClickListener(this);
        fabBtn2.setOnClickListener(this);
        mErrorView.setOnClickListener(this);

        // Position 0 is selected without animation before the listener is attached, so the filter
        // spinner starts on the first entry.
        mSpFilter.setSelection(0, false);
        mSpFilter.setSelection(0, false);
        mSpFilter.setOnItemSelectedListener(new FilterSelectedListener(this));
        mSpType.setOnItemSelectedListener(new TypeSelectedListener(this));
        mRvPost.addOnScrollListener(new PostScrollListener(this));

        mNewPostAdapter.setOnPostListener(new PostAdapterListener(this));
        mRefreshLayout.setOnRefreshListener(new PostRefreshListener(this));
        mToolbar.setOnTouchListener(new ToolbarTouchListener(this));
        mViewNewPostPrompt.setOnClickListener(new NewPostPromptClickListener(this));
    }

    /**
     * Marks the next load as a refresh; only when the type is not already TYPE_ALL does it set
     * isRestPostType and select type position 0, which then reaches the type spinner's listener.
     */
    final void restPostType2All() {
        isRefresh = true;
        if (!mPostType.equals(TYPE_ALL)) {
            isRestPostType = true;
            mSpType.setSelection(0, true);
        }
    }

    /**
     * 初始化下拉框
     */
    final void initSpinner() {
        // Both spinners get their entries from string arrays, and their positions must line up
        // with the switch in returnFilter.
        mTrendsFilterSpAdapter = new TrendsSpinnerAdapter(context, R.array.trends_filter);
        mTrendsTypeSpAdapter = new TrendsSpinnerAdapter(context, R.array.trends_type);
        mSpFilter.setAdapter(mTrendsFilterSpAdapter);
        mSpType.setAdapter(mTrendsTypeSpAdapter);
    }

    private void initReceiver() {
        mIntentFilter = new IntentFilter("action.loginuser.refresh");
        mBroadcastReceiver = new LoginUserRefreshReceiver(this);
    }

    private void findView() {
        mSpFilter = (Spinner) findViewById(R.id.spinner_filter);
        mSpType = (Spinner) findViewById(R.id.spinner_type);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        mRvPost = (RecyclerView) findViewById(R.id.rv_post);
        mErrorView = findViewById(R.id.layout_null);
        mEmptyView = findViewById(R.id.view_empty_post);
        mEmptyViewInType = findViewById(R.id.view_empty_post_in_type);
        mViewNewPostPrompt = findViewById(R.id.view_new_post_prompt);
        fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
        fabBtn1 = (FloatingActionButton) findViewById(R.id.fab_1);
        fabBtn2 = (FloatingActionButton) findViewById(R.id.fab_2);
        fabBtn0 = (FloatingActionButton) findViewById(R.id.fab_0);
        mCreateCloth = findViewById(R.id.cloth_layout);
    }

    public void showGroupListDialog() {
        // With cached joined groups, shows a dialog of their names; with a null or empty cache it
        // only starts a fetch of the groups and shows nothing now.
        if (groupsJoined != null && groupsJoined.size() > 0) {
            isGroupDialog = true;
            String[] strings = new String[groupsJoined.size()];
            for (int i = 0; i < groupsJoined.size(); i++) {
                strings[i] = groupsJoined.get(i).getName();
            }
            // autoDismiss(false) and cancelable(false) keep the dialog open until an item is
            // chosen or the cancel button is pressed, and that button resets isGroupDialog and
            // puts the spinners back through returnFilter.
            new MaterialDialog.Builder(context)
                    .title(R.string.group_trends)
                    .items(strings)
                    .itemsCallback(new GroupItemsCallback(this))
                    .positiveText(R.string.cancel)
                    .autoDismiss(false)
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            isGroupDialog = false;
                            dialog.dismiss();
                            returnFilter();
                        }
                    }).show();
        } else {
            getGroupsJoinedTask();//如果当前没有缓存，重新拉取一下数据
        }

    }

    /**
     * 找回刚才的filter
     */
    public void returnFilter() {
        // Maps the stored codes back to spinner positions, for example FILTER_COLLECT 103 to
        // filter position 2; FILTER_GROUP and any unknown code leave the filter spinner as it is.
        switch (mPostFilter) {
            case FILTER_ALL:
                mSpFilter.setSelection(0, true);
                break;
            case FILTER_TOP:
                mSpFilter.setSelection(1, true);
                break;
            case FILTER_COLLECT:
                mSpFilter.setSelection(2, true);
                break;
            case FILTER_MY_PUSH:
                mSpFilter.setSelection(3, true);
                break;
            case FILTER_MY_REPLY:
                mSpFilter.setSelection(4, true);
                break;
            default:
                break;
        }
        switch (mPostType) {
            case TYPE_ALL:
                // TYPE_ALL is reselected without animation while every other type uses animated
                // selection.
                mSpType.setSelection(0, false);
                break;
            case TYPE_URL:
                mSpType.setSelection(1, true);
                break;
            case TYPE_PIC:
                mSpType.setSelection(2, true);
                break;
            case TYPE_DOC:
                mSpType.setSelection(3, true);
                break;
            case TYPE_QUESTION:
                mSpType.setSelection(4, true);
                break;
            case TYPE_VOTE:
                mSpType.setSelection(5, true);
                break;
            default:
                break;
        }
    }

    /******************************************网络请求*************************************************/
    public void getGroupsJoinedTask() {
        params.clear();
        // The joined groups are requested for the current user's id, and the reply is read from
        // the "groups" field.
        params.put("u_id", App.getInstance().getCurrentUser().getId());
        ApiDataUtil.get(ApiUrls.getUrl("/group/my_joined"), params, "groups", new GroupsJoinedCallback(this));
    }

    /**
     * 获取动态
     *
     * @param postFilter
     * @param postType
     */
    public void getTrendsTask(int postFilter, String postType) {
        // The arguments are stored first, so later paging and retry calls reuse this filter and
        // type.
        mPostFilter = postFilter;
        mPostType = postType;
        String url = null;
        params.clear();
        // Every page asks for POST_PAGE_SIZE, that is 20 posts.
        params.put("pagesize", String.valueOf(POST_PAGE_SIZE));
        params.put("post_type", mPostType);
        // Load-more example: with 20 posts loaded, max_id is set to the id of the post at index
        // 19; on a plain refresh or an empty list no max_id is sent.
        if (isLoadMore && mPostList != null && mPostList.size() > 0) {
            //加载更多
            params.put("max_id", mPostList.get(mPostList.size() - 1).id);
        }
        switch (mPostFilter) {
            case FILTER_ALL:
                url = ApiUrls.getUrl("/post/v2/all");
                break;
            case FILTER_TOP:
                url = ApiUrls.getUrl("/post/v2/list_toppost");
                // Clearing here drops pagesize, post_type and any max_id, so the top-post request
                // goes out with no parameters.
                params.clear();
                break;
            case FILTER_COLLECT:
                url = ApiUrls.getUrl("/post/v2/favorite");
                break;
            case FILTER_MY_PUSH:
                url = ApiUrls.getUrl("/post/v2/my");
                break;
            default:
                // FILTER_MY_REPLY and FILTER_GROUP end here before any refresh indicator or
                // request; replies are fetched by getReplyByMePostTask instead.
                return;
        }
        // The refresh indicator work is posted to the layout's queue, so it runs after the current
        // frame, before or while the list request is pending.
        mRefreshLayout.post(new TrendsRefreshRunnable(this));
        ApiDataUtil.getForList(url, params, "posts", Post.class, new TrendsListCallback(this));
    }

    final void loadMore() {
        // The top list is never paged, and paging stops once hasMore is false.
        if (mPostFilter != FILTER_TOP && hasMore) {
            isLoadMore = true;
            getTrendsTask(mPostFilter, mPostType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_2: {
                UmengBuryUtil.bury("news_create_video");
                createVideo();
                fabMenu.collapse();
                break;
            }
            case R.id.fab_1: {
                UmengBuryUtil.bury("news_create_vote");
                // The cast assumes the stored context is an Activity.
                SendVoteActivity.actionStart((Activity) context);
                fabMenu.collapse();
                break;
            }
            case R.id.fab_0: {
                UmengBuryUtil.bury("news_create_news");
                SendPostActivity.actionStart(context);
                fabMenu.collapse();
                break;
            }
            // Touching the cloth area only folds the action menu.
            case R.id.cloth_layout: {
                fabMenu.collapse();
                break;
            }
            case R.id.layout_null: {
                // The error view is the retry control: it reloads the current filter and type as a
                // refresh.
                isRefresh = true;
                getTrendsTask(mPostFilter, mPostType);
                break;
            }
            default:
                break;
        }
    }

    private void createVideo() {
        // An indeterminate progress dialog stays up while VideoHelper prepares, and the same
        // dialog object is passed to the callback.
        MaterialDialog dialog = new MaterialDialog.Builder(context).
                content(R.string.loading_please_wait)
                .progress(true, 0).show();
        VideoHelper.prepare(context, new CreateVideoCallback(this, dialog));
    }

    final void showCreateVideoDialog() {
        new MaterialDialog.Builder(context)
                .title(R.string.send_video)
                .items(R.array.video_option)
                .negativeText(R.string.cancel)
                .itemsCallback(new VideoOptionCallback(this))
                .show();
    }

    public void showErrorView(boolean show) {
        if (show) {
            // Both empty views are hidden first, so only the error view shows on failure.
            mEmptyView.setVisibility(View.GONE);
            mEmptyViewInType.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
        }
    }

    final void showEmptyView(boolean show) {
        if (show) {
            // An empty result under a specific type shows the type-specific empty view; under
            // TYPE_ALL the general one shows instead.
            if (!TYPE_ALL.equals(mPostType)) {
                mEmptyViewInType.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyViewInType.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mEmptyViewInType.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void scrollToTop(boolean top) {
        if (mLayoutManager != null) {
            // true jumps straight to the first item; false scrolls smoothly to it, passing a new
            // RecyclerView.State.
            if (top) {
                mLayoutManager.scrollToPosition(0);
            } else {
                mLayoutManager.smoothScrollToPosition(mRvPost, new RecyclerView.State(), 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The action receiver is registered in onCreate, so the null check only covers a failed
        // setup.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 获取我回复过的列表
     *
     * @param loadMoreFlag 1 时从当前列表最后一条之后继续加载
     */
    public void getReplyByMePostTask(final int loadMoreFlag) {
        // The refresh indicator is posted before the parameters are built, just as in
        // getTrendsTask.
        mRefreshLayout.post(new ReplyRefreshRunnable(this));
        params.clear();
        params.put("pagesize", String.valueOf(POST_PAGE_SIZE));
        if (loadMoreFlag == 1) {
            // Paging here uses the last post's guid, not its id as getTrendsTask does; the list
            // must hold at least one post when loadMoreFlag is 1, since get(size - 1) on an empty
            // list throws.
            params.put("max_id", mPostList.get(mPostList.size() - 1).guid);
        }
        ReplyByMeCallback callBack = new ReplyByMeCallback(this);
        // The reply list is read from the "replyments" field through the plain get call rather
        // than getForList.
        ApiDataUtil.get(ApiUrls.getUrl("/post/v2/replybyme"), params, "replyments", callBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled or failed result of any request code is ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1101://系统录像
                Bundle b = new Bundle();
                // A recorded video's uri is passed on with videoFrom 1, and SendVideoActivity is
                // started with request code 0x0067, which is 103.
                b.putString("uri", data.getData().toString());
                b.putInt("videoFrom", 1);
                SendVideoActivity.actionStart(context, b, 0x0067);
                break;
            case 1102://选取本地视频
                // A picked local file is resolved to a path and its media type checked; a
                // non-video file shows a toast and stops before SendVideoActivity starts.
                String path = FileUtil.getPathByUri(context, data.getData());
                MultiMediaType mediaType = new MultiMediaType();
                String type = mediaType.getMediaFileType(path);
                if (!mediaType.isVideoFile(type)) {
                    Toastor.showSingletonToast(App.getAppContext(), R.string.your_selection_is_not_an_video_file);
                    return;
                }
                Bundle b1 = new Bundle();
                b1.putString("uri", data.getData().toString());
                b1.putInt("videoFrom", 2);
                SendVideoActivity.actionStart(context, b1, 0x0067);
                break;
            case 101:
                // Request 101 comes back from the detail screen: the post at the saved index is
                // removed when isDel is true, otherwise it is replaced by the returned copy.
                Post post = (Post) data.getSerializableExtra("post");
                boolean isDel = data.getBooleanExtra("isDel", false);
                if (mEnterDetailPosition >= 0 && mEnterDetailPosition < mPostList.size()) {
                    if (isDel) {
                        mPostList.remove(mEnterDetailPosition);
                    } else {
                        mPostList.set(mEnterDetailPosition, post);
                    }
                    mNewPostAdapter.notifyDataSetChanged();
                }
                // Runs even when the index check fails, so the new-post prompt may appear after
                // any return from the detail screen.
                showHaveNewPost();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first folds an open action menu and leaves the activity only when it is already
        // folded.
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        } else {
            super.onBackPressed();
        }
    }

    final void showHaveNewPost() {
        // Shown only under FILTER_ALL, while hidden, when the unread count string is not "0" and
        // when it has not yet been shown since the last hide.
        if (//条件：全部 & 没有显示首页提示 & 有新动态 & 没有显示过
                mPostFilter == FILTER_ALL
                        && mViewNewPostPrompt.getVisibility() != View.VISIBLE
                        && !"0".equals(App.getInstance().getUnreadInfo().updated)
                        && !isShowHaveNewPostPrompt) {
            mViewNewPostPrompt.setVisibility(View.VISIBLE);
            isShowHaveNewPostPrompt = true;
            // Each animation is loaded once and kept for later uses.
            if (mSlideFromTopAnim == null)
                mSlideFromTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_from_top);
            mViewNewPostPrompt.startAnimation(mSlideFromTopAnim);
        }
    }

    final void hideHaveNewPost() {
        // Hides only a visible prompt that showHaveNewPost opened, and clears the flag so it can
        // be shown again.
        if (mViewNewPostPrompt.getVisibility() == View.VISIBLE && isShowHaveNewPostPrompt) {
            isShowHaveNewPostPrompt = false;
            if (mSlideToTopAnim == null) {
                mSlideToTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_to_top);
                // The listener is attached only when the animation is first created, and the same
                // object serves every later hide.
                mSlideToTopAnim.setAnimationListener(new HidePromptAnimationListener(this));
            }
            mViewNewPostPrompt.startAnimation(mSlideToTopAnim);
        }
    }

    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or empty action is dropped before the switch, since a switch on a null
            // string would throw.
            if (null == intent || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            L.i(intent.getAction());
            switch (intent.getAction()) {
                case "BROADCAST_SEND_VOTE_OK":
                    // A vote broadcast replaces only the first loaded post whose guid matches and
                    // refreshes the adapter; with no match the list stays unchanged.
                    Post votePost = (Post) intent.getSerializableExtra("post");
                    if (mPostList != null && votePost != null) {
                        for (int i = 0;i < mPostList.size(); i++) {
                            if (mPostList.get(i).guid.equals(votePost.guid)) {
                                mPostList.set(i, votePost);
                                mNewPostAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "BROADCAST_SEND_POST_OK":
                    // A sent post clears the adapter's selected position (-1) and reloads the
                    // first page through initData.
                    mNewPostAdapter.setSelectedPosition(-1);
                    initData();
                    break;
                case "com.lorbedor.poll.unreadCount": {
                    // Reads the unread count once while it is zero; if the server value is "0" the
                    // count stays zero and showHaveNewPost shows nothing, so the next broadcast
                    // reads it again.
                    if (mUnreadPostCount == 0) {
                        mUnreadPostCount = Integer.valueOf(App.getInstance().getUnreadInfo().updated);
                        showHaveNewPost();
                    }
                    break;
                }
            }
        }
    }
}
