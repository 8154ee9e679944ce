package com.xmiles.tool.network.response;

/** Stand-in for the tool SDK's IResponse (the real SDK is not available): the result of a request. */
public interface IResponse<T> {
    void onSuccess(T result);

    void onFailure(String code, String msg);
}
