/*
 * Turns any request failure into user text: the server's own message when an ApiException or an
 * HTTP error body carries one, otherwise a status or network text.
 */
package com.cymevex.api;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns an error of a request into a text for the user.
 */
public class ErrorUtil {

    public static String getErrorMessage(Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                // Any failure while reading or parsing the body, such as a null body or non-JSON
                // text, falls to the status text; a 500 with an HTML body gives 服务器错误(500).
                HttpResult result = new Gson().fromJson(
                        httpException.response().errorBody().string(), HttpResult.class);
                if (result != null && result.getMessage() != null) {
                    return result.getMessage();
                }
            } catch (Exception ignored) {
            }
            return "服务器错误(" + httpException.code() + ")";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return e.getMessage();
    }
}
