/*
 * Contract for checking an invoice described by a VerificationRequest, with the outcome reported
 * as a JsonResult.
 */
package com.calnelor.evat.common.modules.verify;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.VerificationRequest;

public interface VerificationService {

    /**
     * 发票查验
     */
    JsonResult invoiceVerify(VerificationRequest verificationRequest);

}
