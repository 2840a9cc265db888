package com.lorbedor.data.model.local.app;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.MdPssIDInfo;
import java.util.List;

/**
 * The user's organisations and the session id a web page of the app library needs.
 */
public class CompanyListAndPssId {

    public List<Company> companies;
    public MdPssIDInfo pssIdInfo;
}
