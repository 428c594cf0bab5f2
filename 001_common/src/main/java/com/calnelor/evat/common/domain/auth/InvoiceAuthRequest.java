/*
 * Serializable request carrying invoice identifiers, tax period, tenant and customer numbers and
 * authorisation values, all as strings, with Lombok generating accessors.
 */
package com.calnelor.evat.common.domain.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class InvoiceAuthRequest implements Serializable {

  private static final long serialVersionUID = -3991447932499486153L;

  private String invoiceCode;

  private String invoiceNo;

  private String taxPeriod;

  private String xcode;

  private String tenantNo;

  private String customerNo;

  private String bb;

  private String debug;

  private String effectiveTaxAmount;

  private String authUse;

}
