package com.lidroid.xutils.http;

/** Stand-in for xUtils 2 ResponseInfo: carries the response body in {@code result}. */
public class ResponseInfo<T> {
    /**
     * Body only; the xUtils class also carries the status code and headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
