/*
 * Serializable attachment record for replies. file_type and filesize are public fields, while the
 * other six are private with plain getters and setters that store and return values unchanged.
 * getMyPicOrDocDetails in PostDetailReply reads the public file_type directly: it puts "1" in one
 * group and every other value, including null, in the other.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class PostDetailReplyDetail implements Serializable {

    private String thumbnail_pic;
    private String middle_pic;
    private String original_pic;
    public String file_type;
    private String original_filename;
    private String original_file;
    private String allow_down;
    /**
     * Public with no accessor, unlike its private neighbours, so it is read and written directly.
     */
    public String filesize;

    public String getAllow_down() {
        return allow_down;
    }

    public void setAllow_down(String allow_down) {
        this.allow_down = allow_down;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    public String getMiddle_pic() {
        return middle_pic;
    }

    public void setMiddle_pic(String middle_pic) {
        this.middle_pic = middle_pic;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public void setOriginal_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    public String getOriginal_filename() {
        return original_filename;
    }

    public void setOriginal_filename(String original_filename) {
        this.original_filename = original_filename;
    }

    public String getOriginal_file() {
        return original_file;
    }

    public void setOriginal_file(String original_file) {
        this.original_file = original_file;
    }
}
