/*
 * Both post methods build an HttpPost and hand it to execute. execute opens a new default client
 * for each call, sends the request and reads the body as UTF-8. Try-with-resources closes the
 * client and the response on every path. ScanEditHttpClient reuses execute with its own headers.
 */
package com.calnelor.evat.common.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP POST helpers that return the answer's body; an I/O failure is thrown unchecked.
 */
public class HttpClientUtils {

    /**
     * Posts the parameters as a form.
     */
    public static String post(String url, Map<String, ?> params) {
        List<NameValuePair> pairs = new ArrayList<>();
        // A null value becomes a pair with no value, which the form encoder writes as a bare key
        // "a" instead of "a=null". A null map throws NullPointerException.
        params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v == null ? null : String.valueOf(v))));
        HttpPost httpPost = new HttpPost(url);
        // Non-ASCII values, such as Chinese names, are percent-encoded from their UTF-8 bytes.
        httpPost.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        return execute(httpPost);
    }

    /**
     * Posts the JSON text as application/json.
     */
    public static String postJson(String url, String json) {
        HttpPost httpPost = new HttpPost(url);
        // APPLICATION_JSON declares UTF-8 as the charset, so non-ASCII text is sent as UTF-8. The
        // JSON text itself is not checked.
        httpPost.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
        return execute(httpPost);
    }

    /**
     * Package-private so that ScanEditHttpClient can send requests it has prepared itself.
     */
    static String execute(HttpPost httpPost) {
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(httpPost)) {
            // The status code is not checked, so a 500 reply's body is returned just like a 200's.
            // A reply without an entity gives null.
            return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A connection failure or other IOException is rethrown unchecked, with the cause
            // kept.
            throw new UncheckedIOException(e);
        }
    }
}
