/*
 * Runs one screen that either builds a new project (a Folder) or shows and changes an existing
 * one, picked by a serialized mode argument. onViewCreated reads the mode, binds views, loads data
 * and then wires listeners. loadData fills the shared project field, and refreshView draws every
 * control from it. In Create mode, edits stay on project until the finish menu item sends one
 * create request. In Edit mode most actions send a request at once, change project only when the
 * reply has mCode 1, and set RESULT_OK on the host activity; results from launched screens come
 * back through onActivityResult by request code.
 */
package com.lorbedor.app.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.api.ApiResult;
import com.lorbedor.app.api.FolderRepository;
import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.models.FFile;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.User;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.TaskUtil;
import com.lorbedor.app.utils.UIUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.views.FlowLayout;
import com.dalteza.assist.Toastor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.okhttp.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field is set by initViews in onViewCreated. Every method that reads them, or reads
 * project, assumes that has already run.
 */
public class TaskProjectCreateFragment extends BaseFragment {
    public static final String TAG = TaskProjectCreateFragment.class.getSimpleName();

    /**
     * Create keeps all changes local until saveProject sends them in one request. Edit works on a
     * fetched project and sends each change as its own request.
     */
    public enum TaskProjectCreateFragmentType {
        Create, Edit
    }

    /**
     * Read from the "taskProjectCreateFragmentType" argument. Every switch in this class depends
     * on it, and a switch on a null enum throws NullPointerException, so the argument must be
     * present.
     */
    private TaskProjectCreateFragmentType type;

    private RelativeLayout titleLayout;
    private TextView titleLabel;
    private TextView titleText;
    private MaterialEditText titleEdit;
    private RelativeLayout topLayout;
    private ImageView topImage;
    private RelativeLayout chargeUserLayout;
    private FlowLayout chargeUserFlowLayout;
    private RelativeLayout membersLayout;
    private TextView membersText;
    private LinearLayout stageListLayout;
    private RelativeLayout stageLayout;
    private RelativeLayout addFileLayout;
    private RelativeLayout visibilityLayout;
    private TextView visibilityText;
    private Button applyButton;
    private Button hideButton;
    private Button fileButton;
    private Button exitButton;
    private Button deleteButton;

    /**
     * Replaced as a whole by the fetch in loadData, by the apply-list result and by
     * createFFileNamed. It is null until loadData sets it; in Edit mode that happens only when the
     * fetch succeeds.
     */
    Folder project;
    /**
     * Set only by handleVisibilityResult. It is sent with createFolder in Create mode and with
     * editFolder in Edit mode.
     */
    private String visibilityGroupIds;

    /**
     * A null bundle leaves the arguments unset, but onViewCreated calls
     * getArguments().getSerializable. Callers must therefore pass a bundle that holds the mode.
     */
    public static TaskProjectCreateFragment newInstance(Bundle bundle) {
        TaskProjectCreateFragment fragment = new TaskProjectCreateFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu never runs, and the finish item that starts
        // saveProject would not appear.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_task_project_create, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode must be read first, because loadData and refreshView switch on it. initViews
        // must come before loadData, since Create mode calls refreshView at once and touches the
        // views.
        type = (TaskProjectCreateFragmentType) getArguments().getSerializable("taskProjectCreateFragmentType");
        initViews();
        loadData();
        // Listeners are bound after loadData, so in Create mode the TextWatcher always finds a
        // project to write the name into.
        bindListeners();
    }

