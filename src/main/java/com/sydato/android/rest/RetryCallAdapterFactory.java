/*
 * Wraps Retrofit calls whose service method carries a Retry annotation in a RetryingCall built
 * from that annotation's settings, then hands the wrapped or original call to the next call
 * adapter for the return type. Methods without Retry pass through unchanged, and every wrapped
 * call gets the one executor owned by this factory.
 */
package com.sydato.android.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class RetryCallAdapterFactory extends CallAdapter.Factory {

    /**
     * A single thread, so scheduled work from all calls wrapped by this factory runs one task at a
     * time.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        boolean hasRetry = false;
        int count = 0;
        long delay = 0;
        double factor = 0;
        boolean exponential = false;

        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) {
                Retry retry = (Retry) annotation;
                hasRetry = true;
                count = retry.count();
                delay = retry.delay();
                factor = retry.factor();
                // backoff value 4 selects exponential backoff
                exponential = retry.backoff() == 4;
            }
        }

        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> nextAdapter =
            (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);

        // Copied into finals so the anonymous adapter can capture them; each adapter keeps the
        // settings of its own method.
        final boolean shouldRetryCall = hasRetry;
        final int retryCount = count;
        final long initialDelay = delay;
        final double delayFactor = factor;
        final boolean isExponentialBackoff = exponential;

        return new CallAdapter<Object, Object>() {

            @Override
            public Type responseType() {
                return nextAdapter.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                Object result;

                if (shouldRetryCall) {
                    Call<Object> retryCall = new RetryingCall<>(
                        call,
                        executor,
                        retryCount,
                        initialDelay,
                        delayFactor,
                        isExponentialBackoff
                    );

                    result = nextAdapter.adapt(retryCall);
                } else {
                    result = nextAdapter.adapt(call);
                }

                return result;
            }
        };
    }

}
