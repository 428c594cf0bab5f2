package com.calnelor.evat.common.domain.ncp;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to an agricultural invoice additional-deduction task query.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NcpJjkcInvoiceTaskResult extends JanusResponse<NcpJjkcInvoiceTaskResult.NcpKcTaskResult> {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class NcpKcTaskResult extends NcpJjkcInvoiceResult {
    }
}
