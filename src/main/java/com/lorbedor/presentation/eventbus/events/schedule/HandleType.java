/*
 * Source-retained int annotation that limits annotated ints to New (0), Edit (1) or Delete (2).
 * Lint checks it at build time, and nothing of it remains at runtime.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({HandleType.New, HandleType.Edit, HandleType.Delete})
public @interface HandleType {
    int New = 0;
    int Edit = 1;
    int Delete = 2;
}
