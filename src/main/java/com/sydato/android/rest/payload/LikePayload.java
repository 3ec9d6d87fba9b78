package com.sydato.android.rest.payload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * The body of a like request, written by its own serializer.
 */
public class LikePayload implements JsonSerializer<LikePayload> {

    @Override
    public JsonElement serialize(LikePayload src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonObject();
    }

}
