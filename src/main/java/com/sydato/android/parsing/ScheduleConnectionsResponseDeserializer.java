/*
 * Maps a schedule-connections JSON body to a new, empty ScheduleConnectionsResponse whenever the
 * body is an object.
 */
package com.sydato.android.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sydato.android.model.ScheduleConnectionsResponse;

import java.lang.reflect.Type;

public class ScheduleConnectionsResponseDeserializer implements JsonDeserializer<ScheduleConnectionsResponse> {

    @Override
    public ScheduleConnectionsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Nothing inside the object is read. An array, primitive or JSON null yields null.
        return json.isJsonObject() ? new ScheduleConnectionsResponse() : null;
    }

}
