package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for xUtils 2 RequestParams: request headers and body entity, read by HttpUtils. */
public class RequestParams {
    /**
     * Only headers and one body entity are kept; the xUtils class also takes query-string and form
     * parameters.
     */
    private final List<String[]> headers = new ArrayList<String[]>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new String[] {name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
