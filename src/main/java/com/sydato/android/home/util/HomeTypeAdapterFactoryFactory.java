package com.sydato.android.home.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class HomeTypeAdapterFactoryFactory {

    private HomeTypeAdapterFactoryFactory() {
    }

    /**
     * The home models are plain classes, so the factory leaves every type to Gson's own adapters.
     */
    public static TypeAdapterFactory createTypeAdapterFactory() {
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                return null;
            }
        };
    }

}
