/*
 * Declares two operations: submit an invoice entry-account request, and look up a task's outcome
 * by its id.
 */
package com.calnelor.evat.common.modules.invoice;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.invoiceEntryAccount.EntryAccountRequest;

public interface EntryAccountService {

    public JsonResult entryAccount(EntryAccountRequest request);

    public JsonResult getEntryAccountResule(String taskId);

}
