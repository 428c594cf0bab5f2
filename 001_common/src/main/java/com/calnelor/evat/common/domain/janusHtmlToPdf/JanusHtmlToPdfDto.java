package com.calnelor.evat.common.domain.janusHtmlToPdf;

import java.io.Serializable;

import lombok.Data;

/**
 * html to Pdf Dto
 */
@Data
public class JanusHtmlToPdfDto implements Serializable {

    /*** 发票详情 htmlContent **/
    private String htmlContent;

    /*** 流水号 **/
    private String serialNo;

    /*** 源系统标识 **/
    private String systemOrig;
}
