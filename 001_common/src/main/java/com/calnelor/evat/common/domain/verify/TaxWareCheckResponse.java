package com.calnelor.evat.common.domain.verify;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a certification check submission: the task id.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TaxWareCheckResponse extends JanusResponse<TaxWareCheckResponse.Result> {

    @Data
    public static class Result {
        private String taskId;
    }
}
