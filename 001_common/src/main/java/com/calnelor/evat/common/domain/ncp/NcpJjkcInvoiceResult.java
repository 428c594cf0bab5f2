/*
 * Adds tax, remaining and per-invoice deductible amounts, plus check and usage flags, to the
 * shared invoice result.
 */
package com.calnelor.evat.common.domain.ncp;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Inherited invoice fields take no part in equals or hashCode.
 */
@EqualsAndHashCode(callSuper=false)
@Data
public class NcpJjkcInvoiceResult extends NcpBaseResult implements Serializable {

    //税额
    private BigDecimal taxAmount;

    //剩余可抵扣金额
    private BigDecimal leftTaxAmount;

    //单张可抵扣金额
    private BigDecimal currentTaxAmount;

    //是否通过查验
    private String  isCheck;

    //是否可抵扣用途
    private String authUse;

}
