/*
 * Sends PDF files to an external recognition service and reads its results back, building
 * JanusRequest objects and sending them through OkHttpClientUtils. pdfDiscern fills defaults,
 * compresses the file and submits it, returning the response's Result object; pdfDiscernQuery
 * fetches result lists by task ids. The synchronous variants chain these: pdfDiscernSync submits,
 * then hands the returned task id to pdfDiscernQuerySync, which polls pdfDiscernQuery through the
 * shared retryer until a finished result appears or polling stops. pdfDiscern and pdfDiscernQuery
 * catch exceptions and return them as error JsonResults.
 */
package com.calnelor.evat.common.modules.pdf.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.rholder.retry.AttemptTimeLimiters;
import com.github.rholder.retry.RetryException;
import com.github.rholder.retry.Retryer;
import com.github.rholder.retry.RetryerBuilder;
import com.github.rholder.retry.StopStrategies;
import com.github.rholder.retry.WaitStrategies;
import com.google.common.base.Predicates;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.pdfDiscern.DiscernRequest;
import com.calnelor.evat.common.domain.pdfDiscern.DiscernResponse;
import com.calnelor.evat.common.domain.pdfDiscern.DiscernResult;
import com.calnelor.evat.common.modules.pdf.PdfDiscernService;
import com.calnelor.evat.common.utils.CommonUtils;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PdfDiscernServiceImpl implements PdfDiscernService {
    private static final Logger log = LoggerFactory.getLogger(PdfDiscernServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    //轮询识别结果：每次最长3秒，间隔递增，30秒后停止
    Retryer<Boolean> retryer = RetryerBuilder.<Boolean>newBuilder()
            .retryIfException()
            .retryIfRuntimeException()
            .retryIfExceptionOfType(Exception.class)
            .retryIfException(Predicates.equalTo(new Exception()))
            .retryIfResult(Predicates.equalTo(false))
            .withWaitStrategy(WaitStrategies.incrementingWait(1, TimeUnit.SECONDS, 1, TimeUnit.SECONDS))
            .withStopStrategy(StopStrategies.stopAfterDelay(30, TimeUnit.SECONDS))
            .withAttemptTimeLimiter(AttemptTimeLimiters.fixedTimeLimit(3, TimeUnit.SECONDS))
            .build();

    /**
     * 发送识别请求
     *
     * @param discernRequest
     * @return
     */
    @Override
    public JsonResult pdfDiscern(DiscernRequest discernRequest) {
        log.debug(">>>>>> discern info = {}", JacksonUtil.getInstance().toJson(discernRequest));
        try {
            // Only file is required; a blank file returns an error without any network call.
            if (StringUtils.isBlank(discernRequest.getFile())) {
                return JsonResult.error("file参数必填，请确认。");
            }

            // Blank title, group, scene, callbackUrl and fileSuffix get defaults, while customerNo
            // is always overwritten from configuration; all of these setters change the caller's
            // object in place.
            discernRequest.setTitle(StringUtils.defaultIfBlank(discernRequest.getTitle(), "示例客户发票识别"));
            discernRequest.setGroup(StringUtils.defaultIfBlank(discernRequest.getGroup(), janusConfig.getTenantCode()));
            discernRequest.setScene(StringUtils.defaultIfBlank(discernRequest.getScene(), "4"));
            discernRequest.setCallbackUrl(StringUtils.defaultIfBlank(discernRequest.getCallbackUrl(), janusActionConfig.getDiscernCallbackUrl()));
            discernRequest.setFileSuffix(StringUtils.defaultIfBlank(discernRequest.getFileSuffix(), ".pdf"));
            discernRequest.setCustomerNo(janusConfig.getTcp().getCustomerNo());

            // The file field is replaced by its compressed form, so passing the same request
            // object to pdfDiscern again would compress the already compressed value.
            String gZipFile = CommonUtils.gzip(discernRequest.getFile());
            discernRequest.setFile(gZipFile);

            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(discernRequest.getSerialNo())
                    .action(janusActionConfig.getDiscern())
                    .tenantId(janusConfig.getTenantCode())
                    .isValid(0)
                    .data(discernRequest)
                    .build();
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            // A failure from the HTTP client is returned unchanged, so callers see the client's
            // own code and message.
            if (jsonResult.isFail()) {
                log.info("<=== PDF文件识别请求，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            // String.valueOf turns the data into text for fastjson to parse into a response that
            // wraps a single Result.
            String data = String.valueOf(jsonResult.getData());
            DiscernResponse<DiscernResponse.Result> discernResponse = JSON.parseObject(data, new TypeReference<DiscernResponse
                    <DiscernResponse.Result>>() {
            });
            // A service-level rejection becomes an error that carries the service code as a
            // string, for example code 500 gives "500".
            if (!discernResponse.isOK()) {
                return JsonResult.error(discernResponse.getCode() + "", discernResponse.getMessage());
            }
            jsonResult = JsonResult.ok(discernResponse.getMessage());
            // On success the data is the Result object itself, which pdfDiscernSync casts back to
            // read the task id.
            jsonResult.setData(discernResponse.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("PDF文件识别失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult pdfDiscernSync(DiscernRequest discernRequest) {
        JsonResult jsonResult = this.pdfDiscern(discernRequest);
        if (jsonResult.isFail()) {
            return jsonResult;
        }

        // Relies on pdfDiscern putting a DiscernResponse.Result in data; its task id becomes the
        // taskIds string for polling.
        DiscernResponse.Result result = (DiscernResponse.Result) jsonResult.getData();
        String taskId = result.getTaskId();
        return pdfDiscernQuerySync(taskId);
    }

    @Override
    public JsonResult pdfDiscernQuery(String taskIds) {
        log.debug(">>>>>> discern query info = {}", JacksonUtil.getInstance().toJson(taskIds));
        try {
            if (StringUtils.isBlank(taskIds)) {
                return JsonResult.error("taskIds参数必填，请确认。");
            }

            Map<String, String> headerMap = new HashMap<>();
            // Task ids travel in a header named taskIds, since the query goes out through
            // sendGetMsg.
            headerMap.put("taskIds", taskIds);
            // payLoadId is built by string concatenation, so taskIds "T1" gives "T1111".
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(taskIds + 111)
                    .action(janusActionConfig.getDiscernQuery())
                    .tenantId(janusConfig.getTenantCode())
                    .header(headerMap)
                    .isValid(0)
                    .build();
            JsonResult jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
            if (jsonResult.isFail()) {
                log.info("<=== 获取PDF识别结果，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            String data = String.valueOf(jsonResult.getData());
            // Here the result is a list of DiscernResult, and that list becomes the data on
            // success.
            DiscernResponse<List<DiscernResult>> discernResponse = JSON.parseObject(data, new TypeReference<DiscernResponse
                    <List<DiscernResult>>>() {
            });
            if (!discernResponse.isOK()) {
                return JsonResult.error(discernResponse.getCode() + "", discernResponse.getMessage());
            }
            jsonResult = JsonResult.ok(discernResponse.getMessage());
            jsonResult.setData(discernResponse.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("获取PDF识别结果失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult pdfDiscernQuerySync(String taskIds) {
        // A single result object is shared by all polling attempts, each overwriting its code and
        // message, so afterwards it holds what the last attempt set.
        JsonResult jsonResult = JsonResult.error();
        try {
            // Waits two seconds before the first query, on top of the retry waits.
            TimeUnit.SECONDS.sleep(2);
            Callable<Boolean> callable = () -> {
                try {
                    JsonResult _jsonResult = pdfDiscernQuery(taskIds);
                    jsonResult.setCode(_jsonResult.getCode());
                    jsonResult.setMessage(_jsonResult.getMessage());
                    // A query failure counts as not ready, so the retryer tries again.
                    if (_jsonResult.isFail()) {
                        return false;
                    }

                    List<DiscernResult> cognitionResponseList = (List<DiscernResult>) _jsonResult.getData();
                    if (cognitionResponseList.isEmpty()) {
                        return false;
                    }

                    // Only the first entry is checked and returned, even when several task ids
                    // were asked for.
                    DiscernResult cognitionResponse = cognitionResponseList.get(0);
                    int discernStatus = cognitionResponse.getDiscernStatus();
                    // Status 0 or 3 is treated as unfinished; any other status ends polling as a
                    // success.
                    if (discernStatus == 0 || discernStatus == 3) {
                        jsonResult.setMessage("获取结果失败，未解析完成。");
                        return false;
                    }

                    jsonResult.setCode(JsonResult.SUCCESS);
                    jsonResult.setData(cognitionResponse);
                } catch (Exception e1) {
                    log.error("error={}", e1);
                    jsonResult.setMessage(e1.getMessage());
                    return false;
                }
                return true;
            };
            // Waits between attempts grow by one second each time (1 s, 2 s, 3 s, and so on); with
            // instant queries, attempts start near 0, 1, 3, 6, 10, 15, 21, 28 and 36 seconds, and
            // the last is the first to fail past 30 seconds. An attempt longer than 3 seconds is
            // cut off and retried.
            retryer.call(callable);
        } catch (RetryException e) {
            jsonResult.setCode(JsonResult.FAIL);
            jsonResult.setMessage("获取解析结果超时，请稍后重试。");
            log.error("error={}", e.getMessage());
        } catch (Exception e) {
            // Other exceptions, such as an interrupt during the initial sleep, get a generic
            // failure message.
            jsonResult.setCode(JsonResult.FAIL);
            jsonResult.setMessage("获取解析结果失败，请稍后重试。");
            log.error("error={}", e.getMessage());
        }

        return jsonResult;
    }


    public static void main(String[] args) {
        String content = "";

        List<DiscernResult> cognitionResponseList = JSON.parseObject(content, new TypeReference<List<DiscernResult>>() {
        });
    }
}
