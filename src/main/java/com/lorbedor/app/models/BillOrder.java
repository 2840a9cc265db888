/*
 * Serializable order holding a double price, an orderId and an ordercode string.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class BillOrder implements Serializable {
    public double price;
    public String orderId;
    public String ordercode;
}
