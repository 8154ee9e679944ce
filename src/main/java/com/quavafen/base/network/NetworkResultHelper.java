/*
 * The callback pair that NetParams.getJson completes, with T bound to JSONObject there. Subclasses
 * must supply both methods.
 */
package com.quavafen.base.network;

/**
 * Result callback of a request; both methods run on the main thread.
 */
public abstract class NetworkResultHelper<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(CommonServerError error);
}
