/*
 * Sends invoice verification requests through the shared HTTP client wrapper and turns the nested
 * reply into a JsonResult. invoiceVerify is the asynchronous path and returns only a task id.
 * invoiceVerifySync is the synchronous path and returns the full verification result after
 * invoiceVerifyHandle has normalised it in place. Both paths check the configured tenantId, then
 * write infoLevel, customerNo and tenantCode into the caller's request object before sending it.
 * The reply's data is then parsed with fastjson into a VerificationResponse.
 */
package com.calnelor.evat.common.modules.verify.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.GlobalConstants;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.constant.enums.InvoiceTypeEnum;
import com.calnelor.evat.common.constant.enums.SystemOrigEnum;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.InvoiceDetail;
import com.calnelor.evat.common.domain.verify.InvoiceMain;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.domain.verify.VerificationResponse;
import com.calnelor.evat.common.modules.verify.VerifyService;
import com.calnelor.evat.common.utils.CommonUtils;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no per-call state; the three injected beans are shared by every call.
 */
@Service
public class VerifyServiceImpl implements VerifyService {
    private static final Logger log = LoggerFactory.getLogger(VerifyServiceImpl.class);
    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public JsonResult invoiceVerify(VerificationRequest verificationRequest) {
        log.debug(">>>>>> invoice verify upload info = {}", JacksonUtil.getInstance().toJson(verificationRequest));
        try {
            // 验证 tenantId
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }
            // 校验系统来源类别
            boolean noneMatchOrig = Arrays.stream(SystemOrigEnum.values())
                    .noneMatch(s -> StringUtils.equalsIgnoreCase(s.getSystemOrig(), verificationRequest.getSystemOrig()));
            if (noneMatchOrig) {
                return JsonResult.error("系统来源[systemOrig]字段未配置");
            }
            // 异步接口，infoLevel为1，customerNo使用当前发票系统来源

            verificationRequest.setInfoLevel("1");
            // The customer number is the request's own source system, whereas the synchronous path
            // takes it from configuration.
            verificationRequest.setCustomerNo(verificationRequest.getSystemOrig());
            verificationRequest.setTenantCode(janusConfig.getTenantCode());

            // Both paths use the invoice number as payload id and the same verification action;
            // only infoLevel and customerNo tell the two modes apart.
            JanusRequest janusRequest = JanusRequest.builder().build();
            janusRequest.setPayLoadId(verificationRequest.getInvoiceNo());
            janusRequest.setAction(janusActionConfig.getVerification());
            janusRequest.setData(verificationRequest);
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.debug("<<<<<< invoice verify result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            // A transport-level failure is passed back unchanged, without parsing its data.
            if (jsonResult.isFail()) {
                log.info("<=== 验真请求失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }

            // The data is expected to be a JSON string holding the nested verification reply; a
            // null data becomes the text "null".
            String data = String.valueOf(jsonResult.getData());
            VerificationResponse<String> verificationBack = JSON.parseObject(data, new TypeReference<VerificationResponse<String>>() {
            });

            // A business-level failure carries the nested reply's own code and message.
            if (!verificationBack.isOK()) {
                return JsonResult.error(verificationBack.getCode(), verificationBack.getMessage());
            }

            // A fresh success result replaces the transport result, keeping only the nested
            // message and putting the task id string in data.
            jsonResult = JsonResult.ok(verificationBack.getMessage());
            String taskId = verificationBack.getResult();
            jsonResult.setData(taskId);

            return jsonResult;
        } catch (Exception e) {
            log.error("invoice verify request error ", e);
            return JsonResult.error("验真请求异常");
        }
    }

    /**
     * Unlike the asynchronous path, systemOrig only needs to be non-blank and is not checked
     * against the enum.
     */
    public JsonResult invoiceVerifySync(VerificationRequest verificationRequest) {
        log.debug(">>>>>> invoice verify upload info = {}", JacksonUtil.getInstance().toJson(verificationRequest));
        try {
            // 验证 tenantId
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }
            // 同步接口，infoLevel为2，需要验证 systemOrig
            if (StringUtils.isBlank(verificationRequest.getSystemOrig())) {
                return JsonResult.error("系统来源[systemOrig]字段必填");
            }

            verificationRequest.setInfoLevel("2");
            // The customer number comes from the configured tcp settings rather than from the
            // request.
            verificationRequest.setCustomerNo(janusConfig.getTcp().getCustomerNo());
            verificationRequest.setTenantCode(janusConfig.getTenantCode());

            JanusRequest janusRequest = JanusRequest.builder().build();
            janusRequest.setPayLoadId(verificationRequest.getInvoiceNo());
            janusRequest.setAction(janusActionConfig.getVerification());
            janusRequest.setData(verificationRequest);
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.debug("<<<<<< invoice verify result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            if (jsonResult.isFail()) {
                log.info("<=== 验真请求失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            // Here the nested result is parsed as a structured VerificationResult rather than a
            // plain string.
            VerificationResponse<VerificationResponse.VerificationResult> verificationBack = JSON.parseObject(data, new TypeReference<VerificationResponse<VerificationResponse.VerificationResult>>() {
            });

            if (!verificationBack.isOK()) {
                return JsonResult.error(verificationBack.getCode(), verificationBack.getMessage());
            }

            jsonResult = JsonResult.ok(verificationBack.getMessage());
            VerificationResponse.VerificationResult verificationResult = verificationBack.getResult();
            // Normalisation mutates the result in place before it is attached, so the caller
            // receives the adjusted codes, rates and details.
            invoiceVerifyHandle(verificationResult);
            jsonResult.setData(verificationResult);

            return jsonResult;

        } catch (Exception e) {
            log.error("invoice verify request error ", e);
            // This path hands the raw exception message back to the caller.
            return JsonResult.error(e.getMessage());
        }
    }

    /**
     * 验真接口返回结果处理
     *
     * @param verificationResult 验真结果
     * @Return void
     */
    @Override
    public void invoiceVerifyHandle(VerificationResponse.VerificationResult verificationResult) {
        // A missing result or invoice header leaves everything untouched.
        if (Objects.isNull(verificationResult) || Objects.isNull(verificationResult.getInvoiceMain())) {
            return;
        }

        // 发票代码在排除列表中时，返回空串
        InvoiceMain invoiceMain = verificationResult.getInvoiceMain();
        // The match ignores case; a code found in the exclude list is replaced by an empty string,
        // not removed.
        GlobalConstants.INVOICE_CODE_EXCLUDE_LIST
                .stream()
                .filter(s -> s.equalsIgnoreCase(invoiceMain.getInvoiceCode()))
                .findAny()
                .ifPresent(s -> invoiceMain.setInvoiceCode(""));


        // The type is rewritten only when the enum yields a mapped code; otherwise the original
        // value stays.
        InvoiceTypeEnum.getResultCode(invoiceMain.getInvoiceType())
                .ifPresent(invoiceMain::setInvoiceType);

        // 处理明细税率，并去掉末尾多余的0
        List<InvoiceDetail> invoiceDetails = verificationResult.getInvoiceDetails();
        // The rate is rewritten only when taxRateHandle yields a value. stripTrailingZeros turns
        // 0.130 into 0.13. toPlainString keeps a value such as 10 from printing as 1E+1.
        invoiceDetails.forEach(s -> CommonUtils.taxRateHandle(s.getTaxRate())
                .ifPresent(taxRate -> s.setTaxRate(taxRate.stripTrailingZeros().toPlainString())));

        // 移除货物名称在排除列表中的明细
        invoiceDetails.removeIf(s -> GlobalConstants.DETAILS_EXCLUDE_LIST.contains(s.getCargoName()));
    }


}
