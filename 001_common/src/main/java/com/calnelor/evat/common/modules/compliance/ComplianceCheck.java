/*
 * Sends an invoice to a remote compliance-check service and returns the parsed verdict. The
 * InvoiceEntity is serialized to JSON with fastjson and posted to the base host joined with the
 * compliance path from CommonApiProperties; the raw reply is logged and then parsed into
 * ComplianceResult.
 */
package com.calnelor.evat.common.modules.compliance;

import com.alibaba.fastjson.JSON;
import com.calnelor.evat.common.constant.consist.CommonApiProperties;
import com.calnelor.evat.common.domain.compliance.ComplianceResult;
import com.calnelor.evat.common.domain.compliance.InvoiceEntity;
import com.calnelor.evat.common.utils.HttpClientUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ComplianceCheck {
    private static final Logger log = LoggerFactory.getLogger(ComplianceCheck.class);
    @Autowired
    private CommonApiProperties commonApiProperties;

    /**
     * 发送校验进行校验
     */
    public ComplianceResult sendComplianceCheck(InvoiceEntity invoiceEntity) {
        String body = JSON.toJSONString(invoiceEntity);
        log.info("接收到合规性校验请求:{}", body);
        //请求主要链接,参数
        String result = HttpClientUtils.postJson(commonApiProperties.getBaseHost() + commonApiProperties.getComplianceCheckUrl(), body);
        log.info("校验完成:{}", result);
        // The reply text is parsed as it is, with no status or content check before this step.
        return JSON.parseObject(result, ComplianceResult.class);
    }
}
