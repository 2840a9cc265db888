/*
 * Holds one organisation's home page apps as Gson parses them, along with personal and
 * organisation app groups. allApps is the pool of app objects; handleGroupDatas resolves each
 * group's appIds into HomeApp objects from that pool, so it must run after allApps and the groups
 * are set, and again after either changes. Group lookup and removal search personal groups first,
 * then organisation groups, and removal also drops the id from the marked group ids.
 */
package com.lorbedor.data.model.net.apk;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.HomeApp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The apps of one organisation's home page (v2): all apps, starred ones, personal and organisation groups.
 */
public class HomeAppsOutDataV2 {

    /**
     * Filled from the JSON key "apps"; it is the only source handleGroupDatas draws apps from.
     */
    @SerializedName("apps")
    public ArrayList<HomeApp> allApps;
    /**
     * Filled from the JSON key "markedApps".
     */
    @SerializedName("markedApps")
    public ArrayList<HomeApp> mMarkAppItems;
    public ArrayList<HomeApp> aloneApps;
    public ArrayList<HomeApp> externalApps;
    public boolean showExternal;
    public boolean showAllProjectMarked;
    public ArrayList<HomeAppGroup> personalGroups;
    public ArrayList<HomeAppGroup> projectGroups;
    public ArrayList<String> markedGroupIds;

    public boolean hasExternal() {
        return externalApps != null && !externalApps.isEmpty();
    }

    public boolean hasAlone() {
        return aloneApps != null && !aloneApps.isEmpty();
    }

    public boolean isShowExternal() {
        return showExternal;
    }

    public boolean isShowAllProjectMarked() {
        return showAllProjectMarked;
    }

    /**
     * Fills each group's apps from allApps, in the order of its appIds; ids without an app are
     * skipped.
     */
    public void handleGroupDatas() {
        fillGroups(personalGroups);
        fillGroups(projectGroups);
    }

    private void fillGroups(List<HomeAppGroup> groups) {
        if (groups == null) {
            return;
        }
        for (HomeAppGroup group : groups) {
            // Discards any apps the group already had, for example from JSON, so the result
            // reflects appIds alone.
            group.mApps = new ArrayList<>();
            if (group.appIds == null) {
                // A group without ids gets empty lists for both fields, so later code can iterate
                // them without null checks.
                group.appIds = new ArrayList<>();
                continue;
            }
            // Example: appIds [a, x, b] with allApps holding b and a gives mApps [a, b]. A
            // repeated id adds the same app twice, and each id costs a linear scan of allApps.
            for (String appId : group.appIds) {
                HomeApp app = getAppById(appId);
                if (app != null) {
                    group.mApps.add(app);
                }
            }
        }
    }

    private HomeApp getAppById(String appId) {
        if (allApps != null) {
            for (HomeApp app : allApps) {
                // Null entries in allApps are skipped; TextUtils.equals treats two nulls as equal,
                // so a null id matches an app whose appId is null.
                if (app != null && TextUtils.equals(app.appId, appId)) {
                    return app;
                }
            }
        }
        return null;
    }

    public HomeAppGroup getGroupById(String groupId) {
        HomeAppGroup group = findGroup(personalGroups, groupId);
        // When both lists hold the id, the personal group wins; null means no group has it.
        return group != null ? group : findGroup(projectGroups, groupId);
    }

    public void removeGroupById(String groupId) {
        removeGroup(personalGroups, groupId);
        removeGroup(projectGroups, groupId);
        if (markedGroupIds != null) {
            // ArrayList.remove(Object) drops only the first occurrence of the id.
            markedGroupIds.remove(groupId);
        }
    }

    private static HomeAppGroup findGroup(List<HomeAppGroup> groups, String groupId) {
        if (groups != null) {
            for (HomeAppGroup group : groups) {
                if (TextUtils.equals(group.id, groupId)) {
                    return group;
                }
            }
        }
        return null;
    }

    private static void removeGroup(List<HomeAppGroup> groups, String groupId) {
        if (groups != null) {
            // Removes every group with a matching id, not only the first, using the iterator so
            // the list can shrink during the loop.
            for (Iterator<HomeAppGroup> it = groups.iterator(); it.hasNext(); ) {
                if (TextUtils.equals(it.next().id, groupId)) {
                    it.remove();
                }
            }
        }
    }
}
