package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A bill of an app service. Every field, amounts, dates and flags included, is text as the server
 * sends it; callers parse BillingAmount and the dates themselves.
 */
public class AppBill implements Serializable {
	private static final long serialVersionUID = 1L;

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
	public String Status;
	public String DebitType;
	public String GroundsForRefusal;
	public String isQuery;
}
