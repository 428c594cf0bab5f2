/*
 * Sends customs payment certificate check requests and result queries through the Janus gateway
 * client, and turns the gateway replies into JsonResult values. check validates the submitted
 * fields with checkRequest, posts the whole request with sendMsg, and returns the gateway's result
 * object. checkResult takes a task id and queries it with sendGetMsg. Both methods put the
 * configured tenant code in the tenantCode header and in tenantId. Both parse the reply data as
 * JSON into a typed response, map a not-ok response to an error carrying its code and message, and
 * turn any thrown exception into an error with the exception's message.
 */
package com.calnelor.evat.common.modules.taxware.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.TaxWareCheckRequest;
import com.calnelor.evat.common.domain.verify.TaxWareCheckResponse;
import com.calnelor.evat.common.domain.verify.TaxWareCheckResultResponse;
import com.calnelor.evat.common.modules.taxware.TaxWareService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxWareServiceImpl implements TaxWareService {

    private static final Logger log = LoggerFactory.getLogger(TaxWareServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;


    @Override
    public JsonResult check(TaxWareCheckRequest taxWareCheckRequest) {
        log.info("海关缴款书认证请求参数:{}", JSON.toJSON(taxWareCheckRequest));
        try {
            JsonResult jsonResult;
            Tuple2<Boolean, String> checkRequest = checkRequest(taxWareCheckRequest);
            if (checkRequest._1()) {
                return JsonResult.error(checkRequest._2());
            }

            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode", janusConfig.getTenantCode());
            // The certificate number is also the payload id, and the request object itself is the
            // body.
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(taxWareCheckRequest.getCustomsPaymentNo())
                    .action(janusActionConfig.getTaxwareCheckAction())
                    .tenantId(janusConfig.getTenantCode())
                    .header(headerMap)
                    .isValid(0)
                    .data(taxWareCheckRequest).build();
            jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.info("海关缴款书认证请求，返回报文 = {}", JSON.toJSON(jsonResult));
            // A failed call is returned as it is, with the transport's message.
            if (jsonResult.isFail()) {
                return jsonResult;
            }
            // getData is turned into text with String.valueOf before fastjson parses it, and a
            // parse failure ends in the catch below as an error result.
            String data = String.valueOf(jsonResult.getData());
            TaxWareCheckResponse taxWareCheckResponse = JSON
                    .parseObject(data, new TypeReference<TaxWareCheckResponse>() {
                    });
            // The gateway answered but reported failure; getCode() + "" turns its code into the
            // error code text, so 500 becomes "500".
            if (!taxWareCheckResponse.isOk()) {
                return JsonResult.error(taxWareCheckResponse.getCode() + "", taxWareCheckResponse.getMessage());
            }
            // On success the response message becomes the result message, and only the result part
            // is returned as data, not the whole response.
            jsonResult = JsonResult.ok(taxWareCheckResponse.getMessage());
            jsonResult.setData(taxWareCheckResponse.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("海关缴款书认证请求失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult checkResult(String taskId) {
        log.info("海关缴款书认证结果请求参数:{}", taskId);
        try {
            JsonResult jsonResult;
            // A blank task id is refused before any gateway call.
            if (StringUtils.isBlank(taskId)) {
                return JsonResult.error("taskId不能为空");
            }

            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode", janusConfig.getTenantCode());
            // Unlike check, the task id also travels as a header next to tenantCode and serves as
            // both payload id and data, and the query goes through sendGetMsg instead of sendMsg.
            headerMap.put("taskId", taskId);
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(taskId)
                    .action(janusActionConfig.getTaxwareCheckResultAction())
                    .tenantId(janusConfig.getTenantCode())
                    .header(headerMap)
                    .isValid(0)
                    .data(taskId).build();
            jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
            log.info("海关缴款书认证结果请求，返回报文 = {}", JSON.toJSON(jsonResult));
            if (jsonResult.isFail()) {
                return jsonResult;
            }
            // Parsing and error mapping mirror check, with the result response type in place of
            // the check response type.
            String data = String.valueOf(jsonResult.getData());
            TaxWareCheckResultResponse taxWareCheckResultResponse = JSON
                    .parseObject(data, new TypeReference<TaxWareCheckResultResponse>() {
                    });
            if (!taxWareCheckResultResponse.isOk()) {
                return JsonResult.error(taxWareCheckResultResponse.getCode() + "", taxWareCheckResultResponse.getMessage());
            }
            jsonResult = JsonResult.ok(taxWareCheckResultResponse.getMessage());
            jsonResult.setData(taxWareCheckResultResponse.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("海关缴款书认证结果请求失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }
    }

    /**
     * 海关缴款书认证请求参数校验
     */
    public Tuple2<Boolean, String> checkRequest(TaxWareCheckRequest taxWareCheckRequest) {

        // The first element is true when the request is invalid, and the second holds the message
        // for the first failing field. Fields are checked in this fixed order, so a request
        // missing both the certificate number and the tax period reports only the certificate
        // number.
        if (Objects.isNull(taxWareCheckRequest)) {
            return Tuple.of(true, "请求参数不能为空");
        }

        if (StringUtils.isBlank(taxWareCheckRequest.getCustomsPaymentNo())) {
            return Tuple.of(true, "请海关缴款书号码不能为空");
        }
        if (StringUtils.isBlank(taxWareCheckRequest.getTaxNo())) {
            return Tuple.of(true, "有效税额不能为空");
        }
        if (StringUtils.isBlank(taxWareCheckRequest.getDateIssued())) {
            return Tuple.of(true, "开票日期不能为空");
        }
        if (StringUtils.isBlank(taxWareCheckRequest.getTaxPeriod())) {
            return Tuple.of(true, "所属期不能为空");
        }
        if (StringUtils.isBlank(taxWareCheckRequest.getAuthUse())) {
            return Tuple.of(true, "认证用途不能为空");
        }
        // A valid request yields false, and check ignores the message in that case.
        return Tuple.of(false, "");
    }


}
