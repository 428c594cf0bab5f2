package com.calnelor.evat.common.domain.pdfDiscern;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a PDF recognition submission (task id) or query (results).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DiscernResponse<T> extends JanusResponse<T> {

    @Data
    public static class Result {
        private String taskId;
    }
}
