/*
 * Builds the task home as a two-page ViewPager tied to a TabLayout, with a menu for creating a
 * task, adding a project and opening the starred list. Both page fragments are made once in
 * setView and the adapter hands back those instances. The tab labels come from the same titles
 * array as the page count.
 */
package com.lorbedor.presentation.ui.task;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The tasks home: my tasks and the projects, as two tabs. The menu creates a task or a project
 * and opens the starred tasks.
 */
@RequireBundler
public class TaskActivity extends BaseActivityV2 {

    private Fragment mTaskListFragment;
    private Fragment mProjectMainFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_home;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task);
        mTaskListFragment = Bundler.taskListFragment().create();
        mProjectMainFragment = Bundler.projectMainFragment().create();
        final String[] titles = {getString(R.string.task_my_tasks), getString(R.string.task_projects)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_task_home);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_task_home);
        // With this behaviour only the page on screen is moved to the resumed state; the other
        // stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is my tasks; any other position gets the projects page, which matches
                // a count of two.
                return position == 0 ? mTaskListFragment : mProjectMainFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tabs take their labels from getPageTitle, so the titles order must match the fragments
        // in getItem.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_task_home_add_task) {
            // TaskActivity.class goes to the create screen as the source class; the other two
            // arguments are passed as they stand.
            Bundler.taskCreateActivity(1, TaskActivity.class, null).start(this);
            return true;
        } else if (id == R.id.menu_task_home_add_project) {
            Bundler.newAddProjectActivity().start(this);
            return true;
        } else if (id == R.id.menu_task_home_star) {
            Bundler.starTaskListActivity().start(this);
            return true;
        }
        // Items not handled here fall through to the base activity.
        return super.onOptionsItemSelected(item);
    }
}
