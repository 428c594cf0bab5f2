/*
 * Forwards red-letter confirmation sheet requests, both new applications and operations on
 * existing sheets, to the Janus gateway and turns its answer into a JsonResult. Each method checks
 * the same two preconditions, builds a JanusRequest from the injected gateway and action settings,
 * sends it with OkHttpClientUtils and unwraps the gateway's ConfirmationSheetResponse. A transport
 * failure is passed back as it came, a gateway rejection becomes an error carrying the gateway's
 * code and message, and success carries the gateway's result object as data. Any exception thrown
 * inside the steps is logged and becomes an error result.
 */
package com.calnelor.evat.common.modules.redLetter.impl;

import com.alibaba.fastjson.JSON;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.constant.enums.SystemOrigEnum;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.redLetter.ApplyConfirmationSheetQuery;
import com.calnelor.evat.common.domain.redLetter.ApplyConfirmationSheetQueryRedLetter;
import com.calnelor.evat.common.domain.redLetter.ConfirmationSheetResponse;
import com.calnelor.evat.common.domain.redLetter.OperateConfirmationSheetQuery;
import com.calnelor.evat.common.modules.redLetter.ConfirmationSheetService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 红字确认单接口服务
 */
@Service
public class ConfirmationSheetServiceImpl implements ConfirmationSheetService {

    private static final Logger log = LoggerFactory.getLogger(ConfirmationSheetServiceImpl.class);

    /**
     * Gateway settings: the tenant id checked before sending, and the tenant code and version put
     * into the request header.
     */
    @Autowired
    private JanusConfig janusConfig;

