// Stand-in for Umeng update's UpdateResponse (not served by any registry; a retired Umeng SDK): a newer version found by the update check.
package com.umeng.update;

public class UpdateResponse {
    public String path;
}
