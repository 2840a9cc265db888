/*
 * Provides the screen for composing and sending a new post, a repost, a reply to a post or a reply
 * to a task, with text, @-mentions, tags, emoji, pictures and file attachments. The static
 * actionStart helpers put a type code and ids into the Intent. onCreate copies them into the
 * static type and the instance fields, then runs findView, initView, isActionSend, initData and
 * setListener in that order. Pictures and documents go into upload lists that getUploadTask
 * uploads one at a time, fetching upload credentials through QiNiuUtil when an item has none.
 * Sending turns mention text into id markers, builds per-type request parameters and posts them.
 * If uploads are still pending, isSendAuto defers the send until getUploadTask finds every item
 * Done.
 */
package com.lorbedor.app.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bigfat.library.DotsView;
import com.lorbedor.R;
import com.lorbedor.app.api.GroupApi;
import com.lorbedor.app.adapters.AreaAdapter;
import com.lorbedor.app.adapters.PicGridAdapter;
import com.lorbedor.app.adapters.UploadFileListAdapter;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.AttachmentKC;
import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.models.Tag;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.ApiDataUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.QiNiuUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.SPUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.lorbedor.app.views.WrapListView;
import com.lorbedor.app.views.gifview.MyEditTextEx;
import com.lorbedor.app.views.input.ChatEmoji;
import com.lorbedor.app.views.input.FaceAdapter;
import com.lorbedor.app.views.input.ViewPagerAdapter;
import com.lorbedor.app.views.utils.NameLengthFilter;
import com.lorbedor.filemanager.ui.FileChooserActivity;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.AppUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.view.NonScrollableGridView;
import com.rey.material.widget.ProgressView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 新建动态
 */
