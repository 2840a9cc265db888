/*
 * Shows one chat session as a list whose index 0 is the newest message, drawn at the bottom by a
 * reversed RecyclerView. The session comes from the fragment arguments before any view setup runs,
 * because the adapter, the input key and the toolbar all read it. Outgoing text, emoji, image and
 * card messages are built locally, put at index 0, saved through SessionMessageDao and then handed
 * to ChatSessionManager. Incoming messages, send results, group conversion and headset changes
 * arrive through a registered broadcast receiver that edits the same list. Network replies for
 * history, user info and group detail come back through callbacks and are told apart by request
 * tag.
 */
package com.lorbedor.app.ui.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.api.ChatApi;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.manager.PostTextUtil;
import com.lorbedor.app.adapters.MessageAdapter2;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.db.SessionDao;
import com.lorbedor.app.db.SessionMessageDao;
import com.lorbedor.app.entity.MsgCard;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.ChatOfficialMenuEntity;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.models.schedule.ScheduledUser;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.chat.page.ChatPageParams;
import com.lorbedor.app.ui.chat.page.ChatUserInfoPageData;
import com.lorbedor.app.ui.group.GroupInfoActivity;
import com.lorbedor.app.ui.post.SendPostActivity;
import com.lorbedor.app.ui.post.SendVoteActivity;
import com.lorbedor.app.ui.schedule.ScheduleCreateOrEditActivity;
import com.lorbedor.app.ui.task.TaskCreateActivity;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SPUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.lorbedor.app.views.TouchRelativeLayout;
import com.lorbedor.app.views.gifview.MyEditTextEx;
import com.lorbedor.app.views.input.ChatEmoji;
import com.lorbedor.app.views.input.InputLayout;
import com.lorbedor.app.views.input.RecordButton;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.BitmapUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/*
 * 聊天界面：显示会话消息，通过广播接收新消息，发送文本、表情、图片和卡片消息。
 */
