package com.calnelor.evat.common.domain.verify;

import lombok.Getter;
import lombok.Setter;

/**
 * Every field is a String, so quantities, prices, rates and amounts are kept exactly as received,
 * with no parsing or range check here.
 */
@Getter
@Setter
public class InvoiceDetail {

  private String rowNum;               //行号
  private String goodsTaxNo;           //商品编码
  private String cargoName;            //货物名称
  private String itemSpec;             //规格型号
  private String quantityUnit;         //单位
  private String quantity;             //数量
  private String unitPrice;            //单价
  private String taxRate;              //税率
  private String zeroTax;              //零税
  private String amountWithoutTax;     //金额（不含税）
  private String taxAmount;            //税额
  private String amountWithTax;        //金额（含税）
  private String licensePlateNum;      //车牌号
  private String type;                 //车辆类型
  private String currentDateStart;     //通行费有效期开
  private String currentDateEnd;       //通行费有效期结

}
