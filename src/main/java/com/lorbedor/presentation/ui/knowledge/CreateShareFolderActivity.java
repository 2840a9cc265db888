/*
 * Lets the user name a new shared folder, pick its company in an embedded KcSelectCompanyFragment
 * and edit its member list, then sends all three to the presenter. The member list starts with the
 * current user as owner. It is handed to the member screen on tap and comes back through
 * FolderMemberChangedEvent on the event bus, so the activity stays registered on that bus from
 * setView until onDestroy. The done menu item checks the name and calls createShareFolder. The
 * reply arrives in onShareFolderCreated, which tags the folder with its group, posts it and closes
 * the screen.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.CreateFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.FolderMemberChangedEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;
import com.lorbedor.presentation.ui.knowledge.view.IShareFolderView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Creates a shared folder: its name, the organisation it belongs to (or personal) and its members
 * (the creator is the owner). The knowledge home hears of it through CreateFolderEvent.
 */
@RequireBundler
public class CreateShareFolderActivity extends BaseActivityV2 implements IShareFolderView {

    /**
     * Optional extra copied from the intent by Bundler.inject in initInjector. It stays null when
     * the caller leaves it out.
     */
    @Arg
    @Required(false)
    Class mClass;

    @Inject
    IShareFolderPresenter mPresenter;

    private EditText mEtName;
    private TextView mTvMemberCount;
    private KcSelectCompanyFragment mCompanyFragment;
    /**
     * Sent with the create request. It is replaced by a new list when a member event arrives, so
     * the list handed to the member screen earlier is not the object later sent.
     */
    private ArrayList<FolderMember> mMembers = new ArrayList<>();
    /**
     * Company id read from the selector at submit time and kept so onShareFolderCreated can tag
     * the result with it.
     */
    private String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_share_folder;
    }

    @Override
    protected void initInjector() {
        // Injects mPresenter first, then copies intent extras into the @Arg fields. bindPresenter
        // returns mPresenter, so it is null before this has run.
        DaggerKnowledgeComponent.builder()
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
    protected void setView() {
        // Registered here and unregistered in onDestroy, so member edits made on the member screen
        // reach onMembersChanged while this screen is alive.
        MDEventBus.getBus().register(this);
        setTitle(R.string.create_root_folder);
        mEtName = (EditText) findViewById(R.id.et_folder_name);
        mTvMemberCount = (TextView) findViewById(R.id.tv_member_count);
        // The company picker lives in its own fragment, and create() reads its choice through
        // getSelectedCompanyId.
        mCompanyFragment = Bundler.kcSelectCompanyFragment().create();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_company_container, mCompanyFragment).commit();
        RxViewUtil.clicks(findViewById(R.id.rl_members)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes the current list so the member screen starts from it. Edits come back as
                // FolderMemberChangedEvent, not as an activity result.
                Bundler.shareFolderMemberForCreateActivity(mMembers).start(CreateShareFolderActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The creator goes in first with permission and member_status set to 1. With no current
        // user the list stays empty and the count reads 0.
        CurUser me = mPresenter.getCurUser();
        if (me != null) {
            FolderMember owner = new FolderMember(me);
            owner.permission = 1;
            owner.member_status = 1;
            mMembers.add(owner);
        }
        renderMemberCount();
    }

    private void renderMemberCount() {
        // Formats the list size into kc_member_count. For example, it shows 1 right after initData
        // when only the owner is in the list.
        mTvMemberCount.setText(getString(R.string.kc_member_count, mMembers.size()));
    }

    @Subscribe
    public void onMembersChanged(FolderMemberChangedEvent event) {
        // Only the member list of the folder being created (no root yet) is taken.
        if (event.mRootDetail != null && event.mRootDetail.root_id == null && event.mRootDetail.member != null) {
            // The new ArrayList keeps this list a separate object from the one the event carries.
            mMembers = new ArrayList<>(event.mRootDetail.member);
            renderMemberCount();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item creates a folder. Every other item goes to the base handling.
        if (item.getItemId() == R.id.menu_task_create_done) {
            create();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void create() {
        // Trimmed, so a name of only spaces counts as empty and is refused.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg(R.string.file_folder_name_cant_be_null);
            return;
        }
        // Refuses any name holding a backslash, *, <, >, : or |. For example, a:b shows the
        // invalid-character message and nothing is sent.
        if (Pattern.compile("[\\\\*<>:|]+").matcher(name).find()) {
            showMsg(R.string.file_name_with_invalid_character);
            return;
        }
        // Read only after the name passes. An empty id here means no company was chosen.
        mProjectId = mCompanyFragment.getSelectedCompanyId();
        mPresenter.createShareFolder(name, mProjectId, mMembers);
    }

    /**
     * Called once the folder exists. An empty or null mProjectId becomes MY_FRIEND_COMPANY, and
     * any other id is kept as it is.
     */
    @Override
    public void onShareFolderCreated(ShareFolder folder) {
        // The home files personal folders under the personal group.
        folder.project_id = TextUtils.isEmpty(mProjectId) ? Company.MY_FRIEND_COMPANY : mProjectId;
        // Posted after project_id is set, so the home receives the folder already tagged with its
        // group before this screen finishes.
        MDEventBus.getBus().post(new CreateFolderEvent(folder));
        util().toastor().showToast(getString(R.string.execute_success));
        finishView();
    }

    /**
     * This screen only creates, so the detail, rename and delete callbacks of the view interface
     * do nothing here.
     */
    @Override
    public void renderDetail(RootDetail detail) {
    }

    @Override
    public void onRenamed(String name) {
    }

    @Override
    public void onDeleted() {
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
