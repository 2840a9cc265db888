/*
 * Serializable pair of a task project's title and guid.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class TaskProject implements Serializable{
	public String title;
	public String guid;
}
