package com.lorbedor.ac.group;

import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the members of a group (/group/user): the "users" of the reply.
 */
public class UsersParser extends JsonListParser<Common_User> {

	/** Made by the member list's load task. */
	public UsersParser(GroupUserListActivity.LoadUsersTask task) {
	}

	@Override
	public List<Common_User> parseItems(String json) throws Exception {
		return listUnder(json, "users", Common_User.class);
	}
}
