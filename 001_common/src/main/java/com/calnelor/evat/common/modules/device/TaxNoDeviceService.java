/*
 * Contract for checking tax-number devices: a batch login-state query that returns tax numbers,
 * and a single-number check reduced to a boolean.
 */
package com.calnelor.evat.common.modules.device;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.device.TaxNoDeviceStateQuery;

import java.util.List;

public interface TaxNoDeviceService {

    /**
     * 税号登录状态查询(批量)
     */
    JsonResult<List<String>> TaxNoDeviceStateQuery(TaxNoDeviceStateQuery taxNoDeviceStateQuery);


    /**
     * 税号设备状态的查询 - 确保税号的设备为在线状态
     */
    boolean TaxNoDeviceOnLine(String taxNo, String serialNo);


}
