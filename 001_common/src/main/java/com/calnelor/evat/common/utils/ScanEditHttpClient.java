package com.calnelor.evat.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.HttpHeaders;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * HTTP client for business systems that take Basic authorisation.
 */
public class ScanEditHttpClient {

    /**
     * Posts the body with "Authorization: Basic base64Auth", as a form when isForm, else as JSON,
     * and returns the answer parsed as a JSON object.
     */
    public static JSONObject httpPostAuth(String url, String body, boolean isForm, String base64Auth) {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader(HttpHeaders.AUTHORIZATION, "Basic " + base64Auth);
        httpPost.setEntity(new StringEntity(body, isForm ? ContentType.APPLICATION_FORM_URLENCODED : ContentType.APPLICATION_JSON));
        return JSON.parseObject(HttpClientUtils.execute(httpPost));
    }
}
