package com.lorbedor.data.model.net.worksheet;

/**
 * The share link of a custom page after changing its share state.
 */
public class EditCustomPageShareEntity {

    public String url;
    public int status;
}
