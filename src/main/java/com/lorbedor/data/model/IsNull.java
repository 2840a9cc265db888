package com.lorbedor.data.model;

/**
 * A model that can stand for "nothing loaded yet" (an empty placeholder object instead of null).
 */
public interface IsNull {

    boolean isNull();
}
