/*
 * Shows the filter choices of a project's task list and reports the choice on the event bus. Each
 * plain radio button posts an EventProjectFilter of its type at once, remembers it in mType and
 * asks the enclosing ProjectFilterContainerFragment to close the drawer. The colour button instead
 * opens the container's colour page and sets mIsPickingColor. The answer comes back as an
 * EventProjectColorSelected, which pops the colour page and then either posts a colour filter or
 * restores the radio button of the last filter.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.RadioGroup;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectColorSelected;
import com.lorbedor.presentation.ui.task.event.EventProjectFilter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * The filter page of a project's task list: in progress, finished, by deadline, recently updated,
 * or one colour. The choice goes to the project's task list (EventProjectFilter).
 */
@RequireBundler
public class ProjectFilterFragment extends BaseFragmentV2 {

    private RadioGroup mRgFilter;
    /**
     * The filter last posted, used to put the radio group back when a colour pick is abandoned; it
     * starts as the in-progress filter.
     */
    private int mType = EventProjectFilter.TYPE_PROGRESS;
    /**
     * The colour last chosen, passed to the colour page as its starting value; it is -1 until a
     * colour has been picked.
     */
    private int mColor = -1;
    /**
     * True only between opening the colour page from here and the first colour answer, so colour
     * events arriving at any other time are ignored.
     */
    private boolean mIsPickingColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_filter;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mRgFilter = (RadioGroup) mView.findViewById(R.id.rg_project_filter);
        mView.findViewById(R.id.rb_project_filter_progress).setOnClickListener(choose(EventProjectFilter.TYPE_PROGRESS));
        mView.findViewById(R.id.rb_project_filter_finish).setOnClickListener(choose(EventProjectFilter.TYPE_FINISH));
        mView.findViewById(R.id.rb_project_filter_deadline).setOnClickListener(choose(EventProjectFilter.TYPE_DEADLINE));
        mView.findViewById(R.id.rb_project_filter_recent).setOnClickListener(choose(EventProjectFilter.TYPE_RECENT_UPDATE));
        mView.findViewById(R.id.rb_project_filter_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof ProjectFilterContainerFragment) {
                    mIsPickingColor = true;
                    ((ProjectFilterContainerFragment) getParentFragment()).gotoColorPage(mColor);
                }
            }
        });
    }

    private View.OnClickListener choose(final int type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new EventProjectFilter(type));
            }
        };
    }

    private void post(EventProjectFilter filter) {
        // Recorded before posting so that a later cancelled colour pick returns to this filter.
        mType = filter.type;
        MDEventBus.getBus().post(filter);
        if (getParentFragment() instanceof ProjectFilterContainerFragment) {
            ((ProjectFilterContainerFragment) getParentFragment()).onFilterDone();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The colour page answers with a colour, or -1 when left without one.
     */
    @Subscribe
    public void onColorSelected(EventProjectColorSelected event) {
        if (!mIsPickingColor) {
            return;
        }
        // Cleared first so that a repeated answer cannot pop the back stack or post a second time.
        mIsPickingColor = false;
        if (getParentFragment() instanceof ProjectFilterContainerFragment) {
            ((ProjectFilterContainerFragment) getParentFragment()).gotoPreviousPage();
        }
        if (event.color >= 0) {
            mColor = event.color;
            EventProjectFilter filter = new EventProjectFilter(EventProjectFilter.TYPE_COLOR);
            filter.color = event.color;
            post(filter);
        } else {
            // No colour was chosen, but tapping the colour button already checked it. Re-checking
            // the radio of mType undoes that: with mType at TYPE_DEADLINE, for example, the
            // deadline button is checked again.
            mRgFilter.check(radioOf(mType));
        }
    }

    /**
     * Maps a filter type to its radio button id; TYPE_PROGRESS and any unknown type fall to the
     * in-progress button.
     */
    private static int radioOf(int type) {
        switch (type) {
            case EventProjectFilter.TYPE_FINISH:
                return R.id.rb_project_filter_finish;
            case EventProjectFilter.TYPE_DEADLINE:
                return R.id.rb_project_filter_deadline;
            case EventProjectFilter.TYPE_RECENT_UPDATE:
                return R.id.rb_project_filter_recent;
            case EventProjectFilter.TYPE_COLOR:
                return R.id.rb_project_filter_color;
            default:
                return R.id.rb_project_filter_progress;
        }
    }

    @Override
    public void onDestroyView() {
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
