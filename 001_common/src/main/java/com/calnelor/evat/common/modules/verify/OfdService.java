/*
 * Contract for parsing an OFD invoice file, either alone or followed by invoice verification, with
 * each outcome wrapped in JsonResult.
 */
package com.calnelor.evat.common.modules.verify;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.AnalysisOfdRequest;

public interface OfdService {

    /**
     * OFD文件解析
     */
    JsonResult analysisOfd(AnalysisOfdRequest analysisOfdRequest);

    /**
     * OFD文件解析+发票查验
     */
    JsonResult analysisOfdSync(AnalysisOfdRequest analysisOfdRequest);

}
