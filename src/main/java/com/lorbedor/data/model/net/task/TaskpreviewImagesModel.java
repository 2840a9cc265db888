/*
 * Holds the fields of one task attachment: ids, names, original, thumbnail and large-thumbnail
 * paths, link and preview URLs, type, size, duration, deletion and permission flags, and upload
 * time. There are no methods, so nothing here checks or derives any value.
 */
package com.lorbedor.data.model.net.task;

/**
 * A file attached to a task, as the task API lists it.
 */
public class TaskpreviewImagesModel {

    public String node_id;
    public String file_id;
    public String file_name;
    public String original_file_name;
    public String file_path;
    public String original_file_full_path;
    public String thumbnail_full_path;
    public String thumbnail_name;
    public String thumbnail_path;
    public String large_thumbnail_full_path;
    public String large_thumbnail_name;
    public String large_thumbnail_path;
    public String origin_link_url;
    public String short_link_url;
    public String preview_url;
    public int file_type;
    public long file_size;
    public double duration;
    public boolean is_delete;
    public boolean is_knowledge;
    public boolean allow_down;
    public boolean allow_view;
    public boolean allow_edit;
    public long uploadTime;
}
