/*
 * Collects a project's name, description and organisation, then asks ProjectCreatePresenter to
 * create it. initInjector injects the presenter and then the launch arguments; initData requests
 * the organisations, and renderCompanies selects the one whose id matches companyId, or else the
 * first one. Tapping the organisation field opens a list for picking another, and the field
 * accepts taps only when canChange is true. The done menu item runs submit, which checks the name
 * and sends the request with templateId. onProjectCreated posts an EventProjectEdit, opens the new
 * project and closes the form.
 */
package com.lorbedor.presentation.ui.task;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.presenter.ProjectCreatePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Makes a project: its name, description and organisation (canChange: another organisation may be
 * picked). Made from a template when a subclass gives one. The new project is announced and
 * opened.
 */
@RequireBundler
public class CreateProjectActivity extends BaseActivityV2 implements IProjectCreateView {

    @Inject
    ProjectCreatePresenter<IProjectCreateView> mPresenter;

    @Arg(optional = true)
    String companyId;

    /**
     * Defaults to true and stays true when the launch leaves the key out, because the bundlers'
     * into skips absent keys.
     */
    @Arg(optional = true)
    boolean canChange = true;

    private EditText mEtName;
    private EditText mEtDescription;
    private TextView mTvCompany;
    /**
     * Holds the organisations in the same order as the dialog's items, so a picked position
     * indexes this list directly.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    /**
     * Stays null until renderCompanies finds one, and remains null when the list comes back empty.
     */
    private Company mCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_create;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Subclasses override injectArguments so that their own bundler fills the inherited @Arg
        // fields.
        injectArguments();
    }

    /**
     * Fills the @Arg fields (Bundler.inject of the concrete class).
     */
    protected void injectArguments() {
        Bundler.inject(this);
    }

    /**
     * The template the project is made from; null: a blank project.
     */
    protected String templateId() {
        return null;
    }

    /**
     * The name the form starts with.
     */
    protected String initialName() {
        return "";
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_create);
        mEtName = (EditText) findViewById(R.id.et_project_name);
        mEtDescription = (EditText) findViewById(R.id.et_project_description);
        mTvCompany = (TextView) findViewById(R.id.tv_project_company);
        mEtName.setText(initialName());
        // A disabled view does not deliver clicks, so with canChange false the picker below never
        // opens.
        mTvCompany.setEnabled(canChange);
        mTvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyDialog();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCompanies();
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        // Each call replaces the list rather than adding to it, which keeps dialog positions in
        // step with mCompanies.
        mCompanies.clear();
        if (companies != null) {
            mCompanies.addAll(companies);
        }
        for (Company company : mCompanies) {
            // The loop does not stop at a match, so if two organisations share the id, the last
            // one is kept.
            if (companyId != null && companyId.equals(company.companyId)) {
                mCompany = company;
            }
        }
        // Falls back to the first organisation, e.g. companyId null with [A, B] selects A; an
        // empty list leaves mCompany null and the field blank.
        if (mCompany == null && !mCompanies.isEmpty()) {
            mCompany = mCompanies.get(0);
        }
        mTvCompany.setText(mCompany != null ? mCompany.getCompanyName() : "");
    }

    private void showCompanyDialog() {
        List<String> names = new ArrayList<>();
        for (Company company : mCompanies) {
            names.add(company.getCompanyName());
        }
        new DialogBuilder(this)
                .showPositiveButton(false)
                .showNegativeButton(false)
                .title(R.string.task_create_company)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The dialog's names were built from mCompanies in order, so position
                        // picks the matching Company.
                        mCompany = mCompanies.get(position);
                        mTvCompany.setText(mCompany.getCompanyName());
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_task_create_done) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A project needs a name.
     */
    void submit() {
        String name = mEtName.getText().toString();
        // A blank name shows a message and sends nothing; a valid one is trimmed before sending,
        // e.g. "  Plan " becomes "Plan".
        if (StringUtil.isBlank(name)) {
            showMsg(R.string.task_project_name_empty);
            return;
        }
        // No selected organisation, or one whose id equals Company.MY_FRIEND_COMPANY, is sent as
        // an empty company id.
        String company = mCompany == null || Company.MY_FRIEND_COMPANY.equals(mCompany.companyId) ? "" : mCompany.companyId;
        // The description goes untrimmed; templateId is null here, and a subclass can override it
        // to supply a template.
        mPresenter.createProject(company, name.trim(), mEtDescription.getText().toString(), templateId());
    }

    @Override
    public void onProjectCreated(ProjectDetail projectDetail) {
        EventProjectEdit event = new EventProjectEdit();
        event.mProject = projectDetail;
        // Posts the created project to subscribers of EventProjectEdit, then opens its detail by
        // folder_id and finishes this form so that Back does not return to it.
        MDEventBus.getBus().post(event);
        Bundler.projectDetailActivity(projectDetail.folder_id).start(this);
        finish();
    }
}
