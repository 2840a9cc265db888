/*
 * Package-private holder of the five count strings that PostTag's getters read once its count
 * field is set.
 */
package com.lorbedor.app.models;

class PostTagCount {
    public String post;
    public String doc;
    public String img;
    public String faq;
    public String vote;
}
