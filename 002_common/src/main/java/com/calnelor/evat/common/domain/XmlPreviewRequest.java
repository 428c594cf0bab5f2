/*
 * Holds the header fields of one invoice plus a list of its line items, with every value kept as a
 * String, so amounts, rates and dates are stored unparsed; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.calnelor.evat.common.domain;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class XmlPreviewRequest implements Serializable {
  private String invoiceType;
  private String invoiceNo;
  private String paperDrewDate;
  private String purchaserName;
  private String purchaserTaxNo;
  private String sellerName;
  private String sellerTaxNo;
  private String amountWithoutTax;
  private String taxAmount;
  private String amountWithTax;
  private String amountWithTaxCN;
  private String checkCode;
  private String drawerName;
  private String remark;
  /**
   * One entry per line item; stays null until set.
   */
  private List<InvoiceDetail> invoiceDetailList;

  @Data
  public static class InvoiceDetail {
    /**
     * Row number, also kept as a String.
     */
    private String rowNum;
    private String goodsTaxNo;
    private String cargoName;
    private String itemSpec;
    private String quantityUnit;
    private String quantity;
    private String unitPrice;
    private String taxRate;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
  }
}
