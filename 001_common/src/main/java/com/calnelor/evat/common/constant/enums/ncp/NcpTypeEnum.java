package com.calnelor.evat.common.constant.enums.ncp;

import org.apache.commons.lang3.StringUtils;

/**
 * 农产品类型
 */
public enum NcpTypeEnum {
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
        for (NcpTypeEnum item : NcpTypeEnum.values()) {
            if (StringUtils.equals(item.getCode(), code)) {
                return item;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }
}
