/*
 * Serializable holder for a single department name.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class UserDepartment implements Serializable{
	public String name;
}
