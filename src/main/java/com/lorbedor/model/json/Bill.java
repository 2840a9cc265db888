package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * One record of the account's bill list: a recharge, a purchase or a refund (recordType), its
 * amount, status and who created and paid it.
 */
public class Bill implements Serializable {
	private static final long serialVersionUID = 1L;

	public String orderID;
	public String recordID;
	public int recordType;
	public String createUserId;
	public String createUserName;
	public String payUserId;
	public String payUserName;
	public double price;
	public String priceStr;
	public int status;
	public String remark;
	public String createTime;
	public String isQuery;
}
