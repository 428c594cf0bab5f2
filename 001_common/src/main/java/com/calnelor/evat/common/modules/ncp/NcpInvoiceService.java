package com.calnelor.evat.common.modules.ncp;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.ncp.NcpJjkcInvoiceResquestDto;
import com.calnelor.evat.common.domain.ncp.NcpJjkcInvoiceTaskResult;
import com.calnelor.evat.common.domain.ncp.NcpUseInvoiceRequestDto;
import com.calnelor.evat.common.domain.ncp.NcpUseInvoiceTaskResult;

/**
 * 农产品发票服务类
 *
 */
public interface NcpInvoiceService {

    /**
     * 用途确认申请
     *
     * @param ncpUseInvoiceResquest
     * @return
     */
    JsonResult<String> ncpUseInvoiceQuery(NcpUseInvoiceRequestDto ncpUseInvoiceResquest);

    /**
     * 用途确认申请获取结果
     *
     * @param taskId
     * @return
     */
    JsonResult<NcpUseInvoiceTaskResult.NcpUseTaskResult> ncpUseInvoiceTaskResult(String taskId);

    /**
     * 农产品加计扣除勾选申请
     *
     * @param ncpJjkcInvoiceResquestDto
     * @return
     */
    JsonResult<String> ncpJjkcInvoiceQuery(NcpJjkcInvoiceResquestDto ncpJjkcInvoiceResquestDto);

    /**
     * 农产品加计扣除勾选申请获取结果
     *
     * @param taskId
     * @return
     */
    JsonResult<NcpJjkcInvoiceTaskResult.NcpKcTaskResult> ncpJjkcInvoiceTaskResult(String taskId);
}
