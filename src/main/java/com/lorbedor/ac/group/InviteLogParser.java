package com.lorbedor.ac.group;

import com.lorbedor.model.json.InviteUser;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads a group's invitations (/groupinvite/invited_user): the "users" of the reply.
 */
public class InviteLogParser extends JsonListParser<InviteUser> {

	/** Made by the invite record's load task. */
	public InviteLogParser(GroupInviteLogActivity.LoadInviteLogTask task) {
	}

	@Override
	public List<InviteUser> parseItems(String json) throws Exception {
		return listUnder(json, "users", InviteUser.class);
	}
}
