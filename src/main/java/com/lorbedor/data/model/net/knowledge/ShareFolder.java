package com.lorbedor.data.model.net.knowledge;

/**
 * A shared knowledge folder of the folder list.
 */
public class ShareFolder {

    public String root_id;
    public String root_name;
    public String project_id;
    public boolean star;
}
