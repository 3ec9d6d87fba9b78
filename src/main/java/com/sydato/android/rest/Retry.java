package com.sydato.android.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retries a failed call count times, waiting delay milliseconds first. With backoff 4 the wait
 * grows by factor after each try; any other backoff keeps it fixed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Retry {
    int count();

    long delay();

    double factor();

    int backoff();
}
