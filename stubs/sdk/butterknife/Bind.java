// Stand-in for ButterKnife 7's @Bind annotation (the served ButterKnife 8.1.0 names it @BindView; no
// registry serves 7.x beside 8.1.0). It only marks the field: the committed …$$ViewBinder classes
// do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
