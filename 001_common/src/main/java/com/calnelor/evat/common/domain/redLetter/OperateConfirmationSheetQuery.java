/*
 * Holds the parameters for an operation on an existing red-letter confirmation sheet, named by its
 * number and by the original invoice's identifiers, with the operation type as a plain string.
 */
package com.calnelor.evat.common.domain.redLetter;

import lombok.Data;

import java.io.Serializable;

/**
 * Every field is an unvalidated string, and Lombok supplies accessors, equals, hashCode and
 * toString.
 */
@Data
public class OperateConfirmationSheetQuery implements Serializable {
    /**
     * 源系统标识
     */
    private String systemOrig;
    /**
     * 原发票全电号码
     */
    private String originalAllElectricInvoiceNo;
    /**
     * 原发票代码
     */
    private String originalInvoiceCode;
    /**
     * 原发票号码
     */
    private String originalInvoiceNo;
    /**
     * 开票人
     */
    private String issuer;
    /**
     * 账户类型
     */
    private String accountType;
    /**
     * 红字确认单编号
     */
    private String redLetterNumber;
    /**
     * 操作类型
     */
    private String operationType;
}
