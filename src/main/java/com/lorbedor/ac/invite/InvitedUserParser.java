package com.lorbedor.ac.invite;

import com.lorbedor.model.json.InviteUser;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the open invitations (/invite/invited_user, status 0): the "users" of the reply.
 */
public class InvitedUserParser extends JsonListParser<InviteUser> {

	/** Made by the invite record's load task. */
	public InvitedUserParser(InviteLogActivity.LoadInviteLogTask task) {
	}

	@Override
	public List<InviteUser> parseItems(String json) throws Exception {
		List<InviteUser> users = listUnder(json, "users", InviteUser.class);
		for (InviteUser user : users) {
			if (user.status == null) {
				user.status = "0";
			}
		}
		return users;
	}
}
