/*
 * Turns a guide details JSON body into the nested GuideDetailsResponse, which has no fields, when
 * the body is an object. Any other body gives null.
 */
package com.sydato.android.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GuideDetailsResponseDeserializer implements JsonDeserializer<GuideDetailsResponseDeserializer.GuideDetailsResponse> {

    @Override
    public GuideDetailsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json.isJsonObject() ? new GuideDetailsResponse() : null;
    }

    /**
     * It has no fields, so none of the JSON's content survives deserialization.
     */
    public static class GuideDetailsResponse {
    }
}
