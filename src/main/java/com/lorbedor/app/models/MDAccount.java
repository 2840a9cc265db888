/*
 * Account record with three public String fields and no behaviour.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class MDAccount implements Serializable {
    public String account;//账号
    public String openAccount;//open账号
    public String companyName;//公司名称
}
