/*
 * Serializable holder of an original invoice's number and type and a flag.
 */
package com.calnelor.evat.common.domain.redLetter;

import java.io.Serializable;
import lombok.Data;

@Data
public class TaxWareConfigQuery implements Serializable {

    private String originalInvoiceNo;

    /**
     * Primitive, so false unless set.
     */
    private boolean vaTaxAndInAccountStatus;

    private String originalInvoiceType;

}
