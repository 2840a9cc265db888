package com.lorbedor.model.json;

import java.lang.reflect.Field;

/**
 * Base of the entities that the edit screens compare before saving: {@link #equals} is the
 * identity of the record (subclasses match on their id), {@link #equalsAll} also asks whether
 * every value is the same, so a screen can tell "same record, nothing changed" from "edited".
 */
public abstract class BaseEntity {

	/**
	 * Same record and same values. Subclasses that compare more than public fields override
	 * {@link #compareValues}.
	 */
	public boolean equalsAll(Object o) {
		return equals(o) && compareValues(o);
	}

	/**
	 * Compares every public field of this class with the same field of o, by equals. A reflection
	 * failure counts as a difference.
	 */
	public boolean compareValues(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		try {
			for (Field field : getClass().getFields()) {
				if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Object mine = field.get(this);
				Object theirs = field.get(o);
				if (mine == null ? theirs != null : !mine.equals(theirs)) {
					return false;
				}
			}
		} catch (IllegalAccessException e) {
			return false;
		}
		return true;
	}
}
