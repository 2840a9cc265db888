/*
 * Shows a worksheet row's comment and log pages as tabs in a ViewPager, with a bottom bar that
 * opens a comment composer and shows the comment count. setView builds the tab titles and
 * fragments as two parallel lists from the mCommentOpen and mLogOpen flags, then wires the adapter
 * and tabs. The count lives in mTopicCount and is set or changed by event bus events and by the
 * comment fragment's delete callback; refreshCount pushes it to the label and, for MDH5Interface
 * sources, rebroadcasts it. The activity registers on the bus in initInjector and unregisters in
 * onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.event.EventRefreshH5CommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5Fragment;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class WorkSheetCommentFileActivity extends BaseActivityV2 implements ITaskCommentView.OnTaskCommentDeletedListener {

    @Arg
    String mInstanceId;
    @Arg
    String mWorkId;
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mExtendId;
    @Arg
    String mRowName;
    @Arg
    String mViewId;
    @Arg
    public boolean mCommentOpen;
    @Arg
    public boolean mLogOpen;
    @Arg
    String mTitle;
    @Arg
    Class mClass;
    @Arg
    String mCommentSourceName;
    @Arg
    boolean mHideComment;
    @Arg
    public FileUploadGroupParam mFileUploadGroupParam;
    @Arg
    ArrayList<WorkSheetMemberControl> mMemberJson;
    @Bind(R.id.tv_topic_count)
    DrawableBoundsTextView mTvTopicCount;
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    @Arg
    public String mProjectId;
    public boolean mIsNeedCheckEmptyShpw;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.divider)
    View mDivider;
    /**
     * Titles parallel to mFragments: index i of each must describe the same page, because the
     * adapter takes its count from this list but its pages from mFragments.
     */
    ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private WorkSheetRowCommentFragment mIWorkSheetRowCommentView;
    private WorkSheetRecordFileFragment iWorkSheetRecordFileView;
    private WorkSheetRowLogFragment mIWorkSheetLogView;
    private WorkSheetRowLogH5Fragment mIWorkSheetLogH5View;

    /**
     * Starts at 0 and holds no value from the server until an EventWorkRecordCommentCount for this
     * row arrives; adds and deletes then adjust it by one.
     */
    private int mTopicCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_comment_file;
    }

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the launch arguments; setView and the event handlers read
        // them.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void setView() {
        setTitle(mTitle);
        // Takes the app id from the upload params only when none was passed in, e.g. mAppId "" and
        // param appId "a1" gives "a1"; a passed mAppId is never overwritten.
        if (mFileUploadGroupParam != null && !TextUtils.isEmpty(mFileUploadGroupParam.appId) && TextUtils.isEmpty(mAppId)) {
            mAppId = mFileUploadGroupParam.appId;
        }
        if (mHideComment) {
            mRlComment.setVisibility(View.GONE);
        }
        if( mCommentOpen ) {
            mTitles.add(res().getString(R.string.task_reply));
            if (mIWorkSheetRowCommentView == null) {
                // The comment source key is "worksheetId|rowId", e.g. "ws1|r9"; initClick and
                // onCommentAddSuccess build the same key, so events from the composer match this
                // screen.
                mIWorkSheetRowCommentView = Bundler.workSheetRowCommentFragment(mWorkSheetId + "|" + mRowId, mRowId, mClass, mExtendId)
                        .mRowName(mRowName)
                        .mViewId(mViewId)
                        .mFileUploadGroupParam(mFileUploadGroupParam)
                        .mInstanceId(mInstanceId)
                        .mWorkId(mWorkId)
                        .mAppId(mAppId)
                        .create();
                // Lets the fragment report deletions back through onTaskCommentDeleted so the
                // count stays in step.
                mIWorkSheetRowCommentView.setOnTaskCommentDeletedListener(this);
            }
            mFragments.add(mIWorkSheetRowCommentView);
        }
        else {
            // Without a comment tab there is nothing to post to, so the composer bar is hidden
            // too.
            mRlComment.setVisibility(View.GONE);
        }
        if( mLogOpen ) {
            mTitles.add(res().getString(R.string.log));
            // Uses WorkSheetRowLogFragment when OemTypeEnumBiz.isPrivateAndVersionLowVersion
            // returns true for "3.6.0", otherwise WorkSheetRowLogH5Fragment.
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(WorkSheetCommentFileActivity.this, "3.6.0")) {
                if (mIWorkSheetLogView == null) {
                    mIWorkSheetLogView = Bundler.workSheetRowLogFragment(mWorkSheetId, mRowId).create();
                }
                mFragments.add(mIWorkSheetLogView);
            } else {
                if (mIWorkSheetLogH5View == null) {
                    mIWorkSheetLogH5View = Bundler.workSheetRowLogH5Fragment(mWorkSheetId, mRowId, false).create();
                }
                mFragments.add(mIWorkSheetLogH5View);
            }
        }

        // With exactly one page the tab strip and its divider are hidden; with zero or two pages
        // they stay visible.
        if (mFragments != null && mFragments.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }
        };

        mViewPager.setAdapter(fragmentPagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps every page alive while off screen, so switching between the two tabs does not
        // rebuild either fragment.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // Moves the pager when a tab is picked; setupWithViewPager above already links the two,
        // and this listener sets the same page again.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        initClick();

        checkEmptyShow();
    }

    private void initClick() {
        RxViewUtil.clicks(mRlComment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the composer with source type 8, the row key and this class;
                // onCommentAddSuccess accepts only events carrying type 8 and this class with the
                // same key.
                Bundler.newSendPostActivity(8, mWorkSheetId + "|" + mRowId, null, WorkSheetCommentFileActivity.class)
                        .mSourceName(mCommentSourceName)
                        .mExtendsId(mExtendId)
                        .mMemberJson(mMemberJson)
                        .mProjectId(mProjectId)
                        .mFileUploadGroupParam(mFileUploadGroupParam)
                        .start(WorkSheetCommentFileActivity.this);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
        mTabLayout.removeOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Subscribe
    public void onEventWorkRecordCommentCount(EventWorkRecordCommentCount count) {
        // Ignores counts meant for another row or another source class, since every open instance
        // receives every event.
        if (!count.check(mClass, mRowId)) {
            return;
        }

        mTopicCount = count.count;
        refreshCount();
    }

    private void refreshCount() {
        // A zero count shows an empty label rather than "0".
        if (mTopicCount == 0) {
            mTvTopicCount.setText("");
        } else {
            mTvTopicCount.setText(String.valueOf(mTopicCount));
        }

        // Only when the source class is MDH5Interface is the new count also posted as
        // EventRefreshH5CommentCount for that worksheet and row.
        if (mClass != null && mClass == MDH5Interface.class) {
            MDEventBus.getBus().post(new EventRefreshH5CommentCount(mWorkSheetId, mRowId, mTopicCount));
        }
    }

    @Override
    public void onTaskCommentDeleted() {
        // Decrements first, so both the label and the EventRowCommentDeleted event carry the new
        // value, e.g. 3 becomes 2 and 2 is shown and posted.
        mTopicCount--;
        refreshCount();
        MDEventBus.getBus().post(new EventRowCommentDeleted(mTopicCount, mClass, mRowId));
    }

    @Subscribe
    public void onCommentAddSuccess(EventWorkSheetCommentAdd eventWorkSheetCommentAdd) {
        if (!eventWorkSheetCommentAdd.check(WorkSheetCommentFileActivity.class, mWorkSheetId + "|" + mRowId)) {
            return;
        }
        // Counts the comment only for source type 8 with a non-null mDiscussionVMS; other matching
        // events leave the count unchanged.
        if (eventWorkSheetCommentAdd.sourceType == 8 && eventWorkSheetCommentAdd.mDiscussionVMS != null) {
            mTopicCount += 1;
            refreshCount();
        }
    }

    private void checkEmptyShow() {
    }
}
