/*
 * Exposes the entry-account result lookup by delegating to the national tax entry service, so the
 * invoice module gets task results without building remote requests itself.
 */
package com.calnelor.evat.common.modules.invoice.impl;

import com.calnelor.evat.common.domain.JsonResult;
import com.calnelor.evat.common.domain.nationalTaxEntry.NationalTaxEntryTaskResult;
import com.calnelor.evat.common.modules.invoice.InvoiceEntryAccountService;
import com.calnelor.evat.common.modules.nationalTaxEntry.NationalTaxEntryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * invoice-entry-account
 *
 */
@Service
public class InvoiceEntryAccountServiceImpl implements InvoiceEntryAccountService {

    private static final Logger log = LoggerFactory.getLogger(InvoiceEntryAccountServiceImpl.class);

    @Autowired
    private NationalTaxEntryService nationalTaxEntryService;

    @Override
    public JsonResult<NationalTaxEntryTaskResult.Result> getEntryAccountResule(String taskId) {
        // Passes the task id through unchanged; blank-tenant, remote-failure and parse errors all
        // arrive already folded into the returned JsonResult rather than as exceptions.
        return nationalTaxEntryService.invEntryResultDeal(taskId);
    }
}
