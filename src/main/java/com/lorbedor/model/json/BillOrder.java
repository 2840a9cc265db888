package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * An order created for paying: its id, the code shown to the user and the amount.
 */
public class BillOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	public String orderId;
	public String ordercode;
	public double price;
}
