package com.lorbedor.ac.group;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the users waiting to join a group (/group/get_unauditedUsers): the "users" of the reply.
 */
public class UnauditedUsersParser extends JsonListParser<Common_User> {

	/** Made by the task that loads them (member list or group screen). */
	public UnauditedUsersParser(BaseAsyncTask<?, ?, ?> task) {
	}

	@Override
	public List<Common_User> parseItems(String json) throws Exception {
		return listUnder(json, "users", Common_User.class);
	}
}
