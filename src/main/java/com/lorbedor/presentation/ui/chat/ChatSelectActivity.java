/*
 * Lists chats page by page and keeps the checked ones in mSelected, which the presenter can read
 * back through getSelectedSessions. Typing in the search box sets the presenter's keyword and
 * reloads. Scrolling to the last row asks for the next page while setHasMore allows it. The Send
 * button, or a single contact returned from the address book, goes through send, which takes a
 * sticky EventFileDispatch off the bus when one is pending. shareSuccess posts the result event,
 * shows a message and closes. The activity stays registered on the bus from setView until
 * onDestroy.
 */
package com.lorbedor.presentation.ui.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.domain.viewdata.chat.vm.SessionVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.EventChatSelectResult;
import com.lorbedor.presentation.ui.chat.presenter.IChatSelectPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatSelectView;
import com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivity;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks the chats to forward into (or starts a new one from contacts) and sends: a file handed on
 * from a preview (mFromSourceType FileDispatchShareActivity.CHAT_SELECT_FROM_FILE_DISPATCH) with
 * the note typed below it, else the note alone. The screen that opened it (mClass, mId) gets an
 * EventChatSelectResult with the chats.
 */
@RequireBundler
public class ChatSelectActivity extends BaseActivityV2 implements IChatSelectView {

    /** Contacts picked for a new chat (AddressBookSelectActivity's choice of several people). */
    private static final int SELECT_TYPE_CREATE_CHAT = 12;

    @Inject
    IChatSelectPresenter mPresenter;

    /**
     * Compared with FileDispatchShareActivity.CHAT_SELECT_FROM_FILE_DISPATCH in send. Any other
     * value means only the typed note can be sent.
     */
    @Arg
    int mFromSourceType;
    /**
     * Passed to the address book picker and checked again when its result arrives, so a
     * ContactSelectResultEvent meant for another screen is ignored. It also goes out in
     * EventChatSelectResult.
     */
    @Arg
    String mId;
    @Arg
    Class mClass;

