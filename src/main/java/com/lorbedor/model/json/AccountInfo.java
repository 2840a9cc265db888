package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * The company's account as the accounting centre shows it: contact and invoice details, balance,
 * user limit and counts, and the paid period.
 */
public class AccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String address;
	public String userName;
	public String postcode;
	public String phone;
	public String fax;
	public String email;
	public String emailName;
	public double balance;
	public int userLimitNumber;
	public int effectiveUsersCount;
	public int surplusEffectiveUsersCount;
	public String endDate;
	public int surplusDay;
	public int isPaid;
	public int invoiceType;
	public String taxNumber;
	public String taxBank;
	public String taxBankNumber;
}
