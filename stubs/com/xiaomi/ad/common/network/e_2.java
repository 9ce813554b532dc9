/*
 * Stand-in for the mediation layer's request base (the layer can't be had here): a(Context, int)
 * builds the request with a(), sends it over HttpURLConnection with the timeout, its headers and
 * its form-encoded parameters, and gives the reply body to a(String). It gives null when there is
 * no request or the request fails.
 */
package com.xiaomi.ad.common.network;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class e_2<T> {
    /** The URL. */
    public String a;
    /** The context of the running load. */
    public Context b;

    public e_2(String url) {
        a = url;
    }

    public T a(Context context, int timeoutMs) {
        b = context;
        try {
            HttpRequest request = a();
            if (request == null) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (request.method != null) {
                connection.setRequestMethod(request.method.name());
            }
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            if (form.length() > 0) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                MLog.w(c(), "HTTP " + status + " from " + request.url);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return a(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            MLog.w(c(), "request failed: " + e);
            return null;
        }
    }

    public abstract HttpRequest a() throws Exception;

    public abstract T a(String result);

    public abstract String c();

    /** Adds a parameter whose value isn't null. */
    protected void a(HttpRequest request, String key, String value) {
        if (value != null) {
            request.b(key, value);
        }
    }
}
