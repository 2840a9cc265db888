/*
 * One page of the project filter, working in two modes chosen by the isSelectColor argument. In
 * tag mode it loads the tags through TaskTagPresenter and starts with the tags the parent
 * NewProjectFilterFragment already holds as checked. It keeps mChosen in step with each checkbox,
 * and on the back arrow hands a copy of mChosen to the parent and closes the page. In colour mode
 * it lists TaskBiz.TASK_COLORS without loading anything; a tap posts a colour EventProjectFilter
 * and asks a ProjectFilterContainerFragment parent to close the drawer. One adapter serves both
 * modes by checking isSelectColor in its count and in its bind.
 */
package com.lorbedor.presentation.ui.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectFilter;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A page of a project's filter: the tags to filter by (checked ones go back to the filter on
 * "done"), or with isSelectColor the task colours (a tap filters the project's list by it).
 */
@RequireBundler
public class ProjectFilterTagFragment extends BaseFragmentV2 implements ITaskTagView {

    @Inject
    TaskTagPresenter<ITaskTagView> mPresenter;

    @Arg(optional = true)
    boolean isSelectColor;

    /**
     * The tags loaded by the presenter, in display order; the adapter reads this list by position
     * in tag mode.
     */
    private final List<TaskTagVM> mTags = new ArrayList<>();
    /**
     * The tags checked so far, seeded from the parent and changed by checkbox taps; membership is
     * decided by the tag model's equals.
     */
    private final List<TaskTagVM> mChosen = new ArrayList<>();
    private RecyclerView mRecyclerView;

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
        if (getParentFragment() instanceof NewProjectFilterFragment) {
            // Copied into mChosen before the list is built, so a reopened page shows earlier picks
            // as checked; changes stay local until done.
            mChosen.addAll(((NewProjectFilterFragment) getParentFragment()).getChosenTags());
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        ((TextView) mView.findViewById(R.id.tv_empty)).setText(R.string.task_tag_empty);
        // Hidden until renderTags knows the list is empty, so in colour mode it never shows.
        mView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow is also the done action, and it is the only path that reports the
                // picked tags.
                done();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_tag_check, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.cb_task_tag);
                if (isSelectColor) {
                    // The position indexes TaskBiz.TASK_COLORS directly, matching getItemCount in
                    // this mode.
                    final int color = TaskBiz.TASK_COLORS[position];
                    checkBox.setText(TaskBiz.getTaskColorTextRes(color));
                    // Row views are reused, so the check state is reset on every bind in both
                    // modes.
                    checkBox.setChecked(false);
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventProjectFilter filter = new EventProjectFilter(EventProjectFilter.TYPE_COLOR);
                            filter.color = color;
                            MDEventBus.getBus().post(filter);
                            if (getParentFragment() instanceof ProjectFilterContainerFragment) {
                                ((ProjectFilterContainerFragment) getParentFragment()).onFilterDone();
                            }
                        }
                    });
                } else {
                    final TaskTagVM tag = mTags.get(position);
                    checkBox.setText(tag.getTagName());
                    checkBox.setChecked(mChosen.contains(tag));
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A CheckBox flips its own state before the click listener runs, so
                            // isChecked is already the new state here.
                            if (checkBox.isChecked()) {
                                mChosen.add(tag);
                            } else {
                                mChosen.remove(tag);
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return isSelectColor ? TaskBiz.TASK_COLORS.length : mTags.size();
            }
        });
    }

    @Override
    protected void initData() {
        if (!isSelectColor) {
            mPresenter.getTags();
        }
    }

    private void done() {
        if (getParentFragment() instanceof NewProjectFilterFragment) {
            NewProjectFilterFragment filter = (NewProjectFilterFragment) getParentFragment();
            if (!isSelectColor) {
                // A copy is handed over so that later taps on this page cannot change the list the
                // parent now holds. In colour mode nothing is reported.
                filter.onTagsChosen(new ArrayList<>(mChosen));
            }
            filter.closePage();
        } else if (getParentFragment() instanceof ProjectFilterContainerFragment) {
            ((ProjectFilterContainerFragment) getParentFragment()).gotoPreviousPage();
        }
    }

    @Override
    public void renderTags(List<TaskTagVM> tags) {
        mTags.clear();
        mTags.addAll(tags);
        // An empty result shows the empty text; the adapter is refreshed either way.
        mView.findViewById(R.id.tv_empty).setVisibility(mTags.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTagsSaved(Task task) {
    }
}
