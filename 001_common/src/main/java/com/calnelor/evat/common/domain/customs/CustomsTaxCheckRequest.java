package com.calnelor.evat.common.domain.customs;

import com.calnelor.evat.common.domain.verify.TaxWareCheckRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A customs payment document certification request.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomsTaxCheckRequest extends TaxWareCheckRequest {
}
