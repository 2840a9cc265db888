package com.lorbedor.presentation.util.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The preference store over the SharedPreferences file "key" (the file other classes also read
 * directly, e.g. "map_mode" and "font_size"). The "u" calls put the signed-in user's id in front
 * of the key, so each account keeps its own values; without a user (or without a GlobalEntity)
 * they use the bare key.
 */
public class PreferenceManagerImpl implements IPreferenceManager {

    static final String PREFERENCE_NAME = "key";

    private static volatile PreferenceManagerImpl sInstance;

    private final SharedPreferences mPreferences;
    private final GlobalEntity mGlobalEntity;

    public PreferenceManagerImpl(Context context, GlobalEntity globalEntity) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mGlobalEntity = globalEntity;
    }

    /**
     * One shared instance; the first call's arguments make it. Its user-scoped calls need a
     * GlobalEntity, which an instance first made with null does not have.
     */
    public static PreferenceManagerImpl getInstance(Context context, GlobalEntity globalEntity) {
        if (sInstance == null) {
            synchronized (PreferenceManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceManagerImpl(context, globalEntity);
                }
            }
        }
        return sInstance;
    }

    private String userKey(String key) {
        String userId = mGlobalEntity != null ? mGlobalEntity.getCurUserId() : null;
        return TextUtils.isEmpty(userId) ? key : userId + "_" + key;
    }

    @Override
    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void put(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void put(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    @Override
    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void put(String key, Set<String> set) {
        mPreferences.edit().putStringSet(key, set).apply();
    }

    @Override
    public int get(String key, int def) {
        return mPreferences.getInt(key, def);
    }

    @Override
    public long get(String key, long def) {
        return mPreferences.getLong(key, def);
    }

    @Override
    public float get(String key, float def) {
        return mPreferences.getFloat(key, def);
    }

    @Override
    public boolean get(String key, boolean def) {
        return mPreferences.getBoolean(key, def);
    }

    @Override
    public String get(String key, String def) {
        return mPreferences.getString(key, def);
    }

    @Override
    public Set<String> get(String key, Set<String> def) {
        return mPreferences.getStringSet(key, def);
    }

    @Override
    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    @Override
    public void delete(String key) {
        mPreferences.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    @Override
    public void uPut(String key, int value) {
        put(userKey(key), value);
    }

    @Override
    public void uPut(String key, long value) {
        put(userKey(key), value);
    }

    @Override
    public void uPut(String key, float value) {
        put(userKey(key), value);
    }

    @Override
    public void uPut(String key, boolean value) {
        put(userKey(key), value);
    }

    @Override
    public void uPut(String key, String value) {
        put(userKey(key), value);
    }

    @Override
    public void uPut(String key, Set<String> set) {
        put(userKey(key), set);
    }

    @Override
    public int uGet(String key, int def) {
        return get(userKey(key), def);
    }

    @Override
    public long uGet(String key, long def) {
        return get(userKey(key), def);
    }

    @Override
    public float uGet(String key, float def) {
        return get(userKey(key), def);
    }

    @Override
    public boolean uGet(String key, boolean def) {
        return get(userKey(key), def);
    }

    @Override
    public String uGet(String key, String def) {
        return get(userKey(key), def);
    }

    @Override
    public Set<String> uGet(String key, Set<String> def) {
        return get(userKey(key), def);
    }

    @Override
    public boolean uContains(String key) {
        return contains(userKey(key));
    }

    @Override
    public void uDelete(String key) {
        delete(userKey(key));
    }

    @Override
    public void uPutJson(String key, String json) {
        uPut(key, json);
    }

    @Override
    public <T> List<T> uGetJsonList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = uGet(key, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonArray()) {
                Gson gson = new Gson();
                JsonArray array = root.getAsJsonArray();
                for (JsonElement element : array) {
                    list.add(gson.fromJson(element, clazz));
                }
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }
}
