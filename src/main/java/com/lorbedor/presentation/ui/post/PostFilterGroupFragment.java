/*
 * Builds its rows in refresh from the organisation given by setPostProjectVM and the group list
 * given by setPostGroupVMList. Either setter and initData run the same rebuild, and refresh skips
 * the title and adapter until setView has made them, so the setters can be called before the views
 * exist. For an organisation a made-up all-colleagues row goes first. Selection flags come from
 * the host's chosen group, and a tapped row is handed to the base class's setPostFilterGroup
 * before the page goes back.
 */
package com.lorbedor.presentation.ui.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.post.PostGroup;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.adapter.PostSelectableRangeAdapter;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The filter page for one organisation's groups (mPostProjectVM; its first row is all its
 * colleagues) or for the user's groups outside any organisation (no project). Picking a group
 * filters the feed by it (picking the chosen one again clears it) and goes back.
 */
public class PostFilterGroupFragment extends BasePostFilterFragment {

    /**
     * Null means the personal-groups page: no all-colleagues row and the other-group title.
     */
    private PostProjectVM mPostProjectVM;
    /**
     * Holds its own list of the given groups; a null list leaves it empty.
     */
    private final List<PostGroupVM> mPostGroupVMList = new ArrayList<>();
    /**
     * What the adapter shows, rebuilt from scratch by each refresh.
     */
    private final List<PostGroupVM> mRows = new ArrayList<>();
    private GroupAdapter mAdapter;
    private TextView mTvTitle;

    public void setPostProjectVM(PostProjectVM postProjectVM) {
        mPostProjectVM = postProjectVM;
        refresh();
    }

    public void setPostGroupVMList(List<PostGroupVM> postGroupVMList) {
        mPostGroupVMList.clear();
        if (postGroupVMList != null) {
            mPostGroupVMList.addAll(postGroupVMList);
        }
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_filter_group;
    }

    @Override
    protected void initInjector() {
        // Only Bundler arguments are injected; the page has no presenter, so bindPresenter gives
        // null.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mTvTitle = (TextView) mView.findViewById(R.id.tv_post_filter_group_title);
        mView.findViewById(R.id.iv_post_filter_group_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_post_filter_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GroupAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * The rows: for an organisation, all its colleagues and then its groups; otherwise the
     * personal groups. The chosen one is marked.
     */
    private void refresh() {
        mRows.clear();
        if (mPostProjectVM != null) {
            // The whole organisation as a group row: the project's id and name, typed
            // TYPE_ALL_COLLEAGUE so PostFilterFragment.updateViews can match it to the project by
            // id.
            PostGroup all = new PostGroup();
            all.groupId = mPostProjectVM.getId();
            all.groupName = mPostProjectVM.getName();
            PostGroupVM allVM = new PostGroupVM();
            allVM.setData(all);
            allVM.setType(PostGroupVM.TYPE_ALL_COLLEAGUE);
            mRows.add(allVM);
        }
        mRows.addAll(mPostGroupVMList);
        // With no host nothing is marked, since equals(null) is false.
        PostGroupVM selected = mPostFilterListener != null ? mPostFilterListener.getSelectedPostGroup() : null;
        for (PostGroupVM row : mRows) {
            // The group objects passed in are flagged in place, so they keep the flag after this
            // page closes.
            row.setSelected(row.equals(selected));
        }
        // Title and adapter exist only after setView; before that only mRows is rebuilt.
        if (mTvTitle != null) {
            mTvTitle.setText(mPostProjectVM != null ? mPostProjectVM.getName() : getString(R.string.other_group));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the row to the base class's filter logic, then leaves the page.
     */
    private void onGroupClick(PostGroupVM groupVM) {
        setPostFilterGroup(groupVM);
        goBack();
    }

    /**
     * Reuses the range adapter's group row holder; only the common-group callback acts, since
     * every row here is a group.
     */
    private class GroupAdapter extends RecyclerView.Adapter<PostSelectableRangeAdapter.PostGroupViewHolder> {

        @Override
        public PostSelectableRangeAdapter.PostGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PostSelectableRangeAdapter.PostGroupViewHolder holder = new PostSelectableRangeAdapter.PostGroupViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_filter_group, parent, false));
            holder.setPostFilterRangeClickListener(new PostSelectableRangeAdapter.OnPostFilterRangeClickListener() {
                @Override
                public void onCommonGroupItemClick(PostGroupVM postGroupVM) {
                    onGroupClick(postGroupVM);
                }

                @Override
                public void onProjectItemClick(PostProjectVM postProjectVM) {
                }

                @Override
                public void onPersonalItemClick() {
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(PostSelectableRangeAdapter.PostGroupViewHolder holder, int position) {
            holder.bind(mRows.get(position));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
