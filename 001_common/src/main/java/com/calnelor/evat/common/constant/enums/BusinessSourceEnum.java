/*
 * Maps each business source code to a business type string, a display tip and the flow type it is
 * processed under. Callers resolve a source code with getByCode and then read these properties
 * from the returned constant.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 业务来源的枚举
 */
public enum BusinessSourceEnum {
  S001("S001","rms","rms", FlowTypeEnum.FLOW_9),
  S003("S003","woInvoice","沃发票", FlowTypeEnum.FLOW_6),
  S004("S004","lowCode","低代码", FlowTypeEnum.FLOW_10);
  private String code;
  private String businessType;
  private String tip;
  private FlowTypeEnum flowTypeEnum;
  BusinessSourceEnum(String code, String businessType, String tip, FlowTypeEnum flowTypeEnum){
    this.code = code;
    this.businessType = businessType;
    this.tip = tip;
    this.flowTypeEnum = flowTypeEnum;
  }

  /**
   * Matches the code exactly and case-sensitively. "S003" returns S003 with FLOW_6, while "s003",
   * an unknown code or null returns null.
   */
  public static BusinessSourceEnum getByCode(String code){
    for(BusinessSourceEnum businessSourceEnum:BusinessSourceEnum.values()){
      if(StringUtils.equals(businessSourceEnum.getCode(),code)){
        return businessSourceEnum;
      }
    }
    return null;
  }

  public String getCode() {
    return code;
  }

  public String getBusinessType() {
    return businessType;
  }

  public String getTip() {
    return tip;
  }

  public FlowTypeEnum getFlowTypeEnum() {
    return flowTypeEnum;
  }
}
