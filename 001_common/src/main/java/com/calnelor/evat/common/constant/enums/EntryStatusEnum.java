/*
 * Lists the ledger-entry states as constants keyed by string codes, each with a display tip, and
 * offers a lookup from a code to its tip.
 */
package com.calnelor.evat.common.constant.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述: 入账状态
 *
 */
public enum EntryStatusEnum {
    /**
     * 未入账
     */
    ENTRY_STATUS_20("20", "未入账"),
    /**
     * 处理中
     */
    ENTRY_STATUS_21("21", "处理中"),
    /**
     * 入账（企业所得税税前扣除）
     */
    ENTRY_STATUS_02("02", "入账（企业所得税税前扣除）"),
    /**
     * 入账（企业所得税不扣除）
     */
    ENTRY_STATUS_03("03", "入账（企业所得税不扣除）"),
    /**
     * 入账撤销
     */
    ENTRY_STATUS_06("06", "入账撤销"),
    /**
     * 入账失败
     */
    ENTRY_STATUS_99("99", "入账失败"),
    ;

    private String code;
    private String tip;

    EntryStatusEnum(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * Matching is exact and case-sensitive, so the leading zero matters: "2" does not match "02"
     * and yields null. A null or unknown code also returns null.
     */
    public static String getTipByCode(String code) {
        for (EntryStatusEnum entryStatusEnum : EntryStatusEnum.values()) {
            if (StringUtils.equals(entryStatusEnum.getCode(), code)) {
                return entryStatusEnum.getTip();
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
