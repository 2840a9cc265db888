/*
 * Describes a product with its ID, name, type, default quantity and price, cycle, quantities,
 * amount, unit price and an ordering-list selection flag.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class Product implements Serializable {
	public String ProductID;
	public String ProductName;
	public String ProductType;
	public int DefaultQuantity = 0;// 默认用户数
	public double DefaultPrice = 0.0;// 免费版价格
	public int GrantCycle = 1;// 时长  暂定0  按月  1 按年
	public int type;// 临时接收
	public int Quantity;
	public int ProductCount;
	public double Amount;
	public double UnitPrice;
	public boolean OneYear = true;
	public boolean isSelected = false;// 订购列表

	/**
	 * The argument is cast to Product without a type check, so any other type throws
	 * ClassCastException; two products are equal only when ProductID is non-null and matches, so a
	 * null ID is not even equal to itself.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && ProductID != null && ProductID.equals(((Product) o).ProductID);
	}

}
