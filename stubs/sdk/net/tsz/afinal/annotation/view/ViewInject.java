// Stand-in for afinal's @ViewInject (net.tsz.afinal, not served by any registry): the view id a field
// takes, and the name of the activity method its clicks call.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int id();

    /** Name of a public method of the activity taking a View; empty for none. */
    String click() default "";
}
