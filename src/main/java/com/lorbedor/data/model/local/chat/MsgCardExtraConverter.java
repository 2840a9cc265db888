package com.lorbedor.data.model.local.chat;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Stores the extra ids of a card message in one text column as JSON; null maps to null both ways.
 */
public class MsgCardExtraConverter extends TypeConverter<String, MsgCardExtra> {

    private final Gson gson = new Gson();

    @Override
    public String getDBValue(MsgCardExtra model) {
        return model == null ? null : gson.toJson(model);
    }

    @Override
    public MsgCardExtra getModelValue(String data) {
        return data == null ? null : gson.fromJson(data, MsgCardExtra.class);
    }
}
