package com.lorbedor.presentation.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.EventChatConnectionChanged;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupNoticeChanged;
import com.lorbedor.presentation.ui.chat.event.EventGroupRenamed;
import com.lorbedor.presentation.ui.chat.event.EventRemovedFromGroup;
import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatContainerView;
import com.lorbedor.presentation.ui.share.ShareSuccessDialog;
import com.lorbedor.presentation.ui.share.event.ShareSuccessEvent;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.input.InputLayout;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The chat of one session (Bundler.chatActivity from the messages tab, search and previews). The
 * messages and the input are the ChatFragment placed in the layout; this screen adds the title
 * bar, the group's notice icon, the socket state bar and the way to the chat's details, and tells
 * the socket that the chat is open (its messages are read).
 * <p>
 * The fragment's views are part of this screen's view tree once the layout is inflated, so the
 * binder (ChatActivity$$ViewBinder) finds the list, the input and the unread badge as well.
 */
@RequireBundler
public class ChatActivity extends BaseActivityV2 implements IChatContainerView {

    @Inject
    IChatContainerPresenter mPresenter;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rl_input)
    InputLayout mRlInput;
    @BindView(R.id.ll_file_transfer_empty)
    LinearLayout mLlFileTransferEmpty;
    @BindView(R.id.dbtv_float_label)
    DrawableBoundsTextView mTvFloatLabel;
    @BindView(R.id.iv_push)
    ImageView mIvPush;
    @BindView(R.id.tv_socket_error)
    TextView mTvSocketError;
    @BindView(R.id.tv_reconnect)
    TextView mTvReconnect;
    @BindView(R.id.rl_socket_error)
    RelativeLayout mRlSocketError;
    @BindView(R.id.iv_network_offline)
    ImageView mIvNetworkOffline;
    @BindView(R.id.fl_unread_count)
    FrameLayout mFlUnreadLayout;
    @BindView(R.id.tv_unread_count)
    TextView mTvUnread;
    @BindView(R.id.ll_latest_image)
    LinearLayout mLlLatestImage;
    @BindView(R.id.iv_latest_image)
    ImageView mIvLatestImage;
    @BindView(R.id.ll_no_auth_tips)
    LinearLayout mLlNoAuthTips;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_account_info)
    PersonalStatusView mViewAccountInfo;
    @BindView(R.id.layout_bar_title)
    LinearLayout mLayoutBarTitle;
    @BindView(R.id.iv_close_tips)
    ImageView mIvCloseTips;

    @Arg
    @Required
    Session mSession;

    /**
     * Messages the opener already has (shown by the chat before its own page arrives).
     */
    @Arg
    ArrayList<SessionMsgEntity> initialData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * The chat fragment of the layout is made for this screen's session: the fragment manager
     * builds it through Bundler with the session as its argument.
     */
    @Override
    protected void onBeforeContentViewInit(Bundle savedInstanceState) {
        super.onBeforeContentViewInit(savedInstanceState);
        Bundler.inject(this);
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (ChatFragment.class.getName().equals(className)) {
                    return Bundler.chatFragment(mSession).create();
                }
                return super.instantiate(classLoader, className);
            }
        });
    }

    @Override
    protected void initInjector() {
        DaggerChatComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The badge and the label start hidden; the chat shows them when there is something new.
        mFlUnreadLayout.setVisibility(View.INVISIBLE);
        mTvFloatLabel.setVisibility(View.GONE);
        mLlFileTransferEmpty.setVisibility(View.GONE);
        mLlLatestImage.setVisibility(View.GONE);
        mLlNoAuthTips.setVisibility(View.GONE);
        mViewAccountInfo.setVisibility(View.GONE);
        renderTitle();
        renderNotice();
        renderSocketState(util().socketManager().isConnected() || util().socketManager().isConnecting());
        mTvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSocketError.setText(R.string.socket_connecting);
                util().socketManager().connect(true);
            }
        });
        mIvCloseTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlNoAuthTips.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.iv_chat_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void initData() {
        mPresenter.setCurrentSessionId(mSession.id);
        mPresenter.clearUnRead(mSession);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChatActivityBundler.Parser parser = ChatActivityBundler.parse(intent);
        Session session = parser.mSession();
        // Another chat is opened on top of this one (CLEAR_TOP | SINGLE_TOP): it starts afresh.
        if (session != null && !TextUtils.equals(session.id, mSession.id)) {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        mPresenter.clearUnRead(mSession);
        mPresenter.setCurrentSessionId(null);
        super.onDestroy();
    }

    private void openDetail() {
        Fragment chat = getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        if (chat instanceof ChatFragment) {
            ((ChatFragment) chat).hideInputBottomViews();
        }
        if (mSession.isFileTransfer()) {
            Bundler.fileTransferDetailActivity().start(this);
        } else {
            Bundler.groupSettingActivity(1, null, mSession).start(this);
        }
    }

    private void renderTitle() {
        mTvTitle.setText(mSession.name);
    }

    private void renderNotice() {
        // Only a group whose notices are off shows the icon.
        mIvPush.setVisibility(mSession.type == Session.TYPE_GROUP && !mSession.ispush ? View.VISIBLE : View.GONE);
    }

    private void renderSocketState(boolean connectedOrConnecting) {
        mRlSocketError.setVisibility(connectedOrConnecting ? View.GONE : View.VISIBLE);
        mTvSocketError.setText(R.string.chat_socket_disconnected);
    }

    @Subscribe
    public void onEventChatConnectionChanged(EventChatConnectionChanged event) {
        renderSocketState(event.mIsConnected);
    }

    @Subscribe
    public void onEventRemovedFromGroup(EventRemovedFromGroup event) {
        if (TextUtils.equals(event.gid, mSession.id)) {
            showMsg(TextUtils.isEmpty(event.msg) ? getString(R.string.chat_removed_from_group) : event.msg);
            finish();
        }
    }

    @Override
    public void setViewPagerScrollEnabled(boolean isEnable) {
        // One page only: nothing pages here while a voice message is recorded.
    }

    @Override
    @Subscribe
    public void onEventGroupNoticeChanged(EventGroupNoticeChanged event) {
        if (TextUtils.equals(event.gid, mSession.id)) {
            mSession.ispush = event.isPush;
            renderNotice();
        }
    }

    @Override
    @Subscribe(sticky = true)
    public void onShareSuccess(ShareSuccessEvent event) {
        if (event.mType == 2) {
            ShareSuccessDialog.show(event, this);
        }
    }

    @Override
    @Subscribe
    public void onEventGroupRenamed(EventGroupRenamed event) {
        if (TextUtils.equals(event.gid, mSession.id)) {
            mSession.name = event.name;
            renderTitle();
        }
    }

    @Override
    @Subscribe
    public void onEventGroupMessageReceived(EventGroupMessageReceived event) {
        // The chat fragment shows the message; a group's new name comes with it.
        if (TextUtils.equals(event.entity.sessionId, mSession.id) && event.entity.to != null
                && !TextUtils.isEmpty(event.entity.to.name) && !TextUtils.equals(event.entity.to.name, mSession.name)) {
            mSession.name = event.entity.to.name;
            renderTitle();
        }
    }
}
