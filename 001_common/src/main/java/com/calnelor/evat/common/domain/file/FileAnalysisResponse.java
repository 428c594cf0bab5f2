/*
 * Holds invoice details from a file analysis as strings; it is serializable, and Lombok generates
 * its accessors, equality methods and constructors.
 */
package com.calnelor.evat.common.domain.file;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FileAnalysisResponse implements Serializable {
    /**
     * The all-args constructor takes its parameters in field order, so reordering these fields
     * silently changes what each caller's arguments mean.
     */
    private String paperDrewDate;
    private String invoiceNo;
    private String invoiceCode;
    private String checkCode;
    private String amountWithTax;
    private String amount;
    private String sellerTaxNo;
    private String ofdPreviewUrl;
}
