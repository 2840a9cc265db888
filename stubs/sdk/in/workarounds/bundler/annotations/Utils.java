// Stand-in for Bundler's Utils (in.workarounds.bundler, not served by any registry): the checked cast
// the generated …Bundler classes use when they read a Serializable extra back.
package in.workarounds.bundler.annotations;

import android.util.Log;

public class Utils {

    /**
     * The value when it is of the named type (generic arguments in the name are ignored), else the
     * default, with a log line naming the extra.
     */
    @SuppressWarnings("unchecked")
    public static <T> T silentCast(String name, Object value, String typeName, T defaultValue, String tag) {
        if (value == null) {
            return defaultValue;
        }
        int generic = typeName.indexOf('<');
        String rawName = generic < 0 ? typeName : typeName.substring(0, generic);
        try {
            if (Class.forName(rawName).isInstance(value)) {
                return (T) value;
            }
        } catch (ClassNotFoundException e) {
            Log.e(tag, "Unknown type " + rawName + " for " + name, e);
            return defaultValue;
        }
        Log.e(tag, name + " holds a " + value.getClass().getName() + ", not a " + typeName);
        return defaultValue;
    }
}
