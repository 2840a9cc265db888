/*
 * Pairs a field type with a display position. Sorting uses order ascending, while equality and
 * hashing use type alone.
 */
package com.lorbedor.data.model.net.contact;

import com.google.gson.annotations.SerializedName;

public class PersonalFieldTypeOrder implements Comparable<PersonalFieldTypeOrder>{
    @SerializedName("type")
    public int type;

    @SerializedName("order")
    public int order;

    public PersonalFieldTypeOrder(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(PersonalFieldTypeOrder o) {
        // Returns a negative result when this order is smaller; for example, 2 against 5 gives -3,
        // which sorts this entry first.
        return order - o.order;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof PersonalFieldTypeOrder))
            return false;
        PersonalFieldTypeOrder that = (PersonalFieldTypeOrder) obj;
        // Order is ignored here, so two entries with the same type and different orders are equal.
        return this.type == that.type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
