package com.calnelor.evat.common.domain.device;

import com.calnelor.evat.common.domain.JanusResponse;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a tax number state query: one map of fields per tax number found.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TaxNoDeviceStateResponse extends JanusResponse<TaxNoDeviceStateResponse.Result> {

    @Data
    public static class Result {
        private List<Map<String, String>> data;
    }
}
