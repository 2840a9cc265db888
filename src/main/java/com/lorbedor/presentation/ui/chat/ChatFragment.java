package com.lorbedor.presentation.ui.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import androidx.appcompat.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.app.utils.emoji.SmileyParser;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.app.views.TouchRelativeLayout;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.chat.MsgRefer;
import com.lorbedor.data.model.local.chat.MsgReferUserEntity;
import com.lorbedor.data.model.local.chat.NewWithDrawGroupMessageEntity;
import com.lorbedor.data.model.local.chat.NewWithdrawUserMessageEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSingleSelectResultEvent;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.ChatFileRefresh;
import com.lorbedor.presentation.ui.chat.event.EventChatMemberAtSelected;
import com.lorbedor.presentation.ui.chat.event.EventChatMessageUploadProgressUpdated;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventMessageStatusChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventVoiceAsRead;
import com.lorbedor.presentation.ui.chat.presenter.IChatBasePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatContainerView;
import com.lorbedor.presentation.ui.chat.view.IChatView;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.post.NewSendPostActivityBundler;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.task.event.EventShareTaskSelected;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.SimpleAnimatorListener;
import com.lorbedor.presentation.util.view.input.ChatEmoji;
import com.lorbedor.presentation.util.view.input.InputLayout;
import com.lorbedor.presentation.util.view.input.RecordButton;
import com.lorbedor.presentation.util.view.span.SpanUtil;
import com.lorbedor.presentation.util.view.span.UserColorSpan;
import com.lorbedor.presentation.util.view.span.UserSpannable;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Chat screen for one Session. The message list is newest-first, and the fragment receives bus
 * events from the end of setView until onDestroyView.
 */
