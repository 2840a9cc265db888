package com.lorbedor.presentation.ui.schedule;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.HandleType;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleEditEvent;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleMemberChangeEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleChangeEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleExitEvent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleDetailView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * One event (at the occurrence recurTime of a repeating one): its time, place, description,
 * category, repeat, reminder and members, and its comments below. An invitation the user has not
 * answered shows accept / refuse; the creator can edit or delete the event, a member leave it.
 * Opened from the calendar, chat cards, the inbox, scanned codes and push messages.
 */
@RequireBundler
public class ScheduleDetailActivity extends BaseActivityV2 implements IScheduleDetailView {

    String scheduleId;
    String recurTime;

    @Inject
    IScheduleDetailPresenter mPresenter;

    ScheduleDetailVM mScheduleDetailVM;

    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvAddress;
    TextView mTvDescription;
    TextView mTvCategory;
    TextView mTvRepeat;
    TextView mTvRemind;
    TextView mTvMembers;
    View mLlConfirm;
    View mLlEdit;
    View mBtnExit;
    private boolean mCommentsShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initInjector() {
        DaggerScheduleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.schedule);
        mTvTitle = findViewById(R.id.tv_schedule_detail_title);
        mTvTime = findViewById(R.id.tv_schedule_detail_time);
        mTvAddress = findViewById(R.id.tv_schedule_detail_address);
        mTvDescription = findViewById(R.id.tv_schedule_detail_description);
        mTvCategory = findViewById(R.id.tv_schedule_detail_category);
        mTvRepeat = findViewById(R.id.tv_schedule_detail_repeat);
        mTvRemind = findViewById(R.id.tv_schedule_detail_remind);
        mTvMembers = findViewById(R.id.tv_schedule_detail_members);
        mLlConfirm = findViewById(R.id.ll_schedule_detail_confirm);
        mLlEdit = findViewById(R.id.ll_schedule_detail_edit);
        mBtnExit = findViewById(R.id.btn_schedule_detail_exit);
        findViewById(R.id.btn_schedule_detail_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.confirmSchedule(mScheduleDetailVM, true, "");
            }
        });
        findViewById(R.id.btn_schedule_detail_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuse();
            }
        });
        findViewById(R.id.btn_schedule_detail_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleCreateOrEditActivity(ScheduleCreateOrEditActivity.TYPE_EDIT, ScheduleDetailActivity.class, scheduleId)
                        .scheduleDetailVM(mScheduleDetailVM)
                        .start(ScheduleDetailActivity.this);
            }
        });
        findViewById(R.id.btn_schedule_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.exitSchedule(mScheduleDetailVM);
            }
        });
        mTvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScheduleDetailVM != null) {
                    Bundler.scheduleMemberActivity(mScheduleDetailVM).start(ScheduleDetailActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getScheduleDetail(scheduleId, recurTime);
    }

    @Override
    public void showScheduleDetail(ScheduleDetailVM scheduleDetailVM) {
        mScheduleDetailVM = scheduleDetailVM;
        mTvTitle.setText(scheduleDetailVM.getTitle());
        mTvTime.setText(scheduleDetailVM.isAllDay()
                ? scheduleDetailVM.getStartTime().substring(0, Math.min(10, scheduleDetailVM.getStartTime().length())) + " " + getString(R.string.gen2_schedule_all_day)
                : scheduleDetailVM.getStartTime() + " - " + scheduleDetailVM.getEndTime());
        mTvAddress.setText(scheduleDetailVM.getAddress());
        mTvDescription.setText(scheduleDetailVM.getDes());
        mTvCategory.setText(TextUtils.isEmpty(scheduleDetailVM.getData().categoryName)
                ? getString(R.string.sch_default_category) : scheduleDetailVM.getData().categoryName);
        mTvRepeat.setText(ScheduleCreateOrEditActivity.repeatText(this, scheduleDetailVM.getData()));
        mTvRemind.setText(ScheduleCreateOrEditActivity.remindText(this, scheduleDetailVM.getReminderType(), scheduleDetailVM.getRemindTime()));
        mTvMembers.setText(getString(R.string.sch_members_joined, scheduleDetailVM.getJoinMemberCount(), scheduleDetailVM.getAllMembersCount()));
        mLlConfirm.setVisibility(scheduleDetailVM.isNeedConfirm() ? View.VISIBLE : View.GONE);
        mLlEdit.setVisibility(scheduleDetailVM.isCreator() ? View.VISIBLE : View.GONE);
        mBtnExit.setVisibility(!scheduleDetailVM.isCreator() && scheduleDetailVM.isMember() ? View.VISIBLE : View.GONE);
        if (!mCommentsShown) {
            mCommentsShown = true;
            ArrayList<Contact> members = new ArrayList<>();
            if (scheduleDetailVM.getMembers() != null) {
                for (ScheduleUser user : scheduleDetailVM.getMembers()) {
                    members.add(user);
                }
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_schedule_container, Bundler.scheduleCommentsFragment(scheduleDetailVM.getId(),
                            scheduleDetailVM.getRecurTime(), scheduleDetailVM, members).create())
                    .commitAllowingStateLoss();
        }
    }

    private void refuse() {
        new MaterialDialog.Builder(this)
                .title(R.string.schedule_refuse)
                .input(getString(R.string.sch_refuse_reason), "", true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        mPresenter.confirmSchedule(mScheduleDetailVM, false, input == null ? "" : input.toString());
                    }
                })
                .show();
    }

    private void delete() {
        if (mScheduleDetailVM.isRecur()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.delete)
                    .items(getString(R.string.sch_only_this), getString(R.string.sch_all_occurrences))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            mScheduleDetailVM.selectAllCalendar(position == 1);
                            mPresenter.deleteSchedule(mScheduleDetailVM);
                        }
                    })
                    .show();
        } else {
            mPresenter.deleteSchedule(mScheduleDetailVM);
        }
    }

    @Override
    public void onConfirmed(boolean accept) {
        showMsg(accept ? R.string.sch_accepted : R.string.sch_refused);
        postChange(HandleType.Edit);
        mPresenter.getScheduleDetail(scheduleId, recurTime);
    }

    @Override
    public void onDeleted() {
        postExit(true);
        postChange(HandleType.Delete);
        finish();
    }

    @Override
    public void onExited() {
        postExit(false);
        postChange(HandleType.Delete);
        finish();
    }

    private void postExit(boolean isDelete) {
        ScheduleExitEvent event = new ScheduleExitEvent();
        event.mScheduleDetailVM = mScheduleDetailVM;
        event.isDelete = isDelete;
        MDEventBus.getBus().post(event);
    }

    private void postChange(int handleType) {
        ScheduleChangeEvent event = new ScheduleChangeEvent();
        event.mScheduleDetailVM = mScheduleDetailVM;
        event.handleType = handleType;
        MDEventBus.getBus().post(event);
    }

    /** The event was saved in the editor: an occurrence saved on its own keeps its own id. */
    @Subscribe
    public void onScheduleEdited(ScheduleEditEvent event) {
        if (event.mScheduleDetailVM != null) {
            scheduleId = event.mScheduleDetailVM.getId();
            recurTime = event.mScheduleDetailVM.isRecur() ? event.mScheduleDetailVM.getRecurTime() : "";
            mPresenter.getScheduleDetail(scheduleId, recurTime);
        }
    }

    @Subscribe
    public void onMembersChanged(ScheduleMemberChangeEvent event) {
        if (event.mScheduleDetailVM != null && TextUtils.equals(event.mScheduleDetailVM.getId(), scheduleId)) {
            mPresenter.getScheduleDetail(scheduleId, recurTime);
        }
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
