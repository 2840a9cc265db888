// Stand-in for the JPush SDK's TagAliasCallback (not served by any registry): result of an alias/tag
// request; the stand-in never calls it.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
