/*
 * Loads a project by projectId through ProjectMemberPresenter and lists its applying members,
 * followed by its current members, in a MemberRowAdapter. A row click opens that contact's
 * details, and the adapter's approve and remove callbacks go back to the presenter with the
 * ProjectMember stored in the row's tag. The add menu item opens a contact picker tagged with this
 * instance's mSelectId, and the picked contacts return as a bus event that is matched against that
 * id before the presenter adds them. The presenter's canManage decides whether the add item shows
 * and is passed to the adapter along with the rows.
 */
package com.lorbedor.presentation.ui.task;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectMember;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.MemberRowAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The members of a project and those who asked to join; its person in charge and admins add
 * people, remove members and approve applications.
 */
@RequireBundler
public class ProjectMemberActivity extends BaseActivityV2 implements IProjectMemberView {

    @Inject
    ProjectMemberPresenter<IProjectMemberView> mPresenter;

    @Arg
    String projectId;

    /**
     * The id is random per instance, so a selection result on the bus can be matched to the screen
     * that asked for it.
     */
    private final String mSelectId = UUID.randomUUID().toString();
    private final MemberRowAdapter mAdapter = new MemberRowAdapter();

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
        Bundler.inject(this);
        // Registration is needed before a contact picker is opened; onDestroy unregisters.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_members);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setMemberActionListener(new MemberRowAdapter.MemberActionListener() {
            @Override
            public void onMemberClick(MemberRowAdapter.MemberRow row) {
                Bundler.contactDetailActivity(row.id).start(ProjectMemberActivity.this);
            }

            @Override
            public void onApprove(MemberRowAdapter.MemberRow row, boolean agree) {
                // row.tag holds the ProjectMember the row was built from, so this cast holds for
                // every row made in renderProject.
                mPresenter.auditMember((ProjectMember) row.tag, agree);
            }

            @Override
            public void onRemove(MemberRowAdapter.MemberRow row) {
                mPresenter.removeMember((ProjectMember) row.tag);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.load(projectId);
    }

    @Override
    public void renderProject(ProjectDetail projectDetail) {
        // The menu is rebuilt so the add item's visibility is read from canManage again once this
        // project has arrived.
        invalidateOptionsMenu();
        android.widget.TextView tvCharge = (android.widget.TextView) findViewById(R.id.tv_members_charge);
        // An empty name is shown when the project has no charge_user.
        tvCharge.setText(getString(R.string.task_members_charge, projectDetail.charge_user != null ? projectDetail.charge_user.fullName : ""));
        List<MemberRowAdapter.MemberRow> rows = new ArrayList<>();
        // Applying members come first; their rows carry the applying label and the flags true,
        // false.
        for (ProjectMember member : projectDetail.getApplyingMembers()) {
            rows.add(new MemberRowAdapter.MemberRow(member.account_id, member.fullname, member.avatar,
                    getString(R.string.task_member_applying), true, false, member));
        }
        for (ProjectMember member : projectDetail.getAlreadyInMembers()) {
            // A member with permission 5 gets the charge-user label and a false last flag. Every
            // other current member gets no label and a true last flag, so permissions 5 and 1 give
            // false and true.
            boolean isCharge = member.permission == 5;
            rows.add(new MemberRowAdapter.MemberRow(member.account_id, member.fullname, member.avatar,
                    isCharge ? getString(R.string.task_charge_user) : null, false, !isCharge, member));
        }
        mAdapter.setData(rows, mPresenter.canManage());
        // The empty text shows only when both lists are empty.
        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_member_add, menu);
        // The add item stays hidden while the presenter is not yet set or when canManage is false.
        menu.findItem(R.id.menu_task_members_add).setVisible(mPresenter != null && mPresenter.canManage());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_members_add) {
            ArrayList<Contact> shield = new ArrayList<>();
            ProjectDetail project = mPresenter.getProject();
            // The person in charge, when known, is the only contact passed as the shield list.
            if (project != null && project.charge_user != null) {
                shield.add(project.charge_user);
            }
            Bundler.addressBookSelectActivity(3, ProjectMemberActivity.class, mSelectId)
                    .mShieldContactList(shield)
                    .start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // Results tagged for another class or selection id are ignored, and so are empty
        // selections.
        if (event.check(ProjectMemberActivity.class, mSelectId) && !event.mSelectedContactList.isEmpty()) {
            mPresenter.addMembers(event.mSelectedContactList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}
