/*
 * One node of the industry tree that CompanyInfo offers, with its sub-industries nested in
 * Children.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

public class Industries implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ID;
	public String Name;
	public String ParentID;
	public List<Industries> Children;
}
