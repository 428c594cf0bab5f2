/*
 * Fetches stored-file details for an invoice by posting to a configured download endpoint and
 * turning the JSON reply into a typed JsonResult, with any failure reported as an error result
 * instead of an exception.
 */
package com.calnelor.evat.common.modules.invoice.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnelor.evat.common.constant.consist.CommonApiProperties;
import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.file.FileStoreResponse;
import com.calnelor.evat.common.modules.invoice.InvoiceFileDownloadService;
import com.calnelor.evat.common.utils.HttpClientUtils;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * InvoiceFileDownloadService
 *
 */
@Service
public class InvoiceFileDownloadServiceImpl implements InvoiceFileDownloadService {

    private static final Logger log = LoggerFactory.getLogger(InvoiceFileDownloadServiceImpl.class);

    @Autowired
    private CommonApiProperties commonApiProperties;

    @Override
    public JsonResult<FileStoreResponse> download(Long id) {
        // The id becomes the last path segment, so id 42 yields base host + download path + "/42".
        String url = commonApiProperties.getBaseHost() + commonApiProperties.getInvoiceDownloadUrl() + "/" + id;
        // 调用下载文件接口
        try {
            String result = HttpClientUtils.post(url, new HashMap<>());

            // The anonymous TypeReference keeps the generic FileStoreResponse type, so the nested
            // data is deserialized into that class rather than a plain map.
            return JSON.parseObject(result,
                    new TypeReference<JsonResult<FileStoreResponse>>() {});
        } catch (Exception e) {
            log.error("下载失败", e);
            return JsonResult.error("下载失败");
        }
    }
}
