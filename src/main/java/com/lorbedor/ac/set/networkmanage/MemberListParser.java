package com.lorbedor.ac.set.networkmanage;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the members of a department, work site or group (/mdprivate/group/getDeartmentWorkSiteMembers):
 * the "users" of the reply.
 */
public class MemberListParser extends JsonListParser<Common_User> {

	/** Made by the task that loads the members. */
	public MemberListParser(BaseAsyncTask<?, ?, ?> task) {
	}

	@Override
	public List<Common_User> parseItems(String json) throws Exception {
		return listUnder(json, "users", Common_User.class);
	}
}
