package com.lorbedor.data.model.net.contact;

/**
 * A title/value row of a contact card.
 */
public class MKeyValue {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
