/*
 * Lists the eleven states of a red-letter application, with codes "00" through "10". Codes "05" to
 * "07", "09" and "10" mark voided cases, and "08" marks a revoke by the party that started the
 * application.
 */
package com.calnelor.evat.common.constant.enums.redLetter;

/**
 *  申请状态枚举
 */
public enum ApplyStatusEnum {
    /**
     * 待申请
     */
    APPLY_STATUS_00("00","待申请"),
    /**
     * 无需确认
     */
    APPLY_STATUS_01("01","无需确认"),
    /**
     * 销方录入待购方确认
     */
    APPLY_STATUS_02("02","销方录入待购方确认"),
    /**
     * 购方录入待销方确认
     */
    APPLY_STATUS_03("03","购方录入待销方确认"),
    /**
     * 购销双方已确认
     */
    APPLY_STATUS_04("04","购销双方已确认"),
    /**
     * 作废(销方录入购方确认)
     */
    APPLY_STATUS_05("05","作废(销方录入购方确认)"),
    /**
     * 作废(购方录入销方确认)
     */
    APPLY_STATUS_06("06","作废(购方录入销方确认)"),
    /**
     * 作废(超72小时未确认)
     */
    APPLY_STATUS_07("07","作废(超72小时未确认)"),
    /**
     * 发起方撤销
     */
    APPLY_STATUS_08("08","发起方撤销"),
    /**
     * 作废(确认后撤销)
     */
    APPLY_STATUS_09("09","作废(确认后撤销)"),
    /**
     * 作废(异常凭证)
     */
    APPLY_STATUS_10("10","作废(异常凭证)");

    /**
     * Codes are zero-padded strings, so a comparison must use the two-digit form: "05" matches
     * APPLY_STATUS_05, but "5" matches nothing.
     */
    private String code;
    private String tip;

    ApplyStatusEnum(String code, String tip) {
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
