/*
 * Serializable bill linking a creator and a payer by id, name and avatar. The price is kept both
 * as a double and as the String priceStr, and nothing here keeps the two in agreement.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class Bill implements Serializable {
    public String orderID;
    public int autoID;
    public String createUserId;
    public String createUserName;
    public String createUserAvatarSmall;
    public String payUserId;
    public String payUserName;
    public String payUserAvatarSmall;
    public String recordID;
    public int recordType;
    public String createUser;
    public String payUser;
    public double price;
    public int status;
    public String remark;
    public String createTime;
    public String priceStr;
    public String isQuery;
}
