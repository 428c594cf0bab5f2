package com.calnelor.evat.common.domain.nationalTaxEntry;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a national tax entry task query.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NationalTaxEntryTaskResult extends JanusResponse<NationalTaxEntryTaskResult.Result> {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Result extends NationalTaskDto {
    }
}
