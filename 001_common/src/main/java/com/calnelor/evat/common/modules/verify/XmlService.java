/*
 * Contract for parsing an XML invoice file, either alone or followed by invoice verification, with
 * each outcome wrapped in JsonResult.
 */
package com.calnelor.evat.common.modules.verify;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.AnalysisXmlRequest;

public interface XmlService {

    /**
     * Xml文件解析
     */
    JsonResult analysisXml(AnalysisXmlRequest analysisXmlRequest);


    /**
     * Xml文件解析+发票查验
     */
    JsonResult analysisXmlSync(AnalysisXmlRequest analysisXmlRequest);

}
