/*
 * Holds a tag's guid and name and its counts for posts, images, documents, FAQs and votes. Counts
 * come either from a nested PostTagCount given to setCount or from five flat fields. Once count is
 * non-null, each getter reads from it, and the flat setters no longer change what is returned.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class PostTag implements Serializable {
	public String guid;
    public String name;
    private PostTagCount count;
    
    private String countPost;
    private String countImg;
    private String countDoc;
    private String countFaq;
    private String countVote;
    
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
