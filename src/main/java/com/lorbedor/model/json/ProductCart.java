/*
 * Cart holder of two totals and a list of Product2 items; nothing here computes the totals.
 */
package com.lorbedor.model.json;

import java.util.List;

public class ProductCart {
    public double totalPrice;
    public int totalUserCount;
    public List<Product2> products;
}
