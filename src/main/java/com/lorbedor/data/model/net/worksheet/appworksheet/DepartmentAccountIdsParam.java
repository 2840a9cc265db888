package com.lorbedor.data.model.net.worksheet.appworksheet;

import java.util.List;

/**
 * Asks for the departments of some users of an organisation.
 */
public class DepartmentAccountIdsParam {

    public List<String> accountIds;
    public String projectId;

    public DepartmentAccountIdsParam() {
    }

    public DepartmentAccountIdsParam(List<String> accountIds, String projectId) {
        this.accountIds = accountIds;
        this.projectId = projectId;
    }
}
