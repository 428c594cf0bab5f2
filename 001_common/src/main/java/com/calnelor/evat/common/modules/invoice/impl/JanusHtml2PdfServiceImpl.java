/*
 * Converts HTML to PDF by wrapping the content in a request to the remote platform and returning
 * the PDF bytes in a JsonResult. It posts that request through OkHttpClientUtils, using the
 * injected config beans for the action and tenant.
 */
package com.calnelor.evat.common.modules.invoice.impl;

import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.modules.invoice.JanusHtml2PdfService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: Janus平台html转pdf接口实现类
 **/
@Service
public class JanusHtml2PdfServiceImpl implements JanusHtml2PdfService {

    private static final Logger log = LoggerFactory.getLogger(JanusHtml2PdfServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public JsonResult janusHtml2Pdf(String htmlContent, String serialNo) {
        try {
            // The serial number becomes the payload id, so each conversion can be matched to its
            // caller's record.
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(serialNo)
                    .action(janusActionConfig.getJanusHtml2Pdf())
                    .tenantId(janusConfig.getTenantCode())
                    .isValid(0)
                    .data(htmlContent).build();
            JsonResult jsonResult = okHttpClientUtils.postFormDate(janusRequest);
            // Failed results go back unchanged after logging the whole result as JSON.
            if (jsonResult.isFail()) {
                log.info("<=== html转pdf失败 ，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                return jsonResult;
            }
            // A non-byte-array payload throws ClassCastException here, which the catch below turns
            // into an error result.
            byte[] bytes = (byte[]) jsonResult.getData();
            // A success with no data is reported as an error carrying the upstream message.
            if (null == bytes) {
                return JsonResult.error(jsonResult.getMessage());
            }
            jsonResult.setData(bytes);
            return jsonResult;
        } catch (Exception e) {
            log.error("请求平台html转pdf异常:", e);
            return JsonResult.error(e.getMessage());
        }
    }
}
