/*
 * Defines int constants 0 to 4 for kinds of search item, inside an annotation kept only at source
 * level.
 */
package com.lorbedor.data.model.net.apk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchItemEnum {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchItemType {
        int WORKSHEET = 0;
        int Custom_Page = 1;
        int Section = 2;
        int APP = 3;
        int AI_BOT = 4;
    }
}
