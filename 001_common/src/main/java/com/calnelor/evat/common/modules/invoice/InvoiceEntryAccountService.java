/*
 * Declares the lookup of a national tax entry task's result by task id, wrapped in a JsonResult.
 */
package com.calnelor.evat.common.modules.invoice;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryTaskResult;

/**
 * invoice-entry-account
 *
 */
public interface InvoiceEntryAccountService {

    JsonResult<NationalTaxEntryTaskResult.Result> getEntryAccountResule(String taskId);
}
