/*
 * Lists the members of a group chat and turns a tap on one into an EventChatMemberAtSelected on
 * the app event bus, then closes. During injection the presenter receives the session. In initData
 * it loads the members and hands them back through renderMembers, which refills mMembers. The
 * adapter reads that shared list for its row count and for each row, so mMembers and the adapter
 * must change together.
 */
package com.lorbedor.presentation.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.group.GroupMember;
import com.lorbedor.domain.viewdata.group.vm.GroupMemberVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.EventChatMemberAtSelected;
import com.lorbedor.presentation.ui.chat.presenter.IChatMemberAtPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatMemberAtView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the member to mention after "@" in a group chat ("all members" first); the chat inserts
 * the mention.
 */
@RequireBundler
public class ChatMemberAtActivity extends BaseActivityV2 implements IChatMemberAtView {

    @Inject
    IChatMemberAtPresenter mPresenter;

    /**
     * A required argument, read from the launch intent by Bundler.inject. It tells the presenter
     * which group to list and is sent back out with the chosen member.
     */
    @Arg
    @Required
    Session mSession;

    private final List<GroupMemberVM> mMembers = new ArrayList<>();
    private final MemberAdapter mAdapter = new MemberAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_member_at;
    }

    @Override
    protected void initInjector() {
        DaggerChatComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Must run after the Dagger injection and before setSession, because mSession is only
        // filled here and setSession on the next line reads it.
        Bundler.inject(this);
        mPresenter.setSession(mSession);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.chat_member_at_title);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_chat_member_at);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    public void renderMembers(List<GroupMemberVM> list) {
        // Replaces the list instead of appending to it. A second call shows only the new members,
        // and an empty list leaves no rows.
        mMembers.clear();
        mMembers.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void select(GroupMember member) {
        // Only the member's contactId and fullName travel with the session. The activity finishes
        // right after posting, so the choice reaches the chat through the bus, not through an
        // activity result.
        MDEventBus.getBus().post(new EventChatMemberAtSelected(mSession, member.contactId, member.fullName));
        finish();
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder subclass that caches no child views, because the row's root
            // view itself is cast to a TextView when the row is bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_member_at, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Captured on each bind. A rebind replaces the click listener, so a reused row always
            // selects the member it currently shows.
            final GroupMember member = mMembers.get(position).getData();
            ((TextView) holder.itemView).setText(member.fullName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(member);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMembers.size();
        }
    }
}