public class ChatFragment extends BaseFragment implements
        View.OnClickListener,
        InputLayout.BuryClickListener,
        InputLayout.OnCorpusSelectedListener {

    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    private Unbinder mUnbinder;

    public static final String TAG = ChatFragment.class.getSimpleName();

    /**发送图片*/
    private static final int REQUEST_PICK_IMAGE = 3;

    /**详情界面*/
    private static final int REQUEST_DETAIL = 4;

    /**选择联系人界面*/
    static final int REQUEST_SELECT_USERS = 5;
    /**
     * Also registered on the message receiver; receiving it reloads the group detail.
     */
    public static final String ACTION_CONVERT_TO_GROUP = "action_convert_to_group";

    /**每次选取图片的最大数*/
    private static final int IMAGE_SELECT_LIMIT = 10;

    /**从服务器每次拉取的消息记录数量*/
    private static final int PAGE_SIZE = 20;

    /**
     * The five bound views are set by ButterKnife in onCreateView and set to null again in
     * onDestroyView, so code that touches them must run while the view exists.
     */
    @Bind(R.id.srl_chat)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.rv_chat)
    RecyclerView mRecyclerView;

    @Bind(R.id.rl_layout_chat_input)
    InputLayout mRlInput;

    @Bind(R.id.et_layout_chat_input)
    MyEditTextEx mEditText;

    @Bind(R.id.rb_layout_chat_input_record)
    RecordButton mRecordButton;

    /** 需要显示的当前session */
    Session session;
    /**
     * Null until the group-detail reply or a detail-screen result supplies it; while null, the
     * detail menu item for a group session shows a toast and requests the data again.
     */
    private Group group;
    /**
     * Read from ChatApi for assistant sessions (type 7) before setupOfficialMenu, which does
     * nothing while it is null.
     */
    ChatOfficialMenuEntity officialMenu;

    /** 消息列表 */
    LinearLayoutManager layoutManager;
    /**
     * Built over the same messages list, so every change to messages below is followed by a notify
     * call on this adapter.
     */
    MessageAdapter2 adapter;

    /** IntentFilter receiver */
    private ChatMessageReceiver messageReceiver;

    /**
     * If set, it is cancelled with interruption in onDestroy.
     */
    Future loadFuture;

    /** 发送历史记录的请求 */
    private NetworkRequest historyRequest;

    /** 发送获取好友信息的请求 */
    private NetworkRequest userInfoRequest;

    /** 发送群信息的请求 */
    private NetworkRequest groupDetailRequest;

    /**
     * Reused for every history request; the before-id is replaced only for action 2 with a
     * non-empty id, so other calls keep whatever value it already holds.
     */
    private ChatPageParams chatPage = new ChatPageParams();
    private ChatUserInfoPageData userInfoPage = new ChatUserInfoPageData();

    private AudioManager audioManager;
    private SensorManager sensorManager;
    Sensor sensor;
    /**
     * Index 0 holds the newest message. The list is final because the adapter holds this same
     * instance, so a restore has to refill it rather than replace it.
     */
    final List<SessionMessageEntity> messages = new ArrayList<>();

    //下面为@人使用的
    final  List<User> mentionedUsers = new ArrayList<>();
    ConcurrentHashMap<String, String> mentionTexts = new ConcurrentHashMap<>();

    /**
     * Created with the fragment, shared with the adapter and released in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    PowerManager.WakeLock wakeLock;
    private SensorEventListener sensorListener;

    public ChatFragment() {
    }

    /**
     * The arguments must carry a "session" or a "user" entry; onViewCreated reads them and
     * finishes the activity when neither key is present.
     */
    public static ChatFragment newInstance(Bundle data) {
        ChatFragment fragment = new ChatFragment();
        if (data != null) {
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast works because messages is an ArrayList, and writing the bundle needs each
        // SessionMessageEntity to be serializable as well.
        outState.putSerializable("chatMsgList", (Serializable) messages);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // This runs after onViewCreated, so the adapter already exists. Clearing and refilling
        // keeps the list instance the adapter holds.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            List<SessionMessageEntity> items = (List<SessionMessageEntity>) savedInstanceState.getSerializable("chatMsgList");
            if (items != null) {
                messages.clear();
                messages.addAll(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView is read again later by bindListeners to find the card buttons and the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_chat, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // The receiver is registered in onViewCreated but removed here, so it keeps updating
        // messages until the fragment itself is destroyed, not just its view.
        super.onDestroy();
        if (loadFuture != null) {
            loadFuture.cancel(true);
        }
        if (messageReceiver != null) {
            getActivity().unregisterReceiver(messageReceiver);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Saves the input draft, which SPUtil stores under the input's message key, into the session
     * row, then tells ChatApi the chat is closed. When there is at least one message, the session
     * takes its last value from index 0, the newest message, and is returned to the caller as
     * RESULT_OK. It needs an attached activity and does nothing when session is null.
     */
    public void finishWithResult() {
        if (session != null) {
            session.draft = SPUtil.getString(mRlInput.getMsgKey(), "");
            SessionDao.update(session);
            ChatApi.onSessionClosed(session.getId());
            ChatApi.setCurrentChat(null);
            if (messages.size() > 0) {
                Intent data = new Intent();
                session.setValue(messages.get(0));
                data.putExtra(Session.class.getSimpleName(), session);
                getActivity().setResult(Activity.RESULT_OK, data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //request all data here or restore data
        Bundle bundle = getArguments();
        // A "session" entry wins over a "user" entry. A user builds a new session whose id is the
        // user id, and its type defaults to 1 (personal) when no "type" extra is given.
        if (bundle.containsKey("session")) {
            session = (Session) bundle.getSerializable("session");
        } else if (bundle.containsKey("user")) {
            User user = (User) bundle.getSerializable("user");
            session = new Session();
            if (user != null) {
                session.setId(user.getId());
                session.setName(user.getName());
                session.setLogo(user.getAvatar100());
            }
            session.setType(bundle.getInt("type", 1));
        } else {
            // With neither key, the fragment returns before any setup, so sensorManager and the
            // receiver stay null; the null checks in onResume, onPause and onDestroy depend on
            // that.
            getActivity().finish();
            return;
        }
        // Order matters: bindListeners calls adapter.setOnItemListener, so initRecyclerView must
        // run first, and both need session set above.
        initRecyclerView();
        bindListeners();
        initServices();
        updateToolbar();

        /**
         * BroadcastReceiver的用途：
         * 接受广播，比如网络变化，电量变化，或者用户定义接收消息广播。
         */
        messageReceiver = new ChatMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com_lorbedor_app_webchat_RECEIVEMSG");
        filter.addAction("com_lorbedor_app_webchat_RECEIVEMSG_GROUP");
        filter.addAction("com_lorbedor_app_webchat_RECEIVEMSG_OFFICIAL");
        filter.addAction("com.lorbedor.webchat.SEND_MSG_RESULT");
        filter.addAction(ACTION_CONVERT_TO_GROUP);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);  //耳机插拔
        // Not exported, so other apps cannot send to this receiver, while system broadcasts such
        // as the headset-plug action still arrive.
        ContextCompat.registerReceiver(getActivity(), messageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The cached assistant menu is shown at once and then requested again from the server.
        if (session.getType() == 7) { //如果该会话用户为"小助手"
            officialMenu = ChatApi.getOfficialMenu(session.getId());
            setupOfficialMenu(); //加载"小助手"菜单
            loadOfficialMenu(); //获取"小助手"数据
        }

        //没有保存的消息列表且session的id存在时加载历史消息记录
        if (savedInstanceState == null ||
                !savedInstanceState.containsKey("chatMsgList")) {
            if (session != null && !TextUtils.isEmpty(session.getId())) {
                loadHistory();
            }
        }
        // Does nothing unless the session is a group (type 2).
        loadGroupDetail();
    }

    /**
     * Takes the audio, sensor and power services from the application object and picks the default
     * proximity sensor; the listener created here is registered in onResume.
     */
    private void initServices() {
        audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        PowerManager pWakeLock = (PowerManager) App.getInstance().getSystemService(Context.POWER_SERVICE);
        int field = 0x00000020;
        wakeLock = pWakeLock.newWakeLock(field, "MDPower");
        // The handler gets this fragment; it is registered in onResume and unregistered in
        // onPause.
        sensorListener = new SensorEventHandler(this);
    }

    @SuppressWarnings("deprecation")
    final void setCallMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Normal mode with the speakerphone on; the receiver calls it when the headset-plug state is
     * 0.
     */
    final void setSpeakerMode() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    @Override
    public void onResume() {
        // The listener is registered only while the fragment is resumed; the null check covers the
        // early return in onViewCreated, which leaves sensorManager unset.
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onPause();
    }

    @Override
    public void initRecyclerView() {
        initSwipeRefresh();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(itemAnimator);
        adapter = new MessageAdapter2(getActivity(), mRecyclerView, messages, mediaPlayer, session);
        mRecyclerView.setAdapter(adapter);
        if (session != null && !TextUtils.isEmpty(session.getId())) {
            mRlInput.setMsgKey(session.getId());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the view outline on Lollipop and later, so the record button casts no
            // outline-based shadow.
            mRecordButton.setOutlineProvider(null);
        }
        if (session != null && session.getType() == 7) { //如果是"小助手",将键盘类型设为小助手类型
            mRlInput.setInputType(InputLayout.InputType.Official);
        }
    }

    final void setupOfficialMenu() {
        if (officialMenu != null) {
            mRlInput.getLlMenu().setMenuEntityList(officialMenu.getMenu());  //设置"小助手"菜单
        }
    }

    protected void initSwipeRefresh() {
        // Pull to refresh starts enabled; onRequestData turns it off once a history page comes
        // back short.
        mSwipeRefreshLayout.setOnRefreshListener(new NotificationSwitchListener(this));
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnTouchListener(new SwipeTouchListener(this));
    }

    @Override
    public void bindListeners() {
        // Requires the adapter from initRecyclerView and mRootView from onCreateView. The six card
        // buttons all route to onClick below.
        mEditText.addTextChangedListener(new InputTextWatcher(this));
        mEditText.setOnKeyListener(new InputKeyListener(this)); //设置按键监听器
        mRecyclerView.addOnScrollListener(new ScrollListener(this));
        adapter.setOnItemListener(new MessageItemListener(this));
        mRlInput.setOnCorpusSelectedListener(this);
        mRlInput.setBuryListener(this);
        mRecordButton.setmCallback(new RecordCallback(this));
        mRecordButton.setmOnTouchListener(new RecordTouchListener(this));
        TouchRelativeLayout parentView = (TouchRelativeLayout) mRootView.findViewById(R.id.rl_chat_container);
        parentView.setOnInterceptTouchEvent(new InterceptTouchListener(this));
        mRootView.findViewById(R.id.ll_layout_chat_input_card_picture).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_layout_chat_input_card_post).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_layout_chat_input_card_task).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_layout_chat_input_card_schedule).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_layout_chat_input_card_vote).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_layout_chat_input_card_location).setOnClickListener(this);
        // The assistant menu click handler is attached only for type 7 sessions.
        if (session.getType() == 7) {
            mRlInput.getLlMenu().setOnOfficialMenuClick(new OfficialMenuClickListener(this));
        }
    }

    @Override
    public void updateToolbar() {
        // The toolbar comes from the activity cast to ChatActivity. The helpers below hold it only
        // through a WeakReference.
        if (getActivity() != null && getActivity() instanceof BaseActivity && session != null) {
            final WeakReference<ChatActivity> activityRef = new WeakReference<>((ChatActivity) getActivity());
            Toolbar toolbar = activityRef.get().getmToolbar();
            // A group session (type 2) with push turned off gets the non-push logo; every other
            // session has its logo cleared before the remote logo loads.
            if (!session.isPush()
                    && session.getType() == 2) {
                toolbar.setLogo(R.drawable.ic_chat_nonpush);
            } else {
                toolbar.setLogo(null);
            }
            toolbar.setTitle(session.getName());
            int unreadMsgCount = ChatSessionManager.getUnreadCount(session.getId());
            // The unread count is read now, but the toolbar change is posted to the UI queue and
            // runs on a later pass.
            mSwipeRefreshLayout.post(
                    new ToolbarUpdateTask(this, activityRef, unreadMsgCount)
            );
            ImageLoader.getInstance().loadImage(session.getLogo(), new ToolbarLogoCallback(this, activityRef));
        }
    }

    /**
     * Action 2 with a non-empty id pages backwards from that message; the id is URI-encoded first,
     * so for example "a b" is sent as "a%20b". The request's tag later routes its reply to
     * onRequestData, onRequestSuccess or onRequestError.
     */
    void loadMessages(int action, String beforeMsgId) {
        chatPage.setSession(session);
        if (action == 2 && !TextUtils.isEmpty(beforeMsgId)) {
            chatPage.setBeforeId(Uri.encode(beforeMsgId));
        }
        historyRequest = new NetworkRequest.Builder()
                .page(chatPage)
                .action(action)
                .listResult()
                .build();
        executeRequest(historyRequest);
    }

    void loadUserInfo(final ChatUserInfoPageData.ChatType chatType) {
        // The chat type is stored on the page object so the data and error callbacks know whether
        // to open task or schedule creation.
        userInfoPage.chatType = chatType;
        userInfoPage.userId = session.getId();
        userInfoRequest = new NetworkRequest.Builder()
                .page(userInfoPage)
                .build();
        executeRequest(userInfoRequest);
    }

    private void loadGroupDetail() {
        // Only group sessions have a detail to fetch; the reply lands in group through
        // onRequestData.
        if (session.getType() == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("g_id", session.getId());
            groupDetailRequest = new NetworkRequest.Builder()
                    .url(ApiUrls.buildUrl("/webchat/groupdetail"))
                    .params(params)
                    .resultClass(Group.class)
                    .build();
            executeRequest(groupDetailRequest);
        }
    }

    @Override
    public void onRequestSuccess(String tag) {
        super.onRequestSuccess(tag);
        // Replies are matched by comparing the tag with each stored request; a null request field
        // is skipped.
        if (historyRequest != null && tag.equals(historyRequest.getTag())) {
            mSwipeRefreshLayout.post(new HistoryEndTask(this));
        } else if (groupDetailRequest != null && tag.equals(groupDetailRequest.getTag())) {
            group = null;

        }
    }

    @Override
    public void onRequestData(String tag, Object obj, int pageIndex) {
        super.onRequestData(tag, obj, pageIndex);
        // Paging rule with PAGE_SIZE 20: a first page of 12 records disables pull to refresh
        // quietly, a later page of 5 also shows the no-more-history toast, and any page of exactly
        // 20 leaves refresh on.
        if (historyRequest != null && tag.equals(historyRequest.getTag())) {
            List<SessionMessageEntity> recs = (List<SessionMessageEntity>) obj;
            if (pageIndex == 1) {
                if (recs.size() < PAGE_SIZE) {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            } else {
                if (recs.size() < PAGE_SIZE) {
                    Toastor.showSingletonToast(App.getAppContext(), R.string.no_more_chat_history);
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
            // Records are handed to the serial executor so batches are applied one at a time in
            // arrival order; the runnable posted next runs on the UI thread.
            App.getInstance().getSerialExecutor().execute(new ListLoadTask(this, recs, pageIndex));
            mSwipeRefreshLayout.post(new HistoryLoadedRunnable(this));

        } else if (userInfoRequest != null && tag.equals(userInfoRequest.getTag())) {
            User user = (User) obj;
            // For TASK, a new task gets this user as its only member; for SCHEDULE, the user's
            // avatar, id and name fill a ScheduledUser.
            switch (userInfoPage.chatType) {
                case TASK:
                    Task task = new Task();
                    ArrayList<User> members = new ArrayList<>();
                    members.add(user);
                    task.setMembers(members);
                    TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Default, task);
                    break;
                case SCHEDULE:
                    ScheduleCreateOrEditActivity.actionStartFromChat(this, new ScheduledUser(user.getAvatar(), user.getId(), user.getName()));
                    break;
            }
        } else if (groupDetailRequest != null && tag.equals(groupDetailRequest.getTag())) {
            group = (Group) obj;
        }
    }

    @Override
    public void onRequestError(String tag, String message) {
        super.onRequestError(tag, message);
        if (historyRequest != null && tag.equals(historyRequest.getTag())) {
            mSwipeRefreshLayout.post(new RequestErrorTask(this));
        } else if (userInfoRequest != null && tag.equals(userInfoRequest.getTag())) {
            // A failed lookup still opens the same create screen, just without the prefilled user.
            switch (userInfoPage.chatType) {
                case TASK:
                    TaskCreateActivity.actionStart(this, TaskCreateActivity.TaskCreateType.Default, null);
                    break;
                case SCHEDULE:
                    ScheduleCreateOrEditActivity.actionStartFromChat(this, null);
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);
        MenuItem sessionMenu = menu.findItem(R.id.menu_chat_detail);
        // Personal (1) and assistant (7) sessions use the personal icon and groups (2) the group
        // icon; any other type leaves the item as the menu file defines it.
        switch (session.getType()) {
            case 1:
                //个人聊天
                sessionMenu.setVisible(true);
                sessionMenu.setIcon(R.drawable.chat_personal_details);
                break;
            case 2:
                //群聊天
                sessionMenu.setVisible(true);
                sessionMenu.setIcon(R.drawable.chat_group_details);
                break;
            case 7:
                //小助手
                sessionMenu.setVisible(true);
                sessionMenu.setIcon(R.drawable.chat_personal_details);
                break;
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_chat_detail: {
                // Personal sessions open the user-info fragment for a REQUEST_DETAIL result.
                // Groups with isPost set open the group info screen, other groups open the same
                // user-info fragment with the group added, and assistants open the assistant info
                // screen.
                switch (session.getType()) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("session", session);
                        DetailActivity.startFragmentForResult(mContext, ChatUserInfoFragment.class, REQUEST_DETAIL, bundle);
                        return super.onOptionsItemSelected(item);
                    case 2:
                        if (group == null) {
                            Toastor.showSingletonToast(App.getAppContext(), R.string.data_is_not_finish_loaded);
                            loadGroupDetail();
                            return true;
                        }
                        if (group.isPost) {
                            GroupInfoActivity.actionStart(this, group, REQUEST_DETAIL, true);
                            return true;
                        } else {
                            Bundle groupBundle = new Bundle();
                            groupBundle.putSerializable("session", session);
                            groupBundle.putSerializable("group", group);
                            DetailActivity.startFragmentForResult(mContext, ChatUserInfoFragment.class, REQUEST_DETAIL, groupBundle);
                            return true;
                        }
                    case 7:
                        DetailActivity.actionStartChatAssistantInfo(getActivity(), session);
                        return true;
                    default:
                        return super.onOptionsItemSelected(item);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadOfficialMenu() {
        // The reply comes back asynchronously through OfficialMenuCallback, which receives this
        // fragment.
        ChatApi.requestOfficialMenu(session.getId(), new OfficialMenuCallback(this));
    }

    private void loadHistory() {
        // The start task is posted to the UI queue first, and then ItemClickListener is run on the
        // thread pool.
        mSwipeRefreshLayout.post(new LoadStartTask(this));
        App.getInstance().getThreadPool().execute(new ItemClickListener(this));
    }

    /**
     * Returns true once a message has been queued. It returns false for text that is blank after
     * trimming (such as "   "), for a session without an id, or when any exception is caught and
     * printed. The message goes to index 0 with status -2 when disconnected or -1 when connected,
     * and it is saved locally before being passed on for sending.
     */
    private boolean sendTextMessage() {
        try {
            //CAN'T send chat message when initing the session
            if (session != null && !TextUtils.isEmpty(session.getId())) {
                String msg = mEditText.getText().toString();
                if (TextUtils.isEmpty(msg.trim())) {
                    return false;
                }
                SessionMessageEntity message = new SessionMessageEntity();
                MsgEntity msgEntity = new MsgEntity();//消息类
                msgEntity.setCon(msg);
                message.setMsg(msgEntity);  //设置文本编辑框中的内容
                message.setTo(session.getId());  //要发送到哪里
                message.setFrom(App.getInstance().getCurrentUserId());//谁发送
                message.setFromUserName(App.getInstance().getCurrentUser().getName());//发送用户的名字
                if (!ChatSessionManager.isConnected()) {  //如果没有连接成功
                    message.setStatus(-2);
                } else {
                    message.setStatus(-1);
                }
                message.setType(1);
                message.setTime(DateUtil.getAPIDateStr(new Date(),
                        "yyyy-MM-dd HH:mm:ss.SSS"));
                messages.add(0, message);
                adapter.notifyItemInserted(0);
                layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), 0);
                SessionMessageDao.save(message, session.getType(), session.getId());

                // Types 1 and 2 use sendMessage and type 7 uses sendOfficialMessage; a session of
                // any other type is shown and saved but not sent.
                switch (session.getType()) {
                    case 1:
                        ChatSessionManager.sendMessage(message, session);
                        break;
                    case 2:

                        ChatSessionManager.sendMessage(message, session);

                        // A group message with mentions also sends a group notice. "all" is used
                        // when mentionedUsers contains the user that ChatAvatarUtil.getUserByLogo
                        // returns for the session logo (compared with User.equals); otherwise a
                        // bracketed id list is sent.
                        if(mentionedUsers.size() > 0)//此时判断是否有人被@
                        {
                            if (mentionedUsers.contains(ChatAvatarUtil.getUserByLogo(session.getLogo())))
                            {
                                ChatSessionManager.sendGroupMessage(session.getId(), "all", msg);
                            }else {
                                //发给指定的人
                                StringBuilder ids = new StringBuilder("[");
                                for (User user : mentionedUsers) {
                                    ids.append("\'").append(user.id).append("\'").append(",");
                                }
                                // Trace for ids u1 and u2: the builder holds "['u1','u2'," and
                                // dropping the last comma before adding "]" gives "['u1','u2']".
                                // The size check above guarantees at least one entry, so the cut
                                // always removes a comma.
                                String sendusers = ids.substring(0, ids.length() - 1)+ "]";
                                ChatSessionManager.sendGroupMessage(session.getId(), sendusers, msg);
                                break;
                            }

                        }

                        break;
                    case 7:
                        ChatSessionManager.sendOfficialMessage(message, session.getId());
                        break;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //初始化的时候设置了监听器逻辑设置为 this
    @Override
    public void onClick(View v) {
        // Each card button first records an event through UmengBuryUtil. The picture button warns
        // when disconnected but still opens the multi-select picker with a limit of 10, and the
        // location button does nothing.
        switch (v.getId()) {
            case R.id.ll_layout_chat_input_card_picture:
                UmengBuryUtil.bury("chat_picture");
                if (!ChatSessionManager.isConnected()) {
                    Toastor.showSingletonToast(App.getAppContext(), R.string.chat_disconnected);
                }
                MultiImageSelectorActivity.actionStart(this, true, IMAGE_SELECT_LIMIT, REQUEST_PICK_IMAGE);
                break;
            case R.id.ll_layout_chat_input_card_post:
                UmengBuryUtil.bury("chat_news");
                SendPostActivity.actionStart(this, session.getId());
                break;
            case R.id.ll_layout_chat_input_card_task:
                UmengBuryUtil.bury("chat_task");
                DialogUtil.showListDialog(getActivity(), null, R.array.chat_card_menu_task,
                        new TaskMenuCallback(this));
                break;
            case R.id.ll_layout_chat_input_card_schedule:
                UmengBuryUtil.bury("chat_schedule");
                DialogUtil.showListDialog(getActivity(), null, R.array.chat_card_menu_schedule,
                        new ScheduleMenuCallback(this));
                break;
            case R.id.ll_layout_chat_input_card_vote:
                UmengBuryUtil.bury("chat_vote");
                SendVoteActivity.actionStart(this, session.getId());
                break;
            case R.id.ll_layout_chat_input_card_location:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // Paths come back in selection order.
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("select_result");
                    L.d("选择了图片：" + imagePaths.size());
                    List<SessionMessageEntity> items = new ArrayList<>();
                    for (String item : imagePaths) {
                        items.add(ChatSessionManager.createImageMessage(item, session.getId()));
                    }
                    // addAll at index 0 keeps that order, so picks [a, b, c] become indices 0 to 2
                    // and image a is drawn lowest, as the newest message.
                    messages.addAll(0, items);
                    adapter.reset();
                    adapter.notifyDataSetChanged();
                    SessionMessageDao.save(items, session.getType(), session.getId());
                    ChatSessionManager.sendMessages(items, session);
                }
                break;
            // A returned "data" session replaces the current one, and a missing "group" extra
            // triggers a fresh detail load; the toolbar is then redrawn from whatever session is
            // now current.
            case REQUEST_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Session targetSession = (Session) data.getSerializableExtra("data");
                        if (targetSession != null) {
                            session = targetSession;
                        }
                        Group targetGroup = (Group) data.getSerializableExtra("group");
                        if (targetGroup != null) {
                            group = targetGroup;
                        } else {
                            loadGroupDetail();
                        }
                    }
                    updateToolbar();
                }
                break;
            case REQUEST_SELECT_USERS:
                if (resultCode == Activity.RESULT_OK) {
                    List<User> users = (List<User>) data.getSerializableExtra("users");
                    if (users != null) {
                        insertMentions(users);
                    }
                }
                break;
            // Each card case sends a card only for RESULT_OK with a non-null object. Card cases
            // that get RESULT_OK with null data return at once, so super.onActivityResult is
            // skipped for them.
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        ScheduleDetail detail = (ScheduleDetail) data.getSerializableExtra("schedule_detail");
                        if (detail != null) {
                            // The card carries the entity id, a kind key ("calendar", "task",
                            // "post" or "vote"), a detail URL built from the id, and a title.
                            sendCardMessage(ResUtil.getStringRes(R.string.chat_add_schedule), detail.getId(), "calendar", "https://www.app.example/apps/calendar/detail_" + detail.getId(), detail.getTitle());
                        }
                    } else {
                        return;
                    }
                }
                break;
            case DetailActivity.REQUEST_SCHEDULE_LIST_SHARE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        ScheduleDetail detail = (ScheduleDetail) data.getSerializableExtra("schedule");
                        if (detail != null) {
                            sendCardMessage(ResUtil.getStringRes(R.string.chat_add_schedule), detail.getId(), "calendar", "https://www.app.example/apps/calendar/detail_" + detail.getId(), detail.getTitle());
                        }
                    } else {
                        return;
                    }
                }
                break;
            case 407:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Task task = (Task) data.getSerializableExtra("task");
                        if (task != null) {
                            sendCardMessage(ResUtil.getStringRes(R.string.chat_add_task), task.getId(), "task", "https://www.app.example/apps/taskcenter/?id=" + task.getId(), task.getTitle());
                        }
                    } else {
                        return;
                    }
                }
                break;
            case DetailActivity.REQUEST_TASK_LIST_SHARE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Task task = (Task) data.getSerializableExtra("task");
                        if (task != null) {
                            sendCardMessage(ResUtil.getStringRes(R.string.chat_add_task), task.getId(), "task", "https://www.app.example/apps/taskcenter/?id=" + task.getId(), task.getTitle());
                        }
                    } else {
                        return;
                    }
                }
                break;
            case SendPostActivity.TYPE_NEW_TRENDS:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Post post = (Post) data.getSerializableExtra("post");
                        if (post != null) {
                            // For posts the title is the post text converted to plain text by
                            // PostTextUtil.
                            sendCardMessage(ResUtil.getStringRes(R.string.chat_add_post), post.id, "post", "https://www.app.example/feeddetail?itemID=" + post.id, PostTextUtil.toPlainText(post.text));
                        }
                    } else {
                        return;
                    }
                }
                break;
            case SendPostActivity.TYPE_NEW_TRENDS_VOTE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Post post = (Post) data.getSerializableExtra("post");
                        if (post != null) {
                            sendCardMessage(ResUtil.getStringRes(R.string.chat_add_vote), post.id, "vote", "https://www.app.example/feeddetail?itemID=" + post.id, PostTextUtil.toPlainText(post.text));
                        }
                    } else {
                        return;
                    }
                }
                break;
        }
        // Every other request code, and every card case that does not return early, reaches the
        // superclass here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same steps as a text message, but with type 5, the given text as content and a MsgCard
     * attached. It saves before sending and then resets the input layout.
     */
    private void sendCardMessage(String text, String id, String md, String url, String title) {
        SessionMessageEntity message = new SessionMessageEntity();
        message.setTo(session.getId());
        message.setFrom(App.getInstance().getCurrentUserId());
        message.setFromUserName(App.getInstance().getCurrentUser().getName());
        if (!ChatSessionManager.isConnected()) {
            message.setStatus(-2);
        } else {
            message.setStatus(-1);
        }
        message.setType(5);
        message.setTime(DateUtil.getAPIDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setCon(text);
        message.setMsg(msgEntity);
        MsgCard card = new MsgCard();
        card.setEntityid(id);
        card.setMd(md);
        card.setUrl(url);
        card.setTitle(title);
        message.setCard(card);
        messages.add(0, message);
        adapter.notifyItemInserted(0);
        layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), 0);
        SessionMessageDao.save(message, session.getType(), session.getId());
        ChatSessionManager.sendMessage(message, session);

        mRlInput.reset();
    }

    private void insertMentions(List<User> users) {
        Editable editable = mEditText.getEditableText();
        // removeAll changes the caller's list, so the users already mentioned are neither
        // re-inserted nor added twice to mentionedUsers.
        users.removeAll(mentionedUsers);
        SpannableStringBuilder mentionBuilder = new SpannableStringBuilder();
        for (User user : users) {
            String mentionText = "@" + user.getName() + " ";
            mentionTexts.put(user.getId(), mentionText);
            SpannableString spannableString = new SpannableString(mentionText);
            ForegroundColorSpan span = new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_blue));
            spannableString.setSpan(span, 0, spannableString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mentionBuilder.append(spannableString);
        }
        int cursorIndex = mEditText.getSelectionStart();
        // A cursor strictly inside the text inserts there; a cursor at 0 or at the end appends.
        if (cursorIndex > 0
                && cursorIndex < editable.length()) {
            editable.insert(cursorIndex, mentionBuilder);
        } else {
            editable.append(mentionBuilder);
        }
        // Removes the '@' typed just before the cursor. Trace: "hi @" with the cursor at 4 appends
        // to "hi @@Bob ", the char at 3 is '@' and deleting [3, 4) leaves "hi @Bob ". In "a@b"
        // with the cursor at 2, the insert gives "a@@Bob b" and the delete gives "a@Bob b".
        if(mEditText.getText().length() > 0 && cursorIndex > 0 && '@' == mEditText.getText().toString().charAt(cursorIndex-1))
        {
            editable.delete(cursorIndex-1, cursorIndex);
        }
        mentionedUsers.addAll(users);
    }

    // 选择表情或删除键时响应
    @Override
    public void onCorpusSelected(ChatEmoji emoji) {
        // The delete key removes a whole bracketed code when the text before the cursor ends in
        // "]" and contains "["; for example "hi[ok]" with the cursor at 6 drops [2, 6) to leave
        // "hi". Otherwise it removes one character, and at cursor 0 it does nothing.
        if (emoji.equals(SmileyParser.getDeleteSmiley())) {
            int selection = mEditText.getSelectionStart();
            if (selection > 0) {
                String text = mEditText.getText().toString().substring(0, selection);
                if (text.endsWith("]") && text.lastIndexOf("[") != -1) {
                    int start = text.lastIndexOf("[");
                    mEditText.getText().delete(start, selection);
                } else {
                    mEditText.getText().delete(selection - 1, selection);
                }
            }
        } else {
            // Any other emoji is inserted through insertGif, unless its character string is empty.
            if (!TextUtils.isEmpty(emoji.getCharacter())) {
                mEditText.insertGif(new SpannableString(emoji.getCharacter()));
            }
        }
    }

    @Override
    public boolean onSend(String msg) {
        // The boolean tells the input layout whether a message was actually queued.
        return sendTextMessage();
    }

    @Override
    public void onSendEmoji(ChatEmoji emoji) {
        String path;
        try {
            // Every emoji send writes to the same cache file, replacing the previous picture; with
            // no cache folder, nothing is sent.
            path = FileUtil.getCacheDir(mContext) + File.separator + "emoji.gif";
        } catch (java.io.FileNotFoundException e) {
            return; // no cache folder to write the emoji picture in
        }
        Bitmap bm = BitmapFactory.decodeResource(getResources(), emoji.getId());
        BitmapUtil.saveBitmap(bm, new File(path));

        SessionMessageEntity message = ChatSessionManager.createImageMessage(path, session.getId());
        // Marks the image as an emotion and names it by the emoji code without brackets, so "[ok]"
        // becomes "ok".
        message.getMsg().getFiles().isEmotion = true;
        message.getMsg().getFiles().setKey(emoji.key);
        message.getMsg().getFiles().setName(emoji.getCharacter().replace("[", "").replace("]", ""));
        messages.add(0, message);
        adapter.notifyDataSetChanged();
        SessionMessageDao.save(message, session.getType(), session.getId());
        ChatSessionManager.sendMessage(message, session);
    }

    final void showEmailDialog() {
        // Three option strings built from resources; the selected index is handled by
        // EmailDialogCallback.
        String[] optionItems = {ResUtil.getStringRes(R.string.email_bind),
                ResUtil.getStringRes(R.string.send_email_to) + " support@help.example",
                ResUtil.getStringRes(R.string.call_phone) + ": 400-000-0000"};
        new MaterialDialog.Builder(getActivity())
                .title(R.string.tips)
                .titleGravity(GravityEnum.CENTER)
                .content(R.string.email_not_bind_to_bind)
                .items(optionItems)
                .itemsCallback(new EmailDialogCallback(this))
                .show();
    }

    @Override
    public void onVoiceCLick() {
        UmengBuryUtil.bury("chat_voice");
    }

    @Override
    public void onEmojiCLick() {
        UmengBuryUtil.bury("chat_emoji");
    }

    /**
     * Inner class, so it reads this fragment's session and messages; with no handler given at
     * registration it runs on the main thread.
     */
    class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            switch (data.getAction()) {
                case "com_lorbedor_app_webchat_RECEIVEMSG":
                    if (session != null && !TextUtils.isEmpty(session.getId())) {
                        List<SessionMessageEntity> items = (List<SessionMessageEntity>) data.getSerializableExtra("msgList");
                        // Personal batches keep only sessionType 1 items sent by the peer, or sent
                        // by the current user to the peer. Each kept item is put at index 0, so a
                        // batch [m1, m2] ends as [m2, m1, ...].
                        for (SessionMessageEntity item : items) {
                            if (item.sessionType != 1) {
                                continue;
                            }
                            if (item.getFrom().equals(session.getId())
                                    || (item.getFrom().equals(App.getInstance().getCurrentUser().getId())
                                    && item.getTo().equals(session.getId()))) {
                                messages.add(0, item);
                            }
                        }
                        // The whole list is refreshed even when nothing in the batch matched.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "com_lorbedor_app_webchat_RECEIVEMSG_GROUP":
                    if (session != null && !TextUtils.isEmpty(session.getId())) {
                        List<SessionMessageEntity> items = (List<SessionMessageEntity>) data.getSerializableExtra("msgList");
                        // Group batches keep only sessionType 2 items addressed to this group's
                        // id, whoever sent them.
                        for (SessionMessageEntity item : items) {
                            if (item.sessionType != 2) {
                                continue;
                            }
                            if (item.getTo().equals(session.getId())) {
                                messages.add(0, item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "com_lorbedor_app_webchat_RECEIVEMSG_OFFICIAL":
                    if (session != null && !TextUtils.isEmpty(session.getId())) {
                        List<SessionMessageEntity> items = (List<SessionMessageEntity>) data.getSerializableExtra("msgList");
                        // Same sender and recipient rule as personal chat, applied to sessionType
                        // 7 items.
                        for (SessionMessageEntity item : items) {
                            if (item.sessionType != 7) {
                                continue;
                            }
                            if (item.getFrom().equals(session.getId())
                                    || (item.getFrom().equals(App.getInstance().getCurrentUser().getId())
                                    && item.getTo().equals(session.getId()))) {
                                messages.add(0, item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "com.lorbedor.webchat.SEND_MSG_RESULT":
                    // A result for this session replaces the equal entry found by indexOf and
                    // redraws only that row; if no entry is equal, it is inserted as newest. A
                    // result without the extra just redraws the whole list.
                    if (data.hasExtra(SessionMessageEntity.class.getSimpleName())) {
                        SessionMessageEntity message = (SessionMessageEntity) data.getSerializableExtra(SessionMessageEntity.class
                                .getSimpleName());
                        if (session.getId().equals(message.sessionId)) {
                            int index = messages.indexOf(message);
                            if (index != -1) {
                                messages.set(index, message);
                                adapter.notifyItemChanged(index);
                            } else {
                                messages.add(0, message);
                                adapter.notifyItemInserted(0);
                                layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), 0);
                            }
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case ACTION_CONVERT_TO_GROUP:
                    loadGroupDetail();
                    break;
                case Intent.ACTION_HEADSET_PLUG:
                    // The plug state 1 moves playback to call mode and 0 to speaker mode; any
                    // other value leaves the audio routing unchanged.
                    int state = data.getIntExtra("state", 0);
                    if (state == 1) {
                        setCallMode();
                    } else if (state == 0) {
                        setSpeakerMode();
                    }
                    break;
            }
        }
    }
}
