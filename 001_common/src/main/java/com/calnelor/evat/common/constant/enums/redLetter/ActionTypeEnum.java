/*
 * Lists five action types, each with a lowercase string code and a tip. There is no lookup by
 * code, so callers compare getCode themselves.
 */
package com.calnelor.evat.common.constant.enums.redLetter;

/**
 * 操作类型
 */
public enum ActionTypeEnum {

    /**
     * 撤销操作
     */
    REVOKE("revoke", "撤销操作"),
    /**
     * 统一操作
     */
    AGREE("agree","统一操作"),
    /**
     * 拒绝操作
     */
    REJECT("reject","拒绝操作"),
    /**
     * 申请操作
     */
    APPLY("apply","申请操作"),
    /**
     * 同步操作
     */
    SYNC("sync","同步操作"),
    ;

    // 编码
    private String code;
    // 说明
    private String tip;

    ActionTypeEnum(String code, String tip) {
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
