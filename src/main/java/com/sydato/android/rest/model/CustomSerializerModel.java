package com.sydato.android.rest.model;

import com.google.gson.Gson;

/**
 * A model whose requests RestClient writes with the Gson it gives.
 */
public interface CustomSerializerModel {
    Gson getGson();
}
