package com.lorbedor.data.model.local;

/**
 * Whether the user's e-mail is verified.
 */
public class EmailVerfyData {

    public boolean isverify;
}
