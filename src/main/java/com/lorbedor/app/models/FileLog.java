/*
 * Serializable log entry with String ID, AccountId, Content and Time, and int Type and Status,
 * each behind a plain setter and getter.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class FileLog implements Serializable{

    private String ID;
    private String AccountId;
    private String Content;
    /**
     * Type and Status are ints whose meaning nothing here defines. Time is kept as a String, so
     * ordering entries by time needs parsing.
     */
    private int Type;
    private int Status;
    private String Time;

    /**
     * Setters assign directly with no checks, so null or empty values are stored as given.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getID() {
        return ID;
    }

    public String getAccountId() {
        return AccountId;
    }

    public String getContent() {
        return Content;
    }

    public int getType() {
        return Type;
    }

    public int getStatus() {
        return Status;
    }

    public String getTime() {
        return Time;
    }
}
