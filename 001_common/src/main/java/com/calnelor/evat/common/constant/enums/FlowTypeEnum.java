/*
 * Enumerates the processing flow types as a string code plus a Chinese tip, resolvable by code.
 * BusinessSourceEnum refers to these constants.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

public enum FlowTypeEnum {
  FLOW_1("1","商品"),
  FLOW_2("2","费用"),
  FLOW_3("3","外部红票"),
  FLOW_4("4","内部红票"),
  FLOW_5("5","固定资产"),
  FLOW_6("6","租赁"),
  FLOW_7("7","直接认证或非商"),
  FLOW_001("001","商品采购"),
  FLOW_8("8","Ariba"),
  FLOW_9("9","BMS扫描入账"),
  FLOW_10("10","低代码平台");

  private final String code;
  private final String tip;

  FlowTypeEnum(String code,String tip){
    this.code = code;
    this.tip = tip;
  }
  /**
   * Matches the whole string ignoring case, so "001" resolves to FLOW_001 and "1" resolves to
   * FLOW_1. An unknown or null code gives null.
   */
  public static FlowTypeEnum getByCode(String code){
    for(FlowTypeEnum flowTypeEnum:FlowTypeEnum.values()){
      if(StringUtils.equalsAnyIgnoreCase(code,flowTypeEnum.getCode())){
        return flowTypeEnum;
      }
    }
    return null;
  }

  public String getCode() {
    return code;
  }

  public String getTip() {
    return tip;
  }
}
