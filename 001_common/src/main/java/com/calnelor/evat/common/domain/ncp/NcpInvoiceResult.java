/*
 * Adds type, tax amount and handling outcome fields to the shared invoice result.
 */
package com.calnelor.evat.common.domain.ncp;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode compare only the fields declared here, ignoring inherited invoice fields.
 */
@EqualsAndHashCode(callSuper=false)
@Data
public class NcpInvoiceResult extends NcpBaseResult implements Serializable {

	private String ncpType;

	private BigDecimal taxAmount;

	//0成功，1不成功
	private String handleFlag;

	private String handleTime;

	private String handleType;

}
