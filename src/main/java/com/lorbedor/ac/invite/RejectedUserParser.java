package com.lorbedor.ac.invite;

import com.lorbedor.model.json.InviteUser;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the rejected invitations (/invite/invited_user, status 4): the "users" of the reply.
 */
public class RejectedUserParser extends JsonListParser<InviteUser> {

	/** Made by the invite record's load task. */
	public RejectedUserParser(InviteLogActivity.LoadInviteLogTask task) {
	}

	@Override
	public List<InviteUser> parseItems(String json) throws Exception {
		List<InviteUser> users = listUnder(json, "users", InviteUser.class);
		for (InviteUser user : users) {
			if (user.status == null) {
				user.status = "4";
			}
		}
		return users;
	}
}