public class SendPostActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    public static final String TAG = SendPostActivity.class.getSimpleName();

    /**
     * 类型
     */
    public static final int TYPE_NEW_TRENDS = 2001;
    /**
     * The three type codes used by the actionStart helpers (TYPE_NEW_TRENDS, TYPE_REPLY_TASK,
     * TYPE_REPLY_TRENDS) are passed both as the EXTRA_TYPE value and as the startActivityForResult
     * request code, so a caller can match the result with the same constant.
     */
    public static final int TYPE_FORWARD_TRENDS = 2002;
    public static final int TYPE_QUESTION_TRENDS = 2003;
    public static final int TYPE_PICTURE_TRENDS = 2004;
    public static final int TYPE_REPLY_TRENDS = 2005;
    public static final int TYPE_REPLY_TASK = 2006;
    public static final int TYPE_NEW_TRENDS_VOTE = 2008;
    /**
     * No helper here passes this type. onCreate switches to it whenever the Intent carries a
     * FILE_SELECTED extra, whatever EXTRA_TYPE said.
     */
    public static final int TYPE_NEW_TRENDS_FILE = 2009;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_REPLY_ID = "reply_id";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_REPLY_NAME = "reply_name";
    public static final String EXTRA_GROUP_ID = "groupId";

    /**
     * Action used by sendBroadcastSendPostOk after a successful send. It is set only for non-reply
     * types.
     */
    public static final String BROADCAST_SEND_POST_OK = "BROADCAST_SEND_POST_OK";
    /**
     * One limit for pictures, uploaded files and referenced file nodes together. isOutMaxCount
     * refuses new attachments once the sum reaches 10, and startChoosePicture passes the remaining
     * room to the picker. For example, 3 pictures and 2 files leave room for 5.
     */
    public static final int MAX_ATTACHMENT_SIZE = 10;
    /**
     * Request codes matched in onActivityResult: REQUEST_SELECT_DOC results go to addFile and
     * REQUEST_SELECT_FILE_CENTER results go to addFileNode.
     */
    public static final int REQUEST_SELECT_DOC = 9027;
    public static final int REQUEST_SELECT_FILE_CENTER = 7202;
    public static final int REQUEST_SEND_VIDEO = 103;

    /**
     * Static, so it holds the value written by the most recent onCreate of any instance. initView,
     * onClick, submitTask, onRequestSuccess and sendBroadcastSendPostOk all branch on it.
     */
    public static int type = TYPE_NEW_TRENDS;
    protected String p_id; //动态id
    /**
     * For a forward, onCreate replaces p_id with this post's guid, so the repost request targets
     * the serialized post rather than the EXTRA_POST_ID value.
     */
    protected Post post; //转发的动态
    protected String t_id; //任务id
    protected String r_id; //回复id
    protected String g_id; //圈子id
    protected String mSharedType;
    protected String replyName; //回复的人名
    /**
     * Filled by the tag loader. onClick shows the tag dialog directly when it has entries and
     * otherwise starts getTag.
     */
    protected String[] tagsArray; // 标签
    public static final String EXTRA_PIC_PATHS = "picPaths";
    /**
     * An album result with an "index" extra pauses that picture's upload, removes it from
     * mUploadPics and restarts the upload queue.
     */
    static final int REQUEST_ALBUM = 107;
    public static final int REQUEST_SELECT_PIC = 7200;

    /**
     * Picture uploads shown by picGridAdapter. getUploadTask and removePic lock on this list while
     * walking or changing it.
     */
    protected final List<UploadInfo> mUploadPics = new ArrayList<>();
    /**
     * Local documents that must be uploaded before sending. They are listed after the pictures in
     * every pipe-joined attachment parameter.
     */
    protected final List<UploadInfo> mUploadFiles = new ArrayList<>();
    /**
     * Files picked from the file center. They are never uploaded here; submitTask sends them as a
     * JSON kcAttachments list.
     */
    protected final List<FileNode> mUploadFileNodes = new ArrayList<>();

    protected final List<Tag> tags = new ArrayList<>();
    protected final List<Group> groupList = new ArrayList<>();
    protected AreaAdapter areaAdapter;
    public List<SquareProgressBar> pics = new ArrayList<>();
    protected ConcurrentHashMap<String, String> usersIdAndTag = new ConcurrentHashMap<>();
    /**
     * Same as usersIdAndTag for groups. The inserted text is replaced with "$$$id$$$ ".
     */
    protected ConcurrentHashMap<String, String> groupsIdAndTag = new ConcurrentHashMap<>();
    /**
     * 是否回复某个人
     */
    private static boolean isReplyPerson;
    protected StringBuilder tickedGroupIds; //勾选的group
    /**
     * Shared map cleared and reused by getTag. submitTask builds its own local map instead.
     */
    protected ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
    /**
     * Reset to true at each showAreaDialog and set false once any group is ticked or a required
     * group exists. It drives whether the "all" tick image is shown.
     */
    protected boolean isFirstTick = true;
    protected boolean isInputAt = false;
    private boolean isCancelled = false;

    //region findView
    protected MyEditTextEx mEtContent;
    public View mFaceView;
    protected View contentScrollView;
    protected LinearLayout llBottomOperate;
    protected ProgressView progressLinear;
    protected CheckBox mChbForward;
    protected MenuItem sendMenuItem;
    protected UploadFileListAdapter mPostFileListAdapter;
    protected WrapListView mFileListView;
    /**
     * Preferences key for the draft text, built in onCreate from the class name, account id,
     * project id and type. Each account, project and type therefore keeps its own draft, e.g. a
     * suffix of "_2001" for new posts.
     */
    protected String contentKey;
    /**
     * Group id from EXTRA_GROUP_ID. showAreaDialog force-ticks the matching group, marks it
     * required and hides the "me" option.
     */
    private String requiredGroupId;
    private View uploadImage;
    //endregion
    //region 图片
    PicGridAdapter picGridAdapter;
    private NonScrollableGridView picGridView;

    //endregion
    //region 表情相关
    private List<List<ChatEmoji>> emojis;
    private ArrayList<View> pageViews;
    DotsView dvExpression;
    int currentExpressionPage = 0;
    List<FaceAdapter> faceAdapters;
    ViewPager vpExpression;

    //endregion

    private MaterialDialog sendPostDialog;

    //Fragment中直接跳转
    public static void actionStart(Fragment mFragment) {
        // Starting from the fragment routes the result to that fragment's onActivityResult under
        // request code TYPE_NEW_TRENDS.
        Intent intent = new Intent(mFragment.getActivity(), SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NEW_TRENDS);
        mFragment.startActivityForResult(intent, TYPE_NEW_TRENDS);
    }

    public static void actionStart(Activity mActivity) {
        Intent intent = new Intent(mActivity, SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NEW_TRENDS);
        mActivity.startActivityForResult(intent, TYPE_NEW_TRENDS);
    }

    /**
     * Uses startActivity, so no result comes back to the caller.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NEW_TRENDS);
        context.startActivity(intent);
    }

    /**
     * The group id goes to requiredGroupId through EXTRA_GROUP_ID, not to g_id, so it only
     * preselects a group in the area dialog.
     */
    public static void actionStart(Activity mActivity, String g_id) {
        Intent intent = new Intent(mActivity, SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NEW_TRENDS);
        intent.putExtra(SendPostActivity.EXTRA_GROUP_ID, g_id);
        mActivity.startActivityForResult(intent, TYPE_NEW_TRENDS);
    }

    //Fragment中直接跳转
    public static void actionStart(Fragment mFragment, String g_id) {
        Intent intent = new Intent(mFragment.getActivity(), SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_NEW_TRENDS);
        intent.putExtra(SendPostActivity.EXTRA_GROUP_ID, g_id);
        mFragment.startActivityForResult(intent, TYPE_NEW_TRENDS);
    }


    //回复任务
    public static void actionStartReplyTask(Activity mActivity, String t_id, String r_id) {
        // The reply id is added only when non-empty, so onCreate reads null for it otherwise.
        Intent intent = new Intent(mActivity, SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_REPLY_TASK);
        intent.putExtra(EXTRA_TASK_ID, t_id);
        if (!TextUtils.isEmpty(r_id)) {
            intent.putExtra(EXTRA_REPLY_ID, r_id);
        }
        mActivity.startActivityForResult(intent, TYPE_REPLY_TASK);
    }

    //Fragment中直接跳转
    public static void actionStartReplyTask(Fragment mFragment, String t_id, String r_id) {
        Intent intent = new Intent(mFragment.getActivity(), SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_REPLY_TASK);
        intent.putExtra(EXTRA_TASK_ID, t_id);
        if (!TextUtils.isEmpty(r_id)) {
            intent.putExtra(EXTRA_REPLY_ID, r_id);
        }
        mFragment.startActivityForResult(intent, TYPE_REPLY_TASK);
    }

    //Fragment中直接跳转
    public static void actionStartReplyTaskPic(@NonNull Fragment mFragment, @NonNull String t_id, String r_id, @NonNull List<String> pic_paths) {
        // The list is stored as a Serializable extra. initView passes it to addPic for task
        // replies and also appends the attachment note to the text.
        Intent intent = new Intent(mFragment.getActivity(), SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_REPLY_TASK);
        intent.putExtra(EXTRA_TASK_ID, t_id);
        intent.putExtra(EXTRA_PIC_PATHS, (Serializable) pic_paths);
        if (!TextUtils.isEmpty(r_id)) {
            intent.putExtra(EXTRA_REPLY_ID, r_id);
        }
        mFragment.startActivityForResult(intent, TYPE_REPLY_TASK);
    }

    //Fragment中直接跳转
    public static void actionStartReplyTaskFile(@NonNull Fragment mFragment, @NonNull String t_id, String r_id, @NonNull Intent intent) {
        // Wraps the whole file-chooser result Intent under "fileData". initView hands it to
        // addFile, which reads its FILE_SELECTED path.
        Intent intentSend = new Intent(mFragment.getActivity(), SendPostActivity.class);
        intentSend.putExtra(EXTRA_TYPE, TYPE_REPLY_TASK);
        intentSend.putExtra(EXTRA_TASK_ID, t_id);
        intentSend.putExtra("fileData", intent);
        if (!TextUtils.isEmpty(r_id)) {
            intentSend.putExtra(EXTRA_REPLY_ID, r_id);
        }
        mFragment.startActivityForResult(intentSend, TYPE_REPLY_TASK);
    }

    //回复
    public static void actionStartReplyPost(Context context, String p_id, String r_id) {
        Intent intent = new Intent(context, SendPostActivity.class);
        // Must be written before the activity is created, because initView reads this static flag
        // to build the hint.
        isReplyPerson = false;
        intent.putExtra(EXTRA_TYPE, TYPE_REPLY_TRENDS);
        intent.putExtra(EXTRA_POST_ID, p_id);
        if (!TextUtils.isEmpty(r_id)) {
            intent.putExtra(EXTRA_REPLY_ID, r_id);
        }
        // Only an Activity context gets a result back; any other context starts the screen without
        // one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, TYPE_REPLY_TRENDS);
        } else {
            context.startActivity(intent);
        }
    }

    //回复
    public static void actionStartReplyPost(Context context, String p_id) {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_REPLY_TRENDS);
        intent.putExtra(EXTRA_POST_ID, p_id);
        isReplyPerson = false;
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, TYPE_REPLY_TRENDS);
        } else {
            context.startActivity(intent);
        }
    }

    //回复某个人
    public static void actionStartReplyPost(Context context, String p_id, String r_id, String name) {
        Intent intent = new Intent(context, SendPostActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_REPLY_TRENDS);
        intent.putExtra(EXTRA_POST_ID, p_id);
        // The only overload that sets the flag true. The name extra then appears in the hint after
        // the reply prefix.
        isReplyPerson = true;
        intent.putExtra(EXTRA_REPLY_NAME, name);
        if (!TextUtils.isEmpty(r_id)) {
            intent.putExtra(EXTRA_REPLY_ID, r_id);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, TYPE_REPLY_TRENDS);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Sentinel cell appended as the last item of every emoji page, identified by the "[delete]"
     * character string and its delete icon.
     */
    public static ChatEmoji getDeleteEmoji() {
        ChatEmoji chatEmoji = new ChatEmoji();
        chatEmoji.setCharacter("[delete]");
        chatEmoji.setId(R.drawable.ic_chat_emoji_delete);
        return chatEmoji;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_post);

        Intent intent = getIntent();
        // Defaults to a new post when the extra is missing.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_NEW_TRENDS);
        switch (type) {
            // There is no break here, so a post reply also runs the task-reply case: t_id is read
            // (null unless given) and r_id is read again from the same key.
            case TYPE_REPLY_TRENDS:
                p_id = intent.getStringExtra(EXTRA_POST_ID);
                r_id = intent.getStringExtra(EXTRA_REPLY_ID);
                replyName = intent.getStringExtra(EXTRA_REPLY_NAME);
            case TYPE_REPLY_TASK:
                t_id = intent.getStringExtra(EXTRA_TASK_ID);
                r_id = intent.getStringExtra(EXTRA_REPLY_ID);
                break;
            // p_id is read from the extra and then overwritten by post.guid. The "post" extra must
            // be present, since guid is read without a null check.
            case TYPE_FORWARD_TRENDS:
                p_id = intent.getStringExtra(EXTRA_POST_ID);
                post = (Post) intent.getSerializableExtra("post");
                p_id = post.guid;
                break;
        }
        // A FILE_SELECTED extra overrides the type read above, and initData then passes this same
        // Intent to addFile.
        if (getIntent().hasExtra("FILE_SELECTED")) {
            type = TYPE_NEW_TRENDS_FILE;
        }
        if (intent.hasExtra(EXTRA_GROUP_ID)) {
            requiredGroupId = intent.getStringExtra(EXTRA_GROUP_ID);
        }
        contentKey = getClass().getName() + "_" + App.getInstance().getAccountId() + App.getInstance().getProjectId() + "_" + type;
        // findView must run before initView, which uses every view it finds. isActionSend runs
        // after initView so its appended text follows any restored draft. initData runs after
        // initView, which creates the adapters that addFile notifies.
        findView();
        initView();
        isActionSend(intent);
        initData();
        setListener();
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private void findView() {
        uploadImage = findViewById(R.id.pic_btn);
        progressLinear = (ProgressView) findViewById(R.id.progress_linear);
        mChbForward = (CheckBox) findViewById(R.id.retweet_cb);
        mFileListView = (WrapListView) findViewById(R.id.listview_file_list);
        mFaceView = findViewById(R.id.rl_layout_chat_input_face);
        mEtContent = (MyEditTextEx) findViewById(R.id.content_et);
        contentScrollView = findViewById(R.id.scroll_view);
        llBottomOperate = (LinearLayout) findViewById(R.id.ll_bottom_operate);
    }

    @Override
    public void initView() {
        uploadImage.setOnClickListener(this);
        initToolBar();
        // Becomes the editor hint. It stays empty except for post replies.
        StringBuilder builder = new StringBuilder("");
        String tempTile;
        switch (type) {
            case TYPE_NEW_TRENDS:
                tempTile = ResUtil.getStringRes(R.string.trend_publish);
                break;
            case TYPE_FORWARD_TRENDS:
                tempTile = ResUtil.getStringRes(R.string.forward);
                break;
            case TYPE_REPLY_TRENDS:
                tempTile = ResUtil.getStringRes(R.string.reply_trend);
                // Reply to a person shows a fixed prefix plus replyName; otherwise a fixed
                // reply-to-post hint is used.
                if (isReplyPerson) {
                    builder.append("回复").append(replyName);
                } else {
                    builder.append("回复动态");
                }
                break;
            case TYPE_REPLY_TASK:
                tempTile = ResUtil.getStringRes(R.string.reply_task);
                // Task replies hide the tag button. Pictures passed through EXTRA_PIC_PATHS take
                // precedence, and the fileData Intent is used only when no picture list was given.
                findViewById(R.id.tag_btn).setVisibility(View.GONE);

                //处理批量上传
                List<String> pic_paths = (List<String>) getIntent().getSerializableExtra(EXTRA_PIC_PATHS);
                if (pic_paths != null) {
                    //上传图片
                    addPic(pic_paths);
                } else {
                    //上传文件
                    Intent intent = getIntent().getParcelableExtra("fileData");
                    if (intent != null) {
                        addFile(intent);
                    }
                }
                break;
            case TYPE_NEW_TRENDS_FILE:
                tempTile = context.getString(R.string.send_file);
                uploadImage.setVisibility(View.GONE);
                break;
            case TYPE_QUESTION_TRENDS:
                tempTile = ResUtil.getStringRes(R.string.questions_and_answers_trends_publish);
                uploadImage.setVisibility(View.GONE);
                break;
            case TYPE_NEW_TRENDS_VOTE:
                tempTile = ResUtil.getStringRes(R.string.trend_publish);
                break;
            case TYPE_PICTURE_TRENDS:
                tempTile = ResUtil.getStringRes(R.string.send_picture);
                findViewById(R.id.doc_btn).setVisibility(View.GONE);
                break;
            default:
                tempTile = ResUtil.getStringRes(R.string.trend_publish);
                break;
        }
        mToolbar.setTitle(tempTile);
        // Editor length is capped through NameLengthFilter with a limit of 6000.
        mEtContent.setFilters(new InputFilter[]{new NameLengthFilter(6000)});
        mEtContent.setOnClickListener(this);
        mEtContent.setHint(builder.toString());
        // The saved draft wins. The Intent's "msg" text is used only when the draft is empty, and
        // the cursor is then moved to the end.
        String cacheContent = SPUtil.getString(contentKey, "");
        mEtContent.setText(cacheContent);
        if (mEtContent.length() == 0) {
            mEtContent.setText(getIntent().getStringExtra("msg"));
        }
        mEtContent.setSelection(mEtContent.length());
        // When pictures or a file were passed in, the attachment note is appended after any draft
        // or message text.
        if (getIntent().getSerializableExtra(EXTRA_PIC_PATHS) != null || getIntent().getParcelableExtra("fileData") != null) {
            mEtContent.append(ResUtil.getStringRes(R.string.upload_attachment));
        }
        findViewById(R.id.at_btn).setOnClickListener(this);
        findViewById(R.id.tag_btn).setOnClickListener(this);
        findViewById(R.id.doc_btn).setOnClickListener(this);
        // The checkbox shows only for forwards and post replies. For a forward it gets the "also
        // reply" label and adds withComment. For a reply it adds isReshared and makes the send
        // button go through selectArea first.
        mChbForward.setVisibility(View.GONE);
        if (type == TYPE_FORWARD_TRENDS || type == TYPE_REPLY_TRENDS) {
            mChbForward.setVisibility(View.VISIBLE);
            if (type == TYPE_FORWARD_TRENDS) {
                mChbForward.setText(ResUtil.getStringRes(R.string.also_reply_this_trend));
            }
        }
        /**
         *  表情
         */
        findViewById(R.id.face_btn).setOnClickListener(this);
        picGridView = (NonScrollableGridView) findViewById(R.id.gridview_image);
        // The adapter wraps mUploadPics itself, so every change to that list must be followed by
        // notifyDataSetChanged.
        picGridAdapter = new PicGridAdapter(this, mUploadPics);
        picGridView.setAdapter(picGridAdapter);


        /**
         * 初始化表情数据
         */
        Init_Data1();
        initFaceViewPager();
        initViewPager();

        // Shows both uploaded documents and referenced file nodes, so both lists need a notify
        // after changes.
        mPostFileListAdapter = new UploadFileListAdapter(context, mUploadFiles, mUploadFileNodes);
        mFileListView.setAdapter(mPostFileListAdapter);
    }

    @Override
    public void initData() {
        switch (type) {
            case TYPE_NEW_TRENDS_FILE:
                //处理文件
                addFile(getIntent());
                break;
            case TYPE_PICTURE_TRENDS:
                // Picture posts take their paths from a "picList" string array-list extra.
                List<String> pic_paths = getIntent().getStringArrayListExtra("picList");
                addPic(pic_paths);
                break;
        }
    }

    @Override
    public void setListener() {
        // Each listener receives this activity.
        mEtContent.setOnKeyListener(new ContentKeyListener(this));
        mEtContent.addTextChangedListener(new ContentTextWatcher(this));
        mEtContent.setOnTouchListener(new ContentTouchListener(this));
        picGridView.setOnItemClickListener(new PicItemClickListener(this));

    }

    //图片分享
    protected void isActionSend(Intent intent) {
        String action = intent.getAction();
        // This local type is the Intent's MIME type and hides the static type field within this
        // method.
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // A shared image is resolved to a file path through the MediaStore DATA column. If the
            // query returns no row, the list stays empty and addPic still runs with an empty list.
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                List<String> pic_paths = new ArrayList<>();
                Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    pic_paths.add(cursor.getString(index));
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                addPic(pic_paths);
            } else if (type.equals("text/plain")) {
                String msg = intent.getStringExtra(Intent.EXTRA_TEXT);
                mEtContent.append(msg);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            List<String> pic_paths = new ArrayList<>();
            // At most ten shared URIs are read, counting those that yield no path.
            int i = 0;
            for (Uri imageUri : imageUris) {
                Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    pic_paths.add(cursor.getString(index));
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                i++;
                if (i >= 10) break;
            }
            addPic(pic_paths);
        }
    }

    @Override
    public void onClick(View v) {
        // Task and post replies get a mention-type list dialog. Every other type keeps 0, and
        // chooseAtMember then opens the address book directly.
        int arrayRes = 0;
        if (type == TYPE_REPLY_TASK) {
            arrayRes = R.array.trends_at_task_atbutton;
        } else if (type == TYPE_REPLY_TRENDS) {
            arrayRes = R.array.trends_at_dongtai_atbutton;
        }
        switch (v.getId()) {
            case R.id.content_et:
                // Tapping the editor closes the emoji panel so the keyboard can take its place.
                if (mFaceView.getVisibility() == View.VISIBLE) {
                    mFaceView.setVisibility(View.GONE);

                }
                break;
            case R.id.tag_btn:
                UmengBuryUtil.bury("send_news_topic");
                KeyBoardUtils.hideKeyboard(v);

                // Tags fetched once are reused for later taps.
                if (tagsArray != null && tagsArray.length > 0) {
                    showTagDialog();
                } else {
                    getTag();
                }
                break;
            case R.id.at_btn:
                UmengBuryUtil.bury("send_news_notify");
                KeyBoardUtils.hideKeyboard(v);
                chooseAtMember(arrayRes);
                break;
            case R.id.face_btn:
                UmengBuryUtil.bury("send_news_emoji");
                if (mFaceView.getVisibility() == View.VISIBLE) {
                    mFaceView.setVisibility(View.GONE); //隐藏表情
                } else {
                    mFaceView.setVisibility(View.VISIBLE);
                    KeyBoardUtils.hideKeyboard(mFaceView);
                }
                break;
            case R.id.pic_btn:
                UmengBuryUtil.bury("send_news_picture");
                KeyBoardUtils.hideKeyboard(v);
                // isOutMaxCount shows its own toast when the limit is reached.
                if (!isOutMaxCount()) {
                    startChoosePicture();
                }
                break;
            case R.id.doc_btn:
                UmengBuryUtil.bury("send_news_attachment");
                KeyBoardUtils.hideKeyboard(mFaceView);
                if (!isOutMaxCount()) {
                    // Replies go straight to the file chooser. Other types pick a source from a
                    // dialog built once, with the choice handled by DocSourceCallback.
                    if (type == TYPE_REPLY_TASK || type == TYPE_REPLY_TRENDS) {
                        FileChooserActivity.actionStart(this);
                    } else {
                        if (null == mDocSourceDialog) {
                            mDocSourceDialog = new MaterialDialog.Builder(this)
                                    .items(R.array.document_sources)
                                    .itemsColor(ResUtil.getColorRes(R.color.text_dark))
                                    .itemsCallback(new DocSourceCallback(this))
                                    .build();
                        }
                        mDocSourceDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built lazily in onClick and reused.
     */
    private MaterialDialog mDocSourceDialog;

    private void showAtDialog(final boolean isCommentAtUserInput) {
        switch (type) {
            default:
                break;
        }

    }

    /**
     * A non-zero array shows a list whose choice goes to AtMemberCallback. Zero opens the address
     * book in tick mode.
     */
    private void chooseAtMember(int arrayRes) {
        if (arrayRes != 0) {
            new MaterialDialog.Builder(context)
                    .items(arrayRes)
                    .itemsCallback(new AtMemberCallback(this)).show();
        } else {
            AddressBookActivity.actionStartContactFirst(this, AddressBookTickMode.Tick, null, null);
        }
    }

    /**
     * Counts all three attachment lists. A total of 9 still allows adding; 10 or more shows the
     * limit toast and returns true. Callers check it before adding, not per item.
     */
    final boolean isOutMaxCount() {
        if (mUploadPics.size() + mUploadFiles.size() + mUploadFileNodes.size() >= MAX_ATTACHMENT_SIZE) {
            Toastor.showSingletonToast(App.getContext(), R.string.post_max_file_count);
            return true;
        }
        return false;
    }

    private void showSendPostDialog(final String message) {
        if (AppUtil.isRunningForeground(App.getContext())) {
            // The dialog is built once, and later calls change its text and show it again if it was
            // dismissed. Nothing is shown while the app is in the background.
            if (sendPostDialog == null) {
                sendPostDialog = new MaterialDialog.Builder(context)
                        .content(message)
                        .contentGravity(GravityEnum.CENTER)
                        .progress(true, 0)
                        .autoDismiss(false)
                        .cancelListener(new SendDialogCancelListener(this))
                        .build();
                // Outside touches do not cancel it, and autoDismiss is off, so the cancel listener
                // is the only way it closes before a response.
                sendPostDialog.setCanceledOnTouchOutside(false);
                sendPostDialog.show();
            } else {
                sendPostDialog.setContent(message);
                if (!sendPostDialog.isShowing()) {
                    sendPostDialog.show();
                }
            }
        }

    }

    /**
     * Rebuilds the adapter and dialog view on every call from the current groupList, keeping each
     * group's isTick state.
     */
    protected void showAreaDialog() {
        isFirstTick = true;
        areaAdapter = new AreaAdapter(context, groupList);
        View areaDialogView = LayoutInflater.from(context).inflate(R.layout.layout_area_dialog, null);
        ListView mListView = (ListView) areaDialogView.findViewById(R.id.list_view);
        View allLayout = areaDialogView.findViewById(R.id.all_layout);
        View meLayout = areaDialogView.findViewById(R.id.me_layout);
        ImageView tickImgAll = (ImageView) areaDialogView.findViewById(R.id.tick_img_all);
        ImageView tickImgMe = (ImageView) areaDialogView.findViewById(R.id.tick_img_me);
        if (App.getInstance().isAllAreaHidden()) {
            allLayout.setVisibility(View.GONE);
        }
        for (Group group : groupList) {
            if (group.isTick) {
                isFirstTick = false;
                break;
            }
        }
        // 指定group
        if (!TextUtils.isEmpty(requiredGroupId)) {
            for (Group group : groupList) {
                if (requiredGroupId.equals(group.id)) {
                    group.isTick = true;
                    group.isRequired = true;
                    isFirstTick = false;
                    meLayout.setVisibility(View.GONE);
                }
            }
        }
        // The "all" tick shows only when nothing is ticked.
        tickImgAll.setVisibility(isFirstTick ? View.VISIBLE : View.INVISIBLE);

        mListView.setAdapter(areaAdapter);
        mListView.setOnItemClickListener(new AreaItemClickListener(this, tickImgMe, tickImgAll));

        allLayout.setOnClickListener(new AllAreaClickListener(this, tickImgAll, tickImgMe));
        meLayout.setOnClickListener(new MeAreaClickListener(this, tickImgAll, tickImgMe));
        // The dialog is built and shown only while the app is in the foreground. Otherwise nothing
        // is shown and the send does not proceed from here.
        if (AppUtil.isRunningForeground(App.getContext())) {
            new MaterialDialog.Builder(this)
                    .title(R.string.select_share_area)
                    .customView(areaDialogView, false)
                    .positiveText(R.string.publish)
                    .autoDismiss(false)
                    .positiveColorRes(R.color.blue_lorbedor_sky)
                    .negativeText(R.string.cancel)
                    .negativeColorRes(R.color.text_gray_3)
                    .callback(new AreaDialogCallback(this, tickImgMe, tickImgAll))
                    .show();
        }
    }

    protected void selectArea() {
        // Groups are fetched once. While the list is empty, the progress bar runs and GroupApi
        // loads them with GroupLoadCallback.
        if (groupList.size() > 0) {
            showAreaDialog();
        } else {
            progressLinear.start();
            GroupApi.getGroups(new GroupLoadCallback(this));
        }
    }

    protected void getTag() {
        // Clears the shared params map before the tag request, which is sent with "tags" as its
        // tag and TagLoadCallback.
        params.clear();
        progressLinear.start();
        ApiDataUtil.get(ApiUrls.getUrl("/passport/get_commonCategory"), params, "tags", new TagLoadCallback(this));
    }

    protected void showTagDialog() {
        // Skipped when there are no tags or the app is in the background. A missing color resource
        // is caught so the dialog simply does not show.
        if (null != tagsArray && tagsArray.length > 0 && !App.isBackground) {
            try {
                new MaterialDialog.Builder(this).title(R.string.common_tags).items(tagsArray).itemsCallback(new TagItemsCallback(this)).positiveText(R.string.cancel).positiveColor(getResources().getColor(R.color.blue_lorbedor_sky)).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean checkContent() {
        // Picture posts need at least one picture. Every type needs text or a picture, so a post
        // with only a document and blank text is rejected.
        if (type == TYPE_PICTURE_TRENDS && mUploadPics.size() == 0) {
            Toast.makeText(this, ResUtil.getStringRes(R.string.please_add_picture_then_commit), Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim()) && mUploadPics.size() == 0) {
            Toastor.showSingletonToast(App.getContext(), R.string.publish_content_cant_be_empty);
            return false;
        }
        return true;
    }

    //region 图片上传


    /**
     * 开启本机相册
     * 图片多选模式
     */
    public void startChoosePicture() {
        // Requests multi-select with the room left under MAX_ATTACHMENT_SIZE, e.g. 10 − 4 pictures
        // − 1 file − 0 nodes = 5.
        MultiImageSelectorActivity.actionStart(this, true, MAX_ATTACHMENT_SIZE - mUploadPics.size() - mUploadFiles.size() - mUploadFileNodes.size(), REQUEST_SELECT_PIC);
    }


    //endregion
    protected void selectAt() {
        // Other types use the plain mention list with AtCallback. Task replies and post replies
        // use their own lists with AtTypeCallback, given item 0 or 1.
        int arrayRes = R.array.trends_at;
        int item = 0;
        if (type == TYPE_REPLY_TASK) {
            arrayRes = R.array.trends_at_task;
        }
        if (type == TYPE_REPLY_TRENDS) {
            arrayRes = R.array.trends_at_dongtai;
            item = 1;
        }
        if (arrayRes != R.array.trends_at) {
            new MaterialDialog.Builder(context)
                    .items(arrayRes)
                    .itemsCallback(new AtTypeCallback(this, item, item))
                    .show();
        } else {
            new MaterialDialog.Builder(context)
                    .items(arrayRes)
                    .itemsCallback(new AtCallback(this))
                    .show();
        }
    }


    /**
     * Returns false at the first picture or file that is Fail, Ready or Loading. It shows the
     * holding dialog and sets isSendAuto so getUploadTask can call send once all are Done. File
     * nodes are not checked because they are not uploaded.
     */
    private boolean checkUpLoadisFinsh() {
        for (UploadInfo uploadInfo : mUploadPics) {
            if (uploadInfo.getLoadStatus() == LoadStatus.Fail || uploadInfo.getLoadStatus() == LoadStatus.Ready
                    || uploadInfo.getLoadStatus() == LoadStatus.Loading) {
                showSendPostDialog(ResUtil.getStringRes(R.string.post_holding));
                isSendAuto = true;
                return false;
            }
        }
        for (UploadInfo uploadInfo : mUploadFiles) {
            if (uploadInfo.getLoadStatus() == LoadStatus.Fail
                    || uploadInfo.getLoadStatus() == LoadStatus.Ready
                    || uploadInfo.getLoadStatus() == LoadStatus.Loading) {
                showSendPostDialog(ResUtil.getStringRes(R.string.post_holding));
                isSendAuto = true;
                return false;
            }
        }
        return true;
    }

    protected void send() {
        // Repeated here because getUploadTask can call send without going through checkContent.
        if (type == TYPE_PICTURE_TRENDS && mUploadPics.size() == 0) {
            Toast.makeText(this, ResUtil.getStringRes(R.string.please_add_picture_then_commit), Toast.LENGTH_LONG).show();
            return;
        }
        // The upload check runs only when pictures or files exist.
        if (!(mUploadPics.size() <= 0 && mUploadFiles.size() <= 0) && !checkUpLoadisFinsh()) {
            return;
        }

        String text = mEtContent.getText() + " ";
        // Puts a space between a typed # or $ and an @, so "#@Ann " becomes "# ###42### " below
        // rather than "####42### ", which would merge with the marker.
        text = text.replace("#@", "# @").replace("$@", "$ @").replace("#\n@", "#\n @").replace("$\n@", "$\n @");


        // Every occurrence of a user's inserted text becomes a marker, e.g. "@Ann " with id 42
        // becomes "###42### ".
        for (String key : usersIdAndTag.keySet()) {
            text = text.replace(usersIdAndTag.get(key), "###" + key + "### ");
        }
        for (String key : groupsIdAndTag.keySet()) {
            text = text.replace(groupsIdAndTag.get(key), "$$$" + key + "$$$ ");
        }

        // The two fixed all-member mention phrases become the server tokens user:taskAtUserAll and
        // user:isCommentAtAll.
        if (text.contains("@任务全体成员")) {
            text = text.replace("@任务全体成员", "user:taskAtUserAll");
        }
        if (text.contains("@动态参与者")) {
            text = text.replace("@动态参与者", "user:isCommentAtAll");
        }
        submitTask(text);
    }

    /**
     * 提交请求
     *
     * @param msg
     */
    public void submitTask(String msg) {
        // Chooses the endpoint, parameters, dialog title and request tag from type. Any other type
        // leaves url empty.
        String url = "";
        String title = "";
        String tag = "";
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        switch (type) {
            case TYPE_NEW_TRENDS_FILE:
            case TYPE_PICTURE_TRENDS:
            case TYPE_NEW_TRENDS:
                url = ApiUrls.getUrl("/post/update");
                if (!TextUtils.isEmpty(g_id)) {
                    params.put("g_id", g_id);
                }
                if (!TextUtils.isEmpty(mSharedType)) {
                    params.put("s_type", mSharedType);
                }
                // Only the new-post types URI-encode the message; the other types send it
                // unencoded.
                params.put("p_msg", Uri.encode(msg));
                title = ResUtil.getStringRes(R.string.trend_publish);
                tag = "post";
                break;
            case TYPE_FORWARD_TRENDS:
                url = ApiUrls.getUrl("/post/repost");
                if (!TextUtils.isEmpty(g_id)) {
                    params.put("g_id", g_id);
                }
                if (!TextUtils.isEmpty(mSharedType)) {
                    params.put("s_type", mSharedType);
                }
                params.put("p_msg", msg);
                if (!TextUtils.isEmpty(p_id)) {
                    params.put("re_p_id", p_id);
                }
                // Reposting also comments on the original only when the checkbox is visible and
                // checked.
                if (mChbForward.getVisibility() == View.VISIBLE && mChbForward.isChecked()) {
                    params.put("withComment", "1");
                }

                title = ResUtil.getStringRes(R.string.trend_publish);
                tag = "post";
                break;
            case TYPE_REPLY_TRENDS:
                url = ApiUrls.getUrl("/post/add_replyment");
                if (!TextUtils.isEmpty(p_id)) {
                    params.put("p_id", p_id);
                }
                if (!TextUtils.isEmpty(r_id)) {
                    params.put("r_id", r_id);
                }
                if (!TextUtils.isEmpty(mSharedType)) {
                    params.put("s_type", mSharedType);
                }
                if (!TextUtils.isEmpty(g_id)) {
                    params.put("g_id", g_id);
                }
                // A checked checkbox on a reply sends isReshared.
                if (mChbForward.getVisibility() == View.VISIBLE && mChbForward.isChecked()) {
                    params.put("isReshared", "1");
                }
                params.put("r_msg", msg);
                title = ResUtil.getStringRes(R.string.reply_trend);
                tag = "replyment";
                break;
            case TYPE_REPLY_TASK:
                url = ApiUrls.getUrl("/task/addreply");
                if (!TextUtils.isEmpty(t_id)) {
                    params.put("t_id", t_id);
                }
                if (!TextUtils.isEmpty(r_id)) {
                    params.put("r_id", r_id);
                }
                params.put("r_msg", msg);
                title = ResUtil.getStringRes(R.string.reply_task);
                tag = "replyment";
                break;
        }
        params.put("format", "json");
        // Reuses the single progress dialog and shows the per-type title as its text.
        showSendPostDialog(title);
        L.i("api____" + url);
        L.i("params____" + params.toString());
        // is_upload is set for any attachment, including referenced file nodes alone.
        if (mUploadPics.size() > 0
                || mUploadFiles.size() > 0
                || mUploadFileNodes.size() > 0) {
            params.put("is_upload", "1");
            if (mUploadPics.size() > 0 || mUploadFiles.size() > 0) {
                // Pictures come first, then files. Index i in attachment_types, filePaths,
                // fileSizes and filenameOriginals therefore refers to the same item.
                List<UploadInfo> uploads = new ArrayList<>();
                uploads.addAll(mUploadPics);
                uploads.addAll(mUploadFiles);

                String mPath;
                StringBuilder attachmentTypes = new StringBuilder();
                StringBuilder filePaths = new StringBuilder();
                StringBuilder fileSizes = new StringBuilder();
                StringBuilder filenameOriginals = new StringBuilder();
                StringBuilder originalfilenames = new StringBuilder();
                for (int i = 0; i < uploads.size(); i++) {
                    UploadInfo uploadInfo = uploads.get(i);
                    // Server type is coded as "1" for Pic, "2" for Doc and "3" for Public, and as
                    // an empty entry otherwise.
                    switch (uploadInfo.getServerType()) {
                        case Pic:
                            mPath = "1";
                            break;
                        case Doc:
                            mPath = "2";
                            break;
                        case Public:
                            mPath = "3";
                            break;
                        default:
                            mPath = "";
                            break;
                    }
                    attachmentTypes.append(mPath).append("|");
                    filePaths.append(uploadInfo.getQiNiuInfo().key).append("|");
                    // Size comes from the local file, and File.length gives 0 for a missing file.
                    fileSizes.append(new File(uploadInfo.getFilePath()).length()).append("|");
                    filenameOriginals.append(uploadInfo.getName()).append("|");
                    // An entry is added only when the name is non-empty, and it keeps the part
                    // before the first dot: "a.b.pdf" gives "a".
                    if (uploadInfo.getName() != null && uploadInfo.getName().length() > 0) {
                        int dotIndex = uploadInfo.getName().indexOf(".");
                        originalfilenames.append(dotIndex >= 0 ? uploadInfo.getName().substring(0, dotIndex) : uploadInfo.getName()).append("|");
                    }

                }

                // Each join drops its trailing pipe: "1|2|" becomes "1|2", and an empty builder
                // gives "".
                params.put("attachment_types", attachmentTypes.substring(0, attachmentTypes.length() > 0 ? attachmentTypes.length() - 1 : 0));
                params.put("filePaths", filePaths.substring(0, filePaths.length() > 0 ? filePaths.length() - 1 : 0));
                params.put("fileSizes", fileSizes.substring(0, fileSizes.length() > 0 ? fileSizes.length() - 1 : 0));

                params.put("filenameOriginals", filenameOriginals.substring(0, filenameOriginals.length() > 0 ? filenameOriginals.length() - 1 : 0));
                params.put("originalfilenames", originalfilenames.substring(0, originalfilenames.length() > 0 ? originalfilenames.length() - 1 : 0));
            }
            if (mUploadFileNodes.size() > 0) {

                // Each node becomes an AttachmentKC. A node whose conversion throws is skipped,
                // and the list is sent as JSON.
                List<AttachmentKC> uploads = new ArrayList<>();
                for (FileNode f : mUploadFileNodes) {
                    try {
                        uploads.add(new AttachmentKC(f.getId(), f.getFile_path(), FileUtil.getFileNameFromPath(f.getName()),
                                FileUtil.getExtensionName(f.getName()), f.getSize(), true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                params.put("kcAttachments", JSON.toJSONString(uploads));
            }

        }
        // Sent through BaseActivity's post with a String entity and the tag chosen above ("post"
        // or "replyment").
        post(new NetworkRequest.Builder().setUrl(url).setParams(params).setTag(tag).setEntityClass(String.class).build());
    }

    @Override
    public void onRequestSuccess(String tag, Object entity, int code) {

        // On success the dialog closes, a toast shows and the saved draft is cleared, so the next
        // open starts empty.
        if (sendPostDialog != null) {
            sendPostDialog.dismiss();
        }
        Toastor.showSingletonToast(App.getContext(), R.string.send_success);
        SPUtil.putString(contentKey, "");

        switch (type) {
            case TYPE_NEW_TRENDS_FILE:
            case TYPE_PICTURE_TRENDS:
            case TYPE_NEW_TRENDS:
            case TYPE_FORWARD_TRENDS:
                // The returned entity is used as the new post's id. If it is not a String the cast
                // fails, is caught, and the id stays unset. The text is the editor's display text,
                // not the marker form sent to the server.
                Post post = new Post();
                try {
                    post.id = (String) entity;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                post.text = mEtContent.getText().toString();
                // New posts and forwards return the Post to the caller and broadcast
                // BROADCAST_SEND_POST_OK.
                setResult(RESULT_OK, new Intent().putExtra("post", post));
                SendPostActivity.this.sendBroadcastSendPostOk();
                finish();
                break;
            // Replies return RESULT_OK with no data.
            case TYPE_REPLY_TRENDS:
                setResult(RESULT_OK);
                finish();
                break;
            case TYPE_REPLY_TASK:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRequestFailure(String tag, String errorMessage) {
        // The activity stays open with its content intact, so the user can send again.
        super.onRequestFailure(tag, errorMessage);
        if (sendPostDialog != null) {
            sendPostDialog.dismiss();
        }
        Toastor.showSingletonToast(App.getContext(), R.string.send_fail);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM: {
                    if (data.hasExtra("index")) {
                        int index = data.getIntExtra("index", -1);
                        if (index != -1) {
                            // The upload is paused before removal, and the queue is restarted if
                            // pictures remain.
                            mUploadPics.get(index).setPause(true);

                            removePic(index);
                            if (mUploadPics.size() > 0) {
                                getUploadTask();
                            }
                        }
                    }
                    break;
                }
                case REQUEST_SELECT_FILE_CENTER:
                    mFileListView.setVisibility(View.VISIBLE);
                    addFileNode(data);
                    break;
                case REQUEST_SELECT_DOC:
                    mFileListView.setVisibility(View.VISIBLE);
                    addFile(data);
                    break;
                // These request codes may carry "users", "groups" and "atAll" extras, and each one
                // present is inserted in turn.
                case 202:
                case 203:
                case 205:
                    //成员
                    if (data.hasExtra("users")) {
                        List<User> users = (ArrayList<User>) data.getSerializableExtra("users");
                        L.i("____" + users.size());
                        Editable editable = mEtContent.getEditableText();
                        for (User user : users) {
                            String name = "@" + user.getName() + " ";
                            usersIdAndTag.put(user.getId(), name);
                            SpannableString span = new SpannableString(name);
                            span.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_blue)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // With the cursor inside the text, the name is inserted at the cursor,
                            // after a space if the previous character is # or $. At position 0 or
                            // at the end the name is appended instead, with a space first if the
                            // text ends in # or $.
                            int indexSelct = mEtContent.getSelectionStart();
                            if (indexSelct > 0 && indexSelct < editable.length()) {
                                if (editable.charAt(indexSelct - 1) != '#' && editable.charAt(indexSelct - 1) != '$') {
                                    editable.insert(indexSelct, span);
                                    continue;
                                } else {
                                    editable.insert(indexSelct, " ");
                                    editable.insert(indexSelct + " ".length(), span);
                                }
                            } else {
                                if (mEtContent.getText().toString().endsWith("#") || mEtContent.getText().toString().endsWith("$")) {
                                    editable.append(" ");
                                }
                                editable.append(span);
                            }

                        }
                    }
                    //group
                    if (data.hasExtra("groups")) {
                        List<Group> groups = (List<Group>) data.getSerializableExtra("groups");
                        for (Group group : groups) {
                            final String id = group.getId();
                            String name = "@" + group.getName() + " ";
                            SpannableString span = new SpannableString(name);
                            span.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_blue)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int indexSelct = mEtContent.getSelectionStart();
                            Editable editable = mEtContent.getEditableText();
                            // Groups are inserted at the cursor when it lies inside the text and
                            // appended otherwise, with no # or $ spacing.
                            if (0 <= indexSelct && indexSelct < editable.length()) {
                                editable.insert(indexSelct, span);
                            } else {
                                editable.append(span);
                            }
                            groupsIdAndTag.put(id, name);
                        }
                    }
                    //@任务全体成员
                    if (data.hasExtra("atAll")) {
                        // The all-members phrase is inserted only once; a second request shows a
                        // toast instead.
                        if (mEtContent.getText().toString().indexOf("@任务全体成员") == -1) {
                            SpannableString span = new SpannableString("@任务全体成员 ");
                            span.setSpan(new ForegroundColorSpan(ResUtil.getColorRes(R.color.text_blue)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int indexSelct = mEtContent.getSelectionStart();
                            Editable editable = mEtContent.getEditableText();
                            if (0 <= indexSelct && indexSelct < editable.length()) {
                                editable.insert(indexSelct, span);
                            } else {
                                editable.append(span);
                            }
                        } else {
                            Toastor.showSingletonToast(App.getContext(), R.string.already_at_all_member);
                        }
                    }
                    break;
                case REQUEST_SELECT_PIC:
                    //获取图片选择结果，并上传
                    List<String> pic_paths = data.getStringArrayListExtra("select_result");
                    if (pic_paths != null && pic_paths.size() > 0) {
                        // The limit is checked before handing the picked paths to addPic.
                        if (!isOutMaxCount()) {
                            //上传图片
                            addPic(pic_paths);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addFileNode(Intent data) {
        List<FileNode> list = (List<FileNode>) data.getSerializableExtra("fileNode");
        // The limit is checked once for the whole list. A node already in the list (by equals) is
        // skipped with a toast.
        if (list != null && list.size() > 0 && !isOutMaxCount()) {
            for (FileNode node : list) {
                if (mUploadFileNodes.contains(node)) {
                    Toastor.showSingletonToast(App.getContext(), R.string.file_referenced);
                    continue;
                }
                mUploadFileNodes.add(node);
                mPostFileListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addFile(Intent data) {
        String[] allext = ResUtil.getStringArrayRes(R.array.extensions_file);
        List<String> extensionsArray = Arrays.asList(allext);

        if (!isOutMaxCount()) {
            String filepath = data.getStringExtra("FILE_SELECTED");
            if (!TextUtils.isEmpty(filepath)) {
                // The extension is taken from the last dot and includes it, e.g.
                // "report.final.pdf" gives ".pdf". It must match an entry of the extensions array
                // exactly.
                if (filepath.contains(".") && extensionsArray.contains(filepath.substring(filepath.lastIndexOf(".")))) {
                    UploadInfo uploadInfo = new UploadInfo(FileUtil.getFileNameFromPathWithExt(filepath), filepath, LoadInfo.ServerType.Doc);
                    // The new document is marked Ready and getUploadTask is called, which starts
                    // the first Ready item if no earlier one is Ready.
                    uploadInfo.setLoadStatus(LoadStatus.Ready);
                    mUploadFiles.add(uploadInfo);
                    mPostFileListAdapter.notifyDataSetChanged();
                    getUploadTask();
                } else {
                    //不支持的扩展名
                    Toastor.showSingletonToast(App.getContext(), R.string.extension_error);
                }
            }
        }
    }

    protected void addPic(List<String> pics) {
        try {
            // PicLoadTask runs on the app executor. If submission throws, the shared progress
            // dialog is dismissed.
            App.getInstance().getExecutor().execute(new PicLoadTask(this, pics));
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Starts at most one upload per call: the first Ready picture, else the first Ready file. Only
     * Done items are counted. With 2 pictures Done and 1 file Loading, num is 2, not 3, so no
     * auto-send happens.
     */
    final void getUploadTask() {
        int num = 0;
        synchronized (mUploadPics) {
            for (UploadInfo info : mUploadPics) {
                if (info.getLoadStatus() == LoadStatus.Done) {
                    num++;
                } else if (info.getLoadStatus() == LoadStatus.Ready) {
                    upload(info);
                    return;
                }
            }
        }
        synchronized (mUploadFiles) {
            for (UploadInfo info : mUploadFiles) {
                if (info.getLoadStatus() == LoadStatus.Done) {
                    num++;
                } else if (info.getLoadStatus() == LoadStatus.Ready) {
                    upload(info);
                    return;
                }
            }
        }
        //全部结束，并且是自动发布动态
        if (num == mUploadPics.size() + mUploadFiles.size() && isSendAuto) {
            send();
        }
    }

    final void upload(UploadInfo info) {
        // Items without a key and token first fetch credentials with QiNiuInfoCallback. Items with
        // credentials upload by type, and a Public item matches neither branch.
        if (info.getQiNiuInfo() == null
                || TextUtils.isEmpty(info.getQiNiuInfo().key)
                || TextUtils.isEmpty(info.getQiNiuInfo().token)) {
            QiNiuUtil.getInfo(info.getServerType(), new QiNiuInfoCallback(this, info));
        } else {
            switch (info.getServerType()) {
                case Pic:
                    doUploadPic(info);
                    break;
                case Doc:
                    doUploadFile(info);
                    break;
            }
        }
    }

    private void doUploadFile(UploadInfo info) {
        if (info != null) {
            // Marked Loading before starting, so getUploadTask does not pick it again while it
            // runs.
            info.setLoadStatus(LoadStatus.Loading);
            QiNiuUtil.uploadPostFile(info.getQiNiuInfo(), info, new FileUploadProgressListener(this, info), new FileUploadSuccessListener(this, info),
                    new FileUploadErrorListener(this, info));
        }
    }

    private void doUploadPic(UploadInfo info) {
        if (info != null) {
            info.setLoadStatus(LoadStatus.Loading);
            QiNiuUtil.uploadPostFile(info.getQiNiuInfo(), info, new PicUploadProgressListener(this, info), new PicUploadSuccessListener(this, info),
                    new PicUploadErrorListener(this, info));
        }
    }


    //region 图片

    protected void removePic(int index) {
        // Locks the same list that getUploadTask walks, so removal does not happen mid-iteration
        // there.
        synchronized (mUploadPics) {
            mUploadPics.remove(index);
            picGridAdapter.notifyDataSetChanged();
        }
    }

    //endregion


    /**
     * 表情相关
     */
    private void Init_Data1() {
        List<ChatEmoji> emojiList = new ArrayList<>();
        for (String face : SmileyParser.SMILEY_TEXT_DEFAULT) {
            ChatEmoji chatEmoji = new ChatEmoji();
            chatEmoji.setId(SmileyParser.SMILEY_TEXT_TO_RES_MAP.get(face));
            chatEmoji.setCharacter(face);
            emojiList.add(chatEmoji);
        }
        // Page count is size / 20 + 1. For 45 faces that gives 3 pages of 20, 20 and 5. For
        // exactly 40 it gives 3 pages, the last holding only the delete key.
        int pageCount = emojiList.size() / 20 + 1;
        emojis = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            List<ChatEmoji> pageList = new ArrayList<>();
            for (int j = i * 20; j < i * 20 + 20; j++) {
                if (j > emojiList.size() - 1) {
                    new ChatEmoji().setCharacter("");
                } else {
                    pageList.add(emojiList.get(j));
                }
            }
            pageList.add(getDeleteEmoji());
            emojis.add(pageList);
        }
    }

    /**
     * 初始化表情GirdView
     */
    private void initFaceViewPager() {
        pageViews = new ArrayList<>();
        faceAdapters = new ArrayList<>();

        // Each page is a 7-column grid with 16dp top and bottom padding; 20 faces plus the delete
        // key fill 3 rows.
        int px = DisplayUtil.dp2Px(App.getContext(), 16);
        for (int i = 0; i < emojis.size(); i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, emojis.get(i), 1);
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(new FaceItemClickListener(this));
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            view.setPadding(0, px, 0, px);
            view.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setScrollBarSize(0);
            }
            pageViews.add(view);
        }

    }

    private void initViewPager() {
        dvExpression = (DotsView) findViewById(R.id.dv_expression);
        vpExpression = (ViewPager) findViewById(R.id.vp_expression);

        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(pageViews);
        vpExpression.setAdapter(vpAdapter);
        // One dot per emoji page. The current page is reset to 0 and page changes go to
        // ExpressionPageChangeListener.
        dvExpression.setCount(vpExpression.getAdapter().getCount());
        currentExpressionPage = 0;
        vpExpression.addOnPageChangeListener(new ExpressionPageChangeListener(this));

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        recycle();
        super.onDestroy();
    }

    /**
     * Pauses every picture upload when the activity is destroyed.
     */
    protected void recycle() {
        if (mUploadPics.size() > 0) {
            for (int i = 0; i < mUploadPics.size(); i++) {
                mUploadPics.get(i).setPause(true);
            }
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the emoji panel. With text present, it asks about the draft and
            // consumes the key, so the activity stays open until the user chooses.
            if (mFaceView.getVisibility() == View.VISIBLE) {
                mFaceView.setVisibility(View.GONE);
                return true;
            } else {
                // With empty text the activity finishes and the key still reaches super.
                if (TextUtils.isEmpty(mEtContent.getText())) {
                    finish();
                } else {
                    willSaveDraft();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The save and do-not-save choices are handled by DraftDialogCallback.
     */
    protected void willSaveDraft(){
        new MaterialDialog.Builder(this)
                .content(R.string.whether_save_draft)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.save)
                .neutralText(R.string.not_save)
                .callback(new DraftDialogCallback(this))
                .show();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_finsh, menu);
        sendMenuItem = menu.findItem(R.id.menu_finsh);
        // The send item's enabled state is set from the trimmed text at menu creation.
        if (mEtContent.getText().toString().trim().length() > 0)
            sendMenuItem.setEnabled(true);
        else
            sendMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button follows the same rule as Back: finish when empty,
            // otherwise ask about the draft.
            case android.R.id.home: {
                KeyBoardUtils.hideKeyboard(item.getActionView());
                if (TextUtils.isEmpty(mEtContent.getText())) {
                    finish();
                } else {
                    willSaveDraft();
                }
                break;
            }
            case R.id.menu_finsh:
                if (checkContent()) {
                    KeyBoardUtils.hideKeyboard(mToolbar);
                    // Replies with the checkbox unchecked send at once. Everything else picks a
                    // share area first through selectArea.
                    if (type == TYPE_REPLY_TASK || type == TYPE_REPLY_TRENDS) {
                        if (mChbForward.getVisibility() == View.VISIBLE
                                && mChbForward.isChecked()) {
                            selectArea();
                        } else {
                            send();
                        }
                    } else {
                        selectArea();
                    }
                }
                break;
        }
        return true;
    }

    public void sendBroadcastSendPostOk() {
        String action = null;
        // Reply types leave the action null, so an Intent with no action is broadcast.
        switch (type) {
            case TYPE_REPLY_TASK:
            case TYPE_REPLY_TRENDS:
                break;
            default:
                action = BROADCAST_SEND_POST_OK;
                break;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    //region upLoad
    int uploadingCount = 0;
    /**
     * Set by checkUpLoadisFinsh when a send waits for uploads, and read by getUploadTask to call
     * send once all uploads are Done.
     */
    boolean isSendAuto;
    //endregion

}
