package com.lorbedor.ac.set;

import com.lorbedor.model.json.CompanyProject;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the networks of an account that belongs to several: the "projects" of the sign-in reply.
 */
public class NetworkParseCallback extends JsonListParser<CompanyProject> {

	/** Made by the settings screen's network task. */
	public NetworkParseCallback(SetMainActivity.NetworkLoadTask task) {
	}

	@Override
	public List<CompanyProject> parseItems(String json) throws Exception {
		String payload = json;
		String data = field(json, "data");
		if (data != null && data.startsWith("{")) {
			payload = data;
		}
		return listUnder(payload, "projects", CompanyProject.class);
	}
}