    private final List<SessionVM> mSessions = new ArrayList<>();
    /**
     * Holds the same Session objects the adapter rows show. Membership is tested with contains and
     * remove, so it follows Session.equals.
     */
    private final List<Session> mSelected = new ArrayList<>();
    private final SessionAdapter mAdapter = new SessionAdapter();
    private EditText mEtMessage;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set by the presenter through setHasMore. When false, the scroll listener stops asking for
     * pages.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_select;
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
        setTitle(R.string.chat_select_title);
        mEtMessage = (EditText) findViewById(R.id.et_chat_select_message);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_chat_select);
        mLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 rows loaded, reaching position 19 (19 >= 20 - 1) calls
                // loadMore. The check runs again on every scroll event.
                if (mHasMore && mLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
        ((EditText) findViewById(R.id.et_chat_select_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so adding leading or trailing spaces alone gives the same keyword.
                // Every edit triggers a full refresh.
                mPresenter.setSearchWord(s.toString().trim());
                refresh();
            }
        });
        findViewById(R.id.tv_chat_select_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address book in multi-pick mode, tagged with this class and mId. The
                // choice comes back as a ContactSelectResultEvent, handled in
                // onContactSelectResultEvent.
                Bundler.addressBookSelectActivity(SELECT_TYPE_CREATE_CHAT, ChatSelectActivity.class, mId).start(ChatSelectActivity.this);
            }
        });
        findViewById(R.id.btn_chat_select_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelected.isEmpty()) {
                    showMsg(R.string.chat_select_none);
                } else {
                    // Passes a copy, so ticking or unticking rows afterwards does not change the
                    // list being sent.
                    send(new ArrayList<>(mSelected));
                }
            }
        });
        // Needed for the @Subscribe handler to receive events; onDestroy undoes it before the
        // activity goes away.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Sends what this screen was opened for to the chats.
     */
    private void send(ArrayList<Session> chats) {
        // Trimmed, so a note of only spaces counts as empty in the text-only branch.
        String message = mEtMessage.getText().toString().trim();
        // Read on every send but consumed only in the file branch. Removing the sticky event there
        // means a later send finds no file.
        EventFileDispatch dispatch = MDEventBus.getBus().getStickyEvent(EventFileDispatch.class);
        // Example: opened from the file dispatch screen with a file pending and note "hi", the
        // file and "hi" go out. Opened from elsewhere with "hi", only the text goes out. With an
        // empty note and no file branch, a message is shown and nothing is sent.
        if (mFromSourceType == FileDispatchShareActivity.CHAT_SELECT_FROM_FILE_DISPATCH && dispatch != null) {
            MDEventBus.getBus().removeStickyEvent(dispatch);
            mPresenter.sendChatMessage(chats, message, dispatch.mDispatchEntity);
        } else if (!TextUtils.isEmpty(message)) {
            mPresenter.sendShareTextMessage(chats, message, null);
        } else {
            showMsg(R.string.chat_select_nothing_to_send);
        }
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Ignores results tagged for another screen or instance, and null or empty choices.
        if (!event.check(ChatSelectActivity.class, mId) || event.mSelectedContactList == null || event.mSelectedContactList.isEmpty()) {
            return;
        }
        // One contact: a one-to-one Session is built locally from the contact's id, name and
        // avatar, and the message is sent at once. Two or more contacts go to the presenter's
        // createChat instead.
        if (event.mSelectedContactList.size() == 1) {
            Contact contact = event.getSingleSelectedContact();
            Session session = new Session();
            session.id = contact.contactId;
            session.type = Session.TYPE_USER;
            session.name = contact.fullName;
            session.avatar = contact.avatar;
            selectSingleSession(session);
        } else {
            mPresenter.createChat(event.mSelectedContactList);
        }
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderData(List data, boolean isRefresh) {
        // true replaces the list (first page or new search); false appends the next page. Null
        // data still redraws, so a refresh with null leaves the list empty.
        if (isRefresh) {
            mSessions.clear();
        }
        if (data != null) {
            mSessions.addAll((List<SessionVM>) data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public List<Session> getSelectedSessions() {
        // Returns the live list, not a copy. Changes made by the caller show in the checkboxes on
        // the next bind.
        return mSelected;
    }

    @Override
    public void selectSingleSession(Session session) {
        ArrayList<Session> chats = new ArrayList<>();
        chats.add(session);
        // Wraps the one session in a list so it takes the same send path as the Send button,
        // without touching mSelected.
        send(chats);
    }

    @Override
    public void sendSelectSuccessEvent(ArrayList<Session> chatList) {
        // mClass and mId let the receiving screen recognise the result as its own.
        MDEventBus.getBus().post(new EventChatSelectResult(chatList, mClass, mId));
    }

    @Override
    public void shareSuccess(ArrayList<Session> chatList) {
        // Runs in this order: post the result event, show the message, then close.
        sendSelectSuccessEvent(chatList);
        showMsg(R.string.share_success);
        finish();
    }

    private class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_select, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SessionVM vm = mSessions.get(position);
            final Session session = vm.getData();
            final CheckBox checkBox = (CheckBox) holder.itemView;
            // Clearing any checked-change listener first means setChecked below only restores the
            // state from mSelected and reports no change.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(session.name);
            checkBox.setChecked(mSelected.contains(session));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the CheckBox has already toggled, so isChecked is
                    // the new state. The contains check keeps a session from being added twice.
                    if (checkBox.isChecked()) {
                        if (!mSelected.contains(session)) {
                            mSelected.add(session);
                        }
                    } else {
                        mSelected.remove(session);
                    }
                    // Mirrors the new state into the row's view model as well.
                    vm.setSelected(checkBox.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSessions.size();
        }
    }
}
