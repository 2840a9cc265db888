/*
 * Loads the detail of one shared folder by folderId and shows its name, member count and company,
 * then lets the user rename it, open its member list or delete it. Each action goes to the
 * presenter, and the answers come back through renderDetail, onRenamed and onDeleted. renderDetail
 * stores the detail in mDetail, which the rename guard, the rename dialog and the deletion event
 * all read. Member edits made on another screen come back over the event bus, which this screen
 * joins in setView and leaves in onDestroy.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.DeleteFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.FolderMemberChangedEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateShareFolderNameEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;
import com.lorbedor.presentation.ui.knowledge.view.IShareFolderView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Settings of a shared folder: its name (owner and admins rename it), its members, and deleting it
 * (owner only). The knowledge home hears of a new name (UpdateShareFolderNameEvent) and of the
 * deletion (DeleteFolderEvent).
 */
@RequireBundler
public class EditShareFolderActivity extends BaseActivityV2 implements IShareFolderView {

    /**
     * Id of the folder shown. It is used for the detail request, rename, delete and the member
     * screen, and to match incoming member events.
     */
    @Arg
    @Required(false)
    String folderId;

    /**
     * The group (company, or the personal one) the folder is listed under in the home.
     */
    @Arg
    @Required(false)
    Company mCompany;

    @Inject
    IShareFolderPresenter mPresenter;

    private TextView mTvName;
    private TextView mTvMembers;
    private View mTvDelete;
    /**
     * Null until the first renderDetail, so taps on the name do nothing before the detail has
     * loaded.
     */
    private RootDetail mDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_share_folder;
    }

    @Override
    protected void initInjector() {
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
        MDEventBus.getBus().register(this);
        setTitle(R.string.kc_share_folder_setting);
        mTvName = (TextView) findViewById(R.id.tv_folder_name);
        mTvMembers = (TextView) findViewById(R.id.tv_member_count);
        mTvDelete = findViewById(R.id.tv_delete);
        TextView tvCompany = (TextView) findViewById(R.id.tv_company);
        // With no company passed, the label is left blank.
        tvCompany.setText(mCompany != null ? mCompany.getCompanyName() : "");
        RxViewUtil.clicks(mTvName).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only the owner or an admin may rename. For other members the tap is ignored.
                if (mDetail != null && (mDetail.isOwner() || mDetail.isAdmin())) {
                    showRenameDialog();
                }
            }
        });
        RxViewUtil.clicks(findViewById(R.id.rl_members)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The member screen gets only the id. Its changes return as
                // FolderMemberChangedEvent and re-render this screen.
                Bundler.folderMemberActivity(folderId).start(EditShareFolderActivity.this);
            }
        });
        RxViewUtil.clicks(mTvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Deletes only after the user confirms, and the reply arrives in onDeleted.
                DialogUtil.showSimpleDialog(EditShareFolderActivity.this, null,
                        getString(R.string.kc_delete_share_folder_confirm),
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                mPresenter.deleteShareFolder(folderId);
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // The screen shows no folder data until this request is answered in renderDetail.
        mPresenter.getShareFolderDetail(folderId);
    }

    private void showRenameDialog() {
        DialogUtil.showInputDialog(this, getString(R.string.rename_folder_name), "", mDetail.root_name,
                getString(R.string.file_folder_name_cant_be_null), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Trimmed before checking, so surrounding spaces never reach the new name.
                        String name = input.toString().trim();
                        // Dismissed first, so the dialog closes whatever the outcome.
                        dialog.dismiss();
                        // Same forbidden characters as on creation: backslash, *, <, >, : and |.
                        if (Pattern.compile("[\\\\*<>:|]+").matcher(name).find()) {
                            showMsg(R.string.file_name_with_invalid_character);
                        } else if (name.length() > 0) {
                            // A name that is empty after trimming sends nothing and shows no
                            // message.
                            mPresenter.renameShareFolder(folderId, name);
                        }
                    }
                });
    }

    @Override
    public void renderDetail(RootDetail detail) {
        mDetail = detail;
        mTvName.setText(detail.root_name);
        // The count is the size of getAlreadyInMember, not of the whole member field.
        mTvMembers.setText(getString(R.string.kc_member_count, detail.getAlreadyInMember().size()));
        // Delete is shown only to the owner, so admins can rename but not delete.
        mTvDelete.setVisibility(detail.isOwner() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRenamed(String name) {
        // Keeps mDetail in step so later readers of root_name, such as the next rename or
        // onDeleted, see the new name. Rename requests are only sent once mDetail is set.
        mDetail.root_name = name;
        mTvName.setText(name);
        MDEventBus.getBus().post(new UpdateShareFolderNameEvent(folderId, name));
        util().toastor().showToast(getString(R.string.modify_success));
    }

    @Override
    public void onDeleted() {
        // The home gets the id, name and group of the removed folder. A missing detail or company
        // leaves the name or project_id null.
        ShareFolder folder = new ShareFolder();
        folder.root_id = folderId;
        folder.root_name = mDetail != null ? mDetail.root_name : null;
        folder.project_id = mCompany != null ? mCompany.companyId : null;
        MDEventBus.getBus().post(new DeleteFolderEvent(folder));
        finishView();
    }

    @Override
    public void onShareFolderCreated(ShareFolder folder) {
    }

    @Subscribe
    public void onMembersChanged(FolderMemberChangedEvent event) {
        // Events for other folders, or with no detail, are ignored. A match re-renders the whole
        // screen from the event's detail.
        if (event.mRootDetail != null && folderId.equals(event.mRootDetail.root_id)) {
            renderDetail(event.mRootDetail);
        }
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
