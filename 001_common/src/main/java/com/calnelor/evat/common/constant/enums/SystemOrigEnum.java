/*
 * Defines the known source-system codes, each with a message tip and, for some, a path code. It
 * offers lookup by code and a check for membership in the externally verified subset. Both lookups
 * compare the given text with systemOrig, ignoring case.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public enum SystemOrigEnum {

  /**
   * wapp-web
   */
  WALMART_WEB("WALMART-WEB","WAPP-WEB"),
  /**
   * wapp-web-费用
   */
  WALMART_WEB_COST("WALMART-WEB-COST","WAPP-WEB-费用"),
  /**
   * wapp-host
   */
  WALMART_HOST("WALMART-HOST","WAPP-HOST"),
  /**
   * wapp-host-费用
   */
  WALMART_HOST_COST("WALMART-HOST-COST","WAPP-HOST-费用"),
  /**
   * Its message tip is the same as the host entry declared above it, so msgTip alone does not tell
   * the two apart; look entries up by systemOrig.
   */
  WALMART_ENHANCE("WALMART-ENHANCE","WAPP-HOST"),
  WALMART_ENHANCE_NONEBUS("WALMART-ENHANCE-NONEBUS","WAPP-HOST-非商"),

  /**
   * bms
   */
  WALMART_BMS("WALMART-BMS","WALMART_BMS","bms"),
  /**
   * ngs
   */
  WALMART_NGS("WALMART-NGS","WALMART_NGS"),

  WALMART_WMINV("WALMART-WM-FAPIAO","沃发票","woInvoice"),

  WALMART_LOW_CODE("WALMART_LOW_CODE","低代码平台","lowCode")
  ;

  private String systemOrig;
  private String msgTip;

  private String pathCode;

  /**
   * Entries built with this two-argument form keep pathCode null, so getPathCode returns null for
   * them.
   */
  SystemOrigEnum(String systemOrig, String msgTip){
    this.systemOrig = systemOrig;
    this.msgTip = msgTip;
  }

  SystemOrigEnum(String systemOrig, String msgTip, String pathCode){
    this.systemOrig = systemOrig;
    this.msgTip = msgTip;
    this.pathCode = pathCode;
  }

  /**
   * Scans values() in declaration order and returns the first entry whose code matches, ignoring
   * case, so lower-case input finds the same entry as upper-case input. A null or unknown code
   * matches nothing and yields null.
   */
  public static SystemOrigEnum getBySystemOrig(String systemOrig){

    for (SystemOrigEnum systemOrigEnum : SystemOrigEnum.values()) {
      if(StringUtils.equalsAnyIgnoreCase(systemOrigEnum.getSystemOrig(),systemOrig)){
        return systemOrigEnum;
      }
    }
    return null;
  }

  /**
   * 外部校验的系统
   */
  private static EnumSet<SystemOrigEnum> eternalVerify(){
    // Builds a fresh set on each call, so it holds exactly these three members.
    return EnumSet.of(WALMART_BMS,WALMART_WMINV,WALMART_LOW_CODE);
  }

  /**
   * Returns true only when the code matches one of the three members from eternalVerify, ignoring
   * case. It never returns null, and a null or unknown code gives false.
   */
  public static Boolean isExternalVerifySystem(final String systemOrig){

    List<SystemOrigEnum> collect = eternalVerify().stream().filter(systemOrigEnum -> StringUtils.equalsAnyIgnoreCase(systemOrigEnum.systemOrig, systemOrig)).collect(
        Collectors.toList());
    return !CollectionUtils.isEmpty(collect);
  }

  public String getSystemOrig() {
    return this.systemOrig;
  }

  public String getMsgTip() {
    return this.msgTip;
  }

  public String getPathCode() {
    return pathCode;
  }
}
