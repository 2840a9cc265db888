/*
 * Plain data holder pairing a product ID with its price, count and user count.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class Product2 implements Serializable {
	public String productID;
	public double price;
	public int count;
	public int userCount;
}
