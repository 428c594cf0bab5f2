/*
 * Parses an XML invoice file through a remote call and can chain the parsed invoice into invoice
 * verification. analysisXml checks the request and the configured tenant id, wraps the request in
 * a JanusRequest sent by okHttpClientUtils, and parses the returned text into AnalysisXmlResponse.
 * analysisXmlHandle then normalizes the invoice type and the detail tax rates in place, before the
 * result becomes the JsonResult data. analysisXmlSync calls analysisXml first and, only on
 * success, builds a VerificationRequest for verificationService. Exceptions caught inside
 * analysisXml come back as error results.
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
import com.calnelor.evat.common.domain.verify.AnalysisXmlRequest;
import com.calnelor.evat.common.domain.verify.AnalysisXmlResponse;
import com.calnelor.evat.common.domain.verify.AnalysisXmlResult;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.modules.verify.VerificationService;
import com.calnelor.evat.common.modules.verify.XmlService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: Xml解析
 */
@Service
public class XmlServiceImpl implements XmlService {

    private static final Logger log = LoggerFactory.getLogger(XmlServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    /**
     * Used only by analysisXmlSync, after parsing has succeeded.
     */
    @Autowired
    private VerificationService verificationService;

    @Override
    public JsonResult analysisXml(AnalysisXmlRequest analysisXmlRequest) {
        try {
            // The encoded file content is required, and a null, empty or whitespace value is
            // rejected before anything else runs.
            if (StringUtils.isBlank(analysisXmlRequest.getXmlEncode())) {
                return JsonResult.error("xmlEncode参数必填，请确认。");
            }
            // Only the serial number is logged here, not the encoded content.
            log.debug(">>>>>> XML文件解析请求报文 = {}", analysisXmlRequest.getSerialNo());

            // A blank configured tenant id stops the request before any remote call and is
            // reported as an error result.
            if(StringUtils.isBlank(janusConfig.getTenantId())){
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }
            // The configured tenant code always overwrites whatever tenant code the caller
            // supplied.
            analysisXmlRequest.setTenantCode(janusConfig.getTenantCode());
            // The request is built empty and filled by setters, so only the action, the data and
            // the payload id are set.
            JanusRequest janusRequest = JanusRequest.builder().build();
            janusRequest.setAction(janusActionConfig.getVerificationXml());
            janusRequest.setData(analysisXmlRequest);
            janusRequest.setPayLoadId(analysisXmlRequest.getSerialNo());
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);

            // A failed remote call is returned unchanged, with its original code and message.
            if(jsonResult.isFail()){
                log.info("<=== XML文件解析请求失败，返回报文= {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            // The untyped payload is turned into text and parsed by fastjson, and the
            // TypeReference keeps the nested result type.
            String data = String.valueOf(jsonResult.getData());
            AnalysisXmlResponse analysisXmlResponse = JSON.parseObject(data, new TypeReference<AnalysisXmlResponse>(){});
            log.debug("<<<<<< analysis xml result = {}", JacksonUtil.getInstance().toJson(analysisXmlResponse));
            // A successful call can still carry a business failure, whose code and message are
            // passed straight into the error result.
            if(!analysisXmlResponse.isOK()){
                log.info("<=== XML文件解析失败，message= {}", analysisXmlResponse.getMessage());
                return JsonResult.error(analysisXmlResponse.getCode(),analysisXmlResponse.getMessage());
            }
            jsonResult = JsonResult.ok(analysisXmlResponse.getMessage());
            AnalysisXmlResult analysisXmlResult = analysisXmlResponse.getResult();
            // Normalization changes the result in place before it is attached, so analysisXmlSync
            // reads the converted values.
            analysisXmlHandle(analysisXmlResult);
            jsonResult.setData(analysisXmlResult);
            return jsonResult;
        } catch (Exception e) {
            log.error("XML文件解析失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }
    }

    @Override
    public JsonResult analysisXmlSync(AnalysisXmlRequest analysisXmlRequest) {
        JsonResult jsonResult = analysisXml(analysisXmlRequest);
        if(jsonResult.isFail()){ return jsonResult; }
        // The cast holds because a successful analysisXml stores the AnalysisXmlResult as its
        // data.
        AnalysisXmlResult analysisXmlResult = (AnalysisXmlResult) jsonResult.getData();
        AnalysisXmlResult.InvoiceMainDTO invoiceMain = analysisXmlResult.getInvoiceMain();
        // Four fields are copied: the invoice number, paperDrewDate, the amount with tax, and the
        // amount without tax as the plain amount.
        VerificationRequest verificationRequest = new VerificationRequest();
        verificationRequest.setInvoiceNo(invoiceMain.getInvoiceNo());
        verificationRequest.setPaperDrewDate(invoiceMain.getPaperDrewDate());
        verificationRequest.setAmountWithTax(invoiceMain.getAmountWithTax());
        verificationRequest.setAmount(invoiceMain.getAmountWithoutTax());
        return verificationService.invoiceVerify(verificationRequest);
    }

    /**
     * Normalizes a parsed result in place, and a null result or a missing main invoice leaves it
     * untouched.
     */
    public void analysisXmlHandle(AnalysisXmlResult analysisXmlResult) {
        if (null == analysisXmlResult || null == analysisXmlResult.getInvoiceMain()) {
            return;
        }
        AnalysisXmlResult.InvoiceMainDTO invoiceMain = analysisXmlResult.getInvoiceMain();
        // Swaps the raw invoice type for the InvoiceTypeEnum code, or for an empty string when
        // none is found.
        String resultCode = InvoiceTypeEnum.getResultCode(invoiceMain.getInvoiceType()).orElse("");
        invoiceMain.setInvoiceType(resultCode);
        List<AnalysisXmlResult.InvoiceDetailsDTO> invoiceDetails = analysisXmlResult.getInvoiceDetails();
        invoiceDetails.forEach(s -> {
            try {
                String taxRateStr = s.getTaxRate();
                // A value above 1 after stripping "%" is read as a percentage: "6%" becomes 6,
                // then "0.06", while "0.06" stays as given.
                taxRateStr = StringUtils.replace(taxRateStr, "%", "");
                BigDecimal taxRate = new BigDecimal(taxRateStr);
                if (BigDecimal.ONE.compareTo(taxRate) < 0) {
                    s.setTaxRate(taxRate.movePointLeft(2).stripTrailingZeros().toPlainString());
                }
            } catch (Exception e) {
                // A rate that cannot be parsed, including a null one, is set to "0" and the
                // remaining lines are still processed.
                log.error("error=", e);
                s.setTaxRate(BigDecimal.ZERO.toPlainString());
            }
        });
    }
}
