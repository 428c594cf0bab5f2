/*
 * Pairs each tax rate code, a percentage written as digits, with a descriptive tip, and resolves a
 * tip from a code.
 */
package com.calnelor.evat.common.constant.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * 税率code
 */
public enum TaxRateEnum {

  TAX_RATE_0("0","0%销售"),
  TAX_RATE_1("1","1%小规模"),
  TAX_RATE_3("3","3%小规模纳税人及其他"),
  TAX_RATE_5("5","5%房屋、停车场租赁"),
  TAX_RATE_6("6","6%其他服务(含相关水费)"),
  TAX_RATE_9("9","9%运输"),
  TAX_RATE_13("13","13%销售"),
  ;


  private final String resultCode;
  private final String resultTip;

  public static Optional<String> getResultTip(final String code){
    // Matching uses equals on the stored code, so it is exact and case-sensitive. For example,
    // "13" finds its tip, while "13%" or null gives an empty Optional.
    return Arrays.stream(TaxRateEnum.values()).filter(s -> s.getResultCode().equals(code)).findFirst().map(TaxRateEnum::getResultTip);
  }

  TaxRateEnum(final String resultCode, final String resultTip) {
    this.resultCode = resultCode;
    this.resultTip = resultTip;
  }

  public String getResultCode() {
    return this.resultCode;
  }

  public String getResultTip() {
    return this.resultTip;
  }

}
