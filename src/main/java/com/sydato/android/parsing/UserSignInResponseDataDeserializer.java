/*
 * Maps the sign-in response's data JSON to a new, empty UserSignInResponse.Data when it is an
 * object.
 */
package com.sydato.android.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sydato.android.model.UserSignInResponse;

import java.lang.reflect.Type;

public class UserSignInResponseDataDeserializer implements JsonDeserializer<UserSignInResponse.Data> {

    @Override
    public UserSignInResponse.Data deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The object's keys are ignored. Arrays, primitives and JSON null give null.
        return json.isJsonObject() ? new UserSignInResponse.Data() : null;
    }

}
