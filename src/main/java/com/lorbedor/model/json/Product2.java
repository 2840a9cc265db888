/*
 * Serializable line item holding a product id, a count, a price and a user count.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class Product2 implements Serializable {

    public String productID;
    public int count;
    public double price;
    public int userCount;
}
