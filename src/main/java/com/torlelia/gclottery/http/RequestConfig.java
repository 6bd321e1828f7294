/*
 * Holds one HTTP request: url, parameters, the ResultParser that turns response text into an
 * object, and the Context. Fields are set directly or through the four-argument constructor.
 */
package com.torlelia.gclottery.http;

import android.content.Context;

import java.util.Map;

/**
 * 记录请求相关信息
 * 
 */
public class RequestConfig {

    public String url = null;

    public Map<String, String> params;

    public ResultParser<?> parser;

    public Context context;

   /*
    * 请求方式: get/post
    */

    private String method = "get";

    /*
     * 是否使用cache
     */
    private boolean useCache = true;

    public boolean cacheEnabled = false;

    public RequestConfig() {
    }

    /**
     * Leaves method at get, useCache true and cacheEnabled false.
     */
    public RequestConfig(String url, Context context, Map<String, String> params, ResultParser<?> parser) {
        this.url = url;
        this.context = context;
        this.params = params;
        this.parser = parser;
    }

}
