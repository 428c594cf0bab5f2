/*
 * Converts HTML text to PDF bytes by sending it as a JanusRequest through OkHttpClientUtils, using
 * the tenant code and html-to-pdf action from configuration. The caller's serial number becomes
 * the request's payload id, and a failed reply, missing body or exception comes back as an error
 * JsonResult rather than a throw.
 */
package com.calnelor.evat.common.modules.invoice.impl;

import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.modules.invoice.JanusHtmlToPdfService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JanusHtmlToPdfServiceImpl implements JanusHtmlToPdfService {

    private static final Logger log = LoggerFactory.getLogger(JanusHtmlToPdfServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public JsonResult<byte[]> janusHtmlToPdf(String htmlContent, String serialNo) {
        try {
            JanusRequest janusRequest = JanusRequest.builder().payLoadId(serialNo)
                    .action(janusActionConfig.getJanusHtml2Pdf())
                    .tenantId(janusConfig.getTenantCode())
                    .isValid(0).data(htmlContent).build();
            // A failing result is returned as-is after logging, so the remote code and message
            // reach the caller unchanged.
            JsonResult<byte[]> jsonResult = okHttpClientUtils.postHtmlStrFile(janusRequest);
            if (jsonResult.isFail()) {
                log.info("<=== html转pdf失败 ，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            byte[] bytes = jsonResult.getData();
            // A successful reply with no bytes is turned into an error that keeps the reply's
            // message.
            if (null == bytes) {
                return JsonResult.error(jsonResult.getMessage());
            }
            jsonResult.setData(bytes);
            return jsonResult;
        } catch (Exception e) {
            log.error("请求平台html转pdf异常:", e);
            // The exception message, which may be null, becomes the error text.
            return JsonResult.error(e.getMessage());
        }
    }
}
