/*
 * Lets the user choose who a post is sent to. The presenter's range reaches showSendRange, which
 * builds one row per organisation. Each row holds an "all colleagues" choice and its groups, plus
 * an extra row for personal groups. Choices from earlier are preselected from the extras.
 * mAllChoices is the single source of selection state: every tap flips a choice's flag and then
 * refreshSelected rebuilds the chosen list from it. confirm posts SelectRangeResultEvent and sets
 * mConfirmed; onDestroy posts EventSelectRangeCancel if it was never set.
 */
package com.lorbedor.presentation.ui.post;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.post.PostGroup;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;
import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.adapter.SelectedGroupAdapter;
import com.lorbedor.presentation.ui.post.adapter.SendRangeAdapter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.EventCloseNewSend;
import com.lorbedor.presentation.ui.post.event.EventSelectRangeCancel;
import com.lorbedor.presentation.ui.post.event.SelectRangeResultEvent;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostRangePresenter;
import com.lorbedor.presentation.ui.post.listener.OnGroupRangeItemClickListener;
import com.lorbedor.presentation.ui.post.model.SetRange;
import com.lorbedor.presentation.ui.post.view.ISelectPostRangeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks where a post goes: all colleagues of organisations, groups, or only the user (which
 * excludes the others). Each organisation is a row that opens to its choices; the chosen ones are
 * listed on top, where a tap removes one. Confirm hands the range to the composer
 * (SelectRangeResultEvent); leaving without confirming tells it so (EventSelectRangeCancel).
 */
public class SelectPostRangeActivity extends BaseActivityV2 implements ISelectPostRangeView {

    /**
     * The four fields below are filled from the extras by Bundler.inject, so they stay
     * package-private for its Parser.
     */
    String mDefaultSharGroupId;
    ArrayList<String> mSelectGroupIdList;
    ArrayList<String> mSelectProjectIdList;
    /**
     * Also changed by the checkbox, and cleared whenever any choice is selected in the range list.
     */
    boolean mIsSelectMySelf;

    @Inject
    ISelectPostRangePresenter mPresenter;

