package com.lorbedor.data.model.net.worksheet;

import java.util.List;

/**
 * Users' roles in an organisation.
 */
public class ContactProjectRolesData {

    public List<ContactProjectRoles> maps;
}
