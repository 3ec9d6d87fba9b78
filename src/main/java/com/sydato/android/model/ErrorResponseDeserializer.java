/*
 * Turns a JSON error body that is an object into an empty ErrorResponse.
 */
package com.sydato.android.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ErrorResponseDeserializer implements JsonDeserializer<ErrorResponse> {

    @Override
    public ErrorResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Keys are ignored. Arrays, primitives and JSON null give null instead.
        return json.isJsonObject() ? new ErrorResponse() : null;
    }

}
