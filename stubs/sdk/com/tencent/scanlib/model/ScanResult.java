// Stand-in for the QBar scan SDK's ScanResult (com.tencent.scanlib, not served by any registry): a
// decoded code; the stand-in decodes none.
package com.tencent.scanlib.model;

public class ScanResult {

    private String data;
    private String typeName;
    private String charset;

    public String getData() {
        return data;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCharset() {
        return charset;
    }
}
