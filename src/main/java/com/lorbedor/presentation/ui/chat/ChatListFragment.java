/*
 * Lists the user's chats and keeps the list current. setView wires the RecyclerView,
 * pull-to-refresh and event-bus registration. initData reads the local store and then calls
 * refresh, and the presenter answers through renderChatList and hideLoading. Each subscribed
 * event, and each return to the screen after the first, calls loadLocal again. Taps and long
 * presses go to the presenter, which can call back gotoChatView, setTop or deleteSession. The
 * adapter builds each row's preview and time with summaryOf and timeOf.
 */
package com.lorbedor.presentation.ui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalteza.utils.DateUtil;
import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventMessageStatusChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageUpdated;
import com.lorbedor.presentation.ui.chat.event.EventSessionDraftChanged;
import com.lorbedor.presentation.ui.chat.presenter.IChatListPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The messages tab's first page: the user's chats, pinned first, then the latest. A tap opens the
 * chat; a long press pins, unpins or removes it. The list follows the socket (new messages,
 * messages sent) and drafts written in a chat.
 */
@RequireBundler
public class ChatListFragment extends BaseFragmentV2 implements IChatListView {

    @Inject
    IChatListPresenter mPresenter;

    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private TextView mTvEmpty;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created once with the fragment and attached to each new RecyclerView in setView. Its mData
     * holds the rows in display order, which moveToFirstUnReadPosition also reads.
     */
    private final SessionAdapter mAdapter = new SessionAdapter();
    /**
     * False until the first onResume, so that first resume does not start a second read of the
     * store.
     */
    private boolean mResumed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    protected void initInjector() {
        DaggerChatComponent.builder()
                .applicationComponent(getAppComponent())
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
        mSrl = (SwipeRefreshLayout) mView.findViewById(R.id.srl_chat_list);
        mRv = (RecyclerView) mView.findViewById(R.id.rv_chat_list);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_chat_list_empty);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });
        // Registered here and unregistered in onDestroyView, so the subscribers below only run
        // while the view exists.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void initData() {
        // The local read comes first, so stored chats can be shown while refresh is still running.
        mPresenter.loadLocal();
        mPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a chat: its unread count and last message have changed. The first
        // resume follows initData, whose loads are still running (an earlier read of the store
        // must not replace the list the refresh stores).
        if (mPresenter != null && mResumed) {
            mPresenter.loadLocal();
        }
        // Set after the check, so only the second and later resumes reload.
        mResumed = true;
    }

    @Override
    public void onDestroyView() {
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        // mSrl is null until setView has run, and the presenter may call back before that.
        if (mSrl != null) {
            mSrl.setRefreshing(false);
        }
    }

    @Override
    public void renderChatList(List<Session> sessions) {
        // The adapter copies the list into its own, and a null list shows as empty.
        mAdapter.setData(sessions);
        if (mTvEmpty != null) {
            mTvEmpty.setVisibility(sessions == null || sessions.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void gotoChatView(Session session) {
        // System inboxes open their own message screen; any other chat opens ChatActivity.
        if (session.isSysType()) {
            // A system inbox opens its message screen, as a push of its kind does; reading it
            // clears its count.
            Intent inbox = inboxIntent(session.id);
            // An unknown inbox id gives null: nothing opens and its unread count is kept.
            if (inbox != null) {
                // Cleared through the app-wide chat data source, before the screen starts.
                getAppComponent().chatDataSource().clearUnReadCount(session.id);
                startActivity(inbox);
            }
            return;
        }
        // If ChatActivity is already in the task, CLEAR_TOP with SINGLE_TOP closes the screens
        // above it and hands it this Intent, instead of stacking a second copy.
        startActivity(Bundler.chatActivity(session).intent(getActivity())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * The message screen of a system inbox; its id is the inbox's name, as
     * MessageBase.getSessionId gives it for the inbox's messages (null: no screen here).
     */
    private Intent inboxIntent(String id) {
        // A switch on a null String throws, so null is mapped to "" and falls to default.
        switch (id == null ? "" : id) {
            case "system":
                return Bundler.messageSystemActivity().intent(getActivity());
            case "post":
                return Bundler.messagePostActivity().intent(getActivity());
            case "task":
                return Bundler.messageTaskActivity().intent(getActivity());
            case "calendar":
                return Bundler.messageScheduleActivity().intent(getActivity());
            case "knowledge":
                return Bundler.messageKCActivity().intent(getActivity());
            case "hr":
                return Bundler.messageExamineActivity().intent(getActivity());
            case "worksheet":
                return Bundler.messageWorksheetActivity().intent(getActivity());
            case "workflow":
                return Bundler.messageWorkflowActivity().intent(getActivity());
            default:
                return null;
        }
    }

    /**
     * A second tap on the messages tab: the list goes to the next chat with unread messages.
     */
    public void moveToFirstUnReadPosition() {
        if (mLayoutManager == null) {
            return;
        }
        List<Session> data = mAdapter.mData;
        // findFirstVisibleItemPosition gives -1 for an empty list, and Math.max below turns the
        // start index into 0.
        int first = mLayoutManager.findFirstVisibleItemPosition();
        int target = -1;
        // First pass looks only below the top visible row. Example: first visible is 3 and rows 1
        // and 6 have unread messages, so the target is 6.
        for (int i = Math.max(first + 1, 0); i < data.size() && target == -1; i++) {
            if (data.get(i).count > 0) {
                target = i;
            }
        }
        // Second pass wraps round from the top. Example: first visible is 3 and only row 1 is
        // unread, so the target is 1; the top row itself is found only by this pass.
        for (int i = 0; i < data.size() && target == -1; i++) {
            if (data.get(i).count > 0) {
                target = i;
            }
        }
        if (target != -1) {
            // An offset of 0 puts the found chat at the top edge of the list.
            mLayoutManager.scrollToPositionWithOffset(target, 0);
        } else {
            // With nothing unread, the list goes back to its start.
            mRv.scrollToPosition(0);
        }
    }

    private void onSessionLongClick(final Session session) {
        List<CharSequence> items = new ArrayList<>();
        // The menu order matters: onSelection treats index 0 as pin or unpin and any other index
        // as delete.
        items.add(getString(session.isTop ? R.string.chat_list_unpin : R.string.chat_list_pin));
        items.add(getString(R.string.chat_list_delete));
        new MaterialDialog.Builder(getActivity())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            // Passes the opposite of the chat's current pin state.
                            mPresenter.setTop(session, !session.isTop);
                        } else {
                            mPresenter.deleteSession(session);
                        }
                    }
                })
                .show();
    }

    @Subscribe
    public void onEventChatListReload(EventChatListReload event) {
        // This handler and the other message events below all reload the whole list from the
        // store; none of them reads the event's fields.
        mPresenter.loadLocal();
    }

    @Subscribe
    public void onEventMessageReceived(EventMessageReceived event) {
        mPresenter.loadLocal();
    }

    @Subscribe
    public void onEventGroupMessageReceived(EventGroupMessageReceived event) {
        mPresenter.loadLocal();
    }

    @Subscribe
    public void onEventMessageStatusChanged(EventMessageStatusChanged event) {
        mPresenter.loadLocal();
    }

    @Subscribe
    public void onEventMessageUpdated(EventMessageUpdated event) {
        mPresenter.loadLocal();
    }

    /**
     * A chat's draft is kept with the chat (as the JSON the chat wrote; none when it is empty).
     */
    @Subscribe
    public void onEventSessionDraftChanged(EventSessionDraftChanged event) {
        // A null or empty draft is stored as null. The store is written before the reload, so
        // loadLocal already sees the change.
        String draft = event.draft != null && event.draft.length() > 0 ? event.draft.toString() : null;
        getAppComponent().chatDataSource().updateDraft(event.sessionId, draft);
        mPresenter.loadLocal();
    }

    /**
     * The line under a chat's name: its draft, else its last message (with the sender in a group).
     */
    String summaryOf(Session session) {
        if (!TextUtils.isEmpty(session.draft)) {
            String text = session.draft;
            try {
                // A JSON draft shows its "draft" field, or "" when the field is absent; text that
                // is not JSON throws and is shown as it is. Example: {"draft":"hi"} shows "hi",
                // while hello shows hello.
                text = new JSONObject(session.draft).optString("draft", "");
            } catch (Exception e) {
                // a plain-text draft
            }
            // An empty draft text falls through to the last message.
            if (!TextUtils.isEmpty(text)) {
                return getString(R.string.chat_list_draft) + text;
            }
        }
        SessionInnerMsgEntity last = session.msg;
        // A chat without a last message shows an empty line.
        if (last == null) {
            return "";
        }
        String content;
        // A withdrawn message shows the withdrawal notice whatever its type, and gets no sender
        // prefix below.
        if (last.iswd) {
            content = getString(R.string.withdraw_a_message);
        } else {
            // Each listed type code maps to a label string; file and card labels also take the
            // item's name or title. Any other code shows the message's content.
            switch (last.type) {
                case 2:
                    content = getString(R.string.chat_list_picture);
                    break;
                case 3:
                    content = getString(R.string.chat_list_voice);
                    break;
                case 4:
                    content = getString(R.string.chat_list_file)
                            + (last.msg != null && last.msg.fileEntity != null && last.msg.fileEntity.name != null ? last.msg.fileEntity.name : "");
                    break;
                case 5:
                    content = getString(R.string.chat_list_card) + (last.msgCard != null && last.msgCard.title != null ? last.msgCard.title : "");
                    break;
                case 6:
                    content = getString(R.string.chat_list_location);
                    break;
                default:
                    content = last.msg != null && last.msg.con != null ? last.msg.con : "";
                    break;
            }
        }
        // Only group chats prefix the sender, and only when a name is known. Example: a picture
        // from Ann shows "Ann: " followed by the picture label.
        if (session.type == Session.TYPE_GROUP && last.from != null && !TextUtils.isEmpty(last.from.name) && !last.iswd) {
            content = last.from.name + ": " + content;
        }
        return content;
    }

    private String timeOf(Session session) {
        // Uses the last message's time, falling back to the chat's createTime; with neither, the
        // time is left blank.
        String time = session.msg != null && !TextUtils.isEmpty(session.msg.time) ? session.msg.time : session.createTime;
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // a server time: as lists show it on the phone's clock (the day too when not today).
        return DateUtil.getFormattedDateStr(getContext(), DateUtil.getDateFromAPI(time));
    }

    private class SessionAdapter extends RecyclerView.Adapter<SessionViewHolder> {
        final List<Session> mData = new ArrayList<>();

        void setData(List<Session> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            // Redraws every row, as the whole list is replaced on each call.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SessionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_session, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
            final Session session = mData.get(position);
            holder.mTvName.setText(session.name);
            holder.mTvMsg.setText(summaryOf(session));
            holder.mTvTime.setText(timeOf(session));
            holder.mTvCount.setVisibility(session.count > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 are capped: 150 shows "99+". The text is set even while the badge is
            // hidden.
            holder.mTvCount.setText(session.count > 99 ? "99+" : String.valueOf(session.count));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap goes to the presenter rather than straight to gotoChatView.
                    mPresenter.openSession(session);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onSessionLongClick(session);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    static class SessionViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvMsg;
        final TextView mTvTime;
        final TextView mTvCount;

        SessionViewHolder(View itemView) {
            super(itemView);
            // The row's views are looked up once here, so binding a row does not search the layout
            // again.
            mTvName = (TextView) itemView.findViewById(R.id.tv_session_name);
            mTvMsg = (TextView) itemView.findViewById(R.id.tv_session_msg);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_session_time);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_session_count);
        }
    }
}
