/*
 * Source-only int codes for a row update: DEFAULT 0, LOCK 41 and UNLOCK 42.
 */
package com.lorbedor.data.model.net.worksheet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RowUpdateType {

    int DEFAULT = 0;
    /**
     * 锁定
     */
    int LOCK = 41;
    /**
     * 解锁
     */
    int UNLOCK = 42;


}
