/*
 * Serializable single-invoice verification request, all fields strings, with Lombok's @Data
 * generating getters, setters, equals, hashCode and toString.
 */
package com.calnelor.evat.common.domain.verify;

import lombok.Data;

import java.io.Serializable;

/**
 * 单票验真请求数据对象
 */
@Data
public class VerificationRequest implements Serializable {

    private String invoiceCode;
    private String invoiceNo;
    private String checkCode;
    private String paperDrewDate;
    private String amount;
    private String amountWithTax;
    private String yzLevel;
    private String tenantCode;
    private String customerNo;
    private String infoLevel;
    private String systemOrig;

    //同步验真
    public void syncLevel() {
        // Overwrites any infoLevel set before, and a later setInfoLevel call undoes it, so call
        // this last.
        infoLevel = "2";
    }
}
