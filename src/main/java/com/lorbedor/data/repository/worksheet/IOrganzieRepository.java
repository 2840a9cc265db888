package com.lorbedor.data.repository.worksheet;

import com.lorbedor.data.model.local.ProjectRole;

import java.util.ArrayList;

import rx.Observable;

/**
 * The organisation roles of a company and their groups.
 */
public interface IOrganzieRepository {

    /**
     * Roles of the company: all of them (orgRoleGroupId empty) or one group's, containing
     * keywords when given, one page of pageSize.
     */
    Observable<ArrayList<ProjectRole>> getOrganizes(String projectId, String orgRoleGroupId, String keywords, int pageIndex, int pageSize);

    Observable<ArrayList<ProjectRole>> getOrgRoleGroups(String projectId);
}
