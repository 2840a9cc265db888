/*
 * Order record with public fields, set directly: the price as a double, a Product2 list and an
 * ErrorCode String.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    public String OrderID;
    public String Address;
    public String PostCode;
    public double Price;
    public String OrderCode;
    public String CompanyFullName;//公司名称
    public String ContactFullName;
    public String Email;
    public List<Product2> ProductList;//产品列表
    public String ErrorCode;
    public String UserID;
}
