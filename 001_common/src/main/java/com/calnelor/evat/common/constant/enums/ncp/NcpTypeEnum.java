/*
 * Codes for where agricultural products come from: "1" is self-produced and "2" is purchased. Each
 * code has a Chinese label, and the code lookup is shared with the other NCP enums.
 */
package com.calnelor.evat.common.constant.enums.ncp;

/**
 * 农产品类型
 */
public enum NcpTypeEnum implements NcpCodeEnum {
    /**
     * 1=自产农产品
     */
    SELF_NCP("1", "自产农产品"),
    /**
     * 2=购进农产品
     */
    BUY3_NCP("2", "购进农产品");

    private final String code;
    private final String tip;

    NcpTypeEnum(final String code, final String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Exact match; an unknown or null code returns null.
     */
    public static NcpTypeEnum getByCode(String code) {
        // Does an exact string compare over both constants. A code such as "3" or "02" returns
        // null instead of throwing.
        return NcpCodeEnum.byCode(NcpTypeEnum.class, code);
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
