/*
 * Serializable billing record whose fields are all Strings, including the amount, dates, status
 * and isQuery. Any arithmetic, date comparison or status check therefore needs the caller to parse
 * the value first.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class AppBill implements Serializable{
    public String BillingID;
    public String BillingCode;
    public String BillingType;
    public String AppName;
    public String BillingAmount;
    public String BillingDate;
    public String BillingExpireDate;
    public String BillingSummary;
    public String BillingTitle;
    public String CreateTime;
    public String CreateUserName;
    public String CreateUserID;
    public String PUserName;
    public String PUserID;
    public String Status;
    public String DebitType;
    public String GroundsForRefusal;
    public String isQuery;
}
