package com.calnelor.evat.common.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Answer to an asynchronous submission: the task id, or on a business failure the failResult.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JanusOpenApiAsynResult extends JanusResponse<JanusOpenApiAsynResult.Result> {

    @Data
    public static class Result {
        private String taskId;

        private Object failResult;
    }
}
