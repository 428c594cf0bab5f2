/*
 * Lists the business types as pairs of a type string and a Chinese tip, with two case-insensitive
 * lookups keyed on the type string.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

public enum BusinessTypeEnum {
    COST("cost", "费用申请"),
    NONE_BUSINESS("noneBusiness", "非商"),
    WO_INVOICE("woInvoice", "沃发票"),
    LOW_CODE("lowCode", "低代码");
    
    private String businessType;
    private String msgTip;

    BusinessTypeEnum(String businessType, String msgTip) {
        this.businessType = businessType;
        this.msgTip = msgTip;
    }

    /**
     * Normalises spelling by returning the enum's own type string for a case-insensitive match, so
     * "WOINVOICE" yields "woInvoice". No match, or a null code, yields null.
     */
    public static String getBusinessType(String code) {
        for (BusinessTypeEnum ele: values()) {
            if (StringUtils.equalsAnyIgnoreCase(code, ele.getBusinessType())) {
                return ele.getBusinessType();
            }
        }
        return null;
    }

    /**
     * Uses the same matching as getBusinessType but returns the constant itself, so "LOWCODE"
     * gives LOW_CODE.
     */
    public static BusinessTypeEnum getByBusinessType(String businessType) {
        for (BusinessTypeEnum businessTypeEnum: values()) {
            if (StringUtils.equalsAnyIgnoreCase(businessType, businessTypeEnum.getBusinessType())) {
                return businessTypeEnum;
            }
        }
        return null;
    }

    public String getBusinessType() { return businessType; }

    public String getMsgTip() { return msgTip; }
}
