/*
 * Declares a typed key-value store contract with overloaded put and get pairs for int, long,
 * float, boolean, String and string sets, plus contains, delete and clear. Each get takes a
 * fallback of its own type. A parallel group prefixed with u mirrors put, get, contains and
 * delete, with no clear counterpart.
 */
package com.lorbedor.presentation.util.preference;

import java.util.Set;

public interface IPreferenceManager {

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, float value);

    void put(String key, boolean value);

    void put(String key, String value);

    void put(String key, Set<String> set);

    /**
     * Overload resolution picks the reader by the static type of def, so a literal 0 selects the
     * int version and 0L selects the long one.
     */
    int get(String key, int def);

    long get(String key, long def);

    float get(String key, float def);

    boolean get(String key, boolean def);

    String get(String key, String def);

    Set<String> get(String key, Set<String> def);

    boolean contains(String key);

    void delete(String key);

    void clear();

    void uPut(String key, int value);

    void uPut(String key, long value);

    void uPut(String key, float value);

    void uPut(String key, boolean value);

    void uPut(String key, String value);

    void uPut(String key, Set<String> set);

    int uGet(String key, int def);

    long uGet(String key, long def);

    float uGet(String key, float def);

    boolean uGet(String key, boolean def);

    String uGet(String key, String def);

    Set<String> uGet(String key, Set<String> def);

    boolean uContains(String key);

    /**
     * The u group declares no clear, so its keys can be removed only one at a time.
     */
    void uDelete(String key);

}
