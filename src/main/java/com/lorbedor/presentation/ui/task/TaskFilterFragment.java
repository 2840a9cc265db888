/*
 * Edits a TaskFilter held in mTaskFilter, plus a task colour kept separately in mColor. The radio
 * listeners write each change straight into the filter and call refreshCount, while render()
 * pushes the filter and colour back into the views. The colour page opens as a child of the parent
 * fragment and answers with an EventProjectColorSelected on MDEventBus, which is accepted only
 * while mIsPickingColor is set. Tag changes come in through onTagSelected and onTagCanceled. Bus
 * registration happens in initInjector and is undone in onDestroyView.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectColorSelected;
import com.lorbedor.presentation.ui.task.view.ITaskFilterContainerView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The first page of the task filter: status, whose tasks (not for starred or colleague lists), a
 * colour and tags. Reset puts everything back; confirm hands the filter to the container, and the
 * colour to the first screen up the fragment tree that takes it.
 */
@RequireBundler
public class TaskFilterFragment extends BaseFragmentV2 {

    /**
     * Compared with PageType.DEFAULT in setView to decide whether the whose-tasks group is shown.
     */
    @Arg
    int mType;

    @Arg(optional = true)
    boolean isStartTask;

    @Arg(optional = true)
    boolean isSubordinate;

    /**
     * Edited in place by the listeners, reset and the tag calls. setTaskFilter and getTaskFilter
     * pass this very object, so whoever holds the reference sees every change.
     */
    @Arg(optional = true)
    TaskFilter mTaskFilter;

    /**
     * Set from outside and may stay null; every use checks it first.
     */
    private ITaskFilterContainerView mContainerView;
    private RadioGroup mRgStatus;
    private RadioButton mRbStatusAll;
    private RadioGroup mRgType;
    private TextView mTvColor;
    private TextView mTvTags;
    private TextView mTvCount;
    /** -1: any colour. */
    private int mColor = -1;
    /** Set while the colour page opened from here is showing. */
    private boolean mIsPickingColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_filter;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // With no filter argument, start from a default one so render and the listeners never meet
        // null.
        if (mTaskFilter == null) {
            mTaskFilter = new TaskFilter.Builder().build();
        }
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mRgStatus = (RadioGroup) mView.findViewById(R.id.rg_filter_status);
        mRbStatusAll = (RadioButton) mView.findViewById(R.id.rb_filter_status_all);
        mRgType = (RadioGroup) mView.findViewById(R.id.rg_filter_type);
        mTvColor = (TextView) mView.findViewById(R.id.tv_filter_color);
        mTvTags = (TextView) mView.findViewById(R.id.tv_filter_tags);
        mTvCount = (TextView) mView.findViewById(R.id.tv_filter_count);
        // Example: a DEFAULT page with isSubordinate false shows the group. Any other type, or a
        // subordinate list, hides both the group and its title.
        boolean showType = mType == TaskFilterContainerFragment.PageType.DEFAULT && !isSubordinate;
        mRgType.setVisibility(showType ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.tv_filter_type_title).setVisibility(showType ? View.VISIBLE : View.GONE);

        mRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than finished and all, including -1 when nothing is checked, maps
                // to UNFINISH.
                mTaskFilter.status = checkedId == R.id.rb_filter_status_finished ? TaskFilter.Status.FINISH
                        : checkedId == R.id.rb_filter_status_all ? TaskFilter.Status.ALL : TaskFilter.Status.UNFINISH;
                refreshCount();
            }
        });
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unknown ids fall through to ALL. render() uses the inverse mapping, so keep the
                // two in step.
                mTaskFilter.filterType = checkedId == R.id.rb_filter_type_charge ? TaskFilter.FilterType.MY_CHARGE
                        : checkedId == R.id.rb_filter_type_participate ? TaskFilter.FilterType.MY_PARTICIPATE
                        : checkedId == R.id.rb_filter_type_entrust ? TaskFilter.FilterType.MY_ENTRUST
                        : checkedId == R.id.rb_filter_type_star ? TaskFilter.FilterType.STAR : TaskFilter.FilterType.ALL;
                refreshCount();
            }
        });
        mTvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoColorPage();
            }
        });
        mTvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContainerView != null) {
                    mContainerView.gotoTagPage(mTaskFilter.mTagVMList);
                }
            }
        });
        mView.findViewById(R.id.btn_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // render() then calls check(), which fires the listeners above. They write back
                // the same values as long as both mappings agree.
                mTaskFilter.reset();
                mColor = -1;
                render();
            }
        });
        mView.findViewById(R.id.btn_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        render();
    }

    @Override
    protected void initData() {
    }

    private void render() {
        mRgStatus.check(mTaskFilter.status == TaskFilter.Status.FINISH ? R.id.rb_filter_status_finished
                : mTaskFilter.status == TaskFilter.Status.ALL ? R.id.rb_filter_status_all : R.id.rb_filter_status_unfinished);
        mRgType.check(mTaskFilter.filterType == TaskFilter.FilterType.MY_CHARGE ? R.id.rb_filter_type_charge
                : mTaskFilter.filterType == TaskFilter.FilterType.MY_PARTICIPATE ? R.id.rb_filter_type_participate
                : mTaskFilter.filterType == TaskFilter.FilterType.MY_ENTRUST ? R.id.rb_filter_type_entrust
                : mTaskFilter.filterType == TaskFilter.FilterType.STAR ? R.id.rb_filter_type_star : R.id.rb_filter_type_all);
        // A negative colour means any. Otherwise the colour's text from TaskBiz fills the
        // template.
        mTvColor.setText(mColor < 0 ? getString(R.string.task_filter_any_color)
                : getString(R.string.task_filter_color_template, getString(TaskBiz.getTaskColorTextRes(mColor))));
        List<String> names = new ArrayList<>();
        for (TaskTagVM tag : mTaskFilter.mTagVMList) {
            names.add(tag.getTagName());
        }
        // Tag names are joined with commas; for example, tags named A and B give "A, B".
        mTvTags.setText(names.isEmpty() ? getString(R.string.task_filter_any_tag) : android.text.TextUtils.join(", ", names));
        refreshCount();
    }

    private void gotoColorPage() {
        // The colour page goes into the parent's fl_container. Without a parent nothing opens, and
        // mIsPickingColor stays false.
        Fragment container = getParentFragment();
        if (container == null) {
            return;
        }
        TaskFilterColorFragment colorFragment = TaskFilterColorFragmentBundler.build().mColor(mColor).create();
        colorFragment.setColor(mColor);
        colorFragment.setTaskFilterContainerView(mContainerView);
        // Set before the page opens so that onColorSelected accepts the next colour event.
        mIsPickingColor = true;
        // Added over the current page with a back-stack entry, so Back returns to this page with
        // its views kept.
        container.getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, colorFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The colour picked on the colour page opened from here.
     */
    @Subscribe
    public void onColorSelected(EventProjectColorSelected event) {
        // Other EventProjectColorSelected posts are ignored unless a pick is pending. The flag is
        // cleared on the first event taken.
        if (mIsPickingColor) {
            mIsPickingColor = false;
            mColor = event.color;
            render();
        }
    }

    private void confirm() {
        Fragment parent = getParentFragment();
        // Walks up the fragment tree to the nearest OnColorFilterListener. The activity is tried
        // only if none is found, and the colour goes nowhere when neither listens.
        while (parent != null && !(parent instanceof OnColorFilterListener)) {
            parent = parent.getParentFragment();
        }
        if (parent != null) {
            ((OnColorFilterListener) parent).onColorFilter(mColor);
        } else if (getActivity() instanceof OnColorFilterListener) {
            ((OnColorFilterListener) getActivity()).onColorFilter(mColor);
        }
        // The colour is delivered before the filter reaches the container.
        if (mContainerView != null) {
            mContainerView.onConfirm(mTaskFilter);
        }
    }

    public void setTaskFilterContainerView(ITaskFilterContainerView containerView) {
        mContainerView = containerView;
    }

    public TaskFilter getTaskFilter() {
        return mTaskFilter;
    }

    public void setTaskFilter(TaskFilter taskFilter) {
        mTaskFilter = taskFilter;
        // mRgStatus doubles as a set-up marker: before setView only the field changes, and
        // setView's render shows the new filter later.
        if (mRgStatus != null) {
            render();
        }
    }

    public void onTagSelected(TaskTagVM tag) {
        // contains relies on TaskTagVM's equals, so selecting the same tag twice adds it only
        // once.
        if (!mTaskFilter.mTagVMList.contains(tag)) {
            mTaskFilter.mTagVMList.add(tag);
        }
        if (mTvTags != null) {
            render();
        }
    }

    public void onTagCanceled(TaskTagVM tag) {
        // Removes the first equal tag; an absent tag changes nothing.
        mTaskFilter.mTagVMList.remove(tag);
        if (mTvTags != null) {
            render();
        }
    }

    /**
     * Shows how many settings differ from the defaults.
     */
    public void refreshCount() {
        if (mTvCount != null) {
            // Example: if getFilterCount returns 2 and a colour is chosen, the text shows 3. With
            // mColor at -1 it shows 2.
            int count = mTaskFilter.getFilterCount() + (mColor >= 0 ? 1 : 0);
            mTvCount.setText(getString(R.string.task_filter_count, count));
        }
    }

    /**
     * Offers "all" beside unfinished and finished.
     */
    public void showNewStatusFilter(boolean show) {
        // Acts only once setView has run; a call made earlier is lost.
        if (mRbStatusAll != null) {
            mRbStatusAll.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initInjector. It runs before super so no colour event
        // reaches this page once its view is gone.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * The confirm button of the filter.
     */
    public interface OnConfirmButtonClickListener {
        void onConfirmClick();
    }

    /**
     * A screen with a task filter drawer.
     */
    public interface TaskFilterLayoutContainer {
        void showTaskFilterLayout();
    }

    /**
     * Takes the colour chosen in the filter (-1: any).
     */
    public interface OnColorFilterListener {
        void onColorFilter(int color);
    }
}
