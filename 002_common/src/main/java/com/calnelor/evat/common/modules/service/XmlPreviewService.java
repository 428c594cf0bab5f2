package com.calnelor.evat.common.modules.service;

import com.calnelor.evat.common.domain.XmlPreviewRequest;

import io.vavr.control.Either;

import java.io.ByteArrayOutputStream;

/**
 * Each Either method gives a left with a user-facing failure message or a right with the result;
 * genHtml2Pdf instead throws on failure.
 */
public interface XmlPreviewService {

    /**
     * html模板所需数据处理,返回html渲染的String
     * @param xmlPreviewRequest
     * @return
     */
    Either<String,String> genData2Html(XmlPreviewRequest xmlPreviewRequest);


    /**
     * html模板所需数据处理,转图片流,返回base64字符串
     * @param xmlPreviewRequest
     * @return
     */
    Either<String,String> genData2Img(XmlPreviewRequest xmlPreviewRequest);


    /**
     * html模板所需数据处理,转pdf流,返回base64字符串
     * @param xmlPreviewRequest
     * @return
     */
    Either<String,String> genData2Pdf(XmlPreviewRequest xmlPreviewRequest);


    /**
     * html字符串转pdf流,返回pdf二进制文件流
     * @param htmlContent
     * @return
     * @throws Exception
     */
    ByteArrayOutputStream genHtml2Pdf(String htmlContent) throws Exception;



}
