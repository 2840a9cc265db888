package com.lorbedor.domain.viewdata.worksheet;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Organisation roles for the role pickers. A role filter (the roles a field allows) keeps only
 * those roles; an empty or null filter keeps all.
 */
public class OrganzieViewData {

    /**
     * One page is enough for a company's roles; search results are paged by the callers' size.
     */
    private static final int ALL = 1000;
    private static final int SEARCH_PAGE_SIZE = 20;

    private final GlobalEntity mGlobalEntity;
    private final IOrganzieRepository mRepository;

    public OrganzieViewData(GlobalEntity globalEntity, IOrganzieRepository repository) {
        mGlobalEntity = globalEntity;
        mRepository = repository;
    }

    /**
     * The roles of the company, of one group when orgRoleGroupId is not empty.
     */
    public Observable<ArrayList<ProjectRole>> getOrganizesV2(String projectId, final List<String> filterRoleIds, String orgRoleGroupId) {
        return mRepository.getOrganizes(projectId, orgRoleGroupId, "", 1, ALL).map(keep(filterRoleIds));
    }

    /**
     * One page of roles containing keywords (older servers: the paged list).
     */
    public Observable<List<ProjectRole>> getProjectRoles(String projectId, String keywords, int pageIndex, int pageSize) {
        return mRepository.getOrganizes(projectId, "", keywords, pageIndex, pageSize)
                .map(new Func1<ArrayList<ProjectRole>, List<ProjectRole>>() {
                    @Override
                    public List<ProjectRole> call(ArrayList<ProjectRole> projectRoles) {
                        return projectRoles;
                    }
                });
    }

    public Observable<ArrayList<ProjectRole>> getOrgRoleGroups(String projectId) {
        return mRepository.getOrgRoleGroups(projectId);
    }

    /**
     * One page (from 1) of the roles whose name contains keywords, within the filter.
     */
    public Observable<List<ProjectRole>> searchOrganizes(String projectId, List<String> filterRoleIds, String keywords, int pageIndex) {
        return mRepository.getOrganizes(projectId, "", keywords, pageIndex,
                filterRoleIds == null || filterRoleIds.isEmpty() ? SEARCH_PAGE_SIZE : ALL).map(keep(filterRoleIds))
                .map(new Func1<ArrayList<ProjectRole>, List<ProjectRole>>() {
                    @Override
                    public List<ProjectRole> call(ArrayList<ProjectRole> projectRoles) {
                        return projectRoles;
                    }
                });
    }

    private static Func1<ArrayList<ProjectRole>, ArrayList<ProjectRole>> keep(final List<String> filterRoleIds) {
        return new Func1<ArrayList<ProjectRole>, ArrayList<ProjectRole>>() {
            @Override
            public ArrayList<ProjectRole> call(ArrayList<ProjectRole> roles) {
                if (roles == null) {
                    return new ArrayList<>();
                }
                if (filterRoleIds == null || filterRoleIds.isEmpty()) {
                    return roles;
                }
                ArrayList<ProjectRole> result = new ArrayList<>();
                for (ProjectRole role : roles) {
                    if (filterRoleIds.contains(role.mOrganizeId)) {
                        result.add(role);
                    }
                }
                return result;
            }
        };
    }
}
