package com.sydato.android.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sydato.android.R;
import com.sydato.android.app.GuidebookApplication;
import com.sydato.android.rest.model.CustomDeserializerModel;
import com.sydato.android.rest.model.CustomSerializerModel;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.NetworkUtil;
import com.sydato.android.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client class for wrapping Square's Retrofit client.  Constructs the Retrofit client and
 * handles interactions with the API through the Service Interface object.  The class also
 * manages constructing Gson deserializers and handling custom serialization.  In debug mode,
 * basic successful response processing is done by the ResponseInterceptor OkHTTP interceptor,
 * which checks the response codes to ensure that the request was successful.
 */
@SuppressWarnings("unchecked")
@Deprecated
public final class RestClient {

    /**
     * Read when a client is constructed, so a change here affects only clients created afterwards.
     */
    public static String BASE_URL_DEFAULT = "https://builder.sydato.com/";
    /**
     * An empty value or null means ClientRequestInterceptor leaves the header out.
     */
    public static String HEADER_APP_ID = "";
    public static String HEADER_GB_VERSION_CODE = "";
    /**
     * Read in initialize(), so it must be set before a client is constructed to take effect.
     */
    public static boolean DEBUG = false;

    /**
     * This one map instance is shared with GBInterceptor and GBCallAdapterFactory. Both use the
     * same URL-plus-method hash keys.
     */
    public static Map<Integer, List<String>> callHashes = new HashMap<>();

    private String mBaseUrl;
    private Gson mGson;
    private Retrofit mRetrofit;

    private RestCallback mCallback;

    private static Gson sDefaultGson = new GsonBuilder().create();
    /**
     * Only these four codes pass the debug check. For example, 203, 206 and every 3xx code throw
     * ApiResponseException.
     */
    private final static ArrayList<Integer> sDefaultValidResponseCodes = new ArrayList<>(Arrays.asList(200, 201, 202, 204));

    //interceptor that parses the status code
    private static final Interceptor sResponseInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response response = chain.proceed(chain.request());

