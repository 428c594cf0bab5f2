package com.calnelor.evat.common.modules.pdf;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.pdfDiscern.DiscernRequest;

public interface PdfDiscernService {

    /**
     * 发送识别请求
     *
     * @param discernRequest
     * @return
     */
    JsonResult pdfDiscern(DiscernRequest discernRequest);

    /**
     * 发送识别请求(同步)
     *
     * @param discernRequest
     * @return
     */
    JsonResult pdfDiscernSync(DiscernRequest discernRequest);

    /**
     * 获取PDF识别结果
     *
     * @param taskIds
     * @return
     */
    JsonResult pdfDiscernQuery(String taskIds);

    /**
     * 获取PDF识别结果(同步)
     *
     * @param taskIds
     * @return
     */
    JsonResult pdfDiscernQuerySync(String taskIds);


}
