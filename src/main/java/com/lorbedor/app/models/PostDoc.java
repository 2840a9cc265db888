/*
 * Describes a document post: id, guid, owning user, creation time, type, and a detail holding the
 * original file name. It also carries a count string and a list of PostDoc entries of the same
 * type, each set and read through its own setter and getter.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class PostDoc extends BaseModel implements Serializable {

	private String id;
	private String guid;
	private DetailEntity detail;
	private User user;
	private String create_time;
	private String type;
	private String count;
    /**
     * Entries of the same type; stays null until setPostDocs is called.
     */
    private List<PostDoc> postDocs;

    public void setCount(String count) {
        this.count = count;
    }

    public void setPostDocs(List<PostDoc> postDocs) {
        this.postDocs = postDocs;
    }

	public String getCount() {
		return count;
	}

	public List<PostDoc> getPostDocs() {
		return postDocs;
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing PostDoc and is created
	 * with postDoc.new DetailEntity(); serializing one also writes that enclosing PostDoc.
	 */
	public class DetailEntity implements Serializable {

		private String original_filename;

		public void setOriginal_filename(String original_filename) {
			this.original_filename = original_filename;
		}

		public String getOriginal_filename() {
			return original_filename;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setDetail(DetailEntity detail) {
		this.detail = detail;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getGuid() {
		return guid;
	}

	public DetailEntity getDetail() {
		return detail;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getType() {
		return type;
	}

	public User getUser() {
		return user;
	}

}
