package com.lorbedor.model;

/**
 * An account that signed in on this device, as the local database keeps it for the next start:
 * user name, password (empty when it was not to be remembered) and the network (p_signature,
 * the project id) it last used.
 */
public class LoginAccount {
	public String username;
	public String password;
	public String p_signature;

	public LoginAccount() {
	}

	public LoginAccount(String username, String password, String p_signature) {
		this.username = username;
		this.password = password;
		this.p_signature = p_signature;
	}
}
