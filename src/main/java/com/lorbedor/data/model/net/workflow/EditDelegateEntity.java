/*
 * Collects the fields of a delegation request body through setters only: id, company id, trustee,
 * start and end dates as strings, a status int, and a list of HomeApp entries. There are no
 * getters or checks. Each setter stores its argument as given, and the list is kept by reference,
 * so later changes the caller makes to it show through.
 */
package com.lorbedor.data.model.net.workflow;

import com.lorbedor.data.model.net.apk.HomeApp;
import java.util.ArrayList;

/**
 * Body of adding or editing a workflow delegation.
 */
public class EditDelegateEntity {

    private String id;
    private String companyId;
    private String trustee;
    private String startDate;
    private String endDate;
    private int status;
    private ArrayList<HomeApp> apkIds;

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setTrustee(String trustee) {
        this.trustee = trustee;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setApkIds(ArrayList<HomeApp> apkIds) {
        this.apkIds = apkIds;
    }
}
