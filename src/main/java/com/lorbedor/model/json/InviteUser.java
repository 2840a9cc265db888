package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * One entry of the invite record: the invited address (e-mail or phone), the token of the
 * invitation, when it was sent, and status — "0" still open, "4" rejected.
 */
public class InviteUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String account;
	public String token;
	public String createTime;
	public String status;
}
