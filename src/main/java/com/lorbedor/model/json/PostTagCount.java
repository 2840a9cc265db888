/*
 * Package-private holder of five string counts that PostTag's getters prefer.
 */
package com.lorbedor.model.json;

class PostTagCount {
    public String post;
    public String img;
    public String doc;
    public String faq;
    public String vote;
}