    /**
     * Gateway action names: one for apply requests and one for operate requests.
     */
    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public JsonResult applyConfirmationSheet(ApplyConfirmationSheetQuery applyConfirmationSheetQuery) {
        log.debug(">>>>>> 红字确认单申请 upload info = {}", JacksonUtil.getInstance().toJson(applyConfirmationSheetQuery));
        try {
            // A blank tenant id, meaning null, empty or whitespace only, stops the call before any
            // request is built.
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }
            // The caller's systemOrig must equal one of the SystemOrigEnum values, ignoring case,
            // so "abc" matches "ABC"; any other value is rejected.
            boolean noneMatchOrig = Arrays.stream(SystemOrigEnum.values()).noneMatch(s -> StringUtils.equalsIgnoreCase(s.getSystemOrig(), applyConfirmationSheetQuery.getSystemOrig()));
            if (noneMatchOrig) {
                return JsonResult.error("系统来源[systemOrig]字段未配置");
            }
            List<ApplyConfirmationSheetQueryRedLetter> redLetters = applyConfirmationSheetQuery.getRedLetters();
            // Only the first red letter supplies the payload id, though the whole query is sent.
            // An empty or null list throws here, and the catch below returns that as an error.
            ApplyConfirmationSheetQueryRedLetter redLetter = redLetters.get(0);

            JanusRequest janusRequest = JanusRequest.builder().build();
            // The payload id joins the all-electric invoice number and then the original invoice
            // number. An empty part is replaced by "" because MessageFormat would print a null as
            // "null". For example, "A1" with null gives "A1", and "A1" with "B2" gives "A1B2".
            String payLoadId = MessageFormat.format("{0}{1}",
                    StringUtils.isEmpty(redLetter.getOriginalAllElectricInvoiceNo()) ? "" : redLetter.getOriginalAllElectricInvoiceNo(),
                    StringUtils.isEmpty(redLetter.getOriginalInvoiceNo()) ? "" : redLetter.getOriginalInvoiceNo());
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode",janusConfig.getTenantCode());
            headerMap.put("version",janusConfig.getVersion());
            janusRequest.setPayLoadId(payLoadId);
            janusRequest.setAction(janusActionConfig.getRedConfirmationApply());
            // The whole query is serialised to a JSON string with fastjson and sent as the request
            // body.
            janusRequest.setData(JSON.toJSONString(applyConfirmationSheetQuery));
            janusRequest.setHeader(headerMap);
            janusRequest.setDataType("JSON");

            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.debug("<<<<<< 红字确认单申请 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            // A failed send is returned unchanged, so the caller sees the transport's own code and
            // message.
            if (jsonResult.isFail()) {
                log.info("<=== 申请红字确认单请求失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }

            // The transport's data is turned into text and parsed as the gateway's response. A
            // parse failure is caught below.
            String data = String.valueOf(jsonResult.getData());
            ConfirmationSheetResponse confirmationSheetResponse = JSON.parseObject(data, ConfirmationSheetResponse.class);
            // The gateway answered but refused the request, so its own code and message become the
            // error.
            if(!confirmationSheetResponse.isOK()){
                return  JsonResult.error(confirmationSheetResponse.getCode(),confirmationSheetResponse.getMessage());
            }
            // A new success result replaces the transport result. It carries the gateway's
            // message, and its data is only the gateway's result part.
            jsonResult= JsonResult.ok(confirmationSheetResponse.getMessage());

            ConfirmationSheetResponse.Result result = confirmationSheetResponse.getResult();

            jsonResult.setData(result);

            return jsonResult;
        } catch (Exception e) {
            log.error("红字确认单申请 request error ", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult operateConfirmationSheet(OperateConfirmationSheetQuery operateConfirmationSheetQuery) {
        log.debug(">>>>>> 红字确认单操作 upload info = {}", JacksonUtil.getInstance().toJson(operateConfirmationSheetQuery));
        try {
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }
            // The same case-insensitive systemOrig check as for apply requests.
            boolean noneMatchOrig = Arrays.stream(SystemOrigEnum.values()).noneMatch(s -> StringUtils.equalsIgnoreCase(s.getSystemOrig(), operateConfirmationSheetQuery.getSystemOrig()));
            if (noneMatchOrig) {
                return JsonResult.error("系统来源[systemOrig]字段未配置");
            }
            JanusRequest janusRequest = JanusRequest.builder().build();
            // The payload id is built as for apply requests, but from the numbers on the operate
            // query itself rather than from a red-letter list.
            String payLoadId = MessageFormat.format("{0}{1}",
                    StringUtils.isEmpty(operateConfirmationSheetQuery.getOriginalAllElectricInvoiceNo()) ? "" : operateConfirmationSheetQuery.getOriginalAllElectricInvoiceNo(),
                    StringUtils.isEmpty(operateConfirmationSheetQuery.getOriginalInvoiceNo()) ? "" : operateConfirmationSheetQuery.getOriginalInvoiceNo());
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode",janusConfig.getTenantCode());
            headerMap.put("version",janusConfig.getVersion());
            janusRequest.setPayLoadId(payLoadId);
            // The operate action name is what separates this request from an apply request. The
            // header, body encoding and response handling are the same.
            janusRequest.setAction(janusActionConfig.getRedConfirmationOperate());
            janusRequest.setData(JSON.toJSONString(operateConfirmationSheetQuery));
            janusRequest.setHeader(headerMap);
            janusRequest.setDataType("JSON");

            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.debug("<<<<<< 红字确认单操作 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            if (jsonResult.isFail()) {
                log.info("<=== 申请红字确认单请求失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            ConfirmationSheetResponse confirmationSheetResponse = JSON.parseObject(data, ConfirmationSheetResponse.class);

            if(!confirmationSheetResponse.isOK()){
               return  JsonResult.error(confirmationSheetResponse.getCode(),confirmationSheetResponse.getMessage());
            }
            jsonResult= JsonResult.ok(confirmationSheetResponse.getMessage());

            ConfirmationSheetResponse.Result result = confirmationSheetResponse.getResult();

            jsonResult.setData(result);

            return jsonResult;
        } catch (Exception e) {
            log.error("红字确认单操作 request error ", e);
            return JsonResult.error(e.getMessage());
        }
    }
}
