/*
 * Response data holding a filter string and a filter id as plain fields.
 */
package com.lorbedor.data.model.local.app;

public class JsSdkRespCustomFilter extends BaseJsSdkRespData{
    public String filter;
    public String filterId;
}
