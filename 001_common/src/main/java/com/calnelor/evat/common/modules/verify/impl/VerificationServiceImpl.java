/*
 * Sends an invoice verification request through a configured gateway and returns the reply after
 * normalizing it. invoiceVerify first checks the tenant setting. It then fills the caller's
 * request with customer and tenant values from JanusConfig and wraps it in a JanusRequest that
 * carries the configured verification action. OkHttpClientUtils sends it. On success, fastjson
 * parses the reply into a typed response, and invoiceVerifyHandle rewrites the invoice code, type
 * and detail tax rates in place. Any exception becomes an error result carrying the exception
 * message.
 */
package com.calnelor.evat.common.modules.verify.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.constant.enums.InvoiceTypeEnum;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.InvoiceDetail;
import com.calnelor.evat.common.domain.verify.InvoiceMain;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.domain.verify.VerificationResponse;
import com.calnelor.evat.common.modules.verify.VerificationService;
import com.calnelor.evat.common.utils.CommonUtils;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VerificationServiceImpl implements VerificationService {

    private static final Logger log = LoggerFactory.getLogger(VerificationServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    /**
     * 发票验证
     *
     * @param verificationRequest
     * @return
     */
    @Override
    public JsonResult invoiceVerify(VerificationRequest verificationRequest) {
        log.debug(">>>>>> invoice verify upload info = {}", JacksonUtil.getInstance().toJson(verificationRequest));

        try {
            // A blank tenant id ends the call before the request is changed or sent.
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }
            // These setters change the caller's own request object, so the caller sees the
            // customer and tenant values after the call.
            verificationRequest.syncLevel();
            verificationRequest.setCustomerNo(janusConfig.getTcp().getCustomerNo());
            verificationRequest.setTenantCode(janusConfig.getTenantCode());
            JanusRequest janusRequest = JanusRequest.builder().build();
            // The invoice number doubles as the payload id of the gateway envelope.
            janusRequest.setPayLoadId(verificationRequest.getInvoiceNo());
            janusRequest.setAction(janusActionConfig.getVerification());
            janusRequest.setData(verificationRequest);

            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.debug("<<<<<< invoice verify result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            // A transport-level failure goes back unchanged, with the code and message from the
            // send call.
            if (jsonResult.isFail()) {
                log.info("<=== 验真请求失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            // getData is untyped here, so it is turned into text and parsed again with the generic
            // type kept by the TypeReference.
            String data = String.valueOf(jsonResult.getData());
            //解析反馈结果
            VerificationResponse<VerificationResponse.VerificationResult> verificationBack = JSON.parseObject(data, new TypeReference<VerificationResponse<VerificationResponse.VerificationResult>>() {
            });

            // A business-level rejection becomes an error carrying the reply's own code and
            // message.
            if (!verificationBack.isOK()) {
                return JsonResult.error(verificationBack.getCode(), verificationBack.getMessage());
            }

            // On success the message comes from the reply and the data is the normalized result,
            // not the raw gateway data.
            jsonResult = JsonResult.ok(verificationBack.getMessage());
            VerificationResponse.VerificationResult verificationResult = verificationBack.getResult();
            invoiceVerifyHandle(verificationResult);
            jsonResult.setData(verificationResult);
            return jsonResult;
        } catch (Exception e) {
            log.error("invoice verify request error ", e);
            return JsonResult.error(e.getMessage());
        }
    }

    /**
     * 处理返回报文的特殊字段
     *
     * @param verificationResult
     */
    public void invoiceVerifyHandle(VerificationResponse.VerificationResult verificationResult) {
        // With no result or no main invoice, nothing is normalized, including the details.
        if (verificationResult == null || verificationResult.getInvoiceMain() == null) {
            return;
        }

        InvoiceMain invoiceMain = verificationResult.getInvoiceMain();
        // Only an exact match on either listed label blanks the code; a null code stays null.
        String invoiceCode = (StringUtils.equalsAny(invoiceMain.getInvoiceCode(), "全电发票", "数电票") ? "" : invoiceMain.getInvoiceCode());
        invoiceMain.setInvoiceCode(invoiceCode);

        // An invoice type with no mapping becomes an empty string rather than keeping its original
        // value.
        String resultCode = InvoiceTypeEnum.getResultCode(invoiceMain.getInvoiceType()).orElse("");
        invoiceMain.setInvoiceType(resultCode);

        List<InvoiceDetail> invoiceDetails = verificationResult.getInvoiceDetails();
        invoiceDetails.forEach(s -> {
            // A rate is rewritten only when taxRateHandle yields a value; for example 0.130
            // becomes "0.13", and toPlainString keeps 1E+1 as "10".
            CommonUtils.taxRateHandle(s.getTaxRate()).ifPresent(taxRate -> s.setTaxRate(taxRate.stripTrailingZeros().toPlainString()));
        });
    }

}
