/*
 * Operations that a project detail screen's presenter offers: loading one project, changing its
 * title, its charger or its description, and streaming the companies a project may belong to.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

import rx.Observable;

public interface IProjectDetailFragmentPresenter extends IPresenter {

    void getProjectDetailById(String projectId);

    void updateProjectDetail(String projectUserId, String projectTitle, String projectId, String projectDescription, String companyId);

    void updateProjectCharger(Contact newCharger, String projectId, String companyId);

    void updateProjectDescription(ProjectDetail projectDetail, String description);

    /**
     * Returns an Observable instead of pushing results to the view, so the caller decides when to
     * subscribe.
     */
    Observable<List<Company>> getCompanies();

}
