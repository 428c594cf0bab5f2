package com.calnelor.evat.common.modules.redLetter;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.redLetter.ApplyConfirmationSheetQuery;
import com.calnelor.evat.common.domain.redLetter.OperateConfirmationSheetQuery;

/**
 * 红字确认单接口服务
 */
public interface ConfirmationSheetService {

    /**
     * 红字确认单申请
     */
    JsonResult applyConfirmationSheet(ApplyConfirmationSheetQuery applyConfirmationSheetQuery);


    /**
     * 红字确认单操作
     */
    JsonResult operateConfirmationSheet(OperateConfirmationSheetQuery operateConfirmationSheetQuery);
}
