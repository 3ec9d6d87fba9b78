/*
 * Builds Retrofit instances that share one Gson setup, one lazily created OkHttpClient and one
 * retry call adapter factory. newBuilderApi reuses a cached Retrofit for the default base URL,
 * while newApi builds a fresh Retrofit on every call but still reuses the same client.
 * GBCallAdapterFactory and GBInterceptor both receive the same callHashes map. setDebug must be
 * called before the first API is created, because the client is built once and its interceptors
 * are fixed at that moment.
 */
package com.sydato.android.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydato.android.app.GuidebookApplication;
import com.sydato.android.home.util.HomeTypeAdapterFactoryFactory;
import com.sydato.android.model.ErrorResponse;
import com.sydato.android.model.ErrorResponseDeserializer;
import com.sydato.android.model.SaveProfileResponse;
import com.sydato.android.model.ScheduleConnectionsResponse;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.parsing.GuideDetailsResponseDeserializer;
import com.sydato.android.parsing.SaveProfileResponseDeserializer;
import com.sydato.android.parsing.ScheduleConnectionsResponseDeserializer;
import com.sydato.android.parsing.UserSignInResponseDataDeserializer;
import com.sydato.android.rest.payload.LikePayload;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    public static String BASE_URL_DEFAULT = "https://builder.sydato.com/";
    public static Retrofit builderRetrofit;
    public static OkHttpClient client;

    /**
     * Shared by every Retrofit built here and exposed through getGson, so other code parses these
     * types the same way the API responses are parsed.
     */
    private static final Gson DEFAULT_GSON = new GsonBuilder()
        .registerTypeAdapter(UserSignInResponse.Data.class, new UserSignInResponseDataDeserializer())
        .registerTypeAdapter(SaveProfileResponse.class, new SaveProfileResponseDeserializer())
        .registerTypeAdapter(ErrorResponse.class, new ErrorResponseDeserializer())
        .registerTypeAdapter(ScheduleConnectionsResponse.class, new ScheduleConnectionsResponseDeserializer())
        .registerTypeAdapter(GuideDetailsResponseDeserializer.GuideDetailsResponse.class, new GuideDetailsResponseDeserializer())
        .registerTypeAdapter(LikePayload.class, new LikePayload())
        .registerTypeAdapterFactory(HomeTypeAdapterFactoryFactory.createTypeAdapterFactory())
        .setDateFormat("yyyy'-'MM'-'dd'T'HH:mm:ss")
        .create();

    private static final Interceptor DEBUG_RESPONSE_INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response response = chain.proceed(chain.request());

            return checkResponseCode(response);
        }

        private okhttp3.Response checkResponseCode(okhttp3.Response response) throws ApiResponseException {
            // Any status outside 200–299 fails the call: a 404 on a GET closes the body and throws
            // an IOException whose message lists method, URL, code and message on separate lines,
            // so Retrofit reports a failure instead of a response.
            if (response.code() < 200 || response.code() >= 300) {
                response.close();
                throw new ApiResponseException(response.request().method(), response.request().url().toString(), response.code(), response.message());
            } else {
                return response.newBuilder()
                    .build();
            }
        }
    };

    /**
     * Static so every Retrofit built here and the shared client see one set of entries.
     */
    private static Map<Integer, List<String>> callHashes = new HashMap<>();
    /**
     * One instance, so that every Retrofit built here shares its single scheduler thread.
     */
    private static final RetryCallAdapterFactory RETRY_CALL_ADAPTER_FACTORY = new RetryCallAdapterFactory();
    private static boolean DEBUG = false;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static <T> T newApi(Class<T> api, String baseUrl) {
        return initializeRetrofit(baseUrl).create(api);
    }

    public static <T> T newBuilderApi(Class<T> api) {
        // The first call builds and caches the default-URL Retrofit; later changes to
        // BASE_URL_DEFAULT do not affect it.
        if (builderRetrofit == null) {
            builderRetrofit = initializeRetrofit(BASE_URL_DEFAULT);
        }
        return builderRetrofit.create(api);
    }

    public static Gson getGson() {
        return DEFAULT_GSON;
    }

    private static Retrofit initializeRetrofit(String baseUrl) {
        return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(DEFAULT_GSON))
            .addCallAdapterFactory(RETRY_CALL_ADAPTER_FACTORY)
            .addCallAdapterFactory(new GBCallAdapterFactory(callHashes))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getOkHttpClient())
            .build();
    }

    private static OkHttpClient getOkHttpClient() {
        if (client != null) {
            return client;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order added: the logger sees the request before
        // GBInterceptor adds its headers, and the debug check sees a response only after
        // GBInterceptor has already handled a 401.
        if (DEBUG) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logInterceptor);
            builder.addInterceptor(DEBUG_RESPONSE_INTERCEPTOR);
        }

        builder.addInterceptor(new GBInterceptor(GuidebookApplication.INSTANCE, callHashes));

        client = builder.build();
        return client;
    }

    public static class ApiResponseException extends IOException {
        public ApiResponseException(String method, String endpoint, int code, String message) {
            super(String.format("ApiResponseException: %s %s\nCode: %d\nMessage: %s", method, endpoint, code, message));
        }
    }
}
