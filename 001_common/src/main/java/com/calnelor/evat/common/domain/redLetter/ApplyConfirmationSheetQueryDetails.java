/*
 * One line item of a confirmation-sheet query; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.calnelor.evat.common.domain.redLetter;

import lombok.Data;

import java.io.Serializable;

@Data
public class ApplyConfirmationSheetQueryDetails implements Serializable {

    private String itemName;
    /**
     * This is a boxed Integer, so it can hold null.
     */
    private Integer originInvoiceRowNum;
    private String itemCode;
    private String specifications;
    private String unit;
    /**
     * Quantity, price, rate and amount values are kept as strings, so any parsing or arithmetic
     * falls to the code that reads them.
     */
    private String quantity;
    private String unitPrice;
    private String unitPriceWithTax;
    private String taxRate;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private String goodsTaxNo;

}
