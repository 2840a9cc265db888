package com.lorbedor.data.model.local.app;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;

import java.lang.reflect.Type;

/**
 * Reads the untyped "message" of a web page's request: a workflow push (an object with one of the
 * push keys) becomes a WorkFlowPushEntity, text and numbers stay what they are, any other JSON
 * becomes maps and lists.
 */
public class MessageDeserializer implements JsonDeserializer<Object> {

    private static final String[] PUSH_KEYS = {"createRow", "openRow", "openView", "openCustomPage", "openUrl",
            "toast", "btnGroupInfo", "playAudio"};

    private final Gson mGson = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                return primitive.getAsNumber();
            }
            return primitive.getAsString();
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            for (String key : PUSH_KEYS) {
                if (object.has(key)) {
                    return mGson.fromJson(object, WorkFlowPushEntity.class);
                }
            }
        }
        return mGson.fromJson(json, Object.class);
    }
}
