/*
 * Carries the invoice identifiers, file encoding, file name, flow type and source for a signing
 * request, plus two string flags for XML-to-PDF conversion and repeat signing.
 */
package com.calnelor.evat.common.domain.common;

import lombok.Data;

@Data
public class CommonSignForDto {
    /**
     * 发票号码
     */
    private String invoiceNo;

    /**
     * 发票代码
     */
    private String invoiceCode;

    /**
     * 代签文件编码
     */
    private String fileEncode;

    /**
     * 流程类型
     */
    private String flowType;

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 来源
     */
    private String businessSource;



    /**
     * 是否xml转pdf
     */
    private String isXmlToPdf;


    /**
     * 是否允许重复签章
     */
    private String isRepeatSign;

}