@RequireBundler
public class ChatFragment extends ChatBaseFragment implements IChatView, InputLayout.OnInputLayoutListener, RecordButton.Callback,
        ChatAdapter.ActionListener, ChatAdapter.OnDataAddedListener, ChatAdapter.OnUnReadDividerVisibleListener, SensorEventListener {
    private static final int DURATION_FLOATING_LABEL_DISMISS = 300;
    private static final int DURATION_UNREAD_COUNT_ANIMATE = 200;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    RefreshLayout mSrl;
    @BindView(R.id.rl_message_container)
    TouchRelativeLayout mRlMessageContainer;
    @BindView(R.id.rl_input)
    InputLayout mRlInput;
    @BindView(R.id.ll_file_transfer_empty)
    LinearLayout mLlFileTransferEmpty;
    @BindView(R.id.dbtv_float_label)
    DrawableBoundsTextView mTvFloatLabel;
    @BindView(R.id.tv_unread_count)
    TextView mTvUnreadCount;
    @BindView(R.id.fl_unread_count)
    FrameLayout mFlUnreadCount;

    @Inject
    IChatPresenter mPresenter;

    @Arg
    @Required
    Session mSession;

    private ChatAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private boolean isFirstItemCompletelyVisible = true;
    private boolean mGotoAtMemberPage;

    @ChatFloatingLabelType
    private int mFloatingLabelType = ChatFloatingLabelType.NONE;
    private ValueAnimator mFloatingLabelDismissAnimator;
    private ValueAnimator mUnReadShowAnimator;
    private ValueAnimator mUnReadDismissAnimator;
    private int mUnReadCount;
    private SensorManager sensorManager;
    private Sensor mSensor;
    private AudioManager audioManager;
    float f_proximiny;
    private PopupMenu popupMenu;
    private String at_idList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initInjector() {
        DaggerChatComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(ChatFragment.this);
        mPresenter.setSession(mSession);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverse layout and stack-from-end, adapter position 0 is the newest message and
        // sits at the bottom. So scrollToPosition(0) means "jump to newest", and the last adapter
        // position is the oldest loaded message.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setAutoMeasureEnabled(true);

        mRv.setLayoutManager(mLayoutManager);
        mRv.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRv.setItemAnimator(itemAnimator);
        mAdapter = new ChatAdapter(getActivity(), mSession, mSession.at_idlist_string, mPresenter.getCurUser(), util().cardLoader(), true);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnDataAddedListener(this);
        mAdapter.setOnUnReadDividerVisibleListener(this);
        mRlInput.setOnInputLayoutListener(this);
        mRlInput.setRecordCallback(this);
        mAdapter.setActionListener(this);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        sensorManager = ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE));
        mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The oldest loaded message is fully visible at the top, so the presenter is asked
                // for the page before it. The adapter's getLastSinceTime is the cursor. This runs
                // on every scroll-state change while hasMoreData is true.
                if (mPresenter.hasMoreData() && mLayoutManager.findLastCompletelyVisibleItemPosition() ==
                        (mAdapter.getItemCount() - 1)) {
                    mPresenter.getMoreData(mAdapter.getLastSinceTime());
                }
            }
        });

        mRlMessageContainer.setOnInterceptTouchEvent(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mRlInput.getEtContent().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // One delete key press removes a whole "[name]" token when the text before the
                // cursor ends in "]" and name is in SmileyParser.SMILEY_TEXT_LIST. Returning true
                // consumes the key, so the default single-character delete does not also run.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = mRlInput.getEtContent().getSelectionStart();
                    if (selectionStart > 0) {
                        Editable editable = mRlInput.getEtContent().getText();
                        String str = editable.toString().substring(0, selectionStart);
                        if (str.endsWith("]")) {
                            int i = str.lastIndexOf("[");
                            String smiley = str.substring(i + 1, str.length() - 1);
                            if (SmileyParser.SMILEY_TEXT_LIST.contains(smiley)) {
                                editable.delete(i, selectionStart);
                                return true;
                            }
                        }
                        /* 按删除键，若删除之前光标前的字符串是某人，则一并删除。 */
                        UserColorSpan[] spans = editable.getSpans(0, selectionStart, UserColorSpan.class);
                        if (spans.length > 0) {
                            for (UserColorSpan span : spans) {
                                // Only a mention span that ends exactly at the cursor is removed
                                // whole. A cursor inside or before a mention falls through to
                                // normal deletion.
                                if (editable.getSpanEnd(span) == selectionStart) {
                                    editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span));

                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
        mRlInput.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In type 2 sessions, typing "@" opens the member picker only if the "@" is the
                // first character or the character before it fails StringUtil.isLetter. For
                // example, in "abc@" the check is on 'c', so no picker opens. A before count of 0
                // restricts this to insertions.
                if (mSession.type == Session.TYPE_GROUP) {
                    int selectionStart = mRlInput.getEtContent().getSelectionStart();
                    if(before == 0 && s.subSequence(0, selectionStart).toString().endsWith("@")){
                        if(s.length() < 2 || selectionStart == 1 || !StringUtil.isLetter(s.charAt(selectionStart - 2))){
                            gotoAtMemberPage();
                        }
                    }
                }

                // Runs after every edit, including the one that just opened the picker.
                SpanUtil.removeColorSpan(mRlInput.getEtContent(), UserColorSpan.class);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mRlMessageContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The container got shorter, for example when the keyboard opens. If the newest
                // message was in view it is kept pinned to the bottom.
                if (bottom < oldBottom && isFirstItemCompletelyVisible) {
                    mRv.scrollToPosition(0);
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isFirstItemCompletelyVisible = firstMessageVisible();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a scroll this flag can only turn true. It turns false only when the
                // scroll state changes.
                if (!isFirstItemCompletelyVisible) {
                    isFirstItemCompletelyVisible = firstMessageVisible();
                }
                // Reaching the newest message resets the unread badge.
                if (firstMessageVisible()) {
                    clearUnReadCount();
                }
            }
        });
        RxViewUtil.clicks(mFlUnreadCount).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRv.smoothScrollToPosition(0);
            }
        });
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving for the member picker keeps the keyboard visible on return. Any other stop hides
        // it. The flag is reset so that only one stop is affected.
        if (mGotoAtMemberPage) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mGotoAtMemberPage = false;
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the event bus, pairing with registration at the end of setView.
        MDEventBus.getBus().unregister(this);
        // Removes the proximity listener that is registered again on every onResume.
        sensorManager.unregisterListener(this);
        mRlInput.cancelRecordTask();
        if (mUnReadShowAnimator != null) {
            mUnReadShowAnimator.cancel();
        }
        if (mUnReadDismissAnimator != null) {
            mUnReadDismissAnimator.cancel();
        }
        if (mFloatingLabelDismissAnimator != null) {
            mFloatingLabelDismissAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // The presenter loads data only after storage permission is granted. Otherwise the list
        // stays unloaded and only a message is shown. initForbiddenSpeak runs without waiting for
        // the permission result.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            mPresenter.initData();
                        } else {
                            showMsg(R.string.please_grant_permission);
                        }
                    }
                });
        initForbiddenSpeak();
    }

    /**
     * 禁言
     */
    private void initForbiddenSpeak() {
        // A null group leaves input enabled.
        setInputLayoutEnabled(mSession.group == null || !mSession.group.isForbiddenSpeak);
        if (mSession.type == Session.TYPE_GROUP && mSession.ispost) {
            mPresenter.initGroupDetail(false);
        }
       // at_idList holds comma-separated message ids that mention the current user. It is compared
       // with message ids in initFloatingLabel and in the withdraw handler.
       at_idList = mSession.at_idlist_string;
    }

    @Override
    public void renderData(List<SessionMsgEntity> entityList, boolean fromNet) {
        // Only a file-transfer session with no messages shows the empty placeholder. Other empty
        // sessions show an empty list.
        if (entityList.size() == 0 && mSession.isFileTransfer()) {
            mSrl.setVisibility(View.GONE);
            mLlFileTransferEmpty.setVisibility(View.VISIBLE);
        } else {
            mSrl.setVisibility(View.VISIBLE);
            mLlFileTransferEmpty.setVisibility(View.GONE);
            mAdapter.setHasMoreData(mPresenter.hasMoreData());
            mAdapter.setData(entityList);
            // Scrolls now and again after the next frame, because setData may not have been laid
            // out yet. The null check covers the case where the view has been unbound by the time
            // the runnable runs, since the unbinder nulls mRv.
            mRv.scrollToPosition(0);
            mView.post(new Runnable() {
                @Override
                public void run() {
                    if(mRv != null) {
                        mRv.scrollToPosition(0);
                    }
                }
            });
            // Pull-to-refresh is enabled only while older history remains.
            mSrl.setEnabled(mPresenter.hasMoreData());
        }
        // The floating label is computed only for network results, not cached ones.
        if (fromNet) {
            initFloatingLabel(entityList);
        }
    }

    @Override
    public void addData(List<SessionMsgEntity> entityList) {
        mAdapter.setHasMoreData(mPresenter.hasMoreData());
        mAdapter.addData(entityList);
        mSrl.setEnabled(mPresenter.hasMoreData());
    }

    @Override
    public void gotoAtMemberPage() {
        mGotoAtMemberPage = true;
        Bundler.chatMemberAtActivity(mSession)
                .start(getActivity());
    }

    @Override
    public void inviteMemberSuccess() {
        showMsg(R.string.invite_ok);
    }

    @Override
    public void hideInputBottomViews() {
        if (mRlInput != null) {
            mRlInput.hideBottomViews();
        }
    }

    @Override
    @Subscribe
    public void onEventChatMessageStatusChanged(EventMessageStatusChanged eventMessageStatusChanged) {
        SessionMsgEntity entity = eventMessageStatusChanged.entity;
        // Matching uses SessionMsgEntity.equals. A status change for a message the server already
        // has removes the local copy. Otherwise the row is replaced in place.
        int index = mAdapter.getData().indexOf(entity);
        if (index != -1) {
            if (eventMessageStatusChanged.msgAlreadyExist) {
                mAdapter.removeData(index);
            } else {
                mAdapter.setData(entity, index);
            }
        } else if (TextUtils.equals(mSession.id, eventMessageStatusChanged.entity.sessionId)
                && mSession.type == eventMessageStatusChanged.entity.sessionType) {
            mAdapter.addData(entity);
            if (firstMessageVisible()) {
                mRv.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 收到撤回单人消息
     *
     * @param eventMessageWithdraw
     */
    @Override
    @Subscribe
    public void onEventMessageWithdraw(EventMessageWithdraw eventMessageWithdraw) {

        /** 如果撤回失败 **/
        if (eventMessageWithdraw.message == false) {
            // Restores the row to status 0 after a failed withdraw, which also clears the -3
            // in-flight mark set by revoke.
            getAdapter().getItem(eventMessageWithdraw.position).sendStatus = 0;
            mAdapter.notifyItemChanged(eventMessageWithdraw.position);
            Toastor.showToast(getActivity(), getResources().getString(R.string.withdraw_failed));

        } else {

            /** 展示自己撤回的那一条消息 **/
            SessionMsgEntity entity = eventMessageWithdraw.entity;
            int index = mAdapter.getData().indexOf(entity);
            if (index != -1) {
                mAdapter.setData(entity, index);
            }

            /** 引用消息 **/
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                SessionMsgEntity entity1 = mAdapter.getData().get(i);
                if (entity1.refer != null) {
                    if (TextUtils.equals(entity.id, entity1.refer.msgid)) {
                        entity1.refer.msg = util().res().getString(R.string.withdraw_a_message);
                        entity1.refer.iswd = true;
                        entity1.update();
                        mAdapter.notifyItemChanged(i);
                    }
                }

            }
            // Type 5 (card) withdrawals get an extra toast on success.
            if (eventMessageWithdraw.entity.type == 5) {
                Toastor.showToast(getActivity(), util().res().getString(R.string.cardmessage_only_withdrawn_in_message));
            }

        }

    }

    /**
     * 收到别人给你发的消息撤回通知
     *
     * @param newWithdrawUserMessageEntity
     */
    @Override
    @Subscribe
    public void onEventNewMessageWithdraw(NewWithdrawUserMessageEntity newWithdrawUserMessageEntity) {

        /**根据撤回消息的来源来刷新消息撤回**/
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Only the first row with this id is marked withdrawn. The sender name is taken from
            // the notification.
            SessionMsgEntity entity = mAdapter.getData().get(i);
            if (TextUtils.equals(entity.id, newWithdrawUserMessageEntity.id)) {
                entity.iswd = true;
                entity.from.name = newWithdrawUserMessageEntity.uname;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
        /**引用消息**/
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SessionMsgEntity entity = mAdapter.getData().get(i);
            if (entity.refer != null) {
                if (TextUtils.equals(newWithdrawUserMessageEntity.id, entity.refer.msgid)) {
                    entity.refer.msg = util().res().getString(R.string.withdraw_a_message);
                    entity.refer.iswd = true;
                    entity.update();
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 收到撤回群组消息
     *
     * @param eventGroupMessageWithdraw
     */
    @Override
    @Subscribe
    public void onEventGroupMessageWithdraw(EventGroupMessageWithdraw eventGroupMessageWithdraw) {

        /** 如果撤回失败 **/
        if (eventGroupMessageWithdraw.message == false) {
            getAdapter().getItem(eventGroupMessageWithdraw.position).sendStatus = 0;
            mAdapter.notifyItemChanged(eventGroupMessageWithdraw.position);
            Toastor.showToast(getActivity(), getResources().getString(R.string.withdraw_failed));

        } else {

            /** 通知刷新文件 **/
            MDEventBus.getBus().post(new ChatFileRefresh());

            /** 展示自己撤回的那一条消息 **/
            SessionMsgEntity entity = eventGroupMessageWithdraw.entity;
            int index = mAdapter.getData().indexOf(entity);
            if (index != -1) {
                mAdapter.setData(entity, index);
            }

            /** 引用消息 **/
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                SessionMsgEntity entity1 = mAdapter.getData().get(i);
                if (entity1.refer != null) {
                    if (TextUtils.equals(entity.id, entity1.refer.msgid)) {
                        entity1.refer.msg = util().res().getString(R.string.withdraw_a_message);
                        entity1.refer.iswd = true;
                        entity1.update();
                        mAdapter.notifyItemChanged(i);
                    }
                }

            }
            if (eventGroupMessageWithdraw.entity.type == 5) {
                Toastor.showToast(getActivity(), util().res().getString(R.string.cardmessage_only_withdrawn_in_message));
            }

        }

    }

    /**
     * 收到别人发的群组消息的撤回
     *
     * @param newWithDrawGroupMessageEntity
     */
    @Override
    @Subscribe
    public void onEventNewGroupMessageWithdraw(NewWithDrawGroupMessageEntity newWithDrawGroupMessageEntity) {

        /** 通知刷新文件 **/
        MDEventBus.getBus().post(new ChatFileRefresh());

        //若撤回的是@我的消息，从@列表中移除

        if(!(at_idList == null || at_idList.equals(""))){
            List<String> at_list  = convertStrToList(at_idList);
            for(int i = 0;i< at_list.size();i++){
                if(at_list.get(i).toString().equals(newWithDrawGroupMessageEntity.id)){
                    at_list.remove(i);
                    break;
                }
            }
            at_idList = convertListToStr(at_list);
            initFloatingLabel(mAdapter.getData());
            mAdapter.setAt_idlist(at_idList);
            mAdapter.notifyDataSetChanged();
        }



        /**根据撤回消息的来源来刷新消息撤回**/
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SessionMsgEntity entity = mAdapter.getData().get(i);
            if (TextUtils.equals(entity.id, newWithDrawGroupMessageEntity.id)) {
                entity.iswd = true;
                entity.from.name = newWithDrawGroupMessageEntity.uname;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
        /**引用消息**/
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SessionMsgEntity entity = mAdapter.getData().get(i);
            if (entity.refer != null) {
                if (TextUtils.equals(newWithDrawGroupMessageEntity.id, entity.refer.msgid)) {
                    entity.refer.msg = util().res().getString(R.string.withdraw_a_message);
                    entity.refer.iswd = true;
                    entity.update();
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Joins with "," and no spaces. For example, ["a","b"] becomes "a,b". A null or empty list
     * gives "".
     */
    public String convertListToStr(List<String> list) {
        StringBuffer sb = new StringBuffer("");
        if(list != null){
            if(list.size() > 0){
                if(list.size() == 1){
                    sb.append(list.get(0).toString());
                }else {
                    for (int i = 0; i < list.size(); i ++) {
                        if(i == list.size() - 1) {
                            sb.append(list.get(i).toString());
                        }else {
                            sb.append(list.get(i).toString() + ",");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Null or "" gives an empty list. String.split drops trailing empty parts, so "a,b," gives [a,
     * b], but ",a" gives ["", a]. The result is a mutable ArrayList, which the withdraw handler
     * removes from.
     */
    public List<String> convertStrToList(String str) {
        List<String> list = new ArrayList<String>();
        if(str != null){
            if(!str.equals("")){
                String[] st = str.split(",");
                if(st != null){
                    if(st.length > 0){
                        for(int i=0;i<st.length;i++){
                            list.add(st[i]);
                        }
                    }
                }
            }
        }
        return list;
    }


    @Override
    @Subscribe
    public void onEventChatMessageUploadProgressUpdated(EventChatMessageUploadProgressUpdated eventChatMessageUploadProgressUpdated) {
    }

    @Override
    @Subscribe
    public void onEventMessageReceived(EventMessageReceived eventMessageReceived) {
        SessionMsgEntity entity = eventMessageReceived.entity;
        // Drops events for other sessions and duplicates already in the list. New messages scroll
        // into view only if the newest message is showing. Otherwise they raise the badge, unless
        // sent by the current user.
        if (entity.sessionId.equals(mSession.id) && entity.sessionType == mSession.type
                && mAdapter.getData().indexOf(entity) == -1) {
            mAdapter.addData(entity);
            if (firstMessageVisible()) {
                mRv.smoothScrollToPosition(0);
            } else {
                /** 自己发的消息刷新UI 不累加未读数 **/
                if (!TextUtils.equals(entity.from.id, mPresenter.getCurUser().contactId)) {
                    submitUnReadCount();
                }
            }
        }
    }


    @Override
    @Subscribe
    public void onEventGroupMessageReceived(EventGroupMessageReceived eventGroupMessageReceived) {
        SessionMsgEntity entity = eventGroupMessageReceived.entity;
        if (entity.sessionId.equals(mSession.id) && entity.sessionType == mSession.type
                && mAdapter.getData().indexOf(entity) == -1) {
            mAdapter.addData(entity);
            if (firstMessageVisible()) {
                mRv.smoothScrollToPosition(0);
            } else {
                /** 自己发的消息刷新UI 不累加未读数 **/
                if (!TextUtils.equals(entity.from.id, mPresenter.getCurUser().contactId)) {
                    submitUnReadCount();
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onEventChatMemberAtSelected(EventChatMemberAtSelected eventChatMemberAtSelected) {
        // Removes the "@" that opened the picker before inserting the mention span at the cursor.
        if (mSession.equals(eventChatMemberAtSelected.session)) {
            Editable builder = mRlInput.getEtContent().getText();
            int selectionStart = mRlInput.getEtContent().getSelectionStart();
            if (builder.subSequence(0, selectionStart).toString().endsWith("@")) {
                builder.delete(selectionStart - 1, selectionStart);
            }
            addAtMember(eventChatMemberAtSelected.accountId, eventChatMemberAtSelected.name);
            mRlInput.getEtContent().requestFocus();
        }
    }

    @Override
    @Subscribe
    public void onImageSelectResultEvent(ImageSelectResultEvent imageSelectResultEvent) {
        // check() filters by this class and session id, so result events meant for another chat
        // are ignored.
        if (imageSelectResultEvent.check(ChatFragment.class, mSession.id)) {
            List<ImageFile> picList = imageSelectResultEvent.getSelectedImages();
            if (picList != null && !picList.isEmpty()) {
                for (ImageFile imageFile : picList) {
                    SessionMsgEntity entity = util().socketManager().generatePicMessage(mSession, imageFile.path, imageFile.isOriginFile);
                    mAdapter.addData(entity);
                    mRv.scrollToPosition(0);
                    // Each picked image becomes its own message, added and sent in selection
                    // order.
                    mPresenter.sendMessage(entity,false,"");
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onFileSelectResultEvent(FileSelectResultEvent fileSelectResultEvent) {
        if (fileSelectResultEvent.check(ChatFragment.class, mSession.id)) {
            String filePath = fileSelectResultEvent.getSelectedFilePath();
            File file = new File(filePath);
            // The limit is 20*1024*1024 - 1024*200 = 20,766,720 bytes. Only files strictly larger
            // are rejected. A missing file has length 0 and passes.
            if (file.length() > (20 * 1024 * 1024 - 1024 * 200)) {
                Snackbar.make(mView, R.string.chat_send_file_size_warning, Snackbar.LENGTH_SHORT).show();
            } else {
                SessionMsgEntity entity;
                if (FileUtil.isPicture(filePath)) {
                    entity = util().socketManager().generatePicMessage(mSession, filePath, false);
                } else {
                    entity = util().socketManager().generateFileMessage(mSession, filePath);
                }
                mAdapter.addData(entity);
                mRv.scrollToPosition(0);
                mPresenter.sendMessage(entity,false,"");
            }
        }
    }

    @Override
    @Subscribe
    public void onEventShareTaskSelected(EventShareTaskSelected eventShareTaskSelected) {
        if (eventShareTaskSelected.check(ChatFragment.class, mSession.id)) {
            Task task = eventShareTaskSelected.mTask;
            SessionMsgEntity entity = util().socketManager().generateCardMessage(mSession, "task", task.task_id, task.task_name);
            mAdapter.addData(entity);
            mRv.scrollToPosition(0);
            mPresenter.sendMessage(entity,false,"");
        }
    }

    @Override
    @Subscribe
    public void onSendPostResultEvent(SendPostResultEvent sendPostResultEvent) {
        if (sendPostResultEvent.check(ChatFragment.class, mSession.id)) {
            Post post = sendPostResultEvent.mPost;
            // Posts with postType 7 are sent as "vote" cards, all others as "post". The content is
            // flattened to a plain string through MDStringFormatter.
            String md = post.postType == 7 ? "vote" : "post";
            SessionMsgEntity entity = util().socketManager().generateCardMessage(mSession, md, post.postId, new MDStringFormatter(post.content).format().toString());
            mAdapter.addData(entity);
            mRv.scrollToPosition(0);
            mPresenter.sendMessage(entity,false,"");
        }
    }

    @Override
    @Subscribe
    public void onScheduleSelectEvent(ScheduleSelectEvent scheduleSelectEvent) {
        if (scheduleSelectEvent.check(ChatFragment.class, mSession.id)) {
            ScheduleDetailVM scheduleDetailVM = scheduleSelectEvent.mScheduleDetailVM;
            String id = scheduleDetailVM.getId();
            // Recurring schedules get "_" plus the start time appended to the id. The begin date
            // is parsed as "yyyy-MM-dd HH:mm" and re-formatted as "yyyyMMddHHmmss", so the seconds
            // are always "00".
            if (scheduleDetailVM.isRecur()) {
                Date startDate = DateUtil.getDate(scheduleDetailVM.getData().beginDate, "yyyy-MM-dd HH:mm");
                id += "_" + DateUtil.getStr(startDate, "yyyyMMddHHmmss");
            }
            SessionMsgEntity entity = util().socketManager().generateCardMessage(mSession, "calendar", id, scheduleDetailVM.getTitle());
            mAdapter.addData(entity);
            mRv.scrollToPosition(0);
            mPresenter.sendMessage(entity,false,"");
        }
    }

    @Override
    @Subscribe
    public void onScheduleCreateEvent(ScheduleCreateEvent scheduleCreateEvent) {
        if (scheduleCreateEvent.check(ChatFragment.class, mSession.id)) {
            ScheduleDetailVM scheduleDetailVM = scheduleCreateEvent.mScheduleDetailVM;
            SessionMsgEntity entity = util().socketManager().generateCardMessage(mSession, "calendar", scheduleDetailVM.getId(), scheduleDetailVM.getTitle());
            mAdapter.addData(entity);
            mRv.scrollToPosition(0);
            mPresenter.sendMessage(entity,false,"");
        }
    }

    @Override
    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent contactSelectResultEvent) {
        if (contactSelectResultEvent.check(ChatFragment.class, mSession.id)) {
            mPresenter.addMembers(contactSelectResultEvent.mSelectedContactList);
        }
    }

    @Override
    @Subscribe
    public void onContactSingleSelectResultEvent(ContactSingleSelectResultEvent contactSingleSelectResultEvent) {
        if (contactSingleSelectResultEvent.check(ChatFragment.class, mSession.id)) {
            mPresenter.addMemberFromInvitation(contactSingleSelectResultEvent.mSelectContact);
        }
    }

    @Override
    @Subscribe
    public void onEventVoiceAsRead(EventVoiceAsRead eventVoiceAsRead) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            SessionMsgEntity entity = mAdapter.getData().get(i);
            if (TextUtils.equals(entity.id, eventVoiceAsRead.messageId)) {
                entity.msg.fileEntity.read = true;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onMsgDeleteSuccess(SessionMsgEntity entity) {
        int i = mAdapter.getData().indexOf(entity);
        if (i != -1) {
            mAdapter.removeData(i);
        }
    }

    @Override
    public void onMsgDeleteFail(SessionMsgEntity entity) {
        Snackbar.make(mView, R.string.delete_failed, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void initFloatingLabel(List<SessionMsgEntity> firstPageEntityList) {
        // Counts how many mentioned message ids appear in this page. Each id counts at most once,
        // while duplicates in the list each count. For example, with "m1,m2,m3" and a page holding
        // m1 and m3, the count is 2 of 3, so the mention label is shown. An empty page shows it
        // for any non-empty list.
        boolean atMsgInFirstPage = true;
        int mAtCount = 0 ;//记录@消息在第一页的个数
        if(!(at_idList == null || at_idList.equals(""))){
            List<String> at_list  = convertStrToList(at_idList);

            if(firstPageEntityList.size() > 0){
                for(int i = 0;i< at_list.size();i++){
                    for(SessionMsgEntity entity : firstPageEntityList){
                        if(entity.id.equals(at_list.get(i).toString())){
                            mAtCount ++;
                            break;
                        }
                    }
                }
            }

            if(!(mAtCount == at_list.size())){
                atMsgInFirstPage = false;
            }
        }



        // The mention label takes priority over the unread label. The unread label needs
        // session.count above 20, so 20 unread messages show no label.
        if (!(at_idList == null || at_idList.equals("")) && !atMsgInFirstPage) {
            mFloatingLabelType = ChatFloatingLabelType.ATMSG;
            mTvFloatLabel.setText(R.string.chat_mentioned_you);
            mTvFloatLabel.setTextColor(0xFFF33126);
            Drawable drawable = mTvFloatLabel.getCompoundDrawables()[0];
            if (drawable != null) {
                drawable.setColorFilter(0xFFF33126, PorterDuff.Mode.SRC_ATOP);
            }
            showFloatingLabel();
        } else if (mSession.count > 20) {
            mFloatingLabelType = ChatFloatingLabelType.UNREAD;
            mTvFloatLabel.setText(util().res().getString(R.string.chat_unread_count, mSession.count));
            mTvFloatLabel.setTextColor(util().res().getColor(R.color.blue_lorbedor));
            Drawable drawable = mTvFloatLabel.getCompoundDrawables()[0];
            if (drawable != null) {
                drawable.setColorFilter(0xFF2196F3, PorterDuff.Mode.SRC_ATOP);
            }
            showFloatingLabel();
        } else {
            mFloatingLabelType = ChatFloatingLabelType.NONE;
            mTvFloatLabel.setVisibility(View.GONE);
        }
        mAdapter.setFloatingLabelType(mFloatingLabelType);
        RxViewUtil.clicks(mTvFloatLabel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideFloatingLabel();
                // The label type is read when the click happens, not when the handler is attached.
                switch (mFloatingLabelType) {
                    case ChatFloatingLabelType.UNREAD:
                        mPresenter.loadUnReadMsgData(mAdapter.getLastSinceTime());
                        break;
                    case ChatFloatingLabelType.ATMSG:
                        mPresenter.loadAtMsgData(at_idList, mAdapter.getData());
                        break;
                }
            }
        });
    }

    @Override
    public void showFloatingLabel() {
        mTvFloatLabel.setTranslationX(0);
        mTvFloatLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloatingLabel() {
        // A new dismiss animation starts only when none is running. Each run slides the label
        // right by its current width and then sets it to GONE.
        if (mFloatingLabelDismissAnimator == null || !mFloatingLabelDismissAnimator.isRunning()) {
            mFloatingLabelDismissAnimator = ValueAnimator.ofFloat(0, mTvFloatLabel.getWidth()).setDuration(DURATION_FLOATING_LABEL_DISMISS);
            mFloatingLabelDismissAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTvFloatLabel.setTranslationX((float) animation.getAnimatedValue());
                }
            });
            mFloatingLabelDismissAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mTvFloatLabel.setVisibility(View.GONE);
                }
            });
            mFloatingLabelDismissAnimator.start();
        }
    }

    @Override
    public void scrollForFloatingLabel() {
        Observable.just(mAdapter.getData())
                .map(new Func1<List<SessionMsgEntity>, Integer>() {
                    @Override
                    public Integer call(List<SessionMsgEntity> sessionMsgEntities) {
                        // NONE returns -1 at once, as does an empty list. ATMSG targets the
                        // message whose id is the last entry of at_idList. UNREAD targets the
                        // first row that shows the unread divider.
                        for (int i = 0; i < sessionMsgEntities.size(); i++) {
                            switch (mFloatingLabelType) {
                                case ChatFloatingLabelType.NONE:
                                    return -1;
                                case ChatFloatingLabelType.ATMSG:
                                    String[] strings = at_idList.split(",");
                                    if (TextUtils.equals(sessionMsgEntities.get(i).id, strings[strings.length - 1])) {
                                        return i;
                                    }
                                    break;
                                case ChatFloatingLabelType.UNREAD:
                                    if (sessionMsgEntities.get(i).showUnReadDivider) {
                                        return i;
                                    }
                                    break;
                            }
                        }
                        return -1;
                    }
                })
                .compose(RxUtil.<Integer>applyAsySchedulers())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        if (position != -1) {
                            mRv.smoothScrollToPosition(position);
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mSrl.postRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mSrl.postRefreshing(false);
    }


    @Override
    public void onEmojiSelected(ChatEmoji emoji) {
        // The delete emoji removes from the last "[" to the cursor whenever the text before the
        // cursor ends in "]". Unlike the key handler, it does not check the smiley list. Otherwise
        // it removes one character.
        if (emoji.equals(SmileyParser.getDeleteSmiley())) {
            int startSelection = mRlInput.getEtContent().getSelectionStart();
            if (startSelection > 0) {
                String body = mRlInput.getEtContent().getText().toString().substring(0, startSelection);
                if (body.endsWith("]") && body.lastIndexOf("[") >= 0) {
                    int i = body.lastIndexOf("[");
                    mRlInput.getEtContent().getText().delete(i, startSelection);
                } else {
                    mRlInput.getEtContent().getText().delete(startSelection - 1, startSelection);
                }
            }
        } else if (!TextUtils.isEmpty(emoji.getCharacter())) {
            mRlInput.getEtContent().insertGif(new SpannableString(emoji.getCharacter())); // 显示选中的表情
        }
    }

    @Override
    public void onBearSelected(ChatEmoji emoji) {
        // The bear message text is the emoji character with its square brackets removed.
        SessionMsgEntity entity = util().socketManager().generateBearMessage(mSession, emoji.key, emoji.getCharacter().replace("[", "").replace("]", ""));
        mAdapter.addData(entity);
        mRv.scrollToPosition(0);
        mPresenter.sendMessage(entity,false,"");
    }

    @Override
    public void onPicCardClick() {
        Bundler.imageSelectorActivity(false, mPresenter.getMaxImageSelectCount(), true, ChatFragment.class, mSession.id)
                .start(getActivity());
        mRlInput.hideBottomViews();
    }

    @Override
    public void onFileCardClick() {
        Bundler.fileSelectActivity(null, ChatFragment.class, mSession.id)
                .start(getActivity());
        mRlInput.hideBottomViews();
    }

    @Override
    public void onPostCardClick() {
        NewSendPostActivityBundler.Builder builder = Bundler.newSendPostActivity(1, mSession.id, null, ChatFragment.class);
        // Type 2 sessions with ispost share to this session's group by default.
        if (mSession.type == Session.TYPE_GROUP && mSession.ispost) {
            builder.mDefaultShareGroupId(mSession.id);
        }
        builder.start(getActivity());
        mRlInput.hideBottomViews();
    }

    @Override
    public void onTaskCardClick() {
        // For type 1 sessions that are not file transfer, the chat partner is preselected as a
        // member. The Contact is built from the session's id, avatar and name.
        if (mSession.type == Session.TYPE_USER && !mSession.isFileTransfer()) {
            ArrayList<Contact> members = new ArrayList<>();

            Contact contact = new Contact();
            contact.contactId = mSession.id;
            contact.avatar = mSession.avatar;
            contact.fullName = mSession.name;
            members.add(contact);
            Bundler.shareTaskListActivity(0, ChatFragment.class, mSession.id)
                    .mTaskMembers(members)
                    .start(getActivity());
        } else {
            Bundler.shareTaskListActivity(0, ChatFragment.class, mSession.id)
                    .start(getActivity());
        }
        mRlInput.hideBottomViews();
    }

    @Override
    public void onScheduleCardClick() {
        if (mSession.type == Session.TYPE_USER && !mSession.isFileTransfer()) {
            Contact contact = new Contact();
            contact.contactId = mSession.id;
            contact.avatar = mSession.avatar;
            contact.fullName = mSession.name;
            ArrayList<Contact> members = new ArrayList<>();
            members.add(contact);
            Bundler.scheduleSelectActivity()
                    .memberList(members)
                    .clazz(ChatFragment.class)
                    .id(mSession.id)
                    .start(getActivity());
        } else {
            Bundler.scheduleSelectActivity()
                    .clazz(ChatFragment.class)
                    .id(mSession.id)
                    .start(getActivity());
        }
        mRlInput.hideBottomViews();
    }

    @Override
    public void onVoteCardClick() {
        NewSendPostActivityBundler.Builder builder = Bundler.newSendPostActivity(5, mSession.id, null, ChatFragment.class);
        if (mSession.type == Session.TYPE_GROUP && mSession.ispost) {
            builder.mDefaultShareGroupId(mSession.id);
        }
        builder.start(getActivity());
        mRlInput.hideBottomViews();
    }

    @Override
    public void onDisableInputViewClick() {
        Snackbar.make(mView, R.string.chat_mute_toast, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onSoftKeyboardPop() {
        // do nothing
    }

    @Override
    public void onSoftKeyboardClose() {
        // do nothing
    }

    @Override
    public void onSwitchToText() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onSwitchToVoice() {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        // If audio permission is denied, input switches back to text.
        requestPermission(Manifest.permission.RECORD_AUDIO)
                .subscribe(new SimpleSubscriber<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (!permission.granted) {
                            mRlInput.switchToTextInput();
                            util().toastor().showToast(R.string.no_record_audio_permission);
                        }
                    }
                });
    }

    @Override
    public boolean onSend(String body, String fullname, String msg) {
        // Returns true exactly when the body is not blank, including the debug-page branch that
        // sends nothing. A blank body sends nothing and returns false.
        boolean emptyBody = StringUtil.isBlank(body);
        if (!emptyBody) {
            // This exact trimmed text opens the debug info screen instead of being sent as a
            // message.
            if (body.trim().equals("portal.example/push")) {
                KeyBoardUtils.hideKeyboard(mRlInput);
                Bundler.debugInfoActivity().start(getActivity());
            } else {

                SessionMsgEntity entity = util().socketManager().generateTextMessage(mSession, body);

                //引用消息
                boolean referenceEnable = mRlInput.getReferEnable();
                String referenceId = mRlInput.getMsgId();
                if (referenceEnable) {
                    MsgRefer refer = new MsgRefer();
                    MsgReferUserEntity user = new MsgReferUserEntity();
                    user.fullName = fullname;
                    refer.user = user;
                    refer.msg = msg;
                    refer.msgid = referenceId;
                    entity.refer = refer;
                }
                mAdapter.addData(entity);
                mRlInput.hideReferLayout();
                mRv.smoothScrollToPosition(0);
                if (mSession.type == Session.TYPE_GROUP) {
                    // Mentions are collected from the UserColorSpans still present in the edit
                    // box. This must run before the box is cleared, or the at-list is empty and
                    // the plain send path is used.
                    Editable editable = mRlInput.getEtContent().getText();
                    UserColorSpan[] spans = editable.getSpans(0, editable.length(), UserColorSpan.class);
                    List<String> atIdList = new ArrayList<>();
                    for (UserColorSpan span : spans) {
                        atIdList.add(span.accountId);
                    }
                    if (atIdList.size() > 0) {
                        // Returns early so the message is sent exactly once, through the
                        // mention-aware overload.
                        mPresenter.sendMessage(entity, atIdList, referenceEnable, referenceId);
                        return true;
                    }
                }
                mPresenter.sendMessage(entity,referenceEnable,referenceId);
            }
        }
        return !emptyBody;
    }

    @Override
    public ChatAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setInputLayoutEnabled(boolean enabled) {
        mRlInput.setEnabled(enabled);
        if (enabled) {
            mRlInput.getEtContent().setHint(getResources().getString(R.string.enter_info));
        } else {
            mRlInput.getEtContent().setHint("已开启群内禁言");
        }
    }

    @Override
    public void submitUnReadCount() {
        // The count increases on every call, even while the badge is animating. The show animator
        // is built once, using the badge height at the first call. It starts only when the badge
        // is hidden and no show is running, and it cancels a running dismiss.
        mUnReadCount++;
        mTvUnreadCount.setText(String.valueOf(mUnReadCount));
        if (mUnReadShowAnimator == null) {
            mUnReadShowAnimator = ValueAnimator.ofFloat(mFlUnreadCount.getHeight(), 0).setDuration(DURATION_UNREAD_COUNT_ANIMATE);
            mUnReadShowAnimator.setInterpolator(new OvershootInterpolator(1.2f));
            mUnReadShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFlUnreadCount.setTranslationY((float) animation.getAnimatedValue());
                }
            });
            mUnReadShowAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mFlUnreadCount.setVisibility(View.VISIBLE);
                    mFlUnreadCount.setClickable(true);
                }
            });
        }
        if (!mUnReadShowAnimator.isRunning() && mFlUnreadCount.getVisibility() != View.VISIBLE) {
            if (mUnReadDismissAnimator != null && mUnReadDismissAnimator.isRunning()) {
                mUnReadDismissAnimator.cancel();
            }

            mUnReadShowAnimator.start();
        }
    }

    @Override
    public void clearUnReadCount() {
        // The dismiss ends INVISIBLE rather than GONE, so the badge stays laid out and keeps its
        // height for later animations. It runs only while the badge is visible, and it cancels a
        // running show.
        mUnReadCount = 0;
        if (mUnReadDismissAnimator == null) {
            mUnReadDismissAnimator = ValueAnimator.ofFloat(0, mFlUnreadCount.getHeight()).setDuration(DURATION_UNREAD_COUNT_ANIMATE);
            mUnReadDismissAnimator.setInterpolator(new DecelerateInterpolator());
            mUnReadDismissAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFlUnreadCount.setTranslationY((float) animation.getAnimatedValue());
                }
            });
            mUnReadDismissAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mFlUnreadCount.setVisibility(View.INVISIBLE);
                    mFlUnreadCount.setClickable(false);
                }
            });
        }
        if (!mUnReadDismissAnimator.isRunning() && mFlUnreadCount.getVisibility() == View.VISIBLE) {
            if (mUnReadShowAnimator != null && mUnReadShowAnimator.isRunning()) {
                mUnReadShowAnimator.cancel();
            }
            mUnReadDismissAnimator.start();
        }
    }

    @Override
    public void getUserRootExist(Boolean mRootExist, Node node) {
        // If the root exists, a node with visible_type 4 opens the node list and other nodes open
        // their share URL. Without a root, the share URL opens only when a node is given.
        if (mRootExist) {
            if (node.visible_type != 4) {
                Bundler.webViewActivity(node.share_url, null, null)
                        .start(getActivity());
            } else {
                Bundler.nodeListActivity(0)
                        .rootNode(node)
                        .editable(node.can_insert)
                        .isSharedClick(true)
                        .start(getActivity());
            }
        } else {
            if (node != null) {
                Bundler.webViewActivity(node.share_url, null, null)
                        .start(getActivity());
            }
        }
    }

    @Override
    protected IChatBasePresenter getChatPresenter() {
        return mPresenter;
    }

    @Override
    public void onMsgAvatarLongClick(int position) {
        // Long-pressing an avatar inserts a mention only in type 2 sessions.
        if (mSession.type == Session.TYPE_GROUP) {
            SessionMsgEntity entity = mAdapter.getItem(position);
            addAtMember(entity.from.id, entity.from.name);
        }
    }

    @Override
    public void onMsgErrorClick(final int position) {
        new DialogBuilder(getActivity())
                .title(R.string.chat_msg_retry_prompt)
                .positiveText(R.string.chat_msg_retry)
                .negativeText(R.string.chat_msg_delete)
                .negativeColor(Color.RED)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On retry the message is re-stamped and moved to position 0, the newest.
                        // It is then resent from index 0, which holds it after the move.
                        mAdapter.getItem(position).time = DateUtil.getChinaDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
                        mAdapter.moveData(position, 0);
                        if (firstMessageVisible()) {
                            mRv.smoothScrollToPosition(0);
                        }
                        mPresenter.sendMessage(mAdapter.getItem(0),false,"");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deleting goes through the presenter. The row is removed only in
                        // onMsgDeleteSuccess.
                        mPresenter.deleteMessage(mAdapter.getItem(position));
                    }
                })
                .show();
    }

    @Override
    public void onGroupCreateCardClick() {
        Bundler.addressBookSelectActivity(mSession.ispost ? 2 : 14, ChatFragment.class, mSession.id)
                .mSourceName(mSession.name)
                .start(getActivity());
    }

    @Override
    public void onRecordEventStart() {
        // While recording, the container's pager cannot be swiped. onRecordEventEnd turns swiping
        // back on.
        if (getActivity() instanceof IChatContainerView) {
            ((IChatContainerView) getActivity()).setViewPagerScrollEnabled(false);
        }
    }

    @Override
    public void onRecordEventEnd() {
        if (getActivity() instanceof IChatContainerView) {
            ((IChatContainerView) getActivity()).setViewPagerScrollEnabled(true);
        }
    }

    @Override
    public void beforeUploadAudio() {
    }

    @Override
    public void startUploadAudio(String mp3, int duration) {
        SessionMsgEntity entity = util().socketManager().generateAudioMessage(mSession, mp3, duration);
        mAdapter.addData(entity);
        mRv.smoothScrollToPosition(0);
        mPresenter.sendMessage(entity,false,"");
    }

    @Override
    public void unUploadAudio() {
    }

    /**
     * 增加@成员
     *
     * @param accountId
     * @param name
     */
    private void addAtMember(String accountId, String name) {
        UserSpannable paramStr = new UserSpannable(accountId, name);
        int start = mRlInput.getEtContent().getSelectionStart();
        Editable editable = mRlInput.getEtContent().getText();
        editable.replace(start, start, paramStr);
    }

    @Override
    public void onDataAdded() {
        mSrl.setVisibility(View.VISIBLE);
        mLlFileTransferEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onUnReadDividerVisible() {
        /** 未读消息小红旗 **/
        if (mFloatingLabelType == ChatFloatingLabelType.UNREAD) {
            hideFloatingLabel();
        }
    }

    /**
     * Counts a partly visible newest message as in view.
     */
    private boolean firstMessageVisible() {
        return mLayoutManager.findFirstVisibleItemPosition() == 0;
    }


    /**
     * Source-retention IntDef, so only lint checks the values of mFloatingLabelType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ChatFloatingLabelType.NONE, ChatFloatingLabelType.UNREAD, ChatFloatingLabelType.ATMSG})
    public @interface ChatFloatingLabelType {
        int NONE = 0;
        int UNREAD = 1;
        int ATMSG = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册距离传感器监听
        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Reading the maximum range means nothing is near, so audio goes to the speaker in normal
        // mode. Any other reading switches to the earpiece in communication mode. The comparison
        // is an exact float equality.
        f_proximiny = event.values[0];
        if (f_proximiny == mSensor.getMaximumRange()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onMsgTextLongClick(View view, int position, boolean role) {
        SessionMsgEntity entity = getAdapter().getItem(position);
        String content;
        if (entity != null) {
            content = entity.msg.con;
        } else {
            content = null;
        }
        // The menu opens only for text messages with non-empty content. A null entity does
        // nothing.
        if (!TextUtils.isEmpty(content)) {
            showLongPressDialog(view, role, position, 1);
        }

    }

    @Override
    public void onMsgCardLongClick(View view, int position, boolean role) {
        getAdapter().getItem(position);
        showLongPressDialog(view, role, position, 5);
    }

    /**
     * 长按图片以后 复制按钮消失
     *
     * @param view
     * @param position
     * @param role
     */
    @Override
    public void onMsgPicLongClick(View view, int position, boolean role) {
        getAdapter().getItem(position);
        showLongPressDialog(view, role, position, 2);
    }

    @Override
    public void onMsgFileLongClick(View view, int position, boolean role) {
        showLongPressDialog(view, role, position, 4);
    }

    @Override
    public void onMsgVoiceLongClick(View view, int position, boolean role) {
        showLongPressDialog(view, role, position, 3);
    }

    public void showLongPressDialog(View view, boolean role, int position, int type) {
        popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.chat_pop_menu, popupMenu.getMenu());

        showLongPressDialog(role, position, type);

    }

    public void showLongPressDialog(boolean role, final int position, int type) {
        // The menu shown is always the popupMenu built by the caller. That caller must run first,
        // or popupMenu is null here.
        new BottomSheet.Builder(getActivity());
        setLongPressDialogItems(type, role, position);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                SessionMsgEntity entity = getAdapter().getItem(position);
                String content = entity.msg.con;
                switch (menuItem.getItemId()) {
                    case R.id.pop_menu_copy:
                        AppUtil.copy(content);
                        showMsg(R.string.copy_success);
                        break;
                    case R.id.pop_menu_reference:
                        String fullname = entity.from.name;
                        String msg = "";
                        // Builds the quoted preview from the message type. Types not listed here,
                        // such as 3, leave the preview empty.
                        switch (entity.type) {
                            case 1: {
                                msg = entity.msg.con;
                                break;
                            }
                            case 2: {
                                msg = "[图片]";
                                break;
                            }
                            case 4: {
                                msg = "[文件]" + entity.msg.fileEntity.name;
                                break;
                            }
                            case 5: {
                                String type = "";
                                if (entity.msgCard != null) {
                                    type = entity.msgCard.md;
                                }
                                String prefix = "";
                                // When msgCard is null or its md is empty, type stays "" and the
                                // card is prefixed as a link. Other md values get no prefix.
                                if ("kcfile".equals(type)) {
                                    prefix = "[知识文件]";
                                } else if ("kcfolder".equals(type)) {
                                    prefix = "[知识文件夹]";
                                } else if ("".equals(type)) {
                                    prefix = "[链接]";
                                }
                                msg = prefix + (entity.msgCard != null ? entity.msgCard.title : "");
                                break;
                            }
                        }
                        mRlInput.showReferLayout(fullname, msg, entity.id);
                        mRlInput.switchToTextInput();
                        break;
                    case R.id.pop_menu_build_task:
                        GlobalEntity globalEntity = new GlobalEntity();
                        String mId = globalEntity.getCurUserId();
                        Bundler.taskCreateActivity(0, getClass(),mId)
                                .mDescription(content)
                                .start(getActivity());
                        break;
                    case R.id.pop_menu_build_schedule:
                        GlobalEntity global = new GlobalEntity();
                        String mID = global.getCurUserId();
                        Bundler.scheduleCreateOrEditActivity(0, getClass(), mID)
                                .description(content)
                                .start(getActivity());
                        break;
                    case R.id.pop_menu_revoke:
                        // A sendStatus of -3 marks a withdraw request already in flight. A second
                        // revoke on the same message shows the notice dialog instead of sending
                        // again. The failure handlers reset the status to 0, which makes revoke
                        // possible again.
                        if (entity.sendStatus != -3) {
                            // A voice message that is currently playing (playStatus 1) is stopped
                            // before it is withdrawn.
                            if (entity.type == 3) {
                                if (entity.playStatus == 1) {
                                    util().audioManager().stop();
                                }
                            }
                            if (mSession.type == Session.TYPE_GROUP) {
                                entity.sendStatus = -3;
                                // Group withdrawals need the group id. Both calls carry the row
                                // position so the failure event can reset and refresh exactly that
                                // row.
                                mPresenter.withdrawGroupMessage(entity, mSession.group.id, DateUtil.convertLongToStr(System.currentTimeMillis()), position);
                            } else {
                                entity.sendStatus = -3;
                                mPresenter.withdrawUserMessage(entity, DateUtil.convertLongToStr(System.currentTimeMillis()), position);
                            }
                        } else {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.title(getResources().getString(R.string.scan_result));
                            builder.content(getResources().getString(R.string.withdraw_frequent_notice));
                            builder.positiveText(getResources().getString(R.string.complete));
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                }
                            });
                            builder.show();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // For picture, voice, file and card menus, nothing is shown unless sendStatus is 0. So a
        // message with a withdraw pending (-3) gets no menu for these types, and the "frequent"
        // dialog is reachable only from text messages. Voice and card menus also require
        // compareTimeWithCur(time) to be true.
        if (5 == type || 3 == type || 2 == type || 4 == type) {
            SessionMsgEntity entity = getAdapter().getItem(position);
            if (getAdapter().getItem(position).sendStatus == 0) {
                if (4 == type || 2 == type) {
                    if (popupMenu.getMenu().hasVisibleItems()) {
                        popupMenu.show();
                    }
                } else {
                    if (DateUtil.compareTimeWithCur(entity.time)) {
                        if (popupMenu.getMenu().hasVisibleItems()) {
                            popupMenu.show();
                        }
                    }
                }
            }
        } else {
            if (popupMenu.getMenu().hasVisibleItems()) {
                popupMenu.show();
            }
        }
    }

    /**
     * Starts from the full chat_pop_menu and only hides items. A fresh PopupMenu is inflated on
     * each long-press, so hidden items never carry over to the next message.
     */
    private void setLongPressDialogItems(int type, boolean role, int position) {
        switch (type) {
            case 1: {
                // Only status 0 or -3 keeps reference for text. For any other status the text menu
                // is reduced to copy and the build-task and build-schedule items.
                if (getAdapter().getItem(position).sendStatus == 0 || getAdapter().getItem(position).sendStatus == -3) {
                    if (role) {
                        SessionMsgEntity entity = getAdapter().getItem(position);
                        // Revoke stays visible only when role is true and compareTimeWithCur(time)
                        // returns true. Every other branch in this method follows the same revoke
                        // rule.
                        if (!DateUtil.compareTimeWithCur(entity.time)) {
                            popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                        }
                    } else {
                        popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    }
                } else {
                    popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                }
                break;
            }
            case 2: {
                if (getAdapter().getItem(position).sendStatus == 0 || getAdapter().getItem(position).sendStatus == -3) {
                    if (role) {
                        /** 是表情不要复制 **/
                        SessionMsgEntity entity = getAdapter().getItem(position);
                        // Emotion pictures lose reference as well as copy. Ordinary pictures keep
                        // reference, and copy and join are hidden for all pictures.
                        if (entity.msg.fileEntity.isEmotion) {
                            if (DateUtil.compareTimeWithCur(entity.time)) {
                                popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                            } else {
                                popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                            }
                        } else {
                            if (DateUtil.compareTimeWithCur(entity.time)) {
                                popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                            } else {
                                popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                                popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                            }
                        }
                    } else {
                        popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    }
                } else {
                    popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                }
                break;
            }
            case 3: {
                if (getAdapter().getItem(position).sendStatus == 0 || getAdapter().getItem(position).sendStatus == -3) {
                    if (role) {
                        SessionMsgEntity entity = getAdapter().getItem(position);
                        if (DateUtil.compareTimeWithCur(entity.time)) {
                            popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        } else {
                            popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                        }
                    } else {
                        popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    }
                } else {
                    popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                }
                break;
            }
            case 4: {
                if (getAdapter().getItem(position).sendStatus == 0 || getAdapter().getItem(position).sendStatus == -3) {
                    if (role) {
                        SessionMsgEntity entity = getAdapter().getItem(position);
                        if (DateUtil.compareTimeWithCur(entity.time)) {
                            popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        } else {
                            popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                        }
                    } else {
                        popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    }
                } else {
                    popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                }
                break;
            }
            case 5: {
                if (getAdapter().getItem(position).sendStatus == 0 || getAdapter().getItem(position).sendStatus == -3) {
                    if (role) {
                        SessionMsgEntity entity = getAdapter().getItem(position);
                        if (DateUtil.compareTimeWithCur(entity.time)) {
                            popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        } else {
                            popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                            popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                        }
                    } else {
                        popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                    }
                } else {
                    popupMenu.getMenu().findItem(R.id.pop_menu_copy).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_reference).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_join).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.pop_menu_revoke).setVisible(false);
                }
                break;
            }
        }
    }
}
