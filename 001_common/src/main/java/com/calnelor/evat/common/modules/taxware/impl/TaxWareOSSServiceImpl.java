/*
 * Validates an OSS download request and fills in its two URL fields so each carries the other's
 * form. It then sends every request property as a Janus GET action keyed by the serial number. The
 * result is an Either: left holds a readable error message and right holds the response data as
 * text. Any exception along the way is logged and turned into a generic failure message instead of
 * being thrown.
 */
package com.calnelor.evat.common.modules.taxware.impl;

import com.alibaba.fastjson.JSON;
import com.calnelor.apollo.utils.JacksonUtil;
import com.calnelor.evat.common.constant.consist.JanusActionConfig;
import com.calnelor.evat.common.domain.JanusRequest;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.OSSRequest;
import com.calnelor.evat.common.modules.taxware.TaxWareOSSService;
import com.calnelor.evat.common.utils.OkHttpClientUtils;

import io.vavr.control.Either;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxWareOSSServiceImpl implements TaxWareOSSService {

    private static final Logger log = LoggerFactory.getLogger(TaxWareOSSServiceImpl.class);

    @Autowired
    private JanusActionConfig janusActionConfig;

    @Autowired
    private OkHttpClientUtils okHttpClientUtils;

    @Override
    public Either<String, String> ossDownload(OSSRequest ossRequest) {

        try {
            log.debug(">>>>>> OSS下载请求参数 = {}", JSON.toJSON(ossRequest));
            if (ossRequest == null || StringUtils.isBlank(ossRequest.getSerialNo())) {
                return Either.left("serialNo参数必填，请确认。");
            }
            if (StringUtils.isAllBlank(ossRequest.getOssUrl(), ossRequest.getOssUrlLaws())) {
                return Either.left("ossUrl/ossUrlLaws均为空，请确认。");
            }
            //英文、中文等字符编码处理
            if(StringUtils.isNotBlank(ossRequest.getOssUrl())){
                // ossUrl is treated as Base64, and its decoded text overwrites ossUrlLaws, so when
                // both are given ossUrl wins.
                ossRequest.setOssUrlLaws(new String(Base64.decodeBase64(ossRequest.getOssUrl())));
            }
            if(StringUtils.isNotBlank(ossRequest.getOssUrlLaws())){
                // Re-encoding ossUrlLaws ensures ossUrl is set even when only the plain form was
                // supplied, so both fields travel together in the parameters.
                ossRequest.setOssUrl(Base64.encodeBase64String(ossRequest.getOssUrlLaws().getBytes()));
            }
            // Every readable bean property, including the URLs just rewritten, becomes a string
            // parameter of the request.
            Map<String, String> paramMap = BeanUtils.describe(ossRequest);
            JanusRequest janusRequest = JanusRequest.builder()
                    .action(janusActionConfig.getOssFileDownload())
                    .params(paramMap)
                    .payLoadId(ossRequest.getSerialNo())
                    .build();
            JsonResult jsonResult = okHttpClientUtils.sendGetMsg(janusRequest);
            if (jsonResult.isFail()) {
                log.info("<=== OSS下载请求失败，返回报文= {}", JacksonUtil.getInstance().toJson(jsonResult));
                return Either.left(jsonResult.getMessage());
            }
            // String.valueOf turns a null data payload into the text "null" instead of failing.
            String data = String.valueOf(jsonResult.getData());
            log.debug(">>>>>> OSS下载请求成功。");
            return Either.right(data);
        } catch (Exception e) {
            log.error("error=", e);
            return Either.left("OSS下载失败。");
        }
    }
}
