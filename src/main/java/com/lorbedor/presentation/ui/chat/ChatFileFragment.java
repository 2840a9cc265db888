/*
 * Lists the files and pictures of one chat session in a RecyclerView, filled page by page by an
 * injected presenter that calls back renderData and setHasMore. initInjector injects the presenter
 * and reads mSessionId from the arguments, then hands the session to the presenter; each refresh
 * and loadMore relies on it. Pull-to-refresh, initData and a ChatFileRefresh event posted on
 * MDEventBus all go through refresh(). Reaching the last row calls loadMore while mHasMore is
 * true. The fragment registers on the bus in setView and unregisters in onDestroyView. A tap on a
 * row opens a preview built from the rows loaded so far.
 */
package com.lorbedor.presentation.ui.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalteza.utils.FileUtil;
import com.lorbedor.R;
import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.domain.viewdata.chat.vm.ChatFileEntityVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.ChatFileRefresh;
import com.lorbedor.presentation.ui.chat.presenter.IChatFilePresenter;
import com.lorbedor.presentation.ui.chat.view.IChatFileView;
import com.lorbedor.presentation.ui.preview.PreviewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The files and pictures sent in a group chat, newest first, page by page. A tap previews one;
 * the list reloads when a file message is withdrawn.
 */
@RequireBundler
public class ChatFileFragment extends BaseFragmentV2 implements IChatFileView {

    /**
     * Set by Dagger through ChatFileFragment_MembersInjector in initInjector; it is null until
     * then.
     */
    @Inject
    IChatFilePresenter mPresenter;

    /**
     * Filled from the fragment arguments by Bundler.inject; it stays null when the arguments lack
     * the key.
     */
    @Arg
    String mSessionId;

    private SwipeRefreshLayout mSrl;
    private TextView mTvEmpty;
    /**
     * Written only by setHasMore, from the presenter. The scroll listener asks for more only while
     * it is true, so it starts false and nothing loads on scroll before the first answer.
     */
    private boolean mHasMore;
    /**
     * One adapter for the fragment's lifetime; its mData is the single list that renderData writes
     * and that onBindViewHolder and preview read.
     */
    private final FileAdapter mAdapter = new FileAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_file;
    }

    @Override
    protected void initInjector() {
        // Dagger runs first so that mPresenter is non-null when setSession is called two
        // statements below.
        DaggerChatComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Bundler.inject must run before setSession, or the presenter would be given a null
        // session id.
        Bundler.inject(this);
        mPresenter.setSession(mSessionId);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mSrl = (SwipeRefreshLayout) mView.findViewById(R.id.srl_chat_file);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_chat_file_empty);
        RecyclerView rv = (RecyclerView) mView.findViewById(R.id.rv_chat_file);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last row is visible; e.g. with 20 rows, position 19 on screen and
                // mHasMore true, loadMore is called. With an empty list both sides are -1
                // (NO_POSITION and 0 - 1), so the condition also holds.
                if (mHasMore && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so registering anywhere else would need a matching change there.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no ChatFileRefresh event reaches refresh() once the
        // view is being torn down.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    public void hideLoading() {
        // mSrl is null until setView has run, so hideLoading can safely be called earlier.
        if (mSrl != null) {
            mSrl.setRefreshing(false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderData(List data, boolean isRefresh) {
        hideLoading();
        // A refresh replaces the rows, while a later page is appended to them.
        if (isRefresh) {
            mAdapter.mData.clear();
        }
        // A null page adds nothing. With isRefresh true and null data, the list is still cleared
        // and the empty text is shown.
        if (data != null) {
            mAdapter.mData.addAll((List<ChatFileEntityVM>) data);
        }
        mAdapter.notifyDataSetChanged();
        // The empty text follows the whole list, not the page just added, so an empty last page
        // keeps the earlier rows visible.
        mTvEmpty.setVisibility(mAdapter.mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Subscribe
    public void onChatFileRefresh(ChatFileRefresh event) {
        refresh();
    }

    private void preview(ChatFileEntity file) {
        // Type 2 items are opened as a gallery; every other type opens alone.
        if (file.type == 2) {
            List<ChatFileEntity> pictures = new ArrayList<>();
            // The gallery holds every loaded type 2 row in list order. E.g. rows [picture A,
            // document B, picture C] with C tapped give [A, C], opened at C.
            for (ChatFileEntityVM vm : mAdapter.mData) {
                if (vm.getData().type == 2) {
                    pictures.add(vm.getData());
                }
            }
            PreviewUtil.previewNormalImages(getActivity(), pictures, file);
        } else {
            PreviewUtil.previewNormalImage(getActivity(), file);
        }
    }

    /**
     * It is an inner class so that the click listener can call the fragment's preview.
     */
    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        final List<ChatFileEntityVM> mData = new ArrayList<>();

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_file, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            // The file is final so that the click listener below can capture it.
            final ChatFileEntity file = mData.get(position).getData();
            holder.mTvName.setText(file.name);
            // The info line is size, then the sender's full name, then time, joined by two spaces.
            // A part that is missing or empty is skipped.
            StringBuilder info = new StringBuilder(FileUtil.getFormatSize(file.size));
            if (file.createAccount != null && !TextUtils.isEmpty(file.createAccount.fullName)) {
                info.append("  ").append(file.createAccount.fullName);
            }
            if (!TextUtils.isEmpty(file.time)) {
                info.append("  ").append(file.time);
            }
            holder.mTvInfo.setText(info);
            // The listener is set again on each bind because holders are recycled; each listener
            // captures the file of its own position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preview(file);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * The two TextViews are looked up once per inflated row and reused on every bind.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvInfo;

        FileViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_chat_file_name);
            mTvInfo = (TextView) itemView.findViewById(R.id.tv_chat_file_info);
        }
    }
}
