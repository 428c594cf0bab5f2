/*
 * Queries a remote gateway for the login state of company tax numbers and reduces the reply to a
 * list of tax numbers. TaxNoDeviceStateQuery turns the query into a condition list through
 * queryConditionBean and wraps it in a JanusRequest with tenant and version headers from
 * JanusConfig. It sends the request through OkHttpClientUtils and parses the reply into
 * TaxNoDeviceStateResponse. TaxNoDeviceOnLine builds a query for a single tax number filtered on
 * status 1 and maps its result to a boolean.
 */
package com.calnelor.evat.common.modules.device.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.constant.consist.JanusConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.device.TaxNoDeviceStateQuery;
import com.calnelor.evat.common.domain.device.TaxNoDeviceStateResponse;
import com.calnelor.evat.common.modules.device.TaxNoDeviceService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxNoDeviceServiceImpl implements TaxNoDeviceService {

    private static final Logger log = LoggerFactory.getLogger(TaxNoDeviceServiceImpl.class);

    @Autowired
    private JanusConfig janusConfig;
    @Autowired
    private JanusActionConfig janusActionConfig;
    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    /**
     * Failures come back as an error JsonResult rather than propagating; on success the data holds
     * one companyTaxNo per returned row.
     */
    @Override
    public JsonResult<List<String>> TaxNoDeviceStateQuery(TaxNoDeviceStateQuery taxNoDeviceStateQuery) {
        log.debug(">>>>>> 税号设备查询 upload info = {}", JacksonUtil.getInstance().toJson(taxNoDeviceStateQuery));
        try {

            // For a non-collection object, ObjectUtils.isEmpty is true only for null, so this
            // guards a missing query.
            if (ObjectUtils.isEmpty(taxNoDeviceStateQuery)) {
                return JsonResult.error("查询条件为空");
            }

            Map<String, Object> taxNoDeviceStateParams = queryConditionBean(taxNoDeviceStateQuery);

            String payLoadId = taxNoDeviceStateQuery.getSerialNo();


            // The payload id falls back in order: serial number, then the first tax number, then
            // the current time in milliseconds. For example, a blank serial with tax numbers [A,
            // B] gives A.
            if (StringUtils.isBlank(taxNoDeviceStateQuery.getSerialNo())) {
                payLoadId = "" + System.currentTimeMillis();
                if (CollectionUtils.isNotEmpty(taxNoDeviceStateQuery.getCompanyTaxNo())) {
                    payLoadId = taxNoDeviceStateQuery.getCompanyTaxNo().get(0);
                }
            }

            JanusRequest janusRequest = JanusRequest.builder()
                    .build();


            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("tenantCode", janusConfig.getTenantCode());
            headerMap.put("version", janusConfig.getVersion());

            janusRequest.setPayLoadId(payLoadId);
            janusRequest.setAction(janusConfig.getHttp().getAction().getCompanyLoginStatusBatchAction());
            janusRequest.setData(JSONObject.toJSONString(taxNoDeviceStateParams));
            janusRequest.setHeader(headerMap);
            janusRequest.setDataType("JSON");


            log.debug("<<<<<< YL20051-税号登录状态查询(批量) request = {}", JacksonUtil.getInstance().toJson(janusRequest));

            JsonResult jsonResult = okHttpClientUtils.sendMsg(janusRequest);

            log.debug("<<<<<< YL20051-税号登录状态查询(批量) result = {}", JacksonUtil.getInstance().toJson(jsonResult));

            // On a failed send, the data is cleared so callers see only the code and message.
            if (jsonResult.isFail()) {
                log.info("<=== YL20051-税号登录状态查询(批量) ，返回报文 = {}", JacksonUtil.getInstance().toJson(jsonResult));
                jsonResult.setData(null);
                return jsonResult;
            }

            // The payload is turned into text and parsed again with fastjson; a parse exception
            // lands in the catch block below.
            String data = String.valueOf(jsonResult.getData());

            TaxNoDeviceStateResponse taxNoDeviceStateResponse = JSON.parseObject(data, TaxNoDeviceStateResponse.class);


            // A rejected response, or one with no result rows, is reported as an error, so an
            // empty list is never returned as success.
            if (!taxNoDeviceStateResponse.isOK() || ObjectUtils.isEmpty(taxNoDeviceStateResponse.getResult()) ||
                    CollectionUtils.isEmpty(taxNoDeviceStateResponse.getResult().getData())) {
                return JsonResult.error("未查询到对应税号设备信息");
            }

            List<Map<String, String>> taxNoDeviceResult = taxNoDeviceStateResponse.getResult().getData();

            // Keeps only the companyTaxNo of each row, in response order; a row without that key
            // contributes null.
            List<String> excludeTaxNo = taxNoDeviceResult.stream().map(x -> x.get("companyTaxNo")).collect(Collectors.toList());

            // The successful gateway result is reused, so its code and message pass through with
            // the list as data.
            jsonResult.setData(excludeTaxNo);

            return jsonResult;

        } catch (Exception e) {
            // Exceptions from building, sending or parsing become an error result that carries the
            // exception message.
            log.error("税号设备查询 request error ", e);
            return JsonResult.error(e.getMessage());
        }
    }

    /**
     * Returns false only when the query result has code "1" and null data; any other code, or
     * non-null data, yields true.
     */
    @Override
    public boolean TaxNoDeviceOnLine(String taxNo, String serialNo) {

        TaxNoDeviceStateQuery taxNoDeviceStateQuery = new TaxNoDeviceStateQuery();
        taxNoDeviceStateQuery.setCompanyTaxNo(Collections.singletonList(taxNo));
        // Adds an equality filter status = 1 alongside the single tax number.
        taxNoDeviceStateQuery.setStatus(NumberUtils.INTEGER_ONE);
        taxNoDeviceStateQuery.setSerialNo(serialNo);

        JsonResult<List<String>> listJsonResult = TaxNoDeviceStateQuery(taxNoDeviceStateQuery);

        if (StringUtils.equals(NumberUtils.INTEGER_ONE.toString(), listJsonResult.getCode()) && Objects.isNull(listJsonResult.getData())) {
            return false;
        }

        return true;

    }

    /**
     * Builds {"conditions": [...]} with up to three filters in a fixed order: companyTaxNo in the
     * list, companyName like the name, and status equal to the value. A query with none of these
     * set yields an empty conditions list.
     */
    private Map<String, Object> queryConditionBean(TaxNoDeviceStateQuery taxNoDeviceStateQuery) {

        List<Map<String, Object>> conditions = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(taxNoDeviceStateQuery.getCompanyTaxNo())) {
            Map<String, Object> whereCondition = new HashMap<>();
            whereCondition.put("field", "companyTaxNo");
            whereCondition.put("conditionOP", "in");
            // The in operator takes its list under "values", while the other two filters use
            // "value".
            whereCondition.put("values", taxNoDeviceStateQuery.getCompanyTaxNo());
            conditions.add(whereCondition);
        }

        if (StringUtils.isNotBlank(taxNoDeviceStateQuery.getCompanyName())) {
            Map<String, Object> whereCondition = new HashMap<>();
            whereCondition.put("field", "companyName");
            whereCondition.put("conditionOP", "like");
            whereCondition.put("value", taxNoDeviceStateQuery.getCompanyName());
            conditions.add(whereCondition);
        }

        if (null != taxNoDeviceStateQuery.getStatus()) {
            Map<String, Object> whereCondition = new HashMap<>();
            whereCondition.put("field", "status");
            whereCondition.put("conditionOP", "eq");
            whereCondition.put("value", taxNoDeviceStateQuery.getStatus());
            conditions.add(whereCondition);
        }

        Map<String, Object> taxNoDeviceStateParams = new HashMap<>();
        taxNoDeviceStateParams.put("conditions", conditions);

        return taxNoDeviceStateParams;
    }


}
