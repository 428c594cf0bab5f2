package com.calnelor.evat.common.domain.verify;

import com.calnelor.evat.common.domain.JanusResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to an XML file parse.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AnalysisXmlResponse extends JanusResponse<AnalysisXmlResult> {
}
