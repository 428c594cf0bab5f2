/*
 * The invoice verification contract: submit for a task id, verify synchronously, or handle a
 * verification result. Replies are raw JsonResult.
 */
package com.calnelor.evat.common.modules.verify;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.verify.VerificationRequest;
import com.calnelor.evat.common.domain.verify.VerificationResponse;

/**
 * Invoice verification: asynchronous (task id) or synchronous (normalised result).
 */
public interface VerifyService {

    JsonResult invoiceVerify(VerificationRequest verificationRequest);

    JsonResult invoiceVerifySync(VerificationRequest verificationRequest);

    /**
     * Takes the invoice main part and details from a finished verification. It returns nothing.
     */
    void invoiceVerifyHandle(VerificationResponse.VerificationResult verificationResult);
}
