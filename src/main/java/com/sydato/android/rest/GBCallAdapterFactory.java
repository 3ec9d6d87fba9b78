/*
 * Wraps each Retrofit call adapter so that adapting a call also records its interface method's
 * annotation names. The names can then be found again from the request's URL and HTTP method
 * alone.
 */
package com.sydato.android.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Records, for each call it adapts, the simple names of its method's annotations in callHashes,
 * under the key GBInterceptor computes from the call's request, then leaves the adaptation to the
 * next factory.
 */
public class GBCallAdapterFactory extends CallAdapter.Factory {

    private final Map<Integer, List<String>> callHashes;

    public GBCallAdapterFactory(Map<Integer, List<String>> callHashes) {
        this.callHashes = callHashes;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Passing this factory makes Retrofit skip it, so the lookup returns the next adapter
        // instead of recursing.
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> nextAdapter =
            (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);

        // The names are gathered once per method, and the same list is stored for each call it
        // adapts; for example, [GET, GBAuthAPI].
        final List<String> annotationNames = new ArrayList<>();
        for (Annotation annotation : annotations) {
            annotationNames.add(annotation.annotationType().getSimpleName());
        }

        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return nextAdapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Request request = call.request();
                // The map is shared, so the put locks on the map itself; any other code using the
                // map needs the same lock.
                synchronized (callHashes) {
                    // The key is (url + method).hashCode(). A later call with the same URL and
                    // method overwrites the earlier entry.
                    callHashes.put((request.url() + request.method()).hashCode(), annotationNames);
                }
                // The call passed on is unchanged; only the side record is added.
                return nextAdapter.adapt(call);
            }
        };
    }

}
