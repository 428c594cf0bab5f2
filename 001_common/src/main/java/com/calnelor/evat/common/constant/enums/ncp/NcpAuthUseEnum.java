/*
 * Codes for what an agricultural-product invoice under additional deduction is used for. Each
 * constant pairs a code from "1" to "3" with its Chinese label, and getByCode looks a code up
 * through NcpCodeEnum's shared lookup.
 */
package com.calnelor.evat.common.constant.enums.ncp;

/**
 * 加计扣除用途
 */
public enum NcpAuthUseEnum implements NcpCodeEnum {
    /**
     * 1=用于生产或委托加工13%税率货物
     */
    AUTH_USE_ENUM_1("1", "用于生产或委托加工13%税率货物"),
    /**
     * 2=用于生产或委托加工非13%税率货物
     */
    AUTH_USE_ENUM_2("2", "用于生产或委托加工非13%税率货物"),
    /**
     * 3=部分用于生产或委托加工13%税率货物
     */
    AUTH_USE_ENUM_3("3", "部分用于生产或委托加工13%税率货物");

    private final String code;
    private final String tip;

    NcpAuthUseEnum(final String code, final String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Exact match; an unknown or null code returns null.
     */
    public static NcpAuthUseEnum getByCode(String code) {
        // Walks the three constants in declaration order using StringUtils.equals. So "1" gives
        // AUTH_USE_ENUM_1, while " 1" or "01" gives null.
        return NcpCodeEnum.byCode(NcpAuthUseEnum.class, code);
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
