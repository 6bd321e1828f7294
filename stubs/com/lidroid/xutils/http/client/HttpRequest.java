package com.lidroid.xutils.http.client;

/** Stand-in for xUtils 2 HttpRequest; only its method enum is used. */
public class HttpRequest {
    /**
     * xUtils also lists HEAD, OPTIONS and TRACE, among others.
     */
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
