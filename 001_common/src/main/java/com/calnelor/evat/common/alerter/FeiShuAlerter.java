/*
 * Sends alerts under the qa, uat and prod profiles as a flat JSON event posted to the configured
 * webhook. Every alert overload funnels into alert(title, content, exception), which applies the
 * disabled, custom-exception and ignoreErrors checks, then buildRequestBody renders the event and
 * send posts it.
 */
package com.calnelor.evat.common.alerter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.utils.CommonUtils;
import com.calnelor.evat.common.utils.DateUtils;
import com.calnelor.evat.common.utils.SpringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Service;

@Service
@Profile({"qa", "uat", "prod"})
public class FeiShuAlerter implements Alerter {
    private static final Logger log = LoggerFactory.getLogger(FeiShuAlerter.class);
    private final AlerterConfig config;

    @Value("${spring.application.name:wapp}")
    private String appName;

    /**
     * 告警忽略
     */
    @Value("#{'${alerter.ignore.error:null}'.split('<split>')}")
    private List<String> ignoreErrors;

    // Example: app "wapp", profiles "prod", title "DB down", content "timeout" give "[wapp-prod]DB
    // down\ntimeout\n" followed by the stack trace.
    private static final String TEXT_TEMPLATE = "[%s]%s\n%s\n%s";

    @Override
    public void alert(String title) {
        alert(title, "", null);
    }

    @Override
    public void alert(String title, String content) {
        alert(title, content, null);
    }

    @Override
    public void alert(String title, String content, Exception exception) {
        if(!config.isEnabled() || CommonUtils.isCustomException(exception) || ignoreErrors.contains(title)) {
            log.info("告警不推送【{}】", title);
            return;
        }
        String requestBody = buildRequestBody(title, content, exception);
        send(requestBody);
    }

    @Override
    public void alert(Exception exception) {
        alert("", "", exception);
    }

    @Override
    public void alert(String title, Exception exception) {
        alert(title, "", exception);
    }

    private String buildRequestBody(String title, String content, Exception exception) {
        String hostname = obtainHostname();
        String[] hostnames = hostname.split("/");
        hostname = hostnames.length > 1 ? hostnames[1] : hostname;
        String stacktrace = obtainStacktrace(exception);
        String profiles = SpringUtils.getProfiles();
        String text = String.format(TEXT_TEMPLATE, appName+"-"+profiles, title, content, stacktrace);
        JSONObject body = new JSONObject();
        // The configured prefix is prepended directly, with no separator.
        body.put("eventname", config.getPrefix() + text);
        body.put("hostname", hostname);
        // Date and time go in separate fields, each taken from its own new Date().
        body.put("eventdate", DateUtils.format(new Date(),"yyyy-MM-dd"));
        body.put("eventime",DateUtils.format(new Date(),"HH:mm:ss"));
        // Every event is sent with the same fixed severity and status.
        body.put("severity","High");
        body.put("status", "siren");
        return body.toJSONString();
    }

    private void send(String requestBody) {
        log.info("开始发送飞书告警提示");
        // Posts to webhookApi as configured, with no signature appended.
        HttpPost httpPost = new HttpPost(config.getWebhookApi());
        httpPost.setHeader(HttpHeaders.CONTENT_TYPE, "application/json;charset=utf8");
        StringEntity entity = new StringEntity(requestBody, "UTF-8");
        httpPost.setEntity(entity);
        log.info("飞书告警发送内容：{}", requestBody);
        // A new client is built per call, and any request or I/O error is only logged.
        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build();
             CloseableHttpResponse response = httpClient.execute(httpPost)
        ) {
            log.info("alert response status = " + response.getStatusLine());
            final HttpEntity responseEntity = response.getEntity();
            if (Objects.nonNull(responseEntity)) {
                log.info("alert response length = {}, alert response = {}", responseEntity.getContentLength(), EntityUtils.toString(responseEntity));
            }
        } catch (Exception e) {
            log.error("飞书告警发送异常：", e);
        }
    }

    // Runs the same slash split on InetAddress.getLocalHost().toString() and prints the kept part
    // as a JSON string. On UnknownHostException it prints the stack trace.
    public static void main(String[] args) {
        String s = null;
        try {
            s = InetAddress.getLocalHost().toString();
            String[] split = s.split("/");
            System.out.println(JSON.toJSONString(split.length > 1 ? split[1] : s));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    // Spring injects AlerterConfig here; appName and ignoreErrors are field-injected.
    public FeiShuAlerter(final AlerterConfig config) {
        this.config = config;
    }
}
