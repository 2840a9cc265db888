package com.lorbedor.app.ui.setting.params;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The parameters of switching a group's push: the group (session) id and whether its messages are
 * pushed. As a Map it reads g_id and isPush ("1"/"0").
 */
public class PushSettingParams extends AbstractMap<String, String> {

    public String id;
    public boolean isPush;

    @Override
    public Set<Entry<String, String>> entrySet() {
        Map<String, String> map = new LinkedHashMap<>();
        if (id != null) {
            map.put("g_id", id);
        }
        map.put("isPush", isPush ? "1" : "0");
        return map.entrySet();
    }
}
