/*
 * Serializable order record holding string fields, a double Price and a list of Product2; no code
 * here links Price to the listed items.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    public String OrderID;
    public String Address;
    public String Email;
    public String ContactFullName;
    public String CompanyFullName;
    public String ErrorCode;
    public String PostCode;
    public String UserID;
    public String OrderCode;
    public double Price;

    public List<Product2> ProductList;
}
