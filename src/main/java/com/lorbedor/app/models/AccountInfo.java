/*
 * Plain account record extending BaseModel. Contact and tax details are Strings, balance is a
 * double, and the user counts, remaining days, paid flag and invoice type are ints. Every field is
 * public, and each getter and setter only reads or writes its field with no checks or conversion,
 * so direct access and the accessors behave the same. The full constructor fills every field, and
 * toString prints them all except the inherited _id.
 */
package com.lorbedor.app.models;

public class AccountInfo extends BaseModel {
    public String address;//公司地址
    public String userName;
    public String postcode;
    public String phone;
    public String fax;
    public String email;
    public String emailName;
    public double balance;
    public int userLimitNumber;
    public int effectiveUsersCount;
    public int surplusEffectiveUsersCount;
    public String endDate;//有效期
    public int surplusDay;
    /**
     * Stored as an int; nothing here limits it to 0 or 1.
     */
    public int isPaid;
    public int invoiceType;
    public String taxNumber;
    public String taxBank;
    public String taxBankNumber;

    /**
     * Leaves every field at its Java default: null Strings and zero numbers, with _id also 0 from
     * BaseModel.
     */
    public AccountInfo() {
        super();
    }

    /**
     * Arguments are positional across eighteen parameters, with long runs of the same type. The
     * first seven are Strings (address through emailName), followed by the double balance and
     * three ints for the user counts. Then come the endDate String, three ints for surplusDay,
     * isPaid and invoiceType, and the three tax Strings. Swapping two arguments of the same type
     * still compiles and stores the values in the wrong fields.
     */
    public AccountInfo(String address, String userName, String postcode, String phone, String fax, String email, String emailName, double balance, int userLimitNumber, int effectiveUsersCount, int surplusEffectiveUsersCount, String endDate, int surplusDay, int isPaid, int invoiceType, String taxNumber, String taxBank, String taxBankNumber) {
        super();
        this.address = address;
        this.userName = userName;
        this.postcode = postcode;
        this.phone = phone;
        this.fax = fax;
        this.email = email;
        this.emailName = emailName;
        this.balance = balance;
        this.userLimitNumber = userLimitNumber;
        this.effectiveUsersCount = effectiveUsersCount;
        this.surplusEffectiveUsersCount = surplusEffectiveUsersCount;
        this.endDate = endDate;
        this.surplusDay = surplusDay;
        this.isPaid = isPaid;
        this.invoiceType = invoiceType;
        this.taxNumber = taxNumber;
        this.taxBank = taxBank;
        this.taxBankNumber = taxBankNumber;
    }

    /**
     * These accessors add nothing over the public fields. A field that is added or renamed also
     * has to be handled in the full constructor and in toString.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailName() {
        return emailName;
    }

    public void setEmailName(String emailName) {
        this.emailName = emailName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getUserLimitNumber() {
        return userLimitNumber;
    }

    public void setUserLimitNumber(int userLimitNumber) {
        this.userLimitNumber = userLimitNumber;
    }

    public int getEffectiveUsersCount() {
        return effectiveUsersCount;
    }

    public void setEffectiveUsersCount(int effectiveUsersCount) {
        this.effectiveUsersCount = effectiveUsersCount;
    }

    public int getSurplusEffectiveUsersCount() {
        return surplusEffectiveUsersCount;
    }

    public void setSurplusEffectiveUsersCount(int surplusEffectiveUsersCount) {
        this.surplusEffectiveUsersCount = surplusEffectiveUsersCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getTaxBank() {
        return taxBank;
    }

    public void setTaxBank(String taxBank) {
        this.taxBank = taxBank;
    }

    public String getTaxBankNumber() {
        return taxBankNumber;
    }

    public void setTaxBankNumber(String taxBankNumber) {
        this.taxBankNumber = taxBankNumber;
    }

    /**
     * Strings are wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''. Numbers print bare.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "address='" + address + '\'' +
                ", userName='" + userName + '\'' +
                ", postcode='" + postcode + '\'' +
                ", phone='" + phone + '\'' +
                ", fax='" + fax + '\'' +
                ", email='" + email + '\'' +
                ", emailName='" + emailName + '\'' +
                ", balance=" + balance +
                ", userLimitNumber=" + userLimitNumber +
                ", effectiveUsersCount=" + effectiveUsersCount +
                ", surplusEffectiveUsersCount=" + surplusEffectiveUsersCount +
                ", endDate='" + endDate + '\'' +
                ", surplusDay=" + surplusDay +
                ", isPaid=" + isPaid +
                ", invoiceType=" + invoiceType +
                ", taxNumber='" + taxNumber + '\'' +
                ", taxBank='" + taxBank + '\'' +
                ", taxBankNumber='" + taxBankNumber + '\'' +
                '}';
    }
}
