/*
 * Process-wide holder of a language int and a token flag, reached through one lazily created
 * instance.
 */
package com.lorbedor.data.util;

public class OemUtils {

    private OemUtils(){}

    private static volatile OemUtils instance;

    /**
     * Double-checked locking; the volatile instance keeps other threads from seeing a partly built
     * object.
     */
    public static OemUtils getInstance() {
        if (instance == null) {
            synchronized (OemUtils.class) {
                if (instance == null) {
                    instance = new OemUtils();
                }
            }
        }
        return instance;
    }

    public int lang;
    public boolean isNeedRemoveGetToken;

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setNeedRemoveGetToken(boolean needRemoveGetToken) {
        isNeedRemoveGetToken = needRemoveGetToken;
    }
}
