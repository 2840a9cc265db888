/*
 * Shows who belongs to a task and sends each member action to the presenter. initInjector injects
 * the presenter, reads the arguments, hands the task to the presenter and registers on the event
 * bus, in that order. setView wires the list and draws the argument task, and initData asks the
 * presenter to refresh. renderTask rebuilds the rows and reapplies the manage permission to both
 * the list and the menu. Adding people goes through the address-book picker, whose result comes
 * back as a bus event tagged with this screen's own select id.
 */
package com.lorbedor.presentation.ui.task;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.MemberRowAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The people of a task: the person in charge, the members and those who asked to join. Its
 * person in charge adds people (address book), removes members and lets applicants in or turns
 * them down. Every change is told to the other screens showing the task.
 */
@RequireBundler
public class TaskMemberActivity extends BaseActivityV2 implements ITaskMemberView {

    @Inject
    TaskMemberPresenter<ITaskMemberView> mPresenter;

    @Arg
    Class mFromClass;

    @Arg
    Task mTask;

    /** 0: all members; other values are kept for the screens that open this one. */
    @Arg(optional = true)
    int mType;

    /**
     * This random id is made per instance and sent with the picker request. onContactSelected
     * accepts only results that carry this id and this class, so results for other screens, or for
     * another open copy of this one, are ignored.
     */
    private final String mSelectId = UUID.randomUUID().toString();
    private final MemberRowAdapter mAdapter = new MemberRowAdapter();
    private TextView mTvCharge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_members;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Arguments must be read before setTask below, or the presenter would get a null task.
        Bundler.inject(this);
        mPresenter.setTask(mTask);
        // The event bus registration is paired with the unregister in onDestroy and lets
        // onContactSelected receive picker results.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_members);
        mTvCharge = (TextView) findViewById(R.id.tv_members_charge);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setMemberActionListener(new MemberRowAdapter.MemberActionListener() {
            @Override
            public void onMemberClick(MemberRowAdapter.MemberRow row) {
                // row.id holds the member's contactId, set in renderTask, so the detail screen
                // opens that contact.
                Bundler.contactDetailActivity(row.id).start(TaskMemberActivity.this);
            }

            @Override
            public void onApprove(MemberRowAdapter.MemberRow row, boolean agree) {
                // row.tag is the TaskMember stored in renderTask, so the cast holds for every row
                // this screen builds.
                mPresenter.auditMember((TaskMember) row.tag, agree);
            }

            @Override
            public void onRemove(MemberRowAdapter.MemberRow row) {
                mPresenter.removeMember((TaskMember) row.tag);
            }
        });
        // Draws the argument task at once, so the list is filled before refresh brings newer data.
        renderTask(mTask);
    }

    @Override
    protected void initData() {
        mPresenter.refresh();
    }

    @Override
    public void renderTask(Task task) {
        mTask = task;
        // The add item's visibility depends on canManage(), so the menu is rebuilt each time a
        // task is drawn.
        invalidateOptionsMenu();
        // With no person in charge, the name slot gets an empty string instead of dereferencing
        // null.
        mTvCharge.setText(getString(R.string.task_members_charge, task.charge_user != null ? task.charge_user.fullName : ""));
        List<MemberRowAdapter.MemberRow> rows = new ArrayList<>();
        // Applicant rows come first and carry the applying label; their two boolean flags are set
        // the opposite way to the member rows below.
        for (TaskMember member : task.getUnApprovedMembers()) {
            rows.add(new MemberRowAdapter.MemberRow(member.contactId, member.fullName, member.avatar,
                    getString(R.string.task_member_applying), true, false, member));
        }
        for (TaskMember member : task.getOfficialMembers()) {
            rows.add(new MemberRowAdapter.MemberRow(member.contactId, member.fullName, member.avatar, null, false, true, member));
        }
        // Passes the presenter's canManage() result along with the rows, so the adapter gets the
        // current permission each time the task is drawn.
        mAdapter.setData(rows, mPresenter.canManage());
        // The empty text shows only when there are no applicants and no members.
        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_member_add, menu);
        // The add item is shown only when the presenter exists and reports that the user can
        // manage the task.
        menu.findItem(R.id.menu_task_members_add).setVisible(mPresenter != null && mPresenter.canManage());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_members_add) {
            // Only the person in charge, when set, goes into the list passed to the picker as
            // mShieldContactList; otherwise the picker gets an empty list.
            ArrayList<Contact> shield = new ArrayList<>();
            if (mTask.charge_user != null) {
                shield.add(mTask.charge_user);
            }
            // The picker is given this class and mSelectId, which onContactSelected later checks.
            Bundler.addressBookSelectActivity(3, TaskMemberActivity.class, mSelectId)
                    .mShieldContactList(shield)
                    .start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // Empty selections are dropped, so addMembers is never called with an empty list.
        if (event.check(TaskMemberActivity.class, mSelectId) && !event.mSelectedContactList.isEmpty()) {
            mPresenter.addMembers(event.mSelectedContactList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, the bus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        MDEventBus.getBus().unregister(this);
    }
}
