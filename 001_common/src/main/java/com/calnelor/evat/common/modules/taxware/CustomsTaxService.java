package com.calnelor.evat.common.modules.taxware;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.customs.CustomsTaxCheckRequest;

/**
 * 海关缴款书认证
 */
public interface CustomsTaxService {

    /**
     *海关缴款书认证
     *
     */
    JsonResult check(CustomsTaxCheckRequest customsTaxCheckRequest);

    /**
     * 海关认证结果
     */
    JsonResult checkResult(String taskId);

}
