/*
 * Stand-in for the mediation layer's HTTP request (the layer can't be had here): the URL, the
 * method, the headers and the form parameters, in the order they were added. e_2 sends it.
 */
package com.xiaomi.ad.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public enum Method {
        POST
    }

    public final String url;
    public Method method;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    /** The request for a URL, or null when there is no URL. */
    public static HttpRequest c(String url, String name) {
        return url == null ? null : new HttpRequest(url);
    }

    public void a(Method method) {
        this.method = method;
    }

    public void a(String header, String value) {
        headers.put(header, value);
    }

    public void b(String param, String value) {
        params.put(param, value);
    }
}
