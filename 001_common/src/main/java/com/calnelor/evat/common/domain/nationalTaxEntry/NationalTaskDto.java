package com.calnelor.evat.common.domain.nationalTaxEntry;

import java.io.Serializable;

import lombok.Data;

/**
 * 查验任务dto
 */
@Data
public class NationalTaskDto implements Serializable {

    /*** 发票号码**/
    private String invoiceNo;

    /*** 发票代码**/
    private String invoiceCode;

    /*** 入账状态**/
    private String entryStatus;

    /*** 业务类型**/
    private String businessType;

    /*** 查验税号**/
    private String taxNo;

    /*** 申请单号码**/
    private String certificateNo;

    /*** 收到消息时间 **/
    private String certificateTime;


    /*** 操作人**/
    public String operatorName;
}
