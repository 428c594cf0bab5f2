package com.calnelor.evat.common.domain.verify;

import com.calnelor.evat.common.domain.JanusResponse;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a certification result query: the certified document's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TaxWareCheckResultResponse extends JanusResponse<Map<String, Object>> {
}
