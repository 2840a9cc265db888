/*
 * App listing with String details and three int flags, IsPersonal, IsFree and IsPrivate, whose
 * values nothing here constrains.
 */
package com.lorbedor.app.models;

public class AppForPurchase {

    public String AppUrl;
    public String Avatar;
    public String AppName;
    public String AppID;
    public String UpdateTime;
    public String CatName;

    public int IsPersonal;
    public int IsFree;
    public int IsPrivate;
}
