/*
 * A Group with one extra String, isPost, that is public and has accessors.
 */
package com.lorbedor.app.models;

public class GroupTemp extends Group{
    public String isPost;

    public String getIsPost() {
        return isPost;
    }

    public void setIsPost(String isPost) {
        this.isPost = isPost;
    }
}