    /**
     * One entry per organisation, plus one for personal groups; given to SendRangeAdapter.
     */
    private final List<SetRange> mSetRangeList = new ArrayList<>();
    /**
     * Every choice offered, by organisation; the chosen ones are selected.
     */
    private final List<PostGroupVM> mAllChoices = new ArrayList<>();
    /**
     * Rebuilt by refreshSelected from the selected entries of mAllChoices; SelectedGroupAdapter
     * holds this same list.
     */
    private final List<PostGroupVM> mSelectedList = new ArrayList<>();
    private SendRangeAdapter mSendRangeAdapter;
    private SelectedGroupAdapter mSelectedGroupAdapter;
    private RecyclerView mRvRange;
    private CheckBox mChbMyself;
    /**
     * True once the range is handed over or the composer closes; onDestroy uses it to decide
     * whether to post a cancel.
     */
    private boolean mConfirmed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_post_range;
    }

    @Override
    protected void initInjector() {
        DaggerPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        // Copies the extras into the fields above.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.post_select_range);
        mChbMyself = (CheckBox) findViewById(R.id.chb_post_range_myself);
        // The checkbox starts from the value passed in the extras.
        mChbMyself.setChecked(mIsSelectMySelf);
        mChbMyself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box. Unchecking only clears the flag and
                // leaves every choice unselected.
                mIsSelectMySelf = mChbMyself.isChecked();
                if (mIsSelectMySelf) {
                    // Only the user: nothing else can be chosen with it.
                    for (PostGroupVM choice : mAllChoices) {
                        choice.setSelected(false);
                    }
                    refreshSelected();
                }
            }
        });

        RecyclerView rvSelected = (RecyclerView) findViewById(R.id.rv_post_range_selected);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        mSelectedGroupAdapter = new SelectedGroupAdapter(this, mSelectedList);
        mSelectedGroupAdapter.setGroupItemClickListener(new OnGroupRangeItemClickListener() {
            @Override
            public void onGroupItemClick(int position, PostGroupVM groupVM) {
                // The tapped entry is the same object held in mAllChoices, so clearing it here
                // drops it from the chosen list and unticks it in the range list.
                groupVM.setSelected(false);
                refreshSelected();
            }
        });
        rvSelected.setAdapter(mSelectedGroupAdapter);

        mRvRange = (RecyclerView) findViewById(R.id.rv_post_range);
        mRvRange.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mPresenter.getSendRange();
    }

    @Override
    public void showSendRange(PostSelectableRangeVM rangeVM) {
        mSetRangeList.clear();
        mAllChoices.clear();
        // True when an earlier range was passed; the default group is then not preselected.
        boolean hasPrevious = (mSelectGroupIdList != null && !mSelectGroupIdList.isEmpty())
                || (mSelectProjectIdList != null && !mSelectProjectIdList.isEmpty());
        for (PostProjectVM projectVM : rangeVM.getPostProjectVMList()) {
            List<PostGroupVM> choices = new ArrayList<>();
            // Each organisation gets a made-up "all colleagues" choice whose id is the
            // organisation id, so it can match mSelectProjectIdList.
            PostGroup all = new PostGroup();
            all.groupId = projectVM.getId();
            all.groupName = projectVM.getName();
            PostGroupVM allVM = new PostGroupVM();
            allVM.setData(all);
            allVM.setType(PostGroupVM.TYPE_ALL_COLLEAGUE);
            allVM.isCommon = true;
            choices.add(allVM);
            for (PostGroupVM groupVM : projectVM.getGroups()) {
                // The group objects from the range are retyped in place.
                groupVM.setType(PostGroupVM.TYPE_GROUP);
                choices.add(groupVM);
            }
            // Organisations marked due still get a row, but their choices stay out of mAllChoices,
            // so they are never preselected, listed as chosen, or sent.
            if (!projectVM.isDue()) {
                mAllChoices.addAll(choices);
            }
            mSetRangeList.add(new SetRange(projectVM.getId(), projectVM.getName(), projectVM.isDue(), choices));
        }
        if (rangeVM.getPersonalSize() > 0) {
            // Personal groups go under an "other group" row with a null id and are always
            // selectable.
            List<PostGroupVM> choices = new ArrayList<>(rangeVM.getPersonalPostGroupVMList());
            mAllChoices.addAll(choices);
            mSetRangeList.add(new SetRange(null, getString(R.string.other_group), false, choices));
        }
        for (PostGroupVM choice : mAllChoices) {
            boolean selected;
            // For example, with projects ["p1"], groups ["g1"] and default group "g2", "all
            // colleagues" of p1 and group g1 are selected and g2 is not. With no earlier lists and
            // "only me" off, g2 alone is selected.
            if (choice.getType() == PostGroupVM.TYPE_ALL_COLLEAGUE) {
                selected = mSelectProjectIdList != null && mSelectProjectIdList.contains(choice.getId());
            } else {
                selected = (mSelectGroupIdList != null && mSelectGroupIdList.contains(choice.getId()))
                        || (!hasPrevious && !mIsSelectMySelf && choice.getId() != null && choice.getId().equals(mDefaultSharGroupId));
            }
            choice.setSelected(selected);
        }
        // The adapter is rebuilt each time a range arrives.
        mSendRangeAdapter = new SendRangeAdapter(this, mSetRangeList);
        mSendRangeAdapter.setGroupItemClickListener(new OnGroupRangeItemClickListener() {
            @Override
            public void onGroupItemClick(int position, PostGroupVM groupVM) {
                // The row has flipped the choice already.
                if (groupVM.isSelected()) {
                    // Selecting any choice rules out "only me".
                    mIsSelectMySelf = false;
                    mChbMyself.setChecked(false);
                }
                refreshSelected();
            }
        });
        mRvRange.setAdapter(mSendRangeAdapter);
        // Fills the chosen list from the preselection.
        refreshSelected();
    }

    private void refreshSelected() {
        // Keeps mAllChoices order: organisations first, then personal groups.
        mSelectedList.clear();
        for (PostGroupVM choice : mAllChoices) {
            if (choice.isSelected()) {
                mSelectedList.add(choice);
            }
        }
        mSelectedGroupAdapter.notifyDataSetChanged();
        // The range adapter is null until the first range arrives, for example when the checkbox
        // is tapped before then.
        if (mSendRangeAdapter != null) {
            mSendRangeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            confirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the chosen range over; with nothing chosen, "only me" must be.
     */
    void confirm() {
        ArrayList<PostGroupVM> groups = new ArrayList<>();
        ArrayList<PostGroupVM> projects = new ArrayList<>();
        for (PostGroupVM vm : mSelectedList) {
            // "All colleagues" choices are sent as organisations; everything else is sent as
            // groups.
            if (vm.getType() == PostGroupVM.TYPE_ALL_COLLEAGUE) {
                projects.add(vm);
            } else {
                groups.add(vm);
            }
        }
        // An empty range is refused unless "only me" is ticked.
        if (groups.isEmpty() && projects.isEmpty() && !mIsSelectMySelf) {
            showMsg(R.string.post_select_range_empty);
            return;
        }
        mConfirmed = true;
        // The last argument is true only for "only me" with nothing else chosen; for example one
        // group chosen gives groups=[g], projects=[], false.
        MDEventBus.getBus().post(new SelectRangeResultEvent(groups, projects, mIsSelectMySelf && groups.isEmpty() && projects.isEmpty()));
        finish();
    }

    /**
     * The composer closed: this page closes with it.
     */
    @Subscribe
    public void onCloseNewSend(EventCloseNewSend event) {
        // Counts as confirmed so that onDestroy posts no cancel.
        mConfirmed = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        // Any other way of leaving, such as going back, tells the composer the choice was dropped.
        if (!mConfirmed) {
            MDEventBus.getBus().post(new EventSelectRangeCancel());
        }
        super.onDestroy();
    }
}
