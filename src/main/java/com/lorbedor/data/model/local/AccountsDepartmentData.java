package com.lorbedor.data.model.local;

import java.util.List;

/**
 * The departments of some users.
 */
public class AccountsDepartmentData {

    public String accountId;
    public List<SelectDepartment> departments;
}
