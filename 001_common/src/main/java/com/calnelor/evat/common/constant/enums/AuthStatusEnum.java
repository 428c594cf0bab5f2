/*
 * Defines six invoice authentication states, each pairing a string code from "0" to "5" with a
 * Chinese display tip.
 */
package com.calnelor.evat.common.constant.enums;

public enum AuthStatusEnum {
  AUTH_STATUS_0("0","未认证"),
  AUTH_STATUS_1("1","已勾选未确认"),
  AUTH_STATUS_2("2","已确认"),
  AUTH_STATUS_3("3","已发送认证"),
  AUTH_STATUS_4("4","认证成功"),
  AUTH_STATUS_5("5","认证失败");
  private final String code;
  private final String tip;

  AuthStatusEnum(String code,String tip){
    this.code = code;
    this.tip = tip;
  }
}
