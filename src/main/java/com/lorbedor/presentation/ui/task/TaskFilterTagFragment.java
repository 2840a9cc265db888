/*
 * Shows every tag from TaskTagPresenter with a checkbox and keeps mSelectedTagList, the chosen
 * subset, in step with the checks. initInjector injects the presenter and reads the optional
 * selection argument; initData asks for the tags, and renderTags receives them. Each user check
 * edits mSelectedTagList and reports the tag to mContainerView. setSelectedTagList swaps the whole
 * selection from outside and rebinds the rows.
 */
package com.lorbedor.presentation.ui.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskFilterContainerView;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The tag page of the task filter: every tag the user knows, the chosen ones checked. Checking
 * or unchecking one is told to the container at once.
 */
@RequireBundler
public class TaskFilterTagFragment extends BaseFragmentV2 implements ITaskTagView {

    @Inject
    TaskTagPresenter<ITaskTagView> mPresenter;

    /**
     * Replaced by an empty list in initInjector when absent, so contains, add and remove never
     * meet null.
     */
    @Arg(optional = true)
    ArrayList<TaskTagVM> mSelectedTagList;

    private ITaskFilterContainerView mContainerView;
    /**
     * The rows come from here; only renderTags changes it.
     */
    private final List<TaskTagVM> mTags = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter_tag;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        if (mSelectedTagList == null) {
            mSelectedTagList = new ArrayList<>();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.task_tag_empty);
        // Back is left to the container; with no container set, the tap does nothing.
        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView != null) {
                    mContainerView.gotoPreviousPage();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<TagHolder>() {
            @Override
            public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_tag_check, parent, false));
            }

            @Override
            public void onBindViewHolder(TagHolder holder, int position) {
                holder.bind(mTags.get(position));
            }

            @Override
            public int getItemCount() {
                return mTags.size();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTags();
    }

    public void setTaskFilterContainerView(ITaskFilterContainerView containerView) {
        mContainerView = containerView;
    }

    public void setSelectedTagList(List<TaskTagVM> selectedTagList) {
        // Copied, so later checks do not change the caller's list. A null argument throws
        // NullPointerException.
        mSelectedTagList = new ArrayList<>(selectedTagList);
        // Before setView only the list changes; the first bind reads it.
        if (mRecyclerView != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void renderTags(List<TaskTagVM> tags) {
        mTags.clear();
        // Replaces all rows; an empty result shows the empty text.
        mTags.addAll(tags);
        mTvEmpty.setVisibility(mTags.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTagsSaved(Task task) {
    }

    final class TagHolder extends RecyclerView.ViewHolder {
        private final CheckBox mCbTag;
        private TaskTagVM mTag;
        /**
         * True while bind sets the checkbox, so the listener can tell that change from a user tap.
         */
        private boolean mBinding;

        TagHolder(View itemView) {
            super(itemView);
            mCbTag = (CheckBox) itemView.findViewById(R.id.cb_task_tag);
            mCbTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores changes made by bind and any that happen before the first bind.
                    if (mBinding || mTag == null) {
                        return;
                    }
                    if (isChecked) {
                        // The local list is updated even without a container; only the report is
                        // skipped.
                        mSelectedTagList.add(mTag);
                        if (mContainerView != null) {
                            mContainerView.onTagSelected(mTag);
                        }
                    } else {
                        // Removes the first equal tag; nothing happens if it is absent.
                        mSelectedTagList.remove(mTag);
                        if (mContainerView != null) {
                            mContainerView.onTagCanceled(mTag);
                        }
                    }
                }
            });
        }

        void bind(TaskTagVM tag) {
            // mTag is set before setChecked so any listener call already sees the new tag.
            mTag = tag;
            // The flag is raised before setChecked. Say a holder reused from checked tag A is
            // bound to unselected tag B: setChecked(false) fires the listener, which would
            // otherwise remove B and report it canceled.
            mBinding = true;
            mCbTag.setText(tag.getTagName());
            mCbTag.setChecked(mSelectedTagList.contains(tag));
            // Cleared right after, so the user's next tap is handled.
            mBinding = false;
        }
    }
}
