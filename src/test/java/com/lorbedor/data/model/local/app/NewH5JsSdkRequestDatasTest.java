package com.lorbedor.data.model.local.app;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * A web page's upload request read as the app's bridge reads it: a size limit given as a JSON
 * number is that many megabytes.
 */
public class NewH5JsSdkRequestDatasTest {

    @Test
    public void aSizeLimitGivenAsANumberIsKept() {
        Gson bridge = new GsonBuilder().registerTypeAdapter(Object.class, new MessageDeserializer()).create();
        for (Gson gson : new Gson[]{bridge, new Gson()}) {
            assertEquals(2 * 1024 * 1024, datas(gson, "{\"data\":{\"maxSize\":2}}").getMaxSize(), 0f);
            assertEquals(512 * 1024, datas(gson, "{\"data\":{\"maxSize\":0.5}}").getMaxSize(), 0f);
        }
    }

    private static NewH5JsSdkRequestDatas datas(Gson gson, String request) {
        return gson.fromJson(request, NewH5JsSdkRequest.class).getDatas();
    }
}
