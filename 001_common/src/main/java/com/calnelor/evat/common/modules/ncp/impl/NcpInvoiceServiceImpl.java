/*
 * Sends agricultural-product invoice requests to a remote gateway as two submit-then-poll pairs,
 * one for use confirmation and one for deduction checking. Each submit method stamps the request,
 * validates it with its private checker, wraps the serialized DTO in a JanusRequest keyed by
 * invoice number, posts it through sendMsg, and returns the task id from the asynchronous reply.
 * Each result method then sends a GET keyed by that task id through sendGetMsg and unwraps the
 * typed result. The caller must submit first to obtain the task id before polling. Inside their
 * try blocks, the public methods catch exceptions, log and alert them, and return an error
 * JsonResult instead of throwing.
 */
package com.calnelor.evat.common.modules.ncp.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.alerter.Alerter;
import com.calnelor.evat.common.configuration.ProfileConfig;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.constant.enums.ncp.NcpAuthUseEnum;
import com.calnelor.evat.common.constant.enums.ncp.NcpHandleTypeEnum;
import com.calnelor.evat.common.constant.enums.ncp.NcpIsCheckEnum;
import com.calnelor.evat.common.constant.enums.ncp.NcpTypeEnum;
import com.calnelor.evat.common.domain.JanusOpenApiAsynResult;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.ncp.NcpJjkcInvoiceResquestDto;
import com.calnelor.evat.common.domain.ncp.NcpJjkcInvoiceTaskResult;
import com.calnelor.evat.common.domain.ncp.NcpUseInvoiceRequestDto;
import com.calnelor.evat.common.domain.ncp.NcpUseInvoiceTaskResult;
import com.calnelor.evat.common.modules.ncp.NcpInvoiceService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class NcpInvoiceServiceImpl implements NcpInvoiceService {

    /**
     * Decides whether the debug flag gets a default; only the "prod" profile is checked.
     */
    @Autowired
    private ProfileConfig profileConfig;

    /**
     * Supplies tenantId, whose presence the submit methods check, and tenantCode, which every call
     * sends as a header.
     */
    @Autowired
    private JanusConfig janusConfig;

    /**
     * Holds the action names that select which remote operation each of the four calls hits.
     */
    @Autowired
    private JanusActionConfig janusActionConfig;

    /**
     * Transport: sendMsg is used for submits, sendGetMsg for result polls.
     */
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    /**
     * Receives every exception caught by the public methods, in addition to the error log.
     */
    @Autowired
    private Alerter alerter;

    @Override
    public JsonResult<String> ncpUseInvoiceQuery(NcpUseInvoiceRequestDto ncpUseInvoiceResquest) {

        // The version field is overwritten with "4" whatever the caller set. This runs before the
        // try block, so a null request fails here with a NullPointerException that reaches the
        // caller.
        ncpUseInvoiceResquest.setBb("4");
        // Outside prod, debug defaults to "1" only when the caller left it empty. An explicit
        // value is kept, and in prod the field is left untouched.
        if(!profileConfig.isProfileActive("prod")){
            if(StringUtils.isEmpty(ncpUseInvoiceResquest.getDebug())) {
                ncpUseInvoiceResquest.setDebug("1");
            }
        }
        // Logged after stamping, so the log shows exactly what will be serialized and sent.
        log.info(">>>>>> 农产品用途确认申请入参:{}",JSONObject.toJSONString(ncpUseInvoiceResquest));
        try{

            // A tuple whose first element is true means reject; its second element is the message
            // returned to the caller.
            Tuple2<Boolean, String> checkRequest = checkUseInvoiceRequest(ncpUseInvoiceResquest);
            if(checkRequest._1()){
                return JsonResult.error(checkRequest._2());
            }

            // Only the presence of tenantId is checked; the header built below carries tenantCode
            // instead.
            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }

            //构造入参
            JanusRequest janusRequest = JanusRequest.builder().build();
            // The invoice number serves as payload id; the checker has already guaranteed it is
            // not blank.
            String payLoadId = ncpUseInvoiceResquest.getInvoiceNo();
            Map<String,String> headerMap = new HashMap<>();
            headerMap.put("tenantCode",janusConfig.getTenantCode());
            janusRequest.setPayLoadId(payLoadId);
            janusRequest.setAction(janusActionConfig.getNcpUseInvoiceQuery());
            // The whole DTO goes out as JSON, including the bb and debug values set above.
            janusRequest.setData(JSONObject.toJSONString(ncpUseInvoiceResquest));
            janusRequest.setHeader(headerMap);
            janusRequest.setDataType("JSON");

            //发送请求
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.info("<<<<<< 农产品用途确认申请 result = {}", JacksonUtil.getInstance().toJson(jsonResult));

            // A transport-level failure is returned as-is with its data cleared, so the caller
            // keeps the code and message but not the raw body.
            if(jsonResult.isFail()){
                log.info("<=== 农产品用途确认申请失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                jsonResult.setData(null);
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            JanusOpenApiAsynResult janusOpenApiAsynResult = JSON.parseObject(data, JanusOpenApiAsynResult.class);
            // For a non-OK reply, a non-empty failResult is serialized to JSON and takes
            // precedence over the top-level message. Both branches carry the reply's code.
            if(!janusOpenApiAsynResult.isOK()){
                if (null != janusOpenApiAsynResult.getResult() && ObjectUtils.isNotEmpty(janusOpenApiAsynResult.getResult().getFailResult())) {
                    return JsonResult.error(janusOpenApiAsynResult.getCode(), JSONObject.toJSONString(janusOpenApiAsynResult.getResult().getFailResult()));
                }
                return JsonResult.error(janusOpenApiAsynResult.getCode(), janusOpenApiAsynResult.getMessage());
            }

            // On success the data becomes the task id, which is the argument
            // ncpUseInvoiceTaskResult expects.
            jsonResult = JsonResult.ok(janusOpenApiAsynResult.getMessage());
            jsonResult.setData(janusOpenApiAsynResult.getResult().getTaskId());
            return jsonResult;
        } catch (Exception e) {
            // Any exception thrown inside the try block, including parse errors or a missing
            // result object, ends here, and its message becomes the error text.
            log.error("农产品用途确认申请 request error ", e);
            alerter.alert("农产品用途确认申请失败", e);
            return JsonResult.error(e.getMessage());
        }
    }


    @Override
    public JsonResult<NcpUseInvoiceTaskResult.NcpUseTaskResult> ncpUseInvoiceTaskResult(String taskId){
        log.info(">>>>>> 农产品用途确认申请获取结果入参:{}",taskId);
        try {

            // A blank task id is rejected before any request is built or sent.
            if(StringUtils.isBlank(taskId)){
                return JsonResult.error("taskId不能为空");
            }

            //构造入参
            Map<String,String> headerMap = new HashMap<>();
            headerMap.put("tenantCode",janusConfig.getTenantCode());
            headerMap.put("taskId",taskId);
            // The task id is placed in three spots: payload id, the taskId header and the data.
            // The request's tenantId field is filled from tenantCode, not tenantId.
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(taskId)
                    .action(janusActionConfig.getNcpUseInvoiceResult())
                    .tenantId(janusConfig.getTenantCode())
                    .header(headerMap)
                    .isValid(0)
                    .data(taskId)
                    .build();

            //发送请求
            JsonResult jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
            log.info("<<<<<< 农产品用途确认申请获取结果 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            // Same failure handling as the submit: the gateway's code and message pass through
            // with the data cleared.
            if(jsonResult.isFail()){
                log.info("<=== 农产品用途确认申请获取结果失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                jsonResult.setData(null);
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            NcpUseInvoiceTaskResult ncpUseInvoiceTaskResult = JSON.parseObject(data, NcpUseInvoiceTaskResult.class);
            // Success needs both an OK reply and a non-null result. An OK reply without a result
            // falls through to the error below with the reply's code and message.
            if(ncpUseInvoiceTaskResult.isOK() && null != ncpUseInvoiceTaskResult.getResult()){
                jsonResult = JsonResult.ok(ncpUseInvoiceTaskResult.getMessage());
                jsonResult.setData(ncpUseInvoiceTaskResult.getResult());
                return jsonResult;
            }

            return JsonResult.error(ncpUseInvoiceTaskResult.getCode(), ncpUseInvoiceTaskResult.getMessage());

        } catch (Exception e) {
            log.error("农产品用途确认申请获取结果 request error ", e);
            alerter.alert("农产品用途确认申请获取结果失败", e);
            return JsonResult.error(e.getMessage());
        }
    }


    /**
     * Same flow as ncpUseInvoiceQuery, but the request is validated by checkJjkcInvoiceRequest and
     * sent to the NcpKcInvoiceQuery action.
     */
    @Override
    public JsonResult<String> ncpJjkcInvoiceQuery(NcpJjkcInvoiceResquestDto ncpJjkcInvoiceResquestDto) {

        ncpJjkcInvoiceResquestDto.setBb("4");
        if(!profileConfig.isProfileActive("prod")){
            if(StringUtils.isEmpty(ncpJjkcInvoiceResquestDto.getDebug())) {
                ncpJjkcInvoiceResquestDto.setDebug("1");
            }
        }
        // Logged after bb and debug are stamped, so the logged JSON matches what is sent.
        log.info(">>>>>> 农产品加计扣除如入参:{}",JSONObject.toJSONString(ncpJjkcInvoiceResquestDto));
        try{

            // The checker stops at the first failed rule, so only one message is ever returned.
            Tuple2<Boolean, String> checkRequest = checkJjkcInvoiceRequest(ncpJjkcInvoiceResquestDto);
            if(checkRequest._1()){
                return JsonResult.error(checkRequest._2());
            }

            if (StringUtils.isBlank(janusConfig.getTenantId())) {
                log.warn("calnelor.janus.tenantId 没有配置");
                return JsonResult.error("calnelor.janus.tenantId没有配置");
            }

            //构造入参
            JanusRequest janusRequest = JanusRequest.builder().build();
            String payLoadId = ncpJjkcInvoiceResquestDto.getInvoiceNo();
            Map<String,String> headerMap = new HashMap<>();
            headerMap.put("tenantCode",janusConfig.getTenantCode());
            janusRequest.setPayLoadId(payLoadId);
            // This action name is the only request field that differs from the use-confirmation
            // submit.
            janusRequest.setAction(janusActionConfig.getNcpKcInvoiceQuery());
            janusRequest.setData(JSONObject.toJSONString(ncpJjkcInvoiceResquestDto));
            janusRequest.setHeader(headerMap);
            janusRequest.setDataType("JSON");

            //发送请求
            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);
            log.info("<<<<<< 农产品加计扣除勾选 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            if(jsonResult.isFail()){
                log.info("<=== 农产品加计扣除勾选失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                jsonResult.setData(null);
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            JanusOpenApiAsynResult janusOpenApiAsynResult = JSON.parseObject(data, JanusOpenApiAsynResult.class);
            // Error mapping matches the use-confirmation submit: failResult wins over message when
            // present.
            if(!janusOpenApiAsynResult.isOK()){
                if (null != janusOpenApiAsynResult.getResult() && ObjectUtils.isNotEmpty(janusOpenApiAsynResult.getResult().getFailResult())) {
                    return JsonResult.error(janusOpenApiAsynResult.getCode(), JSONObject.toJSONString(janusOpenApiAsynResult.getResult().getFailResult()));
                }
                return JsonResult.error(janusOpenApiAsynResult.getCode(), janusOpenApiAsynResult.getMessage());
            }

            // The task id returned here is what ncpJjkcInvoiceTaskResult must later be called
            // with.
            jsonResult = JsonResult.ok(janusOpenApiAsynResult.getMessage());
            jsonResult.setData(janusOpenApiAsynResult.getResult().getTaskId());
            return jsonResult;
        } catch (Exception e) {
            log.error("农产品加计扣除勾选 request error ", e);
            alerter.alert("农产品加计扣除勾选失败", e);
            return JsonResult.error(e.getMessage());
        }
    }


    /**
     * Polls the deduction-check task in the same way ncpUseInvoiceTaskResult polls use
     * confirmation, using the NcpKcInvoiceResult action.
     */
    @Override
    public JsonResult<NcpJjkcInvoiceTaskResult.NcpKcTaskResult> ncpJjkcInvoiceTaskResult(String taskId){
        log.info(">>>>>> 农产品加计扣除勾选获取结果入参:{}",taskId);
        try {

            if(StringUtils.isBlank(taskId)){
                return JsonResult.error("taskId不能为空");
            }

            //构造入参
            Map<String,String> headerMap = new HashMap<>();
            headerMap.put("tenantCode",janusConfig.getTenantCode());
            headerMap.put("taskId",taskId);
            // As in the other poll, the task id fills payload id, header and data.
            JanusRequest janusRequest = JanusRequest.builder()
                    .payLoadId(taskId)
                    .action(janusActionConfig.getNcpKcInvoiceResult())
                    .tenantId(janusConfig.getTenantCode())
                    .header(headerMap)
                    .isValid(0)
                    .data(taskId)
                    .build();

            //发送请求
            JsonResult jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
            log.info("<<<<<< 农产品加计扣除勾选获取 result = {}", JacksonUtil.getInstance().toJson(jsonResult));
            if(jsonResult.isFail()){
                log.info("<=== 农产品加计扣除勾选获取失败，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                jsonResult.setData(null);
                return jsonResult;
            }

            String data = String.valueOf(jsonResult.getData());
            NcpJjkcInvoiceTaskResult ncpJjkcInvoiceTaskResult = JSON.parseObject(data, NcpJjkcInvoiceTaskResult.class);
            // Both an OK status and a non-null result are required; otherwise the reply's code and
            // message become the error.
            if(ncpJjkcInvoiceTaskResult.isOK() && null != ncpJjkcInvoiceTaskResult.getResult()){
                jsonResult = JsonResult.ok(ncpJjkcInvoiceTaskResult.getMessage());
                jsonResult.setData(ncpJjkcInvoiceTaskResult.getResult());
                return jsonResult;
            }

            return JsonResult.error(ncpJjkcInvoiceTaskResult.getCode(), ncpJjkcInvoiceTaskResult.getMessage());

        } catch (Exception e) {
            log.error("农产品加计扣除勾选获取结果 request error ", e);
            alerter.alert("农产品加计扣除勾选获取结果失败", e);
            return JsonResult.error(e.getMessage());
        }
    }


    /**
     *  入参校验
     */
    private Tuple2<Boolean, String> checkJjkcInvoiceRequest(NcpJjkcInvoiceResquestDto ncpJjkcInvoiceResquest){

        // Rules run in order and the first failing one decides the message; later rules may assume
        // the earlier ones passed.
        if(Objects.isNull(ncpJjkcInvoiceResquest)){
            return Tuple.of(true,"请求参数不能为空");
        }

        if(StringUtils.isBlank(ncpJjkcInvoiceResquest.getTaxNo())){
            return Tuple.of(true,"购方税号不能为空");
        }

        if(StringUtils.isBlank(ncpJjkcInvoiceResquest.getInvoiceNo())){
            return Tuple.of(true,"发票号码不能为空");
        }

        if(StringUtils.isBlank(ncpJjkcInvoiceResquest.getIsCheck())){
            return Tuple.of(true,"勾选类型不能为空");
        }

        // isCheck must match a code known to NcpIsCheckEnum; any other non-blank value is
        // rejected.
        if(null == NcpIsCheckEnum.getByCode(ncpJjkcInvoiceResquest.getIsCheck())){
            return Tuple.of(true,"勾选类型错误");
        }

        if(StringUtils.isBlank(ncpJjkcInvoiceResquest.getInvoiceNo())){
            return Tuple.of(true,"勾选类型错误");
        }

        // 加计扣除勾选时，用途不能为空
        if(StringUtils.equals(NcpIsCheckEnum.CHECK.getCode(), ncpJjkcInvoiceResquest.getIsCheck())
                && StringUtils.isBlank(ncpJjkcInvoiceResquest.getAuthUse())){
            // authUse is required only when isCheck equals the CHECK code; for any other isCheck
            // value it is not examined.
            return Tuple.of(true,"加计扣除勾选用途不能为空");
        }

        // 加计扣除勾选时，用途必须是有效值
        if(StringUtils.equals(NcpIsCheckEnum.CHECK.getCode(), ncpJjkcInvoiceResquest.getIsCheck()) &&
                null == NcpAuthUseEnum.getByCode(ncpJjkcInvoiceResquest.getAuthUse())){
            // With CHECK, authUse must resolve through NcpAuthUseEnum, although the message reused
            // here is the one for the check type.
            return Tuple.of(true,"勾选类型错误");
        }

        // 加计扣除勾选且用途为AUTH_USE_ENUM_3时，需要传金额
        if(StringUtils.equals(NcpIsCheckEnum.CHECK.getCode(), ncpJjkcInvoiceResquest.getIsCheck()) &&
                StringUtils.equals(NcpAuthUseEnum.AUTH_USE_ENUM_3.getCode(), ncpJjkcInvoiceResquest.getAuthUse()) &&
                null == ncpJjkcInvoiceResquest.getAmount()){
            // Example: isCheck set to the CHECK code, authUse set to the AUTH_USE_ENUM_3 code and
            // amount null is rejected here. The same request with any other valid authUse passes
            // without an amount.
            return Tuple.of(true,"用于加计扣除勾选时本次加计扣除税额不能为空");
        }

        // A false flag with an empty message means the request passed every rule.
        return Tuple.of(false,"");
    }


    /**
     *  入参校验
     */
    private Tuple2<Boolean, String> checkUseInvoiceRequest(NcpUseInvoiceRequestDto ncpUseInvoiceResquest){

        if(Objects.isNull(ncpUseInvoiceResquest)){
            return Tuple.of(true,"请求参数不能为空");
        }

        if(StringUtils.isBlank(ncpUseInvoiceResquest.getTaxNo())){
            return Tuple.of(true,"购方税号不能为空");
        }

        if(StringUtils.isBlank(ncpUseInvoiceResquest.getInvoiceNo())){
            return Tuple.of(true,"发票号码不能为空");
        }

        if(StringUtils.isBlank(ncpUseInvoiceResquest.getNcpType())){
            return Tuple.of(true,"农产品类型不能为空");
        }

        // ncpType must resolve through NcpTypeEnum before handleType is looked at.
        if(null == NcpTypeEnum.getByCode(ncpUseInvoiceResquest.getNcpType())){
            return Tuple.of(true,"农产品类型错误");
        }

        if(StringUtils.isBlank(ncpUseInvoiceResquest.getHandleType())){
            return Tuple.of(true,"农产品处理类型不能为空");
        }

        if(null == NcpHandleTypeEnum.getByCode(ncpUseInvoiceResquest.getHandleType())){
            return Tuple.of(true,"农产品处理类型错误");
        }

        // Each value can be valid on its own yet still be rejected here if NcpHandleTypeEnum.check
        // rejects that pairing of type and handle type.
        if(!NcpHandleTypeEnum.check(ncpUseInvoiceResquest.getNcpType(), ncpUseInvoiceResquest.getHandleType())){
            return Tuple.of(true,"处理类型与农产品类型不对应");
        }

        // 自产农产品且处理类型为NCP_HANDLE_TYPE_5时，需要传金额
        if(StringUtils.equals(NcpTypeEnum.SELF_NCP.getCode(), ncpUseInvoiceResquest.getNcpType()) &&
                StringUtils.equals(NcpHandleTypeEnum.NCP_HANDLE_TYPE_5.getCode(), ncpUseInvoiceResquest.getHandleType()) &&
                null == ncpUseInvoiceResquest.getAmount()){
            // The amount is required only for the SELF_NCP type paired with NCP_HANDLE_TYPE_5.
            // Every other valid pairing passes without it.
            return Tuple.of(true,"农产品部分税额不能为空");
        }

        // Reaching here means every rule passed; the caller tests only the first element.
        return Tuple.of(false,"");
    }

}
