/*
 * Static helpers behind HttpClient.ClientTask: openConnection turns a URL string into an
 * HttpURLConnection with its method and both timeouts set, and applyHeaders copies a header map
 * onto it before the request is sent. Neither call connects; the exchange starts when the caller
 * reads the response code or opens the output stream.
 */
package com.rentelix.partners;

import com.rentelix.partners.exception.SOPException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public final class Request {

    /**
     * Both timeouts are in milliseconds, so 10000 gives ten seconds.
     */
    public static final int READ_TIMEOUT = 10000;
    public static final int CONNECT_TIMEOUT = 10000;

    public Map<String, String> headers;
    public SSLSocketFactory sslSocketFactory;
    public Method method;
    public String body;
    public String url;

    public static HttpURLConnection applyHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers == null) {
            return conn;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return conn;
    }

    /**
     * A malformed URL becomes SOPException invalid url, and an I/O error while opening or setting
     * the method becomes connection error; a URL whose connection is not an HttpURLConnection
     * fails the cast instead.
     */
    public static HttpURLConnection openConnection(Method method, String url) throws SOPException {
        URL realUrl = null;
        try {
            realUrl = new URL(url);
        } catch (MalformedURLException e) {
            throw new SOPException(e, "invalid url");
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) realUrl.openConnection();

            conn.setRequestMethod(method.name);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
        } catch (IOException e) {
            throw new SOPException(e, "connection error");
        }
        return conn;
    }

    public static class Builder {
        public String body;
        public Map<String, String> headers;
        public Method method = Method.GET;
        public SSLSocketFactory sslSocketFactory;
        public String url;
    }

    /**
     * HTTP Method definitions.
     */
    public enum Method {
        POST("POST"),
        GET("GET");
        public String name;

        Method(String name) {
            this.name = name;
        }
    }
}