            return checkResponseCode(response);
        }

        private okhttp3.Response checkResponseCode(okhttp3.Response response) throws ApiResponseException {
            if (!sDefaultValidResponseCodes.contains(response.code())) {
                // Any code outside the list aborts the call with the URL, code and message instead
                // of returning the response.
                response.close();
                throw new ApiResponseException(response.request().url().toString(), response.code(), response.message());
            } else {
                return response.newBuilder()
                        .build();
            }
        }
    };

    public RestClient() {
        mBaseUrl = BASE_URL_DEFAULT;
        mGson = sDefaultGson;
        initialize();
    }

    public RestClient(String baseUrl) {
        mBaseUrl = baseUrl;
        mGson = sDefaultGson;
        initialize();
    }

    /**
     * Initialize RestClient with the default Base URL and model class to determine GSON Deserializer
     */
    public RestClient(Class clazz) {
        mBaseUrl = BASE_URL_DEFAULT;
        // clazz must be instantiable with a public no-argument constructor. If it is not, the
        // exception is only printed and the default Gson is used.
        checkForCustomSerializer(clazz);
        initialize();
    }

    public RestClient(RestCallback callback) {
        mBaseUrl = BASE_URL_DEFAULT;
        mGson = sDefaultGson;
        mCallback = callback;
        initialize();
    }

    /**
     * Initialize RestCLient with Base URL and model class to determine GSON Deserializer
     */
    public RestClient(String baseUrl, Class clazz) {
        mBaseUrl = baseUrl;
        checkForCustomSerializer(clazz);
        initialize();
    }

    public RestClient(String baseUrl, RestCallback callback) {
        mBaseUrl = baseUrl;
        mGson = sDefaultGson;
        mCallback = callback;
        initialize();
    }

    public RestClient(Class clazz, RestCallback callback) {
        mBaseUrl = BASE_URL_DEFAULT;
        checkForCustomSerializer(clazz);
        mCallback = callback;
        initialize();
    }

    public RestClient(String baseUrl, Class clazz, RestCallback callback) {
        mBaseUrl = baseUrl;
        checkForCustomSerializer(clazz);
        mCallback = callback;
        initialize();
    }

    /**
     * The Retrofit instance is built in initialize(), so a Gson set here is not used by it.
     */
    public void setGson(Gson gson) {
        mGson = gson;
    }

    /**
     * Read when requestAsync is called without an explicit callback, so it may be changed between
     * requests.
     */
    public void setCallback(RestCallback callback) {
        mCallback = callback;
    }

    public Retrofit getClient() {
        return mRetrofit;
    }

    /**
     * Performs a request synchronously on the specified method of the apiClass using passed in
     * parameters.  Must supply parameters in correct order to match the methods argument list
     *
     * @return the response body, or null on failure
     */
    public Object requestSync(Class apiClass, String methodName, Object... parameters) {
        Method method = null;
        try {
            // Lookup needs an exact match on the runtime classes of the parameters. For example,
            // an Integer argument does not match a method declared with int.
            method = apiClass.getMethod(methodName, getArgumentTypes(parameters));
            Object service = getClient().create(apiClass);
            //response data will automatically be deserialized with the configured gson deserializer

            try {
                Object result = method.invoke(service, parameters);
                //retrofit call object

                try {
                    // Blocks the calling thread until the response arrives. body() is null for a
                    // non-2xx response.
                    return ((Call) result).execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Null here means a failure, a non-2xx response or an empty body; callers cannot tell them
        // apart.
        return null;
    }

    /**
     * Enqueues a request asynchronously on the specified method of the apiClass using the
     * client's callback and parameters.  Must supply parameters in correct order to match the
     * methods argument list
     *
     * @return true if the request was enqueued
     */
    public boolean requestAsync(Class apiClass, String methodName, Object... parameters) {
        return requestAsync(apiClass, methodName, mCallback, parameters);
    }

    /**
     * Enqueues a request asynchronously on the specified method of the apiClass using passed in callback
     * and parameters.  Must supply parameters in correct order to match the methods argument list
     *
     * @return true if the request was enqueued
     */
    public boolean requestAsync(Class apiClass, String methodName, final RestCallback callback, Object... parameters) {
        Method method = null;
        try {
            method = apiClass.getMethod(methodName, getArgumentTypes(parameters));
            Object service = getClient().create(apiClass);
            //response data will automatically be deserialized with the configured gson deserializer

            try {
                Object result = method.invoke(service, parameters);
                //retrofit call object

                ((Call) result).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailure(t);
                        }
                    }
                });
                // True only means the call was enqueued, not that it succeeded.
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Method for performing custom error handling
     */
    public void onApiCallFailure(Context context, String message) {
        // With a network, a JWT is fetched again; without one, only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // Try to get the JWT again
            AccountUtil.getJwtForGbst(context);
        } else {
            ToastUtil.showToastBottom(context, R.string.ERROR_CHECK_CONNECTION);
        }
    }

    /**
     * Helper method to get types of parameter objects to match methods signature
     */
    private Class<?>[] getArgumentTypes(Object... params) {
        Class[] cParams = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) {
                // A null argument gives a null type, so its declared type cannot be matched from
                // the value.
                cParams[i] = null;
            } else {
                // Nested and anonymous classes (name containing "$") that extend something other
                // than Object are mapped to their superclass. For example, an anonymous Outer$1
                // extending Foo is looked up as Foo. Interfaces are not considered.
                if (params[i].getClass().getName().contains("$") && !params[i].getClass().getSuperclass().equals(Object.class)) {
                    cParams[i] = params[i].getClass().getSuperclass();
                } else {
                    cParams[i] = params[i].getClass();
                }
            }
        }
        return cParams;
    }

    /**
     * Checks if class implements custom deserializaer
     */
    private void checkForCustomSerializer(Class clazz) {
        try {
            Object obj = clazz.newInstance();
            // A model implementing both interfaces gets the deserializer's Gson, because that
            // check comes first.
            if (obj instanceof CustomDeserializerModel) {
                mGson = ((CustomDeserializerModel) obj).getGson();
            } else if (obj instanceof CustomSerializerModel) {
                mGson = ((CustomSerializerModel) obj).getGson();
            } else {
                mGson = sDefaultGson;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            mGson = sDefaultGson;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            mGson = sDefaultGson;
        }
    }

    /**
     * Builds the Retrofit client using the interceptors
     *
     * interceptor1 adds the x-gb headers to the request
     * interceptor2 inspects the response and looks for 401 responses and will handle if an issue arises
     */
    private void initialize() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //add interceptors
        builder.addInterceptor(new ClientRequestInterceptor(false));
        // Runs after ClientRequestInterceptor. For registered calls its header() calls replace the
        // x-gb-appid and GBVersionCode values added earlier.
        builder.addInterceptor(new GBInterceptor(GuidebookApplication.INSTANCE, callHashes));

        // Both branches build the same Retrofit; they differ only in the extra interceptors added
        // here.
        if (DEBUG) {
            // http log interceptor
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logInterceptor);

            // Added after the logger, so a rejected status is thrown inside the logger's chain
            // before it prints the response.
            builder.addInterceptor(sResponseInterceptor);
            //Retrofit client
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .addCallAdapterFactory(new GBCallAdapterFactory(callHashes))
                    .client(builder.build())
                    .build();
        } else {
            //Retrofit client
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .addCallAdapterFactory(new GBCallAdapterFactory(callHashes))
                    .client(builder.build())
                    .build();
        }
    }

    public interface RestCallback {

        void onSuccess(Response<Object> response);

        void onFailure(Response<Object> response);

        void onFailure(Throwable t);

    }

    /**
     * Basic interceptor for adding headers to all API calls.
     */
    public static class ClientRequestInterceptor implements Interceptor {
        private boolean isAppIdHeaderPresent;

        public ClientRequestInterceptor(boolean isAppIdHeaderPresent) {
            this.isAppIdHeaderPresent = isAppIdHeaderPresent;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();

            // Passing true suppresses the app id header entirely. addHeader appends, so an
            // existing value is not replaced.
            if (!isAppIdHeaderPresent && HEADER_APP_ID != null && !"".equals(HEADER_APP_ID)) {
                builder.addHeader("x-gb-appid", HEADER_APP_ID);
            }

            if (HEADER_GB_VERSION_CODE != null && !"".equals(HEADER_GB_VERSION_CODE)) {
                builder.addHeader("GBVersionCode", HEADER_GB_VERSION_CODE);
            }

            return chain.proceed(builder.build());
        }
    }

    /**
     * OkHttp exception for handling non-successful status codes in response
     */
    public static class ApiResponseException extends IOException {
        public ApiResponseException(String endpoint, int code, String message) {
            // code is formatted with %d and must stay an int.
            super(String.format("ApiResponseException: call to endpoint %s returned with code %d and message %s",
                    endpoint, code, message));
        }
    }
}
