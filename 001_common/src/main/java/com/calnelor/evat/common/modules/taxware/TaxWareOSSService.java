package com.calnelor.evat.common.modules.taxware;

import com.calnelor.evat.common.domain.verify.OSSRequest;

import io.vavr.control.Either;

/**
 * 下载服务
 */
public interface TaxWareOSSService {

    /**
     * 下载
     */
    Either<String, String > ossDownload(OSSRequest ossRequest);
}
