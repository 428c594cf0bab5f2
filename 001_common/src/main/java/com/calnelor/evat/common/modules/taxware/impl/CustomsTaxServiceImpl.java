/*
 * Certifies a customs payment document through the Janus gateway. check first validates the
 * request with checkRequest, sends the request object under the configured certification action
 * with the payment number as payload id, and parses the reply as a CustomsTaxCheckResponse. A
 * transport failure is returned unchanged, a gateway rejection becomes an error, and success
 * carries the gateway's result. Result lookups by task id are handed to TaxWareService.
 */
package com.calnelor.evat.common.modules.taxware.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.customs.CustomsTaxCheckRequest;
import com.calnelor.evat.common.domain.customs.CustomsTaxCheckResponse;
import com.calnelor.evat.common.modules.taxware.CustomsTaxService;
import com.calnelor.evat.common.modules.taxware.TaxWareService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 海关缴款书认证
 */
@Service
public class CustomsTaxServiceImpl implements CustomsTaxService {

    private static final Logger log = LoggerFactory.getLogger(CustomsTaxServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;

    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    /**
     * Used only for result lookups by task id.
     */
    @Autowired
    private TaxWareService taxWareService;


    @Override
    public JsonResult check(CustomsTaxCheckRequest customsTaxCheckRequest) {
        log.info("海关缴款书认证请求参数:{}",JSON.toJSON(customsTaxCheckRequest));
        try {
            // The tuple's first value is true when the request is invalid, and its second value is
            // the message to return.
            Tuple2<Boolean, String> checkRequest = this.checkRequest(customsTaxCheckRequest);
            if(checkRequest._1()){
                return JsonResult.error(checkRequest._2());
            }

            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode", janusConfig.getTenantCode());

            // The payload id is the customs payment number. The tenant id field and the header
            // both take the tenant code. The request object itself is passed as data, without
            // first being turned into a string.
            JanusRequest janusRequest = JanusRequest.builder().payLoadId(customsTaxCheckRequest.getCustomsPaymentNo()).action(janusActionConfig.getTaxwareCheckAction())
                    .tenantId(janusConfig.getTenantCode()).header(headerMap).isValid(0).data(customsTaxCheckRequest).build();

            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.info("海关缴款书认证请求，返回报文 = {}", JSON.toJSON(jsonResult));

            // A failed call is returned as it is, with the transport's message.
            if (jsonResult.isFail()) {
                return jsonResult;
            }
            String data = String.valueOf(jsonResult.getData());
            // The transport's data is turned into text and parsed into the response type. A parse
            // failure falls into the catch below.
            CustomsTaxCheckResponse customsTaxCheckResponse = JSON.parseObject(data, new TypeReference<CustomsTaxCheckResponse>(){});
            if(!customsTaxCheckResponse.isOk()){
                // The code is turned into text for JsonResult.error, so a code of 500 becomes
                // "500".
                return  JsonResult.error(customsTaxCheckResponse.getCode()+"",customsTaxCheckResponse.getMessage());
            }

            // The success result holds the gateway's message, and only the gateway's result part
            // as data.
            jsonResult= JsonResult.ok(customsTaxCheckResponse.getMessage());
            jsonResult.setData(customsTaxCheckResponse.getResult());

            log.info("海关缴款书勾选请求最终返回报文:{}",JSON.toJSON(jsonResult));

            return jsonResult;
        } catch (Exception e) {
            log.error("海关缴款书认证请求失败，ERR：", e);
            return JsonResult.error(e.getMessage());
        }

    }

    @Override
    public JsonResult checkResult(String taskId) {
        // The same gateway action and answer as the VAT certification result: the gateway's code
        // and message are the error when it fails; its result is the data.
        return taxWareService.checkResult(taskId);
    }

    /**
     * Checks the fields in a fixed order (request, payment number, tax number, issue date, tax
     * period, use) and returns the message for the first one that is missing. Blank means null,
     * empty or whitespace only, so a payment number of "  " returns (true, the payment-number
     * message). If every field is present it returns (false, "").
     */
    public Tuple2<Boolean,String> checkRequest(CustomsTaxCheckRequest customsTaxCheckRequest) {
        if (Objects.isNull(customsTaxCheckRequest)){
            return Tuple.of(true,"请求参数不能为空");
        }
        if (StringUtils.isBlank(customsTaxCheckRequest.getCustomsPaymentNo())){
            return Tuple.of(true,"请海关缴款书号码不能为空");
        }
        if (StringUtils.isBlank(customsTaxCheckRequest.getTaxNo())){
            return Tuple.of(true,"有效税额不能为空");
        }
        if (StringUtils.isBlank(customsTaxCheckRequest.getDateIssued())){
            return Tuple.of(true,"开票日期不能为空");
        }
        if (StringUtils.isBlank(customsTaxCheckRequest.getTaxPeriod())){
            return Tuple.of(true,"所属期不能为空");
        }
        if (StringUtils.isBlank(customsTaxCheckRequest.getAuthUse())){
            return Tuple.of(true,"认证用途不能为空");
        }

        return Tuple.of(false,"");
    }

}
