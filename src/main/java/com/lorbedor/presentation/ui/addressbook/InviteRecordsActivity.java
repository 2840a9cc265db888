/*
 * Lists the invitations recorded for the organisation given by companyId, showing the invitee, the
 * inviter and time, and whether the invitee joined. initData gives companyId to the presenter and
 * refreshes. Results come back through renderData, which replaces or extends mRecords, through
 * setHasMore, which gates paging, and through showLoading and hideLoading, which drive the swipe
 * spinner. Scrolling down to the last row while more pages exist asks the presenter for the next
 * page, and a swipe refreshes.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.widget.TextView;

import com.dalteza.utils.DateUtil;
import com.lorbedor.R;
import com.lorbedor.data.model.net.invitation.InvitationEntity;
import com.lorbedor.domain.viewdata.invitation.vm.InvitationEntityVM;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteRecordsPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteRecordsView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The invitations sent for an organisation: to whom, by whom, and whether they joined.
 */
@RequireBundler
public class InviteRecordsActivity extends BaseActivityV2 implements IInviteRecordsView {

    /**
     * Filled from the launch extras by Bundler.inject in initInjector.
     */
    @Arg
    String companyId;

    @Inject
    IInviteRecordsPresenter mPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    private final List<InvitationEntityVM> mRecords = new ArrayList<>();
    private RecordAdapter mAdapter;
    /**
     * Changes only through setHasMore. It is false until then, so no page is requested by
     * scrolling before the presenter reports that more exist.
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
        setTitle(R.string.invite_records);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mTvEmpty = mRootView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.invite_records_empty);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecordAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on a downward scroll, while more pages exist and the last record is
                // visible. Example: with 20 records, a last visible position of 19 satisfies 19 >=
                // 19, so loadMore runs.
                if (dy > 0 && mHasMore && layoutManager.findLastVisibleItemPosition() >= mRecords.size() - 1) {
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
        // The source id is set before the first refresh so that request uses it.
        mPresenter.setSourceId(companyId);
        refresh();
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderData(List data, boolean isRefresh) {
        // A refresh replaces the list; any other page is appended. A null page after a refresh
        // leaves the list empty and shows the empty text.
        if (isRefresh) {
            mRecords.clear();
        }
        if (data != null) {
            // The items must be InvitationEntityVM, or binding a row fails with
            // ClassCastException.
            mRecords.addAll((List<InvitationEntityVM>) data);
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Reuses the row holder declared in UsingLinksActivity together with the item_invitation
     * layout.
     */
    private class RecordAdapter extends RecyclerView.Adapter<UsingLinksActivity.InvitationViewHolder> {
        @Override
        public UsingLinksActivity.InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UsingLinksActivity.InvitationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation, parent, false));
        }

        @Override
        public void onBindViewHolder(UsingLinksActivity.InvitationViewHolder holder, int position) {
            InvitationEntity record = mRecords.get(position).getData();
            // Prefers the invitee's full name. It falls back to the invited account string when
            // there is no invitee or the name is empty.
            String to = record.invitedAccount != null && !TextUtils.isEmpty(record.invitedAccount.fullName)
                    ? record.invitedAccount.fullName : record.account;
            holder.mTvTitle.setText(to);
            // A missing inviter name becomes an empty string. The time is createTime parsed and
            // formatted by DateUtil with API_PATTERN.
            holder.mTvSubtitle.setText(getString(R.string.invite_record_by, record.createAccount != null && record.createAccount.fullName != null
                    ? record.createAccount.fullName : "", DateUtil.getDateStrFromAPI(record.createTime, DateUtil.API_PATTERN)));
            holder.mTvStatus.setVisibility(View.VISIBLE);
            // Status 1 shows "joined"; any other value shows "waiting".
            holder.mTvStatus.setText(record.status == 1 ? R.string.invite_record_joined : R.string.invite_record_waiting);
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}
