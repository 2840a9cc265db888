/*
 * Price and user-count totals, with a package-private list of Product2 lines.
 */
package com.lorbedor.app.models;

import java.util.List;

public class IncreaseProduct {

    public double totalPrice; //总价格
    public int totalUserCount; //总人数
    List<Product2> products;

}
