/*
 * Plain Lombok bean carrying a lookup request: tax number, invoice code and number, several string
 * flags and an amount.
 */
package com.calnelor.evat.common.domain.ncp;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With only Object above it, callSuper=false makes equals and hashCode cover all nine fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class NcpJjkcInvoiceResquestDto implements Serializable {

    private String taxNo;
    private String invoiceCode;
    private String invoiceNo;
    private String bb ;
    private String customerNo;
    private String debug;
    private String isCheck;
    private String authUse;
    private BigDecimal amount;
}
