/*
 * Serializable plain holder of three string fields: account, openAccount and companyName.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class MDAccount implements Serializable {

    public String account;
    public String openAccount;
    public String companyName;
}
