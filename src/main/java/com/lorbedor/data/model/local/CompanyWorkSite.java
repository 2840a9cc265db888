package com.lorbedor.data.model.local;

/**
 * A work site of an organisation.
 */
public class CompanyWorkSite {

    public String workSiteId;
    public String workSiteName;
}
