/*
 * Lets the user pick the sub-task order inside a NewProjectFilterFragment and hands the pick back
 * to it. The incoming mSubTaskSort selects the starting radio button. Any change of selection maps
 * the button back to 1, 2 or 3, passes it to onSubTaskSortChosen and closes the page; the back
 * arrow closes the page without reporting.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.RadioGroup;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The order of sub-tasks in the search filter: 1 as created, 2 by deadline, 3 by last change.
 */
@RequireBundler
public class ProjectFilterSubTaskSortFragment extends BaseFragmentV2 {

    @Arg(optional = true)
    int mSubTaskSort;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_filter_sub_task_sort;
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
        RadioGroup radioGroup = (RadioGroup) mView.findViewById(R.id.rg_sub_task_sort);
        // Checked before the listener is attached, so showing the current order does not report it
        // back or close the page. Any value other than 2 or 3, including the default 0 when no
        // argument was given, shows the create button.
        radioGroup.check(mSubTaskSort == 2 ? R.id.rb_sub_task_sort_deadline : mSubTaskSort == 3 ? R.id.rb_sub_task_sort_modified
                : R.id.rb_sub_task_sort_create);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the deadline button gives 2; the create button, or any
                // other id, gives 1.
                mSubTaskSort = checkedId == R.id.rb_sub_task_sort_deadline ? 2 : checkedId == R.id.rb_sub_task_sort_modified ? 3 : 1;
                // Outside a NewProjectFilterFragment the choice is only kept in the field.
                if (getParentFragment() instanceof NewProjectFilterFragment) {
                    ((NewProjectFilterFragment) getParentFragment()).onSubTaskSortChosen(mSubTaskSort);
                    ((NewProjectFilterFragment) getParentFragment()).closePage();
                }
            }
        });
        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() instanceof NewProjectFilterFragment) {
                    ((NewProjectFilterFragment) getParentFragment()).closePage();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }
}
