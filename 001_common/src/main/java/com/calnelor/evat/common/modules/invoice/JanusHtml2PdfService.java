package com.calnelor.evat.common.modules.invoice;

import com.calnelor.evat.common.domain.JsonResult;

/**
 * @description: Janus平台html转pdf接口
 **/
public interface JanusHtml2PdfService {

    /**
     * Janus平台html转pdf接口
     *
     * @param data
     * @return - 响应结果
     */
    JsonResult janusHtml2Pdf(String data, String serialNo);

}
