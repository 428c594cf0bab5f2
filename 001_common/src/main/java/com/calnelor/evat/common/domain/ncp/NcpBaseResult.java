/*
 * Holds the invoice identity, buyer and seller, date and pre-tax amount shared by the result
 * classes that extend it, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.calnelor.evat.common.domain.ncp;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class NcpBaseResult implements Serializable {

	private String qdInvoiceNo;

	private String invoiceCode;

	private String invoiceNo;

	private String invoiceType;

	private String buyerTaxNo;

	private String buyerName;

	private String sellerTaxNo;

	private String sellerName;

	/**
	 * Kept as a String, so no date format is enforced.
	 */
	private String paperDrewDate;

	private BigDecimal amountWithoutTax;

	//发票状态
	private String status;

	//管控状态
	private String manageStatus;
}
