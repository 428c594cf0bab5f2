package com.calnelor.evat.common.domain.verify;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to an OFD file parse: the invoice read from the file.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AnalysisOfdResponse extends JanusResponse<AnalysisOfdResponse.OfdResponseResult> {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class OfdResponseResult extends VerificationResponse.VerificationResult {
    }
}
