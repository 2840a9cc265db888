/*
 * Composes and sends one of several kinds of content: a new post, a vote post, or a reply to a
 * post, task, project, schedule, worksheet or worksheet row. A reply can carry text, @-mentions,
 * tags, emoji, a location and attachments. The integer mSendType is filled with the other launch
 * fields by Bundler.inject. It chooses the title, the visible tools, the @-menu entries and the
 * presenter call that send() makes. Attachments sit in separate lists: pictures and videos in
 * mPostUploadPicInfoList, uploaded documents in mPostUploadDocInfoList and knowledge nodes in
 * mPostDocFromKnowledgeList, and every document is also kept in mIPostDocList for the adapter.
 * Picker screens send their results back as EventBus events, which are matched against this class
 * and mSourceId, and the presenter reports progress and outcomes through the INewSendPostView
 * callbacks.
 */
package com.lorbedor.presentation.ui.post;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.bigfat.library.DotsView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.emoji.BearEmoji;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.lorbedor.app.views.gifview.MyEditTextEx;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.GroupSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.chat.util.ChatClipboardPasteHelper;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchConvertFactory;
import com.lorbedor.presentation.ui.dispatch.model.IUploadInfo;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.UpLoadLocation;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.adapter.SendPostDocumentAdapter;
import com.lorbedor.presentation.ui.post.adapter.SendPostPictureAdapter;
import com.lorbedor.presentation.ui.post.adapter.SendVoteAdapter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.EventCloseNewSend;
import com.lorbedor.presentation.ui.post.event.EventSelectPostAddress;
import com.lorbedor.presentation.ui.post.event.EventSelectRangeCancel;
import com.lorbedor.presentation.ui.post.event.PostReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.ProjectReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.post.event.SelectRangeResultEvent;
import com.lorbedor.presentation.ui.post.event.SelectTagResultEvent;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.post.event.SendScheduleReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.TaskReplyResultEvent;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.model.IPostDoc;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.post.view.INewSendPostView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.share.event.ShareSuccessEvent;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.SublimePickerFragment;
import com.lorbedor.presentation.util.view.input.ChatEmoji;
import com.lorbedor.presentation.util.view.input.FaceAdapter;
import com.lorbedor.presentation.util.view.input.FaceCommonAdapter;
import com.lorbedor.presentation.util.view.input.ViewPagerAdapter;
import com.lorbedor.presentation.util.view.span.AtAllColorSpan;
import com.lorbedor.presentation.util.view.span.AtAllSpannable;
import com.lorbedor.presentation.util.view.span.AtUserSpannable;
import com.lorbedor.presentation.util.view.span.GroupColorSpan;
import com.lorbedor.presentation.util.view.span.GroupSpannable;
import com.lorbedor.presentation.util.view.span.SpanUtil;
import com.lorbedor.presentation.util.view.span.TagColorSpan;
import com.lorbedor.presentation.util.view.span.TagSpannable;
import com.lorbedor.presentation.util.view.span.UserColorSpan;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewSendPostActivity extends BaseActivityV2 implements INewSendPostView {

    private static final String TAG = "NewSendPostActivity";

    /**
     * Preference key for the draft. finish() writes the editor text here when the user chose Save
     * and writes an empty string otherwise. initData puts a non-empty value back into the editor.
     */
    private static final String SAVE_POST_DRAFT_KEY = "SAVE_POST_DRAFT";

    /**
     * One of the SendType constants. It drives the branching in setView, send, showAtDialog,
     * gotoSelectDocPage and onSelectRangeResult. A value outside the constants gets the SEND_POST
     * layout in setView, but send() does nothing for it.
     */
    @SendType
    int mSendType;
    /**
     * When this is set for a worksheet reply, attachments go through the presenter's
     * checkSelectFileOver with this id instead of being uploaded straight away. See
     * doUploadPictureTask and doUploadDocumentTask.
     */
    public
    String mProjectId;
    /**
     * For worksheet replies this arrives as 'appId|viewId'. addComment2Post overwrites it in place
     * with a JSON WorkSheetModularIds, and send() passes it to sendReply for both worksheet types.
     */
    String mExtendsId;
    String mRecurTime;
    /**
     * Id of the reply being answered. It is passed unchanged to every presenter reply call.
     */
    String mReplyId;
    /**
     * Id of the item being replied to. It is also the tag that every picker screen is started with
     * and that incoming result events are checked against, so results belonging to another screen
     * instance are ignored.
     */
    String mSourceId;
    /**
     * Source name sent by addComment2Post. For worksheet-row comments an empty value is replaced
     * with the 'unnamed' string before sending.
     */
    String mSourceName;
    String mReply2UserName;
    String mReply2UserId;
    /**
     * Passed unchanged to checkSelectFileOver together with the worksheet project id and the file
     * size total.
     */
    public FileUploadGroupParam mFileUploadGroupParam;
    /**
     * When true, a successful new post or task reply also starts the home screen and posts a
     * sticky ShareSuccessEvent before this screen finishes.
     */
    boolean isShare;

    /**
     * Class put into the result events posted on success, so the screen that launched this one can
     * tell that the events are meant for it.
     */
    Class mClass;
    /**
     * Knowledge nodes chosen before launch. initData sorts them by node name into pictures, videos
     * or knowledge documents.
     */
    ArrayList<Node> mSelectNodeList;
    /**
     * Images and videos chosen before launch. initData cuts the list to MAX_COUNT and starts
     * uploading them.
     */
    ArrayList<ImageFile> mSelectedImageFileList;
    /**
     * Worksheet member controls. Each control's value is a JSON array of Contact, which the @-menu
     * turns into one entry per contact.
     */
    ArrayList<WorkSheetMemberControl> mMemberJson;

    @Inject
    ISendPostPresenter mSendPostPresenter;

    private final ArrayList<PostUploadPicInfo> mPostUploadPicInfoList = new ArrayList<>();
    private final ArrayList<PostUploadDocInfo> mPostUploadDocInfoList = new ArrayList<>();
    private final ArrayList<PostDocFromKnowledge> mPostDocFromKnowledgeList = new ArrayList<>();
    /**
     * Member list handed to the member picker screens for task, project, schedule and worksheet
     * mentions.
     */
    ArrayList<Contact> mMembers = new ArrayList<>();
    //控件
    MyEditTextEx mEtContent;

    ImageView mIvTag;
    ImageView mIvAt;
    ImageView mIvLocation;
    ImageView mIvFace;
    ImageView mIvPic;
    ImageView mIvDoc;

    DrawableBoundsTextView mTvLocation;

    CheckBox mChbRepost;
    RelativeLayout mRlTransmitToPost;

    DrawableBoundsTextView mTvSelectedGroup;

    LinearLayout mLlBottomOperate;
    LinearLayout mLlExpression;

    RecyclerView mRvPicture;
    /**
     * Adapter over mPostUploadPicInfoList itself, so adding to that list and calling
     * notifyDataSetChanged is how new pictures appear.
     */
    private SendPostPictureAdapter mSendPostPictureAdapter;
    RecyclerView mRvDocument;
    private SendPostDocumentAdapter mSendPostDocumentAdapter;

    /**
     * Backing list of the document adapter. It holds every entry of both mPostUploadDocInfoList
     * and mPostDocFromKnowledgeList, so each add or remove has to touch the typed list and this
     * one together.
     */
    private ArrayList<IPostDoc> mIPostDocList = new ArrayList<>();

    //投票
    private MaterialDialog mCompressDialog;
    /**
     * Progress dialog built on the first showLoading and reused after that. finish() also
     * dismisses it.
     */
    private MaterialDialog mSendingDialog;
    View mVoteView;
    TextView mTvOptionCount;
    TextView mRlAddOption;
    TextView mTvDeadLine;
    RelativeLayout mLayoutDeadLine;
    RelativeLayout mLayoutOptionCount;
    ImageView mIvLinkThumb;
    TextView mTvLinkTitle;
    RecyclerView mRvVoteOptions;
    View mVDivider;
    LinearLayout mLlPostLink;
    /**
     * Options shown in the vote editor. setVoteView seeds two blank ones, and the add button
     * appends more.
     */
    private ArrayList<PostVote.Option> mVoteOptionList = new ArrayList<>();
    private SendVoteAdapter mSendVoteAdapter;
    SwitchButton mSwAnonymous;
    /**
     * Vote deadline. It defaults to two days from now, and its minutes are set to 0 when the
     * picker opens and when a date is chosen, matching the display, which shows only the hour.
     */
    private Calendar mVoteDeadLine;
    String mDefaultShareGroupId;
    String mShareText;
    String mShareLinkURL;
    String mShareLinkTitle;
    /**
     * Files shared into the app. initData sorts them into pictures, videos and documents, and
     * keeps at most MAX_COUNT of them.
     */
    ArrayList<File> mShareFileList;

    //表情
    GridView mCommonExpression;
    ViewPager mVpExpression;
    DotsView mDvExpression;
    TextView mTvMostCommon;
    TextView mTvAllEmoji;
    private FaceCommonAdapter mCommonAdapter;
    /**
     * The list the common-emoji grid currently shows.
     */
    private List<ChatEmoji> mCommonExpressionList;
    /**
     * Pending reordered list from saveToLocalCommon. refreshCommon swaps it in the next time the
     * panel opens, so the grid does not reorder while the user is tapping it.
     */
    private List<ChatEmoji> mChangedCommonExpressionList;

    /**
     * Index of the visible emoji page. The grid click handler uses it to find the adapter of the
     * page that was tapped.
     */
    private int currentExpressionPage = 0;

    private List<FaceAdapter> faceAdapterList;
    private List<List<ChatEmoji>> mEmojiList;
    private ArrayList<View> mExpressionViewList;

    /**
     * Cap on attachments, counting pictures, videos and documents together.
     * calculateSelectableCount subtracts both lists from it.
     */
    private static final int MAX_COUNT = 100;

    /**
     * Index of the vote option whose picture is being picked. -1 means none, and
     * onSelectImagesResult then ignores vote-mode image results.
     */
    private int mCurrentVotePosition = -1;
    /**
     * How many options a voter may choose, counted from 1. The count dialog offers 1 up to the
     * option count, and deleting options resets this to 1 when it would exceed the remaining
     * count.
     */
    private int mCanVoteOptionCount = 1;

    /**
     * The selection sheet opened most recently. Each opening replaces it, and result handlers
     * dismiss it through dimissSelectFragment.
     */
    private SelectFileV4Fragment selectFragment;

    /**
     * Group ids from the last range pick. Unchecking repost clears this list.
     */
    private ArrayList<String> mGroupIdList = new ArrayList<>();
    /**
     * Project ids from the last range pick, kept and cleared together with mGroupIdList.
     */
    private ArrayList<String> mProjectIdList = new ArrayList<>();
    /**
     * Read by finish() to decide whether the text is stored as the draft or the draft is cleared.
     */
    private boolean mSaveDraft = false;
    /**
     * Location chosen in the address picker. null means no location: changeLocationToJson then
     * returns an empty string and the location label is hidden.
     */
    private Location mCurrentLocation;
    /**
     * Whether 'myself' was part of the last range pick. It is fed back into the picker and
     * consulted when the picker is cancelled.
     */
    private boolean mIsSelectMySelf;
    private boolean mIsAttchmentOver;

    /**
     * True while a clipboard paste is being parsed. Further pastes are reported as handled but
     * dropped until both the success and the error path clear it.
     */
    private boolean mPasteHandling;

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void initInjector() {
        // The Dagger component fills mSendPostPresenter, which bindPresenter returns.
        // Bundler.inject then fills the launch fields. Registering with the bus makes all
        // @Subscribe methods live, including the sticky EventFileDispatch handler.
        DaggerPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_finish, menu);
        // Finish is enabled only when the text is not blank, so attachments alone cannot be sent.
        // afterTextChanged calls invalidateOptionsMenu, so this runs again after every edit.
        menu.findItem(R.id.menu_finish).setEnabled(!StringUtil.isBlank(mEtContent.getText().toString()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            // send() checks that uploads are finished, then either sends directly or opens the
            // range picker first, depending on mSendType.
            send();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mSendPostPresenter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setView() {
        // Deferred by 100 ms inside showKeyBoard, so the views bound above are in place when focus
        // is requested.
        showKeyBoard();
        if (mMemberJson != null) {
            mMemberJson.size();
        }
        // Replies to a named user show that name in the hint through the reply_to_user_format
        // string.
        if (!TextUtils.isEmpty(mReply2UserName)) {
            mEtContent.setHint(getString(R.string.reply_to_user_format, mReply2UserName));
        }

        // Tapping the selected-range label reopens the range picker, but only for reply types that
        // can also be forwarded as a post.
        RxViewUtil.clicks(mTvSelectedGroup).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!canComment2Post()) {
                    return;
                }
                gotoSelectRangePage();
            }
        });

        // Checking repost opens the range picker. Unchecking clears the chosen groups and projects
        // and hides the label. If the picker is backed out of, onSelectRangeCancel may uncheck the
        // box again.
        mChbRepost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!canComment2Post()) {
                    return;
                }
                if (isChecked) {
                    gotoSelectRangePage();
                } else {
                    mGroupIdList.clear();
                    mProjectIdList.clear();
                    mTvSelectedGroup.setText("");
                    mTvSelectedGroup.setVisibility(View.GONE);
                }
            }
        });

        // Sets the title and tools per type. Reply types that can be forwarded show the repost row
        // through showComment2Post, and REPLY_POST shows that row directly.
        switch (mSendType) {
            case SendType.REPLY_POST:
                setTitle(R.string.reply_trend);
                mIvTag.setVisibility(View.VISIBLE);
                mRlTransmitToPost.setVisibility(View.VISIBLE);
                break;
            case SendType.REPLY_TASK:
                setTitle(R.string.reply_task);
                showComment2Post();
                mIvTag.setVisibility(View.GONE);
                // Shared text is prefilled with a trailing newline and the cursor placed at the
                // end, so the user types below it. The two worksheet cases repeat this.
                if (!TextUtils.isEmpty(mShareText)) {
                    mEtContent.setText(mShareText);
                    mEtContent.append("\n");
                    mEtContent.setSelection(mEtContent.getText().length());
                }
                break;
            case SendType.REPLY_SCHEDULE:
                setTitle(R.string.reply_schedule);
                showComment2Post();
                mIvTag.setVisibility(View.GONE);
                break;
            case SendType.REPLY_PROJECT:
                setTitle(R.string.reply_project);
                showComment2Post();
                mIvTag.setVisibility(View.GONE);
                break;
            // Votes hide the picture and document buttons. Vote pictures are attached per option
            // through gotoSelectVoteOptionPicPage instead.
            case SendType.SEND_VOTE:
                setTitle(R.string.send_vote);
                mVoteView.setVisibility(View.VISIBLE);
                mIvTag.setVisibility(View.VISIBLE);
                mIvPic.setVisibility(View.GONE);
                mIvDoc.setVisibility(View.GONE);
                break;
            case SendType.REPLY_WORK_SHEET:
                setTitle(R.string.reply_work_sheet);
                showComment2Post();
                mIvTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mShareText)) {
                    mEtContent.setText(mShareText);
                    mEtContent.append("\n");
                    mEtContent.setSelection(mEtContent.getText().length());
                }
                break;
            case SendType.REPLY_WORK_SHEET_ROW:
                setTitle(R.string.reply_work_sheet_row);
                showComment2Post();
                mIvTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mShareText)) {
                    mEtContent.setText(mShareText);
                    mEtContent.append("\n");
                    mEtContent.setSelection(mEtContent.getText().length());
                }
                break;
            // SEND_POST and any unlisted type share this layout. dealShareLinkView may prefill a
            // shared link or shared text.
            case SendType.SEND_POST:
            default:
                setTitle(R.string.send_post);
                mIvTag.setVisibility(View.VISIBLE);
                dealShareLinkView();
                break;
        }
        // For votes the bottom toolbar shows only while the editor has focus. Losing focus also
        // closes the emoji panel, so neither covers the option list.
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mSendType == SendType.SEND_VOTE) {
                    if (hasFocus) {
                        mLlBottomOperate.setVisibility(View.VISIBLE);
                    } else {
                        hideExpressionView();
                        mLlBottomOperate.setVisibility(View.GONE);
                    }
                }
            }
        });
        // On a backspace key-down, if one of the SpanUtil.deleteWholeColorSpan calls for user,
        // group or all-members spans returns true, the key is consumed and the default delete does
        // not run. With the cursor at position 0 the key is passed through untouched.
        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mEtContent.getSelectionStart() <= 0) {
                        return flag;
                    }
                    if (SpanUtil.deleteWholeColorSpan(mEtContent, UserColorSpan.class)
                            || SpanUtil.deleteWholeColorSpan(mEtContent, GroupColorSpan.class)
                            || SpanUtil.deleteWholeColorSpan(mEtContent, AtAllColorSpan.class)) {
                        flag = true;
                    }
                }
                return flag;
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mEtContent.getText();
                int len = mEtContent.getSelectionStart();//获取光标所在位置
                // Only insertions (before == 0) can open a picker, so deleting text back to an
                // existing '@' or '#' does not reopen it.
                if (before <= 0) {
                    // An '@' right before the cursor opens the @-menu unless a letter precedes it,
                    // which leaves things like a@b alone. Typing '@' after 'hi ' opens it; after
                    // 'abc' it does not. A leading '@' (n == 1) always opens it.
                    if (s.subSequence(0, len).toString().endsWith("@")) {
                        int n = len;
                        if (s.length() < 2 || n == 1 || !StringUtil.isLetter(s.charAt(n - 2))) {
                            showAtDialog(true);
                        }
                    } else if (s.subSequence(0, len).toString().endsWith("#")) {
                        // '#' opens the tag dialog only for posts, post replies and votes, and
                        // only when the last tag span before the cursor does not end exactly at
                        // the cursor. Inserting a tag span that ends there therefore does not
                        // reopen the dialog.
                        if (mSendType == SendType.SEND_POST
                                || mSendType == SendType.REPLY_POST
                                || mSendType == SendType.SEND_VOTE) {
                            TagColorSpan[] spans = editable.getSpans(0, len, TagColorSpan.class);
                            if (spans.length == 0
                                    || (spans.length > 0 && editable.getSpanEnd(spans[spans.length - 1]) != len)) {
                                showTagDialog();
                            }
                        }
                    }
                }
                // Runs after every change, insertions and deletions alike, once the picker checks
                // above are done, for each of the three mention span classes.
                SpanUtil.removeColorSpan(mEtContent, UserColorSpan.class);
                SpanUtil.removeColorSpan(mEtContent, GroupColorSpan.class);
                SpanUtil.removeColorSpan(mEtContent, AtAllColorSpan.class);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates onCreateOptionsMenu so the finish item follows whether the text is
                // blank.
                invalidateOptionsMenu();
            }

        });
        // The editor receives handleClipboardPaste's boolean: false for votes or clips without
        // local media, and true once the paste has been taken over or is being dropped during
        // another paste.
        mEtContent.setOnRichPasteListener(new MyEditTextEx.OnRichPasteListener() {
            @Override
            public boolean onPasteClip(ClipData clipData) {
                return handleClipboardPaste(clipData);
            }
        });

        // Tapping into the editor closes the emoji panel, so the panel and the keyboard are not
        // shown together.
        RxViewUtil.clicks(mEtContent)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideExpressionView();
                    }
                });
        RxViewUtil.clicks(mIvTag)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideExpressionView();
                        // The keyboard is hidden before the tag picker starts. The chosen tag
                        // comes back in onSelectTagResult and is inserted at the cursor.
                        KeyBoardUtils.hideKeyboard(mIvTag);
                        gotoSelectTagPage();
                    }
                });
        RxViewUtil.clicks(mIvAt)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideExpressionView();
                        KeyBoardUtils.hideKeyboard(mIvTag);
                        // Passing false means no typed '@' is involved, so a menu with only one
                        // entry runs that entry at once.
                        showAtDialog(false);
                    }
                });
        RxViewUtil.clicks(mIvFace)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Toggles the panel. Opening it first applies any pending common-emoji
                        // order through refreshCommon, then hides the keyboard.
                        if (mLlExpression.getVisibility() == View.VISIBLE) {
                            mLlExpression.setVisibility(View.GONE);
                        } else {
                            refreshCommon();
                            mLlExpression.setVisibility(View.VISIBLE);
                            KeyBoardUtils.hideKeyboard(mLlExpression);
                        }
                    }
                });
        RxViewUtil.clicks(mIvPic)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideExpressionView();
                        KeyBoardUtils.hideKeyboard(mIvPic);
                        // The camera is given the remaining slot count as its file limit. With no
                        // slots left it is not opened and the max-count error is shown.
                        int selectableCount = calculateSelectableCount();
                        if (selectableCount > 0) {
                            Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, NewSendPostActivity.class, mSourceId, Camera2RecordActivity.UI_MODE_VIDEO).mMaxFileCount(selectableCount).start(NewSendPostActivity.this);
                        } else {
                            showError(new CustomException(getString(R.string.post_max_file_count)));
                        }
                    }
                });
        RxViewUtil.clicks(mIvDoc)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideExpressionView();
                        KeyBoardUtils.hideKeyboard(mIvPic);
                        // The document button opens the same selection sheet that adding a picture
                        // uses, through gotoSelectImagePage.
                        gotoSelectImagePage();
                    }
                });
        RxViewUtil.clicks(mIvLocation)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The address picker reports back through EventSelectPostAddress, handled
                        // in onEventSelectPostAddress.
                        Bundler.selectPostAddressActivity().start(NewSendPostActivity.this);
                    }
                });


        mSendPostPictureAdapter = new SendPostPictureAdapter(this, mPostUploadPicInfoList);
        // Pictures are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvPicture.setLayoutManager(gridLayoutManager);
        mRvPicture.setAdapter(mSendPostPictureAdapter);
        //设置图片点击的监听事件
        mSendPostPictureAdapter.setPictureItemClickListener(new SendPostPictureAdapter.OnPictureItemClickListener() {
            @Override
            public void onPictureItemClick(int position, PostUploadPicInfo imgFileBean) {
                gotoViewPicturePage(position);
            }

            @Override
            public void onDelClick(int position) {
                // An item with status 2 is flagged isCanceled before being removed from the list,
                // so code still holding the object sees the flag.
                PostUploadPicInfo info = mPostUploadPicInfoList.get(position);
                if (info.status == 2) {
                    info.isCanceled = true;
                }
                mPostUploadPicInfoList.remove(info);
                mSendPostPictureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddPictureClick() {
                gotoSelectImagePage();
            }
        });

        mSendPostDocumentAdapter = new SendPostDocumentAdapter(this, mIPostDocList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvDocument.setLayoutManager(linearLayoutManager);
        mRvDocument.setAdapter(mSendPostDocumentAdapter);
        mSendPostDocumentAdapter.setOnDocumentItemClickListener(new SendPostDocumentAdapter.OnDocumentItemClickListener() {
            @Override
            public void onDelDocClick(int position) {
                // The entry is removed from the typed list the presenter sends, chosen by
                // instanceof, and from mIPostDocList, which the adapter shows.
                IPostDoc iPostDoc = mIPostDocList.get(position);
                if (iPostDoc instanceof PostUploadDocInfo) {
                    PostUploadDocInfo info = (PostUploadDocInfo) iPostDoc;
                    if (info.status == 2) {
                        info.isCanceled = true;
                    }
                    if (mPostUploadDocInfoList.contains(info)) {
                        mPostUploadDocInfoList.remove(info);
                    }
                } else if (iPostDoc instanceof PostDocFromKnowledge) {
                    if (mPostDocFromKnowledgeList.contains(iPostDoc)) {
                        mPostDocFromKnowledgeList.remove(iPostDoc);
                    }
                }
                mIPostDocList.remove(iPostDoc);
                mSendPostDocumentAdapter.notifyDataSetChanged();
            }

            @Override
            public void docFileClick(int position) {
                IPostDoc iPostDoc = mIPostDocList.get(position);
                // Only uploaded-document entries whose name FileUtil.isLinkFile accepts open a
                // preview. Taps on other documents do nothing.
                if (iPostDoc instanceof PostUploadDocInfo && FileUtil.isLinkFile(iPostDoc.getFileName())) {
                    PreviewUtil.previewFile(NewSendPostActivity.this, 4, iPostDoc);
                }
            }
        });
        // Vote controls are wired only in vote mode. setVoteView also seeds the two default
        // options.
        if (mSendType == SendType.SEND_VOTE) {
            setVoteView();
        }

        initExpressionView();
        // One page view per emoji page from initExpressionView. The dots indicator gets the same
        // page count.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mExpressionViewList);
        mVpExpression.setAdapter(viewPagerAdapter);
        mDvExpression.setCount(mVpExpression.getAdapter().getCount());
        currentExpressionPage = 0;
        mVpExpression.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentExpressionPage in step with the pager, because the grid click
                // handler reads items through the adapter of that page.
                currentExpressionPage = position;
                mDvExpression.setCurrent(mVpExpression.getCurrentItem());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Swaps in the reordered list from saveToLocalCommon. The pending list is cleared only when an
     * adapter exists to take it; without one, the list is applied again on the next call. The
     * 'most common' label hides when the list is empty.
     */
    public void refreshCommon() {
        if (mChangedCommonExpressionList != null) {
            mCommonExpressionList = mChangedCommonExpressionList;
            if (mCommonAdapter != null) {
                mCommonAdapter.setDataList(mChangedCommonExpressionList);
                mChangedCommonExpressionList = null;
            }
            mTvMostCommon.setVisibility(mCommonExpressionList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * True for the five reply types that can also be forwarded as a post: project, task, worksheet
     * row, worksheet and schedule. REPLY_POST is excluded even though it shows the repost row.
     */
    private boolean canComment2Post() {
        return (mSendType == SendType.REPLY_PROJECT
                || mSendType == SendType.REPLY_TASK
                || mSendType == SendType.REPLY_WORK_SHEET_ROW
                || mSendType == SendType.REPLY_WORK_SHEET
                || mSendType == SendType.REPLY_SCHEDULE);
    }

    private void showComment2Post() {
        mRlTransmitToPost.setVisibility(View.VISIBLE);
    }

    /**
     * A shared link takes precedence over shared text. The editor gets the fixed share-link
     * string, both attachment buttons hide, and the link title falls back to the URL when empty.
     * Without a link, shared text is prefilled with a trailing newline.
     */
    private void dealShareLinkView() {
        if (!TextUtils.isEmpty(mShareLinkURL)) {
            mIvDoc.setVisibility(View.GONE);
            mIvPic.setVisibility(View.GONE);
            mLlPostLink.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mShareLinkTitle)) {
                mShareLinkTitle = mShareLinkURL;
            }
            mEtContent.setText(R.string.share_link);
            mEtContent.setSelection(mEtContent.getText().length());
            mTvLinkTitle.setText(mShareLinkTitle);
        } else if (!TextUtils.isEmpty(mShareText)) {
            mEtContent.setText(mShareText);
            mEtContent.append("\n");
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }

    @Override
    public void gotoSelectDocPage() {
        // The free slot count is captured once, so the knowledge picker is limited to the number
        // of free slots at the moment the dialog opened.
        final int selectableCount = calculateSelectableCount();
        if (selectableCount <= 0) {
            showError(new CustomException(getString(R.string.post_max_file_count)));
        } else {
            switch (mSendType) {
                case SendType.REPLY_POST:
                case SendType.SEND_POST:
                case SendType.REPLY_TASK:
                case SendType.REPLY_PROJECT:
                case SendType.REPLY_SCHEDULE:
                case SendType.REPLY_WORK_SHEET:
                case SendType.REPLY_WORK_SHEET_ROW:
                    // Item 0 opens the local file flow and item 1 opens the knowledge picker.
                    // Votes and unlisted types get no dialog at all.
                    new MaterialDialog.Builder(this)
                            .items(R.array.document_sources)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    switch (which) {
                                        case 0: {
                                            gotoSelectDocFromLocalPage();
                                            break;
                                        }
                                        case 1: {
                                            gotoSelectDocFromKnowledgePage(selectableCount);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            })
                            .build()
                            .show();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void setVoteView() {
        //默认两个投票选项
        mVoteOptionList.add(new PostVote.Option());
        mVoteOptionList.add(new PostVote.Option());

        mSendVoteAdapter = new SendVoteAdapter(this, mVoteOptionList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvVoteOptions.setLayoutManager(linearLayoutManager);
        mRvVoteOptions.setAdapter(mSendVoteAdapter);
        mSendVoteAdapter.setVoteOptionClickListener(new SendVoteAdapter.OnVoteOptionClickListener() {
            @Override
            public void onOptionPicClick(int pos) {
                mCurrentVotePosition = pos;
                gotoSelectVoteOptionPicPage();
            }

            @Override
            public void onOptionDelClick(int pos) {
                // Removing an option can leave the allowed choice count too high. Example: 3
                // options with 3 allowed; deleting one leaves 2 options, so the count resets to 1,
                // not 2.
                mVoteOptionList.remove(pos);
                mSendVoteAdapter.notifyDataSetChanged();
                if (mCanVoteOptionCount > mVoteOptionList.size()) {
                    mCanVoteOptionCount = 1;
                }
                mTvOptionCount.setText(String.valueOf(mCanVoteOptionCount));
            }
        });

        RxViewUtil.clicks(mRlAddOption)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mVoteOptionList.add(new PostVote.Option());
                        // A new blank option is appended at the end, and only that position is
                        // notified.
                        mSendVoteAdapter.notifyItemInserted(mVoteOptionList.size() - 1);
                    }
                });

        RxViewUtil.clicks(mLayoutOptionCount)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectVoteCount();
                    }
                });

        // The default deadline is two days after now. Only the hour is displayed.
        mVoteDeadLine = Calendar.getInstance();
        /**
         * 默认时间显示2天之后
        **/
        mVoteDeadLine.add(Calendar.DAY_OF_YEAR, 2);
        setVoteDeadLineText();
        RxViewUtil.clicks(mLayoutDeadLine)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectVoteDeadline();
                    }
                });

        mTvOptionCount.setText(String.valueOf(mCanVoteOptionCount));
    }

    @Override
    public void selectVoteDeadline() {
        final SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(new SublimePickerFragment.Callback() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                mVoteDeadLine = selectedDate.getStartDate();
                mVoteDeadLine.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mVoteDeadLine.set(Calendar.MINUTE, 0);
                setVoteDeadLineText();
            }
        });
        // Minutes are set to 0 before seeding, so the picker's time starts on the whole hour that
        // is displayed.
        mVoteDeadLine.set(Calendar.MINUTE, 0);
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(3);
        options.setDateParams(mVoteDeadLine);
        options.setTimeParams(mVoteDeadLine.get(Calendar.HOUR_OF_DAY), mVoteDeadLine.get(Calendar.MINUTE), false);
        Pair<Boolean, SublimeOptions> p = new Pair<>(true, options);
        Bundle bundle = new Bundle();
        // The options travel to the fragment under the 'SUBLIME_OPTIONS' key. Only the second
        // value of the pair is used.
        bundle.putParcelable("SUBLIME_OPTIONS", p.second);
        pickerFrag.setArguments(bundle);
        pickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        pickerFrag.show(getSupportFragmentManager(), SublimePickerFragment.TAG);
    }

    @Override
    public void setVoteDeadLineText() {
        // Formats with pattern 'yyyy-MM-dd HH', so a deadline at 14:00 shows its date followed by
        // 14.
        mTvDeadLine.setText(getString(R.string.vote_dead_line_format, DateUtil.getStr(mVoteDeadLine.getTime(), "yyyy-MM-dd HH")));
    }

    @Override
    public void selectVoteCount() {
        String[] countArray = new String[mVoteOptionList.size()];
        for (int i = 0; i < mVoteOptionList.size(); i++) {
            countArray[i] = String.valueOf(i + 1);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.allow_vote_numbers)
                .titleGravity(GravityEnum.START)
                .autoDismiss(true)
                .items(countArray)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(mCanVoteOptionCount - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mCanVoteOptionCount = which + 1;
                        mTvOptionCount.setText(String.valueOf(mCanVoteOptionCount));
                        dialog.dismiss();
                        return false;
                    }
                })
                .show();
    }

    @Override
    public void gotoSelectVoteOptionPicPage() {
        selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(), NewSendPostActivity.class, mSourceId)
                .setShowVideoFile(false)
                .setMaxSelectCount(1)
                .setShowLinkFile(false)
                .setShowLocalFile(false)
                .setShowChooseKnowledge(false)
                .create();
        selectFragment.show();
    }

    @Override
    public void send() {
        if (!checkUploadFinish()) {
            showError(new CustomException(getString(R.string.post_img_or_doc_holding)));
            return;
        }
        switch (mSendType) {
            case SendType.SEND_POST:
                gotoSelectRangePage();
                break;
            case SendType.REPLY_POST:
                sendPostReply();
                break;
            case SendType.REPLY_TASK:
                // Task, project and schedule replies pass PostAppId codes (1, 2, 3). The worksheet
                // types pass their SendType codes (7, 8) plus mExtendsId. sendReplyResult switches
                // on both sets, and they do not overlap.
                sendReply(PostAppId.TASK);
                break;
            case SendType.REPLY_PROJECT:
                sendReply(PostAppId.PROJECT);
                break;
            case SendType.SEND_VOTE:
                sendVote();
                break;
            case SendType.REPLY_SCHEDULE:
                sendReply(PostAppId.SCHEDULE);
                break;
            case SendType.REPLY_WORK_SHEET:
                sendReply(SendType.REPLY_WORK_SHEET, mExtendsId);
                break;
            case SendType.REPLY_WORK_SHEET_ROW:
                sendReply(SendType.REPLY_WORK_SHEET_ROW, mExtendsId);
                break;
            default:
                break;
        }
    }

    @Override
    public void addComment2Post(@PostAppId int appId) {
        if (appId == PostAppId.WORKSHEETROW && TextUtils.isEmpty(mSourceName)) {
            mSourceName = getString(R.string.unnamed);
        }
        // An extends id 'appId|viewId' is rewritten as JSON that also holds the sheet id, and the
        // record id too when mSourceId is 'sheetId|recordId'. Example: 'a1|v1' with 's1|r1' gives
        // appId a1, viewId v1, sheetId s1, recordId r1.
        if (!TextUtils.isEmpty(mExtendsId) && mExtendsId.contains("|")) {
            WorkSheetModularIds value = new WorkSheetModularIds();
            //扩展id appId|viewId
            value.appId = mExtendsId.split("\\|")[0];
            value.viewId = mExtendsId.split("\\|")[1];
            if (!TextUtils.isEmpty(mSourceId) && mSourceId.contains("|")) {
                //sourceId sheetId|recordId
                value.sheetId = mSourceId.split("\\|")[0];
                value.recordId = mSourceId.split("\\|")[1];
            } else {
                //sourceId sheetId
                value.sheetId = mSourceId;
            }
            // The JSON overwrites mExtendsId, so the presenter receives it instead of mSourceId.
            // Without an extends id, mSourceId is sent.
            mExtendsId = new Gson().toJson(value);
        }
        mSendPostPresenter.comment2Post(mEtContent.getText(), mGroupIdList, mProjectIdList, mPostUploadPicInfoList, mPostUploadDocInfoList, mPostDocFromKnowledgeList, mShareLinkTitle, mShareLinkURL, changeLocationToJson(), appId, TextUtils.isEmpty(mExtendsId) ? mSourceId : mExtendsId, mSourceName);
    }

    private boolean checkUploadFinish() {
        // Returns false as soon as any picture or uploaded document has a status other than 1.
        // Knowledge documents are not checked. Empty lists pass.
        for (PostUploadPicInfo picInfo : mPostUploadPicInfoList) {
            if (picInfo.status != 1) {
                return false;
            }
        }
        for (PostUploadDocInfo docInfo : mPostUploadDocInfoList) {
            if (docInfo.status != 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendReply(int sendType) {
        // The last argument is the repost checkbox state. The text is passed as the Editable
        // itself, so its spans go along with it.
        mSendPostPresenter.sendReply(sendType, mReplyId, mSourceId, mEtContent.getText(), mPostUploadPicInfoList, mPostUploadDocInfoList, mPostDocFromKnowledgeList, changeLocationToJson(), mChbRepost.isChecked());
    }

    public void sendReply(int sendType, String extendsId) {
        // Overload used by the two worksheet types. It adds the extends id to the same arguments.
        mSendPostPresenter.sendReply(sendType, mReplyId, mSourceId, mEtContent.getText(), mPostUploadPicInfoList, mPostUploadDocInfoList, mPostDocFromKnowledgeList, changeLocationToJson(), mChbRepost.isChecked(), extendsId);
    }

    @Override
    public void sendReplyResult(int sendType, DiscussionVM discussionVM) {
        switch (sendType) {
            case PostAppId.TASK:
                if (isShare) {
                    Bundler.newHomeActivity().start(this);
                    MDEventBus.getBus().postSticky(new ShareSuccessEvent(1, mSourceId, null));
                }
                MDEventBus.getBus().post(new TaskReplyResultEvent(discussionVM, mClass, mSourceId));
                finish();
                break;
            case PostAppId.PROJECT:
                MDEventBus.getBus().post(new ProjectReplyResultEvent(discussionVM, mClass, mSourceId));
                finish();
                break;
            case PostAppId.SCHEDULE:
                MDEventBus.getBus().post(new SendScheduleReplyResultEvent(mClass, mSourceId, discussionVM));
                finish();
                break;
            case SendType.REPLY_WORK_SHEET:
            case SendType.REPLY_WORK_SHEET_ROW:
                MDEventBus.getBus().post(new EventWorkSheetCommentAdd(mClass, mSourceId, discussionVM, sendType));
                finish();
                break;
            default:
                break;
        }
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void showAtDialog(final boolean justAt) {
        final ArrayList<String> dialogItemStrList = new ArrayList<>();
        switch (mSendType) {
            case SendType.SEND_POST:
            case SendType.SEND_VOTE:
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                dialogItemStrList.add(getString(R.string.at_group));
                break;
            case SendType.REPLY_POST:
                dialogItemStrList.add(getString(R.string.at_post_participate_member));
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                dialogItemStrList.add(getString(R.string.at_group));
                break;
            case SendType.REPLY_TASK:
                dialogItemStrList.add(getString(R.string.at_task_all_member));
                dialogItemStrList.add(getString(R.string.at_from_task_members));
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                break;
            case SendType.REPLY_PROJECT:
                dialogItemStrList.add(getString(R.string.at_project_all_member));
                dialogItemStrList.add(getString(R.string.at_from_project_members));
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                break;
            case SendType.REPLY_SCHEDULE:
                dialogItemStrList.add(getString(R.string.at_schedule_all_member));
                dialogItemStrList.add(getString(R.string.at_from_schedule_members));
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                break;
            case SendType.REPLY_WORK_SHEET:
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                break;
            case SendType.REPLY_WORK_SHEET_ROW:
                dialogItemStrList.add(getString(R.string.at_all_worksheet_row_member));
                // Each worksheet member control becomes an entry 'controlId|controlName|value'.
                // The '|' marks these entries so the loop below parses them instead of showing
                // them as they are.
                if (mMemberJson != null && mMemberJson.size() > 0) {
                    for (WorkSheetMemberControl control : mMemberJson) {
                        dialogItemStrList.add(control.controlId + "|" + control.controlName + "|" + control.value);
                    }
                }
                dialogItemStrList.add(getString(R.string.at_from_address_book));
                break;
            default:
                return;
        }
        // A typed '@' adds an 'input @' entry, which lets the user keep the literal '@' as plain
        // text.
        if (justAt) {
            dialogItemStrList.add(getString(R.string.input_at));
        }

        // From the toolbar button, a menu with a single entry is skipped and that action runs at
        // once. A typed '@' always adds the extra entry, so it always gets the sheet.
        if (!justAt && dialogItemStrList.size() == 1) {
            String action = dialogItemStrList.get(0);
            handleAtAction(action);
            return;
        }
        final BottomSheet.Builder builder = new BottomSheet.Builder(this);
        //联系人id-控件名列表映射关系
        final Map<String, List<String>> nameMap = new HashMap<>();
        //联系人id-联系人映射关系
        final Map<String, Contact> contactMap = new HashMap<>();
        // Plain entries use their list index as the sheet id. Control entries are not shown
        // themselves: their JSON value is parsed into contacts and grouped by contact id,
        // collecting the name of every control that lists that contact. A parse failure only skips
        // that control.
        for (int i = 0; i < dialogItemStrList.size(); i++) {
            if (!dialogItemStrList.get(i).contains("|")) {
                builder.sheet(i, dialogItemStrList.get(i));
            } else {
                String[] array = dialogItemStrList.get(i).split("\\|");
                String id = array[0];
                String name = array[1];
                String value = array[2];
                try {
                    ArrayList<Contact> tempList = new Gson().fromJson(value, new TypeToken<List<Contact>>() {
                    }.getType());
                    if (tempList != null) {
                        for (Contact contact : tempList) {
                            contactMap.put(contact.contactId, contact);
                            List<String> idList = nameMap.get(contact.contactId);
                            if (null == idList) {
                                idList = new ArrayList<>();
                                nameMap.put(contact.contactId, idList);
                            }
                            idList.add(name);


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Each contact becomes one sheet item with id contactId.hashCode() and the text
        // 'fullName(name1,name2)'. A contact listed in controls named Owner and Reviewer shows as
        // fullName(Owner,Reviewer).
        if (!nameMap.isEmpty() && !contactMap.isEmpty()) {
            Set<String> strings = nameMap.keySet();
            for (String string : strings) {
                List<String> idList = nameMap.get(string);
                Contact contact = contactMap.get(string);
                if (null != contact) {
                    StringBuilder ids = new StringBuilder();
                    if (idList != null) {
                        for (String id : idList) {
                            ids.append(id);
                            if (idList.indexOf(id) != idList.size() - 1) {
                                ids.append(",");
                            }
                        }
                    }
                    builder.sheet(string.hashCode(), contact.fullName + "(" + ids + ")");
                }
            }
        }

        builder.title(getString(R.string.at_user))
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A click first treats which as an index into the entry list. When it is
                        // not a valid index, get throws and the catch finds the contact whose id
                        // hash equals which, then inserts an @user span for that contact at the
                        // cursor.
                        try {
                            String action = dialogItemStrList.get(which);
                            handleAtAction(action);
                        } catch (Exception e) {
                            Set<String> strings = nameMap.keySet();
                            for (String string : strings) {
                                if (string.hashCode() == which) {
                                    Contact contact = contactMap.get(string);
                                    AtUserSpannable at = new AtUserSpannable(contact.contactId, contact.fullName);
                                    int selectionStart = mEtContent.getSelectionStart();
                                    mEtContent.getText().replace(selectionStart, selectionStart, at);
                                }
                            }
                            e.printStackTrace();
                        }
                    }
                }).show();

    }

    /**
     * Removes the character just before the cursor if it is '@', so a mention span takes the place
     * of the typed '@'. Example: 'hi @' with the cursor at the end becomes 'hi '.
     */
    private void deleteAt() {
        String temp;
        Editable editable = mEtContent.getText();
        int len = mEtContent.getSelectionStart();//获取光标所在位置
        if (len > 0) {
            temp = editable.toString();
            String nowChar = temp.substring(len - 1, len);
            if (nowChar.equals("@")) {
                editable.replace(len - 1, len, "");//删除@字符
            }
        }
    }

    /**
     * Drops the typed '@', then inserts an all-members span of the given type at the cursor.
     * handleAtAction uses 1 for post, 2 task, 3 project, 4 schedule, 5 worksheet and 6 worksheet
     * row.
     */
    private void insertAtAll(int atAllType) {
        deleteAt();
        AtAllSpannable at = AtAllSpannable.newInstance(atAllType);
        int selectionStart = mEtContent.getSelectionStart();
        mEtContent.getText().replace(selectionStart, selectionStart, at);
    }

    private void handleAtAction(final String action) {
        // Every action except 'input @' removes the typed '@' first. 'input @' leaves it as plain
        // text and falls through the switch, where its code has no case.
        if (getAtStringType(action) != AtString.INPUT_AT) {
            deleteAt();
        }
        try {
            // Worksheet control entries ('id|name|value') insert one @user span for each contact
            // in the matching control's JSON. The return means the switch below is skipped once a
            // control has parsed without error.
            if (action.contains("|")) {
                if (mMemberJson != null && mMemberJson.size() > 0) {
                    String[] array = action.split("\\|");
                    String id = array[0];
                    String name = array[1];
                    for (WorkSheetMemberControl control : mMemberJson) {
                        if (control.controlId.equals(id)) {
                            try {
                                ArrayList<Contact> tempList = new Gson().fromJson(control.value, new TypeToken<List<Contact>>() {
                                }.getType());
                                if (tempList != null) {
                                    for (Contact contact : tempList) {
                                        AtUserSpannable at = new AtUserSpannable(contact.contactId, contact.fullName);
                                        int selectionStart = mEtContent.getSelectionStart();
                                        mEtContent.getText().replace(selectionStart, selectionStart, at);
                                    }
                                    showKeyBoard();
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Labels map to their AtString codes through getAtStringType. Unknown labels give -1 and
        // do nothing. The member pickers receive 0 for task, 1 project, 2 schedule and 3
        // worksheet, along with this class and mSourceId.
        switch (getAtStringType(action)) {
            case AtString.AT_ALL_TASK_MEMBERS:
                insertAtAll(2);
                break;
            case AtString.AT_ALL_PROJECT_MEMBERS:
                insertAtAll(3);
                break;
            case AtString.AT_ALL_SCHEDULE_MEMBERS:
                insertAtAll(4);
                break;
            case AtString.AT_ALL_POST_MEMBERS:
                insertAtAll(1);
                break;
            case AtString.AT_ALL_WORKSHEET_MEMBERS:
                insertAtAll(5);
                break;
            case AtString.AT_FROM_PROJECT_MEMBERS:
                deleteAt();
                Bundler.selectAtMembersActivity(1, mMembers, NewSendPostActivity.class, mSourceId)
                        .start(this);
                break;
            case AtString.AT_FROM_SCHEDULE_MEMBERS:
                deleteAt();
                Bundler.selectAtMembersActivity(2, mMembers, NewSendPostActivity.class, mSourceId)
                        .start(this);
                break;
            case AtString.AT_FROM_TASK_MEMBERS:
                deleteAt();
                Bundler.selectAtMembersActivity(0, mMembers, NewSendPostActivity.class, mSourceId)
                        .start(this);
                break;
            case AtString.AT_FROM_WORKSHEET_MEMBERS:
                deleteAt();
                Bundler.selectAtMembersActivity(3, mMembers, NewSendPostActivity.class, mSourceId)
                        .start(this);
                break;
            case AtString.AT_ALL_WORKSHEET_ROW_MEMBERS:
                insertAtAll(6);
                break;
            case AtString.AT_GROUP:
                deleteAt();
                // The address-book picker is started with 10 for groups and 9 for contacts. Its
                // results are handled by onSelectGroupResult and onSelectContactResult, which
                // check the class and mSourceId.
                gotoAtPage(10);
                break;
            case AtString.AT_FROM_CONTACT:
                deleteAt();
                gotoAtPage(9);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTagDialog() {
        MaterialDialog md = new MaterialDialog.Builder(this)
                .items(R.array.post_tag_dialog)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Item 1 removes the typed '#' and opens the tag picker. Any other item
                        // leaves the '#' in place as plain text.
                        if (which == 1) {
                            deleteSharp();
                            gotoSelectTagPage();
                        }
                    }

                    // Works like deleteAt but for '#': it removes the character before the cursor
                    // only if that character is '#'.
                    public void deleteSharp() {
                        String temp;
                        Editable editable = mEtContent.getText();
                        int len = mEtContent.getSelectionStart();//获取光标所在位置
                        if (len > 0) {
                            temp = editable.toString();
                            String nowChar = temp.substring(len - 1, len);
                            if (nowChar.equals("#")) {
                                editable.replace(len - 1, len, "");//删除#字符
                            }
                        }
                    }
                }).build();
        md.show();
    }

    @Override
    public void gotoAtPage(int type) {
        // The picker gets this class and mSourceId so that the result events it sends can be
        // matched by check().
        Bundler.addressBookSelectActivity(type, getClass(), mSourceId).start(this);
    }

    @Override
    public void gotoViewPicturePage(int currentItem) {
        // The preview opens on the tapped picture and works on the live picture list.
        PreviewUtil.previewEditingImage(this, mPostUploadPicInfoList, currentItem);
    }

    @Override
    public void gotoSelectDocFromKnowledgePage(int countLimit) {
        // The knowledge picker is limited to countLimit items and tagged with this class and
        // mSourceId.
        Bundler.selectFileActivity(countLimit).mClass(getClass()).mId(mSourceId).start(this);
    }

    @Override
    public void gotoSelectDocFromLocalPage() {
        Bundler.selectFileWayActivity(null, NewSendPostActivity.class, mSourceId).start(this);
    }

    @Override
    public void gotoSelectTagPage() {
        Bundler.selectPostTagActivity().start(this);
    }

    @Override
    public void hideExpressionView() {
        if (mLlExpression.getVisibility() == View.VISIBLE) {
            mLlExpression.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        if (mSelectedImageFileList != null && mSelectedImageFileList.size() > 0) {
            // More than MAX_COUNT items are cut to the first 100 with a toast, so 130 preselected
            // images keep 100. Shared files below are cut the same way on their own.
            if (mSelectedImageFileList.size() > MAX_COUNT) {
                mSelectedImageFileList = new ArrayList<>(mSelectedImageFileList.subList(0, MAX_COUNT));
                Toastor.showLongToast(this, R.string.post_max_file_count);
            }
            for (ImageFile file : mSelectedImageFileList) {
                // Videos use the constructor that takes 1 and the duration. Both branches carry
                // over isTakePhoto from the picked file.
                if (file.isVideo) {
                    PostUploadPicInfo info = new PostUploadPicInfo(file.path, 1, file.isOriginFile, file.isVideo, file.duration);
                    info.isTakePhoto = file.isTakePhoto;
                    mPostUploadPicInfoList.add(info);
                } else {
                    PostUploadPicInfo info = new PostUploadPicInfo(file.path, file.isOriginFile);
                    info.isTakePhoto = file.isTakePhoto;
                    mPostUploadPicInfoList.add(info);
                }
            }
            mSendPostPictureAdapter.notifyDataSetChanged();
            doUploadPictureTask();
        }
        if (mShareFileList != null && mShareFileList.size() != 0) {
            if (mShareFileList.size() > MAX_COUNT) {
                mShareFileList = new ArrayList<>(mShareFileList.subList(0, MAX_COUNT));
                Toastor.showLongToast(this, R.string.post_max_file_count);
            }
            for (File file : mShareFileList) {
                // Each shared file is sorted by its path: video (with its measured duration),
                // picture, or otherwise a document that is also added to mIPostDocList.
                if (FileUtil.isVideo(file.getAbsolutePath())) {
                    mPostUploadPicInfoList.add(new PostUploadPicInfo(file.getAbsolutePath(), 1, true, true, (int) FileUtil.getVideoDuration(this, file)));
                } else if (FileUtil.isPicture(file.getAbsolutePath())) {
                    mPostUploadPicInfoList.add(new PostUploadPicInfo(file.getAbsolutePath(), true));
                } else {
                    PostUploadDocInfo info = new PostUploadDocInfo(file.getPath());
                    mPostUploadDocInfoList.add(info);
                    mIPostDocList.add(info);
                }
            }
            mSendPostDocumentAdapter.notifyDataSetChanged();
            mSendPostPictureAdapter.notifyDataSetChanged();
            doUploadDocumentTask();
            doUploadPictureTask();
        }
        if (mSelectNodeList != null && mSelectNodeList.size() > 0) {
            for (Node node : mSelectNodeList) {
                // Nodes are sorted by node_name: pictures and videos go to the picture list, and
                // anything else becomes a knowledge document in both document lists.
                if (FileUtil.isPicture(node.node_name)) {
                    PostUploadPicInfo info = new PostUploadPicInfo(node);
                    mPostUploadPicInfoList.add(info);
                } else if (FileUtil.isVideo(node.node_name)) {
                    PostUploadPicInfo info = new PostUploadPicInfo(node, true);
                    mPostUploadPicInfoList.add(info);
                } else {
                    PostDocFromKnowledge info = new PostDocFromKnowledge(node);
                    mPostDocFromKnowledgeList.add(info);
                    mIPostDocList.add(info);
                }
            }
            mSendPostPictureAdapter.notifyDataSetChanged();
            mSendPostDocumentAdapter.notifyDataSetChanged();
        }
        //草稿
        if (!TextUtils.isEmpty(util().preferenceManager().uGet(SAVE_POST_DRAFT_KEY, ""))) {
            mEtContent.setText(util().preferenceManager().uGet(SAVE_POST_DRAFT_KEY, ""));
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }

    @Override
    public void gotoSelectRangePage() {
        Bundler.selectPostRangeActivity()
                .mDefaultSharGroupId(mDefaultShareGroupId)
                .mSelectGroupIdList(mGroupIdList)
                .mSelectProjectIdList(mProjectIdList)
                .mIsSelectMySelf(mIsSelectMySelf)
                .start(this);
    }

    @Override
    public void sendVote() {
        if (checkVoteOptions()) {
            gotoSelectRangePage();
        }
    }

    @Override
    public void sendPostReply() {
        if (!mChbRepost.isChecked()) {
            mSendPostPresenter.sendPostReply(mSourceId, mReplyId, mEtContent.getText(), false, null, null, mPostUploadPicInfoList, mPostUploadDocInfoList, changeLocationToJson(), mPostDocFromKnowledgeList);
        } else {
            gotoSelectRangePage();
        }
    }

    @Override
    public void doUploadPictureTask() {
        if (!isWorkSheetUpload() || TextUtils.isEmpty(mProjectId)) {
            mSendPostPresenter.uploadPicture(mPostUploadPicInfoList, null);
        } else {
            long fileSize = WorkSheetControlUtils.formaluateAllFileSize(mPostUploadPicInfoList, (ArrayList<PostUploadDocInfo>) null);
            mSendPostPresenter.checkSelectFileOver(fileSize, mProjectId, mPostUploadPicInfoList, null, mFileUploadGroupParam);
        }

    }

    @Override
    public void showAttachmentOverDialog(String projectId) {
        mSendPostPresenter.getCompayAndShowAttachmentDialog(projectId);
    }

    @Override
    public void showAttachmentOverDialogByCompany(Company company) {
        WorkSheetControlUtils.showAttachmentOverDialog(company, this);
        if (mPostUploadPicInfoList != null) {
            for (Iterator<PostUploadPicInfo> iter = mPostUploadPicInfoList.iterator(); iter.hasNext(); ) {
                if (iter.next().status == 0) {
                    iter.remove();
                }
            }
            mSendPostPictureAdapter.notifyDataSetChanged();
        }
        if (mPostUploadDocInfoList != null) {
            for (Iterator<PostUploadDocInfo> iter = mPostUploadDocInfoList.iterator(); iter.hasNext(); ) {
                PostUploadDocInfo docInfo = iter.next();
                if (docInfo.status == 0) {
                    iter.remove();
                    mIPostDocList.remove(docInfo);
                }
            }
            mSendPostDocumentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True only for the two worksheet reply types. Only those types can take the size-checked
     * upload path.
     */
    private boolean isWorkSheetUpload() {
        return mSendType == SendType.REPLY_WORK_SHEET || mSendType == SendType.REPLY_WORK_SHEET_ROW;
    }

    @Override
    public void doUploadDocumentTask() {
        if (!isWorkSheetUpload() || TextUtils.isEmpty(mProjectId)) {
            mSendPostPresenter.uploadDocument(mPostUploadDocInfoList, null);
        } else {
            // Document counterpart of the picture path: the size total covers only the document
            // list, and pictures are passed as null.
            long fileSize = WorkSheetControlUtils.formaluateAllFileSize((ArrayList<PostUploadPicInfo>) null, mPostUploadDocInfoList);
            mSendPostPresenter.checkSelectFileOver(fileSize, mProjectId, null, mPostUploadDocInfoList, mFileUploadGroupParam);
        }
    }

    @Override
    public void updatePictureView() {
        mSendPostPictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDocumentView() {
        mSendPostDocumentAdapter.notifyDataSetChanged();
    }

    @Override
    public int calculateSelectableCount() {
        return MAX_COUNT - mPostUploadPicInfoList.size() - mIPostDocList.size();
    }

    /**
     * Takes over the paste only for non-vote types whose clip holds local media. Otherwise it
     * returns false and the editor handles the paste.
     */
    private boolean handleClipboardPaste(ClipData clipData) {
        if (mSendType == SendType.SEND_VOTE || !ChatClipboardPasteHelper.containsLocalMedia(clipData)) {
            return false;
        }

        // A second paste while one is being parsed is reported as handled, so it is dropped rather
        // than pasted as plain text.
        if (mPasteHandling) {
            return true;
        }
        mPasteHandling = true;

        // The clip is parsed by ChatClipboardPasteHelper.parse inside an Rx pipeline composed with
        // RxUtil.applyAsySchedulers. Both the success and the error callback clear mPasteHandling.
        Observable.just(clipData)
                .map(new Func1<ClipData, ChatClipboardPasteHelper.PastePayload>() {
                    @Override
                    public ChatClipboardPasteHelper.PastePayload call(ClipData source) {
                        return ChatClipboardPasteHelper.parse(NewSendPostActivity.this, source);
                    }
                })
                .compose(RxUtil.<ChatClipboardPasteHelper.PastePayload>applyAsySchedulers())
                .subscribe(new Action1<ChatClipboardPasteHelper.PastePayload>() {
                    @Override
                    public void call(ChatClipboardPasteHelper.PastePayload pastePayload) {
                        mPasteHandling = false;
                        // A result that arrives after the activity has started finishing is
                        // discarded.
                        if (isFinishing()) {
                            return;
                        }
                        onPastePayloadReady(pastePayload);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPasteHandling = false;
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });

        return true;
    }

    /**
     * Inserts any pasted text at the cursor, with the start clamped to 0 when getSelectionStart
     * returns -1. It warns once if some items were oversized, then adds media up to the free slot
     * count.
     */
    private void onPastePayloadReady(ChatClipboardPasteHelper.PastePayload payload) {
        if (payload == null) {
            return;
        }

        if (!TextUtils.isEmpty(payload.text)) {
            Editable editable = mEtContent.getText();
            if (editable != null) {
                int start = Math.max(mEtContent.getSelectionStart(), 0);
                editable.insert(start, payload.text);
            }
        }

        if (payload.oversizedCount > 0) {
            showError(new CustomException(getString(R.string.chat_send_file_size_warning)));
        }

        if (!payload.hasMedia()) {
            return;
        }

        boolean hasPicture = false;
        boolean hasDocument = false;
        int remaining = calculateSelectableCount();
        if (remaining <= 0) {
            showError(new CustomException(getString(R.string.post_max_file_count)));
            return;
        }

        // Only accepted items use a slot. With 2 free slots and 3 acceptable items, two are added,
        // then the max-count error shows and the loop stops.
        int added = 0;
        for (ChatClipboardPasteHelper.PasteItem item : payload.items) {
            if (added >= remaining) {
                showError(new CustomException(getString(R.string.post_max_file_count)));
                break;
            }
            if (addPastedItemToAttachments(item)) {
                added++;
                // FILE items count as documents. Every other accepted type counts as a picture.
                if (item.type == ChatClipboardPasteHelper.PasteItem.Type.FILE) {
                    hasDocument = true;
                } else {
                    hasPicture = true;
                }
            }
        }

        // Only the kinds actually added are refreshed and uploaded. The menu is refreshed in case
        // pasted text changed whether the editor is blank.
        if (hasPicture) {
            mSendPostPictureAdapter.notifyDataSetChanged();
            doUploadPictureTask();
        }
        if (hasDocument) {
            mSendPostDocumentAdapter.notifyDataSetChanged();
            doUploadDocumentTask();
        }
        invalidateOptionsMenu();
    }

    /**
     * Returns whether an attachment was added. A null item or empty path is rejected silently; a
     * missing or zero-length file is rejected with an error.
     */
    private boolean addPastedItemToAttachments(ChatClipboardPasteHelper.PasteItem item) {
        if (item == null || TextUtils.isEmpty(item.localPath)) {
            return false;
        }

        File file = new File(item.localPath);
        if (!file.exists() || file.length() == 0) {
            showError(new CustomException(getString(R.string.file_size_is_zero)));
            return false;
        }

        // Videos get their duration measured from the file. Images are added as pictures. Anything
        // else becomes a document in both document lists.
        if (item.type == ChatClipboardPasteHelper.PasteItem.Type.VIDEO) {
            mPostUploadPicInfoList.add(new PostUploadPicInfo(
                    item.localPath,
                    1,
                    true,
                    true,
                    (int) FileUtil.getVideoDuration(this, file)));
            return true;
        }

        if (item.type == ChatClipboardPasteHelper.PasteItem.Type.IMAGE) {
            mPostUploadPicInfoList.add(new PostUploadPicInfo(item.localPath, true));
            return true;
        }

        PostUploadDocInfo docInfo = new PostUploadDocInfo(item.localPath);
        mPostUploadDocInfoList.add(docInfo);
        mIPostDocList.add(docInfo);
        return true;
    }

    @Override
    public void gotoSelectImagePage() {
        int selectableCount = calculateSelectableCount();
        if (selectableCount > 0) {
            selectFragment = new SelectFileV4Fragment.Builder(getSupportFragmentManager(), NewSendPostActivity.class, mSourceId)
                    .setShowVideoFile(true)
                    .setShowLinkFile(mSendType == SendType.REPLY_TASK || mSendType == SendType.REPLY_PROJECT || mSendType == SendType.REPLY_WORK_SHEET || mSendType == SendType.REPLY_WORK_SHEET_ROW)
                    .setMaxSelectCount(selectableCount)
                    .create();
            selectFragment.show();
        } else {
            showError(new CustomException(getString(R.string.post_max_file_count)));
        }
    }

    @Override
    public void showLoading() {
        if (mSendingDialog == null) {
            mSendingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.sending_dot)
                    .contentGravity(GravityEnum.CENTER)
                    .progress(true, 0)
                    .autoDismiss(false)
                    .build();
            mSendingDialog.setCanceledOnTouchOutside(false);
            mSendingDialog.show();
        } else {
            mSendingDialog.show();
        }
    }

    @Override
    public void showCompressing() {
        if (mCompressDialog == null) {
            mCompressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.compressing_video)
                    .contentGravity(GravityEnum.CENTER)
                    .progress(true, 0)
                    .autoDismiss(false)
                    .build();
            mCompressDialog.setCanceledOnTouchOutside(false);
            mCompressDialog.show();
        } else {
            mCompressDialog.show();
        }
    }

    @Subscribe
    @Override
    public void onSelectImagesResult(ImageSelectResultEvent event) {
        dimissSelectFragment();
        if (!event.check(getClass(), mSourceId)) {
            return;
        }
        if (mSendType == SendType.SEND_VOTE) {
            // In vote mode the single chosen image becomes the option's thumbnail and its upload
            // starts. uploadVotePicSuccess later fills originalPic by matching the local path.
            if (mCurrentVotePosition != -1) {
                String url = event.getSingleSelectedImagePath();
                mVoteOptionList.get(mCurrentVotePosition).thumbnailPic = url;
                mSendPostPresenter.uploadVotePicture(new PostUploadPicInfo(url, true));
                mSendVoteAdapter.notifyDataSetChanged();
            }
        } else {
            for (ImageFile file : event.getSelectedImages()) {
                if (file.isVideo) {
                    // Otherwise each image or video is appended to the picture list and uploading
                    // starts.
                    mPostUploadPicInfoList.add(new PostUploadPicInfo(file.path, 1, file.isOriginFile, file.isVideo, file.duration));
                } else {
                    mPostUploadPicInfoList.add(new PostUploadPicInfo(file.path, file.isOriginFile));
                }
            }
            mSendPostPictureAdapter.notifyDataSetChanged();
            doUploadPictureTask();
        }
    }

    @Subscribe
    @Override
    public void onSelectFileResult(FileSelectResultEvent event) {
        dimissSelectFragment();
        if (!event.check(getClass(), mSourceId)) {
            return;
        }
        String path = event.getSelectedFilePath();
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(".")) {
                if (FileUtil.getFileSize(event.getSelectedFilePath()) == 0) {
                    showError(new CustomException(getString(R.string.file_size_is_zero)));
                } else {
                    File file = new File(event.getSelectedFilePath());
                    // The file is sorted as video, picture or document. Both upload tasks then
                    // run, so the list that changed is covered.
                    if (FileUtil.isVideo(file.getAbsolutePath())) {
                        mPostUploadPicInfoList.add(new PostUploadPicInfo(file.getAbsolutePath(), 1, true, true, (int) FileUtil.getVideoDuration(this, file)));
                    } else if (FileUtil.isPicture(file.getAbsolutePath())) {
                        mPostUploadPicInfoList.add(new PostUploadPicInfo(file.getAbsolutePath(), true));
                    } else {
                        PostUploadDocInfo info = new PostUploadDocInfo(file.getAbsolutePath());
                        mPostUploadDocInfoList.add(info);
                        mIPostDocList.add(info);
                        mSendPostDocumentAdapter.notifyDataSetChanged();
                    }
                    doUploadPictureTask();
                    doUploadDocumentTask();
                }
            } else {
                showError(new CustomException(getString(R.string.extension_error)));
            }
        }
    }

    @Subscribe
    public void onLinkFileEvent(LinkFileEvent event) {
        if (!event.check(NewSendPostActivity.class, mSourceId)) {
            return;
        }
        // The link becomes a document entry made from its title and URL, added to both document
        // lists.
        PostUploadDocInfo info = new PostUploadDocInfo(event.title, event.linkUrl);
        mPostUploadDocInfoList.add(info);
        mIPostDocList.add(info);
        mSendPostDocumentAdapter.notifyDataSetChanged();
    }

    @Subscribe
    @Override
    public void onSelectKnowledgeFileResult(NodeSelectResultEvent event) {
        dimissSelectFragment();
        if (!event.check(getClass(), mSourceId)) {
            return;
        }
        if (event.mSelectedNodeList == null) {
            return;
        }
        // Sorted by node_name the same way as in initData: pictures and videos go to the picture
        // list, and others become knowledge documents.
        for (Node node : event.mSelectedNodeList) {
            if (FileUtil.isPicture(node.node_name)) {
                PostUploadPicInfo info = new PostUploadPicInfo(node);
                mPostUploadPicInfoList.add(info);
            } else if (FileUtil.isVideo(node.node_name)) {
                PostUploadPicInfo info = new PostUploadPicInfo(node, true);
                mPostUploadPicInfoList.add(info);
            } else {
                PostDocFromKnowledge info = new PostDocFromKnowledge(node);
                mPostDocFromKnowledgeList.add(info);
                mIPostDocList.add(info);
            }
        }
        mSendPostDocumentAdapter.notifyDataSetChanged();
        mSendPostPictureAdapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe
    public void onSelectRangeResult(SelectRangeResultEvent event) {
        mGroupIdList = event.mSelectedGroupIdList;
        mProjectIdList = event.mSelectedProjectIdList;
        mIsSelectMySelf = event.isSelectMySelf;
        switch (mSendType) {
            case SendType.SEND_POST:
                mSendPostPresenter.sendPost(mEtContent.getText(), mGroupIdList, mProjectIdList, mPostUploadPicInfoList, mPostUploadDocInfoList, mPostDocFromKnowledgeList, mShareLinkTitle, mShareLinkURL, changeLocationToJson());
                break;
            case SendType.REPLY_POST:
                mSendPostPresenter.sendPostReply(mSourceId, mReplyId, mEtContent.getText(), true, mGroupIdList, mProjectIdList, mPostUploadPicInfoList, mPostUploadDocInfoList, changeLocationToJson(), mPostDocFromKnowledgeList);
                break;
            case SendType.SEND_VOTE:
                mSendPostPresenter.sendVotePost(mEtContent.getText(), mGroupIdList, mProjectIdList, mVoteOptionList, mSwAnonymous.isChecked(), mVoteDeadLine, mCanVoteOptionCount, changeLocationToJson());
                break;
            case SendType.REPLY_WORK_SHEET:
            case SendType.REPLY_WORK_SHEET_ROW:
            case SendType.REPLY_TASK:
            case SendType.REPLY_PROJECT:
            case SendType.REPLY_SCHEDULE:
                // For the reply types that can be forwarded, a range pick only updates the label
                // under the repost box.
                updateSelectComment2PostGroup(event.mSelectedGroupVmList, event.mSelectedProjectVmList);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onSelectRangeCancel(EventSelectRangeCancel event) {
        if (canComment2Post()) {
            if (!mIsSelectMySelf) {
                mChbRepost.setChecked(false);
            }
        }
    }

    /**
     * An empty selection shows 'myself'. Exactly one shows that group's or project's name. Two
     * groups and one project show selected_group_name formatted with 3.
     */
    private void updateSelectComment2PostGroup(ArrayList<PostGroupVM> selectedGroupVmList, ArrayList<PostGroupVM> selectedProjectVmList) {
        if (selectedGroupVmList.isEmpty() && selectedProjectVmList.isEmpty()) {
            mTvSelectedGroup.setVisibility(View.VISIBLE);
            mTvSelectedGroup.setText(getString(R.string.myself));
        } else {
            mTvSelectedGroup.setVisibility(View.VISIBLE);
            if (selectedGroupVmList.size() + selectedProjectVmList.size() == 1) {
                if (!selectedGroupVmList.isEmpty()) {
                    mTvSelectedGroup.setText(selectedGroupVmList.get(0).getData().groupName);
                } else {
                    if (!selectedProjectVmList.isEmpty()) {
                        mTvSelectedGroup.setText(selectedProjectVmList.get(0).getData().groupName);
                    }
                }
            } else {
                mTvSelectedGroup.setText(res().getString(R.string.selected_group_name, (selectedGroupVmList.size() + selectedProjectVmList.size())));
            }
        }

    }

    /**
     * Returns an empty string when no location is set. Otherwise it returns Gson JSON of the
     * position, display name, longitude and latitude. Every send path passes this value.
     */
    public String changeLocationToJson() {
        String json = "";
        if (mCurrentLocation != null) {
            UpLoadLocation uploadLocation = new UpLoadLocation();
            uploadLocation.address = mCurrentLocation.getPosition();
            uploadLocation.name = mCurrentLocation.getLocationShow();
            uploadLocation.longitude = mCurrentLocation.getLongitude();
            uploadLocation.latitude = mCurrentLocation.getLatitude();
            json = new Gson().toJson(uploadLocation);
        }
        return json;
    }

    @Override
    public void sendPostReplySuccess() {
        MDEventBus.getBus().post(new PostReplyResultEvent(mClass, mSourceId));
        if (mChbRepost.isChecked()) {
            MDEventBus.getBus().post(new SendPostResultEvent(null, mClass, null));
        }
        finish();
    }

    @Override
    public void sendPostSuccess(Post post) {
        if (isShare) {
            Bundler.newHomeActivity().start(this);
            MDEventBus.getBus().postSticky(new ShareSuccessEvent(0, post.postId, null));
        } else {
            MDEventBus.getBus().post(new SendPostResultEvent(post, mClass, mSourceId));
        }
        finish();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showComment2PostError(Throwable e) {
        new DialogBuilder(this)
                .showNegativeButton(false)
                .showPositiveButton(true)
                .title(R.string.comment_to_post_failed)
                .content(res().getString(R.string.comment_to_post_failed_reason, e.getMessage()))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        finishView();
                    }
                })
                .show();
    }

    @Override
    public void uploadVotePicSuccess(PostUploadPicInfo info) {
        for (PostVote.Option option : mVoteOptionList) {
            if (TextUtils.equals(option.thumbnailPic, info.filePath)) {
                option.originalPic = info.getUrl();
            }
        }
    }

    @Override
    @Subscribe(sticky = true)
    public void onHandleFileDispatch(EventFileDispatch event) {
        if (mSendType == SendType.SEND_POST || mSendType == SendType.REPLY_TASK) {
            IUploadInfo info = new FileDispatchConvertFactory.Builder().mDispatchEntity(event.mDispatchEntity).mDispatchModuleType(event.mDispatchModuleType).build().getUploadInfo();
            if (info instanceof PostUploadPicInfo) {
                mPostUploadPicInfoList.add((PostUploadPicInfo) info);
            } else if (info instanceof PostUploadDocInfo) {
                mPostUploadDocInfoList.add((PostUploadDocInfo) info);
                mIPostDocList.add((PostUploadDocInfo) info);
            } else if (info instanceof PostDocFromKnowledge) {
                mPostDocFromKnowledgeList.add((PostDocFromKnowledge) info);
                mIPostDocList.add((PostDocFromKnowledge) info);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mSendingDialog != null && mSendingDialog.isShowing()) {
            mSendingDialog.dismiss();
        }
    }

    @Override
    public void hideCompressing() {
        if (mCompressDialog != null && mCompressDialog.isShowing()) {
            mCompressDialog.dismiss();
        }
    }

    @Override
    public boolean checkVoteOptions() {
        for (PostVote.Option option : mVoteOptionList) {
            if (StringUtil.isBlank(option.optionName)) {
                Toastor.showToast(this, R.string.option_content_empty);
                return false;
            } else if (!TextUtils.isEmpty(option.thumbnailPic) && TextUtils.isEmpty(option.originalPic)) {
                Toastor.showToast(this, R.string.wait_pic_upload_finish);
                return false;
            }
        }
        return true;
    }

    @Override
    @Subscribe
    public void onSelectTagResult(SelectTagResultEvent event) {
        L.d(event.mTagName);
        TagSpannable tag = new TagSpannable(event.mTagName);
        int selectionStart = mEtContent.getSelectionStart();
        mEtContent.getText().replace(selectionStart, selectionStart, tag);
        showKeyBoard();
    }

    @Override
    @Subscribe
    public void onSelectContactResult(ContactSelectResultEvent event) {
        if (!event.check(getClass(), mSourceId)) {
            return;
        }
        for (Contact contact : event.mSelectedContactList) {
            AtUserSpannable at = new AtUserSpannable(contact.contactId, contact.fullName);
            int selectionStart = mEtContent.getSelectionStart();
            mEtContent.getText().replace(selectionStart, selectionStart, at);
        }
        showKeyBoard();
    }

    /**
     * The focus request and keyboard call run 100 ms later on the editor's message queue.
     * Focusability is forced on first so that requestFocus can take effect.
     */
    private void showKeyBoard() {
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtContent.setFocusable(true);
                mEtContent.setFocusableInTouchMode(true);
                mEtContent.requestFocus();
                KeyBoardUtils.showKeyboard(mEtContent);
            }
        }, 100);
    }

    @Override
    @Subscribe
    public void onSelectGroupResult(GroupSelectResultEvent event) {
        if (!event.check(getClass(), mSourceId)) {
            return;
        }
        for (Group group : event.mSelectedGroupList) {
            GroupSpannable tag = new GroupSpannable(group.groupId, group.groupName);
            int selectionStart = mEtContent.getSelectionStart();
            mEtContent.getText().replace(selectionStart, selectionStart, tag);
        }
        showKeyBoard();
    }

    @Override
    @Subscribe
    public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
        if (!event.check(NewSendPostActivity.class, mSourceId)) {
            return;
        }
        dimissSelectFragment();
        if (event.imageSelectResultEvent != null) {
            onSelectImagesResult(event.imageSelectResultEvent);
        }
        if (event.nodeSelectResultEvent != null) {
            onSelectKnowledgeFileResult(event.nodeSelectResultEvent);
        }
    }


    @Subscribe
    public void onEventRecordVideo(EventVideoRecordEnd eventVideoRecordEnd) {
        if (!eventVideoRecordEnd.check(getClass(), mSourceId)) {
            return;
        }
        dimissSelectFragment();
        mPostUploadPicInfoList.add(new PostUploadPicInfo(eventVideoRecordEnd.filePath, 1, true, true, eventVideoRecordEnd.duration));
        mSendPostPictureAdapter.notifyDataSetChanged();
        doUploadPictureTask();
    }

    /**
     * Priority 50 on the posting thread lets this subscriber run ahead of lower-priority ones and
     * cancel delivery to them; EventBus allows cancelling only in POSTING mode.
     */
    @Subscribe(priority = 50, threadMode = ThreadMode.POSTING)
    public void onEventOnlyGetCamera2PicList(EventOnlyGetCamera2PicList eventOnlyGetCamera2PicList) {
        if (!eventOnlyGetCamera2PicList.check(getClass(), mSourceId)) {
            return;
        }
        MDEventBus.getBus().cancelEventDelivery(eventOnlyGetCamera2PicList);
        try {
            selectFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the selection sheet is still showing after the dismiss attempt, it is dismissed again
        // and the photos in this event are not added.
        if (selectFragment != null && selectFragment.getDialog() != null && selectFragment.getDialog().isShowing()) {
            dimissSelectFragment();
            return;
        }
        if (eventOnlyGetCamera2PicList.piclist == null || eventOnlyGetCamera2PicList.piclist.isEmpty()) {
            return;
        }
        // Each path is added as a camera capture, with isVideo taken from the path and the
        // duration that FileUtil reports. A failure skips only that path.
        for (String path : eventOnlyGetCamera2PicList.piclist) {
            try {
                long duration = FileUtil.getVideoDuration(this, new File(path));
                PostUploadPicInfo info = new PostUploadPicInfo(path, 1, true, FileUtil.isVideo(path), duration);
                info.isTakePhoto = true;
                mPostUploadPicInfoList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSendPostPictureAdapter.notifyDataSetChanged();
        doUploadPictureTask();
    }

    /**
     * Dismisses only when the sheet has a dialog. Any exception from dismissing is printed and
     * swallowed.
     */
    private void dimissSelectFragment() {
        try {
            if (null != selectFragment && selectFragment.getDialog() != null) {
                selectFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkSaveDraft() {
        if (StringUtil.isBlank(mEtContent.getText().toString())) {
            finish();
        } else {
            new MaterialDialog.Builder(this)
                    .content(R.string.whether_save_draft)
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(R.string.save)
                    .neutralText(R.string.not_save)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            mSaveDraft = true;
                            finish();
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            super.onNeutral(dialog);
                            mSaveDraft = false;
                            finish();
                        }
                    }).show();

        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onDestroy() {
        // After unregistering, posts EventCloseNewSend so other listeners learn that this screen
        // has closed. The sheet reference is dropped.
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        MDEventBus.getBus().post(new EventCloseNewSend());
        selectFragment = null;
    }

    /**
     * Rebuilds the common-emoji list from the JSON string array that saveToLocalCommon stores
     * under 'COMMONE_EMJOI', looking up each text in SmileyParser's map. Entries containing 'x'
     * are skipped.
     */
    private void initCommonExpression() {
        String commonEmojiJson = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uGet("COMMONE_EMJOI", "");
        ChatEmoji emoji;
        HashMap<String, Integer> SMILEY_TEXT_TO_RES_MAP = SmileyParser.getInstance().getSMILEY_TEXT_TO_RES_MAP();
        mCommonExpressionList = new ArrayList<>();
        if (!TextUtils.isEmpty(commonEmojiJson)) {
            ArrayList<String> tempList = new Gson().fromJson(commonEmojiJson, new TypeToken<List<String>>() {
            }.getType());
            if (tempList != null) {
                BearEmoji.getSignToRes(this);
                BearEmoji.getEmojiText(this);
                String[] emojiKeys = BearEmoji.emojiKeys;

                for (String data : tempList) {
                    if (data.contains("x")) {
                        emoji = null;
                    } else {
                        Integer id = SMILEY_TEXT_TO_RES_MAP.get(data);
                        emoji = new ChatEmoji();
                        emoji.setId(id);
                        emoji.setCharacter(SmileyParser.getInstance().getCharacterById(id));
                    }
                    if (emoji != null) {
                        mCommonExpressionList.add(emoji);
                    }
                }
            }
        }
        DisplayUtil.dp2Px(LorbedorApp.getContext(), 16);
        mCommonAdapter = new FaceCommonAdapter(this, mCommonExpressionList);
        mCommonExpression.setAdapter(mCommonAdapter);
        mCommonExpression.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The delete item removes a whole '[...]' code when the character before the
                // cursor is ']'. With 'ok[smile]' and the cursor at the end, '[smile]' goes;
                // otherwise one character is deleted.
                ChatEmoji item = mCommonExpressionList.get(position);
                if (item.equals(getDeleteEmoji())) {
                    int selectionStart = mEtContent.getSelectionStart();
                    String body = mEtContent.getText().toString();
                    if (selectionStart > 0) {
                        String tempStr = body.substring(selectionStart - 1, selectionStart);
                        if ("]".equals(tempStr) && body.lastIndexOf("[", selectionStart - 1) >= 0) {
                            int i = body.substring(0, selectionStart).lastIndexOf("[");
                            mEtContent.getText().delete(i, selectionStart);
                        } else {
                            mEtContent.getText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                } else {
                    // Any other item is moved to the front of the pending common list and inserted
                    // through insertGif.
                    if (!TextUtils.isEmpty(item.getCharacter())) {
                        saveToLocalCommon(item);
                        mEtContent.insertGif(new SpannableString(item.getCharacter()));
                    }
                }
            }
        });
        // Eight columns, the same layout as the full emoji pages.
        mCommonExpression.setNumColumns(8);
        mCommonExpression.setBackgroundColor(Color.TRANSPARENT);
        mCommonExpression.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mCommonExpression.setCacheColorHint(0);
        mCommonExpression.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mCommonExpression.setGravity(Gravity.CENTER);
        mTvMostCommon.setVisibility(mCommonExpressionList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initExpressionView() {

        initCommonExpression();

        List<ChatEmoji> emojiList = new ArrayList<>();
        ChatEmoji emoji;
        HashMap<String, Integer> SMILEY_TEXT_TO_RES_MAP = SmileyParser.getInstance().getSMILEY_TEXT_TO_RES_MAP();
        for (String data : SmileyParser.getInstance().getSMILEY_TEXT_DEFAULT(this)) {
            emoji = new ChatEmoji();
            emoji.setId(SMILEY_TEXT_TO_RES_MAP.get(data).intValue());
            emoji.setCharacter(data);
            emojiList.add(emoji);
        }
        // Rounds up the page count. 50 emoji give 50/23 = 2 plus 1 for the remainder 4, so 3 pages
        // holding 23, 23 and 4 emoji.
        int pageSize = emojiList.size() / 23 + (emojiList.size() % 23 > 0 ? 1 : 0);
        mEmojiList = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < pageSize; pageIndex++) {
            List<ChatEmoji> rotList = new ArrayList<>();
            for (int i = pageIndex * 23; i < (pageIndex * 23) + 23; i++) {
                if (i > emojiList.size() - 1) {
                    ChatEmoji emoji1 = new ChatEmoji();
                    emoji1.setCharacter("");
                    continue;
                }
                rotList.add(emojiList.get(i));
            }
            rotList.add(getDeleteEmoji());
            mEmojiList.add(rotList);
        }
        mExpressionViewList = new ArrayList<>();
        faceAdapterList = new ArrayList<>();
        int marginPixl = DisplayUtil.dp2Px(getApplicationContext(), 16);
        for (int i = 0; i < mEmojiList.size(); i++) {
            GridView gridView = new GridView(this);
            FaceAdapter gridviewAdpter = new FaceAdapter(this, mEmojiList.get(i), 1); //创建一个表情适配器对象
            gridView.setAdapter(gridviewAdpter); //设置适配器对象
            faceAdapterList.add(gridviewAdpter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Items are read through the adapter of currentExpressionPage, which
                    // onPageSelected keeps in step with the pager.
                    ChatEmoji item = (ChatEmoji) faceAdapterList.get(currentExpressionPage).getItem(arg2);
                    if (item.equals(getDeleteEmoji())) {
                        int selectionStart = mEtContent.getSelectionStart();
                        String body = mEtContent.getText().toString();
                        if (selectionStart > 0) {
                            String tempStr = body.substring(selectionStart - 1, selectionStart);
                            if ("]".equals(tempStr) && body.lastIndexOf("[", selectionStart - 1) >= 0) {
                                int i = body.substring(0, selectionStart).lastIndexOf("[");
                                mEtContent.getText().delete(i, selectionStart);
                            } else {
                                mEtContent.getText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getCharacter())) {
                            saveToLocalCommon(item);
                            mEtContent.insertGif(new SpannableString(item.getCharacter()));
                        }
                    }
                }
            });
            gridView.setNumColumns(8);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridView.setPadding(0, marginPixl, 0, marginPixl);
            gridView.setGravity(Gravity.CENTER);
            gridView.setScrollBarSize(0);
            mExpressionViewList.add(gridView);
        }
    }

    /**
     * Moves the tapped emoji to the front of a copy of the common list, removing any equal entry
     * first, keeps at most 8, and stores their characters as JSON. Tapping c in [a, b, c] gives
     * [c, a, b].
     */
    private void saveToLocalCommon(ChatEmoji emoji) {
        try {
            if (mCommonExpressionList != null) {
                if (this.mChangedCommonExpressionList == null) {
                    this.mChangedCommonExpressionList = new ArrayList<>(mCommonExpressionList);
                }
                if (this.mChangedCommonExpressionList.contains(emoji)) {
                    this.mChangedCommonExpressionList.remove(emoji);
                }
                mChangedCommonExpressionList.add(0, emoji);
                if (mChangedCommonExpressionList.size() > 8) {
                    // subList returns a view of the longer list. The grid only picks up the change
                    // on the next refreshCommon.
                    mChangedCommonExpressionList = mChangedCommonExpressionList.subList(0, 8);
                }

                List<String> identifierList = new ArrayList<>();
                for (ChatEmoji chatEmoji : mChangedCommonExpressionList) {
                    identifierList.add(chatEmoji.getCharacter());
                }

                LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("COMMONE_EMJOI", new Gson().toJson(identifierList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a menu label back to its AtString code by comparing it with the localized strings.
     * Labels that match none, including worksheet control entries, give -1.
     */
    private int getAtStringType(String action) {
        if (action.equals(getString(R.string.at_from_address_book))) {
            return AtString.AT_FROM_CONTACT;
        }
        if (action.equals(getString(R.string.at_group))) {
            return AtString.AT_GROUP;
        }
        if (action.equals(getString(R.string.input_at))) {
            return AtString.INPUT_AT;
        }
        if (action.equals(getString(R.string.at_post_participate_member))) {
            return AtString.AT_ALL_POST_MEMBERS;
        }
        if (action.equals(getString(R.string.at_task_all_member))) {
            return AtString.AT_ALL_TASK_MEMBERS;
        }
        if (action.equals(getString(R.string.at_project_all_member))) {
            return AtString.AT_ALL_PROJECT_MEMBERS;
        }
        if (action.equals(getString(R.string.at_schedule_all_member))) {
            return AtString.AT_ALL_SCHEDULE_MEMBERS;
        }
        if (action.equals(getString(R.string.at_worksheet_all_member))) {
            return AtString.AT_ALL_WORKSHEET_MEMBERS;
        }
        if (action.equals(getString(R.string.at_from_task_members))) {
            return AtString.AT_FROM_TASK_MEMBERS;
        }
        if (action.equals(getString(R.string.at_from_project_members))) {
            return AtString.AT_FROM_PROJECT_MEMBERS;
        }
        if (action.equals(getString(R.string.at_from_schedule_members))) {
            return AtString.AT_FROM_SCHEDULE_MEMBERS;
        }
        if (action.equals(getString(R.string.at_from_worksheet_members))) {
            return AtString.AT_FROM_WORKSHEET_MEMBERS;
        }
        if (action.equals(getString(R.string.at_all_worksheet_row_member))) {
            return AtString.AT_ALL_WORKSHEET_ROW_MEMBERS;
        }
        return -1;
    }

    /**
     * Launch modes chosen by the caller. 7 and 8 are also used as result codes in sendReply and
     * sendReplyResult, next to the PostAppId codes 1 to 5.
     */
    @IntDef({SendType.SEND_POST, SendType.REPLY_POST, SendType.REPLY_TASK, SendType.SEND_VOTE, SendType.REPLY_PROJECT, SendType.REPLY_SCHEDULE, SendType.REPLY_WORK_SHEET, SendType.REPLY_WORK_SHEET_ROW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendType {
        int SEND_POST = 1;
        int REPLY_POST = 2;
        int REPLY_TASK = 3;
        int REPLY_PROJECT = 4;
        int SEND_VOTE = 5;
        int REPLY_SCHEDULE = 6;
        int REPLY_WORK_SHEET = 7;
        int REPLY_WORK_SHEET_ROW = 8;
    }

    /**
     * Codes that tell the presenter which kind of item a reply targets. TASK, PROJECT and SCHEDULE
     * go to sendReply; WORKSHEETROW also triggers the 'unnamed' fallback in addComment2Post.
     */
    @IntDef({PostAppId.TASK, PostAppId.PROJECT, PostAppId.SCHEDULE, PostAppId.WORKSHEET, PostAppId.WORKSHEETROW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PostAppId {
        int TASK = 1;
        int PROJECT = 2;
        int SCHEDULE = 3;
        int WORKSHEET = 4;
        int WORKSHEETROW = 5;
    }

    /**
     * The codes are the string resource ids themselves, so each menu label has its own code and
     * the switch cases in handleAtAction cannot collide.
     */
    @IntDef({AtString.AT_FROM_CONTACT, AtString.AT_GROUP, AtString.INPUT_AT, AtString.AT_ALL_POST_MEMBERS
            , AtString.AT_ALL_SCHEDULE_MEMBERS, AtString.AT_FROM_PROJECT_MEMBERS, AtString.AT_FROM_TASK_MEMBERS
            , AtString.AT_FROM_SCHEDULE_MEMBERS, AtString.AT_ALL_TASK_MEMBERS, AtString.AT_ALL_PROJECT_MEMBERS,
            AtString.AT_ALL_WORKSHEET_MEMBERS, AtString.AT_FROM_WORKSHEET_MEMBERS, AtString.AT_ALL_WORKSHEET_ROW_MEMBERS})
    @Retention(RetentionPolicy.SOURCE)
    private @interface AtString {
        int AT_FROM_CONTACT = R.string.at_from_address_book;
        int AT_GROUP = R.string.at_group;
        int INPUT_AT = R.string.input_at;
        int AT_ALL_POST_MEMBERS = R.string.at_post_participate_member;
        int AT_ALL_TASK_MEMBERS = R.string.at_task_all_member;
        int AT_ALL_PROJECT_MEMBERS = R.string.at_project_all_member;
        int AT_ALL_SCHEDULE_MEMBERS = R.string.at_schedule_all_member;
        int AT_ALL_WORKSHEET_MEMBERS = R.string.at_worksheet_all_member;
        int AT_ALL_WORKSHEET_ROW_MEMBERS = R.string.at_all_worksheet_row_member;
        int AT_FROM_PROJECT_MEMBERS = R.string.at_from_project_members;
        int AT_FROM_TASK_MEMBERS = R.string.at_from_task_members;
        int AT_FROM_SCHEDULE_MEMBERS = R.string.at_from_schedule_members;
        int AT_FROM_WORKSHEET_MEMBERS = R.string.at_from_worksheet_members;
    }

    @Override
    public void onBackPressed() {
        if (mLlExpression.getVisibility() == View.VISIBLE) {
            mLlExpression.setVisibility(View.GONE);
        }
        checkSaveDraft();
        //隐藏软键盘
        KeyBoardUtils.hideKeyboard(mRootView);
    }

    @Override
    public void finish() {
        if (mSaveDraft) {
            util().preferenceManager().uPut(SAVE_POST_DRAFT_KEY, mEtContent.getText().toString());
        } else {
            util().preferenceManager().uPut(SAVE_POST_DRAFT_KEY, "");
        }

        if (mSendingDialog != null && mSendingDialog.isShowing()) {
            mSendingDialog.dismiss();
        }
        super.finish();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventSelectPostAddress(EventSelectPostAddress event) {
        // A null location from the picker clears the location and its label.
        mCurrentLocation = event.mLocation;
        updateLocationViews();
    }

    /**
     * With a location set, the icon turns blue and the label shows getLocationShow(); without one,
     * the plain icon returns and the label hides.
     */
    private void updateLocationViews() {
        if (mCurrentLocation == null) {
            mIvLocation.setImageResource(R.drawable.btn_location);
            mTvLocation.setVisibility(View.GONE);
        } else {
            mIvLocation.setImageResource(R.drawable.btn_location_blue);
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(getLocationShow());
        }
    }

    /**
     * Called only when mCurrentLocation is set. It gives the title alone when the location is in
     * the current city, otherwise 'City·Title'.
     */
    private String getLocationShow() {
        StringBuilder sb = new StringBuilder();
        if (mCurrentLocation.isCurrentCity()) {
            sb.append(mCurrentLocation.getTitle());
        } else {
            sb.append(mCurrentLocation.getCity());
            sb.append("·");
            sb.append(mCurrentLocation.getTitle());
        }
        return sb.toString();
    }

    @Override
    public void sendWorkSheetSuccess(Boolean success) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views back the fields declared above.
        return R.layout.activity_send_post;
    }

    /**
     * Returns a new delete-key emoji on each call. The grid handlers recognize it with equals, so
     * ChatEmoji.equals must treat two of these as equal.
     */
    public static ChatEmoji getDeleteEmoji() {
        ChatEmoji emoji = new ChatEmoji();
        emoji.setCharacter("[deleteSession]");
        emoji.setId(R.drawable.ic_chat_emoji_delete);
        return emoji;
    }
}
