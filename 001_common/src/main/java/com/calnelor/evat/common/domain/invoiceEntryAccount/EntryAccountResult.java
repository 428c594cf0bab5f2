/*
 * A generic gateway reply to an entry account task query. Callers choose the result type through
 * T, and the nested Result reuses NationalTaskDto's fields.
 */
package com.calnelor.evat.common.domain.invoiceEntryAccount;

import com.calnelor.evat.common.domain.JanusResponse;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaskDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to an entry account task query.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EntryAccountResult<T> extends JanusResponse<T> {

    /**
     * Not tied to T. It applies only when a caller writes
     * EntryAccountResult<EntryAccountResult.Result>.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Result extends NationalTaskDto {
    }
}
