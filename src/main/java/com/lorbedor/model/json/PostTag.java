/*
 * Serializable tag record whose five counts come from a nested PostTagCount once setCount has
 * given a non-null one, and from the flat fields otherwise. The choice is all or nothing: with
 * count set, a null count.img is returned as null instead of falling back to countImg.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class PostTag implements Serializable {

    public String guid;
    public String name;
    private String countPost;
    private String countImg;
    private String countDoc;
    private String countFaq;
    private String countVote;
    /**
     * Null until setCount; once set, it hides the values stored by all five flat setters.
     */
    private PostTagCount count;

    public void setCount(PostTagCount count) {
        this.count = count;
    }

    public String getCountPost() {
        return count != null ? count.post : countPost;
    }

    public void setCountPost(String countPost) {
        this.countPost = countPost;
    }

    public String getCountImg() {
        return count != null ? count.img : countImg;
    }

    public void setCountImg(String countImg) {
        this.countImg = countImg;
    }

    public String getCountDoc() {
        return count != null ? count.doc : countDoc;
    }

    public void setCountDoc(String countDoc) {
        this.countDoc = countDoc;
    }

    public String getCountFaq() {
        return count != null ? count.faq : countFaq;
    }

    public void setCountFaq(String countFaq) {
        this.countFaq = countFaq;
    }

    public String getCountVote() {
        return count != null ? count.vote : countVote;
    }

    public void setCountVote(String countVote) {
        this.countVote = countVote;
    }
}
