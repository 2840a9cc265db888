package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

/**
 * A picture of a post found by the search (its post, thumbnail/middle/original addresses,
 * author and time); as a result group it also holds the count and the list.
 */
public class PostImg extends BaseModel implements Serializable {
    private String id;
    private String guid;
    private String thumbnail_pic;
    private String middle_pic;
    private String original_pic;
    private String original_filename;
    private User user;
    private String create_time;
    private String count;
    private List<PostImg> postImgs;

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public String getMiddle_pic() {
        return middle_pic;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public String getOriginal_filename() {
        return original_filename;
    }

    public User getUser() {
        return user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<PostImg> getPostImgs() {
        return postImgs;
    }

    public void setPostImgs(List<PostImg> postImgs) {
        this.postImgs = postImgs;
    }
}
