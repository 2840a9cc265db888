/*
 * A null collection counts as empty, so isEmpty returns true and getSize returns 0, and callers
 * need no null check of their own.
 */
package com.dalteza.utils;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
