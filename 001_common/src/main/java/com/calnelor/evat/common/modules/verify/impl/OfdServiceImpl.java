/*
 * Parses an OFD invoice file through a remote call and can chain the parsed invoice into invoice
 * verification. analysisOfd checks the request and fills in defaults, wraps it in a JanusRequest
 * sent by okHttpClientUtils, and parses the returned text into AnalysisOfdResponse.
 * analysisOfdHandle then normalizes the invoice type and the detail tax rates in place, before the
 * result becomes the JsonResult data. analysisOfdSync calls analysisOfd first and, only on
 * success, copies the main invoice fields into a VerificationRequest for verificationService.
 * Exceptions caught inside analysisOfd come back as error results.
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
import com.calnelor.evat.common.domain.verify.AnalysisOfdRequest;
import com.calnelor.evat.common.domain.verify.AnalysisOfdResponse;
import com.calnelor.evat.common.domain.verify.InvoiceDetail;
import com.calnelor.evat.common.domain.verify.InvoiceMain;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.modules.verify.OfdService;
import com.calnelor.evat.common.modules.verify.VerificationService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: ofd解析
 */
@Service
public class OfdServiceImpl implements OfdService {

    private static final Logger log = LoggerFactory.getLogger(OfdServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    /**
     * Used only by analysisOfdSync, after parsing has succeeded.
     */
    @Autowired
    private VerificationService verificationService;

    @Override
    public JsonResult analysisOfd(AnalysisOfdRequest analysisOfdRequest) {
        log.debug(">>>>>> analysisOfd info = {}", JacksonUtil.getInstance().toJson(analysisOfdRequest));
        try {
            // The encoded file content is the one required field, and a null, empty or whitespace
            // value is rejected before any remote call.
            if (StringUtils.isBlank(analysisOfdRequest.getOfdEncode())) {
                return JsonResult.error("ofdEncode参数必填，请确认。");
            }
            // Defaults are written back onto the caller's request object: the tenant code comes
            // from configuration and the type becomes "1" when blank.
            analysisOfdRequest.setTenantCode(StringUtils.defaultIfBlank(analysisOfdRequest.getTenantCode(), janusConfig.getTenantCode()));
            analysisOfdRequest.setType(StringUtils.defaultIfBlank(analysisOfdRequest.getType(),"1"));
            // The request itself is the payload and its serial number serves as the payload id,
            // while the tenant id is always taken from configuration.
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(analysisOfdRequest.getSerialNo())
                    .action(janusActionConfig.getOfdDiscern())
                    .tenantId(janusConfig.getTenantCode())
                    .isValid(0)
                    .data(analysisOfdRequest)
                    .build();
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            // A failed remote call is returned unchanged, so the caller sees its original code and
            // message.
            if(jsonResult.isFail()){
                log.info("<=== OFD文件解析请求，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            // The payload arrives as untyped data, so it is turned into text and parsed by
            // fastjson, and the TypeReference keeps the nested result type.
            String data = String.valueOf(jsonResult.getData());
            AnalysisOfdResponse analysisOfdResponse = JSON.parseObject(data, new TypeReference<AnalysisOfdResponse>(){});
            // A successful call can still carry a business failure, which is mapped to an error
            // result with the remote code passed as a String.
            if(!analysisOfdResponse.isOk()){
                return JsonResult.error(analysisOfdResponse.getCode()+"", analysisOfdResponse.getMessage());
            }
            jsonResult = JsonResult.ok(analysisOfdResponse.getMessage());
            // Normalization changes the result in place before it is attached, so callers,
            // including analysisOfdSync, see the converted type and tax rates.
            analysisOfdHandle(analysisOfdResponse.getResult());
            jsonResult.setData(analysisOfdResponse.getResult());
            return jsonResult;
        } catch (Exception e) {
            log.error("OFD文件解析请求失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult analysisOfdSync(AnalysisOfdRequest analysisOfdRequest) {
        JsonResult jsonResult = analysisOfd(analysisOfdRequest);
        if(jsonResult.isFail()){ return jsonResult; }
        // The cast holds because a successful analysisOfd stores the OfdResponseResult as its
        // data.
        AnalysisOfdResponse.OfdResponseResult ofdResponseResult = (AnalysisOfdResponse.OfdResponseResult) jsonResult.getData();
        InvoiceMain invoiceMain = ofdResponseResult.getInvoiceMain();
        VerificationRequest verificationRequest = new VerificationRequest();
        verificationRequest.setInvoiceNo(invoiceMain.getInvoiceNo());
        verificationRequest.setInvoiceCode(invoiceMain.getInvoiceCode());
        verificationRequest.setPaperDrewDate(invoiceMain.getPaperDrewDate());
        verificationRequest.setCheckCode(invoiceMain.getCheckCode());
        verificationRequest.setAmountWithTax(invoiceMain.getAmountWithTax());
        // The amount without tax goes into the request's plain amount field.
        verificationRequest.setAmount(invoiceMain.getAmountWithoutTax());
        return verificationService.invoiceVerify(verificationRequest);
    }

    /**
     * Normalizes a parsed result in place, and a null result or a missing main invoice leaves
     * everything untouched.
     */
    public void analysisOfdHandle(AnalysisOfdResponse.OfdResponseResult ofdResponseResult) {
        if (null == ofdResponseResult || null == ofdResponseResult.getInvoiceMain()) {
            return;
        }
        InvoiceMain invoiceMain = ofdResponseResult.getInvoiceMain();
        // Replaces the raw invoice type with the code from InvoiceTypeEnum, or with an empty
        // string when no code is found.
        String resultCode = InvoiceTypeEnum.getResultCode(invoiceMain.getInvoiceType()).orElse("");
        invoiceMain.setInvoiceType(resultCode);
        List<InvoiceDetail> invoiceDetails = ofdResponseResult.getInvoiceDetails();
        invoiceDetails.forEach(s -> {
            try {
                String taxRateStr = s.getTaxRate();
                // Percent signs are dropped before parsing, and a value above 1 is read as a
                // percentage and scaled: "13%" becomes 13, then "0.13", while "0.13" is left as
                // given.
                taxRateStr = StringUtils.replace(taxRateStr, "%", "");
                BigDecimal taxRate = new BigDecimal(taxRateStr);
                if (BigDecimal.ONE.compareTo(taxRate) < 0) {
                    s.setTaxRate(taxRate.movePointLeft(2).stripTrailingZeros().toPlainString());
                }
            } catch (Exception e) {
                // A rate that cannot be parsed, including a null one, is set to "0", so one bad
                // line does not stop the rest.
                log.error("error=", e);
                s.setTaxRate(BigDecimal.ZERO.toPlainString());
            }
        });
    }

}
