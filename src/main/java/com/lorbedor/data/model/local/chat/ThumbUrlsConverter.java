/*
 * Stores a ThumbUrls as JSON text in a DBFlow column and rebuilds it on read, mapping null to null
 * in both directions.
 */
package com.lorbedor.data.model.local.chat;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ThumbUrlsConverter extends TypeConverter<String, ThumbUrls> {
    private Gson gson = new Gson();

    @Override
    public String getDBValue(ThumbUrls model) {
        return model == null ? null : gson.toJson(model);
    }

    @Override
    public ThumbUrls getModelValue(String data) {
        if (data == null) return null;
        try {
            return gson.fromJson(data, ThumbUrls.class);
        } catch (Exception e) {
            ThumbUrls thumbUrls = new ThumbUrls();
            thumbUrls.app_1 = data;
            thumbUrls.app_2 = data;
            thumbUrls.web_1 = data;
            return thumbUrls;
        }
    }
}
