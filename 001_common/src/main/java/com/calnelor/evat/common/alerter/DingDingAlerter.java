/*
 * Sends alerts under the fat and sit profiles by wrapping a markdown message in a JanusRequest and
 * handing it to OkHttpClientUtils. Every alert overload funnels into alert(title, content,
 * exception), which first decides whether the alert is dropped and then renders TEXT_TEMPLATE with
 * app, profiles, environment, host, time, content and stack trace. A second route,
 * buildRequestBody with send, builds a markdown JSON body and posts it straight to the configured
 * webhook, signing the URL with encode.
 */
package com.calnelor.evat.common.alerter;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.utils.CommonUtils;
import com.calnelor.evat.common.utils.OkHttpClientUtils;
import com.calnelor.evat.common.utils.SpringUtils;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;
import org.springframework.stereotype.Service;

@Service
@Profile({"fat", "sit"})
public class DingDingAlerter implements Alerter {
    private static final Logger log = LoggerFactory.getLogger(DingDingAlerter.class);
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Autowired
    private JanusActionConfig janusActionConfig;

    private final AlerterConfig config;

    @Value("${spring.application.name:wapp}")
    private String appName;

    /**
     * 告警忽略
     */
    @Value("#{'${alerter.ignore.error:null}'.split('<split>')}")
    private List<String> ignoreErrors;

    // Seven placeholders, filled in order: app name (in red), profiles_title, env, host, time,
    // content, stack trace.
    private static final String TEXT_TEMPLATE =
            "### <font color=red>%s</font>\n > %s \n > ###### 故障环境：%s\n > ###### 主机名称：%s\n > ###### 告警时间：%s\n > ###### 告警内容：%s\n > ###### 堆栈信息：%s";
    // Wraps a non-empty stack trace in a fenced code block; only buildRequestBody applies it.
    private static final String STACKTRACE_TEMPLATE =
            "\n" +
                    "```\n" +
                    "%s\n" +
                    "```";

    // Has no default value, unlike appName.
    @Value("${spring.profiles.active}")
    private String env;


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
        // Dropped when alerting is off, when CommonUtils treats the exception as custom, or when
        // the title exactly matches an ignoreErrors entry. That list is alerter.ignore.error split
        // on the literal <split>, and it becomes the single string "null" when the property is
        // absent.
        if(!config.isEnabled() || CommonUtils.isCustomException(exception) || ignoreErrors.contains(title)) {
            log.info("告警不推送【{}】", title);
            return;
        }
        String hostname = obtainHostname();
        String profiles = SpringUtils.getProfiles();
        String stacktrace = obtainStacktrace(exception);
        // Example: profiles "sit" and title "DB down" give the heading "sit_DB down". The time is
        // the current Date printed by toString, and the stack trace goes in without
        // STACKTRACE_TEMPLATE.
        String text = String.format(TEXT_TEMPLATE, appName, profiles + "_" + title, env, hostname, Calendar.getInstance().getTime(), content, stacktrace);

        try {
            Map<String, String> contentMap = new HashMap<>();
            contentMap.put("title",title);
            contentMap.put("text",text);

            Map<String, String> bodyMap = new HashMap<>();
            // Title and rendered text travel as one JSON string in msgParam, with the secret
            // passed as token.
            bodyMap.put("msgParam",JSON.toJSONString(contentMap));
            bodyMap.put("msgKey","sampleMarkdown");
            bodyMap.put("token", config.getSecret());

            Map<String, String> paramMap = BeanUtils.describe(text);
            // payLoadId is a fixed prefix plus DateUtil.now(), the current time to the second.
            JanusRequest janusRequest = JanusRequest.builder()
                    .action(janusActionConfig.getDingdingAlert())
                    .params(paramMap)
                    .data(bodyMap)
                    .payLoadId("示例公司" + DateUtil.now())
                    .build();
            okHttpClientUtils.sendMsg(janusRequest);

        }catch (Exception e){
            // Failures while building or sending the request are logged here and do not reach the
            // caller.
            log.error("钉钉告警发送异常",e);
        }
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
        String stacktrace = obtainStacktrace(exception);
        if (StringUtils.isNotEmpty(stacktrace)) {
            // Example: trace "E\nat X" becomes "\n```\nE\nat X\n```".
            stacktrace = String.format(STACKTRACE_TEMPLATE, stacktrace);
        }
        String profiles = SpringUtils.getProfiles();
        String text = String.format(TEXT_TEMPLATE, appName, profiles+"_"+title, env, hostname, Calendar.getInstance().getTime(), content, stacktrace);
        JSONObject markdown = new JSONObject();
        markdown.put("title", title);
        markdown.put("text", text);
        JSONObject body = new JSONObject();
        // Produces {"msgtype":"markdown","markdown":{"title":...,"text":...}}.
        body.put("msgtype", "markdown");
        body.put("markdown", markdown);
        log.info(body.toJSONString());
        return body.toJSONString();
    }

    private void send(String requestBody) {
        log.info("开始发送钉钉告警提示");
        String url = null;
        try {
            // The signature suffix starts with "&", so webhookApi must already end in a query
            // string. If encode throws, the error is logged and url stays null.
            url = config.getWebhookApi() + encode(config.getSecret());
        }catch (Exception e){
            log.error("钉钉告警发送异常",e);
        }
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader(HttpHeaders.CONTENT_TYPE, "application/json;charset=utf8");
        StringEntity entity = new StringEntity(requestBody, "UTF-8");
        httpPost.setEntity(entity);
        log.info("钉钉告警发送内容：{}", requestBody);
        // A new client is built per call, and try-with-resources closes both the client and the
        // response.
        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build();
             CloseableHttpResponse response = httpClient.execute(httpPost)
        ) {
            log.info("alert response status = " + response.getStatusLine());
            final HttpEntity responseEntity = response.getEntity();
            if (Objects.nonNull(responseEntity)) {
                log.info("alert response length = {}, alert response = {}", responseEntity.getContentLength(), EntityUtils.toString(responseEntity));
            }
        } catch (Exception e) {
            log.error("钉钉告警发送异常", e);
        }
    }

    // Returns "&timestamp=<ms>&sign=<sig>", where sig is HmacSHA256 over timestamp, newline and
    // secret, keyed by the secret itself.
    private String encode(String secret) throws Exception {
        //时间戳
         Long timestamp = System.currentTimeMillis();
        //把timestamp+"\n"+密钥当做签名字符串
         String stringToSign = timestamp + "\n" + secret;
        //使用HmacSHA256算法计算签名
         Mac mac = Mac.getInstance("HmacSHA256");
         mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
         byte[] signData = mac.doFinal(stringToSign.getBytes("UTF-8"));
        //进行Base64 encode
        Base64.Encoder encoder = Base64.getEncoder();
         // URL encoding keeps the Base64 characters +, / and = from being misread in the query
         // string.
         String sign =  URLEncoder.encode(encoder.encodeToString(signData), "UTF-8");

        return "&timestamp=" + timestamp + "&sign=" + sign;
    }

    public DingDingAlerter(final AlerterConfig config) {
        this.config = config;
    }
}
