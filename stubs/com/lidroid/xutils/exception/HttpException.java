package com.lidroid.xutils.exception;

/** Stand-in for xUtils 2 HttpException: a non-2xx status or an I/O failure. */
public class HttpException extends Exception {
    /**
     * No exception code is kept, unlike xUtils, whose getExceptionCode() gives the HTTP status.
     */
    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
