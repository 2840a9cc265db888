/*
 * Shows one project as a tabbed page and keeps that page in step with changes made elsewhere. The
 * activity reads projectId from its intent and asks the ProjectSettingPresenter to load it. Only
 * when renderProject delivers the ProjectDetail does it build the tabs, because each tab needs the
 * company id derived from that detail; the same detail also unlocks the menu actions. An end-side
 * drawer holds the project filter, opened by the task list and closed when the filter reports
 * done. Event bus messages finish or retitle the screen, and the bus registration made during
 * injection is dropped in onDestroy.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventFinishProjectDetail;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.interfaces.OnFolderInfoCallback;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * One project: its tasks by stage, its board, its details (with comments and log) and its files,
 * as tabs. The project is loaded first, so the tabs know its organisation. The task list's filter
 * opens the drawer; the menu searches, manages stages and opens the settings.
 */
@RequireBundler
public class ProjectDetailActivity extends BaseActivityV2 implements IProjectSettingView, TaskFilterFragment.TaskFilterLayoutContainer,
        ProjectFilterContainerFragment.OnFilterDoneListener, OnFolderInfoCallback {

    @Inject
    ProjectSettingPresenter<IProjectSettingView> mPresenter;

    @Arg
    String projectId;

    /**
     * Null until the first renderProject or setFolderInfo. onCreateOptionsMenu uses that null to
     * hide the actions that read this field.
     */
    protected ProjectDetail mProjectDetail;
    private DrawerLayout mDrawerLayout;
    /**
     * Guards buildTabs, so a later renderProject (for example after a reload) only updates the
     * title and menu instead of adding a second set of fragments to the pager.
     */
    private boolean mTabsBuilt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_project_detail;
    }

    @Override
    protected void initInjector() {
        // Both mPresenter (filled by Dagger) and projectId (filled by Bundler) must be set before
        // bindPresenter and initData use them.
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only in between.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_project_detail);
        // The filter is put into the drawer's container before any project has loaded, so the
        // drawer already has content when the task list asks to open it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_project_filter, Bundler.projectFilterContainerFragment(true).create())
                .commit();
    }

    @Override
    protected void initData() {
        // Only starts the load. The tabs appear when the presenter answers through renderProject.
        mPresenter.load(projectId);
    }

    @Override
    public void renderProject(ProjectDetail projectDetail) {
        mProjectDetail = projectDetail;
        setTitle(projectDetail.folder_name);
        // Re-runs onCreateOptionsMenu, so the search, stages and settings items become visible now
        // that mProjectDetail is set.
        invalidateOptionsMenu();
        if (!mTabsBuilt) {
            mTabsBuilt = true;
            buildTabs(projectDetail);
        }
    }

    /**
     * The organisation id the tabs are given ("project_mine" for a personal project).
     */
    protected String companyId(ProjectDetail projectDetail) {
        // TextUtils.isEmpty treats null and "" alike. A detail whose project_id is "" or null
        // gives "project_mine"; one whose project_id is "c1" gives "c1".
        return TextUtils.isEmpty(projectDetail.project_id) ? "project_mine" : projectDetail.project_id;
    }

    /**
     * The tabs of the page; subclasses show fewer.
     */
    protected void buildTabs(ProjectDetail projectDetail) {
        // fragments and titles are filled in step, so the title at each index names the fragment
        // at that index. The order here is the tab order: tasks, board, detail, files.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(ProjectDetailTaskListViewFragmentBundler.build().projectId(projectId).companyId(companyId(projectDetail)).create());
        titles.add(getString(R.string.task_project_tab_tasks));
        fragments.add(ProjectDetailTaskBoardViewFragmentBundler.build().projectId(projectId).companyId(companyId(projectDetail)).create());
        titles.add(getString(R.string.task_project_tab_board));
        ProjectDetailFragment detailFragment = ProjectDetailFragmentBundler.build().projectId(projectId).companyId(companyId(projectDetail)).create();
        // Lets the detail tab push a fresh ProjectDetail back through setFolderInfo, which
        // refreshes the title.
        detailFragment.setOnFolderInfoCallback(this);
        fragments.add(detailFragment);
        titles.add(getString(R.string.task_project_tab_detail));
        // The files tab gets only the project id, passed as its folder id, and no company id.
        fragments.add(Bundler.projectFileFragment(projectId).create());
        titles.add(getString(R.string.task_project_tab_files));
        showTabs(fragments, titles);
    }

    protected void showTabs(final List<Fragment> fragments, final List<String> titles) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_project_detail);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_project_detail);
        // A limit equal to the page count keeps every tab's fragment alive while the user swipes
        // away, so none is rebuilt on return. Four tabs give a limit of four.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Hands out the prebuilt fragments by position rather than creating new ones, which is why
        // getItem and getCount read the same list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // A single page, as in ProjectDetailInfoActivity, hides the tab strip; two or more pages
        // show it.
        tabLayout.setVisibility(fragments.size() > 1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void setFolderInfo(ProjectDetail projectDetail) {
        // Keeps the stored detail and the title in step with what the detail tab last reported.
        mProjectDetail = projectDetail;
        setTitle(projectDetail.folder_name);
    }

    @Override
    public void showTaskFilterLayout() {
        // Opens the END-edge drawer, whose content is the filter fragment placed in setView.
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onFilterDone() {
        // Only closes the drawer; the filter's result does not pass through here.
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public void onProjectRemoved(boolean isDelete) {
        // Finishes whether or not the project was deleted; isDelete is not consulted.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_detail, menu);
        // False until the project has loaded. The search and stages actions read mProjectDetail,
        // so hiding them until then keeps them from running with a null detail.
        boolean loaded = mProjectDetail != null;
        menu.findItem(R.id.menu_project_search).setVisible(loaded);
        menu.findItem(R.id.menu_project_stages).setVisible(loaded);
        menu.findItem(R.id.menu_project_setting).setVisible(loaded);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_project_search) {
            // Search is scoped by the project id and by the same company id the tabs received.
            Bundler.projectTaskListSearchActivity(projectId, companyId(mProjectDetail)).start(this);
            return true;
        } else if (id == R.id.menu_project_stages) {
            // Stage setup takes the whole loaded detail and uses the detail's own project_id
            // field, not the activity's projectId.
            Bundler.newProjectBoardSettingActivity(mProjectDetail, 0).projectId(mProjectDetail.project_id).start(this);
            return true;
        } else if (id == R.id.menu_project_setting) {
            // Settings receive only the activity's projectId argument.
            Bundler.projectMoreSettingActivity().projectId(projectId).start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onFinishProjectDetail(EventFinishProjectDetail event) {
        finish();
    }

    @Subscribe
    public void onProjectDeleted(EventProjectDeleted event) {
        // Only the event for this screen's project closes it. TextUtils.equals also counts two
        // nulls as equal.
        if (TextUtils.equals(event.projectId, projectId)) {
            finish();
        }
    }

    @Subscribe
    public void onProjectEdit(EventProjectEdit event) {
        // The edited project's folder_id is what gets compared with this screen's projectId; an
        // event with a null project is ignored.
        if (event.mProject != null && TextUtils.equals(event.mProject.folder_id, projectId)) {
            setTitle(event.mProject.folder_name);
        }
    }

    @Override
    protected void onDestroy() {
        // After this call no further bus events reach the destroyed screen.
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}
