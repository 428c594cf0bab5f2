/*
 * Codes for the additional-deduction check action: "1" selects an invoice and "0" withdraws it.
 * Each code carries a Chinese label.
 */
package com.calnelor.evat.common.constant.enums.ncp;

/**
 * 加计扣除勾选类型
 */
public enum NcpIsCheckEnum implements NcpCodeEnum {
    /**
     * 1=勾选
     */
    CHECK("1", "勾选"),
    /**
     * 0=撤销勾选
     */
    UNCHECK("0", "撤销勾选");

    private final String code;
    private final String tip;

    NcpIsCheckEnum(final String code, final String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Exact match; an unknown or null code returns null.
     */
    public static NcpIsCheckEnum getByCode(String code) {
        // The lookup is exact. "1" gives CHECK and "0" gives UNCHECK; any other value, including
        // null, gives null, so callers must handle null.
        return NcpCodeEnum.byCode(NcpIsCheckEnum.class, code);
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
