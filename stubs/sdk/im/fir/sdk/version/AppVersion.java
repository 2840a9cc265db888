// Stand-in for the fir.im SDK's AppVersion (not served by any registry): a release found by the update
// check; the stand-in finds none.
package im.fir.sdk.version;

public class AppVersion {

    private int versionCode;
    private String changeLog;
    private String updateUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
