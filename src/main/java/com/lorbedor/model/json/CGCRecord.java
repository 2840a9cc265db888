package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * One company that signed up through the user's promotion code.
 */
public class CGCRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	public int AutoID;
	public String BillingID;
	public String CreateTime;
	public String CreatorCompanyName;
	public String CreatorUserName;
	public String CreatorUserEmail;
	public String ReferrerUserName;
	public int Status;
	public String UpdateTime;
}
