package com.calnelor.evat.common.domain.ncp;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to an agricultural invoice use-confirmation task query.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NcpUseInvoiceTaskResult extends JanusResponse<NcpUseInvoiceTaskResult.NcpUseTaskResult> {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class NcpUseTaskResult extends NcpInvoiceResult {
    }
}
