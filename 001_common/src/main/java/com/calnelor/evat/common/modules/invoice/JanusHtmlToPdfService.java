package com.calnelor.evat.common.modules.invoice;

import com.calnelor.evat.common.domain.JsonResult;

/**
 * invoice-janus html文件转pdf文档
 *
 */
public interface JanusHtmlToPdfService {

    /**
     * html文件转pdf文档
     * @param htmlContent html文件内容
     * @param serialNo 请求流水号
     * @return JsonResult
     */
    JsonResult<byte[]> janusHtmlToPdf(String htmlContent, String serialNo);
}
