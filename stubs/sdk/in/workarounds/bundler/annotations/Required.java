// Stand-in for Bundler's @Required annotation (in.workarounds.bundler, not served by any registry). No
// annotation processor runs: the generated …Bundler classes are committed as source.
package in.workarounds.bundler.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Required {
    boolean value() default true;
}
