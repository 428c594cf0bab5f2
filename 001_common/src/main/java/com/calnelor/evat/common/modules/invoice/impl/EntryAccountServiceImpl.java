/*
 * Sends invoice entry-account requests through OkHttpClientUtils and reads their outcomes, turning
 * each reply into a JsonResult. Both methods build a JanusRequest from the tenant code and a
 * per-operation action taken from injected config, then send it. Transport failures are passed
 * back unchanged. Otherwise the reply's data is parsed with fastjson into a typed response: one
 * whose isOK is false becomes an error JsonResult with its code and message, and one that succeeds
 * yields its message plus its result payload.
 */
package com.calnelor.evat.common.modules.invoice.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.invoiceEntryAccount.EntryAccountRequest;
import com.calnelor.evat.common.domain.invoiceEntryAccount.EntryAccountResponse;
import com.calnelor.evat.common.domain.invoiceEntryAccount.EntryAccountResult;
import com.calnelor.evat.common.modules.invoice.EntryAccountService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntryAccountServiceImpl implements EntryAccountService {

    private static final Logger log = LoggerFactory.getLogger(EntryAccountServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public JsonResult entryAccount(EntryAccountRequest request){
        // The invoice number becomes the payload id, the whole request object is sent as data, and
        // isValid is fixed at 0.
        JanusRequest janusRequest = JanusRequest.builder()
                .payLoadId(request.getInvoiceNo())
                .action(janusActionConfig.getEntryAccountAction())
                .tenantId(janusConfig.getTenantCode())
                .isValid(0)
                .data(request)
                .build();

        JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
        // A failed send is logged and returned as is, so the caller sees the transport-level error
        // rather than a parsed one.
        if(jsonResult.isFail()){
            log.info("<=== 发起国税发票入账失败 ，返回报文 = {}",JacksonUtil.getInstance().toJson(jsonResult));
            return jsonResult;
        }
        String data = String.valueOf(jsonResult.getData());
        // The anonymous TypeReference keeps the generic argument, so fastjson builds the nested
        // result as EntryAccountResponse.Result instead of a plain map.
        EntryAccountResponse<EntryAccountResponse.Result> entryAccountResponse = JSON.parseObject(data, new TypeReference<EntryAccountResponse<EntryAccountResponse.Result>>() {});
        if(!entryAccountResponse.isOK()){
            // Concatenating with an empty string turns the code into the String that
            // JsonResult.error takes.
            return JsonResult.error(entryAccountResponse.getCode()+ "", entryAccountResponse.getMessage());
        }

        // The send's JsonResult is replaced, so only the parsed message and result reach the
        // caller.
        jsonResult = JsonResult.ok(entryAccountResponse.getMessage());
        jsonResult.setData(entryAccountResponse.getResult());
        return jsonResult;
    }

    @Override
    public JsonResult getEntryAccountResule(String taskId) {
        // The task id goes both into a header named taskId and into the payload id; no data body
        // is set because this lookup is sent through sendGetMsg.
        Map<String ,String> headerMap = new HashMap<String ,String>();
        headerMap.put("taskId", taskId);
        JanusRequest janusRequest = JanusRequest.builder()
                .payLoadId(taskId)
                .action(janusActionConfig.getEntryAccountResuleAction())
                .tenantId(janusConfig.getTenantCode())
                .header(headerMap)
                .isValid(0)
                .build();

        JsonResult jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
        if(jsonResult.isFail()){
            log.info("<=== 发票入账获取结果失败 ，返回报文 = {}",JacksonUtil.getInstance().toJson(jsonResult));
            return jsonResult;
        }
        String data = String.valueOf(jsonResult.getData());
        // Parsed the same way as in entryAccount, but into EntryAccountResult with its own nested
        // Result type.
        EntryAccountResult<EntryAccountResult.Result> entryAccountResult = JSON.parseObject(data, new TypeReference<EntryAccountResult<EntryAccountResult.Result>>() {});
        if(!entryAccountResult.isOK()){
            return JsonResult.error(entryAccountResult.getCode()+ "", entryAccountResult.getMessage());
        }

        jsonResult = JsonResult.ok(entryAccountResult.getMessage());
        jsonResult.setData(entryAccountResult.getResult());
        return jsonResult;
    }

}
