package com.calnelor.evat.common.modules.taxware;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.TaxWareCheckRequest;

/**
 * 增值税发票认证
 */
public interface TaxWareService {

    /**
     *增值税发票认证
     *
     */
    JsonResult check(TaxWareCheckRequest taxWareCheckRequest);

    /**
     * 增值税发票认证结果
     */
    JsonResult checkResult(String taskId);

}
