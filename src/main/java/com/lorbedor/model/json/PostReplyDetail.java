/*
 * Serializable attachment record of eight public strings; callers split lists of it by whether
 * file_type is "1".
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class PostReplyDetail implements Serializable {

    public String thumbnail_pic;
    public String middle_pic;
    public String original_pic;
    public String file_type;
    public String original_filename;
    public String original_file;
    public String allow_down;
    public String filesize;
}
