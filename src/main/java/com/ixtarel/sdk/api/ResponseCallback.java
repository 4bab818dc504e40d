/*
 * Single-method callback through which the SDK returns an asynchronous API result.
 */
package com.ixtarel.sdk.api;

/**
 * <p>Receives the answer of an offer-wall API call, on the UI thread.</p>
 *
 * @param <T> Type of the answer
 */
public interface ResponseCallback<T> {

    void onResponse(T object);
}
