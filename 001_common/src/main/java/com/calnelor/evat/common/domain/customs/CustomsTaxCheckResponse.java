package com.calnelor.evat.common.domain.customs;

import com.calnelor.evat.common.domain.verify.TaxWareCheckResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The gateway's answer to a customs payment document certification: the task id.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomsTaxCheckResponse extends TaxWareCheckResponse {
}