    @Override
    public void loadData() {
        // Create seeds the charge user and the only initial member with the same getCurrentUser()
        // value, so the list starts with one entry. Edit with an empty folderId sends no request
        // and leaves project null.
        switch (type) {
            case Create:
                project = new Folder();
                project.setCharge_user(App.getInstance().getCurrentUser());
                project.setCreate_user(App.getInstance().getUserId());
                project.setName("");
                ArrayList<User> members = new ArrayList<>();
                members.add(App.getInstance().getCurrentUser());
                project.setMembers(members);
                project.setIsTop(false);
                // Create needs no network wait, so the views are drawn as soon as the local
                // project exists.
                refreshView();
                break;
            case Edit:
                String folderId = getArguments().getString("folderId");
                if (!TextUtils.isEmpty(folderId)) {
                    showLoading();
                    // The loading indicator is hidden in both callbacks, so it never stays on
                    // after the request ends.
                    FolderRepository.getFolderDetail(folderId, "", new SimpleApiRequestCallback(getActivity()) {
                        @Override
                        public void onSuccess(Call call, Object o) {
                            hideLoading();
                            super.onSuccess(call, o);
                            Folder resultProject = (Folder) o;
                            // project is replaced only when the reply carries a non-empty id. An
                            // empty reply leaves the current state and views as they were.
                            if (resultProject != null && !TextUtils.isEmpty(resultProject.getId())) {
                                project = resultProject;
                                refreshView();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            hideLoading();
                            super.onFailure(call, e);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Each id comes from fragment_task_project_create. The casts assume the layout uses these view
     * types.
     */
    private void initViews() {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_title);
        titleLabel = (TextView) rootView.findViewById(R.id.tv_frag_task_project_create_title_label);
        titleText = (TextView) rootView.findViewById(R.id.tv_frag_task_project_create_title);
        titleEdit = (MaterialEditText) rootView.findViewById(R.id.et_frag_task_project_create_title);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_top);
        topImage = (ImageView) rootView.findViewById(R.id.img_frag_task_project_create_top);
        chargeUserLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_charge_user);
        chargeUserFlowLayout = (FlowLayout) rootView.findViewById(R.id.fl_frag_task_project_create_charge_user);
        membersLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_members);
        membersText = (TextView) rootView.findViewById(R.id.tv_frag_task_project_create_members);
        stageListLayout = (LinearLayout) rootView.findViewById(R.id.ll_frag_task_project_create_stage);
        stageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_stage);
        addFileLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_add_file);
        visibilityLayout = (RelativeLayout) rootView.findViewById(R.id.rl_frag_task_project_create_visibility);
        visibilityText = (TextView) rootView.findViewById(R.id.tv_frag_task_project_create_visibility);
        applyButton = (Button) rootView.findViewById(R.id.btn_frag_task_project_create_apply);
        hideButton = (Button) rootView.findViewById(R.id.btn_frag_task_project_create_hide);
        fileButton = (Button) rootView.findViewById(R.id.btn_frag_task_project_create_file);
        exitButton = (Button) rootView.findViewById(R.id.btn_frag_task_project_create_exit);
        deleteButton = (Button) rootView.findViewById(R.id.btn_frag_task_project_create_delete);
    }

    @Override
    public void refreshView() {
        // Rebuilds the options menu so the enabled state of the finish item is checked again
        // against the current project.
        getActivity().invalidateOptionsMenu();
        switch (type) {
            case Create:
                titleEdit.setVisibility(View.VISIBLE);
                titleLabel.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                stageListLayout.setVisibility(View.GONE);

                applyButton.setVisibility(View.GONE);
                hideButton.setVisibility(View.GONE);
                fileButton.setVisibility(View.GONE);
                exitButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            case Edit:
                // When canEditProjectMember allows it, the apply-list screen opens if any member
                // has type 4. Its result later replaces project and calls refreshView again.
                if(TaskUtil.canEditProjectMember(project))
                    openApplyListIfMember();
                titleEdit.setVisibility(View.GONE);
                titleLabel.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);

                stageListLayout.setVisibility(View.VISIBLE);

                // A project already applied to shows a disabled button with the "applied" text.
                // Otherwise the button appears only when canApplyProject returns true, and it is
                // enabled with the apply text.
                if(TaskUtil.hasAppliedProject(project)) {
                    applyButton.setVisibility(View.VISIBLE);
                    applyButton.setEnabled(false);
                    applyButton.setText(R.string.task_has_applied_for_project);
                } else {
                    applyButton.setVisibility(TaskUtil.canApplyProject(project) ? View.VISIBLE : View.GONE);
                    applyButton.setEnabled(true);
                    applyButton.setText(R.string.task_apply_for_project);
                }
                // In Edit mode the hide button is always visible. The file, exit and delete
                // buttons each depend on their own TaskUtil check.
                hideButton.setVisibility(View.VISIBLE);
                fileButton.setVisibility(TaskUtil.canFileProject(project) ? View.VISIBLE : View.GONE);
                exitButton.setVisibility(TaskUtil.canExitProject(project) ? View.VISIBLE : View.GONE);
                deleteButton.setVisibility(TaskUtil.canDeleteProject(project) ? View.VISIBLE : View.GONE);
                break;
        }

        // These run in both modes and all read project, so project must be non-null here. They
        // also dereference its charge user.
        updateTitle();
        updateChargeUser();
        updateMembers();
        updateTop();
        updateVisibility();
        updateHideButton();
        updateFileButton();
    }


