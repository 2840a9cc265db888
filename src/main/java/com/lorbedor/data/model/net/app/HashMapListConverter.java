package com.lorbedor.data.model.net.app;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Stores a list of string maps in one text column as JSON; null maps to null both ways.
 */
public class HashMapListConverter extends TypeConverter<String, List<HashMap<String, String>>> {

    private static final Type TYPE = new TypeToken<List<HashMap<String, String>>>() {
    }.getType();

    private final Gson gson = new Gson();

    @Override
    public String getDBValue(List<HashMap<String, String>> model) {
        return model == null ? null : gson.toJson(model, TYPE);
    }

    @Override
    public List<HashMap<String, String>> getModelValue(String data) {
        return data == null ? null : gson.<List<HashMap<String, String>>>fromJson(data, TYPE);
    }
}
