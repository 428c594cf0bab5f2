/*
 * PO types, each pairing a string code with a Chinese label; only the getters read them back, with
 * no lookup from code to constant.
 */
package com.calnelor.evat.common.constant.enums;

/**
 * PO单类型
 *
 *
 */


public enum PoTypeEnum {

    PO_TYPE_1("1", "收货"),
    PO_TYPE_2("2", "调整"),
    PO_TYPE_3("3", "索赔退货"),
    PO_TYPE_4("4", "冲账"),
    PO_TYPE_5("5", "预付款")
    ;

    /**
     * Codes run "1" to "5" in declaration order, so each code equals ordinal plus one.
     */
    private String poType;
    private String msgTip;

    PoTypeEnum(String poType, String msgTip) {
        this.poType = poType;
        this.msgTip = msgTip;
    }

    public String getPoType() {
        return poType;
    }

    public String getMsgTip() {
        return msgTip;
    }
}
