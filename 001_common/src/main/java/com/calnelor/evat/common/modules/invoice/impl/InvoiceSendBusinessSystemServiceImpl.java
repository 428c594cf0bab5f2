/*
 * Pushes a received-invoice payload to an external business system over an authenticated HTTP
 * POST, taking the URL and credentials from ExternalSystemProperties, and hands back that system's
 * JSON reply unchanged.
 */
package com.calnelor.evat.common.modules.invoice.impl;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.evat.common.constant.consist.ExternalSystemProperties;
import com.calnelor.evat.common.modules.invoice.InvoiceSendBusinessSystemService;
import com.calnelor.evat.common.utils.ScanEditHttpClient;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * invoice-receive
 *
 */
@Service
public class InvoiceSendBusinessSystemServiceImpl implements InvoiceSendBusinessSystemService {

    private static final Logger log = LoggerFactory.getLogger(InvoiceSendBusinessSystemServiceImpl.class);

    @Autowired
    private ExternalSystemProperties externalSystemProperties;


    @Override
    public JSONObject invoiceSginInStatusPushAriba(String sendAribaData) {
        log.info("开始调用Ariba已收票数据推送接口:{}", sendAribaData);
        ExternalSystemProperties.AribaSystemConfig aribaSystemConfig = externalSystemProperties.getAriba();
        // The configured auth string is Base64-encoded from getBytes() in the platform default
        // charset and passed as the credential; nothing here catches exceptions, so a failure
        // inside the client reaches the caller.
        JSONObject jsonObject = ScanEditHttpClient.httpPostAuth(aribaSystemConfig.getTaxInformationUrl(),
                sendAribaData, false, Base64.encodeBase64String(aribaSystemConfig.getAuth().getBytes()));
        log.info("调用Ariba已收票数据推送接口完成:{}", jsonObject.toJSONString());
        return jsonObject;
    }
}
