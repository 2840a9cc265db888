// Stand-in for afinal's FinalActivity (net.tsz.afinal, not served by any registry): fills an
// activity's @ViewInject fields with its views and wires their click methods.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Unlike afinal's FinalActivity, this class does not override setContentView, so a subclass's
 * fields are filled only when initInjectedView is called explicitly.
 */
public class FinalActivity extends Activity {

    /** Call after setContentView. */
    public static void initInjectedView(final Activity activity) {
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.id());
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot set " + field, e);
                }
                if (view != null && !inject.click().isEmpty()) {
                    final String methodName = inject.click();
                    view.setOnClickListener(v -> invoke(activity, methodName, v));
                }
            }
        }
    }

    private static void invoke(Activity activity, String methodName, View view) {
        try {
            Method method = activity.getClass().getMethod(methodName, View.class);
            method.invoke(activity, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + methodName + "(View)", e);
        }
    }
}
