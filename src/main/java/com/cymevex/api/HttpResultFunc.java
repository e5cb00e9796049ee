package com.cymevex.api;

import rx.functions.Func1;

/**
 * Unwraps the data of a successful HttpResult and throws an ApiException otherwise. The input is
 * the raw HttpResult, so the result type is whatever the caller names.
 */
public class HttpResultFunc<T> implements Func1<HttpResult, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T call(HttpResult httpResult) {
        if (httpResult.getCode() != 0) {
            throw new ApiException(httpResult.getMessage());
        }
        return (T) httpResult.getData();
    }
}
