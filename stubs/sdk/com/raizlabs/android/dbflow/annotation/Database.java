// Stand-in for DBFlow's @Database annotation (not served by any registry). No annotation processor runs:
// the generated adapters are committed as source, so this only marks the code.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Database {
    String name() default "";
    int version();
}
