package com.lorbedor.data.model.net.app;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Stores a string map in one text column as JSON; null maps to null both ways.
 */
public class HashMapConverter extends TypeConverter<String, HashMap<String, String>> {

    private static final Type TYPE = new TypeToken<HashMap<String, String>>() {
    }.getType();

    private final Gson gson = new Gson();

    @Override
    public String getDBValue(HashMap<String, String> model) {
        return model == null ? null : gson.toJson(model, TYPE);
    }

    @Override
    public HashMap<String, String> getModelValue(String data) {
        return data == null ? null : gson.<HashMap<String, String>>fromJson(data, TYPE);
    }
}
