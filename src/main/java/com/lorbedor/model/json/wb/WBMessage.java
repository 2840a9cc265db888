package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * One chat message. type: 1 text, 2 picture, 3 voice, 4 file; sessionType "1" a private chat,
 * "2" a group chat, sessionId the other user or the group; from/to the sender and receiver ids;
 * time "yyyy-MM-dd HH:mm:ss.SSS". status is 0 once sent, -1 while sending, -2 when it could not be
 * sent; played is 1 once a voice message was listened to.
 */
public class WBMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private int type;
	private String sessionType;
	private String sessionId;
	private String from;
	private String fromUserName;
	private String to;
	private String time;
	private int status;
	private int played;
	private WBMessageMsg msg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSessionType() {
		return sessionType;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPlayed() {
		return played;
	}

	public void setPlayed(int played) {
		this.played = played;
	}

	public WBMessageMsg getMsg() {
		return msg;
	}

	public void setMsg(WBMessageMsg msg) {
		this.msg = msg;
	}

	/**
	 * The same message: same sender, receiver and sending time in the same kind of session. A
	 * message being sent has no id yet, so the id is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof WBMessage)) {
			return false;
		}
		WBMessage other = (WBMessage) o;
		return same(sessionType, other.sessionType) && same(from, other.from) && same(to, other.to)
				&& same(time, other.time);
	}

	@Override
	public int hashCode() {
		int hash = time == null ? 0 : time.hashCode();
		hash = 31 * hash + (from == null ? 0 : from.hashCode());
		return 31 * hash + (to == null ? 0 : to.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
