package com.lorbedor.ac.set;

import com.lorbedor.model.json.wb.WBGroupDetail;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the chat groups the user is in (/webchat/joinedgroups): the "groups" of the reply.
 */
public class GroupsCallback extends JsonListParser<WBGroupDetail> {

	/** Made by the chat push settings' load task. */
	public GroupsCallback(SetChatPushActivity.JoinedGroupsTask task) {
	}

	@Override
	public List<WBGroupDetail> parseItems(String json) throws Exception {
		return listUnder(json, "groups", WBGroupDetail.class);
	}
}
