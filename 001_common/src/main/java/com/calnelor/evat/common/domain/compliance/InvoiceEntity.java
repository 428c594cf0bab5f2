package com.calnelor.evat.common.domain.compliance;

import com.calnelor.evat.common.entity.TDxNgsInputInvoiceEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The invoice sent for a compliance check.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InvoiceEntity extends TDxNgsInputInvoiceEntity {
}
