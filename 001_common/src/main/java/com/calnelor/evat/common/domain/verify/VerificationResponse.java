package com.calnelor.evat.common.domain.verify;

import com.calnelor.evat.common.domain.JanusResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a verification: a task id (asynchronous) or the verified invoice.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VerificationResponse<T> extends JanusResponse<T> {

    @Data
    public static class VerificationResult {
        private InvoiceMain invoiceMain;

        private List<InvoiceDetail> invoiceDetails = new ArrayList<>();
    }
}
