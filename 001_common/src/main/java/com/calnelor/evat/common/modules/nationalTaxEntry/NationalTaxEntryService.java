/*
 * Defines the two national tax entry calls: submitting an entry request built from a query, and
 * fetching the result of an entry task by its id.
 */
package com.calnelor.evat.common.modules.nationalTaxEntry;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryQuery;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryResult;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryTaskResult;

/**
 * invoice-entry-account
 *
 */
public interface NationalTaxEntryService {

    JsonResult<NationalTaxEntryResult.Result> invoiceEntryDeal(NationalTaxEntryQuery nationalTaxEntryQuery);

    JsonResult<NationalTaxEntryTaskResult.Result> invEntryResultDeal(String taskId);
}
