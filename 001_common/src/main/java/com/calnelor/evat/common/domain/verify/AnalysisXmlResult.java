package com.calnelor.evat.common.domain.verify;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The invoice read from an XML file: its main part and detail lines.
 */
@Data
public class AnalysisXmlResult {

    private InvoiceMainDTO invoiceMain;

    private List<InvoiceDetailsDTO> invoiceDetails = new ArrayList<>();

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class InvoiceMainDTO extends InvoiceMain {
    }

    public static class InvoiceDetailsDTO extends InvoiceDetail {
    }
}
