/*
 * Shows the invitation links in use for one source and lets the user stop one. The presenter owns
 * the paging. The activity gives it mSourceId, then calls refresh, calls loadMore when the list is
 * scrolled to its end while mHasMore is true, and calls delete after a confirm dialog. The
 * presenter answers through renderData, which replaces or appends rows, setHasMore, and
 * delete(position), which removes one row. mLinks is the list the adapter draws from, and the
 * empty text is updated after each change.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.domain.viewdata.invitation.vm.InvitationEntityVM;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IUsingLinksPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IUsingLinksView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The invitation links of a source that are still in use; tapping one offers to stop it.
 */
@RequireBundler
public class UsingLinksActivity extends BaseActivityV2 implements IUsingLinksView {

    /**
     * Filled from the launch extras by Bundler.inject and handed to the presenter in initData.
     */
    @Arg
    String mSourceId;

    @Inject
    IUsingLinksPresenter mPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * Shared with LinkAdapter, which reads it directly; each change is followed by a notify call.
     */
    private final List<InvitationEntityVM> mLinks = new ArrayList<>();
    private LinkAdapter mAdapter;
    /**
     * Set only through setHasMore. It is not cleared when loadMore is sent, so every downward
     * scroll event that reaches the last row calls loadMore while it stays true.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_list;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.using_links);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mTvEmpty = mRootView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.using_links_empty);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LinkAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Example: with 15 links the call happens while the row at index 14 is visible and
                // the scroll is downward.
                if (dy > 0 && mHasMore && layoutManager.findLastVisibleItemPosition() >= mLinks.size() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The source id is set before the first refresh so the presenter has it when that request
        // starts.
        mPresenter.setSourceId(mSourceId);
        refresh();
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderData(List data, boolean isRefresh) {
        // Any result, whether a refresh or a page, ends the pull-to-refresh spinner.
        mRefreshLayout.setRefreshing(false);
        // A refresh replaces the rows and a page appends to them: 20 rows plus a page of 10 with
        // isRefresh false gives 30.
        if (isRefresh) {
            mLinks.clear();
        }
        // Null data adds nothing; after a refresh this leaves the list empty and shows the empty
        // text.
        if (data != null) {
            // The unchecked cast holds only if the presenter sends InvitationEntityVM items; any
            // other type fails when a row is bound.
            mLinks.addAll((List<InvitationEntityVM>) data);
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mLinks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void delete(int position) {
        // Out-of-range positions, such as -1 from indexOf for a link that is already gone, remove
        // nothing.
        if (position >= 0 && position < mLinks.size()) {
            mLinks.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
        // Updated even when nothing was removed.
        mTvEmpty.setVisibility(mLinks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * position comes from getAdapterPosition and can be -1 while the row is being changed or
     * removed, so it is checked first.
     */
    private void confirmDelete(final int position) {
        if (position < 0 || position >= mLinks.size()) {
            return;
        }
        // The dialog keeps the link object, not the position.
        final InvitationEntityVM link = mLinks.get(position);
        new DialogBuilder(this)
                .content(R.string.stop_invite_link)
                .positiveText(R.string.confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The position is looked up again with indexOf at confirm time, because
                        // rows can be added or removed while the dialog is open; a link that is no
                        // longer present gives -1.
                        mPresenter.delete(mLinks.indexOf(link), link);
                    }
                })
                .show();
    }

    private class LinkAdapter extends RecyclerView.Adapter<InvitationViewHolder> {
        @Override
        public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InvitationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation, parent, false));
        }

        @Override
        public void onBindViewHolder(final InvitationViewHolder holder, int position) {
            InvitationEntity link = mLinks.get(position).getData();
            // Falls back to linkId when the link text is empty.
            holder.mTvTitle.setText(!TextUtils.isEmpty(link.link) ? link.link : link.linkId);
            // A missing creation time or creator name becomes an empty string in the formatted
            // text.
            holder.mTvSubtitle.setText(getString(R.string.invite_link_created, link.createTime != null ? link.createTime : "",
                    link.createAccount != null && link.createAccount.fullName != null ? link.createAccount.fullName : ""));
            // The status field is always hidden in this list.
            holder.mTvStatus.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, because rows shift after notifyItemRemoved
                    // without this listener being rebound.
                    confirmDelete(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLinks.size();
        }
    }

    /**
     * Holds the three text views of item_invitation, looked up once per holder.
     */
    static class InvitationViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvSubtitle;
        final TextView mTvStatus;

        InvitationViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            mTvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
