package com.lorbedor.data.model.local.worksheet;

/**
 * A generated QR/bar code picture (base64).
 */
public class GenerateCodeValue {

    private String value;

    public String getValue() {
        return value;
    }
}
