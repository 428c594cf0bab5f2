/*
 * Pairs each reason for a red-letter application with a code and a display tip. The enum has only
 * getters and no lookup by code.
 */
package com.calnelor.evat.common.constant.enums.redLetter;

/**
 *  申请原因枚举
 */
public enum ApplyReasonEnum {
    /**
     * 开票有误
     */
    MAKING_ERROR("making_error","开票有误"),
    /**
     * 应税服务中止
     */
    TAXABLE_SERVICE_END("taxable_service_end","应税服务中止"),
    /**
     * 销售折让
     */
    SALES_ALLOWANCE("sales_allowance","销售折让"),
    /**
     * 销售退回
     */
    SALES_RETURN("销售退回","销售退回");

    private String code;
    private String tip;

    ApplyReasonEnum(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
