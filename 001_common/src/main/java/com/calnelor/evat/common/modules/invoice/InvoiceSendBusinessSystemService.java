package com.calnelor.evat.common.modules.invoice;

import com.alibaba.fastjson.JSONObject;

/**
 * invoice-receive
 *
 */
public interface InvoiceSendBusinessSystemService {


    /**
     * 已收票发票推送ariba系统
     * @param sendAribaData sendAribaData
     * @return JSONObject jsonObject
     */
    JSONObject invoiceSginInStatusPushAriba(String sendAribaData);
}
