/*
 * Fetches the templates of one type and gives the view a list led by a blank entry built here.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectTemplateListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The project templates offered when creating a project, led by the blank project.
 */
public class ProjectTemplateListPresenter<T extends IProjectTemplateListView> extends BasePresenter<T> implements IProjectTemplateListPresenter {

    private final TaskViewData mTaskViewData;

    public ProjectTemplateListPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void getTemplates(String templateTypeId) {
        mTaskViewData.getProjectTemplates(templateTypeId)
                .compose(RxUtil.<List<ProjectTemplate>>common(mView))
                .compose(this.<List<ProjectTemplate>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ProjectTemplate>>() {
                    @Override
                    public void onNext(List<ProjectTemplate> templates) {
                        // A fresh list is built so the blank can lead it; e.g. three answered
                        // templates give four entries with the blank at index 0, and an empty
                        // answer gives just the blank.
                        List<ProjectTemplate> list = new ArrayList<>();
                        // Only templateName is set, so the blank carries no template id of its
                        // own.
                        ProjectTemplate blank = new ProjectTemplate();
                        blank.templateName = getString(R.string.task_project_blank);
                        list.add(blank);
                        list.addAll(templates);
                        mView.loadData(list);
                    }
                });
    }
}
