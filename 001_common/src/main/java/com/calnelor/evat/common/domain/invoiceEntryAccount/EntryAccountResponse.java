package com.calnelor.evat.common.domain.invoiceEntryAccount;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to an entry account submission.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EntryAccountResponse<T> extends JanusResponse<T> {

    @Data
    public static class Result {
        private String taskId;
    }
}
