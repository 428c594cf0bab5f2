package com.calnelor.evat.common.domain.compliance;

import java.util.List;

import lombok.Data;

/**
 * The answer of a compliance check: whether the invoice passed, and what was found.
 */
@Data
public class ComplianceResult {

    private String invoiceNo;

    private boolean pass;

    private List<String> messages;
}
