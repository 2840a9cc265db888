package com.lorbedor.util;

import java.util.Map;

/**
 * Copies of maps.
 */
public class MapCopyUtil {

    private MapCopyUtil() {
    }

    /**
     * A new map of the given class holding the entries of {@code from} whose keys {@code other}
     * does not have.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map difference(Map from, Map other, Class<? extends Map> mapClass) {
        Map result;
        try {
            result = mapClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + mapClass, e);
        }
        for (Object entry : from.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (!other.containsKey(e.getKey())) {
                result.put(e.getKey(), e.getValue());
            }
        }
        return result;
    }
}