    /**
     * Returns at the first member with type 4, so the screen opens at most once per call. It
     * iterates getMembers() directly, so the list must be non-null.
     */
    private void openApplyListIfMember(){
        for (User user : project.getMembers()) {
            if(user.getType() == 4){
                DetailActivity.actionStartTaskProjectApplyListForResult(this, project);
                return;
            }
        }
    }

    final void updateTitle() {
        titleText.setText(project.getName());
    }

    final void updateTop() {
        topImage.setSelected(project.isTop());
    }

    final void updateVisibility() {
        // Value 0 shows the private label, and every other value shows the public label.
        visibilityText.setText(project.getIsVisibility() == 0 ? R.string.task_project_private_label : R.string.task_project_public_label);
    }

    final void updateHideButton() {
        // Shows the cancel-hide text only when fFileID is exactly "1". For example, "" or "7"
        // gives the hide text and "1" gives the cancel text. toggleHide switches between these
        // same two values.
        hideButton.setText(TextUtils.isEmpty(project.getfFileID()) || !project.getfFileID().equals("1") ? R.string.task_hide_project : R.string.task_cancel_hide_project);
    }

    final void updateFileButton() {
        // Only 1 shows the cancel-file text. Every other value, 0 included, shows the file text.
        fileButton.setText(project.getIsArchived() == 1 ? R.string.task_cancel_file_project : R.string.task_file_project);
    }

    private void updateChargeUser() {
        // Old children are removed first, so repeated calls leave exactly one avatar in the
        // layout.
        chargeUserFlowLayout.removeAllViews();
        ImageView chargeUserImage = UIUtil.getMemberAvatarView(getActivity());
        chargeUserFlowLayout.addView(chargeUserImage);
        ImageLoader.getInstance().displayImage(project.getCharge_user().getAvatar(), chargeUserImage);
    }

    private void updateMembers() {
        // The count is the size of the list FolderRepository.getMembers returns, not of
        // project.getMembers(). A size of 3 gives "3" followed by the human string resource.
        membersText.setText(FolderRepository.getMembers(project).size()
                + ResUtil.getStringRes(R.string.human));
    }

