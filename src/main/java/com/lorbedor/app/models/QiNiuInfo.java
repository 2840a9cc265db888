/*
 * Stores a key and a token as an ORMLite table row through the annotations, and can also be
 * serialized.
 */
package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class QiNiuInfo implements Serializable {
	@DatabaseField public String key;
	@DatabaseField public String token;
}
