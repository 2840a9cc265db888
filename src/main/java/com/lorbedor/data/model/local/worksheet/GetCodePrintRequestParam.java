package com.lorbedor.data.model.local.worksheet;

/**
 * Asks for a code label template of an organisation.
 */
public class GetCodePrintRequestParam {

    public String id;
    public String projectId;

    public GetCodePrintRequestParam() {
    }

    public GetCodePrintRequestParam(String id, String projectId) {
        this.id = id;
        this.projectId = projectId;
    }
}
