package com.sydato.android.rest.model;

import com.google.gson.Gson;

/**
 * A model whose responses RestClient reads with the Gson it gives.
 */
public interface CustomDeserializerModel {
    Gson getGson();
}
