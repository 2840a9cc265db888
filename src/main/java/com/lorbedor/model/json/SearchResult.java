/*
 * Serializable holder for one search response: a result group per category (users, groups,
 * messages, posts, tasks, post documents, images and FAQs) plus a total count. Each field has a
 * plain getter and setter, and only the total count getter changes what it returns.
 */
package com.lorbedor.model.json;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchResult implements Serializable {

	private SearchResultUsers users;

	private SearchResultGroups groups;

	private SearchResultMessages messages;

	private SearchResultPosts posts;

	private SearchResultTasks tasks;

	private SearchResultPostDocs postDocs;

	private SearchResultPostImgs postImgs;

	private SearchResultPostFaqs postFaqs;

	/**
	 * Kept as the raw string received, and getTotal_count supplies the default when it is missing.
	 */
	private String total_count;

	public SearchResultUsers getUsers() {
		return users;
	}

	public void setUsers(SearchResultUsers users) {
		this.users = users;
	}

	public SearchResultGroups getGroups() {
		return groups;
	}

	public void setGroups(SearchResultGroups groups) {
		this.groups = groups;
	}

	public SearchResultMessages getMessages() {
		return messages;
	}

	public void setMessages(SearchResultMessages messages) {
		this.messages = messages;
	}

	public SearchResultPosts getPosts() {
		return posts;
	}

	public void setPosts(SearchResultPosts posts) {
		this.posts = posts;
	}

	public SearchResultTasks getTasks() {
		return tasks;
	}

	public void setTasks(SearchResultTasks tasks) {
		this.tasks = tasks;
	}

	public SearchResultPostDocs getPostDocs() {
		return postDocs;
	}

	public void setPostDocs(SearchResultPostDocs postDocs) {
		this.postDocs = postDocs;
	}

	public SearchResultPostImgs getPostImgs() {
		return postImgs;
	}

	public void setPostImgs(SearchResultPostImgs postImgs) {
		this.postImgs = postImgs;
	}

	public SearchResultPostFaqs getPostFaqs() {
		return postFaqs;
	}

	public void setPostFaqs(SearchResultPostFaqs postFaqs) {
		this.postFaqs = postFaqs;
	}

	/**
	 * Returns "0" when the stored count is null or empty, as TextUtils.isEmpty judges it, so
	 * callers get a non-empty string: a stored "" yields "0", while "12" comes back unchanged.
	 */
	public String getTotal_count() {
		return TextUtils.isEmpty(total_count)?"0":total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

}
