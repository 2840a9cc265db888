package com.lorbedor.data.model.local.worksheet;

import java.util.List;

/**
 * Query of the users a member control may pick.
 */
public class GetUserByAppWorkSheetParam {

    public String project_id;
    public int pageindex;
    public int pagesize;
    public String worksheet_id;
    public String worksheet_control_id;
    public String keywords;
    public List<String> appointed_accountids;
    public List<String> appointed_departmentids;
    public List<String> appointed_organizeids;
}
