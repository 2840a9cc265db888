/*
 * Lists an event's comments as inflated rows in a LinearLayout. The presenter is asked to refresh
 * on every onResume and to load more when the more button is tapped. It answers through
 * showComments, whose refresh flag decides whether the rows already shown are cleared first or the
 * new batch is appended. scheduleId, set from the fragment arguments by Bundler.inject, is the
 * only argument field that these calls and the reply button use.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalteza.utils.DateUtil;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCommentsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The comments of an event under its detail, newest first, a page at a time; the reply button
 * writes a comment (NewSendPostActivity, REPLY_SCHEDULE). The list is read again whenever the
 * screen comes back.
 */
@RequireBundler
public class ScheduleCommentsFragment extends BaseFragmentV2 implements IScheduleCommentsView {

    String scheduleId;
    String recurTime;
    ScheduleDetailVM scheduleDetailVM;
    ArrayList<Contact> mMembers;

    @Inject
    IScheduleCommentsPresenter mPresenter;

    /**
     * Both views are looked up in setView, and showComments writes into them, so it relies on
     * setView having run first.
     */
    LinearLayout mLlComments;
    View mBtnMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_comments;
    }

    @Override
    protected void initInjector() {
        DaggerScheduleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mLlComments = mView.findViewById(R.id.ll_schedule_comments);
        mBtnMore = mView.findViewById(R.id.btn_schedule_comment_more);
        mView.findViewById(R.id.btn_schedule_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reply editor in REPLY_SCHEDULE mode with the event id and this
                // fragment's class.
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_SCHEDULE, scheduleId, null, ScheduleCommentsFragment.class)
                        .start(getActivity());
            }
        });
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in showComments, and its rows are appended unless the
                // presenter passes refresh as true.
                mPresenter.loadMoreComments(scheduleId);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData is empty, so this call is also the first load; it runs again each time the
        // screen resumes, for example after the reply editor closes.
        mPresenter.refreshComments(scheduleId);
    }

    @Override
    public void showComments(List<Discussion> comments, boolean refresh) {
        if (refresh) {
            // Only a refresh removes the old rows; any other batch is added below them.
            mLlComments.removeAllViews();
        }
        if (comments == null) {
            // A null list is treated as empty, which also hides the more button.
            comments = new ArrayList<>();
        }
        for (Discussion comment : comments) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_schedule_simple_row, mLlComments, false);
            // Rows read "fullName: message", or just the message when createAccount is null.
            String name = comment.createAccount == null ? "" : comment.createAccount.fullName + ": ";
            ((TextView) row.findViewById(R.id.tv_schedule_simple_text)).setText(name + comment.message);
            ((TextView) row.findViewById(R.id.tv_schedule_simple_action)).setText(DateUtil.getDateStrFromAPI(comment.createTime, DateUtil.API_PATTERN));
            mLlComments.addView(row);
        }
        // This check looks at the current batch only: 20 or more comments shows the button, and
        // fewer hides it, treating a short batch as the last one. For example, a refresh with 20
        // comments shows the button, and a next batch of 7 hides it.
        mBtnMore.setVisibility(comments.size() >= 20 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFiles(List<DiscussionAttachment> files) {
    }
}
