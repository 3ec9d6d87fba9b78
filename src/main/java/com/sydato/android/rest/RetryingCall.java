/*
 * Wraps a Retrofit call so that failures and 5xx answers are retried on fresh clones of the
 * original. execute blocks with sleep between tries; enqueue schedules each retry on the executor.
 * attempt tracks the latest try, so cancel reaches it, and the canceled flag stops any try not yet
 * started. Callers only ever see this wrapper, never the clones.
 */
package com.sydato.android.rest;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call that is tried again, up to retryCount times, when it fails or the server answers with an
 * error (5xx). The first retry waits initialDelay; with exponential backoff each later wait is the
 * previous one times delayFactor. Asynchronous retries are scheduled on the executor. A call cancelled
 * while it waits makes no further try and fails with IOException("Canceled"), as OkHttp does.
 */
public class RetryingCall<T> implements Call<T> {

    /**
     * The template: it runs the first try and is cloned for each retry, because a Retrofit Call
     * can run at most once.
     */
    private final Call<T> call;
    private final ScheduledExecutorService executor;
    private final int retryCount;
    private final long initialDelay;
    private final double delayFactor;
    private final boolean isExponentialBackoff;

    /**
     * Volatile because cancel may run on a different thread from the one that swaps in retries.
     */
    private volatile Call<T> attempt;
    private volatile boolean canceled;

    public RetryingCall(Call<T> call, ScheduledExecutorService executor, int retryCount, long initialDelay,
                        double delayFactor, boolean isExponentialBackoff) {
        this.call = call;
        this.attempt = call;
        this.executor = executor;
        this.retryCount = retryCount;
        this.initialDelay = initialDelay;
        this.delayFactor = delayFactor;
        this.isExponentialBackoff = isExponentialBackoff;
    }

    @Override
    public Response<T> execute() throws IOException {
        // retry counts the retries already made; with retryCount 2, there are at most 3 tries.
        for (int retry = 0; ; retry++) {
            try {
                Response<T> response = attempt.execute();
                // A non-5xx answer returns at once. A 5xx returns only when no retry is left or
                // the call was cancelled.
                if (!isServerError(response) || retry >= retryCount || canceled) {
                    return response;
                }
            } catch (IOException e) {
                // Only IOException is retried; other exceptions pass straight out.
                if (retry >= retryCount || canceled) {
                    throw e;
                }
            }
            try {
                // With initialDelay 500 and delayFactor 2, exponential waits are 500, 1000 and
                // 2000 ms for retries 0, 1 and 2.
                Thread.sleep(delayBefore(retry));
            } catch (InterruptedException e) {
                // An interrupt during the wait ends the call as an IOException.
                throw new IOException(e);
            }
            attempt = call.clone();
            // Checked after the swap, so a cancel that arrived during the sleep stops the next
            // try.
            if (canceled) {
                throw new IOException("Canceled");
            }
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        // The anonymous callback keeps its own retry counter, so each enqueue starts from zero.
        attempt.enqueue(new Callback<T>() {
            private int retry = 0;

            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (!isServerError(response) || !retry()) {
                    // The caller receives this wrapper as the call, not the clone that answered.
                    callback.onResponse(RetryingCall.this, response);
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (!retry()) {
                    callback.onFailure(RetryingCall.this, t);
                }
            }

            private boolean retry() {
                if (retry >= retryCount || canceled) {
                    return false;
                }
                // Enqueueing the same callback again keeps the retry counter across tries.
                final Callback<T> self = this;
                // The delay uses retry before its increment, so the first retry waits
                // delayBefore(0), which is initialDelay.
                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        attempt = call.clone();
                        if (canceled) {
                            callback.onFailure(RetryingCall.this, new IOException("Canceled"));
                        } else {
                            attempt.enqueue(self);
                        }
                    }
                }, delayBefore(retry++), TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    private long delayBefore(int retry) {
        return isExponentialBackoff ? (long) (initialDelay * Math.pow(delayFactor, retry)) : initialDelay;
    }

    private static boolean isServerError(Response<?> response) {
        // Any code of 500 or above counts; for example, 503 is retried and 404 is not.
        return response.code() >= 500;
    }

    @Override
    public boolean isExecuted() {
        // Reports only on the template, which becomes true once the first try starts.
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        canceled = true;
        // Stops the try in progress; a retry that is already scheduled sees the flag and fails
        // instead.
        attempt.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        // Returns a fresh, uncancelled wrapper around a clone of the template, with the same retry
        // settings and counters that start again.
        return new RetryingCall<>(call.clone(), executor, retryCount, initialDelay, delayFactor, isExponentialBackoff);
    }

    @Override
    public Request request() {
        // Every clone shares the template's request, so this matches whichever try is running.
        return call.request();
    }

    @Override
    public Timeout timeout() {
        // Comes from the latest try, so it can change as retries replace attempt.
        return attempt.timeout();
    }

}
