package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * An app service the company has bought or can buy.
 */
public class AppForPurchase implements Serializable {
	private static final long serialVersionUID = 1L;

	public String AppID;
	public String AppName;
	public String AppUrl;
	public String Avatar;
	public String UpdateTime;
	public String CatName;
	public int IsPersonal;
	public int IsFree;
	public int IsPrivate;
}
