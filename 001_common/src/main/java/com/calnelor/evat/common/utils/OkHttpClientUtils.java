/*
 * Sends requests to the platform gateway at the configured base host through one shared OkHttp
 * client, built once after Spring injects JanusConfig. Each gateway call first copies the caller's
 * JanusRequest and fills in a missing payLoadId (withPayLoadId), then builds the common header set
 * (janusHeaders). It then sends JSON by POST or PUT, a multipart HTML file, or a GET with query
 * parameters. Results come back as a JsonResult that starts as an error and is replaced with a
 * success only on a 2xx response, while exceptions are caught and put into its message. The post
 * overloads skip the gateway headers and report through Either instead.
 */
package com.calnelor.evat.common.utils;

import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;

import cn.hutool.core.util.ZipUtil;

import io.vavr.control.Either;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OkHttpClientUtils {

    private static final Logger log = LoggerFactory.getLogger(OkHttpClientUtils.class);

    @Autowired
    private JanusConfig janusConfig;

    /**
     * Shared by every call and null until initOkHttpClient has run, so these methods need a
     * Spring-initialised instance.
     */
    private OkHttpClient okHttpClient;

    /**
     * 初始化HTTP连接池
     */
    @PostConstruct
    private void initOkHttpClient() {
        // Uses 30-second connect and read timeouts, a pool keeping up to 10 idle connections alive
        // for 6 minutes, and HTTP/1.1 only.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(10, 6, TimeUnit.MINUTES))
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .build();
    }

    /**
     * HTTP POST调用平台接口
     *
     * @param janusRequest
     * @return
     */
    public JsonResult sendMsg(JanusRequest janusRequest) {
        // Starts as the error result and is replaced only by a 2xx response; on other statuses the
        // response text is still stored as data.
        JsonResult<String> jsonResult = JsonResult.error("发送平台失败，请稍后重试！");
        try {
            JanusRequest newJanusRequest = withPayLoadId(janusRequest);
            Headers.Builder headerBuilder = janusHeaders(newJanusRequest);
            // 报文体
            String body = "";
            if ("JSON".equals(newJanusRequest.getDataType())) {
                // String concatenation turns null data into the text "null".
                body = newJanusRequest.getData() + "";
            } else {
                body = JacksonUtil.getInstance().toJson(newJanusRequest.getData(), "file-base64");
            }
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(mediaType, body);
            // 报文大小(KB)超过配置阈值时GZIP压缩报文并添加GZIP请求头
            int contentLengthKb = new BigDecimal(requestBody.contentLength()).divide(new BigDecimal(1024)).setScale(2, RoundingMode.HALF_UP).intValue();
            if (contentLengthKb > janusConfig.getHttp().getGzipEnableThreshold()) {
                headerBuilder.add("Content-Encoding", "gzip");
                // The body is replaced by its UTF-8 GZIP bytes, while the body logged below stays
                // the uncompressed text.
                requestBody = RequestBody.create(mediaType, ZipUtil.gzip(body, "UTF-8"));
            }
            Request.Builder requestBuilder = new Request.Builder().url(janusConfig.getHttp().getBaseHost())
                    .headers(headerBuilder.build());
            // Only PUT, in any letter case, sends a PUT; every other method, GET included, is sent
            // as POST.
            if ("PUT".equalsIgnoreCase(newJanusRequest.getRequestMethod())) {
                requestBuilder.put(requestBody);
            } else {
                requestBuilder.post(requestBody);
            }
            log.info("===> 发送平台, 请求流水号[{}], 请求报文={}", newJanusRequest.getPayLoadId(), body);
            Response response = okHttpClient.newCall(requestBuilder.build()).execute();
            // The body is read fully as a string before the status is checked, so error responses
            // are returned as data too.
            String result = response.body().string();
            log.info("<=== 发送平台, 请求流水号[{}], 平台反馈={}", newJanusRequest.getPayLoadId(), result);
            if (response.isSuccessful()) {
                jsonResult = JsonResult.ok("发送平台成功");
            }
            jsonResult.setData(result);
        } catch (Exception e) {
            log.error("error={}", e);
            // The message is overwritten with the exception text while the result stays an error.
            jsonResult.setMessage(e.getMessage());
        }
        return jsonResult;
    }

    /**
     * A copy of the request whose blank payLoadId is filled in.
     */
    private JanusRequest withPayLoadId(JanusRequest janusRequest) {
        // Copy请求对象
        JanusRequest newJanusRequest = new JanusRequest();
        // Working on a copy leaves the caller's object unchanged. Spring's copyProperties copies
        // property references, so maps such as header and params are shared with the original, not
        // duplicated.
        BeanUtils.copyProperties(janusRequest, newJanusRequest);
        if (StringUtils.isBlank(newJanusRequest.getPayLoadId())) {
            String traceId = TraceUtils.getMdcTraceId();
            // Falls back first to the MDC trace id, then to the configured group flag followed by
            // the current epoch milliseconds.
            String payLoadId = StringUtils.defaultIfBlank(traceId, janusConfig.getGroupFlag() + System.currentTimeMillis());
            newJanusRequest.setPayLoadId(payLoadId);
        }
        return newJanusRequest;
    }

    /**
     * The headers every gateway call carries: serial number, action, authentication, tenant and
     * customer, then the request's own.
     */
    private Headers.Builder janusHeaders(JanusRequest newJanusRequest) {
        Headers.Builder headerBuilder = new Headers.Builder();
        // Setting Accept-Encoding explicitly stops OkHttp from adding its own gzip value and from
        // transparently decompressing the response for this request.
        headerBuilder.add("Accept-Encoding", "deflate");
        // payLoadIds may hold Chinese text (the DingDing alerter's does), which add() refuses.
        headerBuilder.addUnsafeNonAscii("serialNo", newJanusRequest.getPayLoadId());
        // Uses the sending JVM's local time at second precision.
        headerBuilder.add("timestamp", new DateTime().toString("yyyy-MM-dd HH:mm:ss"));
        headerBuilder.add("action", newJanusRequest.getAction());
        headerBuilder.add("Authentication", janusConfig.getHttp().getAuthentication());
        headerBuilder.add("rpcType", "http");
        // The request's own tenant wins, and a blank one falls back to the configured tenant.
        headerBuilder.add("tenant-id", StringUtils.defaultIfBlank(newJanusRequest.getTenantId(), janusConfig.getTenantId()));
        headerBuilder.add("customerNo", janusConfig.getTcp().getCustomerNo());
        headerBuilder.add("uiaSign", janusConfig.getHttp().getUiaSign());
        if (newJanusRequest.getHeader() != null) {
            // Custom headers are appended after the fixed ones and blank values are skipped. add()
            // does not replace, so a key that repeats a fixed header is sent twice.
            for (String key : newJanusRequest.getHeader().keySet()) {
                String val = newJanusRequest.getHeader().get(key);
                if (StringUtils.isBlank(val)) continue;
                headerBuilder.add(key, val);
            }
        }
        return headerBuilder;
    }

    /**
     * HTTP POST 将HTML作为文件(multipart表单的file)发送平台, 平台反馈的文件字节作为data返回
     *
     * @param janusRequest data为HTML字符串
     * @return 成功时data为平台返回的字节, 失败时为错误结果
     */
    public JsonResult<byte[]> postHtmlStrFile(JanusRequest janusRequest) {
        // Unlike sendMsg, a non-2xx response keeps the error result, with the response text as its
        // message and no data.
        JsonResult<byte[]> jsonResult = JsonResult.error("发送平台失败，请稍后重试！");
        try {
            JanusRequest newJanusRequest = withPayLoadId(janusRequest);
            RequestBody fileBody = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), String.valueOf(newJanusRequest.getData()));
            // String.valueOf turns null data into the text "null". The HTML goes out as a UTF-8
            // file part named "file", with the payLoadId plus ".html" as its file name, and is
            // never gzipped.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", newJanusRequest.getPayLoadId() + ".html", fileBody)
                    .build();
            Request request = new Request.Builder().url(janusConfig.getHttp().getBaseHost())
                    .headers(janusHeaders(newJanusRequest).build())
                    .post(requestBody)
                    .build();
            log.info("===> 发送平台(文件), 请求流水号[{}], action={}", newJanusRequest.getPayLoadId(), newJanusRequest.getAction());
            // try-with-resources closes the response once the bytes are read. A missing body gives
            // null bytes and a logged size of 0.
            try (Response response = okHttpClient.newCall(request).execute()) {
                byte[] bytes = response.body() == null ? null : response.body().bytes();
                log.info("<=== 发送平台(文件), 请求流水号[{}], 状态={}, 字节数={}", newJanusRequest.getPayLoadId(), response.code(), bytes == null ? 0 : bytes.length);
                if (response.isSuccessful()) {
                    jsonResult = JsonResult.ok("发送平台成功");
                    jsonResult.setData(bytes);
                } else if (bytes != null) {
                    jsonResult.setMessage(new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            log.error("error={}", e);
            jsonResult.setMessage(e.getMessage());
        }
        return jsonResult;
    }

    /**
     * HTTP POST 表单方式发送HTML, 与postHtmlStrFile相同, data为平台返回的字节
     */
    public JsonResult postFormDate(JanusRequest janusRequest) {
        // Uses the same request, headers and result as postHtmlStrFile.
        return postHtmlStrFile(janusRequest);
    }

    /**
     * HTTP GET 调用平台接口
     *
     * @param janusRequest
     * @return
     */
    public JsonResult sendGetMsg(JanusRequest janusRequest) {
        JsonResult<String> jsonResult = JsonResult.error("发送平台失败，请稍后重试！");
        try {
            JanusRequest newJanusRequest = withPayLoadId(janusRequest);
            Headers.Builder headerBuilder = janusHeaders(newJanusRequest);

            // HttpUrl.parse returns null for an invalid base host, and the resulting
            // NullPointerException lands in the catch block as an error result.
            HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(janusConfig.getHttp().getBaseHost()).newBuilder();
            if (newJanusRequest.getParams() != null && newJanusRequest.getParams().size() > 0) {
                for (Map.Entry<String, String> othersItem : newJanusRequest.getParams().entrySet()) {
                    // Keys equal to "class" in any letter case are skipped. The rest are
                    // URL-encoded by addQueryParameter, and a null value adds the key with no
                    // value.
                    if (othersItem.getKey().equalsIgnoreCase("class")) continue;
                    httpUrlBuilder.addQueryParameter(othersItem.getKey(), othersItem.getValue());
                }
            }
            Request request = new Request.Builder()
                    .url(httpUrlBuilder.build())
                    .headers(headerBuilder.build())
                    .get()
                    .build();
            log.info("===> 发送平台, 流水号[{}],Header={},Url ={},", newJanusRequest.getPayLoadId(), JacksonUtil.getInstance().toJson(newJanusRequest.getHeader()), request.url());
            Response response = okHttpClient.newCall(request).execute();
            String result = null;
            // data stays null when the response has no body.
            if (response.body() != null) result = response.body().string();
            if (response.isSuccessful()) {
                jsonResult = JsonResult.ok();
                jsonResult.setMessage("请求成功");
            }
            jsonResult.setData(result);
            log.info("<=== 发送平台, 流水号[{}], 平台反馈={}", newJanusRequest.getPayLoadId(), result);
        } catch (Exception e) {
            jsonResult.setMessage(e.getMessage());
            log.error("error={}", e);
        }
        return jsonResult;
    }

    /**
     * HTTP POST 调用平台接口
     *
     * @param url  目标地址
     * @param body json字符串
     * @return
     */
    public Either<String, String> post(String url, String body) {
        // Sends no extra headers and uses the JSON media type.
        return post(url, body, null, null);
    }

    /**
     * HTTP POST 调用平台接口
     *
     * @param url       目标地址
     * @param body      json字符串
     * @param headerMap 请求头信息
     * @param mediaType 请求报文数据格式
     * @return
     */
    public Either<String, String> post(String url, String body, Map<String, String> headerMap, MediaType mediaType) {
        try {
            // A null media type defaults to application/json, and a null header map means no
            // headers.
            if (mediaType == null) {
                mediaType = MediaType.parse("application/json");
            }
            if (headerMap == null) {
                headerMap = new HashMap<>();
            }
            RequestBody requestBody = RequestBody.create(mediaType, body);
            Headers.Builder headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> headerItem : headerMap.entrySet()) {
                // Unlike the gateway calls, only the caller's headers are sent. A value that add()
                // rejects throws, and the exception ends in the catch block as a Left.
                headerBuilder.add(headerItem.getKey(), headerItem.getValue());
            }
            Request.Builder requestBuilder = new Request.Builder().url(url)
                    .headers(headerBuilder.build())
                    .post(requestBody);
            log.info("===> 发送请求, URL={}, 请求报文={}", url, body);
            Response response = okHttpClient.newCall(requestBuilder.build()).execute();
            String result = response.body().string();
            log.info("<=== 发送请求, 返回报文={}", result);
            // Right carries the body of a 2xx response; Left carries either the body of any other
            // status or the exception message.
            if (response.isSuccessful()) {
                return Either.right(result);
            } else {
                return Either.left(result);
            }
        } catch (Exception e) {
            log.error("error={}", e);
            return Either.left(e.getMessage());
        }
    }
}
