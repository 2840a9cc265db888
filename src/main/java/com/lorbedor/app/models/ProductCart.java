/*
 * Groups Product2 entries with a total price and a total user count, both stored values that this
 * class does not compute.
 */
package com.lorbedor.app.models;

import java.util.List;

public class ProductCart {
	public List<Product2> products;
	public double totalPrice;
	public int totalUserCount;
}
