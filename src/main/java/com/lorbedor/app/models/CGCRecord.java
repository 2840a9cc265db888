/*
 * Record pairing a creator and a referrer, each with a company name, project id, promo billing id,
 * promo type, user id and user name; the creator also has an email. Source, status, validity and
 * time fields follow. Times are Strings, while Status and SourceType are ints.
 */
package com.lorbedor.app.models;

public class CGCRecord {
    public int AutoID;
    public String BillingID;
    public String BillingTime;
    public String CreateTime;
    public String CreatorCompanyName;
    public String CreatorProjectID;
    public String CreatorPromoBillingID;
    public String CreatorPromoType;
    public String CreatorUserEmail;
    public String CreatorUserID;
    public String CreatorUserName;
    public boolean IsValid;

    public String ReferrerCompanyName;
    public String ReferrerProjectID;
    public String ReferrerPromoBillingID;
    public String ReferrerPromoType;
    public String ReferrerUserID;
    public String ReferrerUserName;

    public String SourceID;
    public int SourceType;
    public int Status;
    public String UpdateTime;
}
