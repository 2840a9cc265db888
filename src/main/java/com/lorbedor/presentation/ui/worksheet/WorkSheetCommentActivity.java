/*
 * Shows a worksheet's discussion and log in tabs, with a bottom bar that shows the comment count
 * and opens the post composer. The worksheet detail normally arrives as a launch argument. When it
 * is missing, initData reads a sheet id from the JSON in mExtendsId and asks the presenter, whose
 * answer comes back through renderDetail. Both setView and renderDetail call refreshByDetail,
 * which picks which pages exist, fills newstrings and hands the shared adapter to the pager.
 * mTopicCount is kept in step by event bus events and comment deletions, and refreshCount both
 * shows it and rebroadcasts it; the bus registration made in onCreate is released in onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshH5CommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentCount;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCommentView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetFileView;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class WorkSheetCommentActivity extends BaseActivityV2 implements ITaskCommentView.OnTaskCommentDeletedListener, IWorkSheetCommentView {
    @Inject
    IWorkSheetCommentPresenter mPresenter;
    /**
     * Launch arguments, copied in by Bundler.inject during initInjector. mWorkSheetDetail may be
     * null, in which case the pages are only set up once renderDetail delivers a detail.
     */
    @Arg
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    String mExtendsId;
    @Arg
    String mProjectId;
    @Arg
    String mAppId;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_topic_count)
    DrawableBoundsTextView mTvTopicCount;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    /**
     * The comment count shown in the bar. It starts at 0 and is changed by deletions, the count
     * event and successful posts.
     */
    private int mTopicCount;
    private IWorkSheetCommentView mWorkSheetCommentView;
    private IWorkSheetLogView mWorkSheetLogView;
    private IWorkSheetFileView mIWorkSheetFileView;
    String[] mTitles;
    /**
     * Titles of the pages actually shown, set by refreshByDetail. getCount and getPageTitle both
     * read it, so its length is the page count.
     */
    private String[] newstrings;

    /**
     * Built when the activity object is constructed. Each fragment is created once and kept in a
     * field, so repeated getItem calls, and calls after a later setAdapter, return the same
     * instance.
     */
    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public CharSequence getPageTitle(int position) {
            return newstrings[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the discussion fragment when the comment switch is on, and the log
            // fragment otherwise; position 1 is always the log. For example, with only the log
            // switch on there is one page, and position 0 returns the log fragment.
            switch (position) {
                case 0:
                    if (mWorkSheetDetail.mSwitchWorkSheetCommentOpen) {
                        if (mWorkSheetCommentView == null) {
                            mWorkSheetCommentView = Bundler.workSheetCommentFragment(
                                    mWorkSheetDetail.mWorksheetId,
                                    getWorkSheetMembers()
                            ).mWorkSheetName(mWorkSheetDetail.mName)
                                    .mAppId(mAppId)
                                    .create();
                            // Deleting a comment in the fragment calls back onTaskCommentDeleted
                            // here, which lowers the count.
                            mWorkSheetCommentView.setOnTaskCommentDeletedListener(WorkSheetCommentActivity.this);

                        }
                        return (Fragment) mWorkSheetCommentView;
                    } else {
                        if (mWorkSheetLogView == null) {
                            mWorkSheetLogView = Bundler.workSheetLogFragment(
                                    mWorkSheetDetail.mWorksheetId,
                                    null
                            ).create();
                        }
                        return (Fragment) mWorkSheetLogView;
                    }
                case 1:
                    if (mWorkSheetLogView == null) {
                        mWorkSheetLogView = Bundler.workSheetLogFragment(
                                mWorkSheetDetail.mWorksheetId,
                                null
                        ).create();
                    }
                    return (Fragment) mWorkSheetLogView;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return newstrings.length;
        }
    };

    @Override
    protected void setView() {
        hideShadow();
        mRlComment.setVisibility(View.VISIBLE);
        // page titles: discussion, then log (refreshByDetail picks from them)
        mTitles = getResources().getStringArray(R.array.ws2_discussion_tabs);
        if (mWorkSheetDetail != null)
            setTitle(mWorkSheetDetail.mName);
        refreshByDetail();
        mTablayout.setupWithViewPager(mViewPager);
        // Tapping the bar opens the composer with source type 7 for this worksheet;
        // onCommentAddSuccess counts only events of that same type.
        RxViewUtil.clicks(mRlComment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps are ignored until a detail is present, since the worksheet id and the
                // members both come from it.
                if (mWorkSheetDetail == null)
                    return;
                Bundler.newSendPostActivity(7, mWorkSheetDetail.mWorksheetId, null, WorkSheetDetailActivity.class)
                        .mMembers(getWorkSheetMembers())
                        .mSourceName(mWorkSheetDetail.mName)
                        .mExtendsId(mExtendsId)
                        .mProjectId(mProjectId)
                        .start(WorkSheetCommentActivity.this);
            }
        });
    }

    private void refreshByDetail() {
        if (mWorkSheetDetail == null)
            return;
        mWorkSheetDetail.parseSwitch();
        // When this check is true, the pages follow the two switches. Otherwise only the first
        // title is used and the tab strip is hidden.
        if ((OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "5.7.0"))) {
            // With both switches on there are two pages from mTitles, both kept alive offscreen.
            // If neither switch is on, no branch matches and no adapter is set.
            if (mWorkSheetDetail.mSwitchWorkSheetCommentOpen && mWorkSheetDetail.mSwitchWorkSheetLogOpen) {
                newstrings = mTitles;
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.setOffscreenPageLimit(2);
            } else if (mWorkSheetDetail.mSwitchWorkSheetCommentOpen) {
                newstrings = new String[]{mTitles[0]};
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.setOffscreenPageLimit(1);
            } else if (mWorkSheetDetail.mSwitchWorkSheetLogOpen) {
                newstrings = new String[]{mTitles[1]};
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.setOffscreenPageLimit(1);
                mRlComment.setVisibility(View.GONE);
                mTablayout.setVisibility(View.GONE);
            }
        } else {
            newstrings = new String[]{mTitles[0]};
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setOffscreenPageLimit(1);
            mTablayout.setVisibility(View.GONE);
        }
    }

    /**
     * Collects everyone tied to the worksheet in a fixed order: the person in charge first,
     * flagged isCharger on the detail's own object, then admins, admins from apk, normal members
     * and apk members, with no duplicates removed. For example, one charger, two admins and three
     * normal members give six entries, with the charger at index 0. With no detail the list is
     * empty.
     */
    public ArrayList<Contact> getWorkSheetMembers() {
        ArrayList<Contact> allMembers = new ArrayList<>();
        if (mWorkSheetDetail != null) {
            if (mWorkSheetDetail.mChargeAccount != null) {
                mWorkSheetDetail.mChargeAccount.isCharger = true;
                allMembers.add(mWorkSheetDetail.mChargeAccount);
            }
            allMembers.addAll(mWorkSheetDetail.mAdminMembers);
            allMembers.addAll(mWorkSheetDetail.mAdminMembersFromApk);
            allMembers.addAll(mWorkSheetDetail.mNormalMembers);
            allMembers.addAll(mWorkSheetDetail.mApkMembers);
        }
        return allMembers;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_comment;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }


    @Override
    protected void initData() {
        // Runs only when no detail arrived. mExtendsId holds JSON for WorkSheetModularIds, and
        // only its sheetId is used to fetch the detail, which comes back through renderDetail.
        if (mWorkSheetDetail == null && !TextUtils.isEmpty(mExtendsId)) {
            WorkSheetModularIds workSheetModularIds = new Gson().fromJson(mExtendsId, WorkSheetModularIds.class);
            if (workSheetModularIds != null && !TextUtils.isEmpty(workSheetModularIds.sheetId)) {
                mPresenter.getDetailInfo(workSheetModularIds.sheetId);
            }
        }
    }

    private void refreshCount() {
        // A count of zero shows an empty label rather than "0".
        if (mTopicCount == 0) {
            mTvTopicCount.setText("");
        } else {
            mTvTopicCount.setText(String.valueOf(mTopicCount));
        }
        // Rebroadcasts the count with the worksheet id. If mWorkSheetDetail is still null, the
        // dereference throws and is caught here, so the label still updates but nothing is posted.
        try {
            MDEventBus.getBus().post(new EventRefreshH5CommentCount(mWorkSheetDetail.mWorksheetId, null, mTopicCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration lets the @Subscribe methods below receive events. onDestroy
        // unregisters, so the bus stops delivering to this activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void onTaskCommentDeleted() {
        if (mWorkSheetCommentView != null) {
            mWorkSheetCommentView.refresh();
        }
        // Lowers the count by one after asking the discussion fragment to reload. For example, 3
        // becomes 2, and 1 becomes 0, which clears the label.
        mTopicCount--;
        refreshCount();
    }

    @Subscribe
    public void onEventWorkSheetCommentCount(EventWorkSheetCommentCount eventWorkSheetCommentCount) {
        // Replaces the count outright with the value from the event rather than adjusting it.
        mTopicCount = eventWorkSheetCommentCount.count;
        refreshCount();
    }

    /**
     * 发布评论成功
     */
    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd event) {
        // Only posts of source type 7, the type the bar opens the composer with, that also carry
        // discussion data raise the count by one.
        if (event.sourceType != 7 || event.mDiscussionVMS == null) {
            return;
        }
        mTopicCount++;
        refreshCount();
    }

    @Override
    public void renderDetail(WorkSheetDetail workSheetDetail) {
        // Receives the result of the presenter's detail request. refreshByDetail sets the adapter
        // again, so the pages are rebuilt from the new switches.
        mWorkSheetDetail = workSheetDetail;
        if (mWorkSheetDetail != null)
            setTitle(mWorkSheetDetail.mName);
        refreshByDetail();
    }

    /**
     * The remaining IWorkSheetCommentView methods, down to getUserRootExist, have empty bodies, so
     * calls to them have no effect on this screen.
     */
    @Override
    public void renderCount(int gridCellCount) {
    }

    @Override
    public void setOnTaskCommentDeletedListener(ITaskCommentView.OnTaskCommentDeletedListener listener) {

    }

    @Override
    public void setMembers(ArrayList<Contact> members) {

    }

    @Override
    public void setWorkSheetName(String workSheetName) {

    }

    @Override
    public void refresh() {

    }

    /**
     * The comment list pages inside its own fragments; this screen keeps no paging state.
     */
    @Override
    public void setHasMore(boolean hasMore) {
    }

    /**
     * The comments render in their own fragments; the paged list contract has nothing to show here.
     */
    @Override
    public void renderData(List data, boolean isRefresh) {
    }

    @Override
    public void getUserRootExist(boolean exist, Node node) {

    }
}
