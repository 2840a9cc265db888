/*
 * Serializable user entry holding an ID, a name and an avstar string.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class TaskJoinUser implements Serializable{
	public String id;
	public String name;
	public String avstar;
}
