package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * Price of an extra-users package: the total price and the total number of users it gives.
 */
public class IncreaseProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	public double totalPrice;
	public int totalUserCount;
}
