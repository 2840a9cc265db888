/*
 * Work site with an ID, a name, a user count and an enabled flag, plus nested child sites of the
 * same type.
 */
package com.lorbedor.model.json;

import java.util.List;

public class WorkSite {
	public String id;
	public String name;
	public String userCount;
	public String enabled;
	public List<WorkSite> workSites;
}
