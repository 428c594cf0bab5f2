/*
 * Sends national tax entry requests and task-result lookups as JanusRequests through
 * OkHttpClientUtils, then unwraps each reply in two layers: the transport JsonResult, and the
 * business result parsed with fastjson from its data. Both methods stop early when the tenant id
 * is not configured, catch every exception into an error JsonResult, and return the inner result
 * object as data only on success. Tenant code and action names come from the injected Janus
 * configuration beans.
 */
package com.calnelor.evat.common.modules.nationalTaxEntry.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.configuration.ProfileConfig;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryQuery;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryResult;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryTaskResult;
import com.calnelor.evat.common.modules.nationalTaxEntry.NationalTaxEntryService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * invoice-entry-account
 *
 */
@Service
public class NationalTaxEntryServiceImpl implements NationalTaxEntryService {

    private static final Logger log = LoggerFactory.getLogger(NationalTaxEntryServiceImpl.class);

    @Autowired
    private ProfileConfig profileConfig;

    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public JsonResult<NationalTaxEntryResult.Result> invoiceEntryDeal(NationalTaxEntryQuery nationalTaxEntryQuery) {

        // Outside the prod profile a missing debug flag defaults to "1"; this mutates the caller's
        // query object and runs before serialization, so the flag is sent with the request.
        if (!profileConfig.isProfileActive("prod") && StringUtils.isEmpty(nationalTaxEntryQuery.getDebug())) {
            nationalTaxEntryQuery.setDebug("1");
        }
        log.debug(">>>>>> 国税入账请求 upload info = {}", JacksonUtil.getInstance().toJson(nationalTaxEntryQuery));
        try {
            // Checked before any request is built, so a missing tenantId costs no remote call.
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }

            JanusRequest janusRequest = JanusRequest.builder().build();
            // The invoice number doubles as the payload id, so invoice "12345678" is sent with
            // payLoadId "12345678".
            String payLoadId = nationalTaxEntryQuery.getInvoiceNo();
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode", janusConfig.getTenantCode());

            janusRequest.setPayLoadId(payLoadId);
            janusRequest.setAction(janusActionConfig.getNationalTaxEntry());
            // The whole query, including the debug flag set above, is serialized as the JSON body.
            janusRequest.setData(JSONObject.toJSONString(nationalTaxEntryQuery));
            janusRequest.setHeader(headerMap);
            janusRequest.setDataType("JSON");

            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.debug("<<<<<< 国税入账请求 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            if (jsonResult.isFail()) {
                log.info("<=== 国税入账请求失败，返回报文 = {}",
                        JacksonUtil.getInstance().toJson(jsonResult));
                // Clearing data keeps the raw reply out of a result typed for
                // NationalTaxEntryResult.Result while still returning the transport code and
                // message.
                jsonResult.setData(null);
                return jsonResult;
            }

            // The data is rendered to text and reparsed; a null payload becomes the text "null",
            // and any resulting parse or null error is caught below and returned as an error
            // result.
            String data = String.valueOf(jsonResult.getData());
            NationalTaxEntryResult nationalTaxEntryResult = JSON.parseObject(data, NationalTaxEntryResult.class);
            if (!nationalTaxEntryResult.isOK()) {
                // When the business result carries a non-empty failResult, that value serialized
                // to JSON becomes the error message; otherwise the top-level message is used, and
                // the business code is kept either way.
                if (null != nationalTaxEntryResult.getResult() && ObjectUtils.isNotEmpty(nationalTaxEntryResult.getResult().getFailResult())) {
                    return JsonResult.error(nationalTaxEntryResult.getCode(), JSONObject.toJSONString(nationalTaxEntryResult.getResult().getFailResult()));
                }
                return JsonResult.error(nationalTaxEntryResult.getCode(), nationalTaxEntryResult.getMessage());
            }

            // A new ok result replaces the transport one, so the caller sees the business message
            // with the inner result as data.
            jsonResult = JsonResult.ok(nationalTaxEntryResult.getMessage());
            jsonResult.setData(nationalTaxEntryResult.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("国税入账请求 request error ", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult<NationalTaxEntryTaskResult.Result> invEntryResultDeal(String taskId) {
        log.debug(">>>>>> 国税入账获取结果 upload info = {}", taskId);
        try {
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }

            JanusRequest janusRequest = JanusRequest.builder().build();
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode", janusConfig.getTenantCode());
            // The task id is sent three ways, as a header, as the payload id and as the request
            // data; unlike the submit call, the tenant code also goes into tenantId and the
            // request goes through sendGetMsg rather than sendMsg.
            headerMap.put("taskId", taskId);

            janusRequest.setPayLoadId(taskId);
            janusRequest.setAction(janusActionConfig.getNationalTaxEntryTask());
            janusRequest.setTenantId(janusConfig.getTenantCode());
            janusRequest.setHeader(headerMap);
            janusRequest.setIsValid(0);
            janusRequest.setData(taskId);

            JsonResult jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
            log.debug("<<<<<< 国税入账获取结果 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            if (jsonResult.isFail()) {
                log.info("<=== 国税入账获取结果失败，返回报文 = {}",
                        JacksonUtil.getInstance().toJson(jsonResult));
                jsonResult.setData(null);
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            NationalTaxEntryTaskResult taskResult = JSON.parseObject(data, NationalTaxEntryTaskResult.class);
            // Task lookups have no failResult branch: a non-OK reply yields only its code and
            // message.
            if (!taskResult.isOK()) {
                return JsonResult.error(taskResult.getCode(), taskResult.getMessage());
            }
            jsonResult = JsonResult.ok(taskResult.getMessage());
            jsonResult.setData(taskResult.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("国税入账获取结果 request error ", e);
            return JsonResult.error(e.getMessage());
        }
    }
}