    @Override
    public void bindListeners() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit writes the name into project and rebuilds the menu. The finish item
                // is therefore enabled only while the name holds a non-whitespace character.
                project.setName(s.toString());
                getActivity().invalidateOptionsMenu();
            }
        });
        // Every clickable layout and button goes to this fragment's onClick, which picks the
        // action by view id.
        titleLayout.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        chargeUserLayout.setOnClickListener(this);
        membersLayout.setOnClickListener(this);
        stageLayout.setOnClickListener(this);
        addFileLayout.setOnClickListener(this);
        visibilityLayout.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the fragment dispatches on the view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_frag_task_project_create_title:
                UmengBuryUtil.bury("project_setting_name");
                editTitle();
                break;
            case R.id.rl_frag_task_project_create_top:
                toggleTop();
                break;
            case R.id.rl_frag_task_project_create_charge_user:
                // Create mode always opens the single-pick contact screen. Edit mode opens it only
                // when canEntrustProject returns true; otherwise it shows the current charge
                // user's info. The pick returns through onActivityResult.
                switch (type) {
                    case Create:
                        UmengBuryUtil.bury("create_project_main_person");
                        AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.SingleTick, null, null);
                        break;
                    case Edit:
                        UmengBuryUtil.bury("project_setting_main_person");
                        if (TaskUtil.canEntrustProject(project)) {
                            AddressBookActivity.actionStartOnlyContact(this, AddressBookTickMode.SingleTick, null, null);
                        } else {
                            UserInfoActivity.actionStartContacts(getActivity(), project.getCharge_user());
                        }
                        break;
                }
                break;
            case R.id.rl_frag_task_project_create_members:
                if (type == TaskProjectCreateFragmentType.Create) {
                    UmengBuryUtil.bury("create_project_project_member");
                } else if(type == TaskProjectCreateFragmentType.Edit) {
                    UmengBuryUtil.bury("project_setting_task_member");
                }
                // The member screen gets the mode and the current project. Its "users" result goes
                // through setMembers.
                DetailActivity.actionStartTaskProjectMemberForResult(this, type, project);
                break;
            case R.id.rl_frag_task_project_create_stage:
                UmengBuryUtil.bury("project_setting_stage_setting");
                DetailActivity.actionStartTaskProjectStageForResult(this, project);
                break;
            case R.id.rl_frag_task_project_create_add_file:
                // Both events are recorded on every tap, whatever the mode.
                UmengBuryUtil.bury("project_setting_add_task_folder");
                UmengBuryUtil.bury("create_project_add_to_project_folder");
                // Passes the current fFileID. The chosen item returns under
                // REQUEST_TASK_FFILE_LIST.
                DetailActivity.actionStartTaskFFileListForResult(this, type, project.getfFileID());
                break;
            case R.id.rl_frag_task_project_create_visibility:
                switch (type) {
                    case Create:
                        UmengBuryUtil.bury("create_project_project_transparency");
                        // Create mode passes no project. In Edit mode the screen opens only when
                        // canEditProjectVisibility allows it; otherwise the tap does nothing.
                        DetailActivity.actionStartTaskProjectVisibilityForResult(this, null);
                        break;
                    case Edit:
                        if (TaskUtil.canEditProjectVisibility(project)) {
                            DetailActivity.actionStartTaskProjectVisibilityForResult(this, project);
                        }
                        break;
                }
                break;
            case R.id.btn_frag_task_project_create_apply:
                UmengBuryUtil.bury("project_setting_join_project");
                // canApplyProject is checked again at click time, so the apply screen opens only
                // if it still allows it.
                if (TaskUtil.canApplyProject(project))
                    DetailActivity.actionStartTaskProjectApply(this, project);
                break;
            case R.id.btn_frag_task_project_create_hide:
                UmengBuryUtil.bury("project_setting_hide_project");
                // No mode check is made here. The hide button is hidden in Create mode, so this
                // path runs only in Edit mode.
                toggleHide();
                break;
            case R.id.btn_frag_task_project_create_file:
                toggleFile();
                break;
            case R.id.btn_frag_task_project_create_exit:
                confirmExit();
                break;
            case R.id.btn_frag_task_project_create_delete:
                confirmDelete();
                break;
        }
    }

    /**
     * Does nothing outside Edit mode or without title permission. The dialog starts with the
     * current name.
     */
    private void editTitle() {
        if (type != TaskProjectCreateFragmentType.Edit || !TaskUtil.canEditProjectTitle(project))
            return;
        DialogUtil.showInputDialog(
                getActivity(),
                null,
                ResUtil.getStringRes(R.string.task_project_title),
                project.getName(),
                ResUtil.getStringRes(R.string.task_project_title_cant_be_null),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String title = dialog.getInputEditText().getText().toString();
                        // A request goes out only for a non-empty title that differs from the
                        // current one. Confirming an unchanged "Plan" sends nothing.
                        if (!TextUtils.isEmpty(title) && !title.equals(project.getName())) {
                            showLoading();
                            // Only the title is given. The other parameters are null or -1.
                            FolderRepository.editFolder(project.getId(), title, null, -1, null, null, -1, null, -1, new SimpleApiRequestCallback(getActivity()) {
                                @Override
                                public void onSuccess(Call call, Object o) {
                                    hideLoading();
                                    super.onSuccess(call, o);
                                    ApiResult apiResult = (ApiResult) o;
                                    // The local name and its label change only after mCode 1, so a
                                    // failed edit keeps the old title on screen.
                                    if (apiResult.mCode == 1) {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        project.setName(title);
                                        updateTitle();
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Exception e) {
                                    hideLoading();
                                    super.onFailure(call, e);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Create mode flips the flag locally. Edit mode selects the image first and then asks the
     * server for the opposite state. On mCode 1 the flag flips to match; on any other code or a
     * failure the image is reset from project. For example, isTop false selects the image and
     * sends 1. Success makes isTop true; failure unselects the image.
     */
    private void toggleTop() {
        switch (type) {
            case Create:
                UmengBuryUtil.bury("create_project_make_top");
                project.setIsTop(!project.isTop());
                updateTop();
                break;
            case Edit:
                UmengBuryUtil.bury("project_setting_top");
                topImage.setSelected(!project.isTop());
                FolderRepository.updateFolder(project.getId(), project.getfFileID(), -1, -1, project.isTop() ? 0 : 1, null, new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    public void onSuccess(Call call, Object o) {
                        super.onSuccess(call, o);
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.mCode == 1) {
                            getActivity().setResult(Activity.RESULT_OK);
                            project.setIsTop(!project.isTop());
                        } else {
                            topImage.setSelected(project.isTop());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        topImage.setSelected(project.isTop());
                        super.onFailure(call, e);
                    }
                });
                break;
        }
    }

    private void toggleHide() {
        // Sends "" when fFileID is "1" and "1" otherwise. After success the host activity finishes
        // instead of refreshing this screen.
        showLoading();
        FolderRepository.updateFolder(
                project.getId(),
                "1".equals(project.getfFileID()) ? "" : "1",
                -1, -1, -1,
                null,
                new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    public void onSuccess(Call call, Object o) {
                        hideLoading();
                        super.onSuccess(call, o);
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.mCode == 1) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        hideLoading();
                        super.onFailure(call, e);
                    }
                });
    }

    private void toggleFile() {
        // Works only in Edit mode and when canFileProject allows it.
        if (type != TaskProjectCreateFragmentType.Edit || !TaskUtil.canFileProject(project))
            return;
        showLoading();
        FolderRepository.archiveFolder(
                project.getId(),
                project.getIsArchived() == 0 ? 1 : 0,
                new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    public void onSuccess(Call call, Object o) {
                        hideLoading();
                        super.onSuccess(call, o);
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.mCode == 1) {
                            getActivity().setResult(Activity.RESULT_OK);
                            project.setIsArchived(project.getIsArchived() == 0 ? 1 : 0);
                            updateFileButton();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        hideLoading();
                        super.onFailure(call, e);
                    }
                });
    }

    /**
     * On success fFileID is stored and the hide text is redrawn, because that text depends on
     * fFileID.
     */
    private void moveToFFile(String fFileId) {
        showLoading();
        FolderRepository.updateFolder(project.getId(), fFileId, -1, -1, -1, null, new SimpleApiRequestCallback(getActivity()) {
            @Override
            public void onSuccess(Call call, Object o) {
                hideLoading();
                super.onSuccess(call, o);
                ApiResult apiResult = (ApiResult) o;
                if (apiResult.mCode == 1) {
                    getActivity().setResult(Activity.RESULT_OK);
                    project.setfFileID(fFileId);
                    updateHideButton();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                hideLoading();
                super.onFailure(call, e);
            }
        });
    }

    private void createFFileNamed(String fFileName) {
        showLoading();
        // The reply is a Folder that replaces project as a whole. Only the hide text is redrawn;
        // every other view keeps the values it showed before.
        FolderRepository.moveFolderToNewFFile(project.getId(), fFileName, -1, new SimpleApiRequestCallback(getActivity()) {
            @Override
            public void onSuccess(Call call, Object o) {
                hideLoading();
                super.onSuccess(call, o);
                Folder resultProject = (Folder) o;
                if (resultProject != null && !TextUtils.isEmpty(resultProject.getId())) {
                    project = resultProject;
                    updateHideButton();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                hideLoading();
                super.onFailure(call, e);
            }
        });
    }

    private void handleVisibilityResult(Intent intent) {
        // A missing extra counts as 0.
        int visibility = intent.getIntExtra("isVisibility", 0);

        // group ids only apply to visibility mode 1
        if(visibility == 1)
            visibilityGroupIds = intent.getStringExtra("groupIDs");
        else
            visibilityGroupIds = null;

        // Create mode only stores the value; createFolder sends it later together with
        // visibilityGroupIds. Edit mode sends both at once, and the local value changes only on
        // mCode 1. visibilityGroupIds is updated before the request whatever the outcome.
        switch (type) {
            case Create:
                project.setIsVisibility(visibility);
                updateVisibility();
                break;
            case Edit:
                showLoading();
                FolderRepository.editFolder(project.getId(),(String)null,(String)null,-1,(String)null,(String)null,visibility,visibilityGroupIds,-1, new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    public void onSuccess(Call call, Object o) {
                        hideLoading();
                        super.onSuccess(call, o);
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.mCode == 1) {
                            getActivity().setResult(Activity.RESULT_OK);
                            project.setIsVisibility(visibility);
                            updateVisibility();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        hideLoading();
                        super.onFailure(call, e);
                    }
                });
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_task_project_create, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_task_project_create_finish);
        // The menu can be built before onViewCreated sets the mode, so a null mode hides the item.
        // The item is enabled only when the trimmed name is non-empty: "   " disables it and " A "
        // enables it.
        if (type != null && type == TaskProjectCreateFragmentType.Create) {
            menuItem.setVisible(true);
            menuItem.setEnabled(project != null
                    &&!TextUtils.isEmpty(project.getName())
                    && project.getName().trim().length() > 0 );
        } else {
            menuItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the finish item is handled here. The return value always comes from the base class.
        switch (item.getItemId()) {
            case R.id.menu_task_project_create_finish:
                saveProject();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by the request codes used by the screens launched from this
        // fragment. Anything other than RESULT_OK is ignored in every branch.
        switch (requestCode) {
            // A successful application reloads the whole project from the server through loadData.
            case DetailActivity.REQUEST_TASK_PROJECT_APPLY:
                if (resultCode == Activity.RESULT_OK) {
                    loadData();
                }
                break;
            // This result carries either a single "user", used as the new charge user, or a
            // "users" list. Create mode sets the charge user locally and redraws the avatar and
            // count. Edit mode sends the change through entrustCharge.
            case 202:
                if (resultCode == Activity.RESULT_OK) {
                    User chargeUser = (User) data.getSerializableExtra("user");
                    if (chargeUser != null) {
                        switch (type) {
                            case Create:
                                project.setCharge_user(chargeUser);
                                updateChargeUser();
                                updateMembers();
                                break;
                            case Edit:
                                entrustCharge(chargeUser);
                                break;
                        }
                    } else {
                        // An empty list is made first, so the clear and addAll below always have a
                        // list to work on.
                        if (project.getMembers() == null) {
                            project.setMembers(new ArrayList<User>());
                        }
                        List<User> members = (List<User>) data.getSerializableExtra("users");
                        if (members != null) {
                            // Replaces every existing member with the returned list, unlike
                            // REQUEST_TASK_PROJECT_MEMBER, which keeps members whose type is not 1.
                            project.getMembers().clear();
                            project.getMembers().addAll(members);
                            updateMembers();
                        }
                    }
                }
                break;
            case DetailActivity.REQUEST_TASK_PROJECT_MEMBER:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned list goes through setMembers, which replaces only the members
                    // of type 1.
                    ArrayList<User> members = (ArrayList) data.getSerializableExtra("users");
                    if (members != null) {
                        setMembers(members);
                    }
                }
                break;
            case DetailActivity.REQUEST_TASK_FFILE_LIST:
                if (resultCode == Activity.RESULT_OK) {
                    FFile ffile = (FFile) data.getSerializableExtra("fFile");
                    // Create mode stores the chosen fFileID for createFolder. Edit mode moves the
                    // project to the returned item. When no item comes back, it creates a new one
                    // from "fFileName"; with neither present, nothing happens.
                    switch (type) {
                        case Create:
                            project.setfFileID(ffile.getfFileID());
                            break;
                        case Edit:
                            if (ffile != null) {
                                moveToFFile(ffile.getfFileID());
                            } else if (!TextUtils.isEmpty(data.getStringExtra("fFileName"))) {
                                createFFileNamed(data.getStringExtra("fFileName"));
                            }
                            break;
                    }
                }
                break;
            case DetailActivity.REQUEST_TASK_PROJECT_VISIBILITY:
                if (resultCode == Activity.RESULT_OK) {
                    handleVisibilityResult(data);
                }
                break;
            // Stage changes are saved by the stage screen. Here only RESULT_OK is passed on to the
            // caller, and project is not reloaded.
            case DetailActivity.REQUEST_TASK_PROJECT_STAGE:
                if(resultCode == Activity.RESULT_OK)
                    getActivity().setResult(Activity.RESULT_OK);
                break;
            case DetailActivity.REQUEST_TASK_PROJECT_APPLY_LIST:
                if(resultCode == Activity.RESULT_OK){
                    // The local variable shadows the field, which is why the assignment uses
                    // this.project. A returned folder replaces the project and redraws every view.
                    Folder project = (Folder) data.getSerializableExtra("folder");
                    if(project != null){
                        this.project = project;
                        refreshView();
                    }
                }
                break;
        }
    }

    private void saveProject() {
        // The same check the menu uses. A blank or whitespace-only name shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(project.getName()) || project.getName().trim().length() <= 0) {
            Toastor.showSingletonToast(App.getContext(), R.string.task_project_title_cant_be_null);
            return;
        }

        switch (type) {
            case Create:
                showLoading();
                // Sends everything gathered locally in one request. Members and admins are turned
                // into strings with User.getUserStr, and the top flag goes as 1 or 0. Success
                // means the reply is a Folder with a non-empty id; the activity then finishes with
                // RESULT_OK.
                FolderRepository.createFolder(
                        project.getName(),
                        project.getfFileID(),
                        project.getCharge_user().getId(),
                        "",
                        project.getIsFavorite(),
                        User.getUserStr(FolderRepository.getMembers(project)),
                        User.getUserStr(FolderRepository.getAdmins(project)),
                        project.getIsVisibility(),
                        visibilityGroupIds,
                        project.isTop() ? 1 : 0,
                        new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    public void onSuccess(Call call, Object o) {
                        hideLoading();
                        super.onSuccess(call, o);
                        Folder resultProject = (Folder) o;
                        if (resultProject != null && !TextUtils.isEmpty(resultProject.getId())) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        hideLoading();
                        super.onFailure(call, e);
                    }
                });
                break;
            case Edit:
                // 不可编辑
                break;
        }
    }

    /**
     * Members of type 1 are removed from the end toward the start, so a removal never shifts an
     * index still to be visited. The new list is then appended. For example, [A type 1, B type 2,
     * C type 1] plus [D] gives [B, D]. It changes only local state and sends no request in either
     * mode; a null list is ignored.
     */
    private void setMembers(ArrayList<User> members) {
        if (members != null) {
            if (project.getMembers() == null) {
                project.setMembers(new ArrayList<User>());
            }
            for (int i = project.getMembers().size() - 1; i >= 0; i--) {
                if (project.getMembers().get(i).getType() == 1) {
                    project.getMembers().remove(i);
                }
            }
            project.getMembers().addAll(members);
            updateMembers();
        }
    }

    private void entrustCharge(User chargeUser) {
        // Does nothing outside Edit mode, without entrust permission, or when the picked user has
        // the same id as the current charge user.
        if (type != TaskProjectCreateFragmentType.Edit || !TaskUtil.canEntrustProject(project) || project.getCharge_user().getId().equals(chargeUser.getId()))
            return;
        showLoading();
        FolderRepository.editFolder(project.getId(),(String)null,chargeUser.getId(),-1,(String)null,(String)null,-1,null,-1, new SimpleApiRequestCallback(getActivity()) {
            @Override
            public void onSuccess(Call call, Object o) {
                hideLoading();
                super.onSuccess(call, o);
                ApiResult apiResult = (ApiResult) o;
                // The charge user, avatar and member count change only after mCode 1.
                if (apiResult.mCode == 1) {
                    getActivity().setResult(Activity.RESULT_OK);
                    project.setCharge_user(chargeUser);
                    updateChargeUser();
                    updateMembers();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                hideLoading();
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Checks exit permission, then asks for confirmation. Confirming sends the exit request, and
     * on mCode 1 the activity finishes with RESULT_OK.
     */
    private void confirmExit() {
        if (!TaskUtil.canExitProject(project))
            return;
        DialogUtil.showSimpleDialog(
                getActivity(),
                ResUtil.getStringRes(R.string.task_project_exit_confirm),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showLoading();
                        FolderRepository.exitFolder(project.getId(), new SimpleApiRequestCallback(getActivity()) {
                            @Override
                            public void onSuccess(Call call, Object o) {
                                hideLoading();
                                super.onSuccess(call, o);
                                ApiResult apiResult = (ApiResult) o;
                                if (apiResult.mCode == 1) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onFailure(Call call, Exception e) {
                                hideLoading();
                                super.onFailure(call, e);
                            }
                        });
                    }
                });
    }

    /**
     * Checks delete permission, then shows TaskUtil's delete dialog. Confirming sends the delete
     * request, and on mCode 1 the activity finishes with RESULT_OK.
     */
    private void confirmDelete() {
        if (!TaskUtil.canDeleteProject(project))
            return;
        TaskUtil.showFolderDeleteDialog(getActivity(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showLoading();
                FolderRepository.deleteFolder(project.getId(), new SimpleApiRequestCallback(getActivity()) {
                    @Override
                    public void onSuccess(Call call, Object o) {
                        hideLoading();
                        super.onSuccess(call, o);
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.mCode == 1) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        hideLoading();
                        super.onFailure(call, e);
                    }
                });
            }
        });
    }
}
