package com.lorbedor.domain.viewdata.util;

import java.util.List;

/**
 * The app's preference store as the view data and presenters see it: the key/value calls of
 * {@link com.lorbedor.presentation.util.preference.IPreferenceManager} ("u" calls are scoped to
 * the signed-in user) plus JSON values scoped to the user.
 */
public interface IPreferenceManager extends com.lorbedor.presentation.util.preference.IPreferenceManager {

    /**
     * Stores a JSON text under the user-scoped key.
     */
    void uPutJson(String key, String json);

    /**
     * Reads a JSON array stored with uPutJson; an empty list when nothing (or nothing readable) is
     * stored.
     */
    <T> List<T> uGetJsonList(String key, Class<T> clazz);
}
