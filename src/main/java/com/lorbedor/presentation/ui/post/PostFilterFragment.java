/*
 * Draws the main filter page from the host's PostFilter and turns taps into calls on that host.
 * setView finds the views and wires every tap; initData draws once and asks the presenter for the
 * organisations and groups, which come back through showSelectableRange. updateViews is the single
 * redraw: it reads the host's filter (or the local mPostFilter when there is no host), ticks the
 * matching whose-posts box, writes the type and time values and marks the chosen group in the
 * range model before refreshing the adapter. The three change events from the bus also lead to
 * updateViews, so the page follows changes made on the other filter pages.
 */
package com.lorbedor.presentation.ui.post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;
import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.adapter.PostSelectableRangeAdapter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.FilterChangeEvent;
import com.lorbedor.presentation.ui.post.event.FilterTimeChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostTypeChangeEvent;
import com.lorbedor.presentation.ui.post.ipresenter.IPostFilterPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;
import com.lorbedor.presentation.ui.post.view.IPostFilterView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main page of the feed's filter drawer: whose posts (all, mine, mentioning me, my
 * favourites, the ones I replied to), the post type and the time (each on its own page), and the
 * organisations and groups to filter by (an organisation's groups on their own page). Choices go
 * to the host (PostFilterListener); the page redraws on the host's change events.
 */
public class PostFilterFragment extends BasePostFilterFragment implements IPostFilterView {

    /**
     * The filter types of the boxes, in the order of mFilterTypeBoxes.
     */
    private static final int[] FILTER_TYPES = {-1, 1, 2, 3, -2};

    @Inject
    IPostFilterPresenter mPresenter;

    /**
     * In this class it is read only by updateViews, and only when no PostFilterListener is
     * attached.
     */
    public PostFilter mPostFilter = new PostFilter();

    private CheckBox[] mFilterTypeBoxes;
    private TextView mTvTypeValue;
    private TextView mTvTimeValue;
    private RecyclerView mRvRange;
    private PostSelectableRangeAdapter mRangeAdapter;
    /**
     * A blank model until showSelectableRange swaps in the loaded one; setView builds the adapter
     * around it.
     */
    private PostSelectableRangeVM mRangeVM = new PostSelectableRangeVM();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_filter;
    }

    @Override
    protected void initInjector() {
        // Injects mPresenter, then the Bundler arguments, then joins the bus; onDestroyView undoes
        // the registration.
        DaggerPostComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mFilterTypeBoxes = new CheckBox[]{
                (CheckBox) mView.findViewById(R.id.chb_post_filter_all),
                (CheckBox) mView.findViewById(R.id.chb_post_filter_mine),
                (CheckBox) mView.findViewById(R.id.chb_post_filter_at_me),
                (CheckBox) mView.findViewById(R.id.chb_post_filter_favorite),
                (CheckBox) mView.findViewById(R.id.chb_post_filter_replied)};
        for (int i = 0; i < mFilterTypeBoxes.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own box's type.
            final int type = FILTER_TYPES[i];
            mFilterTypeBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == -1) {
                        // "All" is the unset state, so it never toggles off.
                        if (mPostFilterListener != null) {
                            mPostFilterListener.setFilterType(-1);
                        }
                    } else {
                        setPostFilterType(type);
                    }
                    // The boxes match the filter right after the tap; a change event from the host
                    // redraws again, which only rereads state.
                    updateViews();
                }
            });
        }
        mTvTypeValue = (TextView) mView.findViewById(R.id.tv_post_filter_type_value);
        mTvTimeValue = (TextView) mView.findViewById(R.id.tv_post_filter_time_value);
        mView.findViewById(R.id.ll_post_filter_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostFilterContainerView != null) {
                    mPostFilterContainerView.gotoFilterTypePage();
                }
            }
        });
        mView.findViewById(R.id.ll_post_filter_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostFilterContainerView != null) {
                    mPostFilterContainerView.gotoFilterTimePage();
                }
            }
        });
        mView.findViewById(R.id.tv_post_filter_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFilter();
                updateViews();
            }
        });
        mView.findViewById(R.id.tv_post_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostFilterListener != null) {
                    mPostFilterListener.confirm();
                }
            }
        });
        mRvRange = (RecyclerView) mView.findViewById(R.id.rv_post_filter_range);
        mRvRange.setLayoutManager(new LinearLayoutManager(getContext()));
        mRangeAdapter = new PostSelectableRangeAdapter(getContext(), mRangeVM);
        mRangeAdapter.setRangeClickListener(new PostSelectableRangeAdapter.OnPostFilterRangeClickListener() {
            @Override
            public void onCommonGroupItemClick(PostGroupVM postGroupVM) {
                setPostFilterGroup(postGroupVM);
                updateViews();
            }

            @Override
            public void onProjectItemClick(PostProjectVM postProjectVM) {
                if (mPostFilterContainerView != null) {
                    mPostFilterContainerView.gotoFilterProjectPage(postProjectVM);
                }
            }

            @Override
            public void onPersonalItemClick() {
                if (mPostFilterContainerView != null) {
                    // The personal page gets the personal groups of the model held at tap time.
                    mPostFilterContainerView.gotoFilterPersonalPage(mRangeVM.getPersonalPostGroupVMList());
                }
            }
        });
        mRvRange.setAdapter(mRangeAdapter);
    }

    @Override
    protected void initData() {
        // Drawn first from the filter alone; the range part fills in once showSelectableRange
        // runs.
        updateViews();
        mPresenter.getSelectableRange();
    }

    @Override
    public void showSelectableRange(PostSelectableRangeVM rangeVM) {
        mRangeVM = rangeVM;
        // The adapter gets the same object that updateViews then marks, so the selection flags
        // land on what it draws.
        mRangeAdapter.setSelectableRangeVM(rangeVM);
        updateViews();
    }

    /**
     * Marks the chosen filter type, the type and time values, and which organisation (or the
     * personal row) holds the chosen group.
     */
    private void updateViews() {
        // mFilterTypeBoxes is set only in setView, so a bus event or a range result that comes
        // before then is ignored here.
        if (mFilterTypeBoxes == null) {
            return;
        }
        PostFilter filter = mPostFilterListener != null ? mPostFilterListener.getPostFilter() : mPostFilter;
        for (int i = 0; i < mFilterTypeBoxes.length; i++) {
            // At most one box is ticked; with filter type 5 (a group) none is, since 5 is not in
            // FILTER_TYPES.
            mFilterTypeBoxes[i].setChecked(FILTER_TYPES[i] == filter.mFilterType);
        }
        mTvTypeValue.setText(getTypeName(filter.mType));
        mTvTimeValue.setText(getTimeText(filter.mStartDate, filter.mEndDate));

        PostGroupVM selected = filter.mSelectedGroupVM;
        String personalName = null;
        // Personal groups are flagged by equals against the chosen group; with no choice (null)
        // every flag is cleared, by the equals contract, and personalName stays null.
        for (PostGroupVM groupVM : mRangeVM.getPersonalPostGroupVMList()) {
            boolean isSelected = groupVM.equals(selected);
            groupVM.setSelected(isSelected);
            if (isSelected) {
                personalName = groupVM.getName();
            }
        }
        // Null clears the name the personal row shows when the choice lies elsewhere.
        mRangeVM.setSelectedPersonGroupName(personalName);
        for (PostProjectVM projectVM : mRangeVM.getPostProjectVMList()) {
            String name = null;
            if (selected != null) {
                // The all-colleagues row built by PostFilterGroupFragment.refresh carries its
                // organisation's id, so it is matched to the project by id instead of being
                // searched for among the groups.
                if (selected.getType() == PostGroupVM.TYPE_ALL_COLLEAGUE && selected.getId() != null && selected.getId().equals(projectVM.getId())) {
                    name = getString(R.string.all_colleague);
                } else {
                    // No break: if several groups match, the last one's name wins.
                    for (PostGroupVM groupVM : projectVM.getGroups()) {
                        if (groupVM.equals(selected)) {
                            name = groupVM.getName();
                        }
                    }
                }
            }
            // Null for projects that don't hold the choice, wiping any name left from an earlier
            // pick.
            projectVM.setSelectedGroupName(name);
        }
        mRangeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the post type codes to labels; -1 and any code not listed read as all types.
     */
    private String getTypeName(int type) {
        switch (type) {
            case 7:
                return getString(R.string.post_type_vote);
            case 3:
                return getString(R.string.post_type_document);
            case 2:
                return getString(R.string.post_type_picture);
            case 1:
                return getString(R.string.post_type_link);
            case 4:
                return getString(R.string.post_type_question);
            case 8:
                return getString(R.string.post_type_video);
            default:
                return getString(R.string.post_type_all);
        }
    }

    /**
     * Both days unset gives the all-time label; one unset leaves its side blank, so with only an
     * end day the text is " ~ " followed by that day as yyyy-MM-dd.
     */
    private String getTimeText(Calendar start, Calendar end) {
        if (start == null && end == null) {
            return getString(R.string.post_time_all);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return (start == null ? "" : format.format(start.getTime())) + " ~ " + (end == null ? "" : format.format(end.getTime()));
    }

    /**
     * Each of the three change events only triggers a redraw; the event contents are not read.
     */
    @Subscribe
    public void onFilterChange(FilterChangeEvent event) {
        updateViews();
    }

    @Subscribe
    public void onFilterTimeChange(FilterTimeChangeEvent event) {
        updateViews();
    }

    @Subscribe
    public void onPostTypeChange(PostTypeChangeEvent event) {
        updateViews();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base class tears down the view, so bus events stop reaching this
        // page once its views go.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
