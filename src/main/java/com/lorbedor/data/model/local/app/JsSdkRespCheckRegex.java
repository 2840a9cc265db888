package com.lorbedor.data.model.local.app;

/**
 * Reply of a file name check.
 */
public class JsSdkRespCheckRegex extends BaseJsSdkRespData {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
