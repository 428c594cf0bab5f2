package com.calnelor.evat.common.domain.nationalTaxEntry;

import com.calnelor.evat.common.domain.JanusOpenApiAsynResult;
import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a national tax entry submission: the task id, or the failResult.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NationalTaxEntryResult extends JanusResponse<NationalTaxEntryResult.Result> {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Result extends JanusOpenApiAsynResult.Result {
    }
}
