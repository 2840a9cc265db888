/*
 * Shows one project's detail screen: its title, person in charge, member avatars with a
 * pending-approval badge, a read-only rich-text description, and two tabs of comments and logs.
 * initInjector injects the presenter, fills projectId and companyId from the arguments and
 * registers on the event bus. setView wires the click and refresh handlers, and initData sets up
 * the avatar adapter and asks the presenter for the detail. The detail comes back through
 * loadData, which stores mProjectDetail and the isCharger and isAdmin flags that the handlers read
 * afterwards. Edits leave through the presenter or other activities and come back as bus events or
 * success callbacks, and onDestroyView ends the bus registration.
 */
package com.lorbedor.presentation.ui.task;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.views.BadgeView;
import com.lorbedor.app.views.ChildScrollRefreshLayout;
import com.lorbedor.app.views.StickyNavLayout;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.Project;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectMember;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.event.EventProjectMemberChanged;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.interfaces.OnFolderInfoCallback;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailFragmentPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailFragmentView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.MDRichEditor;
import com.lorbedor.presentation.util.view.groupmemberlayout.GroupMemberLayout;
import com.lorbedor.presentation.util.view.groupmemberlayout.GroupMemberLayoutAdapter;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import in.workarounds.bundler.annotations.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

@RequireBundler
public class ProjectDetailFragment extends BaseFragmentV2 implements IProjectDetailFragmentView {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.charge_icon)
    RoundedImageView mChargeIcon;
    @BindView(R.id.charge_name)
    TextView mChargeName;
    @BindView(R.id.charge_container)
    RelativeLayout mChargeContainer;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.project_setting)
    LinearLayout mProjectSetting;
    @BindView(R.id.snl_frag_task_detail)
    StickyNavLayout mSnlFragTaskDetail;
    @BindView(R.id.srl_frag_task_detail)
    ChildScrollRefreshLayout mSrlFragTaskDetail;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.title_container)
    LinearLayout mTitleContainer;
    @BindView(R.id.comment)
    RelativeLayout mComment;
    @BindView(R.id.gml_members)
    GroupMemberLayout mGmlMembers;
    @BindView(R.id.tv_task_member_count)
    TextView mTvTaskMemberCount;
    @BindView(R.id.tv_un_approve)
    TextView mTvUnApprove;
    @BindView(R.id.tv_un_approve_count)
    BadgeView mTvUnApproveCount;
    @BindView(R.id.ll_members)
    LinearLayout mLlMembers;
    @BindView(R.id.ll_members_empty)
    LinearLayout mLlMembersEmpty;
    @BindView(R.id.fl_members)
    FrameLayout mFlMembers;
    @BindView(R.id.re_description)
    MDRichEditor mReDescription;
    @BindView(R.id.v_editor_cover)
    View mVEditorCover;

    /**
     * Supplied from outside through setOnFolderInfoCallback. It may stay null, so loadData checks
     * it before use.
     */
    private OnFolderInfoCallback mOnFolderInfoCallback;
    /**
     * Read from arguments, kept across saved state, and optional, so it may be null. It is passed
     * on as the id for every load and update call, and as the tag that matches returning events.
     */
    @Arg
    @State
    @Required(false)
    String projectId;
    @Arg
    @State
    @Required(false)
    String companyId;
    @Inject
    IProjectDetailFragmentPresenter mPresenter;

    private ProjectViewPagerAdapter mAdapter;

    private GroupMemberLayoutAdapter<ProjectMember> mMemberLayoutAdapter;

    /**
     * Both flags stay false until loadData sets them from permission 5 and 8. Until then the
     * charger and title handlers do nothing.
     */
    private boolean isCharger;
    private boolean isAdmin;
    /**
     * The last detail received, shared by the handlers. Member events and title changes also
     * modify this object in place.
     */
    private ProjectDetail mProjectDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_tab;
    }

    @Override
    protected void initInjector() {
        // Injection must finish before bindPresenter runs, because bindPresenter hands back
        // mPresenter.
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Fills projectId and companyId from the fragment arguments, or from saved state after
        // recreation.
        Bundler.inject(this);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only fire
        // while the views exist.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        //富文本
        mReDescription.setEditable(false);
        mReDescription.setPlaceholder(util().res().getString(R.string.task_project_description));
        mReDescription.setEditorBackgroundColor(Color.TRANSPARENT);
        mReDescription.setBackgroundColor(Color.TRANSPARENT);
        mReDescription.setTextBackgroundColor(Color.TRANSPARENT);
        mReDescription.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // Only the person in charge may reassign the charger. The current charger goes into the
        // shield list so they cannot be picked again. The select screen is tagged with this class
        // and projectId, so onSelectChargerEvent can recognise its result.
        RxViewUtil.clicks(mChargeContainer).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isCharger) {
                    ArrayList<Contact> shieldContact = new ArrayList<>();
                    shieldContact.add(mProjectDetail.charge_user);
                    Bundler.addressBookSelectActivity(1, ProjectDetailFragment.class, projectId)
                            .mShieldContactList(shieldContact)
                            .mSourceName(mProjectDetail.folder_name)
                            .start(getActivity());
                }
            }
        });
        //修改项目名
        RxViewUtil.clicks(mTitle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isCharger || isAdmin) {
                    new DialogBuilder(getActivity())
                            .title(R.string.task_project_title)
                            .input("", mProjectDetail.folder_name, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    // Blank input is ignored. Only the name argument is filled,
                                    // trimmed, so "  Alpha " becomes "Alpha".
                                    if (!StringUtil.isBlank(input.toString())) {
                                        mPresenter.updateProjectDetail(
                                                null,
                                                input.toString().trim(),
                                                projectId,
                                                null,
                                                companyId);
                                    }
                                }
                            }).show();
                }
            }
        });

        //编辑描述
        RxViewUtil.clicks(mVEditorCover).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping this view opens the rich editor with the current description. The result
                // comes back as an EventRichEditorResult tagged with this class and projectId.
                if (isCharger || isAdmin) {
                    Bundler.richEditorActivity(ProjectDetailFragment.class, projectId)
                            .mContent(mProjectDetail.folder_description)
                            .start(getActivity());
                }
            }
        });

        //回复
        RxViewUtil.clicks(mComment)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendProjectReply();
                    }
                });

        //设置
        RxViewUtil.clicks(mProjectSetting).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opening the settings screen has no permission check, unlike the title, charger
                // and description handlers.
                Bundler.projectMoreSettingActivity().
                        projectId(projectId)
                        .start(getActivity());
            }
        });

        //点击查看更多成员
        RxViewUtil.clicks(mFlMembers).compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundler.projectMemberActivity(projectId).start(getActivity());

                    }
                });

        //下拉刷新
        mSrlFragTaskDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads the same project. loadData later turns the refresh spinner off.
                mPresenter.getProjectDetailById(projectId);
            }
        });

        //根据 stickynavlayout 情况设置 srl
        mSrlFragTaskDetail.setOnChildScrollUpListener(new ChildScrollRefreshLayout.OnChildScrollUpListener() {
            @Override
            public boolean canChildScrollUp() {
                // Reports that the child can scroll up whenever the sticky layout is scrolled at
                // all. The pull-to-refresh gesture then starts only when its scrollY is exactly 0.
                boolean canScroll = false;
                if (mSnlFragTaskDetail.getScrollY() != 0) {
                    canScroll = true;
                }
                return canScroll;
            }
        });

    }

    @Override
    public void sendProjectReply() {
        // Opens the post screen in REPLY_PROJECT mode for this project, with
        // ProjectCommentsFragment passed as the class the reply is meant for.
        Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_PROJECT, projectId, null, ProjectCommentsFragment.class).start(mActivity);
    }

    @Override
    protected void initData() {
        // Inflates one avatar view per member. The image is loaded only when the member has a
        // non-empty avatar value; otherwise the inflated view keeps its layout default.
        mMemberLayoutAdapter = new GroupMemberLayoutAdapter<ProjectMember>() {

            @SuppressLint("InflateParams")
            @Override
            protected View generateItemView() {
                return LayoutInflater.from(getActivity()).inflate(R.layout.item_group_member_avatar, null);
            }

            @Override
            protected void displayAvatar(View avatarContainer, ProjectMember data) {
                ImageView avatarView = ((ImageView) avatarContainer);
                if (!TextUtils.isEmpty(data.avatar))
                    ImageLoader.displayAvatar(getActivity(), data.avatar, avatarView);
            }
        };
        mGmlMembers.setAdapter(mMemberLayoutAdapter);
        // The first load. The result arrives in loadData, which also fills the adapter through
        // initMemberText.
        mPresenter.getProjectDetailById(projectId);
    }


    @Subscribe
    public void updateMemberEvent(EventProjectMemberChanged eventProjectMemberChanged) {
        // Replaces the contents of the existing list rather than swapping the list, then rebuilds
        // the member strip from it. This relies on mProjectDetail having been loaded already.
        mProjectDetail.members.clear();
        mProjectDetail.members.addAll(eventProjectMemberChanged.mProjectDetail.members);
        initMemberText();
    }

    @Subscribe
    public void onSelectChargerEvent(ContactSelectResultEvent event) {
        // check skips selection results meant for other screens or other projects.
        if (event.check(ProjectDetailFragment.class, projectId)) {
            mPresenter.updateProjectCharger(event.getSingleSelectedContact(), projectId, companyId);

        }
    }

    /**
     * Rebuilds the avatar strip and the count labels from mProjectDetail. For example, with 2
     * applying and 7 joined members, the strip shows the 2 applicants and then 4 joined members.
     */
    private void initMemberText() {
        // The applying members first, then the already-in ones, at most six in all.
        Observable.concat(Observable.from(mProjectDetail.getApplyingMembers()), Observable.from(mProjectDetail.getAlreadyInMembers()))
                .limit(6)
                .toList()
                .subscribe(new Action1<List<ProjectMember>>() {

                    @Override
                    public void call(List<ProjectMember> members) {
                        mMemberLayoutAdapter.setData(members);
                        int unApprovedCount = mProjectDetail.getApplyingMembers().size();
                        // The badge branch is taken only when someone is pending and the viewer
                        // has permission 5 or 8. With 2 pending, the badge reads "2" and the
                        // member count is hidden. mLlMembers visibility is left as it was in this
                        // branch.
                        if (unApprovedCount > 0 && (mProjectDetail.permission == 5 || mProjectDetail.permission == 8)) {//审核中人员
                            mTvTaskMemberCount.setVisibility(View.GONE);
                            mTvUnApprove.setVisibility(View.VISIBLE);
                            mTvUnApproveCount.setVisibility(View.VISIBLE);
                            mTvUnApproveCount.setText(String.valueOf(unApprovedCount));
                            mTvUnApproveCount.setBackground(1000, Color.RED);
                            mLlMembersEmpty.setVisibility(View.GONE);
                        } else {
                            mTvTaskMemberCount.setVisibility(View.VISIBLE);
                            mTvUnApprove.setVisibility(View.GONE);
                            mTvUnApproveCount.setVisibility(View.GONE);
                            // No badge case: with 7 joined members the count string is formatted
                            // with 7. With none, the member strip is swapped for the empty block
                            // and the text invites adding members.
                            if (mProjectDetail.getAlreadyInMembers().size() > 0) {
                                mLlMembers.setVisibility(View.VISIBLE);
                                mLlMembersEmpty.setVisibility(View.GONE);
                                mTvTaskMemberCount.setText(util().res().getString(
                                        R.string.project_member_count,
                                        mProjectDetail.getAlreadyInMembers().size()));
                            } else {
                                mLlMembers.setVisibility(View.GONE);
                                mLlMembersEmpty.setVisibility(View.VISIBLE);
                                mTvTaskMemberCount.setText(R.string.add_project_member);
                            }
                        }
                    }
                });
    }

    /**
     * Fixed list of tab fragments. Tabs must be added before the adapter is set on the pager,
     * since getCount simply reports the list size.
     */
    private class ProjectViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public ProjectViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Fragments and titles are appended together, so position i in one list always matches
         * position i in the other.
         */
        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void loadData(ProjectDetail data) {
        // The outside callback gets the new detail before this fragment updates its own fields.
        if (mOnFolderInfoCallback != null) {
            mOnFolderInfoCallback.setFolderInfo(data);
        }
        // Ends a pull-to-refresh started in onRefresh. A first load with no refresh running skips
        // this step.
        if (mSrlFragTaskDetail.isRefreshing()) {
            mSrlFragTaskDetail.setRefreshing(false);
        }
        mProjectDetail = data;

        // Recomputed on every load, so a permission change on the server takes effect after a
        // refresh.
        isCharger = mProjectDetail.permission == 5;
        isAdmin = mProjectDetail.permission == 8;

        mTitle.setText(data.folder_name);
        // renderDescription reads mProjectDetail, so it must run after the assignment above.
        renderDescription();
        // With no charge user, the charger views keep whatever they showed before.
        if (data.charge_user != null) {
            mChargeName.setText(data.charge_user.fullName);
            ImageLoader.displayImage(getActivity(), data.charge_user.avatar, mChargeIcon);
        }
        initMemberText();
        // The tabs are built only on the first load, so later refreshes do not recreate the child
        // fragments. Each child gets companyId and receives projectId as its folderId.
        if (mAdapter == null) {
            mAdapter = new ProjectViewPagerAdapter(getChildFragmentManager());
            mAdapter.addTab(Bundler.projectCommentsFragment().companyId(companyId).folderId(projectId).create(), "   评论   ");
            mAdapter.addTab(Bundler.projectLogsFragment().companyId(companyId).folderId(projectId).create(), "项目日志");
            mViewpager.setAdapter(mAdapter);
            //将TabLayout与ViewPager绑定在一起
            tabLayout.setTabsFromPagerAdapter(mAdapter);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setupWithViewPager(mViewpager);
            // Selecting a tab moves the pager to the same position. Unselect and reselect need no
            // action.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewpager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void updateChargerSuccess(final Contact newCharger) {
        //更新负责人信息
        ImageLoader.displayAvatar(getActivity(), newCharger.avatar, mChargeIcon);
        // Only the views are updated here. mProjectDetail.charge_user is not changed by this
        // method.
        mChargeName.setText(newCharger.fullName);
    }

    @Override
    public void renderDescription() {
        // An empty or null description sets empty HTML, so text from an earlier load does not
        // linger after a refresh.
        if (!TextUtils.isEmpty(mProjectDetail.folder_description)) {
            mReDescription.setHtml(mProjectDetail.folder_description);
        } else {
            mReDescription.setHtml("");
        }
    }

    @Override
    public void setOnFolderInfoCallback(OnFolderInfoCallback onFolderInfoCallback) {
        mOnFolderInfoCallback = onFolderInfoCallback;
    }

    @Override
    @Subscribe
    public void onEventDescriptionSubmit(EventRichEditorResult eventRichEditorResult) {
        // Ignores editor results meant for other screens or projects. The presenter receives the
        // whole cached detail plus the new HTML.
        if (eventRichEditorResult.check(ProjectDetailFragment.class, projectId)) {
            mPresenter.updateProjectDescription(mProjectDetail, eventRichEditorResult.mContent);
        }
    }

    @Override
    public void changedTitleSuccess(String folderName) {
        mTitle.setText(folderName);
        // ProjectDetail is used as a Project here. Renaming the cached detail in place keeps later
        // dialogs in sync, and posting it lets other screens update their copy.
        Project project = mProjectDetail;
        project.folder_name = folderName;
        EventProjectEdit eventProjectEdit = new EventProjectEdit();
        eventProjectEdit.mProject = project;
        MDEventBus.getBus().post(eventProjectEdit);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so no bus event reaches views
        // that are going away.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
