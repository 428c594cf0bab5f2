/*
 * Pairs each source-system code with a path code, so a system origin string can be turned into the
 * key that looks up its configured feedback path.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

public enum VerifyFeedBackEnum {
  WALMART_BMS(SystemOrigEnum.WALMART_BMS, "bmsPath"),
  WALMART_WMINV(SystemOrigEnum.WALMART_WMINV, "woInvoicePath"),
  WALMART_LOW_CODE(SystemOrigEnum.WALMART_LOW_CODE, "lowCodePath");

  private String systemOrig;
  private String pathCode;

  VerifyFeedBackEnum(SystemOrigEnum systemOrigEnum, String pathCode){
    this.systemOrig= systemOrigEnum.getSystemOrig();
    this.pathCode=pathCode;
  }

  /**根据SystemOrig获取VerifyFeedBackEnum
   */
  public static VerifyFeedBackEnum getBySystemOrig(String systemOrig){
    for(VerifyFeedBackEnum verifyFeedBackEnum:values()){
      // Matching ignores case, and an origin that matches no constant yields null.
      if(StringUtils.equalsAnyIgnoreCase(verifyFeedBackEnum.getSystemOrig(),systemOrig)){
        return verifyFeedBackEnum;
      }
    }
    return null;
  }

  public String getSystemOrig() {
    return systemOrig;
  }

  public String getPathCode() {
    return pathCode;
  }
}
